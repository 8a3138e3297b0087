/*
 * Wraps a BizStoreListPage as the payload of a BizResults reply, keeping the inherited code and
 * message beside it for toString.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.BizResults;

public class BizResultStoreList extends BizResults {

	private BizStoreListPage returnObject;

	public BizStoreListPage getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(BizStoreListPage returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultStoreList [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}

}
