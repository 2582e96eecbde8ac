/*
 * MyBatis mapper for VisitorHistoryRecordBean rows, exposed as a Spring repository: a no-argument
 * Long query, a list query bound to id and size, and a list insert into a table the caller names.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.VisitorHistoryRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VisitorHistoryReordMapper {

    Long findMaxId();

    List<VisitorHistoryRecordBean> findVisitorHistoryRecords(@Param("id") Long maxId, @Param("size") Long batchSize);

    void batchInsert(@Param("list") List<VisitorHistoryRecordBean> data, @Param("tableName") String tableName);
}
