/*
 * Edits one profile value, either a phone number or a nickname, chosen by the "type" extra, and
 * returns it to the caller as an activity result. startActivity launches it for a result with
 * PersonalInfoActivity.REQUEST_CODE_PERSONRAL. initView reads the extra and shows only the
 * matching input row. Saving validates the input, puts it under the "phone" or "nick" extra and
 * finishes with RESULT_OK. Back finishes without setting a result.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.presenter.UpdateUserPresenter;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.UpdateUserView;

public class EditPersonalInfoActivity extends BaseActivity implements UpdateUserView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.edit_nick)
    EmojiEditText editNick;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.edit_phone)
    EmojiEditText editPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Read from the "type" extra. "phone" selects phone mode and any other value selects nickname
     * mode; initView and the save branch both call equals on it, so it must be non-null.
     */
    private String type;
    private UpdateUserPresenter mPresenter;

    /**
     * The caller receives the edited value in onActivityResult under this request code.
     */
    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, PersonalInfoActivity.REQUEST_CODE_PERSONRAL);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new UpdateUserPresenter(this);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        mTvAction.setVisibility(View.INVISIBLE);
        // Only the matching row is visible, so exactly one EditText is in use, and the save branch
        // reads the same one.
        if (type.equals("phone")) {
            mTvTitle.setText("手机号");
            llNick.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText("昵称");
            llNick.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
        }
        // The Go key on the nickname keyboard runs the save path; returning false lets the default
        // editor-action handling continue after the save.
        editNick.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // Passing the save view makes the switch take the tv_save case, just as a tap
                // would.
                onClick(findViewById(R.id.tv_save));
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_clear, R.id.iv_clear_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                editNick.setText("");
                break;
            case R.id.iv_clear_phone:
                editPhone.setText("");
                break;
            case R.id.tv_save:
                // The result intent carries exactly one extra, keyed "phone" or "nick" according
                // to type.
                Intent intent = new Intent();
                if (type.equals("phone")) {
                    if (editPhone.getText().toString().isEmpty()) {
                        ToastUtil.showShortToast("请输入手机号...");
                        // The early returns keep the screen open with no result set, so the user
                        // can correct the input.
                        return;
                    } else if (!StringUtil.isMobileNO(editPhone.getText().toString())) {
                        ToastUtil.showShortToast("手机号格式有误...");
                        return;
                    } else {
                        intent.putExtra("phone", editPhone.getText().toString());
                    }
                } else {
                    if (editNick.getText().toString().isEmpty()) {
                        ToastUtil.showShortToast("请输入昵称...");
                        return;
                    } else {
                        // The nickname is only checked for emptiness: a single space has length 1,
                        // is not empty, and is returned as-is.
                        intent.putExtra("nick", editNick.getText().toString());
                    }
                }
                // Setting the result before finish is needed for the caller to receive RESULT_OK
                // and this intent.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void updateUserFail(int errId, String errString) {

    }

    @Override
    public void updateUserSucess() {

    }
}
