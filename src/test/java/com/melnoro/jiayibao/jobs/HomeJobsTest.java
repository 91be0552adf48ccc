/*
 * Robolectric tests drive the app's home, mall, message, check-in, invite, help, feedback and
 * settings screens against the local TestBackend and check what each action shows or starts. Each
 * test clicks views or sends synthetic touch events, then waits through idle until a condition
 * holds. It then asserts on view text, the next started Intent, the latest toast or the showing
 * dialogs. Screens built with open are recorded in opened and torn down after each test, before
 * the backend is settled.
 */
package com.melnoro.jiayibao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.ComPlaintAndFeedBackActivity;
import com.melnoro.jiayibao.activity.me.HelpWebViewActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyMessageActivity;
import com.melnoro.jiayibao.activity.me.MyMessageDetailActivity;
import com.melnoro.jiayibao.activity.me.SignAppActivity;
import com.melnoro.jiayibao.activity.me.SystemSettingActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.rescue.RescueServiceActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsListActivity;
import com.melnoro.jiayibao.activity.twocode.MyTwoCodeActivity;
import com.melnoro.jiayibao.adapter.MyMessageAdapter;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.ComplaintAndFeedBackBean;
import com.melnoro.jiayibao.bean.MyMessageBean;
import com.melnoro.jiayibao.view.dialog.SignAppDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and discovery, mall browsing, points, help and settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Only open adds to this list; screens from TestBackend.openHome, openMe or next are not
     * recorded here, so closeScreens does not tear them down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        // Runs before every test; the popup test also calls start mid-test and uses its return
        // value to add a notice and read baseUrl.
        TestBackend.start();
    }

    /** Screens stay registered on the app's event bus until destroyed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Steps through the lifecycle in order, from resumed to paused to stopped to
            // destroyed, on each recorded controller.
            controller.pause().stop().destroy();
        }
        // Comes after the teardown loop, so whatever settle processes happens with the recorded
        // screens already destroyed.
        TestBackend.settle();
    }

    @Test
    public void homePageFillsIconsGoodsSeckillAndShops() {
        MainHomeActivity home = TestBackend.openHome();
        RecyclerView icons = home.findViewById(R.id.customeRecyclerView);
        RecyclerView seckill = home.findViewById(R.id.seckRecyclerView);
        ListView shops = home.findViewById(R.id.shopList);
        // The wait ends only when the icon grid has an adapter and both the seckill list and the
        // shop list have at least one entry, so the asserts below see loaded data.
        idle(() -> icons.getAdapter() != null && seckill.getAdapter().getItemCount() > 0 && shops.getCount() > 0);
        assertTrue(icons.getAdapter().getItemCount() > 0);
        // recommand0 is the first recommended-goods slot; the expected name must match the
        // backend's goods fixture, which the mall test also relies on.
        assertEquals("车载空气净化器", ((TextView) home.findViewById(R.id.recommand0).findViewById(R.id.nameLabel)).getText().toString());
        assertNotNull(TestBackend.findText(seckill, "立即秒杀"));
        home.findViewById(R.id.moreGoodsLitBtn).performClick();
        assertEquals(GoodsListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void pickedCityIsExchangedForItsIdAndShown() {
        MainHomeActivity home = TestBackend.openHome();
        home.findViewById(R.id.locationText).performClick();
        // Gives the click time to commit and show the picker fragment before it is looked up by
        // its "CityPicker" tag.
        TestBackend.idleFor(300);
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CityPicker");
        TestBackend.findText(picker.getDialog().getWindow().getDecorView(), "上海").performClick();
        MyApplication app = MyApplication.getAppLication();
        // The label alone would not prove the exchange; the test waits for the app-wide city id,
        // which must become "310100" once 上海 is picked.
        idle(() -> "310100".equals(app.getLocationCityId()));
        assertEquals("310100", app.getLocationCityId());
        assertEquals("上海", ((TextView) home.findViewById(R.id.locationText)).getText().toString());
    }

    @Test
    public void popupNoticeOfALaterLoadRoutesByThatNotice() {
        MainHomeActivity home = TestBackend.openHome();
        RecyclerView icons = home.findViewById(R.id.customeRecyclerView);
        // Waits for the first home load, so the notice added next is served only on a later load
        // triggered by the pull below.
        idle(() -> icons.getAdapter() != null);
        // The notice's httpUrl value "10" decides where a tap on its image leads; it is checked at
        // the end by expecting RescueServiceActivity.
        TestBackend.start().addNotice(new JSONObject().fluentPut("id", "31").fluentPut("httpUrl", "10")
                .fluentPut("imgUrl", TestBackend.start().baseUrl() + "/static/banner1.png"));

        // The scroll view must sit at the top, or the SwipeRefreshLayout lets its child take the
        // drag instead of starting a refresh.
        home.findViewById(R.id.scrollView).scrollTo(0, 0);
        SwipeRefreshLayout pull = home.findViewById(R.id.refresh);
        float x = pull.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 20 in the horizontal middle; each event time is offset by its y
        // value, so the gesture lasts 440 ms.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Sends 20 moves, from y 40 to 420 in steps of 20, a 400 px pull that is meant to exceed
        // the refresh trigger distance.
        for (int y = 40; y <= 420; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, 420, 0));
        // Lets the spinner's animation run out on the paused main looper before its end callback
        // is delivered below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but not the view's onAnimationEnd, where the
        // layout calls its OnRefreshListener; that end is delivered here.
        try {
            Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            spinner.setAccessible(true);
            // getMethod looks up a public onAnimationEnd on the spinner field's declared type; a
            // missing field or method becomes an IllegalStateException that fails the test.
            Method end = spinner.getType().getMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner.get(pull));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The popup is looked up by its adImg view, so any other dialog left showing does not
        // count.
        idle(() -> popup() != null);

        popup().findViewById(R.id.adImg).performClick();
        // The tap must start RescueServiceActivity, which TestBackend.next checks against the home
        // screen's started intents.
        TestBackend.next(home, RescueServiceActivity.class);
    }

    @Test
    public void messagesAreOpenedMarkedReadAndDeleted() {
        TestBackend.login("13800138000", "test1234");
        MyMessageActivity list = open(MyMessageActivity.class, new Intent());
        RecyclerView rows = list.mRecycler.getRecyclerView();
        // Needs at least one laid-out row, since tap takes the row's on-screen bounds.
        idle(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        int count = rows.getAdapter().getItemCount();
        // Two messages are removed below, one from the detail screen and one in bulk, so at least
        // two must exist.
        assertTrue(count >= 2);

        tap(rows, rows.getChildAt(0));
        Intent toDetail = nextStarted(list);
        assertEquals(MyMessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        MyMessageDetailActivity detail = open(MyMessageDetailActivity.class, toDetail);
        // The title is taken from the MyMessageBean passed in the "data" extra, so the detail
        // screen is compared with the row that was actually tapped.
        String title = ((MyMessageBean) toDetail.getSerializableExtra("data")).getTitle();
        assertEquals(title, ((TextView) detail.findViewById(R.id.msgTitle)).getText().toString());
        detail.findViewById(R.id.deleteBtn).performClick();
        // Deleting finishes the detail screen; the test waits for that before reading the toast
        // and its result.
        idle(detail::isFinishing);
        assertEquals("消息删除成功", ShadowToast.getTextOfLatestToast());
        // The two screens were built separately, so the detail screen's result is handed to the
        // list by hand; the list must then drop the deleted row.
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(count - 1, rows.getAdapter().getItemCount());

        // After the title's right button is clicked, tapping a row and then readBtn or deleteBtn
        // acts on that row, which the steps below rely on.
        list.getRightLayout().performClick();
        idle(() -> rows.getChildCount() == count - 1);
        tap(rows, rows.getChildAt(0));
        // Takes the id of the first entry in the adapter's list, the row just tapped at position
        // 0.
        String picked = ((MyMessageAdapter) rows.getAdapter()).getList().get(0).getId();
        list.findViewById(R.id.readBtn).performClick();
        idle(() -> "标记为已读成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reading status from a freshly opened list shows what the backend stored, not the
        // adapter's local copy.
        assertEquals(1, messageAfterReload(picked).getStatus());
        list.findViewById(R.id.deleteBtn).performClick();
        // The bulk delete must leave two rows fewer than at the start, counting the one deleted
        // from the detail screen.
        idle(() -> rows.getAdapter().getItemCount() == count - 2);
        assertEquals(count - 2, rows.getAdapter().getItemCount());
        // Null means no message with the picked id came back from the backend after the delete.
        assertNull(messageAfterReload(picked));
    }

    @Test
    public void mallListsGoodsAndOpensTheTappedOne() {
        GoodsListActivity mall = open(GoodsListActivity.class, new Intent());
        RecyclerView grid = mall.mRecycler.getRecyclerView();
        idle(() -> TestBackend.findText(grid, "车载空气净化器") != null);
        View goods = (View) TestBackend.findText(grid, "车载空气净化器").getParent();
        // Walks up from the label to the grid's direct child, because tap uses the row's left and
        // top, which are relative to the grid only for direct children.
        while (goods.getParent() != grid) {
            goods = (View) goods.getParent();
        }
        tap(grid, goods);
        Intent toDetail = nextStarted(mall);
        assertEquals(GoodsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // 101 is the giftId that the product detail test below opens directly.
        assertEquals("101", toDetail.getStringExtra("giftId"));
    }

    @Test
    public void productAndSeckillDetailsShowAndShareNeedsWeChat() {
        GoodsDetailActivity goods = open(GoodsDetailActivity.class,
                new Intent().putExtra("giftId", "101").putExtra("isShoppingMall", true));
        TextView name = goods.findViewById(R.id.nameLabel);
        idle(() -> name.getText().length() > 0);
        assertEquals("车载空气净化器", name.getText().toString());
        assertEquals("¥ 199.00", ((TextView) goods.findViewById(R.id.priceLabel)).getText().toString());
        goods.getRightLayout().performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.weixinFriendLayout).performClick();
        // Choosing WeChat friends must fail with the not-installed toast, since no WeChat client
        // exists on the test device.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        MainHomeActivity home = TestBackend.openHome();
        RecyclerView seckill = home.findViewById(R.id.seckRecyclerView);
        idle(() -> seckill.getChildCount() > 0);
        tap(seckill, seckill.getChildAt(0));
        Intent toSeckill = nextStarted(home);
        // A seckill row must start the detail screen with isSeckill set, which changes its price
        // and its buy button text.
        assertTrue(toSeckill.getBooleanExtra("isSeckill", false));
        GoodsDetailActivity item = open(GoodsDetailActivity.class, toSeckill);
        TextView price = item.findViewById(R.id.priceLabel);
        idle(() -> price.getText().length() > 0);
        assertEquals("¥ 99.00", price.getText().toString());
        assertEquals("立即秒杀", ((TextView) item.findViewById(R.id.buyBtn)).getText().toString());
    }

    @Test
    public void dailyCheckInGrantsAndThenLocksTheButton() {
        TestBackend.login("13800138000", "test1234");
        SignAppActivity sign = open(SignAppActivity.class, new Intent());
        TextView button = sign.findViewById(R.id.signBtn);
        TextView days = sign.findViewById(R.id.signDays);
        // An empty day count means the check-in status has not loaded yet, so the enabled check
        // would be premature.
        idle(() -> days.getText().length() > 0);
        assertTrue(button.isEnabled());
        button.performClick();
        idle(() -> !button.isEnabled());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SignAppDialog && d.isShowing()));
        assertEquals("已签到", button.getText().toString());
        // Strips the 天 suffix before parsing, so "1天" becomes 1.
        assertTrue(Integer.parseInt(days.getText().toString().replace("天", "")) >= 1);
    }

    @Test
    public void inviteCodeSharesTheRegisterLinkBySms() {
        TestBackend.login("13800138000", "test1234");
        MyTwoCodeActivity code = open(MyTwoCodeActivity.class, new Intent());
        // Gives the QR code image time to load before its drawable is checked.
        TestBackend.idleFor(1000);
        assertNotNull(((android.widget.ImageView) code.findViewById(R.id.twoCodeImg)).getDrawable());
        code.getRightLayout().performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.sendMsgLayout).performClick();
        Intent sms = nextStarted(code);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        String body = sms.getStringExtra("sms_body");
        // The register link must carry the logged-in phone as refPhone; the assert message prints
        // the whole body when the check fails.
        assertTrue(body, body.startsWith("《邀请您加入》") && body.contains("/register?refPhone=13800138000&sourceType=INVITA_USERS"));
    }

    @Test
    public void helpCentreLoadsFaqAndOffersPhoneAndChat() {
        TestBackend.login("13800138000", "test1234");
        Intent intent = new Intent().putExtra("title", "帮助中心").putExtra("isUrl", true)
                .putExtra("webcontent", Constants.ServerAddress + "/faq/faqList");
        HelpWebViewActivity help = open(HelpWebViewActivity.class, intent);
        WebView page = help.findViewById(R.id.webview);
        // The URL from the webcontent extra is loaded as is, because isUrl is true.
        assertEquals(Constants.ServerAddress + "/faq/faqList", shadowOf(page).getLastLoadedUrl());

        // Granting CALL_PHONE lets the customer service row start a direct call instead of being
        // held up on the permission.
        shadowOf(help.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        help.findViewById(R.id.customerServiceLayout).performClick();
        Intent call = nextStarted(help);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000000", call.getDataString());
        help.findViewById(R.id.weixinLayout).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        // Calls the page's WebViewClient directly with an error URL, as if the page had navigated
        // there; the dialog it raises leads on to UploadNewDriverLicenseActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Constants.HTTPS_H5_TEST_APP + "/seller/error?code=10&url=faq");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals(UploadNewDriverLicenseActivity.class.getName(), nextStarted(help).getComponent().getClassName());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyThenSavedAndListed() {
        TestBackend.login("13800138000", "test1234");
        ComPlaintAndFeedBackActivity screen = open(ComPlaintAndFeedBackActivity.class, new Intent());
        TestBackend.idleFor(500);
        screen.findViewById(R.id.submitBtn).performClick();
        // An empty text box must be refused with this toast, before anything is sent.
        assertEquals("说点儿什么吧~", ShadowToast.getTextOfLatestToast());

        // nanoTime makes the text unique, so entries saved by earlier runs cannot satisfy the
        // checks below.
        String text = "刹车有异响 " + System.nanoTime();
        ((EditText) screen.findViewById(R.id.complaintContent)).setText(text);
        screen.findViewById(R.id.submitBtn).performClick();
        ListView history = screen.findViewById(R.id.ComplaintList);
        idle(() -> history.getAdapter() != null && contains(history, text));
        // The box must be cleared once the new entry shows in the history list.
        assertEquals("", ((EditText) screen.findViewById(R.id.complaintContent)).getText().toString());

        // A second screen reloads the history from the backend, which shows the entry was stored
        // and not only added locally.
        ComPlaintAndFeedBackActivity again = open(ComPlaintAndFeedBackActivity.class, new Intent());
        ListView reloaded = again.findViewById(R.id.ComplaintList);
        idle(() -> reloaded.getAdapter() != null && contains(reloaded, text));
        assertTrue(contains(reloaded, text));
    }

    @Test
    public void partnerIconsOpenTheirPagesWithTheUsersPhone() {
        TestBackend.login("13800138000", "test1234");
        MainHomeActivity home = TestBackend.openHome();
        String ws = openedUrl(home, "打车");
        // The partner URL is built from a fixed channel parameter and the logged-in phone.
        assertEquals("https://carmobile.wsecar.com/carMobile/index?channel=YOUR_CHANNEL_ID&telPhone=13800138000", ws);
        String youFen = openedUrl(home, "有分");
        // Only the part up to sign= is compared; the value after it is not checked.
        assertTrue(youFen, youFen.startsWith("https://points.partner.example/mobile/#/isvInit?thirdUserId=1001&phone=13800138000&sign="));
    }

    @Test
    public void settingsOpenStaticPagesKeepTheVoiceSwitchAskLoginForFeedbackAndCheckForUpdates() {
        // No login happens in this test, so settings shows its logged-out state and feedback leads
        // to the login screen.
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.settingBtn).performClick();
        SystemSettingActivity settings = TestBackend.next(me, SystemSettingActivity.class);
        // rows and pages are parallel arrays: a click on rows[i] must open a WebViewActivity that
        // loads pages[i].
        int[] rows = {R.id.aboutBtn, R.id.userProtocolBtn, R.id.policyProtolBtn};
        String[] pages = {Constants.User_Abount_Me, Constants.User_Agreement_patrol, Constants.User_Privacy_Policy};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            WebViewActivity web = open(WebViewActivity.class, nextStarted(settings));
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        assertEquals(View.GONE, settings.findViewById(R.id.loginOutLayout).getVisibility());
        settings.findViewById(R.id.feedbackBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        android.widget.CheckBox voice = settings.findViewById(R.id.speechCheckBox);
        // The voice switch starts checked, and one click must turn it off for any later settings
        // screen.
        assertTrue(voice.isChecked());
        voice.performClick();
        // A new settings screen reads the switch state afresh, so an unchecked box here shows the
        // change was kept.
        SystemSettingActivity reopened = open(SystemSettingActivity.class, new Intent());
        assertFalse(((android.widget.CheckBox) reopened.findViewById(R.id.speechCheckBox)).isChecked());

        settings.findViewById(R.id.checkUpdateLayout).performClick();
        // The update check answers asynchronously; the wait ends as soon as the up-to-date toast
        // is the latest one.
        idle(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible before it
        // is returned; the controller is kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Taps the home icon labelled label and returns the URL the partner page then loads. */
    private String openedUrl(MainHomeActivity home, String label) {
        TestBackend.tapIcon(home, label);
        // The tap may start the partner page only after the app has done its own work, so the test
        // waits until a started intent is queued.
        idle(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        WebViewActivity web = open(WebViewActivity.class, nextStarted(home));
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private MyMessageBean messageAfterReload(String id) {
        // Each call builds a new list screen, so the result reflects the backend's current data.
        MyMessageActivity list = open(MyMessageActivity.class, new Intent());
        RecyclerView rows = list.mRecycler.getRecyclerView();
        // Waits only for an adapter, then returns the bean whose id equals id, or null if none
        // matches.
        idle(() -> rows.getAdapter() != null);
        for (MyMessageBean m : ((MyMessageAdapter) rows.getAdapter()).getList()) {
            if (m.getId().equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static boolean contains(ListView list, String text) {
        // Compares content by exact match over every adapter item, which must be a
        // ComplaintAndFeedBackBean.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(((ComplaintAndFeedBackBean) list.getAdapter().getItem(i)).getContent())) {
                return true;
            }
        }
        return false;
    }

    private static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // one; null fails the test with "no screen started".
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /** The showing popup with the home notice's image, or null. */
    private static Dialog popup() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.adImg) != null).findFirst().orElse(null);
    }

    private static void idle(BooleanSupplier condition) {
        // Waits at most 5000 ms for the condition.
        TestBackend.idleUntil(condition, 5000);
    }

    /** A finger tap on a row of a RecyclerView, as its item touch listeners see it. */
    private static void tap(RecyclerView list, View row) {
        // Aims at the row's centre; left and top are relative to the list only when the row is its
        // direct child.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Runs pending main-looper work before the touch, so the list is settled when the gesture
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifts the finger 50 ms after pressing at the same point, which reads as a tap and not a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handlers the tap triggered run before the caller checks what they did.
        TestBackend.idleFor(50);
    }
}
