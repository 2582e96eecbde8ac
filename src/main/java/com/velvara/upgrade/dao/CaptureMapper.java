package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.Capture;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CaptureMapper {
    /**
     * 查询最大主键id
     * @return
     */
    Long findMaxId();

    /**
     * 查询人脸抓拍历史记录
     * @param id
     * @param size
     * @return
     */
    List<Capture> findCaptureRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    /**
     * 批量插入人脸抓拍记录
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<Capture> list, @Param(value = "tableName") String tableName);
}
