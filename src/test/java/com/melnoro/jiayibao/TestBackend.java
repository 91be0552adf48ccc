package com.melnoro.jiayibao;

import android.os.Looper;
import android.widget.EditText;

import com.melnoro.jiayibao.activity.loginpphone.login_byphone_Activity;
import com.melnoro.jiayibao.util.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * One backend stand-in per Robolectric sandbox, on a free port; the app's addresses point at it
 * before the app's Constants class loads. Each test starts from the seed.
 */
public final class TestBackend {
    private static StubServer server;
    private static Object testApplication;

    public static synchronized StubServer start() {
        // each test has its own application: a new one means a new test, which starts from the
        // seed, and with no screens of earlier tests still subscribed to the app's event bus
        if (RuntimeEnvironment.getApplication() != testApplication) {
            testApplication = RuntimeEnvironment.getApplication();
            try {
                if (server == null) {
                    server = new StubServer().start(0);
                    System.setProperty("jiayibao.server", server.baseUrl() + "/");
                } else {
                    server.reset();
                }
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Logs in through the app's own phone + password screen, as a user does. */
    public static login_byphone_Activity login(String phone, String password) {
        start();
        login_byphone_Activity screen = Robolectric.buildActivity(login_byphone_Activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.editText3)).setText(phone);
        ((EditText) screen.findViewById(R.id.editText5)).setText(password);
        screen.findViewById(R.id.argreeBtn).performClick();
        screen.findViewById(R.id.button11).performClick();
        idleUntil(() -> UserUtil.isLogin(screen), 5000);
        return screen;
    }

    /** Runs the main looper for a while: the app's HTTP answers arrive there. */
    public static void idleFor(long millis) {
        idleUntil(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
