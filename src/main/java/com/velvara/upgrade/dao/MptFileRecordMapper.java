/*
 * MyBatis mapper for MPT file records, with a max-id bound, paged reads from a starting id and
 * size, and a batch insert into a caller-named table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.MptFileRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MptFileRecordMapper {

    Long findMaxId();

    List<MptFileRecordBean> findMptFileRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<MptFileRecordBean> list, @Param(value = "tableName") String tableName);

}
