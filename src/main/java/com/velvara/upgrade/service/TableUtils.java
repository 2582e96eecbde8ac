/*
 * Runs table maintenance statements against the pooled data source: the sharding and monthly-table
 * procedure calls, renames, copies of a table's definition, drops and free SQL. Each of these
 * opens its own connection and statement in try-with-resources, runs one statement and closes
 * both. Row counts, column checks and history copies are passed to the mapper instead. The
 * metadata lookups return detached cached row sets. No method depends on another having run first,
 * and no state is shared beyond the two injected beans.
 */
package com.velvara.upgrade.service;

import com.velvara.upgrade.dao.TablesMapper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.annotation.Resource;
import javax.sql.DataSource;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TableUtils {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  @Resource
  private DataSource druidDatasource;

  @Resource
  private TablesMapper tablesMapper;

  public void initTables(String tableName, String shardingCloumn, String startDay, int sliceNum,
      long days) throws SQLException {
    // The three strings are wrapped in single quotes and the two numbers are inserted bare, so
    // ("t","c","d",4,30) gives CALL fun_create_table_sharding_history('t','c','d',4,30).
    String sql = String.format("CALL fun_create_table_sharding_history('%s','%s','%s',%s,%s)",
        tableName, shardingCloumn, startDay, sliceNum, days);

    // Each call takes a fresh pooled connection, so no transaction spans two calls. An
    // SQLException from execute propagates after both resources are closed.
    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
        statement.execute(sql);
    }
  }

  public void iniMonthTables(String tableName, String startMonth, int sliceNum) throws SQLException {
    String sql = String.format("CALL fun_create_sub_month_table_history('%s','%s',%s)",
        tableName, startMonth, sliceNum);

    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
        statement.execute(sql);
    }
  }

  /**
   * 表名修改
   * @param tableName
   * @param newTableName
   * @throws SQLException
   */
  public void reName(String tableName, String newTableName) throws SQLException {
    // Both names are inserted exactly as given, without quoting, so they must already be valid
    // identifiers for the statement.
    String sql = String.format("RENAME TABLE %s TO %s",tableName, newTableName);
    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
        statement.execute(sql);
    }
  }

  /**
   * 创建新表：表结构、字段、索引与旧表一致
   * @param newTableName
   * @param oldTableName
   * @throws SQLException
   */
  public void createByTable(String newTableName, String oldTableName) throws SQLException {
    // LIKE copies only the old table's definition, so the new table starts empty.
    String sql = String.format("CREATE TABLE %s LIKE %s", newTableName, oldTableName);

    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
      statement.execute(sql);
    }
  }

  /**
   * 按表名查询总数
   *
   * @param tableName
   * @return
   */
  public long count(String tableName) {
    Integer tableExist = tablesMapper.isTableExist(tableName);
    // Only a result of exactly 0 skips the mapper count, so a missing table is logged and reported
    // as 0 rows rather than failing.
    if (tableExist == 0) {
      logger.error(tableName + " is not exist!");
      return 0;
    }
    return tablesMapper.count(tableName);
  }

  public void copyByHistory(String tableName, String tableNameHistory) {
    tablesMapper.copyByHistory(tableName, tableNameHistory);
  }

  public void execute(String sql) throws SQLException {
    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
      statement.execute(sql);
    }
  }

  public int exists(String tableName, String columnName) {
    return tablesMapper.exists(tableName, columnName);
  }

  public void drop(String tableName) throws SQLException {
    // IF EXISTS turns dropping a table that is not there into a no-op instead of an error.
    String sql = String.format("DROP TABLE IF EXISTS %s", tableName);
    try (Connection connection = druidDatasource.getConnection();
        Statement statement = connection.createStatement()) {
      statement.execute(sql);
    }
  }

  public ResultSet queryTables(String tableName) throws SQLException {
    try (Connection connection = druidDatasource.getConnection()) {
      DatabaseMetaData metaData = connection.getMetaData();
      // The trailing % makes this a prefix match, so "record" also returns "record_1". In JDBC
      // name patterns, "_" in tableName matches any single character.
      // The rows are copied out before the connection closes, so the caller can still read them.
      CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
      rowSet.populate(metaData.getTables(null, null, tableName + "%", new String[]{"TABLE"}));
      return rowSet;
    }
  }

  public ResultSet queryColumns(String tableName) throws SQLException {
    try (Connection connection = druidDatasource.getConnection()) {
      DatabaseMetaData metaData = connection.getMetaData();
      CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
      // No % is appended here, so this is not a prefix match, but "_" in tableName still matches
      // any single character. The null column pattern returns every column, copied out like
      // queryTables.
      rowSet.populate(metaData.getColumns(null, null, tableName,null));
      return rowSet;
    }
  }
}
