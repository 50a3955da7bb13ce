/*
 * Repair screen that sits between RepairVoiceFragment and the rest of the app. The fragment is
 * added once on a fresh start. The submit tap goes out through EventBus, so it never calls the
 * fragment directly. Picture results come back here, are turned into a file path, and reach the
 * fragment only if a listener has been registered first. When permission request 2 is granted,
 * PhotoUtil's picker is opened.
 */
package com.talrovan.toilet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.ui.fragment.RepairVoiceFragment;
import com.talrovan.toilet.util.PhotoUtil;
import com.talrovan.toilet.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 报修: hosts RepairVoiceFragment. Submit posts "repair_voice" to it; pictures taken or picked
 * here go to it through IVoiceImageListener.
 */
public class RepairActivity extends BaseActivity {
    /**
     * Request codes for the camera, the gallery and the permission request. The first two are
     * handed to PhotoUtil.showdialog and come back in onActivityResult.
     */
    private static final int RESULT_CODE_CAREMA = 0;
    private static final int RESULT_CODE_GALLERY = 1;
    private static final int RESULT_REQUEST_MANIFIST = 2;

    public interface IVoiceImageListener {
        void onVoiceImage(String path);
    }

    /**
     * Null until setiVoiceImageListener is called; while it is null, onActivityResult ignores
     * every result.
     */
    private IVoiceImageListener iVoiceImageListener;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RepairActivity.class));
    }

    public void setiVoiceImageListener(IVoiceImageListener listener) {
        this.iVoiceImageListener = listener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("报修");
        TextView action = (TextView) findViewById(R.id.tv_action);
        action.setText("提交");
        action.setOnClickListener(v -> EventBus.getDefault().post("repair_voice"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // replacing it again would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_content, new RepairVoiceFragment()).commitNow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_REQUEST_MANIFIST) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtil.showdialog(this, RESULT_CODE_CAREMA, RESULT_CODE_GALLERY);
            } else {
                ToastUtil.showLongToast("拍照权限已关闭，无法拍照");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || iVoiceImageListener == null) return;
        // The camera's picture is taken from PhotoUtil.getTempFile, not from data.
        if (requestCode == RESULT_CODE_CAREMA && PhotoUtil.getTempFile() != null) {
            iVoiceImageListener.onVoiceImage(PhotoUtil.getTempFile().getPath());
        } else if (requestCode == RESULT_CODE_GALLERY && data != null && data.getData() != null) {
            // Asks the picked URI for MediaStore's DATA column to get a file path. When
            // PhotoUtil.getPath returns null, a toast is shown instead of calling the listener.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            String path = PhotoUtil.getPath(cursor);
            if (path != null) iVoiceImageListener.onVoiceImage(path);
            else ToastUtil.showShortToast("无法读取该图片");
            // ContentResolver.query may return null, so the cursor is closed only when one was
            // returned.
            if (cursor != null) cursor.close();
        }
    }
}
