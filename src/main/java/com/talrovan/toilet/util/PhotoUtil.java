package com.talrovan.toilet.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * Lets the user take a photo or pick one; the caller's onActivityResult gets the given codes.
 */
public class PhotoUtil {
    private static File sTempFile;

    public static void showdialog(Activity activity, int cameraCode, int galleryCode) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        sTempFile = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".fileprovider", sTempFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        activity.startActivityForResult(intent, cameraCode);
                    } else {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryCode);
                    }
                })
                .show();
    }

    /**
     * The file the last camera request writes to.
     */
    public static File getTempFile() {
        return sTempFile;
    }

    /**
     * The file path in a picked image's DATA column, or null when the provider gives none.
     */
    public static String getPath(Cursor cursor) {
        int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return column >= 0 && cursor.moveToFirst() ? cursor.getString(column) : null;
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
