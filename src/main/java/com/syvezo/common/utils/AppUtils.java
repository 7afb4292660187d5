/*
 * Static helpers built on the application singleton: reflective and manifest lookups, toasts
 * forced onto the main thread, package checks, raw-resource reading, sampled bitmap decoding and a
 * phone number check. The showToast variants go through runOnMainThread, so they may be called
 * from any thread. Several lookups turn a failure into a default value instead of an exception.
 */
package com.syvezo.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvezo.common.WaybookApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AppUtils {

    /**
     * A public static field of a class named at run time, or the default where the class or the
     * field is missing.
     */
    public static Object getStaticFieldValue(String className, String fieldName, Object defaultValue) {
        // Any failure (class not found, field missing or not public, field not static, access
        // denied) yields defaultValue.
        try {
            return Class.forName(className).getField(fieldName).get(null);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * A value of the manifest's application meta-data.
     */
    public static String getMetaData(Context context, String name, String defaultValue) {
        try {
            // Without the GET_META_DATA flag info.metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Non-string values come back as their String.valueOf text, e.g. an integer 5 in the
            // manifest gives "5".
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the default
        }
        // Reached for a missing package, missing meta-data or a missing key.
        return defaultValue;
    }

    public static void showToast(final String message) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WaybookApp.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(WaybookApp.getInstance(), resId);
    }

    /**
     * The posted runnable holds context until it runs on the main thread.
     */
    public static void showToast(final Context context, final int resId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; elsewhere it is posted, so the caller
        // returns before the toast shows.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            WaybookApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String readRawText(int resId) {
        InputStream in = WaybookApp.getInstance().getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop; a return of 0 also ends it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The whole buffer is decoded at once, so UTF-8 characters split across 4096-byte
            // chunks stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read error yields an empty string, the same as an empty resource.
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    /**
     * Decodes an image file scaled down by a power of two so that it stays at least width x height.
     */
    public static Bitmap decodeSampledBitmap(File file, int width, int height) {
        // The first pass with inJustDecodeBounds reads only the size into outWidth and outHeight,
        // no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Doubles while the next halving still meets both bounds; e.g. 4000x3000 for 1000x700:
        // 2000x1500 fits, 1000x750 fits, 500x375 fails, so sampleSize 4 gives 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static boolean isValidPhone(String phone) {
        // Eleven digits starting with 1, e.g. 13812345678 passes; matches tests the whole string,
        // so spaces or a + prefix fail.
        return phone != null && phone.matches("1\\d{10}");
    }
}
