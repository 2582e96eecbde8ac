package com.velvara.upgrade.bean;

public class LogSystemBean {
    private Long id;
    private Long createTimeUtc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCreateTimeUtc() {
        return createTimeUtc;
    }

    public void setCreateTimeUtc(Long createTimeUtc) {
        this.createTimeUtc = createTimeUtc;
    }
}
