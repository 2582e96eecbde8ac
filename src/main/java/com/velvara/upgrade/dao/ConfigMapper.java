/*
 * MyBatis mapper that reads configuration rows by type together with either a sequence number or a
 * stat value. Both methods return lists, so no match and several matches are both passed back as
 * they are.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.Config;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ConfigMapper {
	
	List<Config> getConfigBySeq(@Param("configType") Integer configType,@Param("configSeq") Integer configSeq);
	
	List<Config> getConfigByType(@Param("configType") Integer configType,@Param("stat") Integer stat);
}
