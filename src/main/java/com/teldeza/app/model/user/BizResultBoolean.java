/*
 * Carries a boolean answer in returnObject next to the code and message fields inherited from
 * BizResults, so one object reports both status and value.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

public class BizResultBoolean extends BizResults {

    /**
     * Defaults to false when never set.
     */
    private boolean returnObject;

    public boolean getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(boolean returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultUser [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }

}
