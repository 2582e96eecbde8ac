/*
 * MyBatis mapper for copying alert records in pages. findMaxId gives a bound, findAlertRecords
 * reads a batch from a starting id and size, and batchInsert writes that batch into a table the
 * caller names.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.AlertRecordBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AlertRecordMapper {

    Long findMaxId();

    List<AlertRecordBean> findAlertRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<AlertRecordBean> list, @Param(value = "tableName") String tableName);
}
