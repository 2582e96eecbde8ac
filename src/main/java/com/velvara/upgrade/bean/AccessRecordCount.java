/*
 * Holds tallies for one recordDate, channel and area: three Integer counters plus a Long id, each
 * behind a plain getter and setter.
 */
package com.velvara.upgrade.bean;

public class AccessRecordCount {
    /**
     * recordDate is a String, so its format is whatever the caller stores; nothing here parses or
     * validates it.
     */
    private String recordDate;
    private String channelId;
    private String areaCode;
    /**
     * The three counts are Integer, so a row that never set them reads null, not 0; check for null
     * before adding them up.
     */
    private Integer normalCount;
    private Integer abnormalCount;
    private Integer alarmCount;
    private Long id;

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public Integer getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(Integer normalCount) {
        this.normalCount = normalCount;
    }

    public Integer getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(Integer abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public Integer getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(Integer alarmCount) {
        this.alarmCount = alarmCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
