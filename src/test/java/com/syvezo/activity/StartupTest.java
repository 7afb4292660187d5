/*
 * Robolectric tests of the splash sequence: each starts signed out, launches the app through
 * AppHost, and checks where it lands, whether the token service holds a valid token, and how the
 * token endpoint answers signed requests. requestToken posts a TokenRequest from a plain thread
 * and joins it, turning the handler callback into a returned string.
 */
package com.syvezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syvezo.AppHost;
import com.syvezo.auth.AuthUtil;
import com.syvezo.common.net.http.RestClient;
import com.syvezo.common.net.http.RestResponseHandler;
import com.syvezo.common.net.http.model.TokenRequest;
import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.service.RestTokenService;
import com.syvezo.common.utils.AppContext;
import com.syvezo.common.utils.AppSettings;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.utils.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;

/** The splash: region config, token, automatic login, then the login screen or the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The token endpoint URL as RestClient builds it for this host; tokenServerChecksTheSignature
     * asserts it uses https.
     */
    private static final String TOKEN_URL = RestClient.buildUrl("www.transitapp.example", "token");

    @Before
    public void signedOut() {
        // Clears the login and saved credentials before each test, so only launchLoggedIn brings
        // in the automatic login.
        UserRepository.getInstance().logout();
        AppSettings.getInstance().setAutoLogin(false);
        AppSettings.getInstance().setUsername(null);
        AppSettings.getInstance().setPassword(null);
    }

    @Test
    public void withoutSavedCredentialsSplashOpensLoginWithAValidToken() {
        AppHost host = new AppHost();
        assertEquals(LoginActivity.class, host.launch().getClass());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestTokenService.class);
        // The token service named by this intent holds a valid token although nobody logged in.
        assertTrue(((RestTokenService) host.service(intent).get()).isTokenValid());
    }

    @Test
    public void savedCredentialsLogInAndOpenMain() {
        Activity next = new AppHost().launchLoggedIn();
        assertEquals(MainActivity.class, next.getClass());
        assertEquals("zhangsan", UserRepository.getInstance().getUser().getUserName());
    }

    @Test
    public void appTerminatesAfterUsingItsDatabase() {
        new AppHost().launch();
        // Terminating the app after launch must not throw, and AppContext still reports the city
        // name afterwards.
        RuntimeEnvironment.getApplication().onTerminate();
        assertEquals("绍兴", AppContext.getInstance().getCityName());
    }

    @Test
    public void tokenServerChecksTheSignature() throws Exception {
        // AppHost is created for its setup alone; the requests below go straight to the endpoint,
        // not through an activity.
        new AppHost();
        assertTrue(TOKEN_URL.startsWith("https://"));
        // Seconds since the epoch, the unit passed to AuthUtil.getAuthSign.
        long timestamp = System.currentTimeMillis() / 1000;
        String appId = "waybook-shaoxing";
        // A fixed wrong signature is refused with 签名错误, a correct signature for an unknown app id
        // with 未知的应用, and a correctly signed request for the app's own id gets a token.
        assertEquals("签名错误", requestToken(new TokenRequest(appId, timestamp, "0123456789abcdef")));
        assertEquals("未知的应用", requestToken(new TokenRequest("other", timestamp, AuthUtil.getAuthSign(timestamp, "other"))));
        assertEquals("token", requestToken(new TokenRequest(appId, timestamp, AuthUtil.getAuthSign(timestamp, appId))));
    }

    /** Sends the request synchronously (from a thread without a looper): "token" or the refusal. */
    private static String requestToken(TokenRequest request) throws InterruptedException {
        // A one-element array lets the handler inside the lambda write the answer that the caller
        // reads after join.
        final String[] answer = new String[1];
        Thread thread = new Thread(() -> {
            Type type = TokenResponse.class;
            RestClient.postJson(TOKEN_URL, request, new RestResponseHandler(type) {
                @Override
                public void handleResult(Object result) {
                    // A result without a token maps to null, which none of the expected answers
                    // equals.
                    answer[0] = ((TokenResponse) result).getToken() != null ? "token" : null;
                }

                @Override
                public void handleError(Throwable throwable, String errorMessage) {
                    answer[0] = errorMessage;
                }
            });
        });
        thread.start();
        // join waits for the thread, so answer[0] is set by the time it is read, provided the
        // handler called back on that thread.
        thread.join();
        return answer[0];
    }
}
