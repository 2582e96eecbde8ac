/*
 * MyBatis mapper with three parameterless statements, so each acts only on what its mapped SQL
 * names. checkBakTableCount lets a caller test for the backup table before moving records or
 * renaming the table.
 */
package com.velvara.upgrade.dao;

import org.springframework.stereotype.Repository;

@Repository
public interface LiftRecordMapper {

    /**
     * 电梯记录移动到通行记录表
     *
     */
    void moveToAccessRecord();

    /**
     * 重命名原来的电梯记录按天分区表
     */
    void renameLiftRecordTable();

    /**
     * 查询备份表是否存在；
     *
     * @return 0：表不存在；1：存在
     */
    int checkBakTableCount();
}
