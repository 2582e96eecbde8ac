/*
 * Holds one position sample of a device: longitude, latitude, altitude and speed as Doubles, an
 * Integer direction and a Long capTimeUtc.
 */
package com.velvara.upgrade.bean;

public class HistoryGpsInfoBean {
    private Long id;
    private String deviceCode;
    /**
     * The coordinates are boxed Doubles, so a missing value is null rather than 0.0; no range
     * checks happen here, and unboxing a null throws NullPointerException.
     */
    private Double longitude;
    private Double latitude;
    private Double altitude;
    private Double speed;
    /**
     * direction is an Integer rather than a Double, so it holds whole values only.
     */
    private Integer direction;
    /**
     * capTimeUtc is a Long whose unit this class does not fix.
     */
    private Long capTimeUtc;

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

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public Long getCapTimeUtc() {
        return capTimeUtc;
    }

    public void setCapTimeUtc(Long capTimeUtc) {
        this.capTimeUtc = capTimeUtc;
    }
}
