/*
 * MyBatis mapper for VaVehicleFeatureRecordBean rows, exposed as a Spring repository: a
 * no-argument Long query, a list insert into a table named per call, and a list query bound to id
 * and size.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.VaVehicleFeatureRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface VaVehicleFeatureRecordMapper {
    Long findMaxId();

    void batchInsert(@Param("list") List<VaVehicleFeatureRecordBean> data, @Param("tableName") String tableName);

    List<VaVehicleFeatureRecordBean> findVaVehicleFeatureRecords(@Param("id") Long maxId, @Param("size") Long batchSize);
}
