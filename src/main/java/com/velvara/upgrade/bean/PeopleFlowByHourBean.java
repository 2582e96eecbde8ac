/*
 * Holds one people-flow statistics row for a device unit, channel and rule code. It combines
 * direction subtotals, weather and temperature values, counts split by age band and sex, and
 * counts for each detected emotion. It is a Serializable bean whose members are plain getters and
 * setters, so nothing is computed, summed or validated, and every field reads null until a caller
 * sets it. Times appear three ways, each set separately: recordTime as a Date, recordTimeUtc as a
 * Long and createTime as a Long.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

public class PeopleFlowByHourBean implements Serializable{
	
	/**
	 * Changing this explicit version number makes previously serialized instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 7214534691270323085L;
	
	/** 主键 */
    private  Long id;
    /** 设备号  */
    private String deviceCode;
    /**  单元号 */
    private Integer unitSeq;
    /**  通道号 */
    private Integer channelSeq;
    /** 统计时间  */
    private Date recordTime;
    /**  进入统计量(对应规则) */
    private Integer enteredSubtotal;
    /** 离开统计量(对应规则)  */
    private Integer exitedSubtotal;
    /**  进入离开两个方向的人数总和 */
    private Integer passedSubtotal;
    /** 统计备注 */
    private String memo;
    /** 统计人数来自哪个规则 对应规则的stat  */
    private Integer stat;
    /**  统计类型 */
    private Integer pcFlag;

    /** 每小时温度 */
    private Integer perHourTemperature;
    /** 每小时天气 */
    private Integer perHourWeather;
    /**
     * weather has no comment of its own and is separate from perHourWeather; each has its own
     * accessors, and setting one leaves the other unchanged.
     */
    private Integer weather;

    /**  年龄段1男性人数 */
    private Integer maleTotal1;
    /**  年龄段1女性人数 */
    private Integer femaleTotal1;
    /**  年龄段2男性人数 */
    private Integer maleTotal2;
    /**  年龄段2女性人数 */
    private Integer femaleTotal2;
    /**  年龄段3男性人数 */
    private Integer maleTotal3;
    /**  年龄段3女性人数 */
    private Integer femaleTotal3;
    /**  年龄段4男性人数 */
    private Integer maleTotal4;
    /**  年龄段4女性人数 */
    private Integer femaleTotal4;
    /**  年龄段5男性人数 */
    private Integer maleTotal5;
    /**  年龄段5女性人数 */
    private Integer femaleTotal5;
    /**  年龄段6男性人数 */
    private Integer maleTotal6;
    /**  年龄段6女性人数 */
    private Integer femaleTotal6;
    /**  年龄段7男性人数 */
    private Integer maleTotal7;
    /**  年龄段7女性人数 */
    private Integer femaleTotal7;
    /**  未鉴别年龄男性人数 */
    private Integer maleTotalOther;
    /**  未鉴别年龄女性人数 */
    private Integer femaleTotalOther;

    /**  情绪微笑人数 */
    private Integer smileTotal;
    /**  情绪生气人数 */
    private Integer angerTotal;
    /**  情绪悲伤人数 */
    private Integer sadnessTotal;
    /**  情绪厌恶人数 */
    private Integer hateTotal;
    /**  情绪害怕人数 */
    private Integer fearTotal;
    /**  情绪惊讶人数 */
    private Integer surpriseTotal;
    /**  情绪平静人数 */
    private Integer normalTotal;
    /**  情绪大笑人数 */
    private Integer laughTotal;
    /**  情绪高兴人数 */
    private Integer happyTotal;
    /**  情绪困惑人数 */
    private Integer puzzledTotal;
    /**  情绪尖叫人数 */
    private Integer screamTotal;

    /** 设备上对应规则的code */
    private String deviceRuleCode;

    /** 统计时间 utc */
    private Long recordTimeUtc;

    /** 创建时间 utc */
    private Long createTime;
    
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
	public Integer getUnitSeq() {
		return unitSeq;
	}
	public void setUnitSeq(Integer unitSeq) {
		this.unitSeq = unitSeq;
	}
	public Integer getChannelSeq() {
		return channelSeq;
	}
	public void setChannelSeq(Integer channelSeq) {
		this.channelSeq = channelSeq;
	}
	public Date getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}
	/**
	 * Unboxing the result into an int, for example int n = getEnteredSubtotal(), throws
	 * NullPointerException when the field was never set.
	 */
	public Integer getEnteredSubtotal() {
		return enteredSubtotal;
	}
	public void setEnteredSubtotal(Integer enteredSubtotal) {
		this.enteredSubtotal = enteredSubtotal;
	}
	public Integer getExitedSubtotal() {
		return exitedSubtotal;
	}
	public void setExitedSubtotal(Integer exitedSubtotal) {
		this.exitedSubtotal = exitedSubtotal;
	}
	/**
	 * Returns only what setPassedSubtotal stored, not a value derived from enteredSubtotal and
	 * exitedSubtotal. For example, after entered is set to 12 and exited to 9, with no call to
	 * setPassedSubtotal, this still returns null rather than 21.
	 */
	public Integer getPassedSubtotal() {
		return passedSubtotal;
	}
	public void setPassedSubtotal(Integer passedSubtotal) {
		this.passedSubtotal = passedSubtotal;
	}
	/**
	 * memo is a free-form String kept exactly as given, with no length or content check here.
	 */
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	/**
	 * stat is an Integer with no range check, so any value, or null, is stored and returned
	 * unchanged.
	 */
	public Integer getStat() {
		return stat;
	}
	public void setStat(Integer stat) {
		this.stat = stat;
	}
	public Integer getPcFlag() {
		return pcFlag;
	}
	public void setPcFlag(Integer pcFlag) {
		this.pcFlag = pcFlag;
	}
	/**
	 * perHourTemperature is an Integer with no unit or range enforced here, so any int or null is
	 * kept as given.
	 */
	public Integer getPerHourTemperature() {
		return perHourTemperature;
	}
	public void setPerHourTemperature(Integer perHourTemperature) {
		this.perHourTemperature = perHourTemperature;
	}
	public Integer getPerHourWeather() {
		return perHourWeather;
	}
	public void setPerHourWeather(Integer perHourWeather) {
		this.perHourWeather = perHourWeather;
	}
	public Integer getWeather() {
		return weather;
	}
	public void setWeather(Integer weather) {
		this.weather = weather;
	}
	/**
	 * The age band counts are fourteen numbered fields, male and female for bands 1 to 7, plus
	 * maleTotalOther and femaleTotalOther. No method totals them, so a caller wanting all males
	 * must add the eight male fields and handle null values itself.
	 */
	public Integer getMaleTotal1() {
		return maleTotal1;
	}
	public void setMaleTotal1(Integer maleTotal1) {
		this.maleTotal1 = maleTotal1;
	}
	public Integer getFemaleTotal1() {
		return femaleTotal1;
	}
	public void setFemaleTotal1(Integer femaleTotal1) {
		this.femaleTotal1 = femaleTotal1;
	}
	public Integer getMaleTotal2() {
		return maleTotal2;
	}
	public void setMaleTotal2(Integer maleTotal2) {
		this.maleTotal2 = maleTotal2;
	}
	public Integer getFemaleTotal2() {
		return femaleTotal2;
	}
	public void setFemaleTotal2(Integer femaleTotal2) {
		this.femaleTotal2 = femaleTotal2;
	}
	public Integer getMaleTotal3() {
		return maleTotal3;
	}
	public void setMaleTotal3(Integer maleTotal3) {
		this.maleTotal3 = maleTotal3;
	}
	public Integer getFemaleTotal3() {
		return femaleTotal3;
	}
	public void setFemaleTotal3(Integer femaleTotal3) {
		this.femaleTotal3 = femaleTotal3;
	}
	public Integer getMaleTotal4() {
		return maleTotal4;
	}
	public void setMaleTotal4(Integer maleTotal4) {
		this.maleTotal4 = maleTotal4;
	}
	public Integer getFemaleTotal4() {
		return femaleTotal4;
	}
	public void setFemaleTotal4(Integer femaleTotal4) {
		this.femaleTotal4 = femaleTotal4;
	}
	public Integer getMaleTotal5() {
		return maleTotal5;
	}
	public void setMaleTotal5(Integer maleTotal5) {
		this.maleTotal5 = maleTotal5;
	}
	public Integer getFemaleTotal5() {
		return femaleTotal5;
	}
	public void setFemaleTotal5(Integer femaleTotal5) {
		this.femaleTotal5 = femaleTotal5;
	}
	public Integer getMaleTotal6() {
		return maleTotal6;
	}
	public void setMaleTotal6(Integer maleTotal6) {
		this.maleTotal6 = maleTotal6;
	}
	public Integer getFemaleTotal6() {
		return femaleTotal6;
	}
	public void setFemaleTotal6(Integer femaleTotal6) {
		this.femaleTotal6 = femaleTotal6;
	}
	public Integer getMaleTotal7() {
		return maleTotal7;
	}
	public void setMaleTotal7(Integer maleTotal7) {
		this.maleTotal7 = maleTotal7;
	}
	public Integer getFemaleTotal7() {
		return femaleTotal7;
	}
	public void setFemaleTotal7(Integer femaleTotal7) {
		this.femaleTotal7 = femaleTotal7;
	}
	/**
	 * The Other counts are separate from the numbered bands, so summing bands 1 to 7 alone leaves
	 * them out. For example, male bands summing to 40 plus a maleTotalOther of 3 give 43.
	 */
	public Integer getMaleTotalOther() {
		return maleTotalOther;
	}
	public void setMaleTotalOther(Integer maleTotalOther) {
		this.maleTotalOther = maleTotalOther;
	}
	public Integer getFemaleTotalOther() {
		return femaleTotalOther;
	}
	public void setFemaleTotalOther(Integer femaleTotalOther) {
		this.femaleTotalOther = femaleTotalOther;
	}
	/**
	 * Eleven emotion counts follow, from smileTotal to screamTotal. They are independent Integers,
	 * and nothing here requires their sum to match passedSubtotal or the age band totals.
	 */
	public Integer getSmileTotal() {
		return smileTotal;
	}
	public void setSmileTotal(Integer smileTotal) {
		this.smileTotal = smileTotal;
	}
	public Integer getAngerTotal() {
		return angerTotal;
	}
	public void setAngerTotal(Integer angerTotal) {
		this.angerTotal = angerTotal;
	}
	public Integer getSadnessTotal() {
		return sadnessTotal;
	}
	public void setSadnessTotal(Integer sadnessTotal) {
		this.sadnessTotal = sadnessTotal;
	}
	public Integer getHateTotal() {
		return hateTotal;
	}
	public void setHateTotal(Integer hateTotal) {
		this.hateTotal = hateTotal;
	}
	public Integer getFearTotal() {
		return fearTotal;
	}
	public void setFearTotal(Integer fearTotal) {
		this.fearTotal = fearTotal;
	}
	public Integer getSurpriseTotal() {
		return surpriseTotal;
	}
	public void setSurpriseTotal(Integer surpriseTotal) {
		this.surpriseTotal = surpriseTotal;
	}
	public Integer getNormalTotal() {
		return normalTotal;
	}
	public void setNormalTotal(Integer normalTotal) {
		this.normalTotal = normalTotal;
	}
	public Integer getLaughTotal() {
		return laughTotal;
	}
	public void setLaughTotal(Integer laughTotal) {
		this.laughTotal = laughTotal;
	}
	public Integer getHappyTotal() {
		return happyTotal;
	}
	public void setHappyTotal(Integer happyTotal) {
		this.happyTotal = happyTotal;
	}
	public Integer getPuzzledTotal() {
		return puzzledTotal;
	}
	public void setPuzzledTotal(Integer puzzledTotal) {
		this.puzzledTotal = puzzledTotal;
	}
	public Integer getScreamTotal() {
		return screamTotal;
	}
	public void setScreamTotal(Integer screamTotal) {
		this.screamTotal = screamTotal;
	}
	/**
	 * deviceRuleCode is a free String with no check against stat or any other field.
	 */
	public String getDeviceRuleCode() {
		return deviceRuleCode;
	}
	public void setDeviceRuleCode(String deviceRuleCode) {
		this.deviceRuleCode = deviceRuleCode;
	}
	/**
	 * recordTimeUtc is not derived from recordTime, so a caller that changes one must also set the
	 * other to keep them matching.
	 */
	public Long getRecordTimeUtc() {
		return recordTimeUtc;
	}
	public void setRecordTimeUtc(Long recordTimeUtc) {
		this.recordTimeUtc = recordTimeUtc;
	}
	/**
	 * createTime is a Long, not a Date, and unlike recordTime it has no Date counterpart in this
	 * class; it reads null until it is set.
	 */
	public Long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
    
}
