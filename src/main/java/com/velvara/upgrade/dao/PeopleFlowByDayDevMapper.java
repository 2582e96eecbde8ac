/*
 * MyBatis mapper for per-day device people flow. batchInsert takes no row list, only a table name
 * and a time, so the SQL produces the rows; a caller can make one call per time returned by
 * findAllRecordTimes.
 */
package com.velvara.upgrade.dao;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PeopleFlowByDayDevMapper {

	List<Date> findAllRecordTimes();

	void batchInsert(@Param("tableName") String tableName, @Param("recordTime") Date time);
}
