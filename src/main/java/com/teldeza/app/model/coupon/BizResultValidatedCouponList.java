/*
 * Result wrapper carrying one BizValidatedCouponListPage of validated coupons alongside the
 * inherited code and message; returnObject stays null until setReturnObject is called.
 */
package com.teldeza.app.model.coupon;

import com.teldeza.app.model.BizResults;

public class BizResultValidatedCouponList extends  BizResults {

    private BizValidatedCouponListPage returnObject;

    public BizValidatedCouponListPage getReturnObject() {

        return returnObject;
    }

    public void setReturnObject(BizValidatedCouponListPage returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultProductList [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }
}
