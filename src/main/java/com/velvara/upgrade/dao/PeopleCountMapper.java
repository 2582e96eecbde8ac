/*
 * MyBatis mapper for people-count data. It saves hourly rows, looks up hourly rows by time,
 * device, channel and rule, and saves, updates or fetches daily rows by the same keys. It also
 * walks earlier people-flow rows by starting id and page size up to the max id.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.PeopleCountBean;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PeopleCountMapper {
	
	void savePeopleFlowByHourDev(PeopleCountBean peopleCount);
	
	/**
	 * Returns a list, so zero or several hourly rows for the same keys come back without error.
	 */
	List<PeopleCountBean> getPeopleFlowByHourAndDevRule(@Param("recordTime")Date recordTime,@Param("deviceCode")String deviceCode,@Param("channelSeq")int channelSeq,@Param("ruleCode")String ruleCode);
	
	void savePeopleFlowByDayDev(PeopleCountBean peopleCount);
	
	void updatePeopleFlowByDayDev(PeopleCountBean peopleCount);
	
	/**
	 * Unlike the hourly lookup, this takes recordTime as a String rather than a Date, so the
	 * caller must format the day in whatever form the SQL compares against. As a single-object
	 * result, it returns null when nothing matches, which lets the caller choose between
	 * savePeopleFlowByDayDev and updatePeopleFlowByDayDev.
	 */
	PeopleCountBean getPeopleFlowByDay(@Param("recordTime")String recordTime,@Param("deviceCode")String deviceCode,@Param("channelSeq")int channelSeq,@Param("ruleCode")String ruleCode);
	
	/**
	 * 获取最大主键id
	 * @return
	 */
	Long findMaxId();
	
	/**
	 * 按照id遍历人流量数据
	 * @param id
	 * @param size
	 * @return
	 */
	List<PeopleCountBean> getBeforePeopleFlow(@Param(value = "id") Long id, 
            @Param(value = "size") Long size);
	
}
