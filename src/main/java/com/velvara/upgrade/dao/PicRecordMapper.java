/*
 * MyBatis mapper for VehicleCaptureBean rows, exposed as a Spring repository: a no-argument Long
 * query, two list queries that both bind their Longs as id and size, and a list insert into a
 * table named per call.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.VehicleCaptureBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PicRecordMapper {

    Long findMaxId();

    void batchInsert(@Param("list") List<VehicleCaptureBean> data, @Param("tableName") String tableName);

    List<VehicleCaptureBean> findPicRecords(@Param("id") Long maxId, @Param("size") Long batchSize);

    List<VehicleCaptureBean> findPicRecordsByNoColumn(@Param("id") Long maxId, @Param("size") Long batchSize);
}
