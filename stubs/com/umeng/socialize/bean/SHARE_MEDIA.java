/*
 * Stand-in for the share SDK's list of share targets (the SDK is not available): the ones the app
 * names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    RENREN, QZONE
}
