/*
 * Launch screen. The first launch is decided by SpUtil "first_app", which defaults to true. On
 * first launch it shows a swipeable pager of three images and asks for fine location through
 * AndPermission, and tapping the last image records the launch and opens MainActivity. Later
 * launches hide the pager, show a still image, and open MainActivity after a 3-second
 * CountDownTimer. The timer is cancelled in onStop and started again in onRestart.
 */
package com.talrovan.toilet.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrovan.toilet.IntelligentApplication;
import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.adapter.FlashImageAdapter;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

/**
 * @Describe:启动页
 */

public class FlashActivity extends BaseActivity implements FlashImageAdapter.OnItemClickListener {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.flashImage)
    ImageView mFlashImage;

    //是否第一次启动APP
    private boolean isFirst = false;

    private static final int[] IMAGES = {
            R.mipmap.ic_flash1,
            R.mipmap.ic_flash2,
            R.mipmap.ic_flash3
    };

    private FlashImageAdapter mAdapter;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FlashActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so this screen starts as the only
        // activity in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_flash;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate, so the content background and
        // IntelligentApplication.CODE are set before the base class's creation logic.
        getWindow().findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
        IntelligentApplication.CODE = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing key reads as true, so a fresh install counts as a first launch.
        isFirst = SpUtil.get("first_app", true);

        mAdapter = new FlashImageAdapter(this, IMAGES);
        mViewPager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        if (isFirst) {
            // Code 300 links the result to the @PermissionYes(300) method. callback(this) makes
            // AndPermission call that method on this activity.
            AndPermission.with(this)
                    .requestCode(300)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .rationale(null)
                    .callback(this)
                    .start();
        }

        // A first launch returns before any timer is made. mTimer stays null, and only a tap on
        // the last page leaves the screen.
        if (isFirst)
            return;

        mViewPager.setVisibility(View.GONE);
        mFlashImage.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(IMAGES.length - 1);

        // Runs for 3000 ms with 1000 ms ticks. The ticks do nothing, and only onFinish acts.
        mTimer = new CountDownTimer(3 * 1000,1 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Both exits, timer and last-page tap, set the flag, so the pager appears only
                // until one of them runs.
                SpUtil.put("first_app",false);
                MainActivity.startActivity(FlashActivity.this);
                FlashActivity.this.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
            }
        }.start();
    }

    private CountDownTimer mTimer;

    @PermissionYes(300)
    private void getPermissionYes(List<String> yes) {
        // Location starts only when the permission is granted.
        LocationUtil.getInstance().startLocation();
    }

    @Override
    public void onItemClick(int position) {
        // With three images, only position 2 continues. Taps on earlier pages are ignored.
        if ((IMAGES.length - 1) != position)
            return;

        // mTimer is null on a first launch, so the check prevents a NullPointerException.
        if (mTimer != null)
            mTimer.cancel();

        SpUtil.put("first_app",false);
        MainActivity.startActivity(this);
        FlashActivity.this.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onStop() {
        // The countdown is cancelled while the screen is hidden and starts again in onRestart.
        super.onStop();
        if (mTimer == null)
            return;
        mTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // CountDownTimer.start restarts the full three seconds instead of resuming the remaining
        // time.
        if (mTimer != null)
            mTimer.start();
    }
}
