/*
 * Runs each main SDK job end to end under Robolectric, against the test backend and the channel's
 * test hooks. The jobs are init, ads, login, logout and account switch, role reports, pay, exit,
 * extra actions and lifecycle forwarding. Player plays the dialogs and records each callback in
 * CALL, while channelLog reads the last thing the channel logged.
 */
package com.brireren.sdk;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brireren.sdk.Player.CALL;
import static com.brireren.sdk.Player.await;
import static com.brireren.sdk.Player.callback;
import static com.brireren.sdk.Player.init;
import static com.brireren.sdk.Player.login;
import static com.brireren.sdk.Player.press;
import static com.brireren.sdk.Player.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.brireren.sdk.backend.BackendStub;
import com.brireren.sdk.bean.PayInfo;
import com.brireren.sdk.bean.RoleInfo;
import com.brireren.sdk.bean.User;
import com.brireren.sdk.callback.AdPalyCallback;
import com.brireren.sdk.callback.ExitCallBack;
import com.brireren.sdk.callback.ExtraActionCallback;
import com.brireren.sdk.callback.InitCallback;
import com.brireren.sdk.callback.PayCallBack;
import com.brireren.sdk.utils.JsonUtils;
import com.brireren.sdk.utils.SpUtil;
import com.jiaozi.sdk.union.api.JzUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

/** One test a job, each driving the SDK as a game does, against the backend and channel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class XmSdkTest {
    private final XmSdk sdk = XmSdk.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Player.start();
    }

    /**
     * Returns the last message logged under the channel's tag. It throws if nothing has been
     * logged yet, so call it only after an action that reaches the channel.
     */
    private static String channelLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JzUnionSDK");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void initShowsTheAgreementOnceAndKeepsWhatTheBackendSent() throws Exception {
        init(activity);
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        // A second init after acceptance succeeds without a new dialog, so the latest dialog is
        // still the first agreement.
        sdk.init(activity, callback(InitCallback.class));
        assertEquals("onSuccess", await(CALL)[0]);
        assertSame(agreement, ShadowAlertDialog.getLatestAlertDialog());
        // The channel flag and ad availability come from what the backend sent during init.
        assertEquals(BackendStub.SDK_FLAG, sdk.getChannel());
        assertTrue(sdk.hasAd());
    }

    @Test
    public void showAdReachesOnAdFinish() throws Exception {
        init(activity);
        sdk.showAd(activity, callback(AdPalyCallback.class));
        // Pressing the positive button of the ad dialog ends the ad.
        press(BUTTON_POSITIVE);
        assertEquals("onAdFinish", await(CALL)[0]);
    }

    @Test
    public void loginGivesTheBackendsUser() throws Exception {
        User user = login(activity, "alice");
        assertFalse(user.getUser_id().isEmpty());
        // The sign must equal the backend's signature over the user id and the timestamp.
        assertEquals(BackendStub.sign(user.getUser_id(), user.getTimestamp()), user.getSign());
        assertEquals(BackendStub.SDK_FLAG, user.getSdk_flag());
        // The stored account name is the id with an xm prefix, so id 42 gives xm42, and the
        // password is stored empty or not at all.
        assertEquals("xm" + user.getUser_id(), SpUtil.get("user_name", ""));
        assertEquals("", SpUtil.get("password", ""));
    }

    @Test
    public void logoutAndSwitchingAccountReachOnLogout() throws Exception {
        login(activity, "bob");
        sdk.logout(activity);
        assertEquals("onLogout", await(CALL)[0]);
        // After logout, signing in again with the same account succeeds.
        sdk.login(activity);
        signIn("bob");
        assertEquals("onLoginSuccess", await(CALL)[0]);
        // Login while already logged in first reports onLogout, and then a different account can
        // sign in.
        sdk.login(activity);
        assertEquals("onLogout", await(CALL)[0]);
        signIn("carol");
        assertEquals("onLoginSuccess", await(CALL)[0]);
    }

    @Test
    public void roleReportsReachTheChannelWithTheirTypes() {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleLevel(7);
        String[] types = {"createRole", "enterServer", "levelUp"};
        for (int i = 0; i < types.length; i++) {
            sdk.setRoleInfo(types[i], role);
            // Types map by position to channel codes: createRole is 1, enterServer is 2 and
            // levelUp is 3.
            assertTrue(channelLog(), channelLog().startsWith("reportRoleInfo RoleInfo{type=" + (i + 1) + ", roleId=r1, roleName=null, roleLevel=7"));
        }
    }

    @Test
    public void payPlacesAnOrderAndGivesTheChannelsAnswer() throws Exception {
        login(activity, "dave");
        PayInfo payInfo = new PayInfo();
        // The 600 fen reach the channel as money=6.0 yuan.
        payInfo.setAmount(600);
        payInfo.setRoleInfo(new RoleInfo());
        sdk.pay(activity, payInfo, callback(PayCallBack.class));
        // With the channel's testPaid flag off, the channel answers with a failure but still logs
        // the order, whose id matches XM10001 followed by digits.
        assertEquals("onError", await(CALL)[0]);
        assertTrue(channelLog(), channelLog().matches("pay PayInfo\\{orderId=XM10001-\\d+, money=6\\.0,.*"));
        JzUnionSDK.testPaid = true;
        try {
            sdk.pay(activity, payInfo, callback(PayCallBack.class));
            assertEquals("onSuccess", await(CALL)[0]);
        } finally {
            JzUnionSDK.testPaid = false;
        }
    }

    @Test
    public void exitConfirmReachesOnExit() throws Exception {
        sdk.exit(activity, callback(ExitCallBack.class));
        press(BUTTON_POSITIVE);
        assertEquals("onExit", await(CALL)[0]);
    }

    @Test
    public void extraActionsGiveTheBackendsData() throws Throwable {
        init(activity);
        // Type 1 needs no data, so null is passed; the answer is JSON text holding package_id and
        // sdk_flag.
        sdk.extraAction(activity, 1, null, callback(ExtraActionCallback.class));
        String info = (String) await(CALL)[1];
        assertEquals("10001", JsonUtils.getStringValue(info, "package_id"));
        assertEquals(BackendStub.SDK_FLAG, JsonUtils.getStringValue(info, "sdk_flag"));
        // Type 2 sends the behavior value, and the answer echoes it back.
        sdk.extraAction(activity, 2, Map.of("behavior", "boss"), callback(ExtraActionCallback.class));
        assertEquals("boss", JsonUtils.getStringValue((String) await(CALL)[1], "behavior"));
    }

    @Test
    public void lifecycleCallsWithoutAnActivityForwardTheOneFromOnCreate() {
        sdk.onCreate(activity);
        // Calls made without an Activity forward the one kept from onCreate, so each channel log
        // line ends with that Activity's text.
        sdk.onActivityResult(1, 2, null);
        assertTrue(channelLog().endsWith(" " + activity));
        sdk.onNewIntent(new Intent());
        assertTrue(channelLog().endsWith(" " + activity));
        sdk.onBackPressed();
        assertTrue(channelLog().endsWith(" " + activity));
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(channelLog().endsWith(" " + activity));
    }
}
