/*
 * Carries an int answer in returnObject next to the code and message fields inherited from
 * BizResults, so one object reports both status and value.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

public class BizResultInteger extends BizResults {

    /**
     * Defaults to 0 when never set.
     */
    private int returnObject;

    public int getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(int returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultUser [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }

}
