/*
 * Stand-in for the share SDK's single-sign-on handler (the SDK is not available). A handler owns one
 * request code; without the SDK no sign-on is ever started, so a result that reaches it has nothing
 * to finish.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    /** The activity request code that this handler's sign-on uses. */
    public abstract int getRequestCode();

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
