/*
 * Checks two token services under Robolectric: a request started just before its service is
 * destroyed still reaches a valid token, and a thirty-day token has its renewal posted on the main
 * looper well before it expires.
 */
package com.syvezo.user.token;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.syvezo.AppHost;
import com.syvezo.common.net.http.model.TokenResponse;
import com.syvezo.common.service.RestTokenService;
import com.syvezo.common.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The token services: their answers after a stop, and the renewal time of a long-lived token. */
@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest {
    @Test
    public void requestsOfAStoppedServiceEndQuietly() {
        AppHost host = new AppHost();
        ServiceController<RestTokenService> rest = Robolectric.buildService(RestTokenService.class).create();
        // Destroy follows startCommand at once, so the request is still open when the service
        // goes; runUntil gets the check and the bound 5000, and the assert requires that the check
        // became true.
        rest.startCommand(0, 1);
        rest.destroy();
        host.runUntil(rest.get()::isTokenValid, 5000);
        assertTrue(rest.get().isTokenValid());

        ServiceController<TokenService> user = Robolectric.buildService(TokenService.class).create();
        user.startCommand(0, 1);
        user.destroy();
        host.runUntil(user.get()::isAuthorized, 5000);
        assertTrue(user.get().isAuthorized());
    }

    @Test
    public void tokenOfThirtyDaysIsRenewedBeforeItExpires() {
        TokenService service = Robolectric.buildService(TokenService.class).create().get();
        TokenResponse response = JsonUtils.fromJson("{\"token\":\"t\",\"expires\":2592000}", TokenResponse.class);
        new TokenCallback(service, TokenResponse.class).handleResult(response);
        // The renewal's scheduled time less the current uptime is its delay; 2592000 is 30 ×
        // 86400, and the bound 29 × 86,400,000 = 2,505,600,000 ms exceeds the int range, so the L
        // keeps the product a long.
        long renewal = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        assertTrue(renewal - SystemClock.uptimeMillis() > 29L * 24 * 3600 * 1000);
    }
}
