/*
 * Runs whole service journeys through the app's screens: car services bought inside the H5 page,
 * shop bookings, butler orders, rescue calls and property bills. A fixed account is logged in
 * before each test. Each journey is driven by clicks, and the next screen is built from the intent
 * the previous screen started, via next, usually after waiting for a server answer. Results of
 * screens started for a result are handed back with returnResult. Lists are read through a helper
 * that forces layout and finds rows by a bean getter. Shared flows such as booking, ordering a
 * butler car wash and commenting are built from these helpers and reused across tests.
 */
package com.melnoro.jiayibao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.gift.SelectCouponInfoActivity;
import com.melnoro.jiayibao.activity.life.LifeManagerActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.me.ValidatePasswordToPayActivity;
import com.melnoro.jiayibao.activity.me.ValidatePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.ChoosePayWayActivity;
import com.melnoro.jiayibao.activity.order.MainOrderActivity;
import com.melnoro.jiayibao.activity.order.MyOrderCancelActivity;
import com.melnoro.jiayibao.activity.order.MyOrderCommentActivity;
import com.melnoro.jiayibao.activity.order.OrderPayActivity;
import com.melnoro.jiayibao.activity.property.PropertyMainMenuActivity;
import com.melnoro.jiayibao.activity.property.PropertyOrderCarWayActivity;
import com.melnoro.jiayibao.activity.property.PropertyOrderDetailActivity;
import com.melnoro.jiayibao.activity.property.PropertyOrderListActivity;
import com.melnoro.jiayibao.activity.property.PropertyShopListActivity;
import com.melnoro.jiayibao.activity.rescue.RescueServiceActivity;
import com.melnoro.jiayibao.activity.shop.ShopDetailActivity;
import com.melnoro.jiayibao.activity.shop.ShopDetailOrderProjectActivity;
import com.melnoro.jiayibao.activity.wuye.ChoosePropertyListActivity;
import com.melnoro.jiayibao.activity.wuye.EditPropertyActivity;
import com.melnoro.jiayibao.activity.wuye.HouseInfoActivity;
import com.melnoro.jiayibao.activity.wuye.PayPropertyActivity;
import com.melnoro.jiayibao.activity.wuye.SearchPropertyActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.wuye.RowData;
import com.melnoro.jiayibao.util.H5Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car services (H5 and shop booking), the car butler, old-API service orders, rescue and the
 * property fee, each run through the app's screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * The screen returned by logging in; it starts the H5 page and serves as the context for
     * intents built by hand.
     */
    private Activity me;

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Before
    public void logIn() {
        // Runs before every test, so each test starts logged in with this account.
        me = TestBackend.login("13800138000", "test1234");
    }

    @Test
    public void carServiceBoughtInH5AndCoveredByBalanceIsPaidWithPasswordThenOrderListOpens() throws Exception {
        H5Helper.toCarservices(me);
        WebViewActivity shops = next(me, WebViewActivity.class);
        // Gets the object the page registered as "messageHandlers" and calls its appPay method by
        // reflection, as the page's script would. setAccessible allows the call even if that class
        // is not public.
        Object js = shadowOf((WebView) shops.findViewById(R.id.webview)).getJavascriptInterface("messageHandlers");
        Method appPay = js.getClass().getMethod("appPay", String.class);
        appPay.setAccessible(true);
        // The payload sets balance to 30 and payAmount to 0, so the order is covered entirely by
        // balance and the flow goes from choosing a pay way straight to the password screen.
        appPay.invoke(js, "{\"goodsId\":3001,\"goodsNumber\":1,\"isnoSetmealGoods\":0,\"balance\":30,\"jybCurrency\":0,"
                + "\"payAmount\":0,\"merchantId\":\"409\",\"plateNumber\":\"京A12345\"}");

        ChoosePayWayActivity pay = next(shops, ChoosePayWayActivity.class);
        ValidatePasswordToPayActivity password = next(pay, ValidatePasswordToPayActivity.class);
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        returnResult(pay, password);

        WebViewActivity orders = next(pay, WebViewActivity.class);
        // After a successful payment, the pay screen opens a web page whose content extra points
        // at the car service order list.
        assertTrue(orders.getIntent().getStringExtra(WebViewActivity.Action_webcontent).contains("/carservice/orderList"));
    }

    @Test
    public void shopBookingFromIcon12NeedsAnApprovedCar() {
        // This second login replaces the one from @Before. With this account, ordering must lead
        // to the driver licence upload screen instead of the booking screen.
        TestBackend.login("13900139000", "test5678");
        ShopDetailActivity shop = shopFromIcon12();
        pickFirst(shop.findViewById(R.id.serviceListView));
        shop.findViewById(R.id.orderBtn).performClick();
        assertEquals(UploadNewDriverLicenseActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopBookingFromIcon12IsPaidWithACouponAndBalanceThenAFinishedOrderIsCommented() {
        Intent book = bookingIntent();
        // The first booking is confirmed but left unpaid; its payment intent is kept for later.
        Intent toPay = book(book);
        // A second booking screen is built from the same intent; confirming it must be refused,
        // because an unpaid order now exists.
        ShopDetailOrderProjectActivity again = open(book, ShopDetailOrderProjectActivity.class);
        again.findViewById(R.id.orderBtn).performClick();
        // the booking call shows a loading dialog first: wait for the one that answers it
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && texts(d.getWindow().getDecorView()).contains("您有未支付或未处理的订单，暂不能下单")));

        // The payment screen of the first booking is only opened after the refusal has been seen.
        OrderPayActivity pay = open(toPay, OrderPayActivity.class);
        await(() -> ((TextView) pay.findViewById(R.id.totalPayPrice)).getText().length() > 0);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.couponLayout).getVisibility());
        pay.findViewById(R.id.couponCheck).performClick();
        SelectCouponInfoActivity coupons = next(pay, SelectCouponInfoActivity.class);
        pickFirst(coupons.findViewById(R.id.giftList));
        returnResult(pay, coupons);
        // With the first coupon applied, ¥20.00 is still left to pay. Ticking balance then brings
        // that amount to ¥0.00.
        assertEquals("¥20.00", ((TextView) pay.findViewById(R.id.totalWxPayPrice)).getText().toString());
        pay.findViewById(R.id.balancePriceCheck).performClick();
        assertEquals("¥0.00", ((TextView) pay.findViewById(R.id.totalWxPayPrice)).getText().toString());
        pay.findViewById(R.id.confirmPayBtn).performClick();
        ValidatePayPasswordActivity password = next(pay, ValidatePayPasswordActivity.class);
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        returnResult(pay, password);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());

        MainOrderActivity orders = next(pay, MainOrderActivity.class);
        RecyclerView rows = orders.mRecycler.getRecyclerView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // A freshly paid booking is the first row of the order list and shows the paid-but-unused
        // status.
        assertTrue(texts(row(rows, 0)).contains("待消费"));
        // the finished tab holds the seed's finished car wash
        orders.findViewById(R.id.completeLayout).performClick();
        // Checking the row text as well as the count makes the wait last until the finished tab
        // has really reloaded; the old list alone could satisfy a count check.
        await(() -> rows.getAdapter().getItemCount() > 0 && texts(row(rows, 0)).contains("已完成"));
        row(rows, 0).findViewById(R.id.commentBtn).performClick();
        comment(orders);
    }

    @Test
    public void butlerOrderFromIcon14NeedsACompanyThenIsPaidWithItsHourFeeAndListed() {
        OrderPayActivity pay = orderButlerCarWash();
        TextView total = pay.findViewById(R.id.totalPayPrice);
        await(() -> total.getText().length() > 0);
        // Butler prices are shown with one decimal ("¥50.0"), while the shop payment screen uses
        // two.
        assertEquals("¥50.0", total.getText().toString());
        pay.findViewById(R.id.balancePriceCheck).performClick();
        pay.findViewById(R.id.confirmPayBtn).performClick();
        ValidatePayPasswordActivity password = next(pay, ValidatePayPasswordActivity.class);
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        returnResult(pay, password);

        PropertyOrderListActivity list = next(pay, PropertyOrderListActivity.class);
        RecyclerView rows = list.mRecycler.getRecyclerView();
        // The list is searched by the new order's id rather than by position, since it can hold
        // other orders too.
        String orderId = pay.getIntent().getStringExtra("orderId");
        await(() -> rows.getAdapter() != null && indexOf(rows, "id", orderId) >= 0);
        List<String> shown = texts(row(rows, indexOf(rows, "id", orderId)));
        assertTrue(shown.toString(), shown.contains("¥50.0") && shown.contains("待消费"));
    }

    @Test
    public void finishedButlerOrderIsCommentedFromTheMenusOrderList() {
        PropertyOrderListActivity list = butlerOrders();
        RecyclerView rows = list.mRecycler.getRecyclerView();
        // Order 5003 already exists as a finished butler order; indexOf compares as strings, so
        // the id matches whatever type the bean uses.
        await(() -> rows.getAdapter() != null && indexOf(rows, "id", "5003") >= 0);
        assertTrue(texts(row(rows, indexOf(rows, "id", "5003"))).contains("¥349.0"));
        TestBackend.tapRow(rows, indexOf(rows, "id", "5003"));
        PropertyOrderDetailActivity detail = next(list, PropertyOrderDetailActivity.class);
        // The comment button only turns visible once the detail has loaded an order that can be
        // commented.
        await(() -> detail.findViewById(R.id.commentBtn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.commentBtn).performClick();
        comment(detail);
    }

    @Test
    public void butlerOrderIsListedAndCancelledFromItsDetail() {
        // A new unpaid butler order is created first; row 0 is expected to be that order, and the
        // assert on the detail's orderId checks this.
        String orderId = orderButlerCarWash().getIntent().getStringExtra("orderId");
        PropertyOrderListActivity list = butlerOrders();
        RecyclerView rows = list.mRecycler.getRecyclerView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TestBackend.tapRow(rows, 0);
        PropertyOrderDetailActivity detail = next(list, PropertyOrderDetailActivity.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
        TextView status = detail.findViewById(R.id.payStatus);
        await(() -> status.getText().length() > 0);
        assertEquals("待支付", status.getText().toString());

        detail.findViewById(R.id.cancelOrderBtn).performClick();
        // getText returns a CharSequence, hence contentEquals rather than equals.
        await(() -> "已取消".contentEquals(status.getText()));
        assertEquals("订单取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.cancelOrderBtn).getVisibility());
    }

    @Test
    public void unpaidServiceOrderIsCancelledFromTheListThenDeleted() {
        // The orderId extra of the payment intent identifies the unpaid booking that the list
        // shows first.
        String orderId = book(bookingIntent()).getStringExtra("orderId");
        MainOrderActivity orders = open(new Intent(me, MainOrderActivity.class), MainOrderActivity.class);
        RecyclerView rows = orders.mRecycler.getRecyclerView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        View row = row(rows, 0);
        assertTrue(texts(row).contains("待支付"));
        row.findViewById(R.id.cancelOrderBtn).performClick();
        // The confirmation dialog must be accepted before the cancel reason screen starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        MyOrderCancelActivity cancel = next(orders, MyOrderCancelActivity.class);
        assertEquals(orderId, cancel.getIntent().getStringExtra("orderId"));
        ((RadioButton) cancel.findViewById(R.id.fourthRadioBtn)).setChecked(true);
        cancel.findViewById(R.id.submitBtn).performClick();
        returnResult(orders, cancel);

        // The cancelled tab must reload before its first row shows the cancelled order.
        orders.findViewById(R.id.cancelLayout).performClick();
        await(() -> rows.getAdapter().getItemCount() > 0 && texts(row(rows, 0)).contains("已取消"));
        int before = rows.getAdapter().getItemCount();
        row(rows, 0).findViewById(R.id.delOrderBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Deleting the cancelled order must shrink the list by exactly one row.
        await(() -> rows.getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void rescueListsNearbyRescueShopsAndCallsTheOneTapped() {
        MainHomeActivity home = TestBackend.openHome();
        // Home icons are found by their label text.
        TestBackend.tapIcon(home, "道路救援");
        RescueServiceActivity rescue = next(home, RescueServiceActivity.class);
        AdapterView<?> shops = rescue.findViewById(R.id.shopList);
        await(() -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        assertEquals("速援道路救援", ((MerchantBean) shops.getAdapter().getItem(0)).getName());

        // Tapping the first shop opens a dialog that shows that shop's phone number.
        pickFirst(shops);
        Dialog call = ShadowDialog.getLatestDialog();
        TextView phone = call.findViewById(R.id.call);
        assertEquals("010-80000002", phone.getText().toString());
        // CALL_PHONE is granted at runtime before the tap, because ACTION_CALL needs that
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.performClick();
        Intent dial = shadowOf(rescue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:010-80000002", dial.getDataString());
    }

    @Test
    public void propertyBillPaidFromBalanceWithPayPasswordShowsAsPaid() {
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "物业缴费");
        LifeManagerActivity life = next(home, LifeManagerActivity.class);
        RecyclerView categories = life.findViewById(R.id.recyclerview);
        await(() -> categories.getAdapter().getItemCount() > 0);
        // The category with id 13 leads to the house list, and house 7001's button5 opens its
        // bills.
        row(categories, indexOf(categories, "id", 13)).performClick();
        ChoosePropertyListActivity houses = next(life, ChoosePropertyListActivity.class);
        RecyclerView houseRows = houses.findViewById(R.id.recyclerview);
        await(() -> houseRows.getAdapter().getItemCount() > 0);
        row(houseRows, indexOf(houseRows, "id", 7001)).findViewById(R.id.button5).performClick();

        PayPropertyActivity bills = next(houses, PayPropertyActivity.class);
        RecyclerView billRows = bills.findViewById(R.id.payrecyclerview);
        // The wait also needs textView27 to exist and show text, so the bills and the header above
        // them have both loaded.
        await(() -> billRows.getAdapter().getItemCount() > 1 && bills.findViewById(R.id.textView27) != null
                && ((TextView) bills.findViewById(R.id.textView27)).getText().length() > 0);
        // Adapter positions are one ahead of bean indexes because a leading row comes first; for
        // example, an unpaid bill at bean index 2 is tapped at position 3.
        int unpaid = indexOf(billRows, "status", 0);
        row(billRows, unpaid + 1).performClick();
        bills.findViewById(R.id.button8).performClick();
        Dialog payWay = ShadowDialog.getLatestDialog();
        CheckBox balance = payWay.findViewById(R.id.checkBox3);
        assertEquals(View.VISIBLE, balance.getVisibility());
        // The balance option must be visible and ticked before confirming, so payment comes from
        // balance and goes through the pay password screen.
        balance.performClick();
        payWay.findViewById(R.id.button9).performClick();

        ValidatePayPasswordActivity password = next(bills, ValidatePayPasswordActivity.class);
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        returnResult(bills, password);
        // Integer.valueOf(1).equals tolerates a null status while the bill list is still
        // reloading.
        await(() -> Integer.valueOf(1).equals(((RowData) data(billRows).get(unpaid)).getStatus()));
        assertEquals(View.VISIBLE, row(billRows, unpaid + 1).findViewById(R.id.textView46).getVisibility());
        assertFalse(bills.findViewById(R.id.button8).isEnabled()); // the reload dropped the paid selection
    }

    @Test
    public void propertyAddressIsBoundOnlyWithTheOwnersPhoneDigits() {
        ChoosePropertyListActivity houses = open(new Intent(me, ChoosePropertyListActivity.class), ChoosePropertyListActivity.class);
        // button4 opens the form for binding a new house.
        houses.findViewById(R.id.button4).performClick();
        EditPropertyActivity edit = next(houses, EditPropertyActivity.class);

        edit.findViewById(R.id.constraintLayout3).performClick();
        SearchPropertyActivity search = next(edit, SearchPropertyActivity.class);
        RecyclerView estates = search.findViewById(R.id.recyclerview);
        await(() -> estates.getAdapter().getItemCount() > 0);
        row(estates, 0).performClick();
        // The chosen estate is handed back to the form before the room can be picked.
        returnResult(edit, search);

        edit.findViewById(R.id.constraintLayout4).performClick();
        HouseInfoActivity rooms = next(edit, HouseInfoActivity.class);
        RecyclerView roomRows = rooms.findViewById(R.id.houseinforecycleview);
        await(() -> roomRows.getAdapter().getItemCount() > 0);
        // Room 7002 is picked by id and handed back in the same way.
        row(roomRows, indexOf(roomRows, "id", 7002)).performClick();
        returnResult(edit, rooms);

        EditText digits = edit.findViewById(R.id.editText);
        // A wrong set of digits must be rejected with a toast and leave the form open; the second
        // value is accepted and closes it.
        digits.setText("0000");
        edit.findViewById(R.id.button6).performClick();
        assertEquals("手机号验证不通过", ShadowToast.getTextOfLatestToast());
        digits.setText("7000");
        edit.findViewById(R.id.button6).performClick();
        await(edit::isFinishing);

        // A fresh house list must now hold more than one row, and one of them must be room 7002.
        ChoosePropertyListActivity after = open(new Intent(me, ChoosePropertyListActivity.class), ChoosePropertyListActivity.class);
        RecyclerView rows = after.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() > 1);
        assertTrue(indexOf(rows, "id", 7002) >= 0);
    }

    // ---- flows shared by several jobs ----

    /** The shop that home icon 12 opens. */
    private static ShopDetailActivity shopFromIcon12() {
        // The icon is found by its label, and the started screen must be ShopDetailActivity.
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "车管业务");
        return next(home, ShopDetailActivity.class);
    }

    /** Picks the car wash at the shop of icon 12. */
    private Intent bookingIntent() {
        ShopDetailActivity shop = shopFromIcon12();
        // The first service at this shop must be the standard car wash; the booking intent is
        // returned without opening it, so callers can open it more than once.
        pickFirst(shop.findViewById(R.id.serviceListView));
        assertEquals("标准洗车", ((TextView) shop.findViewById(R.id.orderProjectName)).getText().toString());
        shop.findViewById(R.id.orderBtn).performClick();
        Intent book = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDetailOrderProjectActivity.class.getName(), book.getComponent().getClassName());
        return book;
    }

    /** Confirms the booking; returns the payment screen's intent. */
    private Intent book(Intent booking) {
        // A new booking screen is built on every call, so the same intent can be confirmed twice.
        ShopDetailOrderProjectActivity confirm = open(booking, ShopDetailOrderProjectActivity.class);
        confirm.findViewById(R.id.orderBtn).performClick();
        Intent toPay = awaitStarted(confirm);
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        return toPay;
    }

    /** Rates and writes a comment on the comment screen that from opened; the server takes it. */
    private static void comment(Activity from) {
        // The comment screen must finish on submit and leave a success toast.
        MyOrderCommentActivity comment = next(from, MyOrderCommentActivity.class);
        ((EditText) comment.findViewById(R.id.commentContent)).setText("服务很好");
        comment.findViewById(R.id.submitCommentBtn).performClick();
        await(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    private static PropertyMainMenuActivity butlerMenu() {
        MainHomeActivity home = TestBackend.openHome();
        TestBackend.tapIcon(home, "车管家");
        return next(home, PropertyMainMenuActivity.class);
    }

    /** The butler orders, from the butler menu's order list. */
    private static PropertyOrderListActivity butlerOrders() {
        PropertyMainMenuActivity menu = butlerMenu();
        // The right bar of the butler menu opens its order list.
        menu.getRightLayout().performClick();
        return next(menu, PropertyOrderListActivity.class);
    }

    private OrderPayActivity orderButlerCarWash() {
        PropertyMainMenuActivity menu = butlerMenu();
        AdapterView<?> categories = menu.findViewById(R.id.menuGridView);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        pickFirst(categories);
        PropertyOrderCarWayActivity form = next(menu, PropertyOrderCarWayActivity.class);
        TextView car = form.findViewById(R.id.carNumber);
        // The car number is filled in by the form itself, so the first submit fails only on the
        // missing property company.
        await(() -> car.getText().length() > 0);
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择物业公司！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.propertyCompanyNameLayout).performClick();
        PropertyShopListActivity companies = next(form, PropertyShopListActivity.class);
        // The search is run empty, and the first company found is chosen.
        companies.findViewById(R.id.searchBtn).performClick();
        RecyclerView rows = companies.mRecycler.getRecyclerView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TestBackend.tapRow(rows, 0);
        returnResult(form, companies);

        AdapterView<?> services = form.findViewById(R.id.serviceListView);
        await(() -> services.getAdapter() != null && services.getAdapter().getCount() > 0);
        pickFirst(services);
        ((EditText) form.findViewById(R.id.carLocation)).setText("建国路1号地下停车场B2");
        ((CheckBox) form.findViewById(R.id.provisionCheckBox)).setChecked(true);
        // With a company, a service, a location and the terms ticked, submitting opens the payment
        // screen.
        form.findViewById(R.id.submitBtn).performClick();
        return next(form, OrderPayActivity.class);
    }

    // ---- driving the screens ----

    private static void await(BooleanSupplier condition) {
        // The condition is checked again after idleUntil returns, and fails with "timed out" if
        // still false, so a wait that runs out fails the test.
        TestBackend.idleUntil(condition, 5000);
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup runs the activity through create, start and resume; the 200 ms idle lets work it
        // posted on start run before the test touches it.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.idleFor(200);
        return screen;
    }

    private static Intent awaitStarted(Activity from) {
        // A one-element array is used because a lambda can only capture effectively final locals.
        // Each poll pops the next recorded intent, so the first non-null one is stored and not
        // lost.
        Intent[] started = new Intent[1];
        TestBackend.idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 5000);
        assertNotNull("no screen started", started[0]);
        return started[0];
    }

    /** Opens the screen that from starts next (waiting for the server's answer that starts it). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = awaitStarted(from);
        // Fails at once if the screen that started is not the one the caller expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    /** Hands the result that child finished with back to parent, which started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        await(child::isFinishing);
        // The child's own intent stands for the request that started it, and its code and data go
        // to the parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestBackend.idleFor(200);
    }

    private static void pickFirst(AdapterView<?> list) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // The row view comes from getView and the click uses position 0. The ListAdapter cast
        // holds for the ListView and GridView adapters used here.
        list.performItemClick(adapter.getView(0, null, (ViewGroup) list), 0, adapter.getItemId(0));
        TestBackend.idleFor(200);
    }

    private static View row(RecyclerView rows, int position) {
        // Measuring and laying out at 1080 by 5000 px makes the RecyclerView bind its visible
        // rows. A row beyond that height has no view holder, so asking for it throws a
        // NullPointerException.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<?> data(RecyclerView rows) {
        // Both adapter families used in the app are supported: the app's own BaseRecycleAdapter
        // and BaseQuickAdapter.
        return rows.getAdapter() instanceof BaseRecycleAdapter ? ((BaseRecycleAdapter<?>) rows.getAdapter()).getList()
                : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
    }

    /** The index of the first row whose bean has the given value (read through its getter). */
    private static int indexOf(RecyclerView rows, String field, Object value) {
        List<?> beans = data(rows);
        for (int i = 0; i < beans.size(); i++) {
            try {
                // The getter name is built from the field, so "status" calls getStatus. A bean
                // without that getter fails the test with an AssertionError.
                Object v = beans.get(i).getClass().getMethod("get" + Character.toUpperCase(field.charAt(0)) + field.substring(1)).invoke(beans.get(i));
                // Comparing String.valueOf on both sides lets an int 13 match a Long or a String
                // "13". If no bean matches, -1 is returned.
                if (String.valueOf(value).equals(String.valueOf(v))) {
                    return i;
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return -1;
    }

    /**
     * Same depth-first walk as elsewhere, parents first, but each child's texts are gathered in
     * their own list and appended.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
