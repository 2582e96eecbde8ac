/*
 * MyBatis mapper for human records, with a max-id bound, paged reads by starting id and size, and
 * a batch insert whose target table name is a run-time parameter.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.HumanRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface HumanRecordMapper {

    Long findMaxId();

    void batchInsert(@Param(value = "list") List<HumanRecordBean> list, @Param(value = "tableName") String tableName);

    List<HumanRecordBean> findHumanRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);
}
