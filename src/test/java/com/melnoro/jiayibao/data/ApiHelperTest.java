/*
 * Checks backend behaviour through ApiHelper's real HTTP path against the stub backend: an unknown
 * token, refused SMS and pay-password checks, and paging. The post helpers turn ApiHelper's
 * callback into a return value by pumping the main looper until the callback has filled a one-slot
 * array.
 */
package com.melnoro.jiayibao.data;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backend rules the jobs rest on, through ApiHelper against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Test
    public void tokenTheServerDoesNotKnowLogsOutAndOpensLogin() {
        TestBackend.start();
        // A bare Activity gives ApiHelper a context that can start screens, so the login start can
        // be read from it.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoBean user = new UserInfoBean();
        user.setId("1001");
        user.setPhone("13800138000");
        user.setToken("expired-token");
        // Stores a logged-in user whose token the stub backend never issued.
        UserUtil.setUserInfo(screen, user, null);

        Result result = post(screen, Constants.URL_NEW + "/customer/user/getUserBalance", new ApiParams());

        // The backend answers 419 for the unknown token, and ApiHelper is expected to clear the
        // user and start LoginActivity.
        assertEquals(419, result.getResultCode());
        assertFalse(UserUtil.isLogin(screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeAndWrongPayPasswordAreRefusedAndChangeNothing() throws Exception {
        StubServer server = TestBackend.start();
        // Logs in through the UI so later requests carry a token the backend accepts.
        TestBackend.login("13800138000", "test1234");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        ApiParams sms = new ApiParams();
        sms.put("phone", "13900139000");
        assertTrue(post(screen, Constants.URL_NEW + "/third/smscode/sendSms/not", sms).isSuccess());
        String code = server.smsCode("13900139000");
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        sms.put("code", code.equals("000000") ? "111111" : "000000");
        Result wrongCode = post(screen, Constants.URL_NEW + "/third/smscode/checkedSms/not", sms);
        assertEquals("验证码错误", wrongCode.getMsg());
        // A wrong guess must neither use up nor replace the stored code.
        assertEquals(code, server.smsCode("13900139000"));

        // Balance before the order, compared after the refused payment.
        double before = balance(screen);
        org.json.JSONObject order = new org.json.JSONObject().put("phone", "13800138000").put("amount", "10.00").put("balance", "10.00");
        // The order is sent as a JSON body; its orderNumber and orderId feed the pay and cancel
        // calls.
        Result created = postJSON(screen, Constants.URL_NEW + "/order/app/telephone/createOrder/not", order);
        JSONObject data = JSON.parseObject(created.getAllResult()).getJSONObject("data");
        ApiParams pay = new ApiParams();
        pay.put("password", "000000");
        // 000000 is expected to be a wrong pay password for this seed user.
        assertEquals("支付密码错误", post(screen, Constants.URL_NEW + "/customer/user/checkPassWord/not", pay).getMsg());
        pay.put("orderNumber", data.getString("orderNumber"));
        // Paying without a passed password check is refused even with a valid order number.
        assertEquals("请先验证支付密码", post(screen, Constants.URL_NEW + "/order/app/order/telOrderInfo/not", pay).getMsg());
        // Within 0.001, the balance has not moved.
        assertEquals(before, balance(screen), 0.001);

        pay.put("orderId", data.getString("orderId"));
        // Cancels the order created above; the result is not checked.
        post(screen, Constants.URL_NEW + "/order/app/order/cancelOrder/not", pay);
    }

    @Test
    public void pagesSliceTheListAndAPagePastTheEndIsEmpty() {
        TestBackend.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // One page of 100 is taken as the whole list; more than two items are needed so that pages
        // of 2 give several pages.
        JSONArray all = products(screen, 1, 100);
        assertTrue(all.size() > 2);

        JSONArray paged = new JSONArray();
        // Ceiling of size/2: 5 products give (5+1)/2 = 3 pages holding 2, 2 and 5 − 2·2 = 1.
        int pages = (all.size() + 1) / 2;
        for (int i = 1; i <= pages; i++) {
            JSONArray page = products(screen, i, 2);
            assertEquals(i < pages ? 2 : all.size() - 2 * (pages - 1), page.size());
            paged.addAll(page);
        }
        // The pages joined in order must equal the full list.
        assertEquals(all, paged);
        // The page after the last, page 4 in that example, must be empty rather than repeat the
        // last page.
        assertTrue(products(screen, pages + 1, 2).isEmpty());
    }

    private static JSONArray products(Context ctx, int pageIndex, int pageSize) {
        ApiParams params = new ApiParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        Result result = post(ctx, Constants.URL_NEW + "/product/app/product/getProductList/not", params);
        // A body without data makes getJSONObject return null and this line throw.
        return JSON.parseObject(result.getAllResult()).getJSONObject("data").getJSONArray("records");
    }

    private static double balance(Context ctx) {
        Result result = post(ctx, Constants.URL_NEW + "/customer/user/getUserBalance", new ApiParams());
        return JSON.parseObject(result.getAllResult()).getJSONObject("data").getDoubleValue("balance");
    }

    private static Result post(Context ctx, String url, ApiParams params) {
        // The one-slot array lets the lambda hand the result back.
        Result[] out = new Result[1];
        ApiHelper.post(ctx, "ApiHelperTest", params, url, false, result -> out[0] = result);
        // Returns null if no answer came within 5 s, which makes the caller fail.
        TestBackend.idleUntil(() -> out[0] != null, 5000);
        return out[0];
    }

    private static Result postJSON(Context ctx, String url, org.json.JSONObject params) {
        Result[] out = new Result[1];
        ApiHelper.postJSON(ctx, "ApiHelperTest", params, url, false, result -> out[0] = result);
        TestBackend.idleUntil(() -> out[0] != null, 5000);
        return out[0];
    }
}
