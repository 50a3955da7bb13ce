/*
 * Tests the map tab of MainActivity after a GPS fix near the stub's toilets. The @Before method
 * grants location, builds the activity, sends a fix at LAT/LNG and waits for six toilet markers.
 * The helpers find MainMapFragment, its AMap and the map's view, and treat as toilet markers the
 * map view's direct children tagged with a Marker that holds a toilet object. tapMap and touch
 * send raw motion events at the screen point projected from a LatLng. The tests cover reloading
 * after a tap, a drag or a move, both toilet panels, the zoom, 3D and position buttons, and the
 * navigation chooser.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.click;
import static com.talrovan.toilet.AppTestSupport.giveFix;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.activity.EvaluationActivity;
import com.talrovan.toilet.ui.activity.PitDisplayActivity;
import com.talrovan.toilet.ui.activity.RepairActivity;
import com.talrovan.toilet.ui.activity.ThirdPartyMapActivity;
import com.talrovan.toilet.ui.activity.login.LoginObtainCodeActivity;
import com.talrovan.toilet.ui.activity.login.LoginPswActivity;
import com.talrovan.toilet.ui.fragment.MainMapFragment;
import com.talrovan.toilet.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map tab from the main screen, with a location fix near the stub's toilets. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * These are the fix coordinates; AppStart uses the same point.
     */
    private static final double LAT = 39.9087, LNG = 116.3975;
    private MainActivity main;

    @Before
    public void openMapWithFix() {
        // Reading SERVER makes sure the stub is up before the activity makes its first request.
        AppTestSupport.SERVER.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        giveFix(LAT, LNG);
        // Six toilet markers exist around this fix, three of them intelligent, as the first test
        // checks.
        waitFor(() -> toiletMarkers().size() == 6);
    }

    private Fragment mapFragment() {
        // The fragment is found by type rather than by list index, so it does not matter where it
        // sits in the list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMapFragment) return f;
        }
        throw new AssertionError("no map fragment");
    }

    private AMap map() {
        return ((TextureSupportMapFragment) mapFragment().getChildFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private ViewGroup mapView() {
        return (ViewGroup) mapFragment().getChildFragmentManager().findFragmentById(R.id.map).getView();
    }

    private View view(int id) {
        return mapFragment().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Only direct children of the map view are checked, and Marker-tagged views whose object is
     * null are skipped, so only markers tied to a toilet count.
     */
    private List<ImageView> toiletMarkers() {
        List<ImageView> found = new ArrayList<>();
        ViewGroup map = mapView();
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            if (tag instanceof Marker && ((Marker) tag).getObject() != null) found.add((ImageView) map.getChildAt(i));
        }
        return found;
    }

    private ImageView marker(Class<?> type, String address) {
        for (ImageView v : toiletMarkers()) {
            Object toilet = ((Marker) v.getTag()).getObject();
            // Any toilet that is not intelligent is cast to MapCommonToilet, so another object
            // type would throw ClassCastException here.
            String a = toilet instanceof MapIntelligentToilet ? ((MapIntelligentToilet) toilet).address : ((MapCommonToilet) toilet).address;
            if (type.isInstance(toilet) && a.equals(address)) return v;
        }
        throw new AssertionError("no marker at " + address);
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are relative to v, and the event has meta state 0 and equal down and
        // event times.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tapMap(LatLng at) {
        // The projection turns the LatLng into a pixel point in the map view; a down followed by
        // an up at the same point makes a tap.
        Point p = map().getProjection().toScreenLocation(at);
        touch(mapView(), MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(mapView(), MotionEvent.ACTION_UP, p.x, p.y);
    }

    private Intent nextStarted() {
        // Idling first lets a start posted by the click reach the shadow before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstFixShowsNearbyToiletsAndAMapTapReloadsAroundThePoint() {
        assertEquals(3, toiletMarkers().stream().filter(v -> ((Marker) v.getTag()).getObject() instanceof MapIntelligentToilet).count());
        // The map zooms out four steps before the tap. The tap point lies about 0.088° of latitude
        // and 0.075° of longitude from the fix.
        for (int i = 0; i < 4; i++) click(view(R.id.toNarrow));
        tapMap(new LatLng(39.9970, 116.4720));
        // Reloading around the tapped point leaves two toilet markers, one of each kind, which the
        // two lookups confirm; a missing one throws AssertionError.
        waitFor(() -> toiletMarkers().size() == 2);
        marker(MapIntelligentToilet.class, "朝阳区望京街10号");
        marker(MapCommonToilet.class, "朝阳区广顺北大街33号");
        // The stored reload latitude starts with the tapped latitude: its first six characters are
        // "39.997".
        assertEquals("39.997", SpUtil.get("update_data_latitude", "").substring(0, 6));
    }

    @Test
    public void droppingTheDraggedMarkerReloadsAroundItsNewPlace() {
        tapMap(new LatLng(LAT, LNG));
        waitFor(() -> toiletMarkers().size() == 6);
        View drag = null;
        for (int i = 0; i < mapView().getChildCount(); i++) {
            Object tag = mapView().getChildAt(i).getTag();
            // If more than one child is draggable, the loop keeps the last one it sees.
            if (tag instanceof Marker && ((Marker) tag).isDraggable()) drag = mapView().getChildAt(i);
        }
        Point to = map().getProjection().toScreenLocation(new LatLng(39.9970, 116.4720));
        // The drag starts at the marker's own origin, and the move offset is the target's screen
        // point minus the marker's position, so the marker ends at the projected Wangjing point.
        touch(drag, MotionEvent.ACTION_DOWN, 0, 0);
        touch(drag, MotionEvent.ACTION_MOVE, to.x - drag.getX(), to.y - drag.getY());
        touch(drag, MotionEvent.ACTION_UP, to.x - drag.getX(), to.y - drag.getY());
        waitFor(() -> toiletMarkers().size() == 2);
        marker(MapIntelligentToilet.class, "朝阳区望京街10号");
    }

    @Test
    public void movingOverOneKilometreReloadsButAShortMoveDoesNot() {
        // One degree of latitude is about 111 km, so moving 0.004° (about 445 m) or 0.008° (about
        // 890 m) from the stored reload point stays under a kilometre and leaves it unchanged,
        // while 0.012° (about 1.33 km) replaces it with the new latitude.
        String before = SpUtil.get("update_data_latitude", "");
        giveFix(LAT + 0.004, LNG);
        assertEquals(before, SpUtil.get("update_data_latitude", ""));
        giveFix(LAT + 0.008, LNG);
        assertEquals(before, SpUtil.get("update_data_latitude", ""));
        giveFix(LAT + 0.012, LNG);
        assertEquals(String.valueOf(LAT + 0.012), SpUtil.get("update_data_latitude", ""));
    }

    @Test
    public void intelligentMarkerOpensItsPanelWithRouteCountsSeatsAndEvaluations() {
        ImageView first = marker(MapIntelligentToilet.class, "东城区东长安街1号");
        ImageView other = marker(MapIntelligentToilet.class, "东城区南池子大街12号");
        // A seat tab tapped before the detail has arrived does nothing.
        other.performClick();
        view(R.id.tv_boy).performClick();
        click(first);
        // The selected marker's drawable is wider than an unselected one's.
        assertTrue(first.getDrawable().getIntrinsicWidth() > other.getDrawable().getIntrinsicWidth());
        // The address line reads "<metres>m | <address>", and total_number fills only once the
        // detail has arrived.
        waitFor(() -> text(R.id.tv_addr).endsWith(" | 东城区东长安街1号") && text(R.id.total_number).length() > 0);
        assertTrue(text(R.id.tv_addr).matches("\\d+m \\| .*"));
        assertEquals(View.VISIBLE, view(R.id.scroll_down_layout).getVisibility());
        assertEquals("2", text(R.id.tv_male));
        assertEquals("3", text(R.id.tv_female));
        assertEquals("1", text(R.id.tv_disabled));
        // The panel shows 2, 3 and 1 for the three seat kinds, 9 in all and 5 usable, and the grid
        // holds 5 items.
        assertEquals("共 9 个，可用", text(R.id.total_number));
        assertEquals("5", text(R.id.total_useful));
        assertEquals(5, ((GridView) view(R.id.gv_pit)).getAdapter().getCount());
        click(view(R.id.tv_boy));
        // After tv_boy is selected, the grid shows 4 items, of which 2 are usable.
        assertEquals(4, ((GridView) view(R.id.gv_pit)).getAdapter().getCount());
        assertEquals("2", text(R.id.tv_useful));
        assertEquals(View.VISIBLE, view(R.id.tv_evaluate_empty).getVisibility());

        click(view(R.id.tv_evaluation));
        // With no token stored, evaluating opens the password login screen and editing an
        // evaluation opens the code login screen.
        assertEquals(LoginPswActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(view(R.id.tv_edit_evaluation));
        assertEquals(LoginObtainCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Storing any token, here "t", sends the same taps on to their target screens, with
        // toiletid 1 for evaluation and a long id of 1 for the pit screen.
        SpUtil.putUserInfo("token", "t");
        click(view(R.id.tv_evaluation));
        Intent evaluate = nextStarted();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(1, evaluate.getIntExtra("toiletid", 0));
        click(view(R.id.tv_pit));
        Intent pits = nextStarted();
        assertEquals(PitDisplayActivity.class.getName(), pits.getComponent().getClassName());
        assertEquals(1L, pits.getLongExtra("id", 0));
        click(view(R.id.tv_repair));
        assertEquals(RepairActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void commonMarkerOpensTheSheetWithNameDistanceAndAddress() {
        click(marker(MapCommonToilet.class, "东城区东长安街9号"));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(view(R.id.bottom_sheet));
        // A common toilet expands the bottom sheet and makes the intelligent panel INVISIBLE
        // rather than GONE; the distance text appears later.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.INVISIBLE, view(R.id.scroll_down_layout).getVisibility());
        assertEquals("劳动人民文化宫公用厕所", text(R.id.general_name));
        assertEquals("北京市东城区东长安街9号", text(R.id.general_address));
        waitFor(() -> text(R.id.general_distance).matches("\\d+m"));
    }

    @Test
    public void zoomStopsAtTwentyAndFourThreeDTogglesAndPositionReturns() {
        for (int i = 0; i < 6; i++) click(view(R.id.toEnlarge));
        // Zoom-in stops at 20 however many clicks follow, and zoom-out stops at 4.
        assertEquals(20f, map().getCameraPosition().zoom, 0);
        for (int i = 0; i < 20; i++) click(view(R.id.toNarrow));
        assertEquals(4f, map().getCameraPosition().zoom, 0);
        click(view(R.id.to3DMap));
        // The first 3D tap sets tilt 45 and zoom 18; the second sets zoom 15.
        assertEquals(45f, map().getCameraPosition().tilt, 0);
        assertEquals(18f, map().getCameraPosition().zoom, 0);
        click(view(R.id.to3DMap));
        assertEquals(15f, map().getCameraPosition().zoom, 0);
        tapMap(new LatLng(LAT + 0.01, LNG + 0.01));
        // The map tap moves the camera target off the fix, and the position button brings it back
        // exactly to LAT at zoom 16.
        assertNotEquals(LAT, map().getCameraPosition().target.latitude, 1e-6);
        click(view(R.id.toPosition));
        assertEquals(LAT, map().getCameraPosition().target.latitude, 1e-9);
        assertEquals(16f, map().getCameraPosition().zoom, 0);
    }

    @Test
    public void navigationListsInstalledMapsAndStartsTheChosenOnesWalk() {
        click(marker(MapIntelligentToilet.class, "东城区东长安街1号"));
        click(view(R.id.naviBtn));
        Intent chooser = nextStarted();
        assertEquals(ThirdPartyMapActivity.class.getName(), chooser.getComponent().getClassName());

        ThirdPartyMapActivity none = Robolectric.buildActivity(ThirdPartyMapActivity.class, chooser).setup().get();
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) none.findViewById(R.id.recyc);
        // A RecyclerView creates its rows only during layout, so it is measured and laid out by
        // hand before getChildAt(0) is read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // With no map app installed, the chooser still shows one row, and tapping it finishes the
        // chooser without starting anything.
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0));
        assertTrue(none.isFinishing());
        assertEquals(null, shadowOf(none).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // After the package is installed, a fresh chooser built from the same intent lists the app
        // first, and tapping it starts a walk URI carrying lat=39.908 and lon=116.401, then
        // finishes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        ThirdPartyMapActivity chooserWithApp = Robolectric.buildActivity(ThirdPartyMapActivity.class, chooser).setup().get();
        rows = (android.support.v7.widget.RecyclerView) chooserWithApp.findViewById(R.id.recyc);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("高德地图", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        click(rows.getChildAt(0));
        String uri = shadowOf(chooserWithApp).getNextStartedActivity().getData().toString();
        assertTrue(uri.startsWith("amapuri://openFeature?featureName=walk"));
        assertTrue(uri.contains("&lat=39.908&lon=116.401&"));
        assertTrue(chooserWithApp.isFinishing());
    }
}
