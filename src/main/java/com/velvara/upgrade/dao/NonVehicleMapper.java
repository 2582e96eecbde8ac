/*
 * MyBatis mapper that copies two kinds of non-vehicle data, face rows and record rows. Each kind
 * has its own max-id query, paged read and batch insert, so the two are walked and written
 * independently, each into a table the caller names.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.NonVehicleFaceBean;
import com.velvara.upgrade.bean.NonVehicleRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 非机动车历史数据迁移；
 */
@Repository
public interface NonVehicleMapper {

    Long findFaceMaxId();

    Long findRecordMaxId();

    void batchInsertFace(@Param(value = "list") List<NonVehicleFaceBean> list, @Param(value = "tableName") String tableName);

    void batchInsertRecord(@Param(value = "list") List<NonVehicleRecordBean> list, @Param(value = "tableName") String tableName);

    /**
     * The Java parameter is maxSize, but it binds as "size", and "size" is the name the mapped SQL
     * must use.
     */
    List<NonVehicleFaceBean> findFaces(@Param(value = "id") Long id, @Param(value = "size") Long maxSize);

    List<NonVehicleRecordBean> findRecords(@Param(value = "id") Long id, @Param(value = "size") Long maxSize);
}
