/*
 * Adds the Product rows to the inherited paging fields; getList returns null when no list was set.
 */
package com.teldeza.app.model.product;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

/**
 * One page of products; pageIndex and pageCount come from BizPageBase.
 */
public class BizProductListPage extends BizPageBase {

    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
