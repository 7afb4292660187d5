/*
 * A generic envelope for a REST reply: a status plus a result of type T.
 */
package com.syvezo.common.net.http.model;

public class BaseRestResponse<T> {
    private RestReturnStatus status;
    private T result;

    public RestReturnStatus getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
