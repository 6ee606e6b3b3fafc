package com.brireren.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.brireren.sdk.backend.BackendStub;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.UserCallBack;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: starts the backend stand-in, plays the player's part in dialogs and waits for callbacks.
 */
public final class Player {
    /** The last call made on a {@link #callback}: the method's name, then its arguments. */
    public static final AtomicReference<Object[]> CALL = new AtomicReference<>();

    /** Points the SDK at the backend stand-in and gives a started Activity. */
    public static Activity start() throws IOException {
        System.setProperty("xmsdk.base_url", BackendStub.start());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A callback of any of the SDK's callback interfaces that records each call in CALL. */
    public static <T> T callback(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object[] call = new Object[args == null ? 1 : args.length + 1];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            CALL.set(call);
            return null;
        }));
    }

    /** Runs the UI thread until ref is set (at most 5 s), then takes its value. */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; ref.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ref.getAndSet(null);
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, …) of the dialog on screen. */
    public static void press(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Inits the SDK, accepting the agreement. */
    public static void init(Activity activity) throws InterruptedException {
        XmSdk.getInstance().init(activity, callback(InitCallback.class));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("onSuccess", await(CALL)[0]);
    }

    /** Inits the SDK and logs the account in, giving the User that the game receives. */
    public static User login(Activity activity, String account) throws InterruptedException {
        init(activity);
        XmSdk.getInstance().setLoginCallBack(callback(UserCallBack.class));
        XmSdk.getInstance().login(activity);
        signIn(account);
        Object[] call = await(CALL);
        assertEquals("onLoginSuccess", call[0]);
        return (User) call[1];
    }

    /** Types the account into the channel's login dialog and presses 登录. */
    public static void signIn(String account) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        CALL.set(null);
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
