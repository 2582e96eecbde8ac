/*
 * Holds one captured face and body record as a plain mutable bean, with a private field and a
 * public getter and setter for each value and no logic of its own. Each getter returns exactly
 * what the matching setter last stored, so the object only carries data between the code that
 * fills it and the code that reads it. Values not yet set read back as null, except
 * captureTimeUtc, which is a primitive long and reads 0.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class NonVehicleFaceBean {
	private Long id;
	private String faceId;
	private Integer faceOrder;
	private String faceUrl;
	private String bodyUrl;
	/**
	 * captureTime and captureTimeUtc are stored separately, and setting one never updates the
	 * other, so a caller that needs both must set both.
	 */
	private Date captureTime;
	/**
	 * As a primitive long this field can never be null, so an unset record and a record whose
	 * capture value is 0 read back the same.
	 */
	private long captureTimeUtc;
	/**
	 * The attribute fields from here down are Integer values with no range checks; any int, or
	 * null, is accepted and returned unchanged.
	 */
	private Integer sex;
	private Integer complexion;
	private Integer mask;
	private Integer glass;
	private Integer mouth;
	private Integer emotion;
	private Integer call;
	private Integer carrierBag;
	private Integer bag;
	private Integer umbrella;
	private Integer upClothes;
	private Integer downClothes;
	private Integer upperBodyColor;
	private Integer lowerBodyColor;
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
	public Integer getFaceOrder() {
		return faceOrder;
	}
	public void setFaceOrder(Integer faceOrder) {
		this.faceOrder = faceOrder;
	}
	public String getFaceUrl() {
		return faceUrl;
	}
	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}
	public String getBodyUrl() {
		return bodyUrl;
	}
	public void setBodyUrl(String bodyUrl) {
		this.bodyUrl = bodyUrl;
	}
	public Date getCaptureTime() {
		return captureTime;
	}
	/**
	 * Stores the caller's Date reference as given rather than a copy, so later changes to that
	 * Date object show through getCaptureTime.
	 */
	public void setCaptureTime(Date captureTime) {
		this.captureTime = captureTime;
	}
	public long getCaptureTimeUtc() {
		return captureTimeUtc;
	}
	public void setCaptureTimeUtc(long captureTimeUtc) {
		this.captureTimeUtc = captureTimeUtc;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public Integer getComplexion() {
		return complexion;
	}
	public void setComplexion(Integer complexion) {
		this.complexion = complexion;
	}
	public Integer getMask() {
		return mask;
	}
	public void setMask(Integer mask) {
		this.mask = mask;
	}
	public Integer getGlass() {
		return glass;
	}
	public void setGlass(Integer glass) {
		this.glass = glass;
	}
	public Integer getMouth() {
		return mouth;
	}
	public void setMouth(Integer mouth) {
		this.mouth = mouth;
	}
	public Integer getEmotion() {
		return emotion;
	}
	public void setEmotion(Integer emotion) {
		this.emotion = emotion;
	}
	public Integer getCall() {
		return call;
	}
	public void setCall(Integer call) {
		this.call = call;
	}
	public Integer getCarrierBag() {
		return carrierBag;
	}
	public void setCarrierBag(Integer carrierBag) {
		this.carrierBag = carrierBag;
	}
	public Integer getBag() {
		return bag;
	}
	public void setBag(Integer bag) {
		this.bag = bag;
	}
	public Integer getUmbrella() {
		return umbrella;
	}
	public void setUmbrella(Integer umbrella) {
		this.umbrella = umbrella;
	}
	public Integer getUpClothes() {
		return upClothes;
	}
	public void setUpClothes(Integer upClothes) {
		this.upClothes = upClothes;
	}
	public Integer getDownClothes() {
		return downClothes;
	}
	public void setDownClothes(Integer downClothes) {
		this.downClothes = downClothes;
	}
	public Integer getUpperBodyColor() {
		return upperBodyColor;
	}
	public void setUpperBodyColor(Integer upperBodyColor) {
		this.upperBodyColor = upperBodyColor;
	}
	public Integer getLowerBodyColor() {
		return lowerBodyColor;
	}
	public void setLowerBodyColor(Integer lowerBodyColor) {
		this.lowerBodyColor = lowerBodyColor;
	}
	
}
