/*
 * Holds one call record of a device: a call type, room and call ids, call and creation times, an
 * end state, a talk time, a record id and the calling and called parties. Every accessor is a
 * plain get or set, so unset fields read null.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class DeviceCallRecordBean {
    private Long id;
    private String deviceCode;
    private String deviceName;
    private Integer callType;
    private String roomId;
    /**
     * callId is a Long while recordId and roomId are Strings; the class does not relate these ids
     * to each other.
     */
    private Long callId;
    /**
     * callTimeUtc is a Long whose unit this class does not fix; nothing derives it from createDate
     * or createDateUtc.
     */
    private Long callTimeUtc;
    /**
     * createDate and createDateUtc are independent fields: setting one never updates the other, so
     * a writer that needs both must set both. The getter returns the stored Date instance itself
     * rather than a copy.
     */
    private Date createDate;
    private Long createDateUtc;
    /**
     * endState is an Integer code whose values this class neither lists nor checks.
     */
    private Integer endState;
    private Long talkTime;
    private String recordId;
    private String callingParty;
    private String calledParty;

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

    public Integer getCallType() {
        return callType;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Long getCallId() {
        return callId;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public Long getCallTimeUtc() {
        return callTimeUtc;
    }

    public void setCallTimeUtc(Long callTimeUtc) {
        this.callTimeUtc = callTimeUtc;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getCreateDateUtc() {
        return createDateUtc;
    }

    public void setCreateDateUtc(Long createDateUtc) {
        this.createDateUtc = createDateUtc;
    }

    public Integer getEndState() {
        return endState;
    }

    public void setEndState(Integer endState) {
        this.endState = endState;
    }

    public Long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Long talkTime) {
        this.talkTime = talkTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCallingParty() {
        return callingParty;
    }

    public void setCallingParty(String callingParty) {
        this.callingParty = callingParty;
    }

    public String getCalledParty() {
        return calledParty;
    }

    public void setCalledParty(String calledParty) {
        this.calledParty = calledParty;
    }
}
