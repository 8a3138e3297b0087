/*
 * Holds the status code and message that every result type inherits. Each subclass adds its own
 * typed returnObject payload.
 */
package com.teldeza.app.model;

/**
 * Base of every server result: {code, message, returnObject}. Code 1000 is success, 1002 login
 * expired.
 */
public class BizResults {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
