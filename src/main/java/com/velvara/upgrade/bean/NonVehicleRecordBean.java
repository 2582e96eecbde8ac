/*
 * Holds one capture record as a mutable bean. It carries identifiers that tie it to a face entry
 * and a device channel, image references, carType, carColor and riderNum values, the capture time
 * in two forms, four carImage position strings, and three report values. Every field has a plain
 * getter and setter with no checks, conversion or derived values, so callers must fill each field
 * themselves. Object-typed fields read null until set, while captureTimeUtc and the three report
 * fields are primitives and read 0.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class NonVehicleRecordBean {
	private Long id;
	    
	/**
	 * faceId has the same name and type as faceId in NonVehicleFaceBean, but nothing in this class
	 * enforces any link between the two.
	 */
	private String faceId;
	    
	private String deviceCode;
	    
	/**
	 * channelSeq (Integer) and channelId (String) are separate fields with no consistency check,
	 * so either may be set without the other.
	 */
	private Integer channelSeq;
	    
	private String channelId;
	    
	private String carImageUrl;
	    
	private String pictureUrl;
	    
	private Integer carType;
	    
	private Integer carColor;
	    
	private Integer riderNum;
	    
	private Date captureTime;
	    
	private long captureTimeUtc;
	    
	/**
	 * The four position values are kept as Strings, not numbers, so a caller needing arithmetic
	 * must parse them; nothing here checks them against each other.
	 */
	private String carImageTop;
	    
	private String carImageLeft;
	    
	private String carImageBottom;
	    
	private String carImageRight;
	    
	private String channelName;
	    
	/**
	 * The three report fields are shorts, limited to -32768..32767, and default to 0; they are set
	 * independently and are never derived from captureTime here.
	 */
	private short reportHour;
	    
	private short reportWeek;
	    
	private short reportDay;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getFaceId() {
		return faceId;
	}

	public void setFaceId(String faceId) {
		this.faceId = faceId;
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

	public String getCarImageUrl() {
		return carImageUrl;
	}

	public void setCarImageUrl(String carImageUrl) {
		this.carImageUrl = carImageUrl;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public Integer getCarType() {
		return carType;
	}

	public void setCarType(Integer carType) {
		this.carType = carType;
	}

	public Integer getCarColor() {
		return carColor;
	}

	public void setCarColor(Integer carColor) {
		this.carColor = carColor;
	}

	public Integer getRiderNum() {
		return riderNum;
	}

	public void setRiderNum(Integer riderNum) {
		this.riderNum = riderNum;
	}

	public Date getCaptureTime() {
		return captureTime;
	}

	public void setCaptureTime(Date captureTime) {
		this.captureTime = captureTime;
	}

	public long getCaptureTimeUtc() {
		return captureTimeUtc;
	}

	public void setCaptureTimeUtc(long captureTimeUtc) {
		this.captureTimeUtc = captureTimeUtc;
	}

	public String getCarImageTop() {
		return carImageTop;
	}

	public void setCarImageTop(String carImageTop) {
		this.carImageTop = carImageTop;
	}

	public String getCarImageLeft() {
		return carImageLeft;
	}

	public void setCarImageLeft(String carImageLeft) {
		this.carImageLeft = carImageLeft;
	}

	public String getCarImageBottom() {
		return carImageBottom;
	}

	public void setCarImageBottom(String carImageBottom) {
		this.carImageBottom = carImageBottom;
	}

	public String getCarImageRight() {
		return carImageRight;
	}

	public void setCarImageRight(String carImageRight) {
		this.carImageRight = carImageRight;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public short getReportHour() {
		return reportHour;
	}

	/**
	 * Passing an int needs an explicit cast, for example setReportHour((short) 14), because Java
	 * does not narrow int arguments to short automatically.
	 */
	public void setReportHour(short reportHour) {
		this.reportHour = reportHour;
	}

	public short getReportWeek() {
		return reportWeek;
	}

	public void setReportWeek(short reportWeek) {
		this.reportWeek = reportWeek;
	}

	public short getReportDay() {
		return reportDay;
	}

	public void setReportDay(short reportDay) {
		this.reportDay = reportDay;
	}
	
	
}
