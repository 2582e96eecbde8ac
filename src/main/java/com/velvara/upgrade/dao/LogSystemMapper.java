/*
 * MyBatis mapper for system log records, with a max-id bound, paged reads from a starting id and
 * size, and a batch insert into a table the caller names.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.LogSystemBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LogSystemMapper {

    Long findMaxId();

    List<LogSystemBean> findLogSystemRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<LogSystemBean> list, @Param(value = "tableName") String tableName);
}
