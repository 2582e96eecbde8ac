/*
 * Holds one handling entry: a handling user, a status code, a message and a Long time, tied to
 * another record through alertRecordId. Plain getters and setters only, so unset fields are null.
 */
package com.velvara.upgrade.bean;

public class AlertRecordProcessBean {
    private Long id;
    /**
     * alertRecordId is only a stored Long; this class does not check that any matching record
     * exists.
     */
    private Long alertRecordId;
    private String handleUser;
    private Integer handleStatus;
    private String handleMessage;
    /**
     * handleTime is a Long whose unit this class does not fix.
     */
    private Long handleTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAlertRecordId() {
        return alertRecordId;
    }

    public void setAlertRecordId(Long alertRecordId) {
        this.alertRecordId = alertRecordId;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public Integer getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public Long getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Long handleTime) {
        this.handleTime = handleTime;
    }
}
