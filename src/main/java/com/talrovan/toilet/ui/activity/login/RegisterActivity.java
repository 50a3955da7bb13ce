/*
 * Runs the registration screen for the phone number passed in the launching intent. When the
 * screen opens it sends a verification code and starts a countdown driven by handler messages that
 * decrement the static mTime. Finishing registration takes two steps: verifyCode asks
 * VerifyCodePresenter to check the code, and only onVerifyCodeSuccess goes on to register through
 * UserPswPresenter. register(true) opens the password login screen and closes this one. onStop
 * cancels pending ticks and onRestart resumes them if a countdown was under way.
 */
package com.talrovan.toilet.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.talrovan.toilet.bean.RegisterAdd;
import com.talrovan.toilet.presenter.UserPswPresenter;
import com.talrovan.toilet.presenter.VerifyCodePresenter;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.UserPswView;
import com.talrovan.toilet.view.VerifyCodeView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements VerifyCodeView, UserPswView {

    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.edit_code)
    EmojiEditText editCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.edit_psw)
    EmojiEditText editPsw;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.iv_clear_psw)
    ImageView ivClearPsw;
    /**
     * mPresenter sends and checks codes and mUserPresenter submits the registration. The activity
     * is the callback view for both.
     */
    private VerifyCodePresenter mPresenter;
    /**
     * Read from the "phone" extra in initView and null if that extra is missing. It is used as the
     * target for the code and as the registration username.
     */
    private String mPhone;
    private UserPswPresenter mUserPresenter;

    private static final int WHAT_NEWS_AUTO_RUN = 1;
    private static final int DELAY_TIME = 1000;
    /**
     * Static, so its value is shared by every instance of this activity and outlives any one of
     * them. The value 60 means no countdown is running, and it takes 59 down to 0 while one is.
     */
    private static int mTime = 60;

    /**
     * Stores the phone number under the "phone" key that initView reads back.
     */
    public static void startActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if(getIntent()!=null){
            mPhone = getIntent().getStringExtra("phone");
        }
        mTvAction.setText("登录");
        tvPhone.setText(mPhone);

        mPresenter = new VerifyCodePresenter(this);

        mUserPresenter = new UserPswPresenter(this);

        // The first tick is due one second from now, and the code request goes out at once,
        // without a progress dialog.
        handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
        mPresenter.sendCode(mPhone,"3");

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Complete turns on only when both the code and the password hold text. Like the
                // password watcher below, it never turns the button off.
                if (!editable.toString().isEmpty() && !editPsw.getText().toString().isEmpty()) {
                    tvComplete.setSelected(true);
                    tvComplete.setEnabled(true);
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
                    if (!editCode.getText().toString().isEmpty()) {
                        tvComplete.setSelected(true);
                        tvComplete.setEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_action, R.id.tv_send_code, R.id.tv_complete, R.id.iv_back, R.id.iv_clear_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_psw:
                editPsw.setText("");
                ivClearPsw.setVisibility(View.INVISIBLE);
                // Clearing the password also turns Complete off, because the button would
                // otherwise stay on with an empty field.
                tvComplete.setSelected(false);
                tvComplete.setEnabled(false);
                break;
            case R.id.tv_action:
                // Opens password login and closes this screen, so Back does not return to
                // registration.
                LoginPswActivity.startActivity(RegisterActivity.this);
                finish();
                break;
            case R.id.tv_complete:
                verifyCode();
                break;
            case R.id.tv_send_code:
                // Any value other than 60, or a first tick still pending, means a countdown is
                // running. For example, 20 seconds after a send mTime is 40, and the toast asks
                // the user to wait 40 seconds.
                if (mTime == 60 && !handler.hasMessages(WHAT_NEWS_AUTO_RUN)) {
                    handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
                    // The else branch below turns this button off, and the tick that brings mTime
                    // to 0 turns it back on.
                    tvSendCode.setEnabled(true);
                    showProgressDialog();
                    mPresenter.sendCode(mPhone, "3");
                } else {
                    tvSendCode.setEnabled(false);
                    ToastUtil.showShortToast("请等待" + mTime + "秒后再试");
                }
                break;
        }
    }

    /**
     * Only checks that both fields are non-empty before asking the server to verify the code. The
     * dialog shown here stays up until the register callback or a failure callback hides it.
     */
    private void verifyCode() {
        if (editCode.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入验证码...");
            return;
        } else if (editPsw.getText().toString().isEmpty()) {
            ToastUtil.showShortToast("请输入新密码...");
            return;
        }
        showProgressDialog();
        mPresenter.verifyCode(mPhone, editCode.getText().toString());
    }

    /**
     * Builds the registration request from the intent phone, the typed password and the code. It
     * is called only after the code check succeeds.
     */
    private void register() {
        RegisterAdd add = new RegisterAdd();
        add.username = mPhone;
        add.password = editPsw.getText().toString();
        add.yzm = editCode.getText().toString();
        mUserPresenter.register(add);
    }

    @Override
    public void onSendCodeSuccess() {
        // Hides a dialog that only a manual resend shows. The automatic send in initView shows no
        // dialog.
        hideProgressDialog();
        ToastUtil.showShortToast("验证码发送成功，请注意查收...");
    }

    @Override
    public void onSendCodeFailure(String msg, int code) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onVerifyCodeSuccess() {
        // The progress dialog from verifyCode stays up here, and register(boolean) or Error hides
        // it.
        register();
    }

    @Override
    public void onVerifyCodeFailure(String msg, int code) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Left empty because this screen never asks the presenter to log in.
     */
    @Override
    public void loginSuccess(AccountInfo accountInfo) {

    }

    @Override
    public void register(boolean success) {
        hideProgressDialog();
        // If success is false, the only effect is that the dialog closes and the user stays on
        // this screen.
        if (success) {
            LoginPswActivity.startActivity(this);
            finish();
        }
    }

    @Override
    public void Error(String msg, int code) {
        hideProgressDialog();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending ticks so the countdown stops while the screen is hidden. mTime keeps
        // whatever value it had reached, and onRestart counts on from it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A value of 60 means no countdown was running, so there is nothing to resume.
        if (mTime != 60)
            handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
    }

    /**
     * The Handler is built without a Looper argument, so it uses the looper of the thread that
     * creates the activity. Its messages and posted runnables therefore run on the UI thread that
     * the view updates need.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_NEWS_AUTO_RUN:
                    // The decrement happens when the message is handled, and the screen update is
                    // posted as a Runnable on the same handler. For example, a tick at 60 gives 59
                    // and shows "59s". A tick at 1 gives 0, resets mTime to 60, hides tvSend,
                    // shows the resend text, turns the button on and schedules no further tick.
                    mTime--;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvSend.setVisibility(View.VISIBLE);
                            tvSendCode.setText(mTime + "s");
                            if (mTime == 0) {
                                // Putting mTime back to 60 is what lets the send-code branch in
                                // onClick start a new countdown.
                                mTime = 60;
                                tvSend.setVisibility(View.GONE);
                                tvSendCode.setText("重新发送");
                                tvSendCode.setEnabled(true);
                            } else {
                                handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
                            }
                        }
                    });
                    break;
            }
        }
    };

}
