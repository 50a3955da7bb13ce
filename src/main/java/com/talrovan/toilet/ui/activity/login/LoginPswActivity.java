/*
 * Runs the password login screen, where the user types a phone number and a password. Two text
 * watchers set up in initView show the clear icons and turn the login button on once both fields
 * hold text. Taps on the bound views all arrive at onClick. For the login button, loginPsw checks
 * the input, shows a progress dialog and hands the phone and password to UserPswPresenter. The
 * presenter answers through the UserPswView callbacks loginSuccess and Error, and both hide that
 * dialog again.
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
import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.presenter.UserPswPresenter;
import com.talrovan.toilet.ui.MainActivity;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.UserPswView;

/**
 * 登录界面
 *
 */
public class LoginPswActivity extends BaseActivity implements UserPswView {

    /**
     * These views are assigned by LoginPswActivity_ViewBinding. They are null before binding and
     * again after unbind, so the watchers and handlers below need a live binding.
     */
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.edit_phone)
    EmojiEditText editPhone;
    @BindView(R.id.tv_err_hint)
    TextView tvErrHint;
    @BindView(R.id.edit_psw)
    EmojiEditText editPsw;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.iv_clear_psw)
    ImageView ivClearPsw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Set in initView. loginPsw dereferences it, so a login tap before initView has run would
     * throw.
     */
    private UserPswPresenter mPresenter;

    /**
     * Static entry point that starts this screen from any activity, with no extras.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginPswActivity.class));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvAction.setText("注册");

        // The activity passes itself as the UserPswView, so the request's outcome comes back
        // through loginSuccess or Error below.
        mPresenter = new UserPswPresenter(this);

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher only turns things on and never turns them off. Deleting text by
                // hand leaves the icon and button as they were, and only the clear icons in
                // onClick reset them.
                if (!editable.toString().isEmpty()) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    // The button needs both fields to be filled. For example, typing a phone
                    // number while the password is still empty shows the clear icon but leaves the
                    // button off until the password watcher sees text.
                    if (!editPsw.getText().toString().isEmpty()) {
                        tvLogin.setSelected(true);
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });
        editPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    ivClearPsw.setVisibility(View.VISIBLE);
                    if (!editPhone.getText().toString().isEmpty()) {
                        tvLogin.setSelected(true);
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_psw;
    }

    /**
     * One handler serves all seven ids. The binding class attaches a debounced listener to each
     * id, and each listener calls this method.
     */
    @OnClick({R.id.tv_action, R.id.iv_clear_phone, R.id.iv_clear_psw, R.id.tv_login, R.id.iv_back, R.id.tv_code_login, R.id.tv_forget_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                RegisterObtainCodeActivity.startActivity(this);
                break;
            case R.id.iv_clear_phone:
                // Setting empty text fires afterTextChanged with an empty string, which does
                // nothing. The hide and disable steps that follow therefore take effect.
                editPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                tvLogin.setSelected(false);
                tvLogin.setEnabled(false);
                break;
            case R.id.iv_clear_psw:
                editPsw.setText("");
                ivClearPsw.setVisibility(View.INVISIBLE);
                tvLogin.setSelected(false);
                tvLogin.setEnabled(false);
                break;
            case R.id.tv_login:
                loginPsw();
                break;
            case R.id.tv_code_login:
                // Switching to code login replaces this screen, while the forgot-password screen
                // below is stacked on top of it.
                LoginObtainCodeActivity.startActivity(this);
                finish();
                break;
            case R.id.tv_forget_psw:
                GetBackPswObtainCodeActivity.startActivity(this);
                break;
        }
    }

    /**
     * The checks run in order: phone empty, password empty, then the phone format through
     * StringUtil.isMobileNO. The first check that fails shows a toast and returns before any
     * dialog or request.
     */
    private void loginPsw() {
        if (editPhone.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入手机号...");
            return;
        } else if (editPsw.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入密码...");
            return;
        }
        if (!StringUtil.isMobileNO(editPhone.getText().toString())) {
            ToastUtil.showShortToast("手机号输入错误...");
            return;
        }
        // The dialog is shown only once validation has passed. Both loginSuccess and Error hide
        // it.
        showProgressDialog();
        mPresenter.login(editPhone.getText().toString(), editPsw.getText().toString());
    }

    @Override
    public void loginSuccess(AccountInfo accountInfo) {
        hideProgressDialog();
        // A null account only closes the dialog and keeps the user on this screen. This method
        // never calls finish, so the login screen stays in the back stack under MainActivity.
        if (accountInfo != null) {
            MainActivity.startActivity(this);
        }
    }

    /**
     * Left empty because this screen never asks the presenter to register.
     */
    @Override
    public void register(boolean success) {

    }

    /**
     * Shows the presenter's message as it is and does not use the code argument.
     */
    @Override
    public void Error(String msg, int code) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }
}
