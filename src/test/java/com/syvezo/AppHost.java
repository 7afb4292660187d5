package com.syvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;
import com.syvezo.activity.InitActivity;
import com.syvezo.activity.MainActivity;
import com.syvezo.common.service.RestTokenService;
import com.syvezo.common.utils.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * Does Android's part for the app under Robolectric: starts the stub server, launches the launcher
 * activity, creates, starts and binds the services that the app asks for, runs the main looper and
 * follows each activity that the app starts.
 */
public class AppHost {
    /** The services that the app binds (InitActivity binds the token service). */
    private static final Class<?>[] BOUND_SERVICES = {RestTokenService.class};

    private final Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ActivityController<? extends Activity> current;
    /** When set, each screen that starts is drawn into target/ (the start command sets it). */
    public boolean screenshots;

    public AppHost() {
        try {
            StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        app = (Application) org.robolectric.RuntimeEnvironment.getApplication();
        // A bound service connects through the main looper, after the splash's thread has started.
        for (Class<?> cls : BOUND_SERVICES) {
            ServiceController<? extends Service> controller = service(new Intent(app, cls));
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                    controller.get().onBind(new Intent(app, cls)));
        }
    }

    /** Launches the launcher activity and runs until the splash has handed over to the next screen. */
    public Activity launch() {
        start(new Intent(app, InitActivity.class));
        return runUntil(() -> !(current() instanceof InitActivity), 20000);
    }

    /**
     * Launches as a user whose credentials the app saved at an earlier login (the stub server's
     * user zhangsan), so the splash logs in and hands over to MainActivity.
     */
    public Activity launchLoggedIn() {
        AppSettings settings = AppSettings.getInstance();
        settings.setUsername("zhangsan");
        settings.setPassword("123456");
        settings.setAutoLogin(true);
        return launch();
    }

    /** Logs in, taps the home tile with this key and returns the screen that it opens. */
    public Activity openTile(String key) {
        launchLoggedIn();
        return tapTile(key);
    }

    /** Taps the home tile with this key on MainActivity's grid and returns the screen that it opens. */
    public Activity tapTile(String key) {
        MainActivity main = (MainActivity) current();
        StaggeredGridView grid = main.findViewById(insigma.waybook.shaoxing.R.id.main_page_grid);
        try {
            for (int i = 0; i < main.gridItems.size(); i++) {
                Object item = main.gridItems.get(i);
                Field name = item.getClass().getDeclaredField("name");
                name.setAccessible(true);
                if (key.equals(name.get(item))) {
                    grid.performItemClick(null, i, i);
                    step();
                    return current();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("no tile " + key);
    }

    /** Starts an activity as Android would for this intent. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String name = current.get().getClass().getSimpleName();
        System.out.println("screen: " + name);
        if (screenshots) {
            screenshot("screen-" + name);
        }
        return current.get();
    }

    public Activity current() {
        return current == null ? null : current.get();
    }

    /** Runs the app for the given time (main looper, started services and activities). */
    public Activity run(long millis) {
        return runUntil(() -> false, millis);
    }

    /** Runs the app until the condition holds or the time is up. */
    public Activity runUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return current();
    }

    /** One turn of the host: the main looper, then each service and activity that the app started. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            service(intent).withIntent(intent).startCommand(0, 1);
        }
        // Explicit intents start the app's screens; an implicit one (a dial, a share) is left for
        // the caller to read.
        for (Intent intent; (intent = shadowOf(app).peekNextStartedActivity()) != null
                && intent.getComponent() != null; ) {
            start(shadowOf(app).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service that the intent names, created once. */
    @SuppressWarnings("unchecked")
    public ServiceController<? extends Service> service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, controller);
        }
        return controller;
    }

    /** Draws the current screen at 480x800 into target/NAME.png (the test class needs NATIVE graphics). */
    public File screenshot(String name) {
        step();
        View decor = current().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screenshot: " + file);
        return file;
    }
}
