package com.velvara.upgrade.bean;

public class HistoryGpsInfoBean {
    private Long id;
    private Long capTimeUtc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCapTimeUtc() {
        return capTimeUtc;
    }

    public void setCapTimeUtc(Long capTimeUtc) {
        this.capTimeUtc = capTimeUtc;
    }
}
