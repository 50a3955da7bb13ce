package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.screenshot;
import static com.talrovan.toilet.AppTestSupport.visibleTexts;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.talrovan.toilet.ui.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher as on a device, against the stub
 * backend, and for each screen it reaches writes target/screens/*.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> "
                + screenshot(activity, name));
        System.out.println("   " + String.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
    }

    @Test
    public void start() throws Exception {
        System.out.println("stub backend at " + AppTestSupport.SERVER.url());
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        ViewPager pager = (ViewPager) flash.findViewById(R.id.viewPager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            show(flash, "0" + (page + 1) + "-guide-page-" + (page + 1));
        }
        pager.findViewWithTag(2).performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        ActivityController<Activity> main = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        waitFor(() -> true);
        Thread.sleep(500);
        show(main.get(), "04-main-map");
        DrawerLayout drawer = (DrawerLayout) main.get().findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.LEFT, false);
        show(main.get(), "05-main-drawer");
    }
}
