/*
 * Wraps one BizCommentListPage as a BizResults payload beside the inherited code and message, and
 * toString prints all three.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.BizResults;

public class BizResultCommentList extends BizResults {

	private BizCommentListPage returnObject;

	public BizCommentListPage getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(BizCommentListPage returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultCommentList [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}

}
