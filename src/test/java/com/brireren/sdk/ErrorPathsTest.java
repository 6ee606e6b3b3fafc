/*
 * Drives the SDK into its refusal paths under Robolectric. The cases are init with no Activity or
 * with an unreachable backend, login and ads before init, pay before login or with zero money, an
 * unknown role type, and JsonUtils on bad input. Each check reads the recorded callback call or
 * the latest toast.
 */
package com.brireren.sdk;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brireren.sdk.Player.CALL;
import static com.brireren.sdk.Player.await;
import static com.brireren.sdk.Player.callback;
import static com.brireren.sdk.Player.login;
import static com.brireren.sdk.Player.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brireren.sdk.backend.BackendStub;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.callback.UserCallBack;
import com.brireren.sdk.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The checks and failures that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {
    private final XmSdk sdk = XmSdk.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Player.start();
    }

    @Test
    public void failedInitReachesOnErrorAndKeepsLoginAndAdsShut() throws Exception {
        // A null Activity fails with onError at once, before any dialog appears.
        sdk.init(null, callback(InitCallback.class));
        assertEquals("onError", await(CALL)[0]);
        // The backend is taken down for this step, and the finally block restarts it so later
        // tests can still reach it.
        BackendStub.stop();
        try {
            sdk.init(activity, callback(InitCallback.class));
            // Accepting the agreement lets init go on to the request, whose failure text must name
            // ConnectException.
            press(BUTTON_POSITIVE);
            Object[] call = await(CALL);
            assertEquals("onError", call[0]);
            assertTrue((String) call[1], ((String) call[1]).contains("ConnectException"));
        } finally {
            BackendStub.start();
        }
        // Both failed inits leave the SDK uninitialized, so login and hasAd refuse with toasts.
        sdk.login(activity);
        assertEquals("未初始化不能登录，请先初始化", ShadowToast.getTextOfLatestToast());
        assertFalse(sdk.hasAd());
        assertEquals("请先初始化后再获取！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNeedsALoginAndAnOrderTheBackendAccepts() throws Exception {
        sdk.setLoginCallBack(callback(UserCallBack.class));
        // Logout reaches onLogout even when no one has logged in.
        sdk.logout(activity);
        assertEquals("onLogout", await(CALL)[0]);
        PayInfo payInfo = new PayInfo();
        payInfo.setRoleInfo(new RoleInfo());
        sdk.pay(activity, payInfo, callback(PayCallBack.class));
        // The login check comes before the amount check, since the amount is still 0 here.
        assertArrayEquals(new Object[]{"onError", "未登录不能支付，请先登录"}, await(CALL));
        login(activity, "erin");
        sdk.pay(activity, payInfo, callback(PayCallBack.class));
        // After login, the default amount of 0 fails the money check.
        assertArrayEquals(new Object[]{"onError", "money 必须大于 0"}, await(CALL));
    }

    @Test
    public void wrongRoleTypeToastsAndReachesNoChannel() {
        // Type names are matched with case: LevelUp is refused where levelUp is accepted, and
        // nothing reaches the channel's log tag.
        sdk.setRoleInfo("LevelUp", new RoleInfo());
        assertEquals("上传角色信息类型有误，请检查后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("JzUnionSDK").isEmpty());
    }

    @Test
    public void jsonValuesOfEmptyBrokenOrOtherTextAreEmpty() {
        assertEquals("", JsonUtils.getStringValue("", "a"));
        assertEquals("", JsonUtils.getStringValue("{broken", "a"));
        assertEquals("", JsonUtils.getStringValue("{\"b\": 1}", "a"));
    }
}
