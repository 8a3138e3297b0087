/*
 * Adds the Store rows to the inherited paging fields; getList returns null when no list was set.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

/**
 * One page of stores; pageIndex and pageCount come from BizPageBase.
 */
public class BizStoreListPage extends BizPageBase {

    private List<Store> list;

    public List<Store> getList() {
        return list;
    }
}
