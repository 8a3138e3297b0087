/*
 * Wraps a single Coupon as the payload of a business result, next to the code and message fields
 * inherited from BizResults, and toString prints all three together.
 */
package com.teldeza.app.model.coupon;

import com.teldeza.app.model.BizResults;

public class BizResultCoupon extends BizResults {

    private Coupon returnObject;

    public Coupon getReturnObject() {

        return returnObject;
    }

    public void setReturnObject(Coupon returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultCoupon [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }
}
