/*
 * MyBatis mapper for exit records, with a max-id bound, paged reads from a starting id and size,
 * and a batch insert into a table named at run time.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.ExitRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ExitRecordMapper {

    Long findMaxId();

    List<ExitRecord> findExitRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<ExitRecord> list, @Param(value = "tableName") String tableName);
}
