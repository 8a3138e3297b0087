/*
 * Carries a LoginResult in returnObject next to the code and message fields inherited from
 * BizResults, so a login call reports status and payload together.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

public class BizResultLogin extends BizResults {

    /**
     * Null until setReturnObject is called.
     */
    private LoginResult returnObject;

    public LoginResult getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(LoginResult returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultUser [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }
}
