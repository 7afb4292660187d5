/*
 * Outcome of a request: a status code plus either a result object or an error message.
 */
package com.syvezo.common.utils;

public interface ResultCallback {
    void onSuccess(int statusCode, Object obj);

    void onFailure(int statusCode, String errorMsg);
}
