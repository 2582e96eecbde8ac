/*
 * Describes one stored file of a device channel: its name, its path, a Long size and Long start
 * and end times. Plain accessors only, so unset fields are null.
 */
package com.velvara.upgrade.bean;

public class MptFileRecordBean {
    private Long id;
    private String deviceCode;
    private String channelId;
    /**
     * fileName and filePath are separate Strings; nothing here checks that the path ends with the
     * name.
     */
    private String fileName;
    private String filePath;
    /**
     * fileSize is a Long whose unit this class does not fix.
     */
    private Long fileSize;
    /**
     * fileStartTime and fileEndTime are not checked against each other, so a start later than the
     * end is stored as given.
     */
    private Long fileStartTime;
    private Long fileEndTime;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Long getFileStartTime() {
        return fileStartTime;
    }

    public void setFileStartTime(Long fileStartTime) {
        this.fileStartTime = fileStartTime;
    }

    public Long getFileEndTime() {
        return fileEndTime;
    }

    public void setFileEndTime(Long fileEndTime) {
        this.fileEndTime = fileEndTime;
    }
}
