/*
 * Presents a sex choice as a full-width window at the bottom of the screen, started for a result
 * by show. The initial selection comes from the male extra. Tapping an option moves the selection
 * and enlarges its text. Confirming returns the chosen value to the caller under the data extra
 * with RESULT_OK.
 */
package com.talrovan.toilet.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrovan.toilet.R;

public class SelectSexDialog extends Activity {

    public static void show(Activity activity, boolean male) {
        Intent intent = new Intent(activity, SelectSexDialog.class);
        intent.putExtra("male", male);
        // Callers match request code 200 in onActivityResult to read the result.
        activity.startActivityForResult(intent, 200);
    }

    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    private Unbinder mUnbind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Binding must follow setContentView because the views are looked up in the window's
        // content.
        mUnbind = ButterKnife.bind(this);
        // Without the extra, male is preselected.
        boolean male = getIntent().getBooleanExtra("male", true);
        tvMale.setSelected(male);
        tvFemale.setSelected(!male);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbind != null) {
            mUnbind.unbind();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_complate, R.id.tv_male, R.id.tv_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.tv_complate:

                Intent intent = new Intent();
                // The female value is returned when female is selected, and the male value
                // otherwise.
                if (tvFemale.isSelected()) {
                    intent.putExtra("data", "女");
                } else {
                    intent.putExtra("data", "男");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_male:
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                // The selected option is shown at size 18 and the other at 16. The sizes set in
                // the layout apply until the first tap.
                tvMale.setTextSize(18);
                tvFemale.setTextSize(16);
                break;
            case R.id.tv_female:
                tvMale.setSelected(false);
                tvFemale.setSelected(true);
                tvFemale.setTextSize(18);
                tvMale.setTextSize(16);
                break;
        }
    }
}
