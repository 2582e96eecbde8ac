/*
 * MyBatis mapper for stay records. It supports paged reads capped by a maxUtc value, deletion over
 * a UTC range, single-row insert and update, and the usual max-id bound with paged copy and a
 * batch insert into a caller-named table.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.ManStay;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ManStayMapper {

    /**
     * Boxed result, so it may be null when the statement finds nothing.
     */
    Long findOneByMaxUtc();

    /**
     * The two getBeforeAreaPeopleFlow variants take identical id, size and maxUtc parameters and
     * differ only in their mapped SQL.
     */
    List<ManStay> getBeforeAreaPeopleFlow(@Param(value = "id") Long id, @Param(value = "size") Long size, @Param(value = "maxUtc")long maxUtc);

    List<ManStay> getBeforeAreaPeopleFlow4(@Param(value = "id") Long id, @Param(value = "size") Long size, @Param(value = "maxUtc")long maxUtc);

    /**
     * Both bounds are primitive longs, so a caller must always supply a concrete range; null is
     * not accepted.
     */
    void deleteByUtc(@Param(value = "minUtc")long minUtc, @Param(value = "maxUtc")long maxUtc);

    void insert(ManStay last);

    void update(ManStay mst);
    
    Long findMaxId();
    
    List<ManStay> findAreaPeopleFlowRecords(@Param(value = "id") Long id, @Param(value = "size") Long size);
    
    /**
     * 批量插入滞留记录
     * @param list
     * @param tableName
     */
    void batchInsert(@Param(value = "list") List<ManStay> list, @Param(value = "tableName") String tableName);
}
