/*
 * Holds one visitor history entry: the visitor's name, phone, id number and visit reason, a
 * personName, an Integer status, and visit, leave and create times.
 */
package com.velvara.upgrade.bean;

public class VisitorHistoryRecordBean {
    private Long id;
    private String visitorName;
    private String visitorPhone;
    private String idNumber;
    private String visitReason;
    private String personName;
    /**
     * status is an Integer code whose values this class neither lists nor checks.
     */
    private Integer status;
    /**
     * Unlike the Long and Date times of most other beans, visitTime, leaveTime and createTime are
     * Strings, so their format is whatever the writer stored, and comparing them as text orders
     * them correctly only when that format allows it.
     */
    private String visitTime;
    /**
     * leaveTime stays null until its setter is called, since no constructor fills it.
     */
    private String leaveTime;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getVisitReason() {
        return visitReason;
    }

    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
