/*
 * Drives runtime permission requests in steps. checkPermissions calls back at once if everything
 * is already granted; otherwise it shows an explanation dialog, and on confirm it stores the
 * listener in pending, puts a banner on screen and asks the system. onRequestPermissionsResult,
 * forwarded by the activity, then removes the banner, clears both static fields and calls back
 * only if every result is a grant. Because pending and pendingTip are static, only one request is
 * tracked at a time: a second confirm before the answer replaces the first listener.
 */
package com.example.projectcollection2.tools.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.DiaPermissionExplainBinding;
import com.example.projectcollection2.databinding.LayoutPermissionTipBinding;
import com.example.projectcollection2.dialog.MyDialog;
import com.example.projectcollection2.listener.OnCustomListener;
import com.example.projectcollection2.tools.ViewUtils;

/**
 * Asks for runtime permissions with an explanation first. The activity hands the system's answer
 * back through onRequestPermissionsResult (BaseActivity does).
 */
public class PermissionUtils {
    /**
     * Tag on this class's requests, so that answers to other requests are ignored.
     */
    public static final int REQUEST_CODE = 0x5e7;
    /**
     * Listener waiting for the system's answer; set on confirm, cleared in
     * onRequestPermissionsResult before the callback.
     */
    private static OnCustomListener pending;
    /**
     * Root of the banner from showTip, kept so the answer can remove it.
     */
    private static View pendingTip;

    /** What saving images into the shared Pictures needs at this SDK level. */
    public static String[] storage() {
        // TIRAMISU is API 33, where the media-specific read permissions take the place of the
        // storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** What reading and saving images needs at this SDK level. */
    public static String[] media_image() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        // Below API 33 the storage pair covers both reading and writing images.
        return storage();
    }

    /**
     * Calls back at once (args[0] true) when every permission is granted; otherwise explains why
     * in a dialog and asks, calling back only when the user grants them all.
     */
    public static void checkPermissions(Activity activity, String explanation, String[] permissions, OnCustomListener listener) {
        // An empty permissions array passes this check, so the callback runs at once.
        if (granted(activity, permissions)) {
            listener.OnCustom(true);
            return;
        }
        DiaPermissionExplainBinding binding = (DiaPermissionExplainBinding) ViewUtils.getViewBinding(activity, R.layout.dia_permission_explain);
        // Dialog width is four fifths of the screen; 1080 px gives 864 px.
        MyDialog dialog = MyDialog.initDia(activity, activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, binding.getRoot());
        binding.tvPermissionReason.setText(explanation);
        // Cancel only dismisses, and the listener is never called.
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // Stored before the request is made, so the answer always finds a listener waiting.
            pending = listener;
            showTip(activity, explanation);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        });
        dialog.show();
    }

    /** The system's answer to the request made above. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // Answers with another code, or arriving with nothing pending, are left alone.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        OnCustomListener listener = pending;
        // Cleared before the callback, so a listener that starts a new check can store a fresh
        // pending.
        pending = null;
        // The banner is removed from whatever parent it was added to, whether the answer is a
        // grant or not.
        if (pendingTip != null && pendingTip.getParent() != null) {
            ((ViewGroup) pendingTip.getParent()).removeView(pendingTip);
        }
        pendingTip = null;
        // One denial is enough to show the toast and stop without calling back.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "权限被拒绝，无法使用该功能", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty result array leads to neither a callback nor a toast.
        if (grantResults.length > 0) {
            listener.OnCustom(true);
        }
    }

    private static boolean granted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A banner at the top of the screen that says why, while the system dialog is up. */
    private static void showTip(Activity activity, String explanation) {
        LayoutPermissionTipBinding tip = (LayoutPermissionTipBinding) ViewUtils.getViewBinding(activity, R.layout.layout_permission_tip);
        tip.tvPermissionTip.setText(explanation);
        // android.R.id.content is the FrameLayout that holds the activity's layout, so FrameLayout
        // params apply.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Full width, wrapped height, pinned to the top; as the last child it is drawn over the
        // page.
        content.addView(tip.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        pendingTip = tip.getRoot();
    }
}
