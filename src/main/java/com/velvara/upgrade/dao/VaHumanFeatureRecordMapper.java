/*
 * MyBatis mapper for VaHumanFeatureRecordBean rows, exposed as a Spring repository: a no-argument
 * Long query, a list insert into a table named per call, and a list query bound to id and size.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.VaHumanFeatureRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VaHumanFeatureRecordMapper {
    Long findMaxId();

    void batchInsert(@Param("list") List<VaHumanFeatureRecordBean> data, @Param("tableName") String tableName);

    List<VaHumanFeatureRecordBean> findVaHumanFeatureRecords(@Param("id") Long maxId, @Param("size") Long batchSize);
}
