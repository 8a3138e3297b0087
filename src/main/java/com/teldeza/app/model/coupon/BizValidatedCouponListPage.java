/*
 * Holds one page of ValidatedCoupon entries plus a total count, with its paging position taken
 * from the inherited pageIndex and pageCount fields that toString also prints.
 */
package com.teldeza.app.model.coupon;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

public class BizValidatedCouponListPage extends BizPageBase {
    private List<ValidatedCoupon> list;
    /**
     * Set separately from list, and nothing here checks it against list.size().
     */
    private int totalItem;

    public List<ValidatedCoupon> getList() {
        return list;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setList(List<ValidatedCoupon> list) {
        this.list = list;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    @Override
    public String toString() {
        return "BizCouponListPage [list=" + list + ", pageIndex=" + pageIndex + ", pageCount=" + pageCount + ", totalItem=" + totalItem + "]";
    }
}
