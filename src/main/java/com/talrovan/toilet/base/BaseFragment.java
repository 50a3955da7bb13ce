/*
 * Base fragment that inflates the subclass layout, binds it with ButterKnife, calls initView, and
 * unbinds when the view is destroyed. checkPermission handles one permission under request code
 * 101 and reports a grant through hasPermission. requestSelfPermission asks for a batch under code
 * 100 and only warns when some are refused. A refused single permission leads to a dialog that
 * opens a settings screen.
 */
package com.talrovan.toilet.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovan.toilet.ui.window.ReminderDialog;
import com.talrovan.toilet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    public abstract int getContentViewId();

    /**
     * This runs after view binding, so bound fields are ready; it receives the saved state passed
     * to onCreateView.
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * Called for a granted single permission, from checkPermission or the 101 result; by default
     * it does nothing.
     */
    protected void hasPermission(String permission) {

    }

    private Unbinder mUnbind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the layout's root element are
        // not applied.
        View view = inflater.inflate(getContentViewId(), null);
        mUnbind = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

    /**
     * Shows the dialog returned by the window package's ProgressDialog.getInstance under the tag
     * loading. dismissDialog closes whatever getInstance returns, allowing state loss.
     */
    public void loadingDialog(){
        com.talrovan.toilet.ui.window.ProgressDialog.getInstance().show(getFragmentManager(),"loading");
    }

    public void dismissDialog(){
       com.talrovan.toilet.ui.window.ProgressDialog.getInstance().dismissAllowingStateLoss();
    }

    /**
     * If the permission is already granted, hasPermission runs at once. Otherwise a hint toast
     * appears when a rationale is due, and the request always goes out with code 101.
     */
    protected  void checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            hasPermission(permission);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission))
                ToastUtil.showShortToast("请允许该权限");
            requestPermissions(new String[]{permission},101);
        }
    }

    public void requestSelfPermission(String[] permissionList) {
        List<String> permissionL = new ArrayList<>();
        for (String permission : permissionList) {
            if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionL.add(permission);
            }
            // Permissions that warrant a rationale, because the user refused them before, are
            // dropped from the batch. Example: CAMERA granted and LOCATION refused once gives an
            // empty list, so no request is made. A name listed twice is added twice but removed
            // only once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                permissionL.remove(permission);
            }
        }
        if (permissionL.size() > 0)
            requestPermissions(permissionL.toArray(new String[0]), 100);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the batch result, one toast appears if any permission was refused; an empty result
        // array, as from a cancelled request, shows nothing.
        if (100 ==requestCode) {
            boolean denied = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                    denied = true;
            }
            if (denied)
                ToastUtil.showShortToast("部分权限被拒绝!");
        } else if (101 == requestCode && grantResults.length > 0) {
            // Only the first result is read, since checkPermission requests a single permission;
            // an empty array is already excluded by the condition above.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                hasPermission(permissions[0]);
            }
            else {
                ToastUtil.showShortToast("权限已被拒绝");
                ReminderDialog.getInstance().setConfirmBtn("去设置").setContent("权限已被拒绝, 请前往设置界面修改权限!")
                        .setReminderListener(dialog -> {
                            dialog.dismissAllowingStateLoss();
                            getAppDetailSettingIntent();
                        }).show(getFragmentManager(),"permission");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 跳转到应用权限设置界面
     */
    protected void getAppDetailSettingIntent() {
        // Tries the launch intents of two vendor-specific security packages first, and falls back
        // to the system app details screen only when neither is installed.
        Intent localIntent = getActivity().getPackageManager()
                .getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(localIntent);
            return;
        }
        localIntent = getActivity().getPackageManager()
                .getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Level 9 and above open the app's details page through a package: URI. The else-if covers
        // every lower level, so exactly one branch runs.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    getActivity().getPackageName());
        }
        startActivity(localIntent);
    }
    /**
     * A separate platform progress dialog, created lazily once per fragment and reused, and
     * independent of the shared loading dialog.
     */
    private ProgressDialog mProgressDialog;
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setMessage("正在加载，请稍后..");
        }
        // Skips showing while it is already visible or while the activity is finishing, when its
        // window could no longer host it.
        if (!mProgressDialog.isShowing() && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This assumes onCreateView ran, since that is where mUnbind is set.
        mUnbind.unbind();
    }
}
