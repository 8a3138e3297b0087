/*
 * Result wrapper holding a single ProductOrder as its payload next to the inherited code and
 * message; toString nests the order's own toString output.
 */
package com.teldeza.app.model.order;

import com.teldeza.app.model.BizResults;

public class BizResultOrder extends BizResults {

	private ProductOrder returnObject;

	public ProductOrder getReturnObject() {
		return returnObject;
	}

	public void setReturnObject(ProductOrder returnObject) {
		this.returnObject = returnObject;
	}

	@Override
	public String toString() {
		return "BizResultOrder [returnObject=" + returnObject + ", code="
				+ code + ", message=" + message + "]";
	}

}
