/*
 * MyBatis mapper for PeopleFlowByHourBean rows, exposed as a Spring repository: a no-argument Long
 * query, a list query with Longs bound as id and size, and a list insert into a table the caller
 * names.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.PeopleFlowByHourBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PeopleFlowByHourMapper {

    Long findMaxId();

    List<PeopleFlowByHourBean> findPeopleFlowByHourRecords(@Param("id") Long maxId, @Param("size") Long batchSize);

    void batchInsert(@Param("list") List<PeopleFlowByHourBean> data, @Param("tableName") String tableName);
}
