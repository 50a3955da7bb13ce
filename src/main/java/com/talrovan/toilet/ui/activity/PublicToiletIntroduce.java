/*
 * A static screen: openActivity starts it, and initView sets the title, hides the action text and
 * makes back close the screen.
 */
package com.talrovan.toilet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;

/**
 * 公厕介绍: a screen about public toilets.
 */
public class PublicToiletIntroduce extends BaseActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PublicToiletIntroduce.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_public_toilet_introduce;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("公厕介绍");
        // INVISIBLE rather than GONE keeps the action's space in the layout, so the other views in
        // the bar do not shift.
        findViewById(R.id.tv_action).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
