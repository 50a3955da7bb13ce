/*
 * Walks the app through its launch path in one Robolectric run and records every screen it
 * reaches. It covers the three guide pages of FlashActivity, then the activity started from the
 * last page, first as it opens, then after a location fix, after a marker tap and with the drawer
 * open. show and markers hand off to AppTestSupport for looper idling, screenshots and view-text
 * collection. Reading AppTestSupport.SERVER before anything else runs that class's static
 * initializer, so the stub backend is already up when the first activity is built.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.screenshot;
import static com.talrovan.toilet.AppTestSupport.visibleTexts;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.talrovan.toilet.bean.MapIntelligentToilet;

import java.util.ArrayList;
import java.util.List;

import com.talrovan.toilet.ui.activity.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app from its launcher as on a device, against the stub
 * backend, and for each screen it reaches writes target/screens/*.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Idling first runs posted layout and reply callbacks, so the picture and texts reflect them;
     * the printed header gives the screen name, the activity's class and the png file that
     * screenshot returned.
     */
    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") -> "
                + screenshot(activity, name));
        System.out.println("   " + String.join(" | ", visibleTexts(activity.getWindow().getDecorView())));
    }

    @Test
    public void start() throws Exception {
        System.out.println("stub backend at " + AppTestSupport.SERVER.url());
        // setup() takes the activity through create, start and resume, so the pager and its pages
        // exist before they are read.
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        ViewPager pager = (ViewPager) flash.findViewById(R.id.viewPager);
        // Pages 0 to 2 are saved as 01-guide-page-1 to 03-guide-page-3; passing false to
        // setCurrentItem skips the scroll animation, so each capture shows the page already in
        // place.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            show(flash, "0" + (page + 1) + "-guide-page-" + (page + 1));
        }
        // The view tagged 2 belongs to the last guide page; LaunchTest shows that tapping page 0
        // starts nothing.
        pager.findViewWithTag(2).performClick();
        Intent next = shadowOf(flash).getNextStartedActivity();
        // The class is read from the intent FlashActivity started, and that same intent is passed
        // in, so the next screen gets whatever extras the launcher put on it.
        ActivityController<Activity> main = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        Activity home = main.get();
        show(home, "04-main");
        // As on a device: the user allows location and a fix arrives near the sample toilets.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming after the grant runs the activity's lifecycle callbacks again with
        // location now allowed.
        main.pause().resume();
        AppTestSupport.giveFix(39.9087, 116.3975);
        // markers counts every Marker-tagged view, including ones without a toilet object, so the
        // threshold sits above the six toilet markers that MapTest expects near this point.
        waitFor(() -> markers(home).size() > 6);
        show(home, "05-map-nearby-toilets");
        // Only the first marker holding an intelligent toilet is tapped; the break stops a second
        // tap from replacing its panel.
        for (View marker : markers(home)) {
            if (((Marker) marker.getTag()).getObject() instanceof MapIntelligentToilet) {
                marker.performClick();
                break;
            }
        }
        // total_number stays empty until the toilet's detail arrives, so the capture waits for it.
        waitFor(() -> ((TextView) home.findViewById(R.id.total_number)).length() > 0);
        show(home, "06-map-intelligent-toilet");
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer);
        // Opening with animate set to false leaves the drawer fully open when the next capture is
        // drawn.
        drawer.openDrawer(Gravity.LEFT, false);
        home.findViewById(R.id.menu_check).performClick();
        show(home, "07-drawer");
        // ShadowToast returns the text of the latest toast shown, or null if none has been.
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static List<View> markers(Activity activity) {
        List<View> found = new ArrayList<>();
        collectMarkers(activity.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * The walk is depth-first with each parent checked before its children, so markers come back
     * in layout order; tagged views nested at any depth are found.
     */
    private static void collectMarkers(View view, List<View> found) {
        if (view.getTag() instanceof Marker) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectMarkers(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
