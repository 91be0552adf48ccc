/*
 * Runs each account job through the app's real screens in Robolectric against the stub backend,
 * reading SMS codes, captcha text and WeChat auth codes back from the StubServer. Screens are
 * chained as the app chains them: a click records a started intent, start() or TestBackend.next
 * takes it and builds the next activity from it, and waits pump the main looper until a screen
 * finishes or a toast appears. WeChat is played by installing a fake com.tencent.mm and sending a
 * crafted login answer to WXEntryActivity. Each test starts from the seed in setUp and ends with
 * settle.
 */
package com.melnoro.jiayibao.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.loginpphone.Register_byphone_Activity;
import com.melnoro.jiayibao.activity.loginpphone.login_bycode_Activity;
import com.melnoro.jiayibao.activity.loginpphone.login_byphone_Activity;
import com.melnoro.jiayibao.activity.me.ForgetPwdActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.activity.me.MyPayPassInputPasswordActivity;
import com.melnoro.jiayibao.activity.me.MyPayPassValidateCodeActivity;
import com.melnoro.jiayibao.activity.me.PersonInfoActivity;
import com.melnoro.jiayibao.activity.me.SystemSettingActivity;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.wxapi.BindWeiXinActivity;
import com.melnoro.jiayibao.wxapi.WXEntryActivity;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, register, bind, reset, log out, delete, pay password, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The same stub TestBackend runs; read for the codes the app would get by SMS, captcha picture
     * or WeChat.
     */
    private StubServer server;
    /**
     * Application context; UserUtil state and the package manager are read through it.
     */
    private Context app;

    @After
    public void settle() {
        // Lets pending HTTP answers land before this test is torn down.
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        // Reseeds the backend for every test, since each test gets a fresh application.
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newWeChatUserBindsAPhoneAndIsLoggedIn() throws ReflectiveOperationException {
        // A WeChat user with no linked phone, so the app asks for a phone to bind.
        LoginActivity login = weChatLogin("微信甲");
        Register_byphone_Activity bind = TestBackend.next(login, Register_byphone_Activity.class);
        // The register screen is reused for binding and told apart by its title.
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.titleLabel)).getText().toString());
        fillRegister(bind, "13700000006", "bind1234");
        // Finishing marks the bind as done; the toast, the stored phone and the started
        // MainActivity confirm it.
        TestBackend.idleUntil(bind::isFinishing, 5000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000006", UserUtil.getUserMobile(app));
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneAndPasswordLoginStoresTheUserAndReturnsOk() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reaches the phone login screen the way the login entry does, so it gets that intent.
        login.findViewById(R.id.mobileLoginLayout).performClick();
        login_byphone_Activity screen = start(login_byphone_Activity.class, login);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(screen.isFinishing()); // only the back key closes the screen
        type(screen, R.id.editText3, "13800138000");
        type(screen, R.id.editText5, "test1234");
        // The agreement is ticked before the login tap, in the order a user would.
        screen.findViewById(R.id.argreeBtn).performClick();
        screen.findViewById(R.id.button11).performClick();
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertTrue(UserUtil.isLogin(app));
        assertEquals("13800138000", UserUtil.getUserMobile(app));
        // RESULT_OK tells the calling screen the login happened.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void smsCodeLoginLogsInAndOpensTheMainScreen() {
        login_bycode_Activity screen = start(login_bycode_Activity.class, codeLoginCaller());
        type(screen, R.id.editText3, "13900139000");
        // sms() taps send and returns the new code the server issued.
        type(screen, R.id.editText5, sms("13900139000", screen.findViewById(R.id.button7)));
        screen.findViewById(R.id.argreeBtn).performClick();
        screen.findViewById(R.id.button11).performClick();
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertEquals("13900139000", UserUtil.getUserMobile(app));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerCreatesAnAccountThatCanLogIn() {
        register("13700000005", "reg12345");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logging in afterwards shows the account exists on the server, not only in local state.
        TestBackend.login("13700000005", "reg12345");
        assertTrue(UserUtil.isLogin(app));
    }

    @Test
    public void forgottenPasswordIsResetAfterSmsCheck() {
        // Registering first creates the account this test resets.
        register("13700000007", "old12345");
        login_byphone_Activity login = Robolectric.buildActivity(login_byphone_Activity.class).setup().get();
        // button7 on the phone login screen opens the reset screen, taken by start() below.
        login.findViewById(R.id.button7).performClick();
        ForgetPwdActivity screen = start(ForgetPwdActivity.class, login);
        type(screen, R.id.phoneField, "13700000007");
        type(screen, R.id.codeField, sms("13700000007", screen.findViewById(R.id.codeBtn)));
        type(screen, R.id.pwdField, "new12345");
        screen.findViewById(R.id.submitBtn).performClick();
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The new password logs in; the old one is not tried.
        TestBackend.login("13700000007", "new12345");
        assertTrue(UserUtil.isLogin(app));
    }

    @Test
    public void bindPhoneWithCaptchaMovesTheAccountToTheNewPhone() {
        register("13700000008", "cap12345");
        TestBackend.login("13700000008", "cap12345");
        MyBindPhoneActivity screen = Robolectric.buildActivity(MyBindPhoneActivity.class).setup().get();
        ImageView captcha = screen.findViewById(R.id.picCodeImage);
        // A drawable on the captcha view means the captcha request was answered, so captchaCode()
        // now matches the picture.
        TestBackend.idleUntil(() -> captcha.getDrawable() != null, 5000);
        type(screen, R.id.userPicCode, server.captchaCode());
        type(screen, R.id.userPhoneAccount, "13700000018");
        type(screen, R.id.userCode, sms("13700000018", screen.findViewById(R.id.sendCodeBtn)));
        screen.findViewById(R.id.bindBtn).performClick();
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertEquals("绑定手机成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13700000018", UserUtil.getUserMobile(app));
        // Logging out and back in with the new phone and the old password shows the account itself
        // moved.
        UserUtil.logout(app);
        TestBackend.login("13700000018", "cap12345");
        assertTrue(UserUtil.isLogin(app));
    }

    @Test
    public void linkingWeChatFromTheMeTabShowsItBoundAndThenLogsInWithIt() throws ReflectiveOperationException {
        TestBackend.login("13800138000", "test1234");
        UserActivity me = TestBackend.openMe();
        TextView status = me.findViewById(R.id.wxStatusTextView);
        // Seed user 13800138000 starts with no WeChat link.
        assertEquals("未绑定", status.getText().toString());
        me.findViewById(R.id.bindWxBtn).performClick();
        BindWeiXinActivity bind = TestBackend.next(me, BindWeiXinActivity.class);
        // A code the server issued for this WeChat name links it to the logged-in account.
        playWeChat(bind.findViewById(R.id.bindBtn), server.weixinCode("微信乙"));
        // The me tab updates its status once the link answer comes back.
        TestBackend.idleUntil(() -> "已绑定".contentEquals(status.getText()), 5000);
        assertEquals("已绑定", status.getText().toString());
        assertTrue(bind.isFinishing());

        UserUtil.logout(app);
        // Logging in with the same WeChat name must reach the phone account linked above.
        LoginActivity login = weChatLogin("微信乙");
        TestBackend.idleUntil(login::isFinishing, 5000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", UserUtil.getUserMobile(app));
    }

    @Test
    public void linkingWeChatWithACodeWeChatRefusesShowsWhyAndLeavesItUnbound() throws ReflectiveOperationException {
        TestBackend.login("13800138000", "test1234");
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.bindWxBtn).performClick();
        BindWeiXinActivity bind = TestBackend.next(me, BindWeiXinActivity.class);
        // A code the stub backend never issued is refused, and the server's message is shown as
        // the toast.
        playWeChat(bind.findViewById(R.id.bindBtn), "expired-code");
        TestBackend.idleUntil(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", ((TextView) me.findViewById(R.id.wxStatusTextView)).getText().toString());
    }

    @Test
    public void logOutFromSettingsForgetsTheUser() {
        SystemSettingActivity settings = settings("13800138000", "test1234");
        settings.findViewById(R.id.loginOutLayout).performClick();
        // The logout is asserted right after the click, with no looper wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertFalse(UserUtil.isLogin(app));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deleteAccountAfterSmsCheckRemovesItFromTheServer() {
        register("13700000011", "del12345");
        SystemSettingActivity settings = settings("13700000011", "del12345");
        settings.findViewById(R.id.unsubscribeLayout).performClick();
        // The first dialog's OK button sends the SMS; a new dialog then asks for the code.
        String code = sms("13700000011", ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // The latest dialog is now the code dialog opened by that send.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(code);
        codeDialog.findViewById(R.id.tv_submit).performClick();
        TestBackend.idleUntil(settings::isFinishing, 5000);
        assertFalse(UserUtil.isLogin(app));
        // Logging in with the deleted account must fail.
        TestBackend.login("13700000011", "del12345");
        assertFalse(UserUtil.isLogin(app));
    }

    @Test
    public void payPasswordIsSetThenResetAfterSmsCheck() {
        register("13700000012", "pay12345");
        SystemSettingActivity settings = settings("13700000012", "pay12345");
        // No pay password yet, so resetPwd leads straight to entering one.
        settings.findViewById(R.id.resetPwd).performClick();
        typePayPassword(start(MyPayPassInputPasswordActivity.class, settings), "111111");
        assertTrue(UserUtil.getPayPass(app));

        // With a pay password set, the same button now leads through captcha and SMS validation
        // first.
        settings.findViewById(R.id.resetPwd).performClick();
        MyPayPassValidateCodeActivity validate = start(MyPayPassValidateCodeActivity.class, settings);
        ImageView captcha = validate.findViewById(R.id.picCodeImage);
        TestBackend.idleUntil(() -> captcha.getDrawable() != null, 5000);
        type(validate, R.id.picCode, server.captchaCode());
        type(validate, R.id.validateCode, sms("13700000012", validate.findViewById(R.id.getValidateBtn)));
        // The next button must be enabled once both codes are filled in.
        assertTrue(validate.findViewById(R.id.nextStepBtn).isEnabled());
        validate.findViewById(R.id.nextStepBtn).performClick();
        // peek leaves the intent in place for start() to take.
        TestBackend.idleUntil(() -> shadowOf(validate).peekNextStartedActivity() != null, 5000);
        typePayPassword(start(MyPayPassInputPasswordActivity.class, validate), "222222");
    }

    @Test
    public void profileShowsTheLoggedInUser() {
        register("13700000013", "pro12345");
        UserActivity me = meTab("13700000013", "pro12345");
        me.findViewById(R.id.updateUserInfoBtn).performClick();
        PersonInfoActivity profile = start(PersonInfoActivity.class, me);
        // The expected nickname is 用户 plus the phone's last four digits, 0013 for 13700000013.
        assertEquals("用户0013", ((TextView) profile.findViewById(R.id.nickName)).getText().toString());
        assertEquals("13700000013", ((TextView) profile.findViewById(R.id.phoneNumber)).getText().toString());
    }

    @Test
    public void wrongSmsCodeIsRefusedByCodeLoginRegisterAndPasswordReset() {
        login_bycode_Activity codeLogin = start(login_bycode_Activity.class, codeLoginCaller());
        type(codeLogin, R.id.editText3, "13900139000");
        // wrong() turns the real code into one that surely differs.
        type(codeLogin, R.id.editText5, wrong(sms("13900139000", codeLogin.findViewById(R.id.button7))));
        codeLogin.findViewById(R.id.argreeBtn).performClick();
        codeLogin.findViewById(R.id.button11).performClick();
        // Nothing finishes on a refusal, so a fixed half-second wait gives the answer time to
        // arrive.
        TestBackend.idleFor(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserUtil.isLogin(app));

        Register_byphone_Activity register = Robolectric.buildActivity(Register_byphone_Activity.class).setup().get();
        register.findViewById(R.id.agreeBtn).performClick();
        type(register, R.id.editText2, "13700000099");
        type(register, R.id.editText4, wrong(sms("13700000099", register.findViewById(R.id.button14))));
        type(register, R.id.pwdField, "wrong123");
        register.findViewById(R.id.button12).performClick();
        TestBackend.idleFor(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The failing login shows no account was created.
        TestBackend.login("13700000099", "wrong123");
        assertFalse(UserUtil.isLogin(app));

        ForgetPwdActivity reset = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(reset, R.id.phoneField, "13900139000");
        type(reset, R.id.codeField, wrong(sms("13900139000", reset.findViewById(R.id.codeBtn))));
        // A reset of seeded 13900139000 tried with a wrong code.
        type(reset, R.id.pwdField, "hijack123");
        reset.findViewById(R.id.submitBtn).performClick();
        TestBackend.idleFor(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The seed password test5678 still works, so the reset was refused.
        TestBackend.login("13900139000", "test5678");
        assertTrue(UserUtil.isLogin(app));
    }

    /** The me tab's login entry, its WeChat button with the agreement ticked, WeChat answering for who. */
    private LoginActivity weChatLogin(String who) throws ReflectiveOperationException {
        UserActivity me = TestBackend.openMe();
        // While logged out, userPhone on the me tab opens the login entry.
        me.findViewById(R.id.userPhone).performClick();
        LoginActivity login = TestBackend.next(me, LoginActivity.class);
        login.findViewById(R.id.argreeBtn).performClick();
        TestBackend.idleFor(1000); // the screen ignores a click within 1 s of the last one
        // server.weixinCode issues a login code the backend accepts for that name.
        playWeChat(login.findViewById(R.id.loginBtnLayout), server.weixinCode(who));
        return login;
    }

    /**
     * Plays WeChat, installed as com.tencent.mm signed with the certificate the WeChat SDK checks:
     * taps the app's WeChat button, takes the SendAuth request the SDK sends to WeChat and answers
     * it with the auth code code, to the app's WXEntryActivity with the SDK's extras and checksum.
     */
    private void playWeChat(View button, String code) throws ReflectiveOperationException {
        // Reads the signature the SDK compares WeChat against, so the fake package passes its
        // check.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        // Installed before the click so the check during the click finds WeChat.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        button.performClick();
        // Robolectric keeps one record of started activities for the whole app, so the SDK's start
        // of WeChat is read from the application.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the request the SDK sent from its extras, to copy its state and transaction
        // into the answer.
        SendAuth.Req req = new SendAuth.Req(sent.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // state and transaction echo the request so the answer matches it.
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=" + WXShare.APP_ID;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", b.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup runs onCreate, where handleIntent parses the extras and calls onResp, which posts
        // the login event.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private Activity codeLoginCaller() {
        login_byphone_Activity login = Robolectric.buildActivity(login_byphone_Activity.class).setup().get();
        // Returns the login screen so start() can take the code-login intent its button fired.
        login.findViewById(R.id.codeLoginBtn).performClick();
        return login;
    }

    /** Registers through the app's register screen, reached from the phone login screen. */
    private void register(String phone, String password) {
        login_byphone_Activity login = Robolectric.buildActivity(login_byphone_Activity.class).setup().get();
        // button10 on the phone login screen opens registration.
        login.findViewById(R.id.button10).performClick();
        Register_byphone_Activity screen = start(Register_byphone_Activity.class, login);
        fillRegister(screen, phone, password);
        TestBackend.idleUntil(screen::isFinishing, 5000);
    }

    private void fillRegister(Register_byphone_Activity screen, String phone, String password) {
        // Agreement first, then phone, the SMS code sent by button14 and the password; button12
        // submits.
        screen.findViewById(R.id.agreeBtn).performClick();
        type(screen, R.id.editText2, phone);
        type(screen, R.id.editText4, sms(phone, screen.findViewById(R.id.button14)));
        type(screen, R.id.pwdField, password);
        screen.findViewById(R.id.button12).performClick();
    }

    /** Logs in and opens the me tab as MainActivity's tab host does, with MainActivity as its parent. */
    private static UserActivity meTab(String phone, String password) {
        TestBackend.login(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An intent naming UserActivity with main as its context, as a tab host builds it.
        ActivityController<UserActivity> tab = Robolectric.buildActivity(UserActivity.class, new Intent(main, UserActivity.class));
        // The parent is set before setup so the tab already sees MainActivity during onCreate.
        shadowOf(tab.get()).setParent(main);
        UserActivity me = tab.setup().get();
        // Half a second for the tab's HTTP answers to arrive.
        TestBackend.idleFor(500);
        // Drains every start recorded so far, so the next start() reads only what the test's own
        // click fires.
        while (shadowOf(me).getNextStartedActivity() != null) {
        }
        return me;
    }

    /** Logs in and opens the settings screen from the me tab. */
    private static SystemSettingActivity settings(String phone, String password) {
        UserActivity me = meTab(phone, password);
        me.findViewById(R.id.settingBtn).performClick();
        return start(SystemSettingActivity.class, me);
    }

    private void typePayPassword(MyPayPassInputPasswordActivity screen, String password) {
        // No button is pressed; the screen is expected to submit and finish once the second entry
        // is filled.
        type(screen, R.id.passwordInputView, password);
        type(screen, R.id.secondPasswordInputView, password);
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the screen that caller last asked for, with the caller's intent. */
    private static <T extends Activity> T start(Class<T> type, Activity caller) {
        // Takes and removes the next recorded start; a caller that started nothing gives null and
        // fails here.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the send button and waits for the new SMS code the server sends to phone. */
    private String sms(String phone, View send) {
        // The old code is kept so the wait below ends only on a newly sent code.
        String old = server.smsCode(phone);
        send.performClick();
        TestBackend.idleUntil(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(old), 5000);
        // After the 5 s limit this returns whatever the server holds, even the old code.
        return server.smsCode(phone);
    }

    private static String wrong(String code) {
        // Any code other than 0000 gets 0000 and 0000 gets 1111, so the result always differs.
        return code.equals("0000") ? "1111" : "0000";
    }
}
