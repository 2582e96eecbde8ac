/*
 * Groups one vehicle capture record for a channel: the capture time, plate, vehicle and scene
 * image URLs, and a feature vector with its version, behind plain getters and setters with no
 * checks. It matches the human feature record field for field except for its two image URLs. Like
 * that record, it does not implement Serializable.
 */
package com.velvara.upgrade.bean;

public class VaVehicleFeatureRecordBean {

    private Long id;

    private String channelId;

    /**
     * 抓拍时间
     */
    private Long captureTime;

    /**
     * 车牌图像URL
     */
    private String plateImageUrl;

    /**
     * 车辆图像URL
     */
    private String vehicleUrl;

    /**
     * 场景图像URL
     */
    private String pictureUrl;

    /**
     * 特征向量
     */
    private String featureVector;

    /**
     * 特征向量版本
     */
    private String featureVersion;

    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * captureTime carries no UTC note, unlike the human record's field of the same name, and no
     * conversion happens here, so the unit is whatever writers store.
     */
    public Long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(Long captureTime) {
        this.captureTime = captureTime;
    }

    public String getPlateImageUrl() {
        return plateImageUrl;
    }

    public void setPlateImageUrl(String plateImageUrl) {
        this.plateImageUrl = plateImageUrl;
    }

    /**
     * The accessors are getVehicleUrl and setVehicleUrl, so mapping by bean property name uses
     * vehicleUrl.
     */
    public String getVehicleUrl() {
        return vehicleUrl;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
