/*
 * Holds one alert on a device channel: Integer type and level codes, a Long time, a picture URL
 * string and a handleStatus code. AlertRecordProcessBean carries an alertRecordId of the same Long
 * type as this id, and a handleStatus of its own.
 */
package com.velvara.upgrade.bean;

public class AlertRecordBean {
    private Long id;
    private String deviceCode;
    private String channelId;
    private String channelName;
    private Integer alertType;
    private Integer alertLevel;
    /**
     * alertTime is a Long whose unit this class does not fix; null means it was never set.
     */
    private Long alertTime;
    private String pictureUrl;
    /**
     * This handleStatus is a separate field from AlertRecordProcessBean.handleStatus; nothing in
     * either class keeps the two in step.
     */
    private Integer handleStatus;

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public Integer getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(Integer alertLevel) {
        this.alertLevel = alertLevel;
    }

    public Long getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(Long alertTime) {
        this.alertTime = alertTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
    }
}
