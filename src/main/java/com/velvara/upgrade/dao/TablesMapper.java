/*
 * MyBatis mapper in which every method takes a table name as a parameter: an Integer check by
 * table, an Integer check by table and column, a Long count, and a copy between tableName and
 * tableNameHistory.
 */
package com.velvara.upgrade.dao;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TablesMapper {

    Integer isTableExist(@Param("tableName") String tableName);

    Long count(@Param("tableName") String tableName);

    void copyByHistory(@Param("tableName") String tableName, @Param("tableNameHistory") String tableNameHistory);

    Integer exists(@Param("tableName") String tableName, @Param("columnName") String columnName);
}
