/*
 * Pairs an inherited BizResults code and message with a BizProductListPage payload; returnObject
 * stays null until set, and toString then prints it as null.
 */
package com.teldeza.app.model.product;

import com.teldeza.app.model.BizResults;

public class BizResultProductList extends BizResults {

    private BizProductListPage returnObject;

    public BizProductListPage getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(BizProductListPage returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultProductList [returnObject=" + returnObject + ", code=" + code + ", message=" + message + "]";
    }

}
