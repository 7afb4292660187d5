/*
 * Barcode scanner screen. The camera opens only when the preview surface exists and the camera
 * permission is held, so onResume, surfaceCreated and the permission result each try openCamera,
 * which returns early when the camera is already open. Frames are pulled one at a time with a
 * one-shot preview callback; a frame that does not decode requests the next one. The decoding flag
 * ends the loop after a success, and onPause and surfaceDestroyed release the camera.
 */
package com.syvezo.zxing;

import java.io.IOException;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import insigma.waybook.shaoxing.R;

/**
 * 扫码界面：打开摄像头，逐帧取预览画面交给 ZXing 解码，解出后调用 {@link #onResultDecoded(Result, Bitmap)}。
 * 摄像头在主线程打开，预览帧也在主线程回调和解码；每次只取一帧，解不出再取下一帧。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Null whenever the camera is closed; openCamera, requestFrame and onDecodeFinished test it.
	 */
	Camera camera;
	private SurfaceView previewView;
	private TextView statusView;
	private boolean hasSurface;
	/**
	 * Starts true and only turns false in onDecodeFinished, so after a result no more frames are
	 * read, even if the camera reopens on resume.
	 */
	private boolean decoding = true;
	/**
	 * Preview size read when the camera opens, needed to interpret the raw frame bytes.
	 */
	private int previewWidth;
	private int previewHeight;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 摄像头的预览帧是横向的：横屏时预览不用旋转，一维条码也能按行解出
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.capture);
		previewView = (SurfaceView) findViewById(R.id.preview_view);
		statusView = (TextView) findViewById(R.id.status_view);
		previewView.getHolder().addCallback(this);
		// Before Android M hasCameraPermission is true, so no request is made there.
		if (!hasCameraPermission()) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission is checked again rather than read from grantResults; openCamera still
		// waits for the surface.
		if (hasCameraPermission()) {
			openCamera();
		} else {
			statusView.setText(R.string.capture_camera_error);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		closeCamera();
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/** 预览需要显示表面和相机权限，两者都有时才打开摄像头。 */
	private void openCamera() {
		if (camera != null || !hasSurface || !hasCameraPermission()) {
			return;
		}
		try {
			camera = Camera.open();
			if (camera != null) {
				camera.setPreviewDisplay(previewView.getHolder());
				Camera.Size size = camera.getParameters().getPreviewSize();
				previewWidth = size.width;
				previewHeight = size.height;
				camera.startPreview();
			}
		} catch (IOException | RuntimeException e) {
			// Any failure during setup releases the camera and leaves it null, so the error text
			// below is shown.
			closeCamera();
		}
		if (camera == null) {
			statusView.setText(R.string.capture_camera_error);
			return;
		}
		requestFrame();
	}

	private void closeCamera() {
		if (camera != null) {
			// The one-shot callback is removed and the preview stopped before release, and the
			// field is nulled so that openCamera can open the camera again.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void requestFrame() {
		if (decoding && camera != null) {
			// One-shot: each call delivers at most one frame, so onPreviewFrame must ask again
			// after a miss.
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		if (!decoding) {
			return;
		}
		// 预览帧为 NV21，前 width*height 个字节即亮度
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight, 0, 0,
				previewWidth, previewHeight, false);
		Result result = null;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧里没有认出条码
		} finally {
			// The reader is reset whether or not decoding succeeded, clearing its state before the
			// next frame.
			reader.reset();
		}
		if (result == null) {
			requestFrame();
			return;
		}
		Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		onResultDecoded(result, barcode);
	}

	/** 解出条码：默认显示条码图像和内容。 */
	public void onResultDecoded(Result result, Bitmap barcode) {
		// Stopping first means no later frame can replace the shown result.
		onDecodeFinished();
		((ImageView) findViewById(R.id.barcode_image_view)).setImageBitmap(barcode);
		((TextView) findViewById(R.id.contents_text_view)).setText(result.getText());
	}

	/** 停止解码，不再取预览帧。 */
	public void onDecodeFinished() {
		decoding = false;
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
		}
	}

}
