/*
 * MyBatis mapper for boundary-point access data. It reads channel point info and pages of access
 * records. It looks up an existing in/out record by point, person and direction so the caller can
 * insert a new one or update the old one. It also creates day tables and fills them in batches,
 * and it maintains a count table by fetching existing rows, then splitting the work into batch
 * inserts and batch updates.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.AccessRecord;
import com.velvara.upgrade.bean.AccessRecordCount;
import com.velvara.upgrade.bean.AreaChannelInfo;
import com.velvara.upgrade.bean.BoundaryPointPersonRecentRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface BoundaryPointRecordMapper {

	List<AreaChannelInfo> getAllChannelPointInfo();

	Long getTimeUtcByType(@Param("type") int type);

	Long countAccessRecord();

	/**
	 * The page is chosen by an offset (startNo), a pageSize and a pageSplitId passed together; how
	 * they combine is set in the mapped SQL.
	 */
	List<AccessRecord> getPageAccessRecord(@Param("startNo") int startNo, @Param("pageSize") int pageSize, @Param("pageSplitId") Long pageSplitId);

	void insertRecord(BoundaryPointPersonRecentRecord boundaryPointPersonRecentRecord);

	void updateExistRecord(BoundaryPointPersonRecentRecord boundaryPointPersonRecentRecord);

	/**
	 * Returns a single object. MyBatis throws if the statement yields more than one row and
	 * returns null if it yields none, and null is the caller's cue to use insertRecord instead of
	 * updateExistRecord.
	 */
	BoundaryPointPersonRecentRecord getExistPointPersonInOutRecord(@Param("pointId") String pointId, @Param("personId") String personId, @Param("inOrOut") Integer inOrOut);

	/**
	 * Receives the starting day as text and the number of tables to create; both go straight to
	 * the statement.
	 */
	void createAccessRecordAllDayTables(@Param("initDay") String initDay, @Param("initTableNum") int initTableNum);

	void batchInsertAccessRecordDayTable(@Param("table") String table, @Param("records") List<AccessRecord> records);

	void copyByHistory();

	void truncateCountTable();

	List<AccessRecordCount> getExistCountRecord(List<AccessRecordCount> records);

	void batchInsertRecordCount(List<AccessRecordCount> toInsertRecords);

	void batchUpdateRecourdCount(List<AccessRecordCount> toUpdateRecords);
}
