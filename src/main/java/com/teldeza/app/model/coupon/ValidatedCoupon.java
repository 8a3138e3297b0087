/*
 * Lightweight serializable record of a coupon that has passed validation. It keeps only the coupon
 * number, its name and the creation time, and it is the element type that
 * BizValidatedCouponListPage lists.
 */
package com.teldeza.app.model.coupon;

import java.io.Serializable;

public class ValidatedCoupon implements Serializable {
    private String number;//优惠券号码

    private String couponName;//优惠券名称

    /**
     * Raw long value with no unit enforced here; it stays 0 when setCreateDate is never called.
     */
    private long createDate;//创建时间

    public String getCouponName() {
        return couponName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getNumber() {
        return number;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "OrderDetail{" +
                ", number='" + number + '\'' +
                ", couponName='" + couponName + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
