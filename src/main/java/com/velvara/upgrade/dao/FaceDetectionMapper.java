/*
 * MyBatis mapper for face detection records. It has two read pairs, each a max-id query with a
 * paged read by starting id and size: one unsuffixed and one suffixed 7. A batch insert writes a
 * list into a table the caller names, so rows read by either pair can be written to any target
 * table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.FaceDetectionRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FaceDetectionMapper {
    /**
     * 批量插入人脸检测记录
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<FaceDetectionRecord> list, @Param(value = "tableName") String tableName);

    /**
     * 分页查询人脸检测记录
     * @param id
     * @param size
     * @return
     */
    List<FaceDetectionRecord> findFaceDetectionRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);
    /*
     * 查询最大id
     * @return
     */
    Long findMaxId();
    
    /**
     * Boxed Long, so the result may be null; it pairs with findFaceDetectionRecords7, not with the
     * unsuffixed paged read.
     */
    Long findMaxId7();
    

	/**
	 * Takes the same id and size binding names as the unsuffixed read; only the mapped SQL
	 * differs.
	 */
	List<FaceDetectionRecord> findFaceDetectionRecords7(@Param(value = "id") Long id, @Param(value = "size") Long size);
}
