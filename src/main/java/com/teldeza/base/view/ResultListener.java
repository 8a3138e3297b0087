/*
 * Reports a finished operation either as a value with a message or as an error code with a
 * message.
 */
package com.teldeza.base.view;

public interface ResultListener {
    void onSuccess(int value, String message);

    void onError(int code, String message);
}
