/*
 * Holds one alarm raised on a device channel: device and channel codes and names, Integer type and
 * grade codes, a picture string and a Long date. All members are plain getters and setters with no
 * checks, so unset fields stay null.
 */
package com.velvara.upgrade.bean;

public class AlarmMessage {
    private Long id;
    private String deviceCode;
    private String deviceName;
    private String channelId;
    private String channelName;
    /**
     * alarmType and alarmGrade are Integer codes whose values this class neither lists nor checks;
     * unboxing a null one throws.
     */
    private Integer alarmType;
    private Integer alarmGrade;
    private String alarmPicture;
    /**
     * alarmDate is a Long, not a java.util.Date, so callers convert it themselves; its unit is not
     * fixed here.
     */
    private Long alarmDate;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public Integer getAlarmGrade() {
        return alarmGrade;
    }

    public void setAlarmGrade(Integer alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public String getAlarmPicture() {
        return alarmPicture;
    }

    public void setAlarmPicture(String alarmPicture) {
        this.alarmPicture = alarmPicture;
    }

    public Long getAlarmDate() {
        return alarmDate;
    }

    public void setAlarmDate(Long alarmDate) {
        this.alarmDate = alarmDate;
    }
}
