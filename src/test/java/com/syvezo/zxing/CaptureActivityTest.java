/*
 * Drives the barcode capture screen under Robolectric: helpers grant the camera permission, fire
 * the preview surface's creation so the activity opens its camera, and feed NV21 frames to the
 * camera's preview callback; the tests check which frame's text reaches the contents view, and
 * that a denied permission leaves the camera unopened with an error status.
 */
package com.syvezo.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvezo.AppHost;

import insigma.waybook.shaoxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** The host's part: the user has granted the app the camera (asked once, remembered). */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The host's part: the preview surface comes up. */
    public static Camera showPreview(CaptureActivity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((android.view.SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that registers or removes callbacks does
        // not change the list the loop is walking.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Null when the activity opened no camera, as in the test without the permission.
        return activity.camera;
    }

    /** Hands the camera's preview callback one NV21 frame holding a QR code of text (blank if null). */
    public static void frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // NV21 holds w × h luma bytes followed by w × h / 2 interleaved chroma bytes; 255 luma
        // with 128 chroma is plain white, so a 640 × 480 preview gives 307,200 + 153,600 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules become black luma pixels, centred by the offsets (h - 300)
                        // / 2 and (w - 300) / 2: for 640 × 480 the code starts at row 90, column
                        // 170; the preview must be at least 300 wide and high for the index to
                        // stay in the buffer.
                        nv21[(y + (h - 300) / 2) * w + x + (w - 300) / 2] = 0;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    @Test
    public void barcodeTileDecodesPreviewFramesUntilAHit() throws Exception {
        grantCamera();
        CaptureActivity capture = (CaptureActivity) new AppHost().openTile("barcode");
        Camera camera = showPreview(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        TextView contents = capture.findViewById(R.id.contents_text_view);

        frame(camera, null);
        assertEquals("", contents.getText().toString());
        frame(camera, "http://shaoxing.syvezo.com/?id=42");
        assertEquals("http://shaoxing.syvezo.com/?id=42", contents.getText().toString());
        // After a code has been decoded, later frames leave the shown text as it was.
        frame(camera, "another code");
        assertEquals("http://shaoxing.syvezo.com/?id=42", contents.getText().toString());
    }

    @Test
    public void cameraStaysClosedWithoutPermission() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertNull(showPreview(capture));
        // Without grantCamera the preview opened no camera, and a denied answer to the request
        // keeps it closed and puts the camera error in the status view.
        capture.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(capture.camera);
        assertEquals(capture.getString(R.string.capture_camera_error),
                ((TextView) capture.findViewById(R.id.status_view)).getText().toString());
    }
}
