/*
 * Result wrapper carrying one BizOrderListPage of orders with the inherited code and message;
 * returnObject stays null until setReturnObject is called.
 */
package com.teldeza.app.model.order;

import com.teldeza.app.model.BizResults;

public class BizResultOrderList extends BizResults {

	private BizOrderListPage returnObject;

	public BizOrderListPage getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(BizOrderListPage returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultUser [returnObject=" + returnObject + ", code="
				+ code + ", message=" + message + "]";
	}
}
