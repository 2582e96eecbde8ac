/*
 * Holds one stay record for a channel: enter and exit times in two forms, a stay length, a UTC
 * enter time and an area value. It has plain accessors and a toString that prints every field. It
 * mirrors ManStayBean but with different field types: an Integer channel sequence, a Long stay
 * time and a String area value.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

/**
 * 人脸停留时长
 *
 */
public class ManStay {

    /**
     * Unlike ManStayBean, this class is not Serializable.
     */
    private Long id;

    /**
     * 设备sn码
     */
    private String deviceCode;

    /**
     * 通道号
     */
    private Integer channelSeq;

    /**
     * 通道id
     */
    private String channelId;

    /**
     * 进入时间
     */
    private Date enterTime;

    /**
     * 离开时间
     */
    private Date exitTime;

    /**
     * 停留时长
     */
    private Long stayTime;

    /**
     * 进入时间UTC
     */
    private Long enterTimeUTC;

    /**
     * 设备区域值
     */
    private String deviceAreaId;

    /**
     * 设备进入时间
     */
    private Date enterTimeDev;

    /**
     * 设备离开时间
     */
    private Date exitTimeDev;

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

    public Integer getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(Integer channelSeq) {
        this.channelSeq = channelSeq;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Date getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(Date enterTime) {
        this.enterTime = enterTime;
    }

    public Date getExitTime() {
        return exitTime;
    }

    public void setExitTime(Date exitTime) {
        this.exitTime = exitTime;
    }

    public Long getStayTime() {
        return stayTime;
    }

    /**
     * stayTime is stored as given and is not computed from enterTime and exitTime.
     */
    public void setStayTime(Long stayTime) {
        this.stayTime = stayTime;
    }

    public Long getEnterTimeUTC() {
        return enterTimeUTC;
    }

    /**
     * The UTC enter time is a Long kept separate from enterTime; nothing here keeps the two in
     * step.
     */
    public void setEnterTimeUTC(Long enterTimeUTC) {
        this.enterTimeUTC = enterTimeUTC;
    }

    public String getDeviceAreaId() {
        return deviceAreaId;
    }

    public void setDeviceAreaId(String deviceAreaId) {
        this.deviceAreaId = deviceAreaId;
    }

    public Date getEnterTimeDev() {
        return enterTimeDev;
    }

    /**
     * The device-side times are held apart from enterTime and exitTime, so callers must set both
     * pairs.
     */
    public void setEnterTimeDev(Date enterTimeDev) {
        this.enterTimeDev = enterTimeDev;
    }

    public Date getExitTimeDev() {
        return exitTimeDev;
    }

    public void setExitTimeDev(Date exitTimeDev) {
        this.exitTimeDev = exitTimeDev;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and Dates use Date.toString. A null deviceCode
        // prints as deviceCode='null', and a null Date prints as null.
        return "ManStay{" +
                "id=" + id +
                ", deviceCode='" + deviceCode + '\'' +
                ", channelSeq=" + channelSeq +
                ", channelId='" + channelId + '\'' +
                ", enterTime=" + enterTime +
                ", exitTime=" + exitTime +
                ", stayTime=" + stayTime +
                ", enterTimeUTC=" + enterTimeUTC +
                ", deviceAreaId='" + deviceAreaId + '\'' +
                ", enterTimeDev=" + enterTimeDev +
                ", exitTimeDev=" + exitTimeDev +
                '}';
    }
}
