/*
 * Holds one system log entry: an Integer level, type and content strings, a server IP, and a
 * creation time kept both as a Date and as a Long.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class LogSystemBean {
    private Long id;
    /**
     * logLevel is an Integer whose scale this class does not define or check.
     */
    private Integer logLevel;
    private String logType;
    private String logContent;
    private String serverIp;
    /**
     * As in LogOperBean, createTime and createTimeUtc are independent; setting one leaves the
     * other unchanged.
     */
    private Date createTime;
    private Long createTimeUtc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(Integer logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTimeUtc() {
        return createTimeUtc;
    }

    public void setCreateTimeUtc(Long createTimeUtc) {
        this.createTimeUtc = createTimeUtc;
    }
}
