/*
 * Holds one captured person record from a device channel: image URLs, face and body box edges,
 * coded appearance attributes, capture time, and hour, weekday and day-of-month parts. Fields are
 * set and read through plain accessors, with no checks or derived values.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

/**
 * Not Serializable and without equals or hashCode, so two instances with equal fields still
 * compare as different.
 */
public class HumanRecordBean {
    private Long id;
    private String deviceCode;
    /**
     * The channel is given both as an Integer sequence and as a String id; this class does not
     * keep them in step.
     */
    private Integer channelSeq;
    private String channelId;
    private String channelName;
    /**
     * Three image references are stored as plain strings; none is checked or derived from another.
     */
    private String faceImageUrl;
    private String humanImageUrl;
    private String pictureUrl;
    /**
     * The appearance fields from gender to age are boxed Integer codes, null until set; their
     * meanings are not defined here.
     */
    private Integer gender;
    private Integer coat;
    private Integer coatColor;
    private Integer trousers;
    private Integer trousersColor;
    private Integer hat;
    private Integer bag;
    private Integer emotion;
    private Integer glasses;
    private Integer beard;
    private Integer mask;
    private Integer age;
    /**
     * Capture time is kept as a Date and as a primitive long; the long reads 0 when it was never
     * set.
     */
    private Date captureTime;
    private long captureTimeUtc;
    /**
     * Face box edges are strings in top, left, bottom, right order, so the values must be parsed
     * before any arithmetic.
     */
    private String faceImageTop;
    private String faceImageLeft;
    private String faceImageBottom;
    private String faceImageRight;
    /**
     * Body box edges follow the same four-string layout as the face box.
     */
    private String humanImageTop;
    private String humanImageLeft;
    private String humanImageBottom;
    private String humanImageRight;
    /**
     * 报警时间，精确到小时
     */
    private short reportHour;
    /**
     * 报警时间，礼拜几
     */
    private short reportWeek;
    /**
     * 报警时间，几号
     */
    private short reportDay;

    /**
     * Getters return fields directly; the Date is returned as the same object, so changing it
     * changes this record.
     */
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public String getHumanImageUrl() {
        return humanImageUrl;
    }

    public void setHumanImageUrl(String humanImageUrl) {
        this.humanImageUrl = humanImageUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * Setters accept null for every boxed attribute, which clears it.
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getCoat() {
        return coat;
    }

    public void setCoat(Integer coat) {
        this.coat = coat;
    }

    public Integer getCoatColor() {
        return coatColor;
    }

    public void setCoatColor(Integer coatColor) {
        this.coatColor = coatColor;
    }

    public Integer getTrousers() {
        return trousers;
    }

    public void setTrousers(Integer trousers) {
        this.trousers = trousers;
    }

    public Integer getTrousersColor() {
        return trousersColor;
    }

    public void setTrousersColor(Integer trousersColor) {
        this.trousersColor = trousersColor;
    }

    public Integer getHat() {
        return hat;
    }

    public void setHat(Integer hat) {
        this.hat = hat;
    }

    public Integer getBag() {
        return bag;
    }

    public void setBag(Integer bag) {
        this.bag = bag;
    }

    public Integer getEmotion() {
        return emotion;
    }

    public void setEmotion(Integer emotion) {
        this.emotion = emotion;
    }

    public Integer getGlasses() {
        return glasses;
    }

    public void setGlasses(Integer glasses) {
        this.glasses = glasses;
    }

    public Integer getBeard() {
        return beard;
    }

    public void setBeard(Integer beard) {
        this.beard = beard;
    }

    public Integer getMask() {
        return mask;
    }

    public void setMask(Integer mask) {
        this.mask = mask;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Date getCaptureTime() {
        return captureTime;
    }

    /**
     * The setter keeps the caller's Date object, so later changes to that object show up here.
     */
    public void setCaptureTime(Date captureTime) {
        this.captureTime = captureTime;
    }

    public long getCaptureTimeUtc() {
        return captureTimeUtc;
    }

    /**
     * Not derived from captureTime; a caller must set both to keep them consistent.
     */
    public void setCaptureTimeUtc(long captureTimeUtc) {
        this.captureTimeUtc = captureTimeUtc;
    }

    public String getFaceImageTop() {
        return faceImageTop;
    }

    /**
     * Stored as given; there is no check that top lies above bottom or left before right.
     */
    public void setFaceImageTop(String faceImageTop) {
        this.faceImageTop = faceImageTop;
    }

    public String getFaceImageLeft() {
        return faceImageLeft;
    }

    public void setFaceImageLeft(String faceImageLeft) {
        this.faceImageLeft = faceImageLeft;
    }

    public String getFaceImageBottom() {
        return faceImageBottom;
    }

    public void setFaceImageBottom(String faceImageBottom) {
        this.faceImageBottom = faceImageBottom;
    }

    public String getFaceImageRight() {
        return faceImageRight;
    }

    public void setFaceImageRight(String faceImageRight) {
        this.faceImageRight = faceImageRight;
    }

    public String getHumanImageTop() {
        return humanImageTop;
    }

    public void setHumanImageTop(String humanImageTop) {
        this.humanImageTop = humanImageTop;
    }

    public String getHumanImageLeft() {
        return humanImageLeft;
    }

    public void setHumanImageLeft(String humanImageLeft) {
        this.humanImageLeft = humanImageLeft;
    }

    public String getHumanImageBottom() {
        return humanImageBottom;
    }

    public void setHumanImageBottom(String humanImageBottom) {
        this.humanImageBottom = humanImageBottom;
    }

    public String getHumanImageRight() {
        return humanImageRight;
    }

    public void setHumanImageRight(String humanImageRight) {
        this.humanImageRight = humanImageRight;
    }

    /**
     * The three report fields are primitive shorts, so unset values read 0 rather than null.
     */
    public short getReportHour() {
        return reportHour;
    }

    /**
     * Takes a short, so an int argument needs an explicit cast at the call site, for example
     * setReportHour((short) 14).
     */
    public void setReportHour(short reportHour) {
        this.reportHour = reportHour;
    }

    public short getReportWeek() {
        return reportWeek;
    }

    /**
     * Week and day are stored as given; no range check is made for day of week or day of month.
     */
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
