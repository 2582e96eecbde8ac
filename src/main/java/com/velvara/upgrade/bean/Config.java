package com.velvara.upgrade.bean;

public class Config {
    private Integer configSeq;
    private String configPar1;
    private String configPar2;

    public Integer getConfigSeq() {
        return configSeq;
    }

    public void setConfigSeq(Integer configSeq) {
        this.configSeq = configSeq;
    }

    public String getConfigPar1() {
        return configPar1;
    }

    public void setConfigPar1(String configPar1) {
        this.configPar1 = configPar1;
    }

    public String getConfigPar2() {
        return configPar2;
    }

    public void setConfigPar2(String configPar2) {
        this.configPar2 = configPar2;
    }
}
