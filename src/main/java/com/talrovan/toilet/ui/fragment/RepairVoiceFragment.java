/*
 * Records one voice clip by press-and-hold, collects pictures, and submits them as a repair
 * report. Touching the record view asks for microphone permission through AndPermission; when it
 * is granted, startRecording writes an AMR file and starts two Handler timers, and lifting the
 * finger runs stopRecording, which hands the clip to handleVoice to accept or reject by length. An
 * EventBus "repair_voice" string checks the form and starts the uploads through FilePresenter.
 * onUploadFileSuccess and onUploadPictureSuccess share the isFile and isPic flags, so the callback
 * that completes the pair builds the RepairAdd and calls RepairPresenter.repair.
 */
package com.talrovan.toilet.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseFragment;
import com.talrovan.toilet.bean.RepairAdd;
import com.talrovan.toilet.bean.RepairVoice;
import com.talrovan.toilet.presenter.FilePresenter;
import com.talrovan.toilet.presenter.RepairPresenter;
import com.talrovan.toilet.ui.activity.RepairActivity;
import com.talrovan.toilet.ui.activity.RepairSubjectActivity;
import com.talrovan.toilet.ui.adapter.PicAdapter;
import com.talrovan.toilet.ui.adapter.RepairVoiceListAdapter;
import com.talrovan.toilet.util.PermissionsUtil;
import com.talrovan.toilet.util.PhotoUtil;
import com.talrovan.toilet.util.StringUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.FileView;
import com.talrovan.toilet.view.RepairView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as upload callback (FileView), report callback (RepairView), picture-delete listener for
 * PicAdapter and picture source from RepairActivity.
 */
public class RepairVoiceFragment extends BaseFragment implements PicAdapter.IDeleteImageListener,
        FileView, RepairView, RepairActivity.IVoiceImageListener {
    private RepairVoiceListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.list_voice)
    RecyclerView mListVoice;
    @BindView(R.id.iv_record)
    TextView mIvRecord;
    @BindView(R.id.list_pic)
    RecyclerView mRecycPic;
    @BindView(R.id.tv_repair_subject)
    TextView mTvSubject;
    @BindView(R.id.progress_layout)
    RelativeLayout mProgressVoiceLayout;
    @BindView(R.id.voice_anim_img)
    ImageView mVoiceAnimImg;
    @BindView(R.id.record_time)
    TextView mRecordTime;

    /**
     * Request codes handed to PhotoUtil for the camera and gallery choices; the third is used for
     * the runtime permission request in addImage.
     */
    private static final int RESULT_CODE_CAREMA = 0;
    private static final int RESULT_CODE_GALLERY = 1;
    private static final int RESULT_REQUEST_MANIFIST = 2;
    private static final String UPLOAD_URL = "http://203.0.113.10:81/";


    private PicAdapter picAdapter;
    private ProgressDialog proDialog;


    /**
     * Local paths of the chosen pictures, shown in the grid and uploaded on submit; duplicates are
     * kept.
     */
    private List<String> pathList = new ArrayList<>();
    private String dialogMsg;
    private boolean isShow = true;
    private long duration;
    String mCachePath;
    /**
     * Blocks a second startRecording while one is active: cleared in getPermissionYes, set back by
     * stopVoiceAnim or a failed start.
     */
    boolean mCanRecorder = true;
    MediaRecorder mRecorder;
    /**
     * Elapsed seconds shown in the timer label, derived from mIndexRecord ticks of 100 ms.
     */
    double mDurationTime;
    long mStartRecordTime;
    long mStopRecordTime;
    int mIndexRecord = 0;
    Handler mHandler = new Handler();

    /**
     * Holds at most one clip, because handleVoice clears it before adding.
     */
    private List<RepairVoice> mDatas = new ArrayList<>();

    private FilePresenter mPrensenterFile;
    private RepairPresenter mPrensenter;

    /**
     * Server names of the uploaded picture and voice file, kept so whichever upload callback
     * finishes second can build the report.
     */
    private String filenPicName = "";
    private String fileVoiceName = "";
    private boolean isFile;
    private boolean isPic;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_repair_voice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //语音相关
        mAdapter = new RepairVoiceListAdapter(getActivity());
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListVoice.setHasFixedSize(true);
        mListVoice.setItemAnimator(new DefaultItemAnimator());
        mListVoice.setLayoutManager(mLinearLayoutManager);
        mListVoice.setAdapter(mAdapter);
        setTvRecordOnTouch();
        //图片相关
        picAdapter = new PicAdapter(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecycPic.setHasFixedSize(true);
        mRecycPic.setItemAnimator(new DefaultItemAnimator());
        mRecycPic.setLayoutManager(gridLayoutManager);
        mRecycPic.setAdapter(picAdapter);
        mRecycPic.setNestedScrollingEnabled(false);

        picAdapter.setiDeleteImageListener(this);

        ((RepairActivity) getActivity()).setiVoiceImageListener(this);

        mPrensenterFile = new FilePresenter(this);
        mPrensenter = new RepairPresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setTvRecordOnTouch() {
        mIvRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Request code 300 ties this request to the @PermissionYes(300) and
                    // @PermissionNo(300) methods below, reached through callback(this).
                    AndPermission.with(this)
                            .requestCode(300)
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .rationale(rationaleListener)
                            .callback(this)
                            .start();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                    stopRecording();
                    return true;
                // A cancelled gesture, for example one taken over by a parent, ends the recording
                // the same way as lifting the finger.
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    return true;
                default:
                    break;
            }
            return true;
        });
    }

    @PermissionYes(300)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Permission callbacks can arrive while a recording is running; the flag keeps it to one
        // recorder.
        if (mCanRecorder) {
            startRecording();
            mCanRecorder = false;
        }
    }

    @PermissionNo(300)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showLongToast("沒有录音权限,请前往设置录音权限");
    }

    private RationaleListener rationaleListener = (requestCode, rationale) ->
            AlertDialog.newBuilder(getActivity())
                    .setTitle("友好提醒")
                    .setMessage("你已拒绝过录音权限，沒有录音权限无法为提供录音功能，你看着办！")
                    .setPositiveButton("好，給你", (dialog, which) -> rationale.resume())
                    .setNegativeButton("我拒绝", (dialog, which) -> rationale.cancel()).show();

    /**
     * Starts a new AMR-NB recording into a file named by the current millisecond time under the
     * .audio folder of the storage root.
     */
    private void startRecording() {
        // A recorder left running is finished first, which also passes its clip through
        // handleVoice.
        if (mRecorder != null) {
            stopRecording();
        }
        try {
            String dir = StringUtil.getStorageRootPath() + "/.audio";
            File rootF = new File(dir);
            if (!rootF.exists()) {
                rootF.mkdirs();
            }
            mCachePath = rootF.getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
            File f = new File(mCachePath);
            if (!f.exists()) {
                f.createNewFile();
            }

            mRecorder = new MediaRecorder();
            // MediaRecorder requires source, then format, then output file and encoder, before
            // prepare and start; another order throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setOutputFile(mCachePath);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            mRecorder.prepare();
            mRecorder.start();
            mStartRecordTime = System.currentTimeMillis();
            mIndexRecord = 0;

            // One timer updates the label every 100 ms; the other stops the recorder after 60
            // seconds.
            mHandler.postDelayed(recordTimeRunnable, 100);
            mHandler.postDelayed(voiceRunnable, 60 * 1000);

            startVoiceAnim();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in setup releases the half-built recorder and re-enables recording, so
            // the next touch can try again.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            mCanRecorder = true;
            ToastUtil.showShortToast("没有录音权限，请请前往设置允许录音~");
        }
    }

    Runnable recordTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 100 ms: after 25 ticks secondNumber is 2500, so the label reads 2.5s.
            // It stops rescheduling past 60000 ms or once mRecorder is null.
            mIndexRecord++;
            double secondNumber = mIndexRecord * 100;
            if (secondNumber <= 60000 && null != mRecorder) {
                mDurationTime = secondNumber / 1000;
                mRecordTime.setText(mDurationTime + "s");
                mHandler.postDelayed(recordTimeRunnable, 100);
            }
        }
    };

    Runnable voiceRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs at the 60-second cap: stops and releases the recorder and hides the
                // animation. The null recorder also ends recordTimeRunnable.
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopVoiceAnim();
        }
    };

    private void startVoiceAnim() {
        mProgressVoiceLayout.setVisibility(View.VISIBLE);
        if (null != mVoiceAnimImg) {
            // Assumes the view background is an AnimationDrawable; stopping a running one first
            // makes start replay from the first frame.
            AnimationDrawable voiceAnimation = (AnimationDrawable) mVoiceAnimImg.getBackground();
            if (voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }

            voiceAnimation.start();
        }
    }

    /**
     * Finishes the current recording and passes it to handleVoice; with no active recorder the
     * stop call throws, the catch swallows it, and only the finally cleanup runs.
     */
    public void stopRecording() {
        // Cancels the 60-second cap so it cannot fire against a later recording.
        mHandler.removeCallbacks(voiceRunnable);
        mStopRecordTime = System.currentTimeMillis();
        try {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
            // The tag carries the file path into handleVoice, which clears it on every branch.
            mIvRecord.setTag(mCachePath);
            handleVoice();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. The
            // finally block still releases the recorder, hides the animation and re-enables
            // recording.
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            stopVoiceAnim();
        }
    }

    private void stopVoiceAnim() {
        // Both stop paths come through here, so this is where recording gets re-enabled.
        mCanRecorder = true;
        mProgressVoiceLayout.setVisibility(View.INVISIBLE);
        if (null != mVoiceAnimImg) {
            AnimationDrawable voiceAnimation = (AnimationDrawable) mVoiceAnimImg.getBackground();
            if (voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }
        }
    }

    /**
     * Receives any posted object on the main thread; only the exact string "repair_voice" triggers
     * a submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {

        if (event instanceof String) {
            String msg = (String) event;
            if (TextUtils.equals(msg, "repair_voice")) {
                // The subject is checked first, then the presence of an accepted clip.
                if (mTvSubject.getText().toString().isEmpty()) {
                    ToastUtil.showShortToast("请选择报修科目...");
                } else if (mDatas.size() <= 0) {
                    ToastUtil.showShortToast("请描述报修内容...");
                } else {
                    showProgressDialog();
                    // Only the paths of the clips are uploaded; mDatas holds at most one.
                    List<String> files = new ArrayList<>();
                    for (int i = 0; i < mDatas.size(); i++) {
                        files.add(mDatas.get(i).getPath());
                    }
                    // The voice clip is always uploaded. With no pictures, isPic is set right away
                    // so that voice success alone triggers the submit. Flags of an earlier attempt
                    // are cleared first.
                    isFile = false;
                    isPic = false;
                    mPrensenterFile.uploadFiles(files);
                    if (pathList.size() > 0) {
                        mPrensenterFile.uploadPictures(pathList);
                    } else {
                        isPic = true;
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_add_pic, R.id.tv_repair_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                addImage();
                break;
            case R.id.tv_repair_subject:
                // The chosen subject comes back through onActivityResult, which reads results with
                // request code 1002.
                RepairSubjectActivity.startActivity("0", this);
                break;
        }
    }

    private void addImage() {
        // With camera and storage permission already held, the camera/gallery chooser opens;
        // otherwise both permissions are requested under code 2.
        if (PermissionsUtil.getTakePhoto(getActivity())) {
            PhotoUtil.showdialog(getActivity(), RESULT_CODE_CAREMA, RESULT_CODE_GALLERY);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, RESULT_REQUEST_MANIFIST);
        }
    }

    /**
     * Accepts or rejects the clip by wall-clock duration in milliseconds: 60000 or more is too
     * long, 1000 or less is too short, anything between is kept.
     */
    public void handleVoice() {
        duration = (mStopRecordTime - mStartRecordTime);
        if (duration >= 60 * 1000) {
            Object object = mIvRecord.getTag();
            if (object != null && !"".equals(object.toString())) {
                mIvRecord.setTag(null);
            }

            ToastUtil.showShortToast("录音超时");
        } else if (duration <= 1000) {
            Object object = mIvRecord.getTag();
            if (object != null && !"".equals(object.toString())) {
                mIvRecord.setTag(null);
            }

            ToastUtil.showShortToast("录音太短");
        } else {
            RepairVoice repairVoice = new RepairVoice();
            repairVoice.setCachePath(mCachePath);
            // Integer division truncates before rounding, so 4600 ms gives 4600 / 1000 = 4 and the
            // stored time is "4".
            repairVoice.setTime((Math.round(duration / 1000)) + "");
            repairVoice.setPath(mCachePath);

            // A new accepted clip replaces the previous one.
            mDatas.clear();
            mDatas.add(repairVoice);
            mAdapter.refresh(mDatas);
            mIvRecord.setTag(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only when there is data and the request code matches; the subject
        // text comes from the "data" extra.
        if (data != null && requestCode == 1002) {
            mTvSubject.setText(data.getStringExtra("data"));
        }
    }


    @Override
    public void onDestroyView() {
        // Stops any recording in progress and hides the animation before the views go away.
        stopRecording();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void delete(String path) {
        // Removes the first matching path and redraws the grid.
        pathList.remove(path);
        picAdapter.refresh(pathList);
    }

    /**
     * 上传图片成功
     */
    @Override
    public void onUploadPictureSuccess(String fileName) {
        // Records the picture name and its completion; the report is sent here only if the voice
        // upload has already finished.
        filenPicName = fileName;
        isPic = true;
        if (isFile) {

            RepairAdd add = new RepairAdd();
            add.subject = mTvSubject.getText().toString();
            add.image = fileName;
            add.voice = fileVoiceName;
            // Voice length is the clip's whole-second string from handleVoice.
            if (mDatas != null && mDatas.size() > 0) {
                add.voicelength = mDatas.get(0).getTime();
            }
            mPrensenter.repair(add);
        }
    }

    /**
     * 上传图片失败
     */
    @Override
    public void onUploadPictureFailure(String msg, List<String> exceptionList) {
        // On failure the flag stays unset, so a later voice success does not send the report.
        hideProgressDialog();
        if (!msg.isEmpty()) {
            ToastUtil.showShortToast(msg);
        }

    }

    /**
     * 上传文件成功
     */
    @Override
    public void onUploadFileSuccess(String fileName) {
        // Mirror of onUploadPictureSuccess: sends the report only if the picture side is done,
        // which includes submits with no pictures.
        isFile = true;
        fileVoiceName = fileName;
        if (isPic) {
            RepairAdd add = new RepairAdd();
            add.subject = mTvSubject.getText().toString();
            add.voice = fileName;
            add.image = filenPicName;
            if (mDatas != null && mDatas.size() > 0) {
                add.voicelength = mDatas.get(0).getTime();
            }
            mPrensenter.repair(add);
        }
    }

    /**
     * 上传文件失败
     */
    @Override
    public void onUploadFileFailure(String msg, List<String> exceptionList) {
        hideProgressDialog();
        if (!msg.isEmpty()) {
            ToastUtil.showShortToast(msg);
        }

    }

    @Override
    public void repair(boolean isSuccess) {
        hideProgressDialog();
        showHint("报修成功，感谢您的反馈!");
    }

    @Override
    public void Error(String errorMsg, int code) {
        hideProgressDialog();
        if (!errorMsg.isEmpty()) {
            ToastUtil.showShortToast(errorMsg);
        }
    }

    @Override
    public void onVoiceImage(String path) {
        // Called by RepairActivity with each new picture path; the grid is redrawn from the whole
        // list.
        pathList.add(path);
        picAdapter.refresh(pathList);
    }

    private void showHint(String msg) {
        // Builds the dialog from a custom layout; its back view both dismisses it and ends the
        // activity.
        View view = View.inflate(getContext(), R.layout.dialog_hint, null);
        TextView hintText = view.findViewById(R.id.tv_hint);
        TextView backView = view.findViewById(R.id.tv_back);
        hintText.setText(msg);
        final android.support.v7.app.AlertDialog hintDialog = new android.support.v7.app.AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        hintDialog.show();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                getActivity().finish();
            }
        });
    }
}
