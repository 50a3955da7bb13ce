/*
 * Changes the password in three steps: a code is sent to the entered phone, the code is checked,
 * and on success the new password is submitted with the stored user id. A Handler counts the
 * static mTime down from 60 once per second, shows the seconds left on the code button, and
 * restores the button at 0. Because mTime is static, every instance shares one countdown; onStop
 * cancels pending ticks and onStart resumes them. A progress dialog is shown before sending and
 * verifying; each failure callback hides it, and a password-change success opens a dialog whose
 * button closes the screen.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.presenter.RetrievePwdPresenter;
import com.talrovan.toilet.presenter.VerifyCodePresenter;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.RetrievePwdView;
import com.talrovan.toilet.view.VerifyCodeView;

/**
 * 修改密码
 */
public class ResetPasswordActivity extends BaseActivity implements RetrievePwdView,VerifyCodeView {
    /**
     * Message code for one countdown tick; DELAY_TIME is the gap between ticks in milliseconds.
     */
    private static final int  WHAT_NEWS_AUTO_RUN = 1;
    private static final int DELAY_TIME = 1000;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.edit_phone)
    EmojiEditText editPhone;
    @BindView(R.id.edit_code)
    EmojiEditText editCode;
    @BindView(R.id.edit_psw)
    EmojiEditText editPsw;

    private RetrievePwdPresenter mPresenter;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private VerifyCodePresenter mPresenterVerify;

    /**
     * Started for a result with request code 1003.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reset_password;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("修改密码");
        mTvAction.setVisibility(View.INVISIBLE);

        mPresenter = new RetrievePwdPresenter(this);
        mPresenterVerify = new VerifyCodePresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_code://获取验证码
                // A value of 60 means no countdown is running, so a code is sent. Otherwise, e.g.
                // at 45, the phone is checked, "请等待45秒后再试" is shown, and the button stays disabled
                // until the countdown re-enables it at 0.
                if (mTime == 60){
                    tvCode.setEnabled(true);
                    sendCode();

                }else {
                    if (editPhone.getText().toString().isEmpty()){
                        ToastUtil.showShortToast("请输入手机号...");
                        return;
                    }else if(!StringUtil.isMobileNO(editPhone.getText().toString())){
                        ToastUtil.showShortToast("手机号有误...");
                        return;
                    }
                    tvCode.setEnabled(false);
                    ToastUtil.showShortToast("请等待"+mTime+"秒后再试");
                }

                break;
            case R.id.tv_modify://确定
                // Only emptiness is checked here; the password is submitted later, from
                // onVerifyCodeSuccess.
                if (editPhone.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请输入手机号...");
                    return;
                }else if(editCode.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请输入验证码...");
                    return;
                }else if(editPsw.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请输入新密码...");
                    return;
                }
                showProgressDialog();
                mPresenterVerify.verifyCode(editPhone.getText().toString(),editCode.getText().toString());

                break;
        }
    }

    private void sendCode() {
        // The phone must be nonempty and pass StringUtil.isMobileNO before any request or
        // countdown starts.
        if (editPhone.getText().toString().isEmpty()){
            ToastUtil.showShortToast("请输入手机号...");
            return;
        }else if (!StringUtil.isMobileNO(editPhone.getText().toString())){
            ToastUtil.showShortToast("手机号输入错误...");
            return;
        }
        showProgressDialog();
        mPresenterVerify.sendCode(editPhone.getText().toString(), "1");
        // The countdown starts as soon as the request is made, without waiting for success;
        // onSendCodeFailure cancels it.
        handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
    }


    /**
     * Static, so the count is shared across instances and outlives the screen; 60 means idle.
     */
    private static int mTime = 60;
    /**
     * Created on the main thread with the field, so ticks run there. Each tick subtracts one and
     * posts the relabel: 60 becomes 59 and shows "已发送(59s)"; at 0 the label and counter reset and
     * no further tick is scheduled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_NEWS_AUTO_RUN) {
                mTime = mTime - 1;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCode.setText("已发送(" + mTime + "s)");
                        // At 0 the "0s" label set just above is replaced at once by the normal
                        // button text.
                        if (mTime == 0) {
                            mTime = 60;
                            tvCode.setText("获取验证码");
                            tvCode.setEnabled(true);
                        } else {
                            handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
                        }
                    }
                });
            }
        }
    };


    @Override
    public void onFindPwdSuccess() {
        hideProgressDialog();
        showHint("密码修改成功");
    }

    @Override
    public void onFindPWDFailure(String err, int errCode) {
        hideProgressDialog();
        // err must be non-null; only a nonempty message is shown.
        if (!err.isEmpty())
        ToastUtil.showShortToast(err);
    }

    @Override
    public void onSendCodeSuccess() {
        hideProgressDialog();

        ToastUtil.showShortToast("验证码发送成功，请注意查收...");

    }

    @Override
    public void onSendCodeFailure(String err, int errCode) {
        hideProgressDialog();
        // No code went out, so the countdown ends at once.
        handler.removeCallbacksAndMessages(null);
        // Resetting to 60 marks the countdown idle, so the next tap sends a code again.
        mTime = 60;
        tvCode.setText("获取验证码");
        tvCode.setEnabled(true);
        if (!err.isEmpty())
        ToastUtil.showShortToast(err);
    }

    @Override
    public void onVerifyCodeSuccess() {
        // The progress dialog from the confirm tap is still showing; the password callbacks hide
        // it. The user id comes from the stored user info under "id".
        mPresenter.updatePassword(editPsw.getText().toString(), SpUtil.getUserInfoByKey("id"));
    }

    @Override
    public void onVerifyCodeFailure(String err, int errCode) {
        hideProgressDialog();
        if (!err.isEmpty())
        ToastUtil.showShortToast(err);
    }

    //弹出提示
    private void showHint(String msg) {
        View dialog = View.inflate(this, R.layout.dialog_hint, null);
        TextView text = (TextView) dialog.findViewById(R.id.tv_hint);
        TextView back = (TextView) dialog.findViewById(R.id.tv_back);
        text.setText(msg);
        // Only the tv_back view closes the screen; dismissing the dialog any other way leaves it
        // open.
        final AlertDialog dia = new AlertDialog.Builder(this).setView(dialog).create();
        dia.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending ticks are dropped when the screen stops, and mTime keeps whatever value it had
        // reached; onStart counts on from it, in this screen or a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes an interrupted countdown: stopped at 42, the screen shows 41 one second after it
        // starts again.
        if (mTime != 60)
            handler.sendEmptyMessageDelayed(WHAT_NEWS_AUTO_RUN, DELAY_TIME);
    }
}
