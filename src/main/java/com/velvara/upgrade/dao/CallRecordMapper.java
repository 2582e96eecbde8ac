/*
 * MyBatis mapper for call records. It offers a max-id bound, paged reads from a starting id with a
 * size, and a batch insert into a table named by the caller.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.CallRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CallRecordMapper {

    Long findMaxId();
    
    List<CallRecordBean> findCallRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<CallRecordBean> list, @Param(value = "tableName") String tableName);

}
