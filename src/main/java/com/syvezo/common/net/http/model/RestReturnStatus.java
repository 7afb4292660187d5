/*
 * Read-only status code and message; the class itself never assigns either field, so both keep 0
 * and null unless set from outside.
 */
package com.syvezo.common.net.http.model;

public class RestReturnStatus {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
