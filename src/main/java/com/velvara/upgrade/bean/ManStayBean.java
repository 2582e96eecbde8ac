/*
 * Serializable holder of the same stay data as ManStay, with accessors only and no toString. Its
 * field types differ: channelSeq is a String, stayTime an Integer and deviceAreaId an Integer.
 * Copying from ManStay therefore needs conversion; for example, a Long stay time of 3600 becomes
 * Integer 3600 only after narrowing with intValue().
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 人脸停留时长
 *
 */
public class ManStayBean implements Serializable {

    /**
     * Keep this value fixed so that serialized instances remain readable after changes to the
     * class.
     */
    private static final long serialVersionUID = 1405100481246023669L;

    /**
     * Boxed fields read null until set.
     */
    private Long id;

    /**
     * 设备sn码
     */
    private String deviceCode;

    /**
     * 通道号
     */
    private String channelSeq;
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
    private Integer stayTime;

    /**
     * 进入时间UTC
     */
    private Long enterTimeUtc;

    /**
     * 设备区域值
     */
    private Integer deviceAreaId;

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

    public String getChannelSeq() {
        return channelSeq;
    }

    /**
     * The channel sequence is text here, so any numeric check is left to the caller.
     */
    public void setChannelSeq(String channelSeq) {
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

    public Integer getStayTime() {
        return stayTime;
    }

    /**
     * An Integer stayTime caps values at 2147483647, in whatever unit callers use.
     */
    public void setStayTime(Integer stayTime) {
        this.stayTime = stayTime;
    }

    public Long getEnterTimeUtc() {
        return enterTimeUtc;
    }

    /**
     * The field and accessors are spelled enterTimeUtc here but enterTimeUTC in ManStay, which
     * matters for any copying by property name.
     */
    public void setEnterTimeUtc(Long enterTimeUtc) {
        this.enterTimeUtc = enterTimeUtc;
    }

    public Integer getDeviceAreaId() {
        return deviceAreaId;
    }

    /**
     * The area id is an Integer here, so the String value from ManStay must be parsed first.
     */
    public void setDeviceAreaId(Integer deviceAreaId) {
        this.deviceAreaId = deviceAreaId;
    }

    public Date getEnterTimeDev() {
        return enterTimeDev;
    }

    public void setEnterTimeDev(Date enterTimeDev) {
        this.enterTimeDev = enterTimeDev;
    }

    public Date getExitTimeDev() {
        return exitTimeDev;
    }

    public void setExitTimeDev(Date exitTimeDev) {
        this.exitTimeDev = exitTimeDev;
    }
}
