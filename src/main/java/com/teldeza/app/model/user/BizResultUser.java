/*
 * Carries a User in returnObject next to the code and message fields inherited from BizResults, so
 * a user call reports status and payload together.
 */
package com.teldeza.app.model.user;

import com.teldeza.app.model.BizResults;

public class BizResultUser extends BizResults {

    /**
     * Null until setReturnObject is called.
     */
    private User returnObject;

    public User getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(User returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public String toString() {
        return "BizResultUser [returnObject=" + returnObject + ", code="
                + code + ", message=" + message + "]";
    }

}
