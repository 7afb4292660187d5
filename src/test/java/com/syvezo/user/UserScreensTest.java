/*
 * Drives the login, user and account screens through AppHost against the stub server, and checks
 * what they leave in the UserRepository and AppSettings singletons. These singletons outlive a
 * test, so each test starts signed out with no saved credentials and auto-login off. Login covers
 * field errors, a wrong password and a sign-in that saves the credentials. The account test
 * changes the email and confirms it with a fresh login, and logout clears the session and returns
 * the home screen to login.
 */
package com.syvezo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.syvezo.AppHost;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.utils.AppSettings;
import com.syvezo.common.utils.ResultCallback;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.UserAccountActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.user.utils.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login screen, user page and account screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void signedOut() {
        UserRepository.getInstance().logout();
        settings.setAutoLogin(false);
        settings.setUsername(null);
        settings.setPassword(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the field's error, or null while none is set, so a non-null check can serve as a
     * wait condition.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordThenOpensMainAndKeepsCredentials() {
        AppHost host = new AppHost();
        // With nothing saved and auto-login off, the app opens on the login screen.
        Activity login = host.launch();
        assertEquals(LoginActivity.class, login.getClass());

        // Empty fields are refused without a wait, and the username field carries the
        // required-field error.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.error_field_required), error(login, R.id.username).toString());

        type(login, R.id.username, "zhangsan");
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        // The server rejects the wrong password, so the password error appears only after its
        // reply, and nothing is saved.
        host.runUntil(() -> error(login, R.id.password) != null, 5000);
        assertEquals("密码错误", error(login, R.id.password).toString());
        assertFalse(UserRepository.getInstance().isLoggedIn());
        assertEquals(null, settings.getUsername());

        type(login, R.id.password, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The correct password leads on to the main screen, and the credentials are then saved
        // with auto-login on.
        assertEquals(MainActivity.class, host.runUntil(() -> host.current() != login, 5000).getClass());
        assertEquals("zhangsan", settings.getUsername());
        assertEquals("123456", settings.getPassword());
        assertTrue(settings.isAutoLogin());
    }

    /** Opens the user page from the home screen as its menu does. */
    private static Activity openUserPage(AppHost host, MainActivity main) {
        main.openUserPage();
        host.step();
        return host.current();
    }

    @Test
    public void accountSavesAChangedEmailAndToastsWhenNothingChanged() throws Exception {
        AppHost host = new AppHost();
        Activity user = openUserPage(host, (MainActivity) host.launchLoggedIn());
        assertEquals(UserActivity.class, user.getClass());
        user.findViewById(R.id.user_account_btn).performClick();
        host.step();
        Activity account = host.current();
        assertEquals(UserAccountActivity.class, account.getClass());

        // The nanoTime suffix makes the email differ from what the server holds, so confirming
        // counts as a change.
        String email = "zhangsan" + System.nanoTime() + "@example.com";
        type(account, R.id.email, email);
        account.findViewById(R.id.user_account_confirm_btn).performClick();
        // The account screen finishes once the save goes through.
        host.runUntil(account::isFinishing, 5000);
        assertTrue(account.isFinishing());

        // the server keeps it: a new login answers with the new email
        final String[] stored = new String[1];
        // Logs in again on a separate thread and joins it before reading stored. A failure stores
        // the server's message, which then fails the comparison.
        Thread thread = new Thread(() -> UserRepository.getInstance().login("zhangsan", "123456", new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                stored[0] = UserRepository.getInstance().getUser().getEmail();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                stored[0] = errorMsg;
            }
        }));
        thread.start();
        thread.join();
        assertEquals(email, stored[0]);

        // The new account screen starts with the saved email, so confirming without edits shows
        // the not-changed toast and the screen stays open.
        Activity again = host.start(new Intent(user, UserAccountActivity.class));
        again.findViewById(R.id.user_account_confirm_btn).performClick();
        assertEquals(again.getString(R.string.toast_user_info_not_change), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void logoutReturnsOkAndHomeScreenGivesWayToLogin() {
        AppHost host = new AppHost();
        MainActivity main = (MainActivity) host.launchLoggedIn();
        Activity user = openUserPage(host, main);
        user.findViewById(R.id.logout_btn).performClick();
        // Logout asks for confirmation first; the positive button is what signs out.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.step();
        assertTrue(user.isFinishing());
        // The user page finishes with RESULT_OK after signing out and turning auto-login off.
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        assertFalse(UserRepository.getInstance().isLoggedIn());
        assertFalse(settings.isAutoLogin());

        // Delivering that result to the main activity by hand makes it open login in its place.
        shadowOf(main).receiveResult(new Intent(main, UserActivity.class), Activity.RESULT_OK, null);
        host.step();
        assertEquals(LoginActivity.class, host.current().getClass());
    }
}
