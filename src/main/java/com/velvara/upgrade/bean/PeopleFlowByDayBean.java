/*
 * Holds one people-flow row keyed by device, unit, channel and rule code, carrying entered, exited
 * and passed subtotals and a stat value. It is a Serializable bean whose members are plain
 * accessors with no logic, so every field, including the subtotals, reads null until it is set.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

public class PeopleFlowByDayBean implements Serializable{
	
	/**
	 * An explicit serialVersionUID keeps already serialized instances readable after compatible
	 * class changes, and changing this number makes Java reject streams written with the old
	 * value.
	 */
	private static final long serialVersionUID = 6238768252723881909L;
	
	private Long id;
    private Date recordTime;
    /**
     * recordTimeUtc is independent of recordTime, and neither setter touches the other field.
     */
    private Long recordTimeUtc;
    private String deviceCode;
    private Integer unitSeq;
    private Integer channelSeq;
    private String channelId;
    private String deviceRuleCode;
    private Integer enteredSubtotal;
    private Integer exitedSubtotal;
    /**
     * passedSubtotal is stored as given, and setting enteredSubtotal or exitedSubtotal does not
     * update it, so callers must keep the three values consistent.
     */
    private Integer passedSubtotal;
    private Integer stat;
    
    public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Date getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}
	public Long getRecordTimeUtc() {
		return recordTimeUtc;
	}
	public void setRecordTimeUtc(Long recordTimeUtc) {
		this.recordTimeUtc = recordTimeUtc;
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
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getDeviceRuleCode() {
		return deviceRuleCode;
	}
	public void setDeviceRuleCode(String deviceRuleCode) {
		this.deviceRuleCode = deviceRuleCode;
	}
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
	public Integer getStat() {
		return stat;
	}
	public void setStat(Integer stat) {
		this.stat = stat;
	}
    
}
