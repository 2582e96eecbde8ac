/*
 * MyBatis mapper for alert record process rows, with the same pattern: a max-id bound, paged reads
 * by starting id and size, and a batch insert into a table whose name the caller supplies.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.AlertRecordProcessBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AlertRecordProcessMapper {

    Long findMaxId();

    List<AlertRecordProcessBean> findAlertRecordProcess(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<AlertRecordProcessBean> list, @Param(value = "tableName") String tableName);
}
