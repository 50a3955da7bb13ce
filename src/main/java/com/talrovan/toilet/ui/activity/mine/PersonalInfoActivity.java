/*
 * Shows the signed-in user's profile, fetched through UserPswPresenter as soon as the screen
 * opens, and lets the user edit it only when the "type" extra is "2". Tapping the avatar checks
 * storage and camera permissions, opens the camera-or-gallery picker, and, once onActivityResult
 * gets a file path, shows the image and starts uploading it at once. The upload callbacks record
 * progress in uploadStatus and keep the server file name in uploadImageName. Save checks that
 * state and userinfoChange, then sends the nickname and that file name to UpdateUserPresenter. The
 * get-user and update callbacks hide the progress dialog shown before each request.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrovan.toilet.R;
import com.talrovan.toilet.api.ServerSetting;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.presenter.FilePresenter;
import com.talrovan.toilet.presenter.UpdateUserPresenter;
import com.talrovan.toilet.presenter.UserPswPresenter;
import com.talrovan.toilet.ui.dialog.SelectSexDialog;
import com.talrovan.toilet.ui.widget.GlideCircleTransform;
import com.talrovan.toilet.util.PhotoUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.FileView;
import com.talrovan.toilet.view.FillUserInfoView;
import com.talrovan.toilet.view.UpdateUserView;

import java.util.List;

//个人资料
public class PersonalInfoActivity extends BaseActivity implements UpdateUserView, FileView,FillUserInfoView {
    /**
     * Request codes handed to PhotoUtil.showdialog and matched in onActivityResult; they must stay
     * distinct from REQUEST_CODE_PERSONRAL (2) and 200, which share the same switch.
     */
    private static final int RESULT_CODE_CAREMA = 0;//相机
    private static final int RESULT_CODE_GALLERY = 1;//相册
    /**
     * Request code sent with the combined storage and camera permission request.
     */
    private static final int RESULT_REQUEST_MANIFIST = 0x0A;
    /**
     * Results arriving with this code are read for "nick" and "phone" extras in onActivityResult.
     */
    public static final int REQUEST_CODE_PERSONRAL = 2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_head_portrait)
    TextView tvHeadPortrait;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private UpdateUserPresenter mPresenter;
    /**
     * Read from the "type" extra; only "2" makes the profile editable.
     */
    private String type;
    private String mPath;//图片路径
    /**
     * First ';'-separated part of the name returned by a successful upload; it stays null until
     * one succeeds and is sent as is by save.
     */
    private String uploadImageName;
    private int uploadStatus = -1;//0:上传中, 1:上传成功, 2:上传失败,-1:默认值
    private FilePresenter mFilePresenter;
    /**
     * Set when a photo is taken or picked, or when a nonempty nickname comes back; save refuses
     * while it is false.
     */
    private boolean userinfoChange;
    private UserPswPresenter mUserPresenter;


    /**
     * Starts the screen with a plain startActivity, so no result comes back to the caller; pass
     * "2" for edit mode, anything else opens it read-only.
     */
    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new UpdateUserPresenter(this);
        mFilePresenter = new FilePresenter(this);

        // Callers must supply the "type" extra, because the mode check below calls equals on it.
        if (getIntent() != null)
            type = getIntent().getStringExtra("type");
        mTvTitle.setText("个人资料");
        mTvAction.setVisibility(View.INVISIBLE);

        // Disabled views ignore taps, so in read-only mode onClick never sees the avatar,
        // nickname, phone or sex views, and Save is hidden.
        if (type.equals("2")){//编辑
            ivHeadPortrait.setEnabled(true);
            tvHeadPortrait.setEnabled(true);
            tvNick.setEnabled(true);
            tvPhone.setEnabled(true);
            tvSex.setEnabled(true);
            tvSave.setVisibility(View.VISIBLE);
        }else {//默认不可编辑
            ivHeadPortrait.setEnabled(false);
            tvHeadPortrait.setEnabled(false);
            tvNick.setEnabled(false);
            tvPhone.setEnabled(false);
            tvSex.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        }
        mUserPresenter = new UserPswPresenter(this);
        // The dialog is hidden by both onGetUserSuccess and onGetUserFailure.
        showProgressDialog();
        mUserPresenter.getUser();
    }

    @OnClick({R.id.iv_back, R.id.iv_head_portrait, R.id.tv_head_portrait, R.id.tv_nick, R.id.tv_phone,R.id.tv_sex, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_head_portrait://个人头像
            case R.id.tv_head_portrait:
                //动态申请存储权限
                // Marshmallow+ 权限申请
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    // The picker opens only when both permissions are already granted; otherwise
                    // both are requested, and this call does not open the picker.
                    PhotoUtil.showdialog(this, RESULT_CODE_CAREMA, RESULT_CODE_GALLERY);
                }else{
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    }, RESULT_REQUEST_MANIFIST);
                }
                break;
            case R.id.tv_nick://昵称
                EditPersonalInfoActivity.startActivity(this, "nick");
                break;
            case R.id.tv_phone://手机号
                ToastUtil.showShortToast("不可修改手机号");
                break;
            case R.id.tv_sex://性别
                // Passes true unless the shown sex is nonempty and not "男": empty gives true, "男"
                // gives true, "女" gives false.
                SelectSexDialog.show(this,!(!TextUtils.isEmpty(tvSex.getText())&& !TextUtils.equals("男",tvSex.getText().toString())));
                break;
            case R.id.tv_save://保存
                // Checks run in order: nothing edited (no upload and an empty nickname), upload
                // still running, upload failed, nothing changed. Example: only the nickname was
                // edited, so uploadStatus is -1, the nickname is nonempty and userinfoChange is
                // true; the update is sent with uploadImageName still null.
                if (-1 == uploadStatus && tvNick.getText().toString().isEmpty()){
                    ToastUtil.showShortToast("请编辑个人信息...");
                    return;
                }else if (uploadStatus == 0){
                    ToastUtil.showShortToast("图片上传中,请稍后...");
                    return;
                }else if (2 == uploadStatus){
                    ToastUtil.showShortToast("图片上传出错了,请重新选择头像.");
                    return;
                }else if (!userinfoChange){
                    ToastUtil.showShortToast("用户信息未改变");
                    return;
                }
                showProgressDialog();
                mPresenter.updateUser(tvNick.getText().toString(),uploadImageName);
                break;
        }
    }

    //*******************************************图片选取或者拍照************************************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code, including the nickname
        // and sex results.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_CODE_CAREMA:  //相机
                if (resultCode == RESULT_OK) {
                    // The camera writes to PhotoUtil's temp file, so the path is read from that
                    // file, not from the Intent.
                    if (PhotoUtil.hasSdcard()) {
                        if (PhotoUtil.getTempFile() != null) {
                            userinfoChange = true;
                            mPath= PhotoUtil.getTempFile().getPath();
                            Log.e("===RESULT_CODE_CAREMA",PhotoUtil.getTempFile().getPath());
                            Glide.with(this).load(mPath).placeholder(R.mipmap.ic_portrait).error(R.mipmap.ic_portrait).transform(new GlideCircleTransform(this)).into(ivHeadPortrait);
                            //图片上传
                            uploadStatus = 0;
                            mFilePresenter.uploadImage(PhotoUtil.getTempFile().getPath());
                        } else {
                            ToastUtil.showShortToast("相机异常请稍后再试！");
                        }
                    } else {
                        ToastUtil.showShortToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case RESULT_CODE_GALLERY: //相册
                if (data != null) {
                    userinfoChange = true;
                    Uri uri = data.getData();
                    // Resolves the gallery Uri to a file path through the DATA column. That path
                    // is both displayed and uploaded.
                    // A provider without that column or path gives no file, and nothing is taken.
                    Cursor cursor = managedQuery(uri,new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                    mPath = PhotoUtil.getPath(cursor);
                    if (mPath == null) {
                        ToastUtil.showShortToast("无法读取该图片");
                        // Leaving here keeps uploadStatus as it was, so the state of any earlier
                        // upload still governs Save.
                        break;
                    }
                    Log.e("===RESULT_CODE_GALLERY",mPath);
                    Glide.with(this).load(mPath).placeholder(R.mipmap.ic_portrait).error(R.mipmap.ic_portrait).transform(new GlideCircleTransform(this)).into(ivHeadPortrait);
                    //图片上传
                    uploadStatus = 0;
                    mFilePresenter.uploadImage(mPath);
                }
                break;
            case REQUEST_CODE_PERSONRAL:
                if (data != null){
                    String nick = data.getStringExtra("nick");
                    // Only a nonempty nickname marks the profile changed; a returned phone number
                    // just updates its view and is never sent by Save.
                    if (!TextUtils.isEmpty(nick)){
                        userinfoChange = true;
                        tvNick.setText(nick);
                    }
                    String phone = data.getStringExtra("phone");
                    if (!TextUtils.isEmpty(phone)){
                        tvPhone.setText(phone);
                    }
                }
                break;
            case 200:
                if (data != null) {
                    // Sets the displayed sex only; it neither sets userinfoChange nor is passed to
                    // updateUser.
                    tvSex.setText(data.getStringExtra("data"));
                }
                break;
        }

    }


    //更新用户信息成功
    @Override
    public void updateUserSucess() {
        // The flag is stored under "refresh_account_info" for code that reads it later; the screen
        // itself stays open.
        SpUtil.put("refresh_account_info",true);//设置刷新信息
        ToastUtil.showShortToast("保存成功！");
        hideProgressDialog();
    }

    //更新用户信息失败
    @Override
    public void updateUserFail(int errc, String err) {
        hideProgressDialog();
        ToastUtil.showShortToast(err);
    }

    @Override
    public void onUploadPictureSuccess(String fileName) {
        uploadStatus = 1;
        // "abc.jpg;x" becomes "abc.jpg"; a name with no ';' is kept whole.
        uploadImageName = fileName.split(";")[0];

    }

    @Override
    public void onUploadPictureFailure(String err,List<String> paths) {
        // After this, Save asks the user to pick the avatar again; the failed paths are not kept.
        uploadStatus = 2;//上传失败
    }

    @Override
    public void onGetUserSuccess(AccountInfo user) {
        hideProgressDialog();
        if (user != null) {
            // A non-null user is expected to carry non-null number data, since nothing checks it.
            tvNick.setText(user.getNumberData().getNickname());
            tvPhone.setText(user.getNumberData().getUsername());
            // The account's image path is appended to the image server's base address.
            String url = ServerSetting.image("http://203.0.113.10:82/")+ user.getNumberData().getImage();
            // With no stored image path the avatar view is left as it is.
            if (!TextUtils.isEmpty(user.getNumberData().getImage())){

                Glide.with(this).load(url).placeholder(R.mipmap.ic_portrait).error(R.mipmap.ic_portrait).transform(new GlideCircleTransform(this)).into(ivHeadPortrait);
                Log.e("image",url);
            }
        }

    }

    @Override
    public void onGetUserFailure(String msg, int errCode) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(msg))
            ToastUtil.showShortToast(msg);
    }

    /**
     * Required by FillUserInfoView; this screen makes no fill request, so they do nothing.
     */
    @Override
    public void onFillSuccess() {

    }

    @Override
    public void onFillFailure(String err, int errCode) {

    }

    /**
     * Avatar uploads are handled through the picture callbacks above; these file callbacks are
     * left empty.
     */
    @Override
    public void onUploadFileSuccess(String fileName) {

    }

    @Override
    public void onUploadFileFailure(String err, List<String> paths) {

    }
}
