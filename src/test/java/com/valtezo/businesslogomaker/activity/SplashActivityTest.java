/*
 * Checks that the splash screen waits before moving on. Right after setup nothing has been
 * started; after the main looper's clock is moved on two seconds, StartActivity has been started
 * and the splash is finishing.
 */
package com.valtezo.businesslogomaker.activity;

import android.os.Looper;

import com.valtezo.businesslogomaker.AppTest;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void opensTheCategoriesAfterAShortDelay() {
        SplashActivity activity = start(SplashActivity.class);
        // idle() runs only tasks that are already due, so the delayed start stays queued.
        idle();
        assertNull(nextStarted(activity));
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(StartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
