/*
 * Adds only the News rows to the inherited paging fields; getList returns null when no list was
 * set.
 */
package com.teldeza.app.model.news;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

/**
 * One page of news; pageIndex and pageCount come from BizPageBase.
 */
public class BizNewsListPage extends BizPageBase {

    private List<News> list;

    public List<News> getList() {
        return list;
    }
}
