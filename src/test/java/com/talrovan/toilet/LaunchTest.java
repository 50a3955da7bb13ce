/*
 * Checks FlashActivity's two launch modes, chosen by the "first_app" value in SpUtil. With the
 * value unset, a three-page guide pager shows, and only clicking the page tagged 2 starts
 * MainActivity and finishes the launcher. With the value false, the pager is gone, one image
 * shows, and MainActivity starts between 2.5 and 3.1 seconds of looper time later. A countdown
 * interrupted by stopping the activity starts nothing while stopped and opens MainActivity after
 * the activity comes back.
 */
package com.talrovan.toilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.activity.FlashActivity;
import com.talrovan.toilet.util.SpUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's first and later launches. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsGuidePagesAndOnlyTheLastOpensMain() {
        FlashActivity flash = Robolectric.setupActivity(FlashActivity.class);
        ViewPager pager = (ViewPager) flash.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Before any guide page is touched, the first started activity is the permission library's
        // request screen.
        assertEquals("com.yanzhenjie.permission.PermissionActivity",
                shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
        pager.findViewWithTag(0).performClick();
        // getNextStartedActivity consumes each intent it returns, so null here means the tap on
        // page 0 started nothing new.
        assertNull(shadowOf(flash).getNextStartedActivity());
        pager.setCurrentItem(2);
        // Idling runs the work posted by the page change before the last page is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewWithTag(2).performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void laterLaunchShowsOneImageAndOpensMainAfterThreeSeconds() {
        SpUtil.put("first_app", false);
        FlashActivity flash = Robolectric.setupActivity(FlashActivity.class);
        assertEquals(View.GONE, flash.findViewById(R.id.viewPager).getVisibility());
        assertEquals(View.VISIBLE, flash.findViewById(R.id.flashImage).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2500 ms nothing has started; the further 600 ms brings the total to 3100 ms, by
        // which time MainActivity has been started.
        assertNull(shadowOf(flash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(flash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterLaunchLeftDuringTheCountdownOpensMainOnceBack() {
        SpUtil.put("first_app", false);
        ActivityController<FlashActivity> shown = Robolectric.buildActivity(FlashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The activity is stopped one second into the countdown and then left for five seconds,
        // longer than the whole delay.
        shown.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(shown.get()).getNextStartedActivity());
        shown.restart().resume();
        // After restart and resume, 3100 ms of looper time is enough for MainActivity to be
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
