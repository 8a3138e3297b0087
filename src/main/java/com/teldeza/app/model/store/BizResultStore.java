/*
 * Pairs the inherited BizResults code and message with a single Store as its payload, which stays
 * null until set.
 */
package com.teldeza.app.model.store;

import com.teldeza.app.model.BizResults;

public class BizResultStore extends BizResults {

	private Store returnObject;

	public Store getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(Store returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultStore [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
	}

}
