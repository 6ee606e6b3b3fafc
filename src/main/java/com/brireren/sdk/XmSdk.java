/*
 * Exposes one singleton entry point that a game calls for init, login and logout, role reporting,
 * payment, ads, exit and Activity lifecycle forwarding. Each public method checks its arguments
 * first and reports problems by toast or through the callback it was given. It then hands the real
 * work to the matching Impl singleton, usually posted onto the Activity's UI thread. Calls depend
 * on order: login and hasAd need a finished init, and pay needs the logged-in state held by
 * LoginImpl. Lifecycle methods only log and forward to JzUnionSDK, so the host Activity must call
 * each one from its own matching callback.
 */
package com.brireren.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.jiaozi.sdk.union.api.JzUnionSDK;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.ExtraActionCallback;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.config.ProtocolManager;
import com.brireren.sdk.impl.ExitImpl;
import com.brireren.sdk.impl.ExtraActionImpl;
import com.brireren.sdk.impl.InitImpl;
import com.brireren.sdk.impl.LoginImpl;
import com.brireren.sdk.impl.PayImpl;
import com.brireren.sdk.impl.RoleImpl;
import com.brireren.sdk.ui.ProtocolDialog;
import com.brireren.sdk.utils.LogUtils;
import com.brireren.sdk.utils.SpUtil;
import com.brireren.sdk.utils.ToastUtil;

import java.util.Map;

public class XmSdk {

    /**
     * Activity handed to JzUnionSDK by the forwarding methods whose signatures carry no Activity
     * of their own.
     */
    private Activity cActivity;

    /**
     * Private so that the only instance is the one built by XmHolder.
     */
    private XmSdk() {
    }

    /**
     * XmHolder is loaded on the first call here, so the instance is created once, lazily, without
     * explicit locking.
     */
    public static XmSdk getInstance() {
        return XmHolder.mInstance;
    }

    //SDK初始化
    public void init(Activity activity, InitCallback initCallback) {

        // The callback is checked before the activity because without a callback a toast is the
        // only way to report; after this point errors go through onError.
        if (null == initCallback) {
            ToastUtil.showShort("初始化监听回调为空，请检查后重试！");
            return;
        }

        if (null == activity) {
            initCallback.onError("初始化 activity 为空，请重新初始化");
            return;
        }

        //第一次打开时显示协议弹窗
        boolean firstOpen = (boolean) SpUtil.get("FIRST_OPEN", true);
        // The protocol dialog is shown only while the stored flag is still true (it defaults to
        // true when nothing is stored) and ProtocolManager allows it; otherwise init goes straight
        // to InitImpl.
        if (firstOpen && ProtocolManager.instance().pvIsShow()) {
            ProtocolDialog protocolDialog = new ProtocolDialog(activity);
            // InitCallback is reused as the dialog's click listener: onSuccess means the user
            // accepted, onError means the user declined.
            protocolDialog.setProtocolOnClickListener(new InitCallback() {
                @Override
                public void onSuccess() {
                    // The flag is cleared before init runs, so once the user accepts, the dialog
                    // never appears again, even if init then fails.
                    SpUtil.put("FIRST_OPEN", false);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            InitImpl.getInstance().init(activity, initCallback);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    // Declining ends the whole app process, and the game's initCallback is never
                    // called.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            protocolDialog.show();
        } else {
            // Both branches run InitImpl.init on the UI thread, so a game may call init from any
            // thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    InitImpl.getInstance().init(activity, initCallback);
                }
            });
        }

    }

    //获取渠道标识
    public String getChannel() {
        return InitImpl.getInstance().getChannel();
    }

    /**
     * Before init this shows a toast and returns false; after init it returns InitImpl's answer.
     */
    public boolean hasAd() {
        if (!InitImpl.getInstance().hasInit()) {
            ToastUtil.showShort("请先初始化后再获取！");
        } else {
            return InitImpl.getInstance().hasAd();
        }
        return false;
    }

    //广告播放
    public void showAd(Activity activity, AdPalyCallback adPalyCallback) {
        if (null == activity) {
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }
        if (null == adPalyCallback) {
            ToastUtil.showShort("监听回调为空，请检查后重试");
            return;
        }
        // With no ad available the method only logs and returns, and adPalyCallback is not
        // notified.
        if (!InitImpl.getInstance().hasAd()) {
            LogUtils.e("没有广告");
            return;
        }
        LogUtils.i("显示广告");
        // The dialog is built on the UI thread and cannot be dismissed by back or outside touch,
        // so the user must press one of its two buttons.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("播放广告");
                builder.setCancelable(false);
                builder.setMessage("模拟播放广告！");
                builder.setPositiveButton("广告播放完毕！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LogUtils.i("广告播放完毕！");
                        adPalyCallback.onAdFinish();
                    }
                });
                // Cancel only dismisses the dialog and never calls adPalyCallback, so a game
                // waiting for onAdFinish gets no signal in that case.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

    }

    //设置用户登录回调监听
    public void setLoginCallBack(UserCallBack userCallBack) {
        // A null listener is rejected before the set call, so any listener stored earlier stays in
        // place.
        if (null == userCallBack) {
            ToastUtil.showShort("用户登录监听回调为空，请检查后重试");
            return;
        }
        LoginImpl.getInstance().setUserCallback(userCallBack);
    }

    //登录
    public void login(Activity activity) {
        if (null == activity) {
            ToastUtil.showShort("登录activity 为空，请检查后重试");
            return;
        }
        // Without a finished init only a toast is shown; no UserCallBack method is fired.
        if (!InitImpl.getInstance().hasInit()) {
            ToastUtil.showShort("未初始化不能登录，请先初始化");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoginImpl.getInstance().login(activity);
                }
            });
        }
    }

    //登出
    public void logout(Activity activity) {
        if (null == activity) {
            ToastUtil.showShort("登出 activity 为空，请检查后重试");
            return;
        }
        // Logout has no init or login check: with a non-null activity it always posts to
        // LoginImpl.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginImpl.getInstance().logout(activity);
            }
        });
    }

    //设置角色信息
    public void setRoleInfo(String type, RoleInfo roleInfo) {
        // invalidType is true when the type is invalid. Only the exact, case-sensitive values
        // "createRole", "enterServer" and "levelUp" pass, so "LevelUp", null or "" are all
        // rejected.
        boolean invalidType = false;
        if (TextUtils.isEmpty(type) || (!type.equals("createRole") && !type.equals("enterServer") && !type.equals("levelUp"))) {
            invalidType = true;
        }
        if (invalidType) {
            ToastUtil.showShort("上传角色信息类型有误，请检查后重试");
            return;
        }
        if (null == roleInfo) {
            ToastUtil.showShort("上传角色信息为空，请检查后重试");
            return;
        }
        RoleImpl.getInstance().setRoleInfo(type, roleInfo);
    }

    //支付
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        // The callback is checked first; every later failure is reported through
        // payCallBack.onError rather than a toast.
        if (null == payCallBack) {
            ToastUtil.showShort("支付回调为空，请检查后重试");
            return;
        }
        if (null == activity) {
            payCallBack.onError("支付 activity 为空，请检查后重试");
            return;
        }
        if (null == payInfo) {
            payCallBack.onError("支付参数为空，请检查后重试");
            return;
        }
        // Payment is gated on LoginImpl's login state; init is not checked here directly.
        if (!LoginImpl.getInstance().hasLogin()) {//登录状态
            payCallBack.onError("未登录不能支付，请先登录");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayImpl.getInstance().pay(activity, payInfo, payCallBack);
                }
            });
        }
    }

    //退出游戏
    public void exit(Activity activity, ExitCallBack exitCallBack) {
        // Both checks report only by toast, since the callback may be the missing argument.
        if (null == exitCallBack) {
            ToastUtil.showShort("退出游戏回调为空，请检查后重试");
            return;
        }
        if (null == activity) {
            ToastUtil.showShort("退出游戏 activity 为空，请检查后重试");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExitImpl.getInstance().exit(activity, exitCallBack);
            }
        });
    }


    /**
     * Only the activity is checked; type, data and the callback go to ExtraActionImpl as given,
     * and anything it throws reaches the caller through the throws clause.
     */
    public void extraAction(Activity activity, int type, Map<String, Object> data, ExtraActionCallback extraActionCallback) throws Throwable {
        if (null == activity) {
            ToastUtil.showShort("extraAction activity 为空，请检查后重试");
            return;
        }

        ExtraActionImpl.getInstance().setAction(activity, type, data, extraActionCallback);

    }

    /**
     * 生命周期回调，请放置在对应的方法中
     */

    //创建
    public void onCreate(Activity activity) {
        // Each lifecycle method logs its name and then forwards the host's Activity to the
        // JzUnionSDK method of the same name.
        LogUtils.i("onCreate");
        cActivity = activity;
        JzUnionSDK.onCreate(activity);
    }

    //开始
    public void onStart(Activity activity) {
        LogUtils.i("onStart");
        JzUnionSDK.onStart(activity);

    }

    //重启
    public void onRestart(Activity activity) {

        LogUtils.i("onRestart");
        JzUnionSDK.onRestart(activity);
    }

    //继续
    public void onResume(Activity activity) {
        LogUtils.i("onResume");
        JzUnionSDK.onResume(activity);
    }

    //暂停
    public void onPause(Activity activity) {
        LogUtils.i("onPause");
        JzUnionSDK.onPause(activity);
    }

    //停止
    public void onStop(Activity activity) {
        LogUtils.i("onStop");
        JzUnionSDK.onStop(activity);
    }

    //销毁
    public void onDestroy(Activity activity) {
        LogUtils.i("onDestroy");
        JzUnionSDK.onDestroy(activity);
    }

    //Activity 结果回调
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult");
        // The Activity comes from the cActivity field, because this callback's signature carries
        // none.
        JzUnionSDK.onActivityResult(cActivity, requestCode, resultCode, data);
    }

    //收到新的 Intent
    public void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
        JzUnionSDK.onNewIntent(cActivity, intent);
    }

    //保存实例状态
    public void onSaveInstanceState(Bundle outState) {
        // Only logs; nothing is saved or forwarded to JzUnionSDK. The same holds for
        // onRestoreInstanceState and onConfigurationChanged.
        LogUtils.i("onSaveInstanceState");
    }

    //瞬时状态恢复
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.i("onRestoreInstanceState");
    }

    //配置改变（如横竖屏切换）
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("onConfigurationChanged");
    }

    //返回键
    public void onBackPressed() {
        LogUtils.i("onBackPressed");
        // Like onActivityResult, this forwards the stored cActivity field.
        JzUnionSDK.onBackPressed(cActivity);
    }

    //请求权限回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult");
        JzUnionSDK.onRequestPermissionsResult(cActivity, requestCode, permissions, grantResults);
    }

    //XmSdk单例
    private static class XmHolder {
        /**
         * Created when XmHolder is first loaded, which happens inside getInstance.
         */
        private static XmSdk mInstance = new XmSdk();
    }

}
