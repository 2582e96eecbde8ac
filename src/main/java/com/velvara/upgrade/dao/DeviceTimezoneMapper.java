/*
 * MyBatis mapper that looks up one timezone row by device code; MyBatis returns null when no row
 * matches and throws when several do.
 */
package com.velvara.upgrade.dao;

import com.velvara.upgrade.bean.DeviceTimezone;

import org.springframework.stereotype.Repository;

@Repository
public interface DeviceTimezoneMapper {

    DeviceTimezone findByDeviceCode(String deviceCode);

}
