/*
 * MyBatis mapper for operation log records. It offers a max-id bound, paged reads by starting id
 * and size, and a batch insert into a caller-named table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.LogOperBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LogOperMapper {

    Long findMaxId();

    List<LogOperBean> findLogOperRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    void batchInsert(@Param(value = "list") List<LogOperBean> list, @Param(value = "tableName") String tableName);
}
