/*
 * Logs in with a one-time code. tv_send_code asks VerifyCodePresenter to send a code to the typed
 * phone, and tv_login has the same presenter check the phone and code together. The activity is
 * the presenter's view, so results return through the four callbacks, and each one hides the
 * progress dialog shown at the tap. Success is judged by whether a token is stored afterwards, not
 * by the callback alone. The title-bar action leads to registration, and tv_psw_login leads to
 * password login.
 */
package com.talrovan.toilet.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.presenter.VerifyCodePresenter;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.VerifyCodeView;

/**
 * 验证码登录: a login code is sent to the phone; a right code logs in as password login does.
 */
public class LoginObtainCodeActivity extends BaseActivity implements VerifyCodeView {
    private EditText editPhone;
    private EditText editCode;
    private VerifyCodePresenter mPresenter;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginObtainCodeActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_obtain_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("验证码登录");
        ((TextView) findViewById(R.id.tv_action)).setText("注册");
        editPhone = (EditText) findViewById(R.id.edit_phone);
        editCode = (EditText) findViewById(R.id.edit_code);
        mPresenter = new VerifyCodePresenter(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Registration opens on top of this screen, which stays open, so going back returns here.
        findViewById(R.id.tv_action).setOnClickListener(v -> RegisterObtainCodeActivity.startActivity(this));
        // Switching to password login finishes this screen, so the two login screens replace each
        // other instead of piling up.
        findViewById(R.id.tv_psw_login).setOnClickListener(v -> {
            LoginPswActivity.startActivity(this);
            finish();
        });
        findViewById(R.id.tv_send_code).setOnClickListener(v -> {
            if (checkPhone(editPhone)) {
                showProgressDialog();
                // Passes type "2"; GetBackPswObtainCodeActivity passes "1" to the same call.
                mPresenter.sendCode(editPhone.getText().toString(), "2");
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // The phone is checked first. The code is then checked only for being non-empty; its
            // length and format are not checked here.
            if (!checkPhone(editPhone)) return;
            if (editCode.getText().toString().isEmpty()) {
                ToastUtil.showShortToast("请输入验证码...");
                return;
            }
            showProgressDialog();
            mPresenter.verifyCode(editPhone.getText().toString(), editCode.getText().toString());
        });
    }

    /**
     * Toasts what is wrong with the phone number typed, if anything; GetBackPswObtainCodeActivity
     * checks its phone the same way.
     */
    static boolean checkPhone(EditText editPhone) {
        // Empty input gets its own message before the format test, so each call shows at most one
        // toast. For example, "" gives 请输入手机号..., while a number that StringUtil.isMobileNO
        // rejects gives 手机号输入错误...
        if (editPhone.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入手机号...");
            return false;
        } else if (!StringUtil.isMobileNO(editPhone.getText().toString())) {
            ToastUtil.showShortToast("手机号输入错误...");
            return false;
        }
        return true;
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

    /**
     * The presenter has saved the account the server returned with the login code's check.
     */
    @Override
    public void onVerifyCodeSuccess() {
        hideProgressDialog();
        // A success callback with no stored token still counts as failure. An empty or absent
        // token toasts 登录失败, and MainActivity is not opened.
        if (TextUtils.isEmpty(SpUtil.getUserInfoByKey("token"))) {
            ToastUtil.showShortToast("登录失败");
        } else {
            MainActivity.startActivity(this);
        }
    }

    @Override
    public void onVerifyCodeFailure(String msg, int number) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter made in initView before the base class's teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
