/*
 * Plain serializable holder of one call record, with getters and setters and no logic.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 呼叫记录
 *
 */
public class CallRecordBean implements Serializable {
    /**
     * Keep this value unchanged so that serialized instances stay readable after edits to the
     * class.
     */
    private static final long serialVersionUID = -6014478966025165694L;
    /**
     * Numeric id, kept separate from the string recordId.
     */
    private Long id;
    private String callingParty;
    private String calledParty;
    /**
     * The call time is held twice, as a Date and as a Long in callTimeUtc; setting one does not
     * update the other.
     */
    private Date callTime;
    private Long callTimeUtc;
    /**
     * endState and talkTime are boxed, so they read as null rather than 0 until set.
     */
    private Integer endState;
    private Long talkTime;
    private String picturePath;

    private String recordId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Date getCallTime() {
        return callTime;
    }

    public void setCallTime(Date callTime) {
        this.callTime = callTime;
    }

    public Long getCallTimeUtc() {
        return callTimeUtc;
    }

    public void setCallTimeUtc(Long callTimeUtc) {
        this.callTimeUtc = callTimeUtc;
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

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Setters store values as given with no checks, so null is accepted for every field.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
