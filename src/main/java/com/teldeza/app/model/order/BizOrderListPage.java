/*
 * Adds the ProductOrder rows to the inherited paging fields; getList returns null when no list was
 * set.
 */
package com.teldeza.app.model.order;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

/**
 * One page of orders; pageIndex and pageCount come from BizPageBase.
 */
public class BizOrderListPage extends BizPageBase {

    private List<ProductOrder> list;

    public List<ProductOrder> getList() {
        return list;
    }
}
