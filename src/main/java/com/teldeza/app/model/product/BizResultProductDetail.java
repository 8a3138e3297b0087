/*
 * Wraps a single Product as the payload of a BizResults reply, reusing the inherited code and
 * message fields, which toString prints after the product's own text.
 */
package com.teldeza.app.model.product;

import com.teldeza.app.model.BizResults;

public class BizResultProductDetail extends BizResults {
    private Product returnObject;

    public Product getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(Product returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "Product [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
    }
}
