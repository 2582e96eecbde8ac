/*
 * MyBatis mapper for alarm messages. It reads them page by page, given a starting id and a page
 * size, from a default source, a V7 source or a caller-named table, and it batch-inserts a list
 * into a table named at run time. Because the table name is a parameter rather than fixed, one
 * statement can serve many target tables.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.AlarmMessage;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AlarmMapper {

    /**
     * The list binds as "list" and the target table as "tableName"; both must match the
     * placeholders in the mapped SQL.
     */
    void batchInsert(@Param(value = "list") List<AlarmMessage> list, @Param(value = "tableName") String tableName);

    List<AlarmMessage> findAlarmMessages(@Param(value = "id") Long id, @Param(value = "size") Long size);

    List<AlarmMessage> findAlarmMessagesByTableName(@Param(value = "id") Long id,
                                                    @Param(value = "size") Long size,
                                                    @Param(value = "tableName") String tableName);

    Long findMaxId();
    
    /**
     * Returns a boxed Long, so a caller must be ready for null when the statement yields no value.
     */
    Long findMaxId7();
    
    List<AlarmMessage> findAlarmMessagesV7(@Param(value = "id") Long id, @Param(value = "size") Long size);
    
    /**
     * The table-name-driven pair: this and findAlarmMessagesByTableName let a caller page through
     * any table it names.
     */
    Long findMaxIdByTableName(@Param(value = "tableName") String tableName);

    /**
     * 是否存在指定表名；
     *
     * @param tableName 表名
     * @return 0：表不存在；1：存在
     */
    int isTableExist(String tableName);

    /**
     * 重命名告警表
     */
    void renameTable();
}
