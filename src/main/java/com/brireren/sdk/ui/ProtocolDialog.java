/*
 * Shows a non-cancelable agreement dialog on an Activity and reports the player's choice to an
 * InitCallback. setProtocolOnClickListener must be called before a button is pressed, because both
 * button handlers use the listener.
 */
package com.brireren.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brireren.sdk.callback.InitCallback;

/**
 * 首次打开时的用户协议与隐私政策弹窗：同意回调 onSuccess，不同意回调 onError
 */
public class ProtocolDialog {
    private final Activity activity;
    private InitCallback listener;

    public ProtocolDialog(Activity activity) {
        this.activity = activity;
    }

    public void setProtocolOnClickListener(InitCallback listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户协议与隐私政策");
        // Without cancel, the back key and outside taps do nothing, so the player must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。");
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed first, so it is closed before the init flow continues.
                listener.onSuccess();
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onError("用户不同意协议");
            }
        });
        builder.create().show();
    }
}
