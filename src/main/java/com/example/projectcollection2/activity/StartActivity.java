/*
 * Gates app entry on a stored consent flag read from MMKV under the key "age". When the flag is
 * set, init forwards straight to LoadMessageActivity and closes this screen. Otherwise it shows a
 * non-cancelable consent dialog, which is built once and cached in agreeDia. Agreeing writes the
 * flag and moves on only after the write reports success. Declining, or pressing back, closes the
 * activity. getDiaText turns the two bracketed document titles in the notice into colored tappable
 * links that open PrivacyActivity and AgreeActivity.
 */
package com.example.projectcollection2.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityStartBinding;
import com.example.projectcollection2.databinding.DiaAgreeBinding;
import com.example.projectcollection2.dialog.MyDialog;
import com.example.projectcollection2.tools.AppUtils;
import com.example.projectcollection2.tools.LogUtils;
import com.example.projectcollection2.tools.MMKVUtils;
import com.example.projectcollection2.tools.ViewUtils;

public class StartActivity extends BaseActivity<ActivityStartBinding> {
    @Override
    protected void init() {
        // The default of false means a fresh install, or one whose stored data was cleared, always
        // sees the consent dialog.
        boolean age = MMKVUtils.getInstance().getBoolean("age",false);
        LogUtils.e("StartActivity.init age="+age);
        if(age){
            toActivity();
        }else {
            agreeDia().show();
        }
    }

    void toActivity(){
        LogUtils.e("StartActivity.toActivity -> LoadMessageActivity");
        // finish() after starting the next screen removes this one from the back stack, so
        // pressing back from LoadMessageActivity does not return here.
        startAct(LoadMessageActivity.class,null);
        finish();
    }

    @Override
    protected boolean setStateBar() {
        return false;
    }

    @Override
    protected boolean black() {
        return false;
    }
    MyDialog agreeDia;
    /**
     * Lazily builds the dialog on the first call and returns the same instance afterwards, so its
     * listeners are attached only once.
     */
    MyDialog agreeDia(){
        if(agreeDia==null){
            String appName = AppUtils.getAppName();
            String text = "　　亲爱的用户，欢迎使用"+appName+"。\n" +
                    "为保障服务正常运行，我们会依法收集个人信息：\n" +
                    "1. 您主动填写的：姓名、本机电话号码；\n" +
                    "2. 设备相关信息：IMEI、IMSI、设备MAC地址、SUPI、SUCI、软件安装列表；\n" +
                    "3. 您授权提供的：位置、联系人、通话记录、日历、短信、图片、音视频；\n" +
                    "收集方式为您主动输入、授权获取，信息仅用于提供对应服务，不会超范围使用。\n" +
                    "请您仔细阅读《隐私政策》和《用户协议》，同意后方可使用"+appName+"。";
            // The notice ends with both bracketed titles, which is what getDiaText needs in order
            // to place its spans.
            SpannableStringBuilder builder = getDiaText(this,text);
            DiaAgreeBinding binding = (DiaAgreeBinding) ViewUtils.getViewBinding(context,R.layout.dia_agree);
            agreeDia = MyDialog.initDia(context,AppUtils.getMaxPx_Width(), binding.getRoot());
            agreeDia.setCanceledOnTouchOutside(false);

            // The listener returns true for every key, so the dialog consumes all key events; back
            // is handled here by closing both the dialog and the activity, because
            // setCancelable(false) stops back from dismissing it.
            agreeDia.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    agreeDia.dismiss();
                    finish();
                }
                return true;
            });

            agreeDia.setCancelable(false);
            LogUtils.e("StartActivity.agreeDia show");
            binding.tvText.setText(builder);
            // LinkMovementMethod is required for the ClickableSpans to receive taps; the highlight
            // color resource is applied to the link pressed state.
            binding.tvText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvText.setHighlightColor(AppUtils.getColor(R.color.c00000000));

            binding.tvAgree.setOnClickListener(v -> {
                LogUtils.e("StartActivity user click agree");
                // Navigation waits for the success callback so the flag is stored before leaving;
                // if success never fires, the dialog stays open.
                MMKVUtils.getInstance().encodeBoolean("age", true, new MMKVUtils.MMKVListener() {
                    @Override
                    public void success() {
                        LogUtils.e("StartActivity agree persisted");
                        agreeDia.dismiss();
                        toActivity();
                    }
                });
            });

            binding.tvAgreeUn.setOnClickListener(v -> {
                LogUtils.e("StartActivity user click disagree");
                agreeDia.dismiss();
                finish();
            });
        }
        return agreeDia;
    }

    private final static String PRIVACY_POLICY = "《隐私政策》";
    private final static String USER_AGREEMENT = "《用户协议》";
    /**
     * Only the first occurrence of each title gets spans. The text must contain both titles,
     * because a missing one makes indexOf return -1 and the span start negative.
     * EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a title outside its span.
     */
    public static SpannableStringBuilder getDiaText(BaseActivity<?> activity,String text){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        int privacyPolicyPosition = text.indexOf(PRIVACY_POLICY);
        int userAgreementPosition = text.indexOf(USER_AGREEMENT);
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The guard skips the launch when no activity was given or it is already
                // finishing.
                if(activity!=null && !activity.isFinishing()){
                    activity.startAct(PrivacyActivity.class,null);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Clearing the underline overrides ClickableSpan's default styling; the color
                // comes from the separate ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(activity!=null && !activity.isFinishing()){
                    activity.startAct(AgreeActivity.class,null);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(privacyPolicyClick,privacyPolicyPosition,privacyPolicyPosition+PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(userAgreementClick,userAgreementPosition,userAgreementPosition+USER_AGREEMENT.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(AppUtils.getColor(R.color.style_color));
        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(AppUtils.getColor(R.color.style_color));
        builder.setSpan(privacyPolicyColor,privacyPolicyPosition,privacyPolicyPosition+PRIVACY_POLICY.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(userAgreementColor,userAgreementPosition,userAgreementPosition+USER_AGREEMENT.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
