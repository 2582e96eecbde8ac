/*
 * Holds a people-flow row for a device unit, channel and rule code, with entered, exited and
 * passed subtotals and the record time as both a Date and a UTC Long. It is a Serializable bean of
 * plain accessors. Unlike PeopleFlowByDayBean, it has no id, channelId or stat field.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

public class PeopleFlowByDayDevBean implements Serializable{
	
	/**
	 * Changing this explicit version number makes instances serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1298924480959732103L;
	
	 private String deviceCode;
	 private Integer channelSeq;
	 private String deviceRuleCode;
	 private Date recordTime;
	 private Integer enteredSubtotal;
	 private Integer exitedSubtotal;
	 private Integer passedSubtotal;
	 
	 private Long recordTimeUtc;
	 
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
	public Long getRecordTimeUtc() {
		return recordTimeUtc;
	}
	public void setRecordTimeUtc(Long recordTimeUtc) {
		this.recordTimeUtc = recordTimeUtc;
	}

	/**
	 * unitSeq is declared after the accessors, but it is an ordinary instance field like the
	 * others and reads null until it is set.
	 */
	private Integer unitSeq;
	public Integer getUnitSeq() {
		return unitSeq;
	}
	public void setUnitSeq(Integer unitSeq) {
		this.unitSeq = unitSeq;
	}
}
