package com.melnoro.jiayibao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.CarSelectInsuranceActivity;
import com.melnoro.jiayibao.activity.gift.ConfirmOrderActivity;
import com.melnoro.jiayibao.activity.gift.GiftDetailActivityV2;
import com.melnoro.jiayibao.activity.me.MyTelephoneChargeActivity;
import com.melnoro.jiayibao.activity.me.MyTelephoneRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.ValidatePasswordToPayActivity;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.activity.order.GiftOrderActivity;
import com.melnoro.jiayibao.activity.order.GoodsOrderDetailActivity;
import com.melnoro.jiayibao.activity.order.MallOrderActivity;
import com.melnoro.jiayibao.activity.order.ShareOrderActivity;
import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity;
import com.melnoro.jiayibao.activity.refuel.RefuelChargeRecordListActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.bean.UserBalance;
import com.melnoro.jiayibao.util.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mall, gift bags, phone and fuel top-ups, the fuel partner page and paying for an order. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {
    /**
     * JUnit runs this after every test, including ones that fail, so each test's backend work is
     * settled before the next test begins.
     */
    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void buyingAGiftBagAndPayingInWeChatShowsItInMyGiftBags() {
        TestBackend.login("13800138000", "test1234");
        // Walks from home through the first gift-bag page, goods detail and confirm-order screens.
        // Submitting then loads the WeChat H5 page, whose URL carries the new order's number.
        ActivityController<ChoosePayWayActivity> pay = payScreen(R.id.packViewPager, 0);
        pay.get().findViewById(R.id.submitBtn).performClick();
        // Back from WeChat without paying: the order stays unpaid and so does the screen.
        WebView web = pay.get().findViewById(R.id.holderWebView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=" + orderNumber(pay.get()));
        // Pausing and resuming stands for the user coming back from WeChat. With the order still
        // unpaid, the screen must show a toast and stay open.
        pay.pause().resume();
        TestBackend.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(pay.get().isFinishing());
        // The second round on the same screen does pay, so the screen can finish.
        String orderNumber = payInWeChat(pay);

        assertEquals("ALREADY_PAY", order(orderNumber).getString("status"));
        // The finished pay screen must have launched the gift-bag list. started skips any other
        // intents it queued.
        GiftOrderActivity bags = Robolectric.buildActivity(GiftOrderActivity.class,
                started(pay.get(), GiftOrderActivity.class)).setup().get();
        RecyclerView list = bags.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        assertEquals("车主大礼包", text(row(list, 0), R.id.giftCodeLabel));
    }

    @Test
    public void mallOrdersArePaidCancelledSharedAndBoughtAgain() {
        TestBackend.login("13800138000", "test1234");
        // With zero balance and coin deductions the whole 99 is owed in cash. Submitting therefore
        // goes to WeChat and leaves the order waiting for payment.
        String unpaid = unpaidOrder(giftBag(0f, 0f, 99f));
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.mallOrderBtn).performClick();
        MallOrderActivity orders = TestBackend.next(me, MallOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        assertEquals(unpaid, text(row(list, 0), R.id.orderNumberLabel));
        // tap sends real down/up touch events through the list, so listeners wired by the adapter
        // fire as they would for a finger.
        tap(list, row(list, 0).findViewById(R.id.payBtn));
        assertEquals(unpaid, started(orders, ChoosePayWayActivity.class).getStringExtra("orderId"));
        tap(list, row(list, 0).findViewById(R.id.cancelBtn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A closed order's row shows an empty status label. The test polls for that before
        // querying the server.
        TestBackend.idleUntil(() -> "".equals(text(row(list, 0), R.id.orderStatusLabel)), 5000);
        assertEquals("ORDER_CLOSE", order(unpaid).getString("status"));

        // Switches to completed orders and waits until the first row's button carries the
        // share-prompt text.
        orders.findViewById(R.id.completeBtn).performClick();
        TestBackend.idleUntil(() -> row(list, 0) != null && "晒单赢好礼".equals(text(row(list, 0), R.id.payBtn)), 5000);
        String paid = text(row(list, 0), R.id.orderNumberLabel);
        tap(list, row(list, 0).findViewById(R.id.payBtn));
        Intent toShare = started(orders, ShareOrderActivity.class);
        ShareOrderActivity share = Robolectric.buildActivity(ShareOrderActivity.class, toShare).setup().get();
        TestBackend.idleUntil(() -> share.getImageLoadFinish(), 5000);
        share.findViewById(R.id.wxBtn).performClick();
        // The test routes the share screen's result code back to the order list, with no data. The
        // list then refreshes and the server flag turns to 1.
        shadowOf(orders).receiveResult(toShare, shadowOf(share).getResultCode(), null);
        TestBackend.idleUntil(() -> order(paid).getIntValue("isnoRunOrder") == 1, 5000);
        assertEquals("再次购买", text(row(list, 0), R.id.payBtn));
        tap(list, row(list, 0).findViewById(R.id.payBtn));
        // Buy-again opens the goods detail for the order's own goods, passing the goods id under
        // the extra "giftId".
        assertEquals(order(paid).getString("goodsId"), started(orders, GoodsDetailActivity.class).getStringExtra("giftId"));
    }

    @Test
    public void mallOrderIsPaidFromItsDetailScreen() {
        TestBackend.login("13800138000", "test1234");
        // The order is created on this pay screen and then abandoned unpaid, to be reached again
        // through the order list.
        ActivityController<ChoosePayWayActivity> left = payScreen(R.id.packViewPager, 0);
        left.get().findViewById(R.id.submitBtn).performClick();
        String unpaid = orderNumber(left.get());
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.mallOrderBtn).performClick();
        MallOrderActivity orders = TestBackend.next(me, MallOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        // Tapping the row itself, not one of its buttons, opens the order's detail.
        tap(list, row(list, 0));
        GoodsOrderDetailActivity detail = TestBackend.next(orders, GoodsOrderDetailActivity.class);
        assertEquals("去支付", text(detail, R.id.statusBtn));
        detail.findViewById(R.id.statusBtn).performClick();
        ActivityController<ChoosePayWayActivity> pay = Robolectric.buildActivity(ChoosePayWayActivity.class,
                started(detail, ChoosePayWayActivity.class)).setup();
        // If the pay screen finished straight away, the assertion message shows the latest toast.
        assertFalse(ShadowToast.getTextOfLatestToast(), pay.get().isFinishing());
        pay.get().findViewById(R.id.submitBtn).performClick();
        assertEquals(unpaid, payInWeChat(pay));
        assertEquals("ALREADY_PAY", order(unpaid).getString("status"));
    }

    @Test
    public void goodsBoughtFromTheTopBannerEarnTheCoinsItsDetailPromised() {
        TestBackend.login("13800138000", "test1234");
        // Reads the coin balance before buying, so the check compares relative to it.
        double coins = wallet().getJybBalance();
        ActivityController<ChoosePayWayActivity> pay = payScreen(R.id.topBanner, 1);
        pay.get().findViewById(R.id.submitBtn).performClick();
        payInWeChat(pay);
        // The 0.001 delta absorbs floating-point error in the doubles.
        assertEquals(coins + 5, wallet().getJybBalance(), 0.001);
    }

    @Test
    public void giftBagCarWashItemIsUsedOnTheChosenCar() {
        TestBackend.login("13800138000", "test1234");
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.meBagLayout).performClick();
        GiftOrderActivity bags = TestBackend.next(me, GiftOrderActivity.class);
        RecyclerView list = bags.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        tap(list, row(list, 0));
        GiftDetailActivityV2 detail = Robolectric.buildActivity(GiftDetailActivityV2.class,
                started(bags, GiftDetailActivityV2.class)).setup().get();
        RecyclerView items = detail.findViewById(R.id.productRecyclerView);
        TestBackend.idleUntil(() -> row(items, 0) != null, 5000);
        // Gives the detail screen another 500 ms of looper time after the first item appears,
        // before its labels are read.
        TestBackend.idleFor(500);
        assertEquals("免费洗车券", text(row(items, 0), R.id.nameLabel));
        assertEquals("去使用", text(row(items, 0), R.id.userBtn));
        tap(items, row(items, 0).findViewById(R.id.userBtn));
        Intent toCars = started(detail, CarSelectInsuranceActivity.class);
        CarSelectInsuranceActivity cars = Robolectric.buildActivity(CarSelectInsuranceActivity.class, toCars).setup().get();
        cars.findViewById(R.id.confirmBtn).performClick();
        // Hands the car screen's own result intent back to the gift detail with RESULT_OK, as the
        // system would on return.
        shadowOf(detail).receiveResult(toCars, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
        TestBackend.idleUntil(() -> "使用成功,请在互助中查看".equals(ShadowToast.getTextOfLatestToast()), 5000);
        TestBackend.idleUntil(() -> "已使用".equals(text(row(items, 0), R.id.userBtn)), 5000);
        assertEquals("已使用", text(row(items, 0), R.id.userBtn));
    }

    @Test
    public void phoneTopUpPaidInWeChatOpensTheTopUpRecords() {
        TestBackend.login("13800138000", "test1234");
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "话费充值");
        MyTelephoneChargeActivity charge = TestBackend.next(home, MyTelephoneChargeActivity.class);
        // Lets the top-up screen load for 500 ms first. Only the charge button is clicked, so the
        // amount checked below comes from the screen's initial choice.
        TestBackend.idleFor(500);
        charge.findViewById(R.id.chargeBtn).performClick();
        ActivityController<ChoosePayWayActivity> pay = Robolectric.buildActivity(ChoosePayWayActivity.class,
                started(charge, ChoosePayWayActivity.class)).setup();
        pay.get().findViewById(R.id.submitBtn).performClick();
        String orderNumber = payInWeChat(pay);

        // After payment the pay screen must have started the phone top-up records screen; started
        // throws otherwise.
        started(pay.get(), MyTelephoneRecordDetailActivity.class);
        assertEquals("13800138000", order(orderNumber).getString("phone"));
        assertEquals(100, order(orderNumber).getIntValue("totalOrderAmount"));
    }

    @Test
    public void phoneTopUpRecordsShowTheUsersTopUps() {
        TestBackend.login("13800138000", "test1234");
        // A 200 phone top-up for the seed user's number, left unpaid.
        String orderNumber = unpaidOrder(new Intent().putExtra("mobile", "13800138000").putExtra("amount", 200f).putExtra("price", 200f));
        // Opened with an empty intent, the records screen lists the logged-in user's top-ups.
        MyTelephoneRecordDetailActivity records = Robolectric.buildActivity(MyTelephoneRecordDetailActivity.class, new Intent()).setup().get();
        RecyclerView list = records.mRecycler.getRecyclerView();
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        assertEquals("订单号:" + orderNumber, text(row(list, 0), R.id.remindTime));
        assertEquals("待支付", text(row(list, 0), R.id.remindAmount));
    }

    @Test
    public void fuelCardTopUpPaidWithCoinsAndBalanceIsCharged() {
        TestBackend.login("13800138000", "test1234");
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "油卡充值");
        RefuelChargeActivity refuel = fuelCardForm(home);
        // Both toggles are switched on, so the order is paid from coins and balance rather than in
        // cash.
        refuel.findViewById(R.id.jbBtn).performClick();
        refuel.findViewById(R.id.balanceBtn).performClick();
        refuel.findViewById(R.id.wxChargeBtn).performClick();
        // Confirms the dialog that the charge button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class,
                started(refuel, ChoosePayWayActivity.class)).setup().get();
        // With the amount fully covered by deductions, the pay screen opens the pay-password
        // screen instead of a WeChat page.
        ValidatePasswordToPayActivity check = passwordScreen(pay);
        enter(pay, check, "123456");

        // There is no WebView URL on this path, so the order number comes from the password
        // screen's intent.
        String orderNumber = check.getIntent().getStringExtra("orderId");
        TestBackend.idleUntil(() -> order(orderNumber).getIntValue("charged") == 1, 5000);
        // Of the 100 charged, 30 came from coins and 70 from balance, summing to the full amount.
        assertEquals(30, order(orderNumber).getIntValue("jybCurrency"));
        assertEquals(70, order(orderNumber).getIntValue("balance"));
        RefuelChargeRecordListActivity records = Robolectric.buildActivity(RefuelChargeRecordListActivity.class,
                started(pay, RefuelChargeRecordListActivity.class)).setup().get();
        RecyclerView list = records.mRecycler.getRecyclerView();
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        // The row label has the form amount, card-type label, " - ", card number.
        assertEquals("100.0元中石化 - " + SINOPEC_CARD, text(row(list, 0), R.id.remindName));
        assertEquals("充值成功", text(row(list, 0), R.id.remindAmount));
    }

    @Test
    public void fuelCardTopUpWithoutDeductionsPaidInWeChatIsCharged() {
        TestBackend.login("13800138000", "test1234");
        MainHomeActivity home = TestBackend.openHome();
        // Page 0 of the top banner opens the fuel-card top-up screen.
        tapPage(home, R.id.topBanner, 0);
        RefuelChargeActivity refuel = fuelCardForm(home);
        refuel.findViewById(R.id.wxChargeBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ActivityController<ChoosePayWayActivity> pay = Robolectric.buildActivity(ChoosePayWayActivity.class,
                started(refuel, ChoosePayWayActivity.class)).setup();
        pay.get().findViewById(R.id.submitBtn).performClick();
        String orderNumber = payInWeChat(pay);
        // Without deductions, the whole 100 is what the user pays.
        assertEquals(100, order(orderNumber).getIntValue("userPayAmount"));
        TestBackend.idleUntil(() -> order(orderNumber).getIntValue("charged") == 1, 5000);
        assertEquals(1, order(orderNumber).getIntValue("charged"));
    }

    @Test
    public void fuelCardRecordsShowTheUsersTopUps() {
        TestBackend.login("13800138000", "test1234");
        // Card type 2 produces the card-type label the records row is checked for. The card number
        // is given with its spaces.
        unpaidOrder(new Intent().putExtra("type", 1).putExtra("amount", 100f).putExtra("price", 100f).putExtra("mobile", "13800138000")
                .putExtra("refuelCardType", 2).putExtra("cardNumber", PETROCHINA_CARD).putExtra("userName", "张三")
                .putExtra("userIdCard", "11010519491231002X"));
        RefuelChargeRecordListActivity records = Robolectric.buildActivity(RefuelChargeRecordListActivity.class, new Intent()).setup().get();
        RecyclerView list = records.mRecycler.getRecyclerView();
        TestBackend.idleUntil(() -> row(list, 0) != null, 5000);
        // The records screen shows the card number with every space removed.
        assertEquals("100.0元中石油 - " + PETROCHINA_CARD.replace(" ", ""), text(row(list, 0), R.id.remindName));
    }

    @Test
    public void discountedFuelIconOpensThePartnerPage() {
        TestBackend.login("13800138000", "test1234");
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "团油");
        WebViewActivity web = TestBackend.next(home, WebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestBackend.start().baseUrl() + "/h5/tuanyou?platformType=jyb&authCode=TY"));
        // The page asks for the location: the user is asked first, and a refusal holds.
        Boolean[] allowed = new Boolean[1];
        shadowOf((WebView) web.findViewById(R.id.webview)).getWebChromeClient()
                .onGeolocationPermissionsShowPrompt(url, (origin, allow, retain) -> allowed[0] = allow);
        // Still null: the app has not answered the page yet, because a dialog is now asking the
        // user.
        assertNull(allowed[0]);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dialog's click callback, which delivers the refusal to the callback above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, allowed[0]);
    }

    @Test
    public void payScreenPaysOnlyWithTheRightPayPasswordWhileWeChatAndAlipayLeaveTheOrderUnpaid() {
        TestBackend.login("13800138000", "test1234");
        String unpaid = unpaidOrder(giftBag(0f, 0f, 99f));
        assertEquals("WAIT_PAY", order(unpaid).getString("status"));
        // A pay screen for the same unpaid order with Alipay chosen. After 2 s it must have
        // started nothing, and the order must still be unpaid.
        ChoosePayWayActivity alipay = Robolectric.buildActivity(ChoosePayWayActivity.class, new Intent().putExtra("type", 2)
                .putExtra("orderId", unpaid).putExtra("price", 99f).putExtra("createdStamp", System.currentTimeMillis())).setup().get();
        alipay.findViewById(R.id.aliBtn).performClick();
        alipay.findViewById(R.id.submitBtn).performClick();
        TestBackend.idleFor(2000);
        assertNull(shadowOf(alipay).getNextStartedActivity());
        assertEquals("WAIT_PAY", order(unpaid).getString("status"));

        // 89.1 balance plus 9.9 coins covers the 99 total with price 0, so the password screen
        // opens.
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class, giftBag(89.1f, 9.9f, 0f)).setup().get();
        double balance = wallet().getBalance();
        ValidatePasswordToPayActivity check = passwordScreen(pay);
        String orderNumber = check.getIntent().getStringExtra("orderId");
        // A wrong password shows an error toast and leaves the password screen open, so enter
        // hands nothing back.
        enter(pay, check, "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("WAIT_PAY", order(orderNumber).getString("status"));
        enter(pay, check, "123456");
        assertEquals("ALREADY_PAY", order(orderNumber).getString("status"));
        // Only the 89.1 balance part leaves the wallet; the 9.9 is coins.
        assertEquals(balance - 89.1, wallet().getBalance(), 0.001);
        started(pay, GiftOrderActivity.class);
    }

    private static final String SINOPEC_CARD = "1000113100000000001";
    /**
     * Contains double spaces, which the records screen strips before display.
     */
    private static final String PETROCHINA_CARD = "9030  0000  0000  0001";

    /** The pay screen's intent as the gift bag's confirm-order screen builds it. */
    private static Intent giftBag(float balance, float coins, float price) {
        // price is the cash still owed after the balance and coin deductions; with 99 totals
        // throughout, 0/0/99 means all cash.
        return new Intent().putExtra("type", 2).putExtra("packageId", "150").putExtra("isToBag", true).putExtra("buyNumber", "1")
                .putExtra("expressType", 1).putExtra("installPhone", "13800138000").putExtra("amount", 99f)
                .putExtra("totalOrderAmount", 99f).putExtra("balanceDecution", balance).putExtra("jbDeducation", coins).putExtra("price", price);
    }

    /** The pay screen of the goods that page position of a home pager opens, bought as the confirm screen offers it (sent by post where it is). */
    private static ActivityController<ChoosePayWayActivity> payScreen(int pager, int position) {
        MainHomeActivity home = TestBackend.openHome();
        tapPage(home, pager, position);
        GoodsDetailActivity detail = TestBackend.next(home, GoodsDetailActivity.class);
        // The screen counts as loaded once the price reads with the currency sign and the
        // coin-return label is non-empty.
        TestBackend.idleUntil(() -> text(detail, R.id.priceLabel).startsWith("¥") && text(detail, R.id.returnJbLabel).length() > 0, 5000);
        detail.findViewById(R.id.buyBtn).performClick();
        ConfirmOrderActivity confirm = TestBackend.next(detail, ConfirmOrderActivity.class);
        TestBackend.idleFor(500);
        ((EditText) confirm.findViewById(R.id.installUserName)).setText("张三");
        ((EditText) confirm.findViewById(R.id.installPhoneNumber)).setText("13800138000");
        ((EditText) confirm.findViewById(R.id.installAddress)).setText("北京市朝阳区建国路1号");
        // Pressing pay on the confirm screen, with the install fields filled in, starts the pay
        // screen.
        confirm.findViewById(R.id.payBtn).performClick();
        return Robolectric.buildActivity(ChoosePayWayActivity.class, started(confirm, ChoosePayWayActivity.class)).setup();
    }

    /** The fuel top-up screen that home opened, loaded and filled in for the seed user's Sinopec card. */
    private static RefuelChargeActivity fuelCardForm(MainHomeActivity home) {
        RefuelChargeActivity refuel = TestBackend.next(home, RefuelChargeActivity.class);
        // The balance toggle turning visible marks that the screen's data has loaded.
        TestBackend.idleUntil(() -> refuel.findViewById(R.id.balanceBtn).getVisibility() == View.VISIBLE, 5000);
        TestBackend.idleFor(500);
        ((EditText) refuel.findViewById(R.id.refuelCard)).setText(SINOPEC_CARD);
        ((EditText) refuel.findViewById(R.id.rechargeNameText)).setText("张三");
        ((EditText) refuel.findViewById(R.id.rechargeIdCardText)).setText("11010519491231002X");
        return refuel;
    }

    /** Taps page position (one of the first two, which the pager lays out first) of a home pager. */
    private static void tapPage(MainHomeActivity home, int pager, int position) {
        // The pager's first child holds the page views, so the wait checks how many of them exist
        // yet.
        ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(pager)).getChildAt(0);
        TestBackend.idleUntil(() -> pages.getChildCount() > position, 5000);
        pages.getChildAt(position).performClick();
    }

    /** Creates an order through the pay screen with WeChat chosen and returns its number; it stays unpaid. */
    private static String unpaidOrder(Intent payIntent) {
        ChoosePayWayActivity pay = Robolectric.buildActivity(ChoosePayWayActivity.class, payIntent).setup().get();
        // With nothing deducted, submitting loads the WeChat H5 page whose URL names the order.
        pay.findViewById(R.id.submitBtn).performClick();
        return orderNumber(pay);
    }

    /** The number of the order whose WeChat H5 page the pay screen loaded. */
    private static String orderNumber(ChoosePayWayActivity pay) {
        WebView web = pay.findViewById(R.id.holderWebView);
        // The URL appears only after the pay screen's order request returns, hence the poll.
        TestBackend.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 5000);
        String url = shadowOf(web).getLastLoadedUrl();
        // Takes the last path segment and drops its final five characters, e.g. a URL ending in
        // /ABC123.html gives ABC123.
        return url.substring(url.lastIndexOf('/') + 1, url.length() - 5);
    }

    /** The pay-password screen that the pay screen opens for a fully deducted order. */
    private static ValidatePasswordToPayActivity passwordScreen(ChoosePayWayActivity pay) {
        // Waits until the pay screen has queued an activity start after its submit.
        TestBackend.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        return Robolectric.buildActivity(ValidatePasswordToPayActivity.class, started(pay, ValidatePasswordToPayActivity.class)).setup().get();
    }

    /** Types password into the pay-password screen and, once it accepts it, hands its result back to the pay screen. */
    private static void enter(ChoosePayWayActivity pay, ValidatePasswordToPayActivity check, String password) {
        // Clears earlier toasts, so the wait below sees only the toast this password produces.
        ShadowToast.reset();
        ((EditText) check.findViewById(R.id.passwordInputView)).setText(password);
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // A finishing password screen means the password was accepted. Its result goes back to the
        // pay screen keyed by the intent that started it, and the pay screen then closes.
        if (check.isFinishing()) {
            shadowOf(pay).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
            TestBackend.idleUntil(pay::isFinishing, 5000);
        }
    }

    private static UserBalance wallet() {
        // Asks for a fresh balance, gives the request 500 ms of looper time, then reads the cached
        // value; reading first would return stale data.
        UserUtil.refreshUserBalance(null);
        TestBackend.idleFor(500);
        return UserUtil.getUserBalance();
    }

    /** Taps v, a row or a view inside a row of list, as a finger would. */
    private static void tap(RecyclerView list, View v) {
        // Lets layout and animations settle so the coordinates below are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Centre of v relative to the list, e.g. v at (40,300), list at (0,200) and v 100×50 give
        // x=90, y=125.
        float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 20 ms after the down event at the same spot, which reads as a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the tap's handlers 100 ms of looper time to run.
        TestBackend.idleFor(100);
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, not just one content view.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        // Throws if id is absent or is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The laid-out row at position of a list, or null while there is none. */
    private static View row(RecyclerView list, int position) {
        // Each call advances the main looper 50 ms, so idleUntil loops that call this also drive
        // layout forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // Null until the adapter has bound and laid out that position.
        return h == null ? null : h.itemView;
    }

    /** The intent act started for an activity of class c (skipping any others), or fails. */
    private static Intent started(Activity act, Class<?> c) {
        // Each intent read is removed from the queue; non-matching ones, and ones without a
        // component, are dropped.
        for (Intent i; (i = shadowOf(act).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        }
        throw new AssertionError(c.getSimpleName() + " not started");
    }

    /**
     * Plays WeChat's part once the pay screen has loaded its WeChat H5 page: the page hands over to
     * the WeChat app, the payment comes through there, and the user comes back to the pay screen.
     */
    private static String payInWeChat(ActivityController<ChoosePayWayActivity> pay) {
        WebView web = pay.get().findViewById(R.id.holderWebView);
        String orderNumber = orderNumber(pay.get());
        // The page's redirect into the WeChat scheme is what hands control to the app.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=" + orderNumber);
        // Marks the order paid on the backend, as a completed WeChat payment would; the backend
        // must know the order.
        assertTrue(TestBackend.start().markPaid(orderNumber));
        // Returning from WeChat triggers the pay screen's check, after which it must finish.
        pay.pause().resume();
        TestBackend.idleUntil(pay.get()::isFinishing, 5000);
        return orderNumber;
    }

    /** The order as the server holds it. */
    private static JSONObject order(String orderNumber) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl()
                    + "/new/order/app/order/getOrderInfoDetails?orderId=" + orderNumber).openConnection();
            // The logged-in user's token authorises the server query.
            c.setRequestProperty("token", UserUtil.getToken(RuntimeEnvironment.getApplication()));
            // Reads the whole UTF-8 response and returns its "data" object.
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("data");
        } catch (java.io.IOException e) {
            // Wraps I/O failures as unchecked exceptions, so the lambdas that poll this can call
            // it.
            throw new IllegalStateException(e);
        }
    }
}
