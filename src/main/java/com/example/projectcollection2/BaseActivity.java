/*
 * Runs every screen's start-up in a fixed order: store the activity as context, inflate the
 * binding by reflection, set its root as content, apply the status-bar style chosen by setStateBar
 * and black, and only then call init, so init can use binding freely. Subclasses also get startAct
 * to open screens, say for short toasts, and loading for one reusable dialog per activity.
 */
package com.example.projectcollection2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.example.projectcollection2.databinding.LayoutLoadBinding;
import com.example.projectcollection2.dialog.MyDialog;
import com.example.projectcollection2.tools.ViewUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Every screen's base: inflates the view binding named by the subclass's type argument, sets it
 * as content, styles the status bar and then calls init().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected Context context;
    protected BaseActivity<VB> activity;
    private MyDialog loadingDialog;
    private LayoutLoadBinding loadingBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Must come before setContentView, which needs the root, and before init, which reads
        // binding.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        styleStatusBar();
        init();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // Walks up from the concrete class to the first superclass whose type argument is a
        // concrete ViewBinding class. For AgreeActivity extends
        // BaseActivity<ActivityAgreeBinding>, the first step finds ActivityAgreeBinding. A type
        // variable such as VB in ADActivity2<VB> is not a Class, so the walk goes on.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Calls the binding's static inflate(LayoutInflater), hence the null
                        // receiver; a missing method or a throwing inflate becomes an
                        // IllegalStateException.
                        return (VB) ((Class<?>) arg).getMethod("inflate", android.view.LayoutInflater.class)
                                .invoke(null, getLayoutInflater());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        // Reached only when no superclass names a binding class.
        throw new IllegalStateException("no view binding type on " + getClass());
    }

    /**
     * setStateBar(): the content draws behind a transparent status bar; black(): the status bar's
     * icons are dark, for light content.
     */
    private void styleStatusBar() {
        View decor = getWindow().getDecorView();
        // Starts from the current flags so that flags already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (setStateBar()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (black()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands every permission result, together with this activity, on to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected abstract void init();

    protected abstract boolean black();

    protected abstract boolean setStateBar();

    public void startAct(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void say(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The activity's one loading dialog, with its text set to message. */
    public MyDialog loading(String message) {
        // Built on the first call and reused afterwards, so repeated calls change only the text.
        if (loadingDialog == null) {
            loadingBinding = (LayoutLoadBinding) ViewUtils.getViewBinding(this, R.layout.layout_load);
            // The dialog is half the screen width: on a 1080-pixel-wide screen, 540 pixels.
            loadingDialog = MyDialog.initDia(this, getResources().getDisplayMetrics().widthPixels / 2, loadingBinding.getRoot());
            loadingDialog.setCancelable(false);
        }
        // Runs on every call, so a reused dialog shows the newest message; the dialog is returned
        // without being shown here.
        loadingBinding.loadWhat.setText(message);
        return loadingDialog;
    }
}
