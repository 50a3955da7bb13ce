/*
 * Checks the toilet screens against the shared stub backend under Robolectric: the nearby lists on
 * the main screen, the detail with its seat filter and paged evaluations, the detail of an id the
 * backend does not know, and the seat screen with one tab per side. Lists are driven by simulated
 * pull gestures and taps. The tests wait with waitFor for background answers before reading rows,
 * and they measure and lay out list views by hand so the children exist. Coordinates, counts and
 * addresses are the values the backend holds for the toilets used, and SpUtil keys are written
 * directly to set the saved latitude and the refresh flag.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.click;
import static com.talrovan.toilet.AppTestSupport.giveFix;
import static com.talrovan.toilet.AppTestSupport.toastShown;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.activity.PitDisplayActivity;
import com.talrovan.toilet.ui.activity.RepairActivity;
import com.talrovan.toilet.ui.activity.ThirdPartyMapActivity;
import com.talrovan.toilet.ui.activity.ToiletDetailActivity;
import com.talrovan.toilet.ui.activity.login.LoginObtainCodeActivity;
import com.talrovan.toilet.util.SpUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The toilet lists, the detail and the seats, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class ToiletScreensTest {

    @Before
    public void backend() {
        // The returned URL is discarded; the call is made only for its effect on the shared
        // server, before any screen is built.
        AppTestSupport.SERVER.url();
    }

    /**
     * Reads a TextView's text by id; a missing or non-text view throws, which fails the test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Simulates a pull-down of dy pixels from (100, 300) as a down, a single move and an up, all
     * at one timestamp; the tests rely on a 300-pixel pull being enough to start a refresh.
     */
    private static void pull(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    /**
     * The main screen's list content holds one page per kind of list; this returns the
     * RecyclerView of the first visible page, and fails the test if no page is visible.
     */
    private static RecyclerView shownList(Activity main) {
        View content = main.findViewById(R.id.list_content);
        for (int i = 0; i < ((android.view.ViewGroup) content).getChildCount(); i++) {
            View page = ((android.view.ViewGroup) content).getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) return (RecyclerView) page.findViewById(R.id.list_view);
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void listTabShowsNearbyToiletsOfBothKindsAndEmptyWhenNoneNear() throws Exception {
        // Fine location is granted so the screen can start locating; until a fix arrives there are
        // no toilets, so the empty layout shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        View content = main.findViewById(R.id.list_content);
        waitFor(() -> content.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // giveFix feeds a location fix, and the screen saves its latitude under
        // update_data_latitude, so the key filling up shows the fix was taken.
        giveFix(39.9087, 116.3975);
        waitFor(() -> SpUtil.get("update_data_latitude", "").length() > 0);
        ((ViewPager) main.findViewById(R.id.vp)).setCurrentItem(1);
        // After the pager moves to page 1, a pull on the refresh layout loads the intelligent
        // list, which holds three toilets near that fix.
        pull(content.findViewById(R.id.refresh_layout), 300);
        waitFor(() -> shownList(main).getAdapter().getItemCount() == 3);
        RecyclerView intelligent = shownList(main);
        intelligent.measure(0, 0);
        // Laying the list out at 1000 by 2000 pixels gives its rows views; the first row is toilet
        // 1.
        intelligent.layout(0, 0, 1000, 2000);
        View first = intelligent.getChildAt(0);
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_no)).getText().toString());
        // The total and the free count are separate views: 10 seats in all, 6 of them free; the
        // distance is whole metres.
        assertEquals("共 10 个,可用", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("6", ((TextView) first.findViewById(R.id.tv_useful)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_distance)).getText().toString().matches("\\d+m"));
        click(first.findViewById(R.id.ll_intelligent));
        // Tapping the row opens the detail with the toilet id as a long extra.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ToiletDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("id", 0));
        click(first.findViewById(R.id.iv_go));
        assertEquals(ThirdPartyMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The general tab swaps which page is visible, so shownList now finds the other list.
        click(main.findViewById(R.id.tv_general));
        waitFor(() -> shownList(main).getAdapter().getItemCount() == 3);
        RecyclerView general = shownList(main);
        general.measure(0, 0);
        general.layout(0, 0, 1000, 2000);
        assertEquals("劳动人民文化宫公用厕所", ((TextView) general.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(general.getChildAt(0).findViewById(R.id.iv_go));
        Intent go = shadowOf(main).getNextStartedActivity();
        // The navigation intent carries the coordinates as strings with four decimals.
        assertEquals("39.9100", go.getStringExtra("lat"));
        assertEquals("116.3950", go.getStringExtra("longX"));

        // Overwriting the saved latitude with 30.0 moves the query far from every toilet, so the
        // next refresh of the general list finds none; the empty layout shows and the list is
        // hidden.
        SpUtil.put("update_data_latitude", "30.0");
        // Two parents up from the list is its page, which holds that page's own refresh and empty
        // layouts.
        View generalPage = (View) general.getParent().getParent();
        pull(generalPage.findViewById(R.id.refresh_layout), 300);
        waitFor(() -> generalPage.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, general.getVisibility());

        // Answers that arrive after the screen has closed are dropped; on a device a throw here
        // ends the app.
        Throwable[] crash = new Throwable[1];
        // An exception thrown on this thread while the looper idles is recorded here instead of
        // ending the run, so the check below can read it.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        // Two refreshes are started, and the activity is destroyed before their answers arrive.
        pull(content.findViewById(R.id.refresh_layout), 300);
        pull(generalPage.findViewById(R.id.refresh_layout), 300);
        shown.pause().stop().destroy();
        // Real time passes so the background requests can finish; idling then runs their callbacks
        // against the destroyed screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the handler brings back default behaviour for anything that runs later on this
        // thread.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void detailShowsToiletSeatsByTheSwitchAndPagesEvaluations() throws Exception {
        // The token is used only to post evaluations; this test never stores it with
        // SpUtil.putUserInfo, which is why evaluating from the detail later opens the login
        // screen.
        String token = AppTestSupport.registeredToken("13800000011", "pw11");
        // Twenty-five evaluations for toilet 2 make more than one page of 20, leaving a second
        // page of 5; scores cycle as i % 5 + 1 (i = 1 gives 2, i = 5 gives 1).
        for (int i = 1; i <= 25; i++) {
            AppTestSupport.send("api/evaluate/add", "application/json",
                    "{\"toiletsid\":2,\"score\":\"" + (i % 5 + 1) + "\",\"content\":\"第" + i + "条\"}", token);
        }
        // The distance extra is shown exactly as passed in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ToiletDetailActivity.class)
                .putExtra("id", 2L).putExtra("distance", "595m");
        ActivityController<ToiletDetailActivity> shown = Robolectric.buildActivity(ToiletDetailActivity.class, open).setup();
        ToiletDetailActivity detail = shown.get();
        ListView list = (ListView) detail.findViewById(R.id.list_view);
        // The first page holds 20 evaluations, while the count label shows the backend's total of
        // 25.
        waitFor(() -> list.getAdapter().getCount() == 20);
        assertEquals("北京市东城区南池子大街12号", text(detail, R.id.tv_addr));
        assertEquals("评论(25)", text(detail, R.id.tv_evaluation_num));
        assertEquals("595m", text(detail, R.id.tv_distance));
        GridView seats = (GridView) detail.findViewById(R.id.gv_pit);
        // All three seats show before a side is picked.
        assertEquals(3, seats.getAdapter().getCount());
        assertEquals("共 3 个，可用", text(detail, R.id.tv_number));
        // The male tab filters the grid to that side's two seats, and the free count follows the
        // filter.
        click(detail.findViewById(R.id.tv_boy));
        assertEquals(2, seats.getAdapter().getCount());
        seats.measure(0, 0);
        // Laying the grid out gives it child views, so the first seat's label can be read.
        seats.layout(0, 0, 1000, 400);
        assertEquals("男1", ((TextView) seats.getChildAt(0).findViewById(R.id.tv_no)).getText().toString());
        assertEquals("1", text(detail, R.id.tv_useful));

        // Selecting the last row of the first page, then idling, makes the list ask for page 2,
        // which appends the remaining 5.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> list.getAdapter().getCount() == 25);
        // At the end of the list, with no further page, nothing more loads and the count stays at
        // 25.
        list.setSelection(24);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(25, list.getAdapter().getCount());

        // Back from a new evaluation, the detail starts again from page 1.
        AppTestSupport.send("api/evaluate/add", "application/json", "{\"toiletsid\":2,\"score\":\"5\",\"content\":\"新\"}", token);
        // Setting refresh_toilet_detail is what makes the resume below reload.
        SpUtil.put("refresh_toilet_detail", true);
        list.setSelection(0);
        shown.pause().resume();
        // The reload starts from page 1, giving 20 rows, and the total is now 26.
        waitFor(() -> list.getAdapter().getCount() == 20 && text(detail, R.id.tv_evaluation_num).equals("评论(26)"));
        list.setSelection(19);
        // Page 2 now holds the remaining 6.
        waitFor(() -> list.getAdapter().getCount() == 26);
        list.setSelection(0);
        // The action button also reloads from page 1, dropping the second page.
        click(detail.findViewById(R.id.tv_action));
        waitFor(() -> list.getAdapter().getCount() == 20);
        click(detail.findViewById(R.id.tv_check_introduce));
        assertTrue(toastShown("功能建设中,敬请期待..."));
        click(detail.findViewById(R.id.ll_evaluation));
        assertEquals(LoginObtainCodeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.ll_go));
        Intent go = shadowOf(detail).getNextStartedActivity();
        // The detail's go button also passes the latitude as a string extra.
        assertEquals("39.912", go.getStringExtra("lat"));
        click(detail.findViewById(R.id.ll_repair));
        assertEquals(RepairActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailOfAnUnknownToiletShowsTheBackendsMessage() {
        // The backend has no toilet 99 and answers with a message, which the detail shows as a
        // toast.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ToiletDetailActivity.class).putExtra("id", 99L);
        ToiletDetailActivity detail = Robolectric.buildActivity(ToiletDetailActivity.class, open).setup().get();
        waitFor(() -> toastShown("公厕不存在"));
        // With no detail, a seat tab does nothing.
        click(detail.findViewById(R.id.tv_boy));
        // The grid stays empty because no seat data was loaded.
        assertEquals(0, ((GridView) detail.findViewById(R.id.gv_pit)).getAdapter().getCount());
    }

    @Test
    public void seatTabsListEachSideAndRefreshReloadsTheShownOne() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PitDisplayActivity.class).putExtra("id", 1L);
        PitDisplayActivity pits = Robolectric.buildActivity(PitDisplayActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) pits.findViewById(R.id.vp);
        TabLayout tabs = (TabLayout) pits.findViewById(R.id.tab);
        // getText returns the plain string, including its two leading spaces.
        assertEquals("  女厕所", tabs.getTabAt(0).getText().toString());
        // The shown title keeps the icon span before it.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0)).getChildAt(1);
        // The title is read through its Layout, which exists only after the tab has been laid out,
        // so the test waits for it.
        waitFor(() -> title.getLayout() != null && title.getLayout().getText() instanceof android.text.Spanned);
        // Both pages exist at once, because the pager keeps the page next to the current one.
        View female = pager.getChildAt(0), male = pager.getChildAt(1);
        // Each side's free count is filled only once its own request answers.
        waitFor(() -> ((TextView) female.findViewById(R.id.tv_useful)).length() > 0
                && ((TextView) male.findViewById(R.id.tv_useful)).length() > 0);
        assertEquals("共 5 个，可用", ((TextView) female.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("3", ((TextView) female.findViewById(R.id.tv_useful)).getText().toString());
        assertEquals(5, ((GridView) female.findViewById(R.id.gv_pit)).getAdapter().getCount());
        assertEquals("共 4 个，可用", ((TextView) male.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2", ((TextView) male.findViewById(R.id.tv_useful)).getText().toString());

        // With the male page shown, both free counts are cleared, so after the refresh only the
        // reloaded page fills again; the female count staying empty shows that only the shown page
        // reloads.
        pager.setCurrentItem(1);
        ((TextView) male.findViewById(R.id.tv_useful)).setText("");
        ((TextView) female.findViewById(R.id.tv_useful)).setText("");
        click(pits.findViewById(R.id.tv_action));
        waitFor(() -> ((TextView) male.findViewById(R.id.tv_useful)).length() > 0);
        assertEquals("", ((TextView) female.findViewById(R.id.tv_useful)).getText().toString());
    }
}
