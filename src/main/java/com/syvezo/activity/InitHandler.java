/*
 * Runs on the main thread the messages posted by InitActivity's worker. Two of them only change
 * the splash text. The load message opens LoginActivity when no user is logged in, and
 * MainActivity otherwise.
 */
package com.syvezo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syvezo.bus.R;
import com.syvezo.user.activity.LoginActivity;

/**
 * Created in an InitActivity field, so it belongs to the main thread's looper.
 */
class InitHandler extends Handler {
	final InitActivity activity;

	InitHandler(InitActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Class<?> targetClass = MainActivity.class;
		switch (msg.what) {
		case InitActivity.MSG_LOAD_MAIN:// 判断当前用户是否已经登陆处理
			if (!activity.userManager.isLoggedIn()) {
				targetClass = LoginActivity.class;
			}
			activity.startActivity(new Intent(activity.getApplication(), targetClass));
			// Finishing removes the splash from the back stack, so Back on the next screen does
			// not return here.
			activity.finish();
			break;
		case InitActivity.MSG_UPDATE_SERVER: // 更新服务器
			activity.logoMessage.setText(R.string.update_local_server);
			break;
		case InitActivity.MSG_AUTO_LOGIN: // 自动登陆
			activity.logoMessage.setText(R.string.user_auto_login);
			break;
		}
	}
}
