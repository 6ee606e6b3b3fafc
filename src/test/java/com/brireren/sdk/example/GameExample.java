/*
 * Runs one game session as a single Robolectric test, with Player acting for the human between SDK
 * calls. Every callback goes through print, which echoes the line and stores it in heard. After
 * each step that expects an answer, the test passes heard to Player.await before moving on.
 * Nothing is asserted; the result is only what gets printed.
 */
package com.brireren.sdk.example;

import android.app.Activity;
import android.content.DialogInterface;

import com.brireren.sdk.Player;
import com.brireren.sdk.XmSdk;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What a game does with the SDK: init, login, a role report and a payment, printing what each
 * callback receives. Player plays the player's part in the dialogs. Run: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Shared between the callbacks and the waits, it holds the latest line that print stored,
     * whichever callback wrote it.
     */
    private final AtomicReference<String> heard = new AtomicReference<>();

    private void print(String line) {
        System.out.println("[game] " + line);
        heard.set(line);
    }

    @Test
    public void play() throws Exception {
        Activity activity = Player.start();
        XmSdk sdk = XmSdk.getInstance();
        sdk.onCreate(activity);

        sdk.init(activity, new InitCallback() {
            @Override
            public void onSuccess() {
                print("init success, channel " + sdk.getChannel());
            }

            @Override
            public void onError(String msg) {
                print("init error: " + msg);
            }
        });
        Player.press(DialogInterface.BUTTON_POSITIVE);
        Player.await(heard);

        // Registered before sdk.login because login takes only the activity, so this listener is
        // the one place its outcome can arrive.
        sdk.setLoginCallBack(new UserCallBack() {
            @Override
            public void onLoginSuccess(User user) {
                print("login success, user id " + user.getUser_id() + ", sign " + user.getSign());
            }

            @Override
            public void onLoginFailed(String msg) {
                print("login failed: " + msg);
            }

            @Override
            public void onLogout() {
                print("logout");
            }
        });
        sdk.login(activity);
        Player.signIn("player1");
        Player.await(heard);

        RoleInfo role = new RoleInfo();
        role.setRoleId("1001");
        role.setRoleName("勇者");
        role.setRoleLevel(1);
        role.setZoneId("1");
        role.setZoneName("一区");
        // The role report takes no callback, so nothing is awaited here and the payment follows at
        // once.
        sdk.setRoleInfo("enterServer", role);

        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(600);
        payInfo.setCount(60);
        payInfo.setProductId("gem60");
        payInfo.setProductName("60 钻石");
        // The order carries the same RoleInfo object that was reported at enterServer.
        payInfo.setRoleInfo(role);
        sdk.pay(activity, payInfo, new PayCallBack() {
            @Override
            public void onSuccess() {
                print("pay success");
            }

            @Override
            public void onError(String msg) {
                print("pay error: " + msg);
            }
        });
        // No press or sign-in comes before this wait, so the payment must answer on its own;
        // success and error both reach heard through print.
        Player.await(heard);
    }
}
