/*
 * Holds one vehicle recognition record: the device and channel it came from, plate and body
 * attributes coded as integers, capture time and dates, speed limits, a full image URL and five
 * plate image URLs with a plate box, flags, and several identifiers. It is a JavaBean of
 * wrapper-typed fields with one getter and one setter each and no logic, so every field can be
 * null. Nothing is checked against the coded ranges in the field notes, and no field is derived
 * from another. The class is not Serializable.
 */
package com.velvara.upgrade.bean;

import java.util.Date;

public class VehicleCaptureBean {

    /**
     * 车辆识别记录ID
     */
    private Long id;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 通道号
     */
    private Integer channelSeq;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 通道名称
     */
    private String channelName;

    /**
     * 车牌号码
     */
    private String carNum;

    /**
     * 车牌类型	0=正常小汽车;
     * 1=摩托车;
     * 2=教练车;
     * 3=武警车;
     * 4=警车;
     * 5=二轮摩托车;
     * 6=临时车;
     * 7=军警车;
     * 8=五轮摩托;
     * 9=农用车;
     * 10=黄标车
     */
    private Integer carNumType;

    /**
     * 车牌颜色	0=黑色; 1=蓝色; 2=白色;
     * 3=黄色; 4=绿色; 5=渐变绿色
     */
    private Integer carNumColor;

    /**
     * 车速
     */
    private Integer carSpeed;

    /**
     * 车辆类型	0=大型车; 1=中型车; 2=小型车;
     * 3=微型车; 4=行人; 5=二轮车;
     * 6=微型车
     */
    private Integer carType;

    /**
     * 车身颜色	0=白色; 1=灰色; 2=黄色; 3=粉色;
     * 4=红色; 5=紫色; 6=绿色; 7=蓝色;
     * 8=棕色; 9=黑色
     */
    private Integer carColor;

    /**
     * 车身长度
     */
    private Integer carLength;

    /**
     * 车辆方向	东西南北北南西东北
     */
    private String carDirect;

    /**
     * 车道号
     */
    private String carWayCode;

    /**
     * 抓拍时间
     */
    private Integer capTime;

    /**
     * 抓拍日期
     */
    private Date capDate;

    /**
     * 红绿灯信息
     */
    private String infNote;

    /**
     * 最高限速
     */
    private Integer maxSpeed;

    /**
     * 最低限速
     */
    private Integer minSpeed;

    /**
     * 卡口完整图
     */
    private String carImgUrl;

    /**
     * 车牌图1
     */
    private String carImg1Url;

    /**
     * 车牌图2
     */
    private String carImg2Url;

    /**
     * 车牌图3
     */
    private String carImg3Url;

    /**
     * 车牌图4
     */
    private String carImg4Url;

    /**
     * 车牌图5
     */
    private String carImg5Url;

    /**
     * 记录状态 0=正常识别; 1=需要监管;
     * 2=其它;
     * 3=人脸抓拍
     */
    private Short recStat;

    /**
     * 设备网络通道号
     */
    private String devChnId;

    /**
     * 图片总个数
     */
    private Integer carImgCount;

    /**
     * 是否存cif图片  是/否
     */
    private Boolean saveFlag;

    /**
     * 是否清理车辆完整图、车牌图 是/否
     */
    private Boolean dcCleanFlag;

    /**
     * 图片ID
     */
    private Integer picId;

    /**
     * 车牌图位置 上
     */
    private Integer carImgPlateTop;

    /**
     * 车牌图位置 左
     */
    private Integer carImgPlateLeft;

    /**
     * 车牌图位置 下
     */
    private Integer carImgPlateBottom;

    /**
     * 车牌图位置 右
     */
    private Integer carImgPlateRight;

    /**
     * 车辆品牌
     */
    private Integer carBrand;

    /**
     * 是否系安全带
     */
    private Boolean isSafetyBelt;

    /**
     * 是否打开遮阳板
     */
    private Boolean isVisor;

    /**
     * 绑定状态
     */
    private Boolean bindStat;

    /**
     * 车牌图片
     */
    private String carNumPic;

    /**
     * 大图中增加车牌加粗放大，车牌信息
     */
    private String combinedPicUrl;

    /**
     * 校验备注
     */
    private String verifyMemo;

    /**
     * 车宽
     */
    private Integer carWidth;

    /**
     * 车高
     */
    private Integer carHeight;

    /**
     * 服务序列编号
     */
    private String serviceCode;

    /**
     * 记录类型
     */
    private Integer recType;

    /**
     * 车辆合成图提取码
     */
    private String picRecordIdx;

    /**
     * 方案id
     */
    private String crossroadId;

    /**
     * 主设备国标id
     */
    private String chanCode;

    /**
     * 所属数据源
     */
    private Short dataSource;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 国标id
     */
    private String recCode;

    /**
     * vOSS文件地址
     */
    private String videoUrl;

    /**
     * capDay is a third time field next to capDate and capDateUtc. All three are set
     * independently, so a writer that fills only capDate leaves the other two null.
     */
    private Date capDay;
    /**
     * Nothing converts between capDateUtc and capDate; a reader must pick one and rely on the
     * writer having filled it.
     */
    private Long capDateUtc;

    // 车辆分组
    private Integer inVehicleGroup;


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

    public Integer getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(Integer channelSeq) {
        this.channelSeq = channelSeq;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    /**
     * carNumType is a plain Integer and the code list in its field note is not enforced. Values
     * such as 11, -1 or null are stored as given, so callers mapping codes to labels need a
     * fallback.
     */
    public Integer getCarNumType() {
        return carNumType;
    }

    public void setCarNumType(Integer carNumType) {
        this.carNumType = carNumType;
    }

    /**
     * Likewise carNumColor accepts any Integer, so a lookup over the listed codes 0 to 5 must
     * handle other values.
     */
    public Integer getCarNumColor() {
        return carNumColor;
    }

    public void setCarNumColor(Integer carNumColor) {
        this.carNumColor = carNumColor;
    }

    public Integer getCarSpeed() {
        return carSpeed;
    }

    public void setCarSpeed(Integer carSpeed) {
        this.carSpeed = carSpeed;
    }

    /**
     * carType codes are not checked either; setCarType(7) stores 7 even though the note stops at
     * 6.
     */
    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    /**
     * carColor accepts any Integer beyond the listed 0 to 9.
     */
    public Integer getCarColor() {
        return carColor;
    }

    public void setCarColor(Integer carColor) {
        this.carColor = carColor;
    }

    public Integer getCarLength() {
        return carLength;
    }

    public void setCarLength(Integer carLength) {
        this.carLength = carLength;
    }

    /**
     * carDirect is free text rather than a numeric code; no mapping or check is applied.
     */
    public String getCarDirect() {
        return carDirect;
    }

    public void setCarDirect(String carDirect) {
        this.carDirect = carDirect;
    }

    public String getCarWayCode() {
        return carWayCode;
    }

    public void setCarWayCode(String carWayCode) {
        this.carWayCode = carWayCode;
    }

    /**
     * capTime is an Integer stored apart from capDate, capDay and capDateUtc; no conversion links
     * them.
     */
    public Integer getCapTime() {
        return capTime;
    }

    public void setCapTime(Integer capTime) {
        this.capTime = capTime;
    }

    /**
     * getCapDate and getCreateTime hand out the stored Date objects themselves, so changing a
     * returned Date changes this record.
     */
    public Date getCapDate() {
        return capDate;
    }

    public void setCapDate(Date capDate) {
        this.capDate = capDate;
    }

    public String getInfNote() {
        return infNote;
    }

    public void setInfNote(String infNote) {
        this.infNote = infNote;
    }

    /**
     * maxSpeed and minSpeed are independent; nothing checks that minSpeed is at most maxSpeed or
     * relates either one to carSpeed.
     */
    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Integer maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Integer getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(Integer minSpeed) {
        this.minSpeed = minSpeed;
    }

    /**
     * carImgUrl and carImg1Url through carImg5Url are six separate fields, not a list. carImgCount
     * is not computed from how many of them are non-null, so the writer sets it on its own.
     */
    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getCarImg1Url() {
        return carImg1Url;
    }

    public void setCarImg1Url(String carImg1Url) {
        this.carImg1Url = carImg1Url;
    }

    public String getCarImg2Url() {
        return carImg2Url;
    }

    public void setCarImg2Url(String carImg2Url) {
        this.carImg2Url = carImg2Url;
    }

    public String getCarImg3Url() {
        return carImg3Url;
    }

    public void setCarImg3Url(String carImg3Url) {
        this.carImg3Url = carImg3Url;
    }

    public String getCarImg4Url() {
        return carImg4Url;
    }

    public void setCarImg4Url(String carImg4Url) {
        this.carImg4Url = carImg4Url;
    }

    public String getCarImg5Url() {
        return carImg5Url;
    }

    public void setCarImg5Url(String carImg5Url) {
        this.carImg5Url = carImg5Url;
    }

    /**
     * recStat is a Short, so an int literal needs a cast, as in setRecStat((short) 3). Unboxing a
     * null result throws NullPointerException.
     */
    public Short getRecStat() {
        return recStat;
    }

    public void setRecStat(Short recStat) {
        this.recStat = recStat;
    }

    public String getDevChnId() {
        return devChnId;
    }

    public void setDevChnId(String devChnId) {
        this.devChnId = devChnId;
    }

    public Integer getCarImgCount() {
        return carImgCount;
    }

    public void setCarImgCount(Integer carImgCount) {
        this.carImgCount = carImgCount;
    }

    /**
     * saveFlag and dcCleanFlag are Boolean, not boolean, so each has three states. A test such as
     * if (bean.getSaveFlag()) throws NullPointerException when the flag was never set.
     */
    public Boolean getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(Boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    public Boolean getDcCleanFlag() {
        return dcCleanFlag;
    }

    public void setDcCleanFlag(Boolean dcCleanFlag) {
        this.dcCleanFlag = dcCleanFlag;
    }

    public Integer getPicId() {
        return picId;
    }

    public void setPicId(Integer picId) {
        this.picId = picId;
    }

    /**
     * The four plate box edges are independent Integers. Nothing checks that top is at most bottom
     * or left at most right, or that the box lies inside the image.
     */
    public Integer getCarImgPlateTop() {
        return carImgPlateTop;
    }

    public void setCarImgPlateTop(Integer carImgPlateTop) {
        this.carImgPlateTop = carImgPlateTop;
    }

    public Integer getCarImgPlateLeft() {
        return carImgPlateLeft;
    }

    public void setCarImgPlateLeft(Integer carImgPlateLeft) {
        this.carImgPlateLeft = carImgPlateLeft;
    }

    public Integer getCarImgPlateBottom() {
        return carImgPlateBottom;
    }

    public void setCarImgPlateBottom(Integer carImgPlateBottom) {
        this.carImgPlateBottom = carImgPlateBottom;
    }

    public Integer getCarImgPlateRight() {
        return carImgPlateRight;
    }

    public void setCarImgPlateRight(Integer carImgPlateRight) {
        this.carImgPlateRight = carImgPlateRight;
    }

    public Integer getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(Integer carBrand) {
        this.carBrand = carBrand;
    }

    /**
     * The field is isSafetyBelt but the accessors are getSafetyBelt and setSafetyBelt, so bean
     * tools and JSON mappers that work from accessors see the property safetyBelt. Renaming these
     * methods changes that external name.
     */
    public Boolean getSafetyBelt() {
        return isSafetyBelt;
    }

    /**
     * The assignment needs no this. prefix because the parameter name safetyBelt differs from the
     * field isSafetyBelt.
     */
    public void setSafetyBelt(Boolean safetyBelt) {
        isSafetyBelt = safetyBelt;
    }

    /**
     * The same naming applies to isVisor: the accessors expose the property visor.
     */
    public Boolean getVisor() {
        return isVisor;
    }

    public void setVisor(Boolean visor) {
        isVisor = visor;
    }

    public Boolean getBindStat() {
        return bindStat;
    }

    public void setBindStat(Boolean bindStat) {
        this.bindStat = bindStat;
    }

    public String getCarNumPic() {
        return carNumPic;
    }

    public void setCarNumPic(String carNumPic) {
        this.carNumPic = carNumPic;
    }

    public String getCombinedPicUrl() {
        return combinedPicUrl;
    }

    public void setCombinedPicUrl(String combinedPicUrl) {
        this.combinedPicUrl = combinedPicUrl;
    }

    public String getVerifyMemo() {
        return verifyMemo;
    }

    public void setVerifyMemo(String verifyMemo) {
        this.verifyMemo = verifyMemo;
    }

    /**
     * carLength, carWidth and carHeight carry no unit here and are not checked for sign.
     */
    public Integer getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(Integer carWidth) {
        this.carWidth = carWidth;
    }

    public Integer getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(Integer carHeight) {
        this.carHeight = carHeight;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * recType is a separate Integer from recStat and is not checked against it.
     */
    public Integer getRecType() {
        return recType;
    }

    public void setRecType(Integer recType) {
        this.recType = recType;
    }

    public String getPicRecordIdx() {
        return picRecordIdx;
    }

    public void setPicRecordIdx(String picRecordIdx) {
        this.picRecordIdx = picRecordIdx;
    }

    public String getCrossroadId() {
        return crossroadId;
    }

    public void setCrossroadId(String crossroadId) {
        this.crossroadId = crossroadId;
    }

    /**
     * chanCode, recCode, devChnId and serviceCode are separate String identifiers with no format
     * checks and no link to deviceCode or channelSeq.
     */
    public String getChanCode() {
        return chanCode;
    }

    public void setChanCode(String chanCode) {
        this.chanCode = chanCode;
    }

    /**
     * dataSource is a Short like recStat, with the same cast needed for int literals and no range
     * check.
     */
    public Short getDataSource() {
        return dataSource;
    }

    public void setDataSource(Short dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The class assigns no default for createTime, so it stays null until setCreateTime is called.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getRecCode() {
        return recCode;
    }

    public void setRecCode(String recCode) {
        this.recCode = recCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Date getCapDay() {
        return capDay;
    }

    public void setCapDay(Date capDay) {
        this.capDay = capDay;
    }

    public Long getCapDateUtc() {
        return capDateUtc;
    }

    public void setCapDateUtc(Long capDateUtc) {
        this.capDateUtc = capDateUtc;
    }

    /**
     * inVehicleGroup is a plain Integer with no range check; null means it was not set.
     */
    public Integer getInVehicleGroup() {
        return inVehicleGroup;
    }

    public void setInVehicleGroup(Integer inVehicleGroup) {
        this.inVehicleGroup = inVehicleGroup;
    }
}
