/*
 * Singleton that shows a confirm dialog on the given Activity and runs the game's exit callback
 * only when the player confirms.
 */
package com.brireren.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.utils.LogUtils;

public class ExitImpl {

    private ExitImpl() {
    }

    public static ExitImpl getInstance() {
        return Instance.mInstance;
    }

    /**
     * 退出游戏确认弹窗：确定回调 onExit，取消只关闭弹窗
     */
    public void exit(Activity activity, ExitCallBack exitCallBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("退出游戏");
        // The dialog is not cancelable, so the back key or an outside tap cannot close it; only
        // the two buttons can.
        builder.setCancelable(false);
        builder.setMessage("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before onExit runs, so it is already gone whatever the
                // game does next.
                dialog.dismiss();
                LogUtils.i("退出游戏");
                exitCallBack.onExit();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling calls nothing on the callback, so the game never hears of it.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 创建单例
     */
    private static class Instance {
        private static ExitImpl mInstance = new ExitImpl();
    }
}
