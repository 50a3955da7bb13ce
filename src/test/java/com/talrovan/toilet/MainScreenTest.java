/*
 * Opens MainActivity against the stub backend and checks the drawer's logged-out and logged-in
 * states. It also covers the version-check toast, the service-number dialog and its call flow, and
 * that the position button leaves the camera alone without a location. The logged-in case builds a
 * real account on the stub and stores its token before the activity is created.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.click;
import static com.talrovan.toilet.AppTestSupport.toastShown;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.fragment.MainMapFragment;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, customer service and the version check, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static {
        // Reading SERVER runs AppTestSupport's static initializer, so the stub is up and its URL
        // properties are set before any activity in this class is built.
        AppTestSupport.SERVER.url();
    }

    @Test
    public void loggedOutMainScreenHasTabsDrawerAndNoLogout() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab);
        assertEquals("地图", tabs.getTabAt(0).getText().toString());
        assertEquals("列表", tabs.getTabAt(1).getText().toString());
        assertEquals("未登录", ((TextView) main.findViewById(R.id.menu_user_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.btn_login_out).getVisibility());
    }

    @Test
    public void loggedInMainScreenShowsLogoutAndTheUser() throws Exception {
        AppTestSupport.registerUser("13800000002", "secret2");
        String reply = AppTestSupport.post("api/User/login", "username", "13800000002", "password", "secret2");
        // The token is saved before setupActivity, so the activity finds it during creation; the
        // user name shows only once the backend replies, hence the waitFor that follows.
        SpUtil.putUserInfo("token", new org.json.JSONObject(reply).getJSONObject("numberData").getString("token"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login_out).getVisibility());
        waitFor(() -> "13800000002".equals(((TextView) main.findViewById(R.id.menu_user_name)).getText().toString()));
    }

    @Test
    public void serviceNumberAndVersionComeFromTheBackend() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tap is repeated each round until a toast with this text has appeared, so a tap made
        // before the version data arrives is simply tried again.
        waitFor(() -> {
            click(main.findViewById(R.id.menu_check));
            return toastShown("已是最新版本: 1.0.0");
        });
        click(main.findViewById(R.id.menu_service));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint);
        assertEquals("400-820-8820", ((TextView) dialog).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // grantPermissions only changes the granted state; the result callback is called directly
        // with request code 1 to match the request the dialog's confirm made.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-8820", call.getData().toString());
    }

    @Test
    public void backToMyPositionWithoutAFixLeavesTheMapWhereItIs() throws Exception {
        // Setting the static sInstance field to null through reflection means no LocationUtil
        // instance from an earlier test in the same JVM carries a fix into this one.
        java.lang.reflect.Field location = LocationUtil.class.getDeclaredField("sInstance");
        location.setAccessible(true);
        location.set(null, null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Fragment 0 is taken to be the map fragment; the cast fails if the order differs.
        MainMapFragment map = (MainMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        AMap amap = ((TextureSupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        LatLng before = amap.getCameraPosition().target;
        click(map.getView().findViewById(R.id.toPosition));
        // With no fix, the camera target after the tap equals the one read before it.
        assertEquals(before, amap.getCameraPosition().target);
    }
}
