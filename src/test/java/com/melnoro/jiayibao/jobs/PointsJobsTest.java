package com.melnoro.jiayibao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.me.MyDriverAwardRecordDetailActivity;
import com.melnoro.jiayibao.activity.me.MyJiaCoinRecordDetailActivity;
import com.melnoro.jiayibao.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46 and J47: the wallet figures on the me tab and the coin and driving award records. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @Test
    public void meTabShowsTheServersBalanceCoinsAndDrivingAward() throws Exception {
        UserActivity me = loggedInMeTab();
        TestBackend.idleUntil(() -> !"0.00".equals(text(me, R.id.balanceLabel)), 5000);

        JSONObject server = serverBalance(UserUtil.getToken(me));
        assertEquals(String.format("%.02f", server.getDoubleValue("balance")), text(me, R.id.balanceLabel));
        assertEquals(String.format("%.02f", server.getDoubleValue("jybBalance")), text(me, R.id.jiabiLabel));
        assertEquals(String.format("%.02f", server.getDoubleValue("boxDriveReward")), text(me, R.id.awardLabel));
    }

    @Test
    public void coinAndAwardButtonsOpenTheirRecordLists() {
        UserActivity me = loggedInMeTab();

        me.findViewById(R.id.jiabiBtn).performClick();
        Intent toCoins = shadowOf(me).getNextStartedActivity();
        assertEquals(MyJiaCoinRecordDetailActivity.class.getName(), toCoins.getComponent().getClassName());
        Activity coins = Robolectric.buildActivity(MyJiaCoinRecordDetailActivity.class, toCoins).setup().get();
        TestBackend.idleUntil(() -> texts(coins).contains("注册赠送加币"), 5000);
        assertTrue(texts(coins).toString(), texts(coins).contains("注册赠送加币"));

        me.findViewById(R.id.awardBtn).performClick();
        Intent toAwards = shadowOf(me).getNextStartedActivity();
        assertEquals(MyDriverAwardRecordDetailActivity.class.getName(), toAwards.getComponent().getClassName());
        Activity awards = Robolectric.buildActivity(MyDriverAwardRecordDetailActivity.class, toAwards).setup().get();
        TestBackend.idleUntil(() -> texts(awards).contains("安全驾驶奖励"), 5000);
        List<String> rows = texts(awards);
        assertTrue(rows.toString(), rows.contains("安全驾驶奖励") && rows.contains("12"));
    }

    /** Logs in, then opens the me tab as MainActivity's tab does, with MainActivity as its parent. */
    private static UserActivity loggedInMeTab() {
        TestBackend.login("13800138000", "test1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<UserActivity> tab = Robolectric.buildActivity(UserActivity.class, new Intent(main, UserActivity.class));
        shadowOf(tab.get()).setParent(main);
        UserActivity me = tab.setup().get();
        while (shadowOf(me).getNextStartedActivity() != null) {
        }
        return me;
    }

    private static JSONObject serverBalance(String token) throws Exception {
        URL url = new URL(TestBackend.start().baseUrl() + "/new/customer/user/getUserBalance");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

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
