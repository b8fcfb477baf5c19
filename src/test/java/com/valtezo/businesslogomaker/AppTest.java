package com.valtezo.businesslogomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.valtezo.businesslogomaker.utils.Global;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app, the main looper, clicks, touches and started intents. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    /** The activities that the test started: each is closed after it. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the activity and shows it, as the screen before it opens it. */
    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Rebuilds the activity, as a rotation or a restored process does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.recreate();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not started by the test");
    }

    /**
     * Nothing of a test may reach the next. Its activities are closed and the application's loads
     * cleared, which cancels every Glide load; Glide's threads are stopped and what they posted is
     * handled here. Else a late result redraws an earlier test's view in a later test, whose
     * layout asks Glide again with that test's gone application. Then Glide 3, a singleton that
     * outlives Robolectric's reset between tests, is torn down, with the application's
     * RequestManager, which keeps the test's application.
     */
    @After
    public void tearDownGlide() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        started.clear();
        RequestManager manager = field(RequestManagerRetriever.get(), "applicationManager");
        if (manager != null) {
            manager.onDestroy();
        }
        if (Glide.isSetup()) {
            Object jobFactory = field(engine(), "engineJobFactory");
            for (String name : new String[]{"diskCacheService", "sourceService"}) {
                ExecutorService service = field(jobFactory, name);
                service.shutdownNow();
                assertTrue(service.awaitTermination(10, TimeUnit.SECONDS));
            }
            idle();
        }
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        applicationManager.setAccessible(true);
        applicationManager.set(RequestManagerRetriever.get(), null);
    }

    private static Object engine() throws Exception {
        return field(Glide.get(global()), "engine");
    }

    /**
     * Idles until Glide has shown each image that it loads, as a user waits to see them: its
     * fade-in moves the clock on, so that a touch begun before it would turn into a long press.
     */
    protected static void idleUntilImagesShow() throws Exception {
        Map<?, ?> jobs = field(engine(), "jobs");
        idleUntil(jobs::isEmpty);
    }

    /** Idles until the condition holds, while the app works on other threads. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (idle(); !condition.getAsBoolean(); idle()) {
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A touch at time ms from now: a long press (from 500 ms after it) waits for the clock. */
    protected static void touch(View view, int action, float x, float y, long time) {
        long at = SystemClock.uptimeMillis() + time;
        MotionEvent event = MotionEvent.obtain(at, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    protected static void tap(View view, float x, float y, long time) {
        touch(view, MotionEvent.ACTION_DOWN, x, y, time);
        touch(view, MotionEvent.ACTION_UP, x, y, time + 10);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A private field, for what the app keeps to itself (the stand-ins' state included). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object object, String name) throws Exception {
        for (Class<?> c = object.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
