/*
 * Robolectric tests of the home screen, each starting from a MainActivity that AppHost launched
 * for a logged-in user. Tiles are tapped through tap, which finds a tile's position by its key in
 * gridItems and clicks that grid position. started then reads the intent the app tried to launch,
 * and confirm checks and accepts the latest alert dialog. Every tap, confirm and broadcast is
 * followed by idling the main looper, so posted work runs before the asserts.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.syvezo.AppHost;
import com.syvezo.advert.AdvertViewPager;
import com.syvezo.common.activity.AboutUsActivity;
import com.syvezo.common.model.Region;
import com.syvezo.common.utils.AppSettings;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.UserActivity;

import insigma.waybook.shaoxing.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Package name of the bus payment app; busPaymentWithTheAppNeedsNfc registers a package with
     * this name so the app finds it installed.
     */
    private static final String DODOPAL = "com.dodopal.android.client";
    private Application app;
    private MainActivity main;

    @Before
    public void launch() {
        // launchLoggedIn returns the current activity, cast here because the tests use home screen
        // members such as gridItems.
        main = (MainActivity) new AppHost().launchLoggedIn();
        app = RuntimeEnvironment.getApplication();
    }

    private void tap(String key) {
        StaggeredGridView grid = main.findViewById(R.id.main_page_grid);
        // Positions follow gridItems order, so the index found here is the adapter position passed
        // to performItemClick; an unknown key fails the test instead of silently tapping nothing.
        for (int i = 0; i < main.gridItems.size(); i++) {
            if (main.gridItems.get(i).name.equals(key)) {
                grid.performItemClick(null, i, i);
                // The click may post work to the main looper; idling runs it so toasts, dialogs
                // and started intents exist before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tile " + key);
    }

    /** The next activity that the app started, taken before AppHost would start it. */
    private Intent started() {
        // Returns null when nothing was started, which the negative tests assert; each call takes
        // one intent off the queue, so successive taps each read their own.
        return shadowOf(app).getNextStartedActivity();
    }

    private void confirm(int message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The resource id is compared as resolved text, so a dialog with another message fails
        // before its positive button is pressed.
        assertEquals(main.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCityAdvertsAndSixteenShapedTiles() {
        assertEquals("绍兴", ((TextView) main.findViewById(R.id.main_page_city)).getText().toString());
        assertEquals(3, ((AdvertViewPager) main.findViewById(R.id.main_page_advert_pager)).getPageCount());
        StaggeredGridView grid = main.findViewById(R.id.main_page_grid);
        assertEquals(16, grid.getAdapter().getCount());
        int spacing = main.getResources().getDimensionPixelSize(R.dimen.home_grid_spacing);
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        View bus = grid.getAdapter().getView(0, null, grid);
        View bike = grid.getAdapter().getView(1, null, grid);
        assertEquals("公交", ((TextView) bus.findViewById(R.id.label)).getText().toString());
        // With a 300 pixel column the first tile (bus) measures as a full 300 square, while the
        // second measures half of 300 less the grid spacing: for a spacing of 10, (300 - 10) / 2 =
        // 145, so two small tiles plus one spacing fill the height of the large one.
        bus.measure(exactly300, View.MeasureSpec.UNSPECIFIED);
        bike.measure(exactly300, View.MeasureSpec.UNSPECIFIED);
        assertEquals(300, bus.getMeasuredHeight());
        assertEquals((300 - spacing) / 2, bike.getMeasuredHeight());
    }

    @Test
    public void tileOfAFunctionTheCityLacksShowsToast() {
        RuntimeExceptionDao<Region, Integer> dao = DatabaseHelper.getInstance().getRuntimeExceptionDao(Region.class);
        // The region row with id 330600 lists the functions its tiles may open; limiting it to bus
        // makes the bike tile unsupported, so the tap only toasts not_supported and starts
        // nothing.
        Region region = dao.queryForId(330600);
        region.setFunctions("bus");
        dao.update(region);
        tap("bike");
        assertEquals(main.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void eachFeatureTileOpensItsScreen() {
        // Pairs of tile key and activity class name relative to com.syvezo; the key is passed as
        // the assertion message, so a failure names the tile.
        String[][] screens = {{"bus", "bus.activity.BusActivity"}, {"bike", "bicycle.activity.BicycleActivity"},
                {"flight", "flight.FlightActivity"}, {"train", "train.TrainActivity"}, {"traffic", "traffic.TrafficActivity"},
                {"barcode", "zxing.CaptureActivity"}, {"kuaidi", "kuaidi.KuaidiQueryActivity"}, {"coach", "coach.CoachQueryActivity"},
                {"navigation", "poi.DrivingNaviActivity"}, {"nearby", "poi.PoiSearchNearbyActivity"}, {"road", "road.RoadActivity"},
                {"park", "park.ParkActivity"}, {"control", "control.ControlActivity"}, {"accident", "accident.AccidentActivity"}};
        for (String[] screen : screens) {
            tap(screen[0]);
            assertEquals(screen[0], "com.syvezo." + screen[1], started().getComponent().getClassName());
        }
    }

    @Test
    public void taxiTileAsksThenDialsTheTaxiLine() {
        tap("taxi");
        // The call intent is only started after the dialog's positive button, so it is read after
        // confirm.
        confirm(R.string.alert_taxi_call);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.taxi_call_number), call.getDataString());
    }

    @Test
    public void busPaymentWithoutTheAppDownloadsAndInstallsIt() {
        tap("bus_payment");
        confirm(R.string.alert_download_dodopal);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // The download id that the app saved in AppSettings is the key to its queued request in
        // the shadow DownloadManager.
        DownloadManager.Request request = shadowOf(downloads).getRequest(AppSettings.getInstance().getDownloadId());
        assertEquals("https://www.dodopal.com/driver/apk/Dodopal.apk", shadowOf(request).getUri().toString());

        // Marking the request successful and broadcasting download complete lets the app's
        // receiver see a finished download and start the package installer view.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void busPaymentWithTheAppNeedsNfc() {
        // The payment app is registered as installed with a launcher activity, so a MAIN and
        // LAUNCHER intent for its package resolves to that component.
        PackageInfo info = new PackageInfo();
        info.packageName = DODOPAL;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = DODOPAL;
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).installPackage(info);
        ComponentName launcher = new ComponentName(DODOPAL, DODOPAL + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
        // The NFC system feature is turned on so NfcAdapter.getDefaultAdapter returns an adapter
        // whose enabled state the test can switch.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(app);

        // With NFC off the tap only toasts nfc_not_support; with it on, the same tap starts the
        // payment app's launcher activity.
        shadowOf(nfc).setEnabled(false);
        tap("bus_payment");
        assertEquals(main.getString(R.string.nfc_not_support), ShadowToast.getTextOfLatestToast());
        assertNull(started());

        shadowOf(nfc).setEnabled(true);
        tap("bus_payment");
        assertEquals(launcher, started().getComponent());
    }

    @Test
    public void menuShowsTheUserAndOpensTheUserPage() {
        // zhangsan is the user that launchLoggedIn signs in.
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.username)).getText().toString());
        main.findViewById(R.id.user_img).performClick();
        assertEquals(UserActivity.class.getName(), started().getComponent().getClassName());
        // The user page is started for a result; this reads the for-result record of that start,
        // whose request code 0 is what the returned result is matched against.
        ShadowActivity.IntentForResult userPage = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(0, userPage.requestCode);

        // the user page ends with RESULT_OK after a logout: back to the login screen
        shadowOf(main).receiveResult(userPage.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from the user page sends the home screen to the login screen and finishes
        // it.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuOpensAboutFeedbackAndShare() {
        main.findViewById(R.id.about).performClick();
        assertEquals(AboutUsActivity.class.getName(), started().getComponent().getClassName());

        main.findViewById(R.id.feedback).performClick();
        // Feedback starts a SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, started().getAction());

        main.findViewById(R.id.share).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its SEND intent in a chooser; the inner intent carries the share text and a
        // stream extra, whose presence alone is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.app_share_content), send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuOpensAndClosesByItsButtonAndByBack() {
        // The SlidingMenu is the first child of the content frame.
        SlidingMenu menu = (SlidingMenu) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        main.findViewById(R.id.main_page_menu_btn).performClick();
        assertTrue(menu.isMenuShowing());
        main.findViewById(R.id.menu_close).performClick();
        assertFalse(menu.isMenuShowing());

        main.findViewById(R.id.main_page_menu_btn).performClick();
        // Back while the menu shows closes the menu instead of finishing the activity.
        main.onBackPressed();
        assertFalse(menu.isMenuShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void secondBackWithinThreeSecondsExits() {
        // The first back only toasts app_exit; the second call follows at once, well within the
        // three seconds in the test name, and finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
