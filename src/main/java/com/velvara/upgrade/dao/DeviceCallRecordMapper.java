/*
 * MyBatis mapper for device call records. It provides a max-id bound, paged reads by starting id
 * and size, and a batch insert into a caller-named table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.DeviceCallRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DeviceCallRecordMapper {

    Long findMaxId();

    List<DeviceCallRecordBean> findDeviceCallRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<DeviceCallRecordBean> list, @Param(value = "tableName") String tableName);
    
    /**
     * Takes no arguments, so what it changes is decided entirely by its mapped SQL.
     */
    void updateVtalkCallRecord();
}
