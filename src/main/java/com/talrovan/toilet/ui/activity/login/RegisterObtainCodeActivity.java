/*
 * Collects a phone number for registration and forwards it to RegisterActivity once
 * StringUtil.isMobileNO accepts it. A text watcher on editPhone shows the clear icon and enables
 * the obtain-code button once the input reaches 11 characters. The clear icon undoes those
 * changes. Clicks on all five bound views arrive at one onClick, which dispatches on view id.
 */
package com.talrovan.toilet.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;

public class RegisterObtainCodeActivity extends BaseActivity {
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.edit_phone)
    EmojiEditText editPhone;
    @BindView(R.id.tv_obtain_code)
    TextView tvObtainCode;
    @BindView(R.id.tv_err_hint)
    TextView tvErrHint;

    /**
     * Starts this screen with no extras and expects no result back.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterObtainCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_obtain_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvAction.setText("登录");
        mTvTitle.setVisibility(View.INVISIBLE);

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input shorter than 11 characters returns without changing anything, so the clear
                // icon and button keep their current state; for example, deleting one digit from a
                // full 11-digit number leaves the button enabled.
                if (s.toString().isEmpty() || s.toString().length() < 11) {
                    return;
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    tvObtainCode.setSelected(true);
                    tvObtainCode.setEnabled(true);
                }
            }
        });

    }

    /**
     * One handler serves every click target that the binding class wires up; each case is chosen
     * by the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear_phone, R.id.tv_action, R.id.tv_obtain_code,R.id.tv_err_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_phone:
                // Returns the screen to its initial state, reversing exactly what afterTextChanged
                // turned on.
                editPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                tvObtainCode.setSelected(false);
                tvObtainCode.setEnabled(false);
                break;
            case R.id.tv_action:
                // Finishing after the switch keeps back navigation from returning to this screen.
                LoginPswActivity.startActivity(this);
                finish();
                break;
            case R.id.tv_obtain_code:
                sendCode();
                break;
            case R.id.tv_err_hint:
                // The inline error hint is dismissed by tapping it.
                tvErrHint.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Checks run in order: empty input shows a toast, a number rejected by StringUtil.isMobileNO
     * shows the inline hint, and only a valid number is passed on. This screen stays open after
     * RegisterActivity starts.
     */
    private void sendCode() {
        if (editPhone.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入手机号...");
        } else if (!StringUtil.isMobileNO(editPhone.getText().toString())) {
            tvErrHint.setVisibility(View.VISIBLE);
        } else {
            RegisterActivity.startActivity(this,editPhone.getText().toString());
        }
    }
}
