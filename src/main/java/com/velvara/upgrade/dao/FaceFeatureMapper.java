package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.FaceFeature;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * findMaxId returns a boxed Long that may be null. The page query returns at most size rows from
 * the start id.
 */
@Repository
public interface FaceFeatureMapper {

    /**
     * 查询人脸特征最大记录 id
     *
     * @return
     */
    Long findMaxId();

    /**
     * 查询人脸特征历史数据分页
     *
     * @param id   起始 id
     * @param size 分页大小
     * @return 返回人脸记录特征列表
     */
    List<FaceFeature> findFaceFeatureRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    /**
     * 根据表名批量插入人脸特征数据
     *
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<FaceFeature> list, @Param(value = "tableName") String tableName);
}
