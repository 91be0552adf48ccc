/*
 * Drives the wallet parts of the me tab through the real screens and checks them against the
 * server. Each test logs in through TestBackend, opens the me tab, and compares what the screens
 * show with a direct POST to the getUserBalance endpoint. Screens are chained by clicking a
 * button, taking the intent the shadow recorded and building the target activity from it with
 * Robolectric. Results from screens started for a result are handed back by hand with
 * receiveResult. Waits for asynchronous loads go through TestBackend.idleUntil with a 5000 ms
 * limit.
 */
package com.melnoro.jiayibao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.me.AUBankCardActivity;
import com.melnoro.jiayibao.activity.me.BalanceActivity;
import com.melnoro.jiayibao.activity.me.BankCardListActivity;
import com.melnoro.jiayibao.activity.me.MyDriverAwardRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.MyJiaCoinRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.MyRemindRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.WithDrawActivity;
import com.melnoro.jiayibao.util.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet figures on the me tab, the coin and driving award records, and withdrawing the balance. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void meTabShowsTheServersBalanceCoinsAndDrivingAward() throws Exception {
        UserActivity me = loggedInMeTab();
        // A balance label other than "0.00" is taken to mean the balance answer has arrived; if
        // the server balance really is zero, this wait runs the full 5000 ms and the asserts still
        // run.
        TestBackend.idleUntil(() -> !"0.00".equals(text(me, R.id.balanceLabel)), 5000);

        // The expected values are read fresh from the server instead of being written in, so the
        // test holds for whatever balances the account has.
        JSONObject server = serverBalance(UserUtil.getToken(me));
        // "%.02f" rounds to two decimals, so a server value of 123.4 must show as "123.40".
        assertEquals(String.format("%.02f", server.getDoubleValue("balance")), text(me, R.id.balanceLabel));
        assertEquals(String.format("%.02f", server.getDoubleValue("jybBalance")), text(me, R.id.jiabiLabel));
        assertEquals(String.format("%.02f", server.getDoubleValue("boxDriveReward")), text(me, R.id.awardLabel));
    }

    @Test
    public void coinAndAwardButtonsOpenTheirRecordLists() {
        UserActivity me = loggedInMeTab();

        me.findViewById(R.id.jiabiBtn).performClick();
        // getNextStartedActivity pops the intent the click recorded, and building the activity
        // from that same intent keeps any extras the me tab put on it.
        Intent toCoins = shadowOf(me).getNextStartedActivity();
        assertEquals(MyJiaCoinRecordDetailActivity.class.getName(), toCoins.getComponent().getClassName());
        Activity coins = Robolectric.buildActivity(MyJiaCoinRecordDetailActivity.class, toCoins).setup().get();
        TestBackend.idleUntil(() -> texts(coins).contains("注册赠送加币"), 5000);
        assertTrue(texts(coins).toString(), texts(coins).contains("注册赠送加币"));

        // The me tab is still in place after the coin list was built, so its second click records
        // a new intent that is read the same way.
        me.findViewById(R.id.awardBtn).performClick();
        Intent toAwards = shadowOf(me).getNextStartedActivity();
        assertEquals(MyDriverAwardRecordDetailActivity.class.getName(), toAwards.getComponent().getClassName());
        Activity awards = Robolectric.buildActivity(MyDriverAwardRecordDetailActivity.class, toAwards).setup().get();
        TestBackend.idleUntil(() -> texts(awards).contains("安全驾驶奖励"), 5000);
        List<String> rows = texts(awards);
        // contains matches whole TextView texts, so the award row must show exactly "12", not
        // "12.00".
        assertTrue(rows.toString(), rows.contains("安全驾驶奖励") && rows.contains("12"));
    }

    @Test
    public void balanceIsWithdrawnToABankCardAddedOnTheWay() throws Exception {
        UserActivity me = loggedInMeTab();
        // The balance is read before anything is withdrawn, so the last check can expect exactly
        // 50 less.
        double before = serverBalance(UserUtil.getToken(me)).getDoubleValue("balance");
        me.findViewById(R.id.balanceBtn).performClick();
        BalanceActivity balance = TestBackend.next(me, BalanceActivity.class);
        balance.findViewById(R.id.withDrawBtn).performClick();
        WithDrawActivity withdraw = TestBackend.next(balance, WithDrawActivity.class);
        withdraw.findViewById(R.id.chooseBtn).performClick();
        // The card list is started for a result; the recorded IntentForResult is kept so the
        // chosen card can later be routed back to the withdraw screen.
        ShadowActivity.IntentForResult toCards = shadowOf(withdraw).getNextStartedActivityForResult();
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class, toCards.intent).setup().get();
        cards.findViewById(R.id.rightbar).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(cards).getNextStartedActivityForResult();
        // The add-card form is likewise started for a result by the card list's right bar button.
        AUBankCardActivity add = Robolectric.buildActivity(AUBankCardActivity.class, toAdd.intent).setup().get();
        ((EditText) add.findViewById(R.id.nameField)).setText("张三");
        ((EditText) add.findViewById(R.id.numberField)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.addressField)).setText("工商银行北京分行");
        add.findViewById(R.id.submitBtn).performClick();
        TestBackend.idleUntil(add::isFinishing, 5000);
        // Only the result code goes back to the card list, with no data, which is enough for the
        // list to load the new card.
        shadowOf(cards).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        RecyclerView list = cards.mRecycler.getRecyclerView();
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        TestBackend.tapRow(list, 0);
        // Tapping the first card sets the card list's result, and that code and intent are
        // forwarded to the withdraw screen.
        shadowOf(withdraw).receiveResult(toCards.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("6222020200112233445", text(withdraw, R.id.cardNumberLabel));

        ((EditText) withdraw.findViewById(R.id.bankAmount)).setText("50");
        withdraw.findViewById(R.id.submitBtn).performClick();
        TestBackend.idleUntil(withdraw::isFinishing, 5000);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // A 0.001 tolerance absorbs double rounding: with a balance of 200.00 before, the server
        // must now report 150.00.
        assertEquals(before - 50, serverBalance(UserUtil.getToken(me)).getDoubleValue("balance"), 0.001);
        // The balance screen is still open under the finished withdraw screen, so its record
        // button can be clicked directly.
        balance.findViewById(R.id.remindDetailBtn).performClick();
        Activity records = TestBackend.next(balance, MyRemindRecordDetailActivity.class);
        TestBackend.idleUntil(() -> texts(records).contains("提现"), 5000);
        assertTrue(texts(records).toString(), texts(records).contains("提现"));
    }

    /**
     * Every test in this class uses the same account.
     */
    private static UserActivity loggedInMeTab() {
        TestBackend.login("13800138000", "test1234");
        return TestBackend.openMe();
    }

    private static JSONObject serverBalance(String token) throws Exception {
        // The request sends no body; reading the input stream sends it, and only the "data" object
        // of the JSON answer is returned.
        URL url = new URL(TestBackend.start().baseUrl() + "/new/customer/user/getUserBalance");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the whole window from the decor view, so rows can be found by their text without
     * knowing the layout.
     */
    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Depth-first and parents before children; Button and EditText are TextView subclasses, so
     * their texts are gathered too.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
