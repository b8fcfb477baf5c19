package com.valtezo.businesslogomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.valtezo.businesslogomaker.utils.Global;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app, the main looper, clicks, touches and started intents. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    /**
     * Glide 3 is a singleton that outlives Robolectric's reset between tests, and so is the
     * application's RequestManager, which keeps the test's application.
     */
    @After
    public void tearDownGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        applicationManager.setAccessible(true);
        applicationManager.set(RequestManagerRetriever.get(), null);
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
