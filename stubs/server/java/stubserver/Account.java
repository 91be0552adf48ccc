// Part of the backend stand-in (StubServer): accounts, SMS and captcha, passwords, wallet lines and sign-in, addresses and bank cards, messages, feedback, partner hand-offs.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class Account {
    private final StubServer s;

    Account(StubServer s) {
        this.s = s;
        String n = "/new";
        s.on(n + "/third/smscode/sendSms/not", false, r -> {
            if (!r.s("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
            s.sendSms(r.s("phone"));
            return data(null);
        });
        s.on(n + "/third/smscode/checkedSms/not", false, r -> {
            if (!s.checkSms(r.s("phone"), r.s("code"))) return fail("验证码错误");
            s.smsOk.add(r.s("phone"));
            return data(null);
        });
        s.on(n + "/customer/user/login", false, r -> {
            JSONObject u = s.find("users", "phone", r.s("username").replace("CUSTOMER-", ""));
            if (u == null) return fail("账号不存在");
            return u.getString("password").equals(r.s("password")) ? data(session(u)) : fail("密码错误");
        });
        s.on(n + "/customer/user/loginPhone", false, r -> {
            JSONObject u = s.find("users", "phone", r.s("phone"));
            if (u == null) return fail("账号不存在，请先注册");
            return s.smsOk.remove(r.s("phone")) ? data(session(u)) : fail("请先验证短信验证码");
        });
        s.on(n + "/customer/user/loginWx/not", false, r -> {
            JSONObject u = r.has("unionId") ? s.find("users", "unionId", r.s("unionId")) : null;
            return data(u == null ? null : session(u));
        });
        s.on(n + "/customer/user/registerUser/not", false, r -> {
            if (s.find("users", "phone", r.s("phone")) != null) return fail("该手机号已注册");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!s.smsOk.remove(r.s("phone"))) return fail("请先验证短信验证码");
            newUser(r.s("phone"), r.s("password"), r.s("refPhone"));
            return data(null);
        });
        s.on(n + "/customer/user/bindUserPhone/not", false, r -> {
            if (!s.smsOk.remove(r.s("phone"))) return fail("请先验证短信验证码");
            JSONObject u = s.find("users", "phone", r.s("phone"));
            if (u == null) u = newUser(r.s("phone"), r.s("passWord"), r.s("refPhone"));
            u.put("unionId", r.s("unionId"));
            u.put("openid", r.s("openId"));
            return data(session(u));
        });
        s.on(n + "/customer/user/retrievePassword/not", false, r -> {
            JSONObject u = s.find("users", "phone", r.s("phone"));
            if (u == null) return fail("账号不存在");
            if (r.s("password").length() < 6) return fail("密码至少6位");
            if (!s.smsOk.remove(r.s("phone"))) return fail("请先验证短信验证码");
            u.put("password", r.s("password"));
            return data(null);
        });
        s.on(n + "/customer/user/retrievePayPassword", true, r -> {
            if (!r.s("password").matches("\\d{6}")) return fail("支付密码须为6位数字");
            String old = r.user.getString("payPassword");
            if (old != null && !old.isEmpty() && !s.smsOk.remove(r.user.getString("phone"))) return fail("请先验证短信验证码");
            r.user.put("payPassword", r.s("password"));
            return data(null);
        });
        s.on(n + "/customer/user/checkPassWord/not", false, r -> {
            JSONObject u = r.user != null ? r.user : s.byId("users", r.s("userId"));
            if (u == null) return fail("用户不存在");
            JSONObject e = payPassError(u, r.s("password"));
            if (e != null) return e;
            s.payOk.add(u.getString("id"));
            return data(null);
        });
        s.on(n + "/customer/user/clearUserInfo", true, r -> {
            String id = r.user.getString("id");
            if (!s.smsOk.remove(r.user.getString("phone"))) return fail("请先验证短信验证码");
            s.c("users").remove(r.user);
            s.c("cars").removeIf(o -> id.equals(((JSONObject) o).getString("userId")));
            s.tokens.values().removeIf(id::equals);
            return data(null);
        });
        s.on(n + "/customer/user/bindOpenId", true, r -> {
            r.user.putAll(kv("unionId", r.s("unionId"), "openid", r.has("openId") ? r.s("openId") : r.s("openid")));
            if (r.has("nickname")) r.user.putAll(kv("nickname", r.s("nickname"), "headimgurl", r.s("headimgurl")));
            return data(null);
        });
        s.on(n + "/customer/user/getUserBalance", true, r -> data(kv("balance", r.user.get("balance"),
                "jybBalance", r.user.get("coins"), "boxDriveReward", r.user.get("reward"))));
        s.on(n + "/customer/user/bindDeviceId", true, r -> {
            r.user.put("equipmentId", r.s("equipmentId"));
            return data(null);
        });
        s.on(n + "/customer/user/reportShare", true, r -> {
            r.user.put("shares", r.user.getIntValue("shares") + 1);
            return data(null);
        });
        s.on(n + "/customer/app/sign/userSign", true, r -> {
            Object e = sign(r, "签到奖励");
            return e instanceof Double d ? data(kv("score", d, "number", streak(r.user))) : e;
        });
        s.on("/userapp/sign", true, r -> {
            Object e = sign(r, "分享签到奖励");
            return e instanceof Double d ? ok("score", d) : e;
        });
        s.on(n + "/customer/app/sign/userSignList", true, r -> {
            int days = streak(r.user);
            JSONObject rule = s.db.getJSONObject("signRule");
            JSONObject o = data(kv("number", days, "date", signs(r.user, day(now()).substring(0, 7)), "signrule", rule.get("text")));
            o.put("signdaysrewardList", rule.getJSONArray("rewards").stream().map(x -> (JSONObject) x).map(x -> kv("signrewarddays",
                    x.get("signrewarddays"), "signrewardstatus", days >= x.getIntValue("signrewarddays") ? 1 : 0)).collect(Collectors.toList()));
            return o;
        });
        for (String kind : new String[]{"Score", "Reward", "Wallet"})
            s.on(n + "/customer/app/money/get" + kind + "List", true, r -> records(r, s.mine("ledger", r, o -> o.getString("kind").equalsIgnoreCase(kind))));

        s.on(n + "/customer/app/userAddress/getAddressList", true, r -> data(s.mine("addresses", r)));
        s.on(n + "/customer/app/userAddress/saveAddress", true, r -> save(r, "addresses", "name phone address addressDetail defaults"));
        s.on(n + "/customer/app/userAddress/updateAddress", true, r -> save(r, "addresses", "name phone address addressDetail defaults"));
        s.on(n + "/customer/app/userAddress/deleteAddress", true, r -> s.c("addresses").remove(s.own("addresses", r, r.s("id"))) ? data(null) : fail("地址不存在"));
        s.on(n + "/customer/app/bank/getBankList", true, r -> data(s.mine("banks", r)));
        s.on(n + "/customer/app/bank/insert", true, r -> save(r, "banks", "realName bankCardNumber openBank userType"));
        s.on(n + "/customer/app/bank/updateBank", true, r -> save(r, "banks", "realName bankCardNumber openBank userType"));
        s.on(n + "/customer/app/withdrawals/insertUserWithdrawals", true, r -> {
            JSONObject bank = s.own("banks", r, r.s("bankId"));
            String e = bank == null ? "请选择银行卡" : r.d("amount") <= 0 ? "请输入提现金额" : cannotSpend(r.user, r.d("amount"), 0);
            if (e != null) return fail(e);
            s.ledger(r.user, "wallet", -r.d("amount"), "提现");
            return data(s.add("withdrawals", kv("userId", r.user.get("id"), "bankId", bank.get("id"), "amount", r.d("amount"),
                    "applyPhone", r.s("applyPhone"), "status", 0, "createdStamp", now())).get("id"));
        });
        s.on(n + "/platform/app/complaint/getUserComplaintInfo", true, r -> ok("list", s.where("feedback", o -> r.user.getString("id").equals(o.getString("userId")))));
        s.on("/feedbackapp/add", true, r -> {
            if (!r.has("content")) return fail("请输入内容");
            s.add("feedback", kv("userId", r.user.get("id"), "content", r.s("content"), "type", 0, "createTime", time(now())));
            s.add("feedback", kv("userId", r.user.get("id"), "content", "已收到您的反馈：" + r.s("content"), "type", 1, "createTime", time(now())));
            return ok();
        });

        s.on("/appindex/validateCodeLogin", false, r -> captcha());
        s.on("/appindex/validateCodeReset", false, r -> captcha());
        s.on("/userapp/LoginSmsMessage", false, r -> {
            if (s.captcha.isEmpty() || !s.captcha.equalsIgnoreCase(r.s("tuxingcode"))) return fail("图形验证码错误");
            if (!r.s("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
            s.captcha = "";
            s.sendSms(r.s("phone"));
            return ok();
        });
        s.on("/userapp/bindPhone", true, r -> {
            JSONObject other = s.find("users", "phone", r.s("phone"));
            if (other != null && other != r.user) return fail("该手机号已绑定其他账号");
            if (!s.checkSms(r.s("phone"), r.s("code"))) return fail("验证码错误");
            r.user.putAll(kv("phone", r.s("phone"), "refPhone", r.s("recommandUserPhone")));
            return ok("uservo", s.userView(r.user));
        });
        s.on("/userapp/bindWx", true, r -> {
            r.user.putAll(kv("unionId", r.s("unionid"), "openid", r.s("openid")));
            return ok("userId", r.user.get("id"));
        });
        s.on("/userapp/detail", true, r -> ok("uservo", s.userView(r.user)));
        s.on("/userapp/codeShare", true, r -> ok("list", kv("title", "邀请您加入", "desc", r.user.getString("nickname") + "邀请您一起养车省钱",
                "link", s.base + "/share/user/shareregist/" + r.user.get("id"), "imgUrl", s.base + "/static/share_logo.png")));
        s.on("/wallet/myaccount", true, r -> prop("uservo", s.userView(r.user), "depositlist", 0));
        s.on("/wallet/recharge", true, r -> r.d("amount") <= 0 ? fail("请输入充值金额")
                : Mall.wxpay(s, Mall.newOrder(s, r.user, "recharge", "余额充值", r.d("amount"), 0, 0)));

        s.on("/feedbackapp/findmessage", true, r -> ok("count", s.mine("messages", r, m -> m.getIntValue("status") == 0).size()));
        s.on("/feedbackapp/messageList", true, r -> rows(r, "rows", s.mine("messages", r)));
        s.on("/feedbackapp/updatemessage", true, r -> messages(r, false, false));
        s.on("/feedbackapp/updatemessageall", true, r -> messages(r, true, false));
        s.on("/feedbackapp/delmessage", true, r -> messages(r, false, true));
        s.on("/feedbackapp/delmessageall", true, r -> messages(r, true, true));

        s.on("/appindex/getAuthCode", true, r -> JSON.toJSONString(JSON.toJSONString(kv("ssid", "MS" + hash(r.s("phone") + r.user.get("id"))))));
        s.on(n + "/third/tuanyou/app_h5_redirect_param/not", true, r -> data(kv("redirectUrl", s.base + "/h5/tuanyou",
                "platformType", "jyb", "authCode", "TY" + hash(r.s("phone") + r.user.get("id")))));
        s.on(n + "/third/youfen/getAuthString", true, r -> kv("code", 200, "msg", "thirdUserId=" + r.s("thirdUserId") + "&phone=" + r.s("phone")
                + "&sign=" + hash(r.s("thirdUserId") + r.s("phone"))));
    }

    static String hash(String v) {
        return Integer.toHexString(v.hashCode());
    }

    private JSONObject session(JSONObject u) {
        JSONObject v = s.userView(u);
        v.put("token", s.login(u));
        return v;
    }

    private JSONObject newUser(String phone, String password, String refPhone) {
        return s.add("users", kv("phone", phone, "password", password, "payPassword", "", "nickname", "用户" + phone.substring(7),
                "headimgurl", "", "realName", "", "idcard", "", "balance", 0.0, "coins", 0.0, "reward", 0.0, "unionId", "", "openid", "",
                "agentId", "", "agentName", "", "refPhone", refPhone, "cityId", ""));
    }

    private Object captcha() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", c = "";
        for (int i = 0; i < 4; i++) c += chars.charAt(s.rnd.nextInt(chars.length()));
        s.captcha = c;
        System.out.println("stub captcha: " + c);
        return png(c, Color.WHITE);
    }

    /** Signs the user in for today: the coins granted, or an error reply. */
    private Object sign(StubServer.Req r, String remark) {
        if (!signs(r.user, day(now())).isEmpty()) return fail("今天已经签到过了");
        s.add("signs", kv("userId", r.user.get("id"), "createdStamp", now(), "signDay", streak(r.user) + 1, "phone", r.user.get("phone")));
        JSONObject rule = s.db.getJSONObject("signRule");
        double score = rule.getDoubleValue("daily");
        for (Object o : rule.getJSONArray("rewards"))
            if (((JSONObject) o).getIntValue("signrewarddays") == streak(r.user)) score += ((JSONObject) o).getDoubleValue("score");
        s.ledger(r.user, "score", score, remark);
        return score;
    }

    /** The user's sign-ins whose day starts with prefix (a day or a month), oldest first. */
    private List<JSONObject> signs(JSONObject u, String prefix) {
        return s.where("signs", o -> u.getString("id").equals(o.getString("userId")) && day(o.getLongValue("createdStamp")).startsWith(prefix));
    }

    /** Consecutive days signed, ending today or yesterday. */
    private int streak(JSONObject u) {
        long t = now();
        if (signs(u, day(t)).isEmpty()) t -= 86400000L;
        int n = 0;
        for (; !signs(u, day(t)).isEmpty(); t -= 86400000L) n++;
        return n;
    }

    /** Inserts or (with id) updates an address or bank card of the user from the given keys. */
    private Object save(StubServer.Req r, String coll, String keys) {
        boolean bank = coll.equals("banks");
        if (bank ? !r.s("bankCardNumber").matches("\\d{12,19}") : !r.has("name") || !r.has("phone") || !r.has("address"))
            return fail(bank ? "银行卡号格式不正确" : "请填写完整的收货信息");
        JSONObject a = r.has("id") ? s.own(coll, r, r.s("id")) : s.add(coll, kv("userId", r.user.get("id")));
        if (a == null) return fail("记录不存在");
        for (String k : keys.split(" ")) a.put(k, r.s(k));
        if (bank) a.put("bankId", a.get("id"));
        if (!bank && r.i("defaults", 0) == 1) s.mine(coll, r, o -> o != a).forEach(o -> o.put("defaults", "0"));
        return data(a.get("id"));
    }

    private Object messages(StubServer.Req r, boolean all, boolean delete) {
        List<String> ids = List.of(r.s("messageId").split(","));
        List<JSONObject> l = s.mine("messages", r, m -> all || ids.contains(m.getString("id")));
        if (l.isEmpty()) return fail("消息不存在");
        if (delete) s.c("messages").removeAll(l);
        else l.forEach(m -> m.put("status", 1));
        return ok();
    }
}
