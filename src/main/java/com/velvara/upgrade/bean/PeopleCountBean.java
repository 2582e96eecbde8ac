/*
 * Holds one people-count reading for a device channel and rule code, with entered, exited and
 * passed subtotals and the record time both as a Date and as a UTC Long. All members are plain
 * getters and setters with no derived values or checks.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class PeopleCountBean {
	private Long id;
	private String deviceCode;
	private Integer channelSeq;
	private String ruleCode;
	private Date recordTime;
	
	private Integer enteredSubtotal;
	private Integer exitedSubtotal;
	/**
	 * Unlike the two Integer subtotals, passedSubtotal is a primitive int, so it reads 0 when
	 * unset, and passing a null Integer to setPassedSubtotal throws NullPointerException on
	 * unboxing. The class never computes it from the other two subtotals.
	 */
	private int passedSubtotal;
	
	private Long createTimeUtc;// 创建时间 utc值
	private Long recordTimeUtc;// 统计时间 utc值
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
	public String getRuleCode() {
		return ruleCode;
	}
	public void setRuleCode(String ruleCode) {
		this.ruleCode = ruleCode;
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
	public int getPassedSubtotal() {
		return passedSubtotal;
	}
	public void setPassedSubtotal(int passedSubtotal) {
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
