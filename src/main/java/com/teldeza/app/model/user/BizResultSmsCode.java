/*
 * Adds a string returnObject to the code and message inherited from BizResults.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

/**
 * Result of sending an SMS code; returnObject is the token to send back with the typed code.
 */
public class BizResultSmsCode extends BizResults {

    private String returnObject;

    public String getReturnObject() {
        return returnObject;
    }
}
