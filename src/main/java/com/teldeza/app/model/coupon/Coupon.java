/*
 * Serializable data holder for one coupon instance: identifiers, display names, an owner status
 * code, two prices and a validity window. Every field is read and written through plain accessors
 * with no checks, so any value, including null strings or prices, is stored exactly as given.
 * toString renders each field as a quoted name=value pair.
 */
package com.teldeza.app.model.coupon;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or renaming fields changes it for serialized copies.
 */
public class Coupon implements Serializable {

    private String id;//优惠券实例id

    private String number;//优惠券号码

    private String typeName;//优惠券类型

    private String couponName;//优惠券名称

    private String brandName;//优惠券商铺名称

    /**
     * Any int is accepted and this class gives its values no meaning; it is 0 when never set.
     */
    private int status;//拥有优惠券状态

    /**
     * BigDecimal keeps decimal amounts exact; both prices stay null until set, and nothing here
     * relates salesPrice to srp.
     */
    private BigDecimal srp;//优惠券价格

    private BigDecimal salesPrice;//优惠券的优惠价格

    private String description;//优惠券描述

    private String purchaseNotes;//优惠券购买须知

    /**
     * Start and end are raw long values that stay 0 when unset; nothing checks that the start
     * comes before the end.
     */
    private long effectiveStartDate;//优惠券生效时间

    private long effectiveEndDate;//优惠券失效时间

    private long createDate;//创建时间


    public String getBrandName() {
        return brandName;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public BigDecimal getSrp() {
        return srp;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffectiveEndDate(long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSrp(BigDecimal srp) {
        this.srp = srp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes whatever its type, so a price of new
        // BigDecimal("9.90") prints as srp='9.90' and an unset string prints as 'null'.
        return "OrderDetail{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", typeName='" + typeName + '\'' +
                ", couponName='" + couponName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", status='" + status + '\'' +
                ", srp='" + srp + '\'' +
                ", salesPrice='" + salesPrice + '\'' +
                ", description='" + description + '\'' +
                ", purchaseNotes='" + purchaseNotes + '\'' +
                ", status='" + status + '\'' +
                ", effectiveStartDate='" + effectiveStartDate + '\'' +
                ", effectiveEndDate='" + effectiveEndDate + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
