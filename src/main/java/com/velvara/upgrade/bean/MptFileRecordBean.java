package com.velvara.upgrade.bean;

public class MptFileRecordBean {
    private Long id;
    private Long fileStartTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFileStartTime() {
        return fileStartTime;
    }

    public void setFileStartTime(Long fileStartTime) {
        this.fileStartTime = fileStartTime;
    }
}
