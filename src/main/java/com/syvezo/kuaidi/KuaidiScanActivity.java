/*
 * Capture screen that, once a code is decoded, parses it into display text. It strips carriage
 * returns and returns the text as the "result" extra with RESULT_OK before closing.
 */
package com.syvezo.kuaidi;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.syvezo.zxing.CaptureActivity;

public class KuaidiScanActivity extends CaptureActivity {

	@Override
	public void onResultDecoded(Result result, Bitmap barcode) {
		ParsedResult parsedResult = ResultParser.parseResult(result);

		onDecodeFinished();
		Intent intent = new Intent();
		// Carriage returns are dropped so a CRLF break reaches the caller as a bare \n, which the
		// caller then escapes.
		intent.putExtra("result", parsedResult.getDisplayResult().replace("\r", ""));
		setResult(RESULT_OK, intent);
		finish();
	}

}
