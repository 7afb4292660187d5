/*
 * Home screen that builds a tile grid, an advert pager and a left sliding menu, and routes menu
 * and tile actions to other screens. onCreate first sets up the update, feedback and
 * social-sharing services. It then fills gridItems before building MainGridAdapter over it. The
 * menu fragment's listeners call openUserPage, toAboutPage, toFeedbackPage, shareApp and
 * onBackPressed here; the first three also close the menu. Results of started activities come back
 * to onActivityResult, which handles two request codes and then hands every result to the social
 * service's SSO handler.
 */
package com.syvezo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.syvezo.advert.AdvertPagerAdapter;
import com.syvezo.advert.AdvertViewPager;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.activity.AboutUsActivity;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.user.utils.UserRepository;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;

import insigma.waybook.shaoxing.R;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	
	/**
	 * Descriptor passed to UMServiceFactory when the social service is obtained in onCreate.
	 */
	public static final String SOCIAL_APP_ID = "android_waybook";
	private static final String DODOPAL_PACKAGE = "com.dodopal.android.client";
	/**
	 * Name of the bus-payment tile; every other tile is named with a string literal.
	 */
	private static final String BUS_PAYMENT_KEY = "bus_payment";

	/*
	 * 请求类型
	 */
	private static final int REQUEST_LOGIN = 0;
	private static final int REQUEST_TAXI_LOGIN = 1;
	/**
	 * Starts at zero, so the first Back press on the content always shows the exit toast.
	 */
	private long lastBackPressTime;
	/**
	 * Set by loginWithPhone. The dialog there is not cancelable, so it stays up until code
	 * dismisses it.
	 */
	ProgressDialog progressDialog;
	private TextView cityText;
	private AdvertViewPager advertPager;

	/**
	 * Tile list shown by the grid. MainGridAdapter is built over it, so the list order is the
	 * on-screen tile order.
	 */
	public ArrayList<GridItem> gridItems = new ArrayList<>();
	public AdapterView.OnItemClickListener gridClickListener = new MainItemClickListener(this);

	private UMSocialService socialService;
	private MainGridAdapter gridAdapter;
	AppContext cityConfig;
	private UserRepository userManager;

	private SlidingMenu slidingMenu;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		new FeedbackAgent(this).sync();
		
		
		// Sets up the sharing service once per creation, with its SSO handler, app websites and
		// two further share platforms with titles. shareApp later only sets the content and opens
		// the panel.
		socialService = UMServiceFactory.getUMSocialService(SOCIAL_APP_ID,
				RequestType.SOCIAL);
		SocializeConfig config = socialService.getConfig();
		config.setSinaSsoHandler(new SinaSsoHandler());
		socialService
				.setAppWebSite(SHARE_MEDIA.RENREN, "http://www.transit-app.example");
		socialService
				.setAppWebSite(SHARE_MEDIA.QZONE, "http://www.transit-app.example");
		config.supportWXPlatform(this, "YOUR_WECHAT_APP_ID",
				"http://www.transit-app.example").setWXTitle("易行绍兴很不错");
		config.supportWXCirclePlatform(this, "YOUR_WECHAT_APP_ID",
				"http://www.transit-app.example").setCircleTitle("易行绍兴很不错");

		userManager = UserRepository.getInstance();
		cityConfig = AppContext.getInstance();

		// 设置顶部的当前城市
		cityText = (TextView) findViewById(R.id.main_page_city);
		// Read once here; setCityName can replace the label later.
		cityText.setText(cityConfig.getCityName());

		// 设置广告
		int[] advertImages = {
				R.drawable.advert_default_1,
				R.drawable.advert_default_2,
				R.drawable.advert_default_3 };
		// The count argument is the array's length, so count and images stay equal when images are
		// added.
		AdvertPagerAdapter adapter = new AdvertPagerAdapter(this,
				"level-20", advertImages.length, advertImages);
		advertPager = (AdvertViewPager) findViewById(R.id.main_page_advert_pager);
		advertPager.setAdapter(adapter);

		// 设置grid布局
		initGridItems();
		// initGridItems has already run, so the adapter holds every tile when the grid first lays
		// out.
		gridAdapter = new MainGridAdapter(this, R.id.label, gridItems);
		StaggeredGridView mainGridView = (StaggeredGridView) findViewById(R.id.main_page_grid);
		mainGridView.setAdapter(gridAdapter);
		mainGridView.setOnItemClickListener(gridClickListener);

		// 设置滑动菜单
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		// Margin touch mode opens the menu only by dragging from the screen edge.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		// The shadow width and the behind offset are read as dimension resources with these names.
		slidingMenu.setShadowWidthRes(R.dimen.home_menu_shadow_width); // 阴影
																		// 大小
		slidingMenu.setShadowDrawable(R.drawable.home_menu_shadow);// 阴影
																					// 画布
		slidingMenu.setBehindOffsetRes(R.dimen.home_menu_offset);// 离边框
																		// 距离
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.home_menu);
	}

	/**
	 * Appends sixteen tiles, four vertical and twelve horizontal, in grid order. Each call appends
	 * again, so a second call would duplicate every tile.
	 */
	public void initGridItems() {
		gridItems.add(new GridItem("bus", com.syvezo.bus.R.string.bus,
				R.drawable.home_icon_bus, R.color.home_bus_bg,
				GridItemView.GRID_TYPE_VERTICAL));
		gridItems.add(new GridItem("bike", com.syvezo.bus.R.string.bicycle,
				R.drawable.home_icon_bike, R.color.home_bike_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("flight", com.syvezo.bus.R.string.plane,
				R.drawable.home_icon_flight, R.color.home_fight_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("train", com.syvezo.bus.R.string.train,
				R.drawable.home_icon_train, R.color.home_train_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("taxi", com.syvezo.bus.R.string.taxi,
				R.drawable.home_icon_taxi, R.color.home_taxi_bg,
				GridItemView.GRID_TYPE_VERTICAL));
		gridItems.add(new GridItem("traffic", com.syvezo.bus.R.string.traffic,
				R.drawable.home_icon_traffic, R.color.home_traffic_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("barcode", com.syvezo.bus.R.string.barcode,
				R.drawable.home_icon_barcode,
				R.color.home_barcode_bg, GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("kuaidi", com.syvezo.bus.R.string.kuaidi,
				R.drawable.home_icon_kuaidi,
				R.color.home_kuaidi_bg, GridItemView.GRID_TYPE_VERTICAL));
		gridItems.add(new GridItem(BUS_PAYMENT_KEY, com.syvezo.bus.R.string.bus_payment,
				R.drawable.home_icon_bus_payment, R.color.home_charge_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("coach", com.syvezo.bus.R.string.coach,
				R.drawable.home_icon_coach,
				R.color.home_coach_bg, GridItemView.GRID_TYPE_VERTICAL));
		gridItems.add(new GridItem("navigation", com.syvezo.bus.R.string.navigation,
				R.drawable.home_icon_navigation,
				R.color.home_navigate_bg, GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("nearby", com.syvezo.bus.R.string.nearby,
				R.drawable.home_icon_nearby,
				R.color.home_nearby_bg, GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("road", com.syvezo.bus.R.string.road,
				R.drawable.home_icon_road, R.color.home_road_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("park", com.syvezo.bus.R.string.park,
				R.drawable.home_icon_park, R.color.home_park_bg,
				GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("control", com.syvezo.bus.R.string.control,
				R.drawable.home_icon_control,
				R.color.home_control_bg, GridItemView.GRID_TYPE_HORIZONTAL));
		gridItems.add(new GridItem("accident", com.syvezo.bus.R.string.accident,
				R.drawable.home_icon_accident,
				R.color.home_accident_bg, GridItemView.GRID_TYPE_HORIZONTAL));
	}

	public void switchCity(View v) {
		slidingMenu.showSecondaryMenu(true);
	}

	public void openMenu(View view) {
		slidingMenu.showMenu(true);
	}

	public void setCityName(String cityName) {
		cityText.setText(cityName);
	}

	/**
	 * The analytics calls are paired: resume here and pause in onPause.
	 */
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Back first closes an open menu; otherwise two presses within three seconds exit. For
	 * example, with presses at 10000 and 12000 ms, the first shows the toast and stores 10000. The
	 * second sees a gap of 2000, which is not above 3000, so it calls the app's onTerminate and
	 * finishes. A press at 14500 would show the toast again instead, and a gap of exactly 3000
	 * exits.
	 */
	@Override
	public void onBackPressed() {
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else if (System.currentTimeMillis() - lastBackPressTime > 3 * 1000) {
			AppUtils.showToast(R.string.app_exit);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			WaybookApp.getInstance().onTerminate();
			super.onBackPressed();
		}
	}

	/**
	 * A REQUEST_LOGIN result comes from openUserPage: an OK result from UserActivity replaces this
	 * screen with LoginActivity. An OK taxi-login result is read for its phone extra and passed to
	 * loginWithPhone. Every result, whatever its code, is then offered to the social service's SSO
	 * handler for that code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_LOGIN: {
			if (resultCode == RESULT_OK) {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
			break;
		}
		case REQUEST_TAXI_LOGIN: {
			if (resultCode == RESULT_OK) {
				loginWithPhone(data.getStringExtra("phone"));
			}
			break;
		}
		}

		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	final void showDownloadDialog() {
		// Confirm hands off to DownloadApkClickListener; cancel has no listener, so it only closes
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(com.syvezo.bus.R.string.alert).setMessage(R.string.alert_download_dodopal).setPositiveButton(com.syvezo.bus.R.string.confirm, new DownloadApkClickListener(this)).setNegativeButton(com.syvezo.poi.R.string.cancel, null).create().show();
	}

	/**
	 * False when there is no default NFC adapter or when NFC is switched off.
	 */
	@SuppressLint("NewApi")
	final boolean isNfcEnabled() {
		NfcManager nfcManager = (NfcManager) getSystemService(Context.NFC_SERVICE);
		NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			return true;
		}
		return false;
	}

	final void showTaxiCallDialog() {
		// Same pattern as showDownloadDialog, with TaxiCallClickListener run on confirm.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(com.syvezo.bus.R.string.alert).setMessage(R.string.alert_taxi_call).setPositiveButton(com.syvezo.bus.R.string.confirm, new TaxiCallClickListener(this)).setNegativeButton(com.syvezo.poi.R.string.cancel, null).create().show();
	}

	final void showNotSupportedToast() {
		AppUtils.showToast(this, com.syvezo.bus.R.string.not_supported);
	}

	private void loginWithPhone(String phoneNumber) {
		progressDialog = ProgressDialog.show(this,
				null, getString(com.syvezo.bus.R.string.progress_authing_taxi_user), false,
				false);
		userManager.authTaxiUser(phoneNumber, new DismissDialogCallback(this));
	}

	/**
	 * Started for a result so onActivityResult can act on REQUEST_LOGIN; the menu is closed so the
	 * content shows on return.
	 */
	public void openUserPage() {
		startActivityForResult(new Intent(this, UserActivity.class),
				REQUEST_LOGIN);

		slidingMenu.showContent();
	}

	public void toAboutPage() {
		startActivity(new Intent(this, AboutUsActivity.class));

		slidingMenu.showContent();
	}

	public void toFeedbackPage() {
		// As in toAboutPage, the menu closes after the screen is launched.
		new FeedbackAgent(this).startFeedbackActivity();

		slidingMenu.showContent();
	}

	public void shareApp() {
		// The share text and image are set on every call before the share panel opens.
		socialService.setShareContent(getString(R.string.app_share_content));
		socialService.setShareMedia(new UMImage(this,
				R.drawable.home_share_image)); // 添加图片
		socialService.openShare(this, false);
	}
}
