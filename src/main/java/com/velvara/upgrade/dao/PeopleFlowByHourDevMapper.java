/*
 * MyBatis mapper for hourly people-flow records per device. It exposes a max-id bound, paged reads
 * from a starting id and size, and a batch insert into a table named at run time, so a caller can
 * copy the source batch by batch into any target table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.PeopleFlowByHourDevBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PeopleFlowByHourDevMapper {
    /*
     * 查询最大id
     * @return
     */
    Long findMaxId();

    /**
     * 分页查询记录
     * @param id
     * @param size
     * @return
     */
    List<PeopleFlowByHourDevBean> findPeopleFlowByHourDevRecords(@Param(value = "id") Long id,
                                                                 @Param(value = "size") Long size);

    /**
     * 批量插入
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<PeopleFlowByHourDevBean> list,
                     @Param(value = "tableName") String tableName);
}
