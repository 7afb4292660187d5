/*
 * On a download-complete broadcast, looks up the download whose id is stored in AppSettings and,
 * if it finished successfully, opens its local file with a package-installer view intent.
 */
package com.syvezo.common.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.syvezo.common.utils.AppSettings;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		long downLoadId = AppSettings.getInstance().getDownloadId();
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downLoadId);

		Cursor c = downloadManager.query(query);
		// An empty cursor, e.g. when no download has that id, skips the install, and the cursor is
		// still closed below.
		if (c.moveToFirst()) {
			final int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
			if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

				final String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				installApk(fileUri, context);

			}
		}
		c.close();
	}

	private void installApk(String fileUri, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
