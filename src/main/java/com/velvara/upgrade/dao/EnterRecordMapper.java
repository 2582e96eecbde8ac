/*
 * MyBatis mapper for enter records, offering a max-id bound, paged reads from a starting id and
 * size, and a batch insert into a caller-named table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.EnterRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface EnterRecordMapper {

    Long findMaxId();

    List<EnterRecord> findEnterRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<EnterRecord> list, @Param(value = "tableName") String tableName);
}
