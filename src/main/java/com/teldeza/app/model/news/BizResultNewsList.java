/*
 * Result wrapper whose payload is one BizNewsListPage of news items, returned together with the
 * code and message inherited from BizResults.
 */
package com.teldeza.app.model.news;

import com.teldeza.app.model.BizResults;

public class BizResultNewsList extends BizResults {

	private BizNewsListPage returnObject;

	public BizNewsListPage getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(BizNewsListPage returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultUser [returnObject=" + returnObject + ", code="
				+ code + ", message=" + message + "]";
	}
}
