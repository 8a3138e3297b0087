/*
 * Adds the coupon rows and a totalItem count to the paging fields. CouponCallback pages with
 * pageIndex and pageCount and does not read totalItem.
 */
package com.teldeza.app.model.coupon;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

/**
 * One page of coupons; pageIndex and pageCount come from BizPageBase.
 */
public class BizCouponListPage extends BizPageBase {

    private List<Coupon> list;
    private int totalItem;

    public List<Coupon> getList() {
        return list;
    }

    public int getTotalItem() {
        return totalItem;
    }
}
