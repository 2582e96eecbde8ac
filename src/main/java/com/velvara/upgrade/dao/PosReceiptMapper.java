/*
 * MyBatis mapper for PosReceiptBean rows, exposed as a Spring repository: a no-argument Long
 * query, a list query bound to id and size, and a list insert whose table name the caller
 * supplies.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.PosReceiptBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PosReceiptMapper {
    Long findMaxId();

    List<PosReceiptBean> findPosReceiptRecords(@Param("id") Long maxId, @Param("size") Long batchSize);

    void batchInsert(@Param("list") List<PosReceiptBean> data, @Param("tableName") String tableName);
}
