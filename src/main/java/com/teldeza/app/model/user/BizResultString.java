/*
 * Has the same shape as BizResultSmsCode: BizResults plus one string returnObject.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

/**
 * Result whose payload is a single string.
 */
public class BizResultString extends BizResults {

    private String returnObject;

    public String getReturnObject() {
        return returnObject;
    }
}
