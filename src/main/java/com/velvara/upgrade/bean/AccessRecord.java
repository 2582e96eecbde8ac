/*
 * Holds one access event as a mutable bean: fields naming an org, channel, area, point, person,
 * device and card, plus several Integer codes and a Long time value. Every field is a boxed type
 * or a String with a plain getter and setter, so an unset value reads as null and no setter checks
 * or converts what it stores. BoundaryPointPersonRecentRecord.updateInfo copies pointId, personId,
 * inOrOut, swipeTimeUTC and firstName out of it.
 */
package com.velvara.upgrade.bean;

public class AccessRecord {
    /**
     * id is a Long, so a record not yet stored or read back holds null here rather than 0.
     */
    private Long id;
    private String orgCode;
    private String channelId;
    private String areaCode;
    private String areaName;
    /**
     * pointId is a String here, while AreaChannelInfo keeps its pointId as a Long, so moving a
     * value between the two needs an explicit conversion.
     */
    private String pointId;
    private String pointName;
    /**
     * pointType, boundaryEnable, eventType and inOrOut are Integer codes; the class defines no
     * allowed values and accepts null, so a caller that unboxes them must check for null first or
     * get a NullPointerException.
     */
    private Integer pointType;
    private Integer boundaryEnable;
    private Integer eventType;
    /**
     * eventLevel is kept as a String, unlike the Integer codes around it, so it is compared with
     * equals rather than ==.
     */
    private String eventLevel;
    private String personId;
    private String firstName;
    private Integer inOrOut;
    /**
     * swipeTimeUTC is a Long whose unit this class does not fix;
     * BoundaryPointPersonRecentRecord.updateInfo copies it unchanged into a field whose accessors
     * are spelled swipeTimeUtc.
     */
    private Long swipeTimeUTC;
    private String deviceCode;
    private String deviceName;
    private String channelName;
    private String cardNumber;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public Integer getBoundaryEnable() {
        return boundaryEnable;
    }

    public void setBoundaryEnable(Integer boundaryEnable) {
        this.boundaryEnable = boundaryEnable;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Integer getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(Integer inOrOut) {
        this.inOrOut = inOrOut;
    }

    /**
     * Property tools derive the name swipeTimeUTC from this getter, so renaming it changes the
     * property name that mappers and serializers see.
     */
    public Long getSwipeTimeUTC() {
        return swipeTimeUTC;
    }

    public void setSwipeTimeUTC(Long swipeTimeUTC) {
        this.swipeTimeUTC = swipeTimeUTC;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
