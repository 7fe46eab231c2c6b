/*
 * Stand-in for com.viterbi.common.utils.XXPermissionManager of the maker's base library, which no
 * registry serves: explains in a confirm popup why permissions are needed, asks Android for them
 * on confirm, and reports whether all were granted. BaseActivity hands the answer back here.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class XXPermissionManager {
    private static final int REQUEST_CODE = 0x5858;
    private static PermissionListener pendingListener;

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports true at once when every permission is held. Otherwise shows the prompt; confirming
     * asks Android, cancelling leaves things as they are. The flags and the denied tip of the
     * maker's version are taken and not used: the caller shows its own tip.
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(Context context, boolean showPrompt, boolean showDeniedTip,
            String title, String deniedTip, boolean cancelable, String prompt, PermissionListener listener,
            String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGranted(context, permission);
        }
        if (allGranted) {
            listener.requestResult(true);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(prompt)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    pendingListener = listener;
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingListener == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        listener.requestResult(allGranted);
    }

    public interface PermissionListener {
        void requestResult(boolean isAllGranted);
    }
}
