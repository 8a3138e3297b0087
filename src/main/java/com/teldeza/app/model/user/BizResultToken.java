/*
 * Carries a TokenBean in returnObject next to the code and message fields inherited from
 * BizResults, so a token call reports status and payload together.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

public class BizResultToken extends BizResults {

    /**
     * Null until setReturnObject is called.
     */
    private TokenBean returnObject;

    public TokenBean getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(TokenBean returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultUser [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }

}
