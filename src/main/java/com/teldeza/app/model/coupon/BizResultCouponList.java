/*
 * Result wrapper whose payload is one page of coupons held as a BizCouponListPage; toString prints
 * that page together with the inherited code and message fields.
 */
package com.teldeza.app.model.coupon;

import com.teldeza.app.model.BizResults;

public class BizResultCouponList extends  BizResults {

    private BizCouponListPage returnObject;

    public BizCouponListPage getReturnObject() {

        return returnObject;
    }

    public void setReturnObject(BizCouponListPage returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultProductList [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }
}
