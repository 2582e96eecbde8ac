/*
 * Holds one face detection result from a device channel: a face image and a picture as URL
 * strings, Integer gender and age, and a Long beginTime. Plain accessors only, so unset fields are
 * null.
 */
package com.velvara.upgrade.bean;

public class FaceDetectionRecord {
    private Long id;
    private String deviceCode;
    private String channelId;
    private String channelName;
    /**
     * faceImageUrl and pictureUrl are stored as given; nothing here checks that they are
     * well-formed URLs.
     */
    private String faceImageUrl;
    private String pictureUrl;
    /**
     * gender and age are Integer, so a result without them stores null; no range is checked, and a
     * caller unboxing them must guard against null.
     */
    private Integer gender;
    private Integer age;
    /**
     * beginTime is a Long whose unit this class does not fix.
     */
    private Long beginTime;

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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }
}
