/*
 * Adds a list of StoreComment objects to the inherited pageIndex and pageCount paging fields,
 * forming one page of comments.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.BizPageBase;

import java.util.List;

public class BizCommentListPage extends BizPageBase {
	private List<StoreComment> list;

	public List<StoreComment> getList() {
		return list;
	}

	public void setList(List<StoreComment> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "BizCommentListPage [list=" + list + ", pageIndex=" + pageIndex + ", pageCount=" + pageCount + "]";
	}

}
