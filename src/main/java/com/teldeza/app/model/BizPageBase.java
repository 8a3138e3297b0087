/*
 * Holds the paging counters that every list page type inherits. Callers keep loading while
 * pageIndex is below pageCount; for example, page 2 of 3 allows one more page.
 */
package com.teldeza.app.model;

import java.io.Serializable;

/**
 * Base of one page of a list: the page number (from 1) and the number of pages.
 */
public class BizPageBase implements Serializable {

    protected int pageIndex;
    protected int pageCount;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }
}
