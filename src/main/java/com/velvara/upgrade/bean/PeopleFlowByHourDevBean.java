/*
 * Holds one row of people-counting data for a device channel and rule: the entered, exited and
 * passed subtotals plus creation and record times. It is a serializable JavaBean with one plain
 * getter and setter per field. Nothing is computed or checked; each setter stores its argument as
 * given and each getter returns the stored value, so null stays null.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

public class PeopleFlowByHourDevBean implements Serializable {

    /**
     * Fixed stream version id for Java serialization. Changing it makes instances serialized under
     * the old value fail to deserialize. Adding fields while keeping the id still loads old data,
     * and the new fields come back null.
     */
    private static final long serialVersionUID = -2806921080370297401L;

    // ID
    private Long id;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 设备单元号
     */
    private Integer unitSeq;

    /**
     * 设备通道号
     */
    private Integer channelSeq;

    /**
     * 绊线编号
     */
    private String deviceRuleCode;

    /**
     * 进入统计小计
     */
    private Integer enteredSubtotal;

    /**
     * 离开统计小计
     */
    private Integer exitedSubtotal;

    /**
     * 经过统计小计
     */
    private Integer passedSubtotal;

    /**
     * 创建时间, UTC
     */
    private Long createTimeUtc;

    /**
     * Kept alongside recordTimeUtc with no link between them. Setting one leaves the other
     * unchanged, so callers must fill both.
     */
    private Date recordTime;
    private Long recordTimeUtc;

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

    public Integer getUnitSeq() {
        return unitSeq;
    }

    public void setUnitSeq(Integer unitSeq) {
        this.unitSeq = unitSeq;
    }

    public Integer getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(Integer channelSeq) {
        this.channelSeq = channelSeq;
    }

    public String getDeviceRuleCode() {
        return deviceRuleCode;
    }

    public void setDeviceRuleCode(String deviceRuleCode) {
        this.deviceRuleCode = deviceRuleCode;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Counts are boxed, so an unset subtotal is null. Unboxing it to int, for example in
     * enteredSubtotal - exitedSubtotal, throws NullPointerException.
     */
    public Integer getEnteredSubtotal() {
        return enteredSubtotal;
    }

    public void setEnteredSubtotal(Integer enteredSubtotal) {
        this.enteredSubtotal = enteredSubtotal;
    }

    public Integer getExitedSubtotal() {
        return exitedSubtotal;
    }

    public void setExitedSubtotal(Integer exitedSubtotal) {
        this.exitedSubtotal = exitedSubtotal;
    }

    public Integer getPassedSubtotal() {
        return passedSubtotal;
    }

    public void setPassedSubtotal(Integer passedSubtotal) {
        this.passedSubtotal = passedSubtotal;
    }

    public Long getCreateTimeUtc() {
        return createTimeUtc;
    }

    public void setCreateTimeUtc(Long createTimeUtc) {
        this.createTimeUtc = createTimeUtc;
    }

    public Long getRecordTimeUtc() {
        return recordTimeUtc;
    }

    public void setRecordTimeUtc(Long recordTimeUtc) {
        this.recordTimeUtc = recordTimeUtc;
    }
}
