/*
 * MyBatis mapper that reads RSA key configuration, either one row for an int type or all rows.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.ConfigRSAKey;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ConfigRSAKeyMapper {
    /**
     * Single-object result: MyBatis throws on more than one row and returns null on none.
     */
    ConfigRSAKey getConfigByType(int type);

    List<ConfigRSAKey> findAll();
}
