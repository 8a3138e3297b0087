/*
 * Describes a coupon attached to a product, with two text fields and a validity window stored as
 * two long values that each default to zero until set; Product holds one of these in its
 * couponInfo field.
 */
package com.teldeza.app.model.product;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    private String limitation;
    private String typeName;
    /**
     * No check ties the start to the end, so a start later than the end is stored exactly as
     * given.
     */
    private long effectiveStartDate;
    private long effectiveEndDate;

    public long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getLimitation() {
        return limitation;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setEffectiveEndDate(long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Numbers are quoted like strings in this output, so a start of 5 prints as
        // effectiveStartDate='5'.
        return "CouponInfo{" +
                "limitation='" + limitation + '\'' +
                ", typeName='" + typeName + '\'' +
                ", effectiveStartDate='" + effectiveStartDate + '\'' +
                ", effectiveEndDate='" + effectiveEndDate + '\'' +
                '}';
    }
}
