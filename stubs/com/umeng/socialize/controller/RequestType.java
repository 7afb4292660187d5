/*
 * Stand-in for the share SDK's request type (the SDK is not available).
 */
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
