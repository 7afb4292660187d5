package com.syvezo;

import com.syvezo.common.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test run): `mvn -q test -Dtest=StartApp`. Starts the stub
 * server, launches the app as Android would, lets the splash finish and prints each screen it
 * reaches, with its screenshot in target/screen-NAME.png. With -Duser=NAME -Dpassword=PASSWORD the
 * app starts with those credentials saved, as after an earlier login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() {
        AppHost host = new AppHost();
        host.screenshots = true;
        if (System.getProperty("user") != null) {
            AppSettings.getInstance().setUsername(System.getProperty("user"));
            AppSettings.getInstance().setPassword(System.getProperty("password"));
            AppSettings.getInstance().setAutoLogin(true);
        }
        host.launch();
        host.run(1000);
        host.screenshot("screen-" + host.current().getClass().getSimpleName());
    }
}
