/*
 * Stand-in for the share SDK's UMImage (the SDK is not available): an image resource of the app to
 * share, given to the share intent as its android.resource URI.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Uri uri;

    public UMImage(Context context, int resId) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(Integer.toString(resId)).build();
    }

    public Uri toUri() {
        return uri;
    }
}
