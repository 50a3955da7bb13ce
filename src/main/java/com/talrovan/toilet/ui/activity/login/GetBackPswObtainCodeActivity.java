/*
 * Resets a forgotten password in two server round trips. A tap on tv_code sends a code to the
 * typed phone. A tap on tv_modify first has VerifyCodePresenter check the code, and only on
 * success hands the phone and new password to RetrievePwdPresenter. The activity is the view for
 * both presenters, so their results come back through the callbacks below. One progress dialog
 * covers the whole verify-then-reset chain and is hidden by whichever callback ends it.
 */
package com.talrovan.toilet.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.presenter.RetrievePwdPresenter;
import com.talrovan.toilet.presenter.VerifyCodePresenter;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.RetrievePwdView;
import com.talrovan.toilet.view.VerifyCodeView;

/**
 * 找回密码: phone, a code sent to it and a new password; once the code checks out the new
 * password is set (api/User/update).
 */
public class GetBackPswObtainCodeActivity extends BaseActivity implements VerifyCodeView, RetrievePwdView {
    private EditText editPhone;
    private EditText editCode;
    private EditText editPsw;
    private VerifyCodePresenter mPresenterVerify;
    private RetrievePwdPresenter mPresenter;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GetBackPswObtainCodeActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("找回密码");
        findViewById(R.id.tv_action).setVisibility(View.INVISIBLE);
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        editPsw = (EditText) findViewById(R.id.edit_psw);
        mPresenterVerify = new VerifyCodePresenter(this);
        mPresenter = new RetrievePwdPresenter(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Uses the same phone check as code login. The second argument is "1" here, where
        // LoginObtainCodeActivity passes "2" to the same call.
        findViewById(R.id.tv_code).setOnClickListener(v -> {
            if (LoginObtainCodeActivity.checkPhone(editPhone)) {
                showProgressDialog();
                mPresenterVerify.sendCode(editPhone.getText().toString(), "1");
            }
        });
        findViewById(R.id.tv_modify).setOnClickListener(v -> {
            // Checks run in the order phone, code, new password and stop at the first gap with one
            // toast, so nothing is sent until all three are filled.
            if (!LoginObtainCodeActivity.checkPhone(editPhone)) return;
            if (editCode.getText().toString().isEmpty()) {
                ToastUtil.showShortToast("请输入验证码...");
            } else if (editPsw.getText().toString().isEmpty()) {
                ToastUtil.showShortToast("请输入新密码...");
            } else {
                showProgressDialog();
                mPresenterVerify.verifyCode(editPhone.getText().toString(), editCode.getText().toString());
            }
        });
    }

    @Override
    public void onSendCodeSuccess() {
        hideProgressDialog();
        ToastUtil.showShortToast("验证码发送成功，请注意查收...");
    }

    @Override
    public void onSendCodeFailure(String msg, int number) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onVerifyCodeSuccess() {
        // The progress dialog shown at the tap stays up here; onFindPwdSuccess or onFindPWDFailure
        // hides it. Phone and password are read from the fields again at this moment rather than
        // carried over from the tap.
        mPresenter.retrievePsw(editPhone.getText().toString(), editPsw.getText().toString());
    }

    @Override
    public void onVerifyCodeFailure(String msg, int number) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onFindPwdSuccess() {
        hideProgressDialog();
        ToastUtil.showShortToast("密码找回成功，请重新登录");
        // Closes the screen once the reset succeeds, so the user goes back and logs in with the
        // new password.
        finish();
    }

    @Override
    public void onFindPWDFailure(String msg, int number) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Both presenters were made in initView and are released here, before the base class's own
        // teardown.
        mPresenter.onDestroy();
        mPresenterVerify.onDestroy();
        super.onDestroy();
    }
}
