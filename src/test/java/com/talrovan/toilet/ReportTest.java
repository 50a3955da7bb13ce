/*
 * Drives the evaluation and repair screens end to end under Robolectric, against the shared server
 * in AppTestSupport. The first test stores a registered user's token and opens a toilet's detail
 * that has no evaluations. It then walks the evaluation form through each refusal (no score, no
 * text, camera refused, unreadable picture), adds a photo, submits, and checks that the detail
 * lists the new evaluation after a pause and resume. The second test walks the repair form through
 * subject choice and held-button recordings, then reads the reports the server received, including
 * a second send made after the success dialog is dismissed. Background answers are awaited with
 * waitFor, while purely local checks read the views straight after each click.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.click;
import static com.talrovan.toilet.AppTestSupport.toastShown;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrovan.toilet.service.MediaPlayerService;
import com.talrovan.toilet.ui.activity.EvaluationActivity;
import com.talrovan.toilet.ui.activity.RepairActivity;
import com.talrovan.toilet.ui.activity.RepairSubjectActivity;
import com.talrovan.toilet.ui.activity.ToiletDetailActivity;
import com.talrovan.toilet.util.SpUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Evaluating a toilet and a voice repair report, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "com.talrovan.toilet.ui.fragment")
public class ReportTest {

    @Before
    public void grant() {
        // The returned URL is discarded; the call is made only for its effect on the shared
        // server, and it runs before any activity is built.
        AppTestSupport.SERVER.url();
        // Granting camera, storage and microphone up front lets the photo and recording flows pass
        // their permission checks; the first test later revokes and regrants the camera to reach
        // its refusal path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Reports external storage as mounted, so code that checks the storage state before
        // writing files finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads the text of a TextView by id; a missing id gives a NullPointerException and a non-text
     * view gives a ClassCastException, and either one fails the test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void evaluationChecksUploadsAndShowsInTheDetailOnReturn() throws Exception {
        // Storing the token lets the evaluation below be sent as that registered user.
        SpUtil.putUserInfo("token", AppTestSupport.registeredToken("13800000021", "pw21"));
        // The detail takes the toilet id as a long extra named id, while the evaluation screen
        // below takes an int extra named toiletid.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ToiletDetailActivity.class).putExtra("id", 3L);
        ActivityController<ToiletDetailActivity> detail = Robolectric.buildActivity(ToiletDetailActivity.class, detailIntent).setup();
        // Toilet 3 starts with no evaluations, so the empty placeholder must appear; waiting for
        // it also lets the detail finish its first load before the form opens.
        waitFor(() -> detail.get().findViewById(R.id.tv_evaluate_empty).getVisibility() == View.VISIBLE);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("toiletid", 3);
        EvaluationActivity evaluate = Robolectric.buildActivity(EvaluationActivity.class, open).setup().get();
        // The six description tags come from the backend, so the form is only ready once the grid
        // holds all of them.
        waitFor(() -> ((GridView) evaluate.findViewById(R.id.gv_des)).getAdapter().getCount() == 6);
        click(evaluate.findViewById(R.id.tv_action));
        assertTrue(toastShown("请给出综合评分..."));
        // Tapping the third child of the rating view picks that score and updates the label that
        // the next line checks.
        click(((android.view.ViewGroup) evaluate.findViewById(R.id.rbv_score)).getChildAt(2));
        assertEquals("满意,干净整洁", text(evaluate, R.id.tv_evaluation));
        click(evaluate.findViewById(R.id.tv_action));
        assertTrue(toastShown("请输入评价内容"));
        ((TextView) evaluate.findViewById(R.id.edit_content)).setText("很干净");
        // The counter shows the typed length over a limit of 140: the three characters of 很干净 give
        // 3/140 and an empty field gives 0/140, which is why the text is set again afterwards.
        assertEquals("3/140", text(evaluate, R.id.tv_edit_text));
        ((TextView) evaluate.findViewById(R.id.edit_content)).setText("");
        assertEquals("0/140", text(evaluate, R.id.tv_edit_text));
        ((TextView) evaluate.findViewById(R.id.edit_content)).setText("很干净");
        // An interrupted permission request, and a picture the device cannot resolve to a file,
        // add nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(evaluate.findViewById(R.id.iv_add_pic));
        // Android delivers empty permission and result arrays when a request is interrupted, and
        // the screen must treat that as a refusal.
        evaluate.onRequestPermissionsResult(shadowOf(evaluate).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertTrue(toastShown("拍照权限已关闭，无法拍照"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted again, the add button opens a choice dialog; the item at
        // position 1 starts a picker for a result.
        click(evaluate.findViewById(R.id.iv_add_pic));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        // This media-documents URI cannot be resolved to a file here, so the screen must show a
        // toast instead of adding an image.
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        assertTrue(toastShown("无法读取该图片"));
        // takePhoto supplies a real photo through the add button, and it must be the only item in
        // the list, which confirms the failed pick added nothing.
        AppTestSupport.takePhoto(evaluate, evaluate.findViewById(R.id.iv_add_pic));
        assertEquals(1, ((RecyclerView) evaluate.findViewById(R.id.recyc)).getAdapter().getItemCount());
        // The photo fades in over the placeholder once decoded.
        ImageView thumbnail = (ImageView) ((RecyclerView) evaluate.findViewById(R.id.recyc)).getChildAt(0).findViewById(R.id.iv_en);
        // A TransitionDrawable appears only once the decoded photo replaces the placeholder, so
        // waiting for it shows that decoding has finished.
        waitFor(() -> thumbnail.getDrawable() instanceof android.graphics.drawable.TransitionDrawable);

        click(evaluate.findViewById(R.id.tv_action));
        // The upload and submit run in the background, so the test waits until the success dialog
        // exists with its back button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_back) != null);
        assertEquals("评价成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        // The dialog's back button closes the evaluation form as well.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_back));
        assertTrue(evaluate.isFinishing());

        // Pausing and resuming the detail is what makes it reload, as returning from the
        // evaluation screen would.
        detail.pause().resume();
        ListView list = (ListView) detail.get().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The ListView has no child views until it is measured and laid out; 1000 by 1000 pixels
        // is enough for the single row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("很干净", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The count label follows the backend's total, which is now one.
        assertEquals("评论(1)", text(detail.get(), R.id.tv_evaluation_num));
    }

    /**
     * Simulates a press held for millis: the main looper's clock is advanced between down and up
     * so that delayed work posted on press-down runs as it would on a device, and the final idle
     * runs whatever the release posted. Both events land at (10, 10), inside the button.
     */
    private static void hold(View button, long millis) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repairNeedsSubjectAndClipThenUploadsAndReports() throws Exception {
        RepairActivity repair = Robolectric.buildActivity(RepairActivity.class).setup().get();
        RecyclerView clips = (RecyclerView) repair.findViewById(R.id.list_voice);
        // Submitting an empty form is refused first for the missing subject, before the content is
        // checked.
        click(repair.findViewById(R.id.tv_action));
        assertTrue(toastShown("请选择报修科目..."));

        click(repair.findViewById(R.id.tv_repair_subject));
        // The subject picker is built by hand from the intent the repair screen started, and its
        // result is fed back to the repair screen with receiveResult.
        Intent pick = shadowOf(repair).getNextStartedActivityForResult().intent;
        RepairSubjectActivity subjects = Robolectric.buildActivity(RepairSubjectActivity.class, pick).setup().get();
        ListView rows = (ListView) subjects.findViewById(R.id.list_view);
        // The four subjects arrive from the backend; the row at position 1 is the one whose name
        // is checked below.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        rows.performItemClick(null, 1, 1);
        // Picking a row sets the result and finishes the picker at once.
        assertTrue(subjects.isFinishing());
        Intent chosen = shadowOf(subjects).getResultIntent();
        shadowOf(repair).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("马桶堵塞", text(repair, R.id.tv_repair_subject));
        click(repair.findViewById(R.id.tv_action));
        // With a subject chosen but no clip recorded, the refusal moves on to the content.
        assertTrue(toastShown("请描述报修内容..."));

        hold(repair.findViewById(R.id.iv_record), 500);
        assertTrue(toastShown("录音太短"));
        // A 61-second hold adds no clip either, so an overlong recording is dropped rather than
        // kept.
        hold(repair.findViewById(R.id.iv_record), 61000);
        assertEquals(0, clips.getAdapter().getItemCount());
        // A three-second hold is kept, and its label shows the whole seconds followed by two
        // quotes.
        hold(repair.findViewById(R.id.iv_record), 3000);
        assertEquals(1, clips.getAdapter().getItemCount());
        clips.measure(0, 0);
        clips.layout(0, 0, 1000, 1000);
        assertEquals("3 ''", ((TextView) clips.getChildAt(0).findViewById(R.id.tv_record_time)).getText().toString());
        // The player service is created by hand and its binder registered, so the clip row's
        // bindService connects to this instance.
        MediaPlayerService player = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class), player.onBind(new Intent()));
        click(clips.getChildAt(0).findViewById(R.id.tv_record_play));
        Intent play = null;
        // The last started service carrying the play action is kept; if none was started, play
        // stays null and the assertion fails with a NullPointerException.
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (MediaPlayerService.ACTION_PLAY.equals(started.getAction())) play = started;
        }
        assertTrue(play.getStringExtra("path").endsWith(".amr"));

        AppTestSupport.takePhoto(repair, repair.findViewById(R.id.iv_add_pic));
        assertEquals(1, ((RecyclerView) repair.findViewById(R.id.list_pic)).getAdapter().getItemCount());
        click(repair.findViewById(R.id.tv_action));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_back) != null);
        assertEquals("报修成功，感谢您的反馈!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        // The server records each report as JSON; the first one is this submission, with the voice
        // length of 3000 ms sent as the string 3.
        JsonObject report = AppTestSupport.SERVER.repairs().get(0);
        assertEquals("马桶堵塞", report.get("subject").getAsString());
        assertEquals("3", report.get("voicelength").getAsString());
        assertTrue(report.get("voice").getAsString().endsWith(".amr"));
        assertTrue(report.get("image").getAsString().endsWith(".jpg"));

        // Sent again after the dialog is dismissed, the report carries this attempt's own uploads.
        ShadowDialog.getLatestDialog().cancel();
        click(repair.findViewById(R.id.tv_action));
        // No new dialog is checked, so the test waits on the server's report count instead.
        waitFor(() -> AppTestSupport.SERVER.repairs().size() == 2);
        JsonObject again = AppTestSupport.SERVER.repairs().get(1);
        // Different voice and image values show that each attempt uploads its files again instead
        // of reusing the first attempt's results.
        assertNotEquals(report.get("voice"), again.get("voice"));
        assertNotEquals(report.get("image"), again.get("image"));
    }
}
