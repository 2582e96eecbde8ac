package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.HeatMapBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Follows the same three-call shape as the other record mappers: max id, an id/size page, and a
 * batch insert into a named table.
 */
@Repository
public interface HeatMapMapper {
    /**
     * 查询最大主键id
     *
     * @return
     */
    Long findMaxId();

    /**
     * 查询历史热度图记录
     *
     * @param id
     * @param size
     * @return
     */
    List<HeatMapBean> findHeatMapRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    /**
     * 批量插入热度图记录
     *
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<HeatMapBean> list, @Param(value = "tableName") String tableName);

}
