/*
 * MyBatis mapper for face recognition records. It has an unsuffixed and a 7-suffixed pair of
 * max-id and paged-read methods, plus a batch insert into a caller-named table. Pages are chosen
 * by a starting id and a size, so a caller can walk either source up to its max id and write each
 * batch out.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.FaceRecognitionRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface FaceRecognitionMapper {

    /**
     * 批量插入人脸识别记录
     *
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<FaceRecognitionRecord> list, @Param(value = "tableName") String tableName);

    /**
     * 分页查询人脸识别记录
     *
     * @param id
     * @param size
     * @return
     */
    List<FaceRecognitionRecord> findFaceRecognitionRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);

    /*
     * 查询最大id
     * @return
     */
    Long findMaxId();

	/**
	 * The 7-suffixed paged read uses the same id and size binding names as
	 * findFaceRecognitionRecords.
	 */
	List<FaceRecognitionRecord> findFaceRecognitionRecords7(@Param(value = "id") Long id, @Param(value = "size") Long size);

	/**
	 * May return null, like the other boxed max-id queries; callers must check before using it as
	 * a loop bound.
	 */
	Long findMaxId7();

}
