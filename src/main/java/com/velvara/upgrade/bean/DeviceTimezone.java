/*
 * Holds the time zone and daylight-saving settings of one device, plus a sync flag, as plain
 * fields with getters and setters and no logic.
 */
package com.velvara.upgrade.bean;

public class DeviceTimezone {
    /**
     * Boxed ids and codes read as null until set.
     */
    private Long id;
    private String deviceCode;
    /**
     * 时区id
     */
    private Long timezoneId;
    /**
     * 时区描述
     */
    private String timezoneName;
    /**
     * 时区偏移量
     */
    private String timezoneOffset;
    /**
     * 是否支持夏令时的标志
     */
    private Integer enableDst;
    /**
     * 夏令时的类型
     */
    private Integer dstType;
    /**
     * 开始日期
     */
    private String dstBeginDate;
    /**
     * 开始时间
     */
    private String dstBeginTime;
    /**
     * 结束日期
     */
    private String dstEndDate;
    /**
     * 结束时间
     */
    private String dstEndTime;
    /**
     * 是否已同步的状态
     */
    private Integer syncStatus;
    /**
     * A primitive int, so an unset count reads 0, unlike the boxed fields, which read null.
     */
    private int count;
    /**
     * Kept separate from timezoneName; the class does not derive one from the other.
     */
    private String timezoneDesc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Long getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(Long timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    /**
     * The offset is held as a string, so no numeric range is enforced when it is set.
     */
    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public Integer getEnableDst() {
        return enableDst;
    }

    /**
     * enableDst and dstType are stored independently; the setters do not clear the DST dates when
     * DST is turned off.
     */
    public void setEnableDst(Integer enableDst) {
        this.enableDst = enableDst;
    }

    public Integer getDstType() {
        return dstType;
    }

    public void setDstType(Integer dstType) {
        this.dstType = dstType;
    }

    public String getDstBeginDate() {
        return dstBeginDate;
    }

    /**
     * The begin and end dates and times are four separate strings with no format or order check.
     */
    public void setDstBeginDate(String dstBeginDate) {
        this.dstBeginDate = dstBeginDate;
    }

    public String getDstBeginTime() {
        return dstBeginTime;
    }

    public void setDstBeginTime(String dstBeginTime) {
        this.dstBeginTime = dstBeginTime;
    }

    public String getDstEndDate() {
        return dstEndDate;
    }

    public void setDstEndDate(String dstEndDate) {
        this.dstEndDate = dstEndDate;
    }

    public String getDstEndTime() {
        return dstEndTime;
    }

    public void setDstEndTime(String dstEndTime) {
        this.dstEndTime = dstEndTime;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    /**
     * syncStatus is only stored here; nothing in this class changes it when other fields are set.
     */
    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getCount() {
        return count;
    }

    /**
     * Any int is accepted, including negatives.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getTimezoneDesc() {
        return timezoneDesc;
    }

    public void setTimezoneDesc(String timezoneDesc) {
        this.timezoneDesc = timezoneDesc;
    }
}
