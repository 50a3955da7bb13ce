/*
 * Robolectric tests that drive the account screens through their real views against the stub
 * backend reached through AppTestSupport.SERVER. They cover password and code login, registration,
 * password recovery and change, personal info editing, logout, system messages, the drawer's login
 * gates and press-back-twice-to-exit. The helpers type into fields, read text, pop the next
 * started activity and check a password directly against the server. Whether a user counts as
 * logged in is read from the token key in SpUtil's user_info preferences. Each test that registers
 * an account uses a different phone number. Server replies arrive asynchronously, so those results
 * are polled with waitFor, while checks that are refused locally are asserted at once.
 */
package com.talrovan.toilet;

import static com.talrovan.toilet.AppTestSupport.SERVER;
import static com.talrovan.toilet.AppTestSupport.click;
import static com.talrovan.toilet.AppTestSupport.post;
import static com.talrovan.toilet.AppTestSupport.toastShown;
import static com.talrovan.toilet.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.activity.PublicToiletIntroduce;
import com.talrovan.toilet.ui.activity.login.GetBackPswObtainCodeActivity;
import com.talrovan.toilet.ui.activity.login.LoginObtainCodeActivity;
import com.talrovan.toilet.ui.activity.login.LoginPswActivity;
import com.talrovan.toilet.ui.activity.login.RegisterActivity;
import com.talrovan.toilet.ui.activity.login.RegisterObtainCodeActivity;
import com.talrovan.toilet.ui.activity.mine.EditPersonalInfoActivity;
import com.talrovan.toilet.ui.activity.mine.PersonalInfoActivity;
import com.talrovan.toilet.ui.activity.mine.ResetPasswordActivity;
import com.talrovan.toilet.ui.activity.mine.SystemMessageActivity;
import com.talrovan.toilet.ui.dialog.SelectSexDialog;
import com.talrovan.toilet.util.SpUtil;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Accounts, the drawer, exit and the login gates, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before every test.
     */
    @Before
    public void backend() {
        // The returned value is unused, so the call matters only for what it does to the stub
        // backend before the test's requests.
        SERVER.url();
    }

    /**
     * setText fires the field's text watchers just as typing does, so input-driven state such as
     * an enabled login button updates too.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next activity started, or null if none was started.
     */
    private static String started(Activity a) {
        // Runs pending main-looper tasks first, so a start posted by a click or callback has
        // already happened. Each call consumes one started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static boolean logsIn(String phone, String password) throws Exception {
        // Posts to the login endpoint directly, bypassing the UI, and treats Code 0 as success.
        // The tests use it to check which password the server now accepts.
        return new JSONObject(post("api/User/login", "username", phone, "password", password)).getInt("Code") == 0;
    }

    /** Logs in through the password screen, as the user does. */
    private static void logInWithPassword(String phone, String password) {
        LoginPswActivity login = Robolectric.setupActivity(LoginPswActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_psw, password);
        click(login.findViewById(R.id.tv_login));
        // The token appearing in user_info marks the end of login, so later screens in the test
        // see a logged-in user.
        waitFor(() -> SpUtil.getUserInfoByKey("token") != null);
    }

    @Test
    public void passwordLoginChecksInputRefusesAWrongPasswordAndLogsIn() throws Exception {
        AppTestSupport.registerUser("13900000001", "right1");
        LoginPswActivity login = Robolectric.setupActivity(LoginPswActivity.class);
        // With both fields empty the login button starts disabled, and it becomes enabled once
        // both hold text.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.edit_phone, "1390000");
        type(login, R.id.edit_psw, "wrong");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        // A seven-digit number fails the phone check before any request is made, so the toast is
        // asserted immediately without waiting.
        click(login.findViewById(R.id.tv_login));
        assertTrue(toastShown("手机号输入错误..."));
        type(login, R.id.edit_phone, "");
        click(login.findViewById(R.id.tv_login));
        assertTrue(toastShown("请输入手机号..."));
        type(login, R.id.edit_phone, "13900000001");
        type(login, R.id.edit_psw, "");
        click(login.findViewById(R.id.tv_login));
        assertTrue(toastShown("请输入密码..."));
        type(login, R.id.edit_psw, "wrong");
        click(login.findViewById(R.id.tv_login));
        // The wrong-password reply comes back from the server asynchronously, so the toast is
        // polled. No token may be stored after a refused login.
        waitFor(() -> toastShown("密码错误"));
        assertNull(SpUtil.getUserInfoByKey("token"));
        type(login, R.id.edit_psw, "right1");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("13900000001", SpUtil.getUserInfoByKey("username"));
        String token = SpUtil.getUserInfoByKey("token");
        assertTrue(token.length() > 0);
        // Neither the password nor the issued token may appear in any log message.
        assertTrue(ShadowLog.getLogs().stream().map(l -> String.valueOf(l.msg)).noneMatch(m -> m.contains("right1") || m.contains(token)));

        // A fresh main screen reads the stored login: it shows the logout button and, once the
        // account loads, the phone number as the drawer's user name.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login_out).getVisibility());
        waitFor(() -> text(main, R.id.menu_user_name).equals("13900000001"));
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndLogsInWithTheRightOne() throws Exception {
        AppTestSupport.registerUser("13900000002", "pw2");
        LoginObtainCodeActivity login = Robolectric.setupActivity(LoginObtainCodeActivity.class);
        type(login, R.id.edit_phone, "13900000009");
        click(login.findViewById(R.id.tv_send_code));
        // An unregistered number is refused by the server.
        waitFor(() -> toastShown("该手机号未注册"));
        type(login, R.id.edit_phone, "13900000002");
        click(login.findViewById(R.id.tv_send_code));
        waitFor(() -> toastShown("验证码发送成功，请注意查收..."));
        String code = SERVER.codeFor("13900000002");
        // Chooses a six-digit code that cannot match the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        type(login, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> toastShown("验证码错误"));
        type(login, R.id.edit_code, code);
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("13900000002", SpUtil.getUserInfoByKey("username"));
        // Code login also stores the serialized account object, and its token must be non-empty.
        assertTrue(((AccountInfo) SpUtil.getObject("account")).getNumberData().getToken().length() > 0);
    }

    @Test
    public void registerChecksThePhoneCountsDownAndCreatesTheAccount() throws Exception {
        RegisterObtainCodeActivity phone = Robolectric.setupActivity(RegisterObtainCodeActivity.class);
        click(phone.findViewById(R.id.tv_obtain_code));
        // With no number entered, the check fails locally and shows a toast.
        assertTrue(toastShown("请输入手机号..."));
        type(phone, R.id.edit_phone, "12345678901");
        click(phone.findViewById(R.id.tv_obtain_code));
        // This number has eleven digits, but its second digit is 2, so it is rejected. The screen
        // reports that in an inline hint rather than a toast.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tv_err_hint).getVisibility());
        type(phone, R.id.edit_phone, "13900000003");
        click(phone.findViewById(R.id.tv_obtain_code));
        // A valid number moves on to the registration screen and passes the phone number as the
        // "phone" extra.
        Intent next = shadowOf(phone).getNextStartedActivity();
        assertEquals("13900000003", next.getStringExtra("phone"));

        ActivityController<RegisterActivity> registerShown = Robolectric.buildActivity(RegisterActivity.class, next).setup();
        RegisterActivity register = registerShown.get();
        // The registration screen requests a code by itself when it opens, so the test waits until
        // the server holds one for this number.
        waitFor(() -> SERVER.codeFor("13900000003") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the 60-second countdown the button reads 59s.
        assertEquals("59s", text(register, R.id.tv_send_code));
        click(register.findViewById(R.id.tv_send_code));
        // A tap during the countdown only toasts the seconds left, and the button stays disabled.
        assertTrue(toastShown("请等待59秒后再试"));
        assertFalse(register.findViewById(R.id.tv_send_code).isEnabled());
        // Left to read the SMS and back, the countdown goes on.
        registerShown.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        registerShown.restart().resume();
        // By now 1 + 5 + 60 = 66 s have passed since the send, which is past the 60-second
        // countdown, so the button must read the resend text and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", text(register, R.id.tv_send_code));
        assertTrue(register.findViewById(R.id.tv_send_code).isEnabled());

        // Uses the same trick as the login test: a code guaranteed to differ from the real one.
        type(register, R.id.edit_code, "999999".equals(SERVER.codeFor("13900000003")) ? "888888" : "999999");
        type(register, R.id.edit_psw, "newpw3");
        click(register.findViewById(R.id.tv_complete));
        waitFor(() -> toastShown("验证码错误"));
        type(register, R.id.edit_code, SERVER.codeFor("13900000003"));
        click(register.findViewById(R.id.tv_complete));
        waitFor(() -> register.isFinishing());
        // A finished registration opens password login, and the new password must work against the
        // server.
        assertEquals(LoginPswActivity.class.getName(), started(register));
        assertTrue(logsIn("13900000003", "newpw3"));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheCodeChecks() throws Exception {
        AppTestSupport.registerUser("13900000004", "old4");
        LoginPswActivity login = Robolectric.setupActivity(LoginPswActivity.class);
        click(login.findViewById(R.id.tv_forget_psw));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(GetBackPswObtainCodeActivity.class.getName(), next.getComponent().getClassName());
        GetBackPswObtainCodeActivity back = Robolectric.buildActivity(GetBackPswObtainCodeActivity.class, next).setup().get();
        type(back, R.id.edit_phone, "13900000004");
        click(back.findViewById(R.id.tv_modify));
        // Tapping modify without a code is refused locally before anything is sent.
        assertTrue(toastShown("请输入验证码..."));
        // This requests a code for the typed number, and the test waits until the server has
        // issued it.
        click(back.findViewById(R.id.tv_code));
        waitFor(() -> SERVER.codeFor("13900000004") != null);
        type(back, R.id.edit_code, SERVER.codeFor("13900000004"));
        click(back.findViewById(R.id.tv_modify));
        assertTrue(toastShown("请输入新密码..."));
        type(back, R.id.edit_psw, "new4");
        click(back.findViewById(R.id.tv_modify));
        waitFor(() -> back.isFinishing());
        // The success toast is checked only once the screen has finished.
        assertTrue(toastShown("密码找回成功，请重新登录"));
        assertTrue(logsIn("13900000004", "new4"));
        // After the change the old password must be refused and the new one accepted.
        assertFalse(logsIn("13900000004", "old4"));
    }

    @Test
    public void changingThePasswordFromTheDrawerNeedsTheCode() throws Exception {
        AppTestSupport.registerUser("13900000005", "old5");
        logInWithPassword("13900000005", "old5");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.menu_password));
        // The drawer opens the reset screen for a result. Its controller is kept so the test can
        // destroy that screen later.
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<ResetPasswordActivity> resetShown = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup();
        ResetPasswordActivity reset = resetShown.get();
        click(reset.findViewById(R.id.tv_code));
        assertTrue(toastShown("请输入手机号..."));
        type(reset, R.id.edit_phone, "13900000005");
        click(reset.findViewById(R.id.tv_code));
        waitFor(() -> toastShown("验证码发送成功，请注意查收..."));
        type(reset, R.id.edit_code, SERVER.codeFor("13900000005"));
        type(reset, R.id.edit_psw, "new5");
        click(reset.findViewById(R.id.tv_modify));
        // Success is shown in a custom dialog with a tv_hint view, and waitFor polls until that
        // dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint) != null);
        assertEquals("密码修改成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint)).getText().toString());
        assertTrue(logsIn("13900000005", "new5"));
        // Closed mid-countdown and opened again, the screen counts on and then sends a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first screen is destroyed about 5 s into its countdown, and a new one is built from
        // the same intent.
        resetShown.pause().stop().destroy();
        ResetPasswordActivity again = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        // 61 s is past any countdown that could be left, so the next tap must send a fresh code
        // instead of a wait toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(again, R.id.edit_phone, "13900000005");
        // Clearing earlier toasts makes sure the success toast matched next comes from this send
        // and not the earlier one.
        ShadowToast.reset();
        click(again.findViewById(R.id.tv_code));
        waitFor(() -> toastShown("验证码发送成功，请注意查收..."));
        // Lets the new 60-second countdown run out before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void personalInfoShowsTheAccountAndSavesNickSexAndAvatar() throws Exception {
        // Storage is granted and mounted up front, but camera is not granted, so tapping the
        // portrait must first ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppTestSupport.registerUser("13900000006", "pw6");
        logInWithPassword("13900000006", "pw6");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // Type "1" opens the page read-only: the nickname is disabled and there is no save button.
        // The drawer's edit entry sends type "2" and gets the editable page.
        Intent view = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class).putExtra("type", "1");
        PersonalInfoActivity shown = Robolectric.buildActivity(PersonalInfoActivity.class, view).setup().get();
        waitFor(() -> text(shown, R.id.tv_phone).equals("13900000006"));
        assertEquals("13900000006", text(shown, R.id.tv_nick));
        assertFalse(shown.findViewById(R.id.tv_nick).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_save).getVisibility());

        click(main.get().findViewById(R.id.menu_user_edit));
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("2", edit.getStringExtra("type"));
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, edit).setup().get();
        waitFor(() -> text(info, R.id.tv_phone).equals("13900000006"));
        click(info.findViewById(R.id.tv_save));
        // Saving with nothing changed is refused with a toast.
        assertTrue(toastShown("用户信息未改变"));

        click(info.findViewById(R.id.tv_nick));
        Intent nickIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        EditPersonalInfoActivity nick = Robolectric.buildActivity(EditPersonalInfoActivity.class, nickIntent).setup().get();
        click(nick.findViewById(R.id.tv_save));
        // An empty nickname is refused before any result is returned.
        assertTrue(toastShown("请输入昵称..."));
        type(nick, R.id.edit_nick, "小明");
        click(nick.findViewById(R.id.tv_save));
        // Robolectric does not pass results between activities by itself, so the edit screen's
        // result code and intent are handed back to the info page here.
        shadowOf(info).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", text(info, R.id.tv_nick));

        click(info.findViewById(R.id.tv_sex));
        Intent sexIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        SelectSexDialog sex = Robolectric.buildActivity(SelectSexDialog.class, sexIntent).setup().get();
        click(sex.findViewById(R.id.tv_female));
        click(sex.findViewById(R.id.tv_complate));
        shadowOf(info).receiveResult(sexIntent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        // Choosing female and confirming shows the female label on the info page.
        assertEquals("女", text(info, R.id.tv_sex));

        // The gallery answers with a media Uri, which the device's media store resolves to a file.
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        // A small file in app storage for the gallery query to point at.
        java.nio.file.Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Without the camera permission the portrait asks for it first.
        click(info.findViewById(R.id.iv_head_portrait));
        // With camera not granted, the first tap only requests permissions, and camera must be
        // among them.
        assertTrue(java.util.Arrays.asList(shadowOf(info).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(info.findViewById(R.id.iv_head_portrait));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult picking = shadowOf(info).getNextStartedActivityForResult();
        Intent pick = picking.intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picture the device cannot resolve to a file is not taken.
        info.onActivityResult(picking.requestCode, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        // No provider answers that documents authority here, so no file path comes back and the
        // page refuses the picture with a toast.
        assertTrue(toastShown("无法读取该图片"));
        // This Uri falls under the registered media authority, so Gallery resolves it to the
        // written file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        // Keeps tapping save until it stops reporting that the image is still uploading. The
        // toasts are cleared before each tap so every check sees only that tap's toast.
        waitFor(() -> {
            ShadowToast.reset();
            click(info.findViewById(R.id.tv_save));
            return !toastShown("图片上传中,请稍后...");
        });
        waitFor(() -> toastShown("保存成功！"));
        // Pausing and resuming the main screen lets it reload the account, and the test then waits
        // for the refresh_account_info flag to turn false.
        main.pause().resume();
        waitFor(() -> !SpUtil.get("refresh_account_info", true));
        AccountInfo saved = (AccountInfo) SpUtil.getObject("account");
        assertEquals("小明", saved.getNumberData().getNickname());
        // The saved account must carry the new nickname and an uploaded image path ending in .jpg.
        assertTrue(saved.getNumberData().getImage().endsWith(".jpg"));
    }

    /** The device's media store, with the one picked picture. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Path returned for every query. It is set before the provider is created.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The caller's projection becomes the column list, and one row holds the path in the
            // first column, so a query for the DATA column finds the path there.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Reports JPEG for every Uri.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // No writes are supported: insert returns no Uri, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void logoutAsksThenClearsTheAccountAndOpensLogin() throws Exception {
        AppTestSupport.registerUser("13900000007", "pw7");
        logInWithPassword("13900000007", "pw7");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.btn_login_out));
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves the login in place, so the token is still stored.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(SpUtil.getUserInfoByKey("token").length() > 0);
        click(main.findViewById(R.id.btn_login_out));
        dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirm clears the token and the stored account, opens password login and finishes the
        // main screen.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(SpUtil.getUserInfoByKey("token"));
        assertNull(SpUtil.getObject("account"));
        assertEquals(LoginPswActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void systemMessagesRefreshLoadMoreAndSwipeDelete() {
        SystemMessageActivity messages = Robolectric.setupActivity(SystemMessageActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycler_view);
        // Two seconds lets the first page load, which is 20 messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(20, list.getAdapter().getItemCount());
        View refresh = messages.findViewById(R.id.xRefreshView);
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // With the list scrolled to its end, dragging up from y 400 to 100 pulls the footer and
        // asks for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(toastShown("分页回调"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page adds 20, for 40 in all.
        assertEquals(40, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // Dragging the first row left from x 500 to 100 slides it open to show its hidden menu.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 20, 0));
        assertTrue(row.getScrollX() > 0);
        // The delete button is the first child of the row's second child.
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("删除", ((TextView) delete).getText().toString());
        click(delete);
        // Deleting removes one of the 40 messages and slides the row closed again.
        assertEquals(39, list.getAdapter().getItemCount());
        assertEquals(0, row.getScrollX());

        // A second refresh replaces the messages instead of adding to them.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A downward drag at the top, from y 100 to 400, refreshes the list, and the count goes
        // from 39 back to one page of 20.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void drawerOpensTheIntroductionAndGatesProtectedEntriesBehindLogin() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Each of these entries, tapped while logged out, opens password login instead of its own
        // screen.
        for (int id : new int[]{R.id.menu_user_header, R.id.menu_user_edit, R.id.menu_system_news}) {
            click(main.findViewById(id));
            assertEquals(LoginPswActivity.class.getName(), started(main));
        }
        // The password entry is gated the same way.
        click(main.findViewById(R.id.menu_password));
        assertEquals(LoginPswActivity.class.getName(), started(main));
        click(main.findViewById(R.id.menu_introduce));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicToiletIntroduce.class.getName(), intro.getComponent().getClassName());
        PublicToiletIntroduce page = Robolectric.buildActivity(PublicToiletIntroduce.class, intro).setup().get();
        assertEquals("公厕介绍", text(page, R.id.tv_title));
        // visibleTexts collects the texts on screen, and at least one must start with the
        // introduction's opening words.
        assertTrue(AppTestSupport.visibleTexts(page.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("公共厕所")));
    }

    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.talrovan.toilet.ui")
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        // The first press only warns with a toast and does not close the screen.
        assertTrue(toastShown("再按一次退出应用"));
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        // Three seconds after the warning is outside the two-second window, so this press only
        // warns again.
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.onBackPressed();
        // Half a second after the last warning falls inside the window, so the app finishes.
        assertTrue(main.isFinishing());
    }
}
