/*
 * Carries one point-of-sale receipt tied to a device channel: who cashed it, when it happened, and
 * the quantity, amount, paid, change, discount and refund figures. It is a serializable JavaBean
 * in which every field has one getter and one setter that store and return the value unchanged.
 * There is no validation, no default and no derived field, so any combination of values, including
 * all nulls, is accepted.
 */
package com.velvara.upgrade.bean;

import java.io.Serializable;
import java.util.Date;

public class PosReceiptBean implements Serializable {

    /**
     * Stream version id for Java serialization; readers of older serialized receipts need the same
     * value to load them.
     */
    private static final long serialVersionUID = -8993791481760116338L;

    // ID
    private Long id;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备单元号
     */
    private Integer unitSeq;

    /**
     * 设备通道号
     */
    private Integer channelSeq;

    /**
     * 设备通道名称
     */
    private String channelName;

    /**
     * POS 消费时间
     */
    private Date posTime;

    /**
     * POS 消费时间，UTC
     */
    private Long posTimeUtc;

    /**
     * 业务流水号
     */
    private String receiptCode;

    /**
     * 排队号码
     */
    private String queueNumber;

    /**
     * 收据打印时间
     */
    private Date receiptTime;

    /**
     * 收银员名称
     */
    private String receiptCashier;

    /**
     * 收银员号码
     */
    private String receiptInventory;

    /**
     * 商品数量
     */
    private Double receiptQuantity;

    /**
     * 商品金额
     */
    private Double receiptAmount;

    /**
     * 商品实付金额
     */
    private Double receiptPaid;

    /**
     * 商品找回金钱
     */
    private Double receiptChange;

    /**
     * rfu
     */
    private String memo;

    /**
     * 状态位
     */
    private Integer stat;

    /**
     * Stored as a String, unlike the Integer channelSeq, and nothing ties the two together; each
     * is set independently.
     */
    private String channelId;

    /**
     * 折扣（减免）
     */
    private Double discount;

    /**
     * 退款
     */
    private Double refund;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * getPosTime returns the very Date instance passed to setPosTime, since neither side copies
     * it, so changing that Date later also changes this receipt's time.
     */
    public Date getPosTime() {
        return posTime;
    }

    public void setPosTime(Date posTime) {
        this.posTime = posTime;
    }

    /**
     * posTimeUtc is a separate Long that setPosTime does not update, so a reader sees whatever the
     * writer last stored in that particular field.
     */
    public Long getPosTimeUtc() {
        return posTimeUtc;
    }

    public void setPosTimeUtc(Long posTimeUtc) {
        this.posTimeUtc = posTimeUtc;
    }

    public String getReceiptCode() {
        return receiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }

    public String getQueueNumber() {
        return queueNumber;
    }

    public void setQueueNumber(String queueNumber) {
        this.queueNumber = queueNumber;
    }

    public Date getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(Date receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getReceiptCashier() {
        return receiptCashier;
    }

    public void setReceiptCashier(String receiptCashier) {
        this.receiptCashier = receiptCashier;
    }

    public String getReceiptInventory() {
        return receiptInventory;
    }

    public void setReceiptInventory(String receiptInventory) {
        this.receiptInventory = receiptInventory;
    }

    public Double getReceiptQuantity() {
        return receiptQuantity;
    }

    public void setReceiptQuantity(Double receiptQuantity) {
        this.receiptQuantity = receiptQuantity;
    }

    /**
     * Money fields are Double, so sums built from them carry binary rounding; for example 0.1 +
     * 0.2 gives 0.30000000000000004. Compare or total them with rounding to the needed scale.
     */
    public Double getReceiptAmount() {
        return receiptAmount;
    }

    public void setReceiptAmount(Double receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Double getReceiptPaid() {
        return receiptPaid;
    }

    public void setReceiptPaid(Double receiptPaid) {
        this.receiptPaid = receiptPaid;
    }

    /**
     * No relation among the amount, paid, change, discount and refund fields is enforced or
     * computed; each setter stores its own value alone.
     */
    public Double getReceiptChange() {
        return receiptChange;
    }

    public void setReceiptChange(Double receiptChange) {
        this.receiptChange = receiptChange;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * stat is a boxed Integer whose values have no meaning defined here. Null means it was never
     * set, and unboxing that null throws NullPointerException.
     */
    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * refund, like discount, is null until set, so code that adds it to other figures must handle
     * null before unboxing.
     */
    public Double getRefund() {
        return refund;
    }

    public void setRefund(Double refund) {
        this.refund = refund;
    }
}
