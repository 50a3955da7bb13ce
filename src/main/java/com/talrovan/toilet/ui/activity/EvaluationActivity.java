/*
 * Collects a toilet review and submits it through two presenters. The review has a 1–5 star score,
 * a text whose length is shown against 140, optional tag toggles from a server-loaded list, and
 * photos from the camera or gallery. initView wires the widgets and asks EvaluatePresenter for the
 * tag list, which returns in evaluates. Picked photo paths build up in pathList, which both the
 * picture grid and the submit step read. Submit either uploads those photos through FilePresenter
 * and posts the review from onUploadPictureSuccess, or posts it at once. The closing dialog stores
 * a flag through SpUtil before finishing the screen.
 */
package com.talrovan.toilet.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.Evaluates;
import com.talrovan.toilet.bean.EvaluteAdd;
import com.talrovan.toilet.impl.BaseTextWatcher;
import com.talrovan.toilet.presenter.EvaluatePresenter;
import com.talrovan.toilet.presenter.FilePresenter;
import com.talrovan.toilet.ui.adapter.EvaluationDescribeAdapter;
import com.talrovan.toilet.ui.adapter.PicAdapter;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.ui.widget.RatingBarView;
import com.talrovan.toilet.util.PermissionsUtil;
import com.talrovan.toilet.util.PhotoUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.EvaluateView;
import com.talrovan.toilet.view.FileView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Describe:评价
 */

public class EvaluationActivity extends BaseActivity implements EvaluationDescribeAdapter.ObjectCallBack, PicAdapter.IDeleteImageListener,
        FileView, EvaluateView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.rbv_score)
    RatingBarView mRbvScore;
    @BindView(R.id.gv_des)
    GridView mGvDes;
    @BindView(R.id.edit_content)
    EmojiEditText mEdit;
    @BindView(R.id.tv_edit_text)
    TextView mTvEdit;
    @BindView(R.id.recyc)
    RecyclerView mRecyc;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    //文件集合
    private List<String> pathList = new ArrayList<>();
    //评论描述
    private List<Evaluates.NumberDataBean> mDatas = new ArrayList<>();
    private EvaluationDescribeAdapter mAdapter;
    /**
     * Keyed by each tag's value and holding its latest checked state from callBack. A tag toggled
     * on and then off keeps only false, and a repeated value shares one entry.
     */
    private Map<String, Boolean> mMap = new HashMap<>();
    //综合评分
    private String mScore = "";
    //评论内容
    private String mStrEdit = "";
    private EvaluatePresenter mPrensenter;
    private PicAdapter picAdapter;
    private GridLayoutManager gridLayoutManager;
    private FilePresenter mPrensenterFile;

    /**
     * Request codes. The camera and gallery codes are passed to PhotoUtil.showdialog and come back
     * in onActivityResult to tell the two sources apart. The manifest code marks the permission
     * request in onRequestPermissionsResult.
     */
    private static final int RESULT_REQUEST_MANIFIST = 2;
    private static final int RESULT_CODE_CAREMA = 0;
    private static final int RESULT_CODE_GALLERY = 1;

    /**
     * The id travels as the "toiletid" extra. Both submit paths read it back with a default of 0,
     * so a start without it posts the review for id 0.
     */
    public static void startActivity(Activity activity, int toiletId) {
        Intent intent = new Intent(activity, EvaluationActivity.class);
        intent.putExtra("toiletid", toiletId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluation;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("评价");
        mTvAction.setText("提交");
        mRbvScore.setmPadding(26);
        mAdapter = new EvaluationDescribeAdapter(mDatas, EvaluationActivity.this);
        mAdapter.setmCallBack(this);
        mGvDes.setAdapter(mAdapter);
        // mScore stays "" until a star is chosen, and submit relies on that to refuse an unrated
        // review. For example, rating 3 stores "3" and shows the clean-and-tidy text. A rating
        // outside 1–5 leaves the label at its previous text.
        mRbvScore.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object o, int rating) {
                mScore = rating + "";
                switch (rating) {
                    case 1:
                        tvEvaluation.setText("不满意,环境很差");
                        break;
                    case 2:
                        tvEvaluation.setText("一般");
                        break;
                    case 3:
                        tvEvaluation.setText("满意,干净整洁");
                        break;
                    case 4:
                        tvEvaluation.setText("非常满意,很舒服");
                        break;
                    case 5:
                        tvEvaluation.setText("非常满意,很舒服");
                        break;
                    default:
                        break;
                }
            }
        });
        // The count shown by onChange comes from BaseTextWatcher, for example "37/140".
        // afterTextChanged copies the full text into mStrEdit after each edit, so submit reads the
        // current text without touching the view.
        mEdit.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onChange(int number) {
                super.onChange(number);
                mTvEdit.setText(String.format(Locale.CHINA, "%d/140", number));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mStrEdit = editable.toString();
            }
        });
        mPrensenterFile = new FilePresenter(this);
        mPrensenter = new EvaluatePresenter(this);
        picAdapter = new PicAdapter(this);
        // Photo thumbnails are laid out three per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyc.setHasFixedSize(true);
        mRecyc.setItemAnimator(new DefaultItemAnimator());
        mRecyc.setLayoutManager(gridLayoutManager);
        mRecyc.setAdapter(picAdapter);
        mRecyc.setNestedScrollingEnabled(false);
        picAdapter.setiDeleteImageListener(this);
        // Starts the tag-list request. Its answer arrives in evaluates, and a failure arrives in
        // evaluatesError.
        mPrensenter.evaluates();
    }

    /**
     * The score is checked before the text. When both are missing, only the score prompt is shown.
     */
    @OnClick({R.id.iv_back, R.id.iv_add_pic,R.id.tv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_pic://添加图片
                addImage();
                break;
            case R.id.tv_action:
                if (mScore.isEmpty()) {
                    ToastUtil.showShortToast("请给出综合评分...");
                } else if (mStrEdit.isEmpty()) {
                    ToastUtil.showShortToast("请输入评价内容");
                } else {
                    // With pictures, upload runs first and the review is sent from
                    // onUploadPictureSuccess with the returned file name. Without pictures it is sent at
                    // once. The progress dialog is hidden in evaluateAdd, onUploadPictureFailure
                    // or Error.
                    if (pathList.size() > 0) {
                        showProgressDialog();
                        mPrensenterFile.uploadPictures(pathList);
                    } else {
                        showProgressDialog();
                        // Without the extra, the review is posted for toilet id 0.
                        int id = getIntent().getIntExtra("toiletid", 0);
                        EvaluteAdd evaluteAdd = new EvaluteAdd();
                        evaluteAdd.content = mStrEdit;
                        evaluteAdd.score = mScore;
                        evaluteAdd.toiletsid = id;
                        mPrensenter.evaluateAdd(evaluteAdd);
                    }
                }
                break;
        }
    }

    /**
     * When PermissionsUtil reports the photo permission, the source chooser opens at once.
     * Otherwise storage and camera permissions are requested together, and the flow continues in
     * onRequestPermissionsResult.
     */
    private void addImage() {
        if (PermissionsUtil.getTakePhoto(EvaluationActivity.this)) {
            PhotoUtil.showdialog(EvaluationActivity.this, RESULT_CODE_CAREMA, RESULT_CODE_GALLERY);
        } else {
            ActivityCompat.requestPermissions(EvaluationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, RESULT_REQUEST_MANIFIST);
        }
    }

    @Override
    public void callBack(boolean isCheck, Evaluates.NumberDataBean bean, int position) {
        // Only records the toggle, keyed by the tag's value. The position argument is not used.
        mMap.put(bean.getValue(), isCheck);
    }

    @Override
    public void delete(String path) {
        // List.remove(Object) drops only the first equal entry. A picture picked twice therefore
        // needs two deletes, and the grid is redrawn from the updated list.
        pathList.remove(path);
        picAdapter.refresh(pathList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_REQUEST_MANIFIST) {
            // Only the first result, WRITE_EXTERNAL_STORAGE, decides; the camera result is not
            // read. An interrupted request delivers no results.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtil.showdialog(EvaluationActivity.this, RESULT_CODE_CAREMA, RESULT_CODE_GALLERY);
            } else {
                ToastUtil.showLongToast("拍照权限已关闭，无法拍照");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or gallery result is ignored, so pathList does not change.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE_GALLERY) {
                //判断是否为空，防止所选文件突然不存在
                if (data != null) {
                    Uri originalUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //这种方式依赖android多媒体数据库的外部存储多媒体文件的数据库（external storage media database）
                    Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                    //获取游标的多媒体数据中_data这一列的索引
                    //移动游标到此数据的初始位置
                    //根据找到的多媒体数据的索引获取具体的数据即多媒体路径（绝对路径）
                    String imagePath = PhotoUtil.getPath(cursor);
                    // A provider without that column or path gives no file, and nothing is added.
                    if (imagePath == null) {
                        ToastUtil.showShortToast("无法读取该图片");
                        return;
                    }
                    Log.e("===RESULT_CODE_GALLERY", imagePath);
                    pathList.add(imagePath);
                    picAdapter.refresh(pathList);
                }
            } else if (requestCode == RESULT_CODE_CAREMA) {
                if (resultCode == Activity.RESULT_OK) {
                    if (PhotoUtil.hasSdcard()) {
                        // The photo is taken to be PhotoUtil's temp file, and its path is added.
                        // If PhotoUtil has no temp file, nothing is added and a camera-error toast
                        // is shown.
                        if (PhotoUtil.getTempFile() != null) {
                            Log.e("===RESULT_CODE_CAREMA", PhotoUtil.getTempFile().getPath());
                            pathList.add(PhotoUtil.getTempFile().getPath());
                            picAdapter.refresh(pathList);
                        } else {
                            ToastUtil.showShortToast("相机异常请稍后再试！");
                        }
                    } else {
                        ToastUtil.showShortToast("未找到存储卡，无法存储照片！");
                    }
                }
            }
        }
    }

    @Override
    public void onUploadPictureSuccess(String fileName) {
        // Builds the same review as the branch without pictures, plus image set to the name
        // returned by the upload. The progress dialog opened at submit stays up until evaluateAdd
        // or Error hides it.
        int id = getIntent().getIntExtra("toiletid", 0);
        EvaluteAdd evaluteAdd = new EvaluteAdd();
        evaluteAdd.content = mStrEdit;
        evaluteAdd.score = mScore;
        evaluteAdd.toiletsid = id;
        evaluteAdd.image = fileName;
        mPrensenter.evaluateAdd(evaluteAdd);
    }

    @Override
    public void onUploadPictureFailure(String message, List<String> pathList) {
        // The progress dialog is always hidden. A toast is shown only when the message is
        // non-empty.
        hideProgressDialog();
        if (!message.isEmpty()) {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void evaluateAdd(boolean isSuccess) {
        // Hides the progress dialog from submit and shows the confirmation dialog. The screen
        // finishes only from that dialog's back button.
        hideProgressDialog();
        showHint("评价成功!");
    }

    @Override
    public void evaluates(List<Evaluates.NumberDataBean> data) {
        // Appends to the list shared with the tag grid instead of replacing it, then redraws the
        // grid.
        mDatas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void evaluatesError(String msg, int code) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void Error(String message, int tag) {
        // Hides the progress dialog in case a submit was waiting on this failure.
        hideProgressDialog();
        if (!message.isEmpty()) {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onUploadFileSuccess(String fileName) {

    }

    @Override
    public void onUploadFileFailure(String message, List<String> pathList) {

    }

    /**
     * Shows the given text in the dialog_hint layout. Only the tv_back button stores the refresh
     * flag and finishes the screen. Closing the dialog another way, such as with the back key,
     * does neither.
     */
    private void showHint(String string) {
        View view = View.inflate(EvaluationActivity.this, R.layout.dialog_hint, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_hint);
        TextView mTvBack = (TextView) view.findViewById(R.id.tv_back);
        textView.setText(string);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores true under "refresh_toilet_detail" through SpUtil before the screen
                // closes.
                SpUtil.put("refresh_toilet_detail", true);
                dialog.dismiss();
                finish();
            }
        });
    }
}
