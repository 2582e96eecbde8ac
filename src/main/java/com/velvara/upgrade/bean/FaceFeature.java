/*
 * Holds one extracted face feature: the device, channel and face image it came from, the feature
 * vector as a String, a featureVersion string and a Long captureTime.
 */
package com.velvara.upgrade.bean;

public class FaceFeature {
    private Long id;
    private String deviceCode;
    private String channelId;
    private String faceImageUrl;
    /**
     * featureVector is kept as text; this class does not parse, length-check or compare it.
     */
    private String featureVector;
    /**
     * featureVersion is stored next to the vector as a free String; nothing here checks or
     * compares it.
     */
    private String featureVersion;
    /**
     * captureTime is a Long whose unit this class does not fix.
     */
    private Long captureTime;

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

    public String getFaceImageUrl() {
        return faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public String getFeatureVector() {
        return featureVector;
    }

    public void setFeatureVector(String featureVector) {
        this.featureVector = featureVector;
    }

    public String getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(String featureVersion) {
        this.featureVersion = featureVersion;
    }

    public Long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(Long captureTime) {
        this.captureTime = captureTime;
    }
}
