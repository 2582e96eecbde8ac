/*
 * Holds one operation log entry: user id and name, client IP, module, operation type and content
 * as Strings, an Integer result, and a creation time kept both as a Date and as a Long.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class LogOperBean {
    private Long id;
    private String userId;
    private String userName;
    /**
     * clientIp is a plain String; no address format is checked.
     */
    private String clientIp;
    private String moduleName;
    private String operType;
    private String operContent;
    /**
     * operResult is an Integer code whose values this class neither lists nor checks.
     */
    private Integer operResult;
    /**
     * createTime and createTimeUtc are set independently and never derived from each other, so a
     * writer must fill both; the getter returns the stored Date instance itself, not a copy.
     */
    private Date createTime;
    private Long createTimeUtc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getOperContent() {
        return operContent;
    }

    public void setOperContent(String operContent) {
        this.operContent = operContent;
    }

    public Integer getOperResult() {
        return operResult;
    }

    public void setOperResult(Integer operResult) {
        this.operResult = operResult;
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
