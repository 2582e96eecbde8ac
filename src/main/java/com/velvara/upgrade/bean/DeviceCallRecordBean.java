package com.velvara.upgrade.bean;

public class DeviceCallRecordBean {
    private Long id;
    private Long callId;
    private Long callTimeUtc;
    private Long createDateUtc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCallId() {
        return callId;
    }

    public void setCallId(Long callId) {
        this.callId = callId;
    }

    public Long getCallTimeUtc() {
        return callTimeUtc;
    }

    public void setCallTimeUtc(Long callTimeUtc) {
        this.callTimeUtc = callTimeUtc;
    }

    public Long getCreateDateUtc() {
        return createDateUtc;
    }

    public void setCreateDateUtc(Long createDateUtc) {
        this.createDateUtc = createDateUtc;
    }
}
