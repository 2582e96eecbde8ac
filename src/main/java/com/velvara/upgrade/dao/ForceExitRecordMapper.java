/*
 * MyBatis mapper for force-exit records. It provides a max-id bound, paged reads by starting id
 * and size, and a batch insert into a table whose name the caller passes.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.ForceExitRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ForceExitRecordMapper {

    Long findMaxId();

    List<ForceExitRecord> findForceExitRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<ForceExitRecord> list, @Param(value = "tableName") String tableName);
}
