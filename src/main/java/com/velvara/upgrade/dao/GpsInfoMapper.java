/*
 * MyBatis mapper for history GPS info. It offers a max-id bound, paged reads from a starting id
 * and size, and a batch insert into a table named by the caller at run time.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.HistoryGpsInfoBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GpsInfoMapper {
	
    Long findMaxId();
	
	List<HistoryGpsInfoBean> findGpsInfoRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);
	
	void batchInsert(@Param(value = "list") List<HistoryGpsInfoBean> list, @Param(value = "tableName") String tableName);
	
	
}
