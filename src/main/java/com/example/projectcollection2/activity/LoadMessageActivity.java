/*
 * Startup screen that, once a stored consent flag is set, fires two one-shot device reports and
 * then fetches ad configuration, moving on to AdShowActivity or MainActivity depending on the
 * outcome. init checks the flag, starts both reports without waiting on them, and hands
 * loadAdMessage a listener whose single boolean picks the next screen. loadAdMessage walks a chain
 * of three servers through retryLoadAdMessage, moving on after an empty body, a wrong business
 * code, a parse exception or a network failure. A successful parse stores the ad platform id, the
 * platform switch and the per-slot ids and switches through MMKVUtils.
 */
package com.example.projectcollection2.activity;

import com.example.projectcollection2.App;
import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.ad.ADData;
import com.example.projectcollection2.ad.DeviceReportRequest;
import com.example.projectcollection2.ad.HomeApi;
import com.example.projectcollection2.ad.RetrofitClient;
import com.example.projectcollection2.databinding.ActivityLoadMessageBinding;
import com.example.projectcollection2.listener.OnCustomListener;
import com.example.projectcollection2.tools.AndroidIdUtils;
import com.example.projectcollection2.tools.AppUtils;
import com.example.projectcollection2.tools.LogUtils;
import com.example.projectcollection2.tools.MMKVUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 启动页；已同意隐私后再在本页拉广告与激活上报，未同意则不拉取以免访问网络 */
public class LoadMessageActivity extends BaseActivity<ActivityLoadMessageBinding> {

    /**
     * Consent is the boolean stored under key "age". A missing key reads as false, so a fresh
     * install counts as not consented. Every network path in this class checks it again before
     * doing anything.
     */
    private boolean hasPrivacyConsent() {
        return MMKVUtils.getInstance().getBoolean("age", false);
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    @Override
    protected void init() {
        // Without consent the screen closes at once, so none of the reports, the ad request or the
        // next screen happens.
        if (!hasPrivacyConsent()) {
            LogUtils.e("LoadMessageActivity.init blocked: privacy not agreed");
            finish();
            return;
        }
        // 已同意隐私，现在可以初始化友盟
        App.initUMeng(context);
        // 隐私同意后上报激活与启动
        reportActivation();
        // Both reports are enqueued and never awaited. Navigation depends only on the ad request
        // below, so a slow or failed report never delays startup.
        reportLaunch();
        // Starts the chain at server type 0. The listener gets a single Boolean, true only when
        // the config parsed and the platform switch is on.
        loadAdMessage(0, result -> {
            // result 表示广告数据是否加载成功
            if ((boolean) result[0]) {
                toAdShowActivity();
            } else {
                toMainActivity();
            }
        });
    }

    /**
     * 跳转到广告展示页
     */
    private void toAdShowActivity() {
        startAct(AdShowActivity.class, null);
        // Calling finish() after each start removes the startup screen from the back stack, so
        // Back from the next screen does not return here.
        finish();
    }

    /**
     * 跳转到主界面
     */
    private void toMainActivity() {
        startAct(MainActivity.class, null);
        finish();
    }

    /**
     * 从服务器获取广告数据
     * @param p    服务器类型：0=新阿里云；200=旧服务器；300=备用
     * @param onCustomListener 回调：true=广告数据加载成功且广告平台已开启，否则为false
     */
    public void loadAdMessage(int p, OnCustomListener onCustomListener) {
        // 兜底：未同意隐私时不发起网络请求
        if (!hasPrivacyConsent()) {
            LogUtils.e("LoadMessageActivity.loadAdMessage blocked: privacy not agreed");
            if (onCustomListener != null) onCustomListener.OnCustom(false);
            return;
        }
        
        // 根据应用渠道（华为、小米、OPPO、VIVO、荣耀、百度等）生成对应的渠道 ID
        int qd;
        // Maps the app channel to a numeric id that is sent as a string. For example "vivo" gives
        // "6", while any unlisted channel falls back to "2", the same as "xiaomi". The same table
        // is repeated in reportActivation and reportLaunch, so a change must be made in all three
        // places to keep the endpoints consistent.
        switch (AppUtils.getAppChannel()) {
            case "huawei":
                qd = 1;
                break;
            case "xiaomi":
                qd = 2;
                break;
            case "open":
                qd = 3;
                break;
            case "oppo":
                qd = 4;
                break;

            case "honor":
                qd = 5;
                break;

            case "vivo":
                qd = 6;
                break;

            case "baidu":
                qd = 8;
                break;
            default:
                qd = 2;
        }

        HomeApi homeApi;
        String serverName;
        // Kept final so the anonymous callback can read it. It decides which business code counts
        // as success.
        final int currentServerType; // 记录当前使用的服务器类型

        // 根据 参数 p 和服务器类型，选择使用哪个服务器
        if (p == 0) {
            homeApi = RetrofitClient.INSTANCE.getInstanceAli();
            serverName = "(新阿里云)";
            currentServerType = 0; // 新阿里云
        } else if (p == 200) {
            homeApi = RetrofitClient.INSTANCE.getInstance();
            serverName = "(旧服务器)";
            currentServerType = 200; // 旧服务器
        } else {
            homeApi = RetrofitClient.INSTANCE.getInstanceBackup();
            serverName = "(备用服务器)";
            currentServerType = 300; // 备用服务器
        }

        // 获取Android ID
        String androidId = AndroidIdUtils.getAndroidId();
        
        // The request is asynchronous. Every outcome below either ends in the listener or hands p
        // to retryLoadAdMessage for the next server.
        homeApi.getAdInfoDetails(String.valueOf(qd), AppUtils.getPackageName(), AppUtils.getVersionName(), androidId).enqueue(new Callback<ADData>() {
            @Override
            public void onResponse(Call<ADData> call, Response<ADData> response) {
                ADData adData = response.body();
                // Retrofit leaves body() null for non-2xx responses, so this branch also covers
                // most HTTP errors and moves to the next server.
                if (adData == null) {
                    LogUtils.e("adData==null from " + serverName);
                    // 尝试下一个服务器
                    retryLoadAdMessage(p, onCustomListener);
                    return;
                }

                // 根据当前服务器类型决定期望的code
                int expectedCode;
                // Servers 0 and 300 report success with code 0, and server 200 with code 200. For
                // example, a reply of code 0 from server 200 is treated as a failure, and the
                // chain moves on to the backup.
                if (currentServerType == 0) {
                    // 新阿里云期望code=0
                    expectedCode = 0;
                } else if (currentServerType == 200) {
                    // 旧服务器期望code=200
                    expectedCode = 200;
                } else {
                    // 备用服务器期望code=0
                    expectedCode = 0;
                }

                if (!response.isSuccessful() || adData.getCode()!=expectedCode) {
                    LogUtils.e("!response.isSuccessful() || adData.getCode()!=expectedCode from " + serverName + " (期望:"+expectedCode+", 实际:"+adData.getCode()+")");
                    // 尝试下一个服务器
                    retryLoadAdMessage(p, onCustomListener);
                    return;
                }

                try {
                    // The data is read as a Gson LinkedTreeMap, with values fetched by key and
                    // cast. A missing key, a null boolean or a value of another type throws inside
                    // this try, and the catch sends the request to the next server.
                    LinkedTreeMap data = (LinkedTreeMap) adData.getData();

                    MMKVUtils mmkvUtils = MMKVUtils.getInstance();
                    String adPlatformId = (String) data.get("adPlatformId");
                    String platformId = (String) data.get("ad_platform");
                    // These three keys are written before the switch is checked, so they are
                    // updated even when the platform is off.
                    mmkvUtils.encodeString("appId", adPlatformId, null);
                    mmkvUtils.encodeString("ad_platform", platformId, null);
                    boolean platFormIsOpen = (boolean) data.get("platFormIsOpen");
                    mmkvUtils.encodeBoolean("platFormIsOpen", platFormIsOpen, null);//广告平台true 或者 false

                    // When the switch is off, the chain stops with false without trying another
                    // server. The per-slot keys keep whatever values they held before.
                    if (platFormIsOpen) {
                        List<LinkedTreeMap> queryAdInfoTypes = (List<LinkedTreeMap>) data.get("queryAdInfoTypes");
                        String kaipingId = null, flowId = null, babberId = null, fullscreenId = null,chapingId=null,rewardedVideoId=null;
                        boolean kaipingStatus = false, flowStatus = false, babberStatus = false, fullscreenStatus = false,chapingStatus=false,rewardedVideoStatus=false;
                        // A missing queryAdInfoTypes list or a null dictValue throws and is caught
                        // below. Each entry's dictValue selects a slot: "1" flow, "2" babber, "3"
                        // fullscreen, "4" kaiping, "5" rewardedVideo, "8" chaping. Other values
                        // are ignored, and a repeated value lets the later entry win.
                        for (LinkedTreeMap map : queryAdInfoTypes) {
                            String dictValue = (String) map.get("dictValue");
                            boolean adIsOpen = (boolean) map.get("adIsOpen");
                            if (dictValue.equals("1")) {
                                flowId = (String) map.get("adId");
                                flowStatus = adIsOpen;
                            }
                            if (dictValue.equals("2")) {
                                babberId = (String) map.get("adId");
                                babberStatus = adIsOpen;
                            }
                            if (dictValue.equals("5")) {
                                rewardedVideoId = (String) map.get("adId");
                                rewardedVideoStatus = adIsOpen;
                            }
                            if (dictValue.equals("3")) {
                                fullscreenId = (String) map.get("adId");
                                fullscreenStatus = adIsOpen;
                            }
                            if (dictValue.equals("4")) {
                                kaipingId = (String) map.get("adId");
                                kaipingStatus = adIsOpen;
                            }
                            if (dictValue.equals("8")) {
                                chapingId = (String) map.get("adId");
                                chapingStatus = adIsOpen;
                            }
                        }

                        // Every slot key is rewritten. A slot absent from the response is stored
                        // as a null id with status false rather than keeping an old value.
                        mmkvUtils.encodeString("kaipingId", kaipingId, null);
                        mmkvUtils.encodeString("babberId", babberId, null);
                        mmkvUtils.encodeString("flowId", flowId, null);
                        mmkvUtils.encodeString("chapingId", chapingId, null);
                        mmkvUtils.encodeString("rewardedVideoId", rewardedVideoId, null);
                        mmkvUtils.encodeBoolean("kaipingStatus", kaipingStatus, null);
                        mmkvUtils.encodeBoolean("babberStatus", babberStatus, null);
                        mmkvUtils.encodeBoolean("flowStatus", flowStatus, null);
                        mmkvUtils.encodeBoolean("chapingStatus", chapingStatus, null);
                        mmkvUtils.encodeBoolean("rewardedVideoStatus", rewardedVideoStatus, null);
                        mmkvUtils.encodeString("fullscreenId", fullscreenId, null);
                        mmkvUtils.encodeBoolean("fullscreenStatus", fullscreenStatus, null);
                        // Success is reported only after all slot keys are written, so the next
                        // screen starts with the new values already stored.
                        if (onCustomListener != null) onCustomListener.OnCustom(true);
                    } else {
                        if (onCustomListener != null) onCustomListener.OnCustom(false);
                    }
                } catch (Exception e) {
                    LogUtils.e("JSON解析异常 from " + serverName + ": " + e);
                    // 数据处理异常，尝试下一个服务器
                    retryLoadAdMessage(p, onCustomListener);
                }
            }

            @Override
            public void onFailure(Call<ADData> call, Throwable t) {
                LogUtils.e("网络请求失败 from " + serverName + ": " + call + "  " + t);
                // 网络异常，尝试下一个服务器
                retryLoadAdMessage(p, onCustomListener);
            }
        });
    }
    
    /**
     * 重试加载广告信息
     * @param currentServerType 当前尝试的服务器类型
     * @param onCustomListener 回调监听器
     */
    private void retryLoadAdMessage(int currentServerType, OnCustomListener onCustomListener) {
        // 降级逻辑：新阿里云(0) -> 旧服务器(200) -> 备用服务器(300) -> 放弃
        if (currentServerType == 0) {
            // 尝试旧服务器
            loadAdMessage(200, onCustomListener);
        } else if (currentServerType == 200) {
            // 尝试备用服务器
            loadAdMessage(300, onCustomListener);
        } else {
            // 所有服务器都失败，回调失败
            if (onCustomListener != null) onCustomListener.OnCustom(false);
        }
    }
    
    /**
     * 上报首次激活信息
     */
    private void reportActivation() {
        // 兜底：未同意隐私时不上报
        if (!hasPrivacyConsent()) {
            LogUtils.e("LoadMessageActivity.reportActivation blocked: privacy not agreed");
            return;
        }
        // Unlike the consent check, a null or empty Android ID skips the report silently, with no
        // log.
        String androidId = AndroidIdUtils.getAndroidId();
        if (androidId == null || androidId.isEmpty()) {
            return;
        }
        
        // 根据应用渠道生成渠道ID
        int qd;
        switch (AppUtils.getAppChannel()) {
            case "huawei":
                qd = 1;
                break;
            case "xiaomi":
                qd = 2;
                break;
            case "open":
                qd = 3;
                break;
            case "oppo":
                qd = 4;
                break;
            case "honor":
                qd = 5;
                break;
            case "vivo":
                qd = 6;
                break;
            case "baidu":
                qd = 8;
                break;
            default:
                qd = 2;
        }
        
        // Carries the same four values as the ad request (channel id, package name, version name
        // and Android ID), wrapped in one request object. The report goes only to the type-0
        // server with no fallback chain, and its response is ignored.
        DeviceReportRequest request = new DeviceReportRequest(String.valueOf(qd), AppUtils.getPackageName(), AppUtils.getVersionName(), androidId);
        
        // 直接调用接口，不管返回结果
        RetrofitClient.INSTANCE.getInstanceAli()
            .reportActivation(request)
            .enqueue(new Callback<ADData>() {
                @Override
                public void onResponse(Call<ADData> call, Response<ADData> response) {
                    // 不关心返回结果
                }
                
                @Override
                public void onFailure(Call<ADData> call, Throwable t) {
                    LogUtils.e("激活上报失败: " + t);
                    // 激活上报失败不影响启动，不再重试
                }
            });
    }
    
    /**
     * 上报启动信息
     */
    private void reportLaunch() {
        // 兜底：未同意隐私时不上报
        if (!hasPrivacyConsent()) {
            LogUtils.e("LoadMessageActivity.reportLaunch blocked: privacy not agreed");
            return;
        }
        String androidId = AndroidIdUtils.getAndroidId();
        if (androidId == null || androidId.isEmpty()) {
            return;
        }
        
        // 根据应用渠道生成渠道ID
        int qd;
        switch (AppUtils.getAppChannel()) {
            case "huawei":
                qd = 1;
                break;
            case "xiaomi":
                qd = 2;
                break;
            case "open":
                qd = 3;
                break;
            case "oppo":
                qd = 4;
                break;
            case "honor":
                qd = 5;
                break;
            case "vivo":
                qd = 6;
                break;
            case "baidu":
                qd = 8;
                break;
            default:
                qd = 2;
        }
        
        // Mirrors reportActivation except for the endpoint. The same consent, Android ID and
        // channel rules apply.
        DeviceReportRequest request = new DeviceReportRequest(String.valueOf(qd), AppUtils.getPackageName(), AppUtils.getVersionName(), androidId);
        
        // 直接调用接口，不管返回结果
        RetrofitClient.INSTANCE.getInstanceAli()
            .reportLaunch(request)
            .enqueue(new Callback<ADData>() {
                @Override
                public void onResponse(Call<ADData> call, Response<ADData> response) {
                    // 不关心返回结果
                }
                
                @Override
                public void onFailure(Call<ADData> call, Throwable t) {
                    LogUtils.e("启动上报失败: " + t);
                    // 启动上报失败不影响启动，不再重试
                }
            });
    }
}
