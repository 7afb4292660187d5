/*
 * Dialog button handler that queues a download of the installer package through the system
 * DownloadManager. It stores the returned download id in the shared app settings and tells the
 * user the download has started.
 */
package com.syvezo.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.syvezo.common.utils.AppSettings;
import com.syvezo.common.utils.AppUtils;

/**
 * 下载安装包点击监听器。
 */
class DownloadApkClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DownloadApkClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://www.dodopal.com/driver/apk/Dodopal.apk"));
		// The file is saved in the public Downloads directory under the fixed name given here. The
		// notification stays visible both while the download runs and after it completes.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "都都宝");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The package-archive MIME type lets the system treat the finished file as an installable
		// app.
		request.setMimeType("application/vnd.android.package-archive");
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// enqueue returns at once with the id of the queued download, and the system service runs
		// the transfer itself.
		long id = dm.enqueue(request);
		AppSettings.getInstance().setDownloadId(id);
		AppUtils.showToast("开始下载");
	}
}
