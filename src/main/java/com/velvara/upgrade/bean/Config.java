/*
 * Carries one configuration row through plain getters and setters; none of them validates or
 * converts.
 */
package com.velvara.upgrade.bean;

/**
 * A platform configuration row: CONFIG_PAR1 and CONFIG_PAR2 hold the values of one CONFIG_SEQ of a CONFIG_TYPE.
 */
public class Config {
    private Long id;
    /**
     * configType and configSeq are Integer, so lookups that unbox them must handle null; nothing
     * here keeps a type and seq pair unique.
     */
    private Integer configType;
    private Integer configSeq;
    /**
     * Both parameters are Strings, so numeric settings must be parsed by the caller.
     */
    private String configPar1;
    private String configPar2;
    /**
     * stat is an Integer code whose values this class does not define or check.
     */
    private Integer stat;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getConfigType() {
        return configType;
    }

    public void setConfigType(Integer configType) {
        this.configType = configType;
    }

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

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }
}
