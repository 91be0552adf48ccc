package com.melnoro.jiayibao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.loginpphone.login_byphone_Activity;
import com.melnoro.jiayibao.data.HttpUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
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

    /**
     * MainActivity with its home tab inside it, as the tab host holds it; for a logged-in user,
     * once the home has loaded the user's approved cars.
     */
    public static MainHomeActivity openHome() {
        MainHomeActivity home = openTab(MainHomeActivity.class);
        if (UserUtil.isLogin(home)) {
            idleUntil(() -> !UserUtil.getCarId(home).isEmpty(), 5000);
        }
        shadowOf(home.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** The me tab inside MainActivity, as the tab host holds it. */
    public static UserActivity openMe() {
        UserActivity me = openTab(UserActivity.class);
        idleFor(300);
        shadowOf(me.getApplication()).clearNextStartedActivities();
        return me;
    }

    private static <T extends Activity> T openTab(Class<T> tab) {
        start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ActivityController<T> controller = Robolectric.buildActivity(tab, new Intent()).create();
        shadowOf(controller.get()).setParent(main);
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Taps the home icon with the given label. */
    public static void tapIcon(MainHomeActivity home, String label) {
        RecyclerView icons = home.findViewById(R.id.customeRecyclerView);
        idleUntil(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() > 0, 10000);
        AtomicReference<View> cell = new AtomicReference<>();
        for (int i = 0; icons.getAdapter() != null && i < icons.getAdapter().getItemCount() && cell.get() == null; i++) {
            icons.scrollToPosition(i);
            idleFor(20);
            cell.set(findText(icons, label));
        }
        if (cell.get() == null) {
            throw new AssertionError("no home icon " + label);
        }
        View v = cell.get();
        while (v.getId() != R.id.allLayout) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * A finger tap on the row at position, for lists that hear taps through a touch listener; the
     * clock then passes the double-tap wait, so that the next tap is a tap of its own.
     */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** The view showing exactly the given text under view, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next screen started since (the app's one record of started screens) of the given class, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        idleUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
                if (type.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        }, 10000);
        if (found.get() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName() + "; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(type, found.get()).setup().get();
    }

    /**
     * Waits till the app's HTTP calls are answered and their answers handled: an answer that came
     * later would land in the next test's start, before its application exists.
     */
    public static void settle() {
        try {
            Field client = HttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
            idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle(), 10000);
            // Image loads and other threads of the app post their answers a little later.
            idleFor(200);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
