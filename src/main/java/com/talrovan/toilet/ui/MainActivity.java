/*
 * Hosts the app's main screen: a tab bar over a non-swiping pager holding a map fragment and a
 * list fragment, plus a side drawer of account and settings entries. On create it asks
 * AppBaseInfoPresenter for base info. onSuccess then fills the service phone (kf) and version
 * strings that the drawer clicks read later. When a token is stored it also asks UserPswPresenter
 * for the user, and onGetUserSuccess loads the avatar into two image views. Location starts in
 * onStart and stops in onStop and onDestroy. The service entry opens a confirm dialog that dials
 * the number, going through a CALL_PHONE permission request whose callback reuses telNumber.
 */
package com.talrovan.toilet.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovan.toilet.R;
import com.talrovan.toilet.api.ServerSetting;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.bean.AppBaseInfo;
import com.talrovan.toilet.presenter.AppBaseInfoPresenter;
import com.talrovan.toilet.presenter.UserPswPresenter;
import com.talrovan.toilet.ui.activity.PublicToiletIntroduce;
import com.talrovan.toilet.ui.activity.login.LoginPswActivity;
import com.talrovan.toilet.ui.activity.mine.PersonalInfoActivity;
import com.talrovan.toilet.ui.activity.mine.ResetPasswordActivity;
import com.talrovan.toilet.ui.activity.mine.SystemMessageActivity;
import com.talrovan.toilet.ui.adapter.PagerFragmentAdapter;
import com.talrovan.toilet.ui.dialog.ExitLoginDialog;
import com.talrovan.toilet.ui.fragment.MainListFragment;
import com.talrovan.toilet.ui.fragment.MainMapFragment;
import com.talrovan.toilet.ui.widget.GlideCircleTransform;
import com.talrovan.toilet.ui.widget.NoScrollViewPager;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.StatusBarUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.AppBaseInfoView;
import com.talrovan.toilet.view.FillUserInfoView;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter callback interfaces, so results from either presenter arrive in the
 * view methods at the end of the class.
 */
public class MainActivity extends BaseActivity implements AppBaseInfoView,FillUserInfoView {

    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.menu_user_header)
    ImageView mUserHeader;
    @BindView(R.id.menu_user_name)
    TextView mUserName;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.vp)
    NoScrollViewPager mVp;

    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;

    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;

    /**
     * Created in onCreate and used both there and in onResume to fetch the logged-in user's
     * profile.
     */
    private UserPswPresenter mUserPresenter;

    /**
     * Opens this screen in a fresh task: NEW_TASK with CLEAR_TASK removes every activity already
     * in the task, and the calling activity is finished as well.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private List<Fragment> mFragments = new ArrayList<>();
    private PagerFragmentAdapter pagerAdapter;
    private AppBaseInfoPresenter mPrensenter;
    private ExitLoginDialog exitDialog;
    /**
     * Both stay null until onSuccess finds entries of type "kf" and "banben"; a drawer click made
     * earlier passes null to showHint, and the version toast shows the text null.
     */
    private String kf;
    private String version;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(getWindow());
        super.onCreate(savedInstanceState);

        mPrensenter = new AppBaseInfoPresenter(this);
        mUserPresenter = new UserPswPresenter(this);
        // The result of this request arrives later in onSuccess or onFailure.
        mPrensenter.appBaseInfo();

        // Binds here only when the field is still unset, so views already bound during
        // super.onCreate are not bound a second time.
        if (mBtnLoginOut == null)
            ButterKnife.bind(this);

        if (mBtnLoginOut != null) {
            // A non-empty stored token counts as logged in: the logout button is shown and the
            // profile is fetched. Otherwise the button is hidden.
            if (!TextUtils.isEmpty(SpUtil.getUserInfoByKey("token"))) {
                mBtnLoginOut.setVisibility(View.VISIBLE);
                mUserPresenter.getUser();
            } else
                mBtnLoginOut.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onGetUserSuccess resets this flag to false, so a resume refetches the profile only after
        // other code has set it to true.
        if (SpUtil.get("refresh_account_info", false))
            mUserPresenter.getUser();

    }

    /**
     * Callbacks for request code 300 of the permission library: a denial shows a long toast saying
     * location permission is missing, and a grant does nothing.
     */
    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showLongToast("沒有定位权限");
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Page 0 is the map and page 1 the list; the title override below follows the same order
        // and falls back to the map title for any other position.
        mFragments.add(new MainMapFragment());
        mFragments.add(new MainListFragment());

        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), mFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "地图";
                } else if (position == 1) {
                    return "列表";
                }
                return "地图";
            }
        };
        mVp.setAdapter(pagerAdapter);
        // With swiping off, pages change only through the tabs; a limit of 1 keeps the other of
        // the two pages alive.
        mVp.setNoScroll(true);
        mVp.setOffscreenPageLimit(1);
        mTab.setupWithViewPager(mVp);

        // Posted so setIndicator runs after the TabLayout has created its tab views; each tab gets
        // 10 dp margins on both sides.
        mTab.post(() -> setIndicator(mTab, 10, 10));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeMenu();
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // started the activity.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location starts on every onStart and stops in onStop and onDestroy.
        LocationUtil.getInstance().startLocation();
    }

    @OnClick({R.id.menu_user_header, R.id.menu_user_edit,
            R.id.menu_system_news, R.id.menu_introduce, R.id.menu_password,
            R.id.menu_service, R.id.menu_check,R.id.iv_portrait,
            R.id.btn_login_out})
    public void onClick(View v) {
        // Read once per click. An empty token sends the entries that need an account to the login
        // screen instead.
        String token = SpUtil.getUserInfoByKey("token");
        switch (v.getId()) {
            case R.id.iv_portrait:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            // Header and name open personal info with mode "1"; the edit entry below uses mode
            // "2".
            case R.id.menu_user_header:
            case R.id.menu_user_name:
                if (TextUtils.isEmpty(token))
                    LoginPswActivity.startActivity(this);
                else
                    PersonalInfoActivity.startActivity(this, "1");
                break;
            case R.id.menu_user_edit:
                if (TextUtils.isEmpty(token))
                    LoginPswActivity.startActivity(this);
                else
                    PersonalInfoActivity.startActivity(this, "2");
                break;
            case R.id.menu_system_news:
                if (TextUtils.isEmpty(token))
                    LoginPswActivity.startActivity(this);
                else
                    SystemMessageActivity.startActivity(this);
                break;
            case R.id.menu_introduce:
                PublicToiletIntroduce.openActivity(this);
                break;
            case R.id.menu_password:
                if (TextUtils.isEmpty(token))
                    LoginPswActivity.startActivity(this);
                else
                    ResetPasswordActivity.startActivity(this);
                break;
            case R.id.menu_service:
                // Passes the kf value from base info as the number to dial.
                showHint(kf);
                break;
            case R.id.menu_check:
                ToastUtil.showLongToast("已是最新版本: " + version);
                break;
            case R.id.btn_login_out:
                // The dialog and its listener are built on the first click and reused after that.
                // Confirming opens the login screen and finishes this activity.
                if (exitDialog == null) {
                    exitDialog = new ExitLoginDialog();
                    exitDialog.setExitLoginListener(() -> {
                        LoginPswActivity.startActivity(this);
                        finish();
                    });
                }
                exitDialog.show(getSupportFragmentManager(), "login");

                break;
        }
    }

    /**
     * Holds the number from the last showHint call so that the permission callback can dial it
     * once the user grants CALL_PHONE.
     */
    private String telNumber = "";

    /**
     * Shows a custom cancel/confirm dialog with the number. Confirm dials at once if CALL_PHONE is
     * granted. Otherwise, when a rationale should be shown, it toasts and opens this app's system
     * settings page; if not, it requests the permission with code 1. In every case the dialog is
     * then dismissed.
     */
    public void showHint(String phone) {
        this.telNumber = phone;
        View dialog = View.inflate(this, R.layout.dialog_cancel_confirm, null);
        TextView hint = dialog.findViewById(R.id.tv_hint);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);

        hint.setText(phone);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialog)
                .create();
        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(MainActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(MainActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        // 跳转到系统设置权限页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else {
                        // 弹窗需要权限 You can directly ask for the permission.
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    CallPhone(phone);

                }
                alertDialog.dismiss();

            }
        });

    }

    /**
     * 权限请求回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Dials only for request code 1 when the first result is granted. An empty results array,
        // as after an interrupted request, does nothing.
        if (MY_PERMISSIONS_REQUEST_CALL_PHONE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CallPhone(telNumber);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 调用拨号功能
     *
     * @param phone 电话号码
     */
    private void CallPhone(String phone) {
        // ACTION_CALL starts the call directly instead of opening the dialer, which is why
        // CALL_PHONE has to be granted before this runs.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    // Sets padding and margins of each tab through the TabLayout's private tab strip.
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // The field is looked up on the runtime class of the TabLayout passed in and made
            // accessible before it is read.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp values are converted with the system display metrics and truncated by the int cast.
        // For example, 10 dp at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // The horizontal padding is 40 raw pixels, not dp, so it does not scale with density.
            // Each tab wraps its content width and fills the strip height.
            child.setPadding(40, 0, 40, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public void closeMenu() {

    }

    long mLastClickTime;

    @Override
    public void onBackPressed() {
        // mLastClickTime starts at 0, so the first press only shows the hint and records the time.
        // Another press within 2000 ms calls clearAll in place of the default back handling.
        if (System.currentTimeMillis() - mLastClickTime > 2000) {
            ToastUtil.showLongToast("再按一次退出应用");
            mLastClickTime = System.currentTimeMillis();
            return;
        }
        clearAll();
    }

    @Override
    protected void onStop() {
        closeMenu();
        // Pairs with startLocation in onStart; onDestroy stops location again.
        LocationUtil.getInstance().stopLocation();
        super.onStop();
    }

    @Override
    public void onSuccess(List<AppBaseInfo.NumberDataBean> data) {

        // Scans every entry. A later entry of the same type overwrites an earlier one, and types
        // other than "kf" and "banben" are ignored.
        for (AppBaseInfo.NumberDataBean info : data) {
            if (TextUtils.equals(info.getType(), "kf"))
                kf = info.getValue();
            if (TextUtils.equals(info.getType(), "banben"))
                version = info.getValue();
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        LocationUtil.getInstance().stopLocation();
        super.onDestroy();
    }

    @Override
    public void onGetUserSuccess(AccountInfo data) {
        // Clears the refresh flag so onResume stops refetching until the flag is set again.
        SpUtil.put("refresh_account_info",false);
        String userName;
        // The name and both avatars update only when the account has a non-empty image path; when
        // the image is missing nothing on screen changes. An empty username shows "未登录".
        if (data != null && !TextUtils.isEmpty(data.getNumberData().getImage())) {
            userName = data.getNumberData().getUsername();
            mUserName.setText(TextUtils.isEmpty(userName) ? "未登录" : userName);
            // The avatar URL is the image base returned by ServerSetting.image followed by the
            // account's relative image path.
            String headImgUrl = ServerSetting.image("http://203.0.113.10:82/") + data.getNumberData().getImage();
            // The same circle-cropped image goes into both the portrait button and the drawer
            // header, with ic_portrait shown while loading and on error.
            Glide.with(this)
                    .load(headImgUrl)
                    .placeholder(R.mipmap.ic_portrait)
                    .error(R.mipmap.ic_portrait)
                    .transform(new GlideCircleTransform(this))
                    .into(mIvPortrait);

            Glide.with(this)
                    .load(headImgUrl)
                    .placeholder(R.mipmap.ic_portrait)
                    .error(R.mipmap.ic_portrait)
                    .transform(new GlideCircleTransform(this))
                    .into(mUserHeader);
        }

    }

    /**
     * Profile-fetch failures and fill results are ignored on this screen.
     */
    @Override
    public void onGetUserFailure(String msg, int code) {

    }

    @Override
    public void onFillSuccess() {

    }

    @Override
    public void onFillFailure(String msg, int code) {

    }
}
