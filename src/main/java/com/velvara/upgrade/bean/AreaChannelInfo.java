/*
 * Links a channel to an area and a point, with the point's name, type and a boundaryEnable code;
 * these are the location fields AccessRecord also carries, without any device or person data.
 */
package com.velvara.upgrade.bean;

public class AreaChannelInfo {
    private String channelId;
    private String areaCode;
    private String areaName;
    /**
     * pointId is a Long here but a String in AccessRecord and BoundaryPointPersonRecentRecord, so
     * copying it across needs an explicit conversion, and a null value must be handled before
     * converting.
     */
    private Long pointId;
    private String pointName;
    private Integer pointType;
    private Integer boundaryEnable;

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

    public Long getPointId() {
        return pointId;
    }

    public void setPointId(Long pointId) {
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
}
