/*
 * Holds one face recognition match on a device channel: the captured face image, the matched
 * candidate image, the candidate's personId and personName, an Integer similarity and a Long
 * beginTime. Plain accessors only, so unset fields are null.
 */
package com.velvara.upgrade.bean;

public class FaceRecognitionRecord {
    private Long id;
    private String deviceCode;
    private String channelId;
    private String channelName;
    /**
     * faceImageUrl and candidateImageUrl are separate strings; nothing links them or checks their
     * form.
     */
    private String faceImageUrl;
    private String candidateImageUrl;
    /**
     * personId is a String, as in AccessRecord, so the two can be compared directly with equals;
     * personName is stored here as given and is not looked up from personId.
     */
    private String personId;
    private String personName;
    /**
     * similarity is an Integer with no range checked here; null when unset.
     */
    private Integer similarity;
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

    public String getCandidateImageUrl() {
        return candidateImageUrl;
    }

    public void setCandidateImageUrl(String candidateImageUrl) {
        this.candidateImageUrl = candidateImageUrl;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public Integer getSimilarity() {
        return similarity;
    }

    public void setSimilarity(Integer similarity) {
        this.similarity = similarity;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }
}
