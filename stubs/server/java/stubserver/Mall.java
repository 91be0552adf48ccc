// Part of the backend stand-in (StubServer): home content, goods and seckill, new-API orders (goods, gift bags, phone and fuel top-ups, car services), payments and the pay host.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class Mall {
    private final StubServer s;

    Mall(StubServer s) {
        this.s = s;
        String n = "/new";
        s.on("/appindex/xiaojiaindexnew", false, r -> {
            JSONObject h = s.db.getJSONObject("home");
            return ok("bpShowFlag", h.get("bpShowFlag"), "noticelist", h.get("noticelist"), "iconlist", h.get("iconlist"),
                    "bannerlist", banners("top"), "activelist", banners("active"), "propertylist", banners("property"),
                    "sellerShowList", Services.near(r.d("lat"), r.d("lng"), s.where("shops", o -> true)).stream().map(o -> kv("id", o.get("id"),
                            "imgUrl", o.get("logo"), "title", o.get("name"), "httpUrl", o.get("id"), "remark", o.get("dis"))).collect(Collectors.toList()));
        });
        s.on("/appindex/getBannerList", false, r -> ok("bannerlist", banners(r.s("type"))));
        s.on("/appindex/insuranceindex", false, r -> ok("bannerlist", banners("insurance")));
        s.on("/userapp/checkversion", false, r -> ok("result", s.db.getJSONObject("appVersion")));
        s.on("/userapp/indexImgAlert", false, r -> ok("results", s.c("alerts"), "status", 1));
        s.on("/userapp/getCityCode", false, r -> {
            JSONObject c = s.where("cities", o -> r.s("cityName").startsWith(o.getString("cityName").replace("市", ""))).stream().findFirst().orElse(null);
            return c == null ? fail("该城市暂未开通") : ok("id", c.get("cityId"), "cityName", c.get("cityName"));
        });
        s.on("/appindex/opencitylist", false, r -> ok("opencitylist", s.c("cities")));
        s.on(n + "/customer/app/area/getDict/not", false, r -> {
            String v = s.db.getJSONObject("dicts").getString(r.s("dicType"));
            return v == null ? fail("字典不存在") : data(kv("dictType", r.s("dicType"), "dictValue", v));
        });
        s.on(n + "/member/app/consume_reward_conf/not", false, r -> data(s.c("rewardConf")));
        s.on(n + "/member/app/consume_rights_interests_conf", false, r -> data(s.c("rightsConf")));
        s.on(n + "/product/app/product/getProductList/not", false, r -> records(r, s.where("goods", g ->
                (!r.has("isRecommend") || r.s("isRecommend").equals(g.getString("isRecommend"))) && r.s("shelvesType").equals(g.getString("shelvesType")))
                .stream().map(Mall::goodsInfo).collect(Collectors.toList())));
        s.on(n + "/product/app/activity/getActivity/not", false, r -> data(s.where("activities", a -> true).stream().map(this::activity).collect(Collectors.toList())));
        s.on(n + "/product/app/product/getAppProductDetails/not", false, r -> {
            JSONObject g = s.byId("goods", r.s("goodsId"));
            return g == null ? fail("商品不存在") : data(detail(g));
        });
        s.on(n + "/product/app/activity/getActivityDetails/not", false, r -> {
            JSONObject a = s.find("activities", "productId", r.s("productId"));
            if (a == null) return fail("活动不存在");
            JSONObject d = detail(s.byId("goods", a.get("goodsId")));
            d.put("activityInfo", List.of(activity(a)));
            return data(d);
        });

        s.on(n + "/order/app/order/createOrder", true, r -> createGoods(r, false));
        s.on(n + "/order/app/order/createSeckillOrder", true, r -> createGoods(r, true));
        s.on(n + "/order/app/telephone/createOrder", true, r -> telephone(r, r.d("amount")));
        s.on(n + "/third/app/recharge/telephoneCharge", true, r -> telephone(r, r.d("totalAmount")));
        s.on(n + "/order/app/recharge/oilCardPlaceOrder", true, r -> {
            String card = r.s("oilCard").replace(" ", "");
            if (!card.matches("\\d{16,19}")) return fail("油卡卡号格式不正确");
            JSONObject o = create(r, "oil", (r.i("oilType", 0) == 0 ? "中石化" : "中石油") + "加油卡充值", r.d("totalAmount"));
            if (o.containsKey("code")) return o;
            o.putAll(kv("gameUserId", card, "chargeType", r.i("oilType", 0) + 1, "idCard", r.s("idCard")));
            return created(o);
        });
        s.on(n + "/order/app/vehicleOrder/insertVehicleOrder", true, r -> {
            JSONObject svc = s.byId("services", r.s("goodsId"));
            double total = svc != null ? svc.getDoubleValue("presentPrice") * Math.max(1, r.i("goodsNumber", 1)) : r.d("totalOrderAmount");
            JSONObject o = create(r, "vehicle", svc != null ? svc.getString("goodsName") : "车服订单", total);
            if (o.containsKey("code")) return o;
            o.putAll(kv("merchantId", r.s("merchantId"), "licensePlateNumber", r.s("licensePlateNumber"), "goodsId", r.s("goodsId")));
            return created(o);
        });
        s.on(n + "/order/app/order/getOrderList", true, r -> records(r, s.mine("orders", r, o -> o.getString("kind").equals("goods")
                && (!r.has("status") || r.s("status").equals(o.getString("status"))) && (!r.has("isgiftbag") || r.i("isgiftbag", 0) == o.getIntValue("isgiftbag")))));
        s.on(n + "/order/app/order/getOrderInfoDetails", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"));
            if (o == null) return fail("订单不存在");
            JSONObject d = o.clone();
            d.put("orderId", o.get("id"));
            return data(d);
        });
        s.on(n + "/order/app/order/cancelOrder", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"));
            if (o == null || !"WAIT_PAY".equals(o.getString("status"))) return fail("订单不可取消");
            o.putAll(kv("status", "ORDER_CLOSE", "cancelTime", now()));
            return data(null);
        });
        for (String p : new String[]{"/order/app/order/modfiyRunOrder", "/order/app/vehicleOrder/modfiyRunOrder"})
            s.on(n + p, true, r -> {
                JSONObject o = s.own("orders", r, r.s("orderId"));
                if (o == null) return fail("订单不存在");
                o.put("isnoRunOrder", 1);
                return data(null);
            });
        s.on(n + "/order/app/telephone/getTelOrders", true, r -> data(page(r, s.mine("orders", r, o -> o.getString("kind").equals("tel")).stream()
                .map(o -> kv("orderNumber", o.get("orderNumber"), "phone", o.get("phone"), "totalAmount", o.get("totalOrderAmount"),
                        "createdStamp", o.get("createdStamp"), "status", List.of("WAIT_PAY", "", "ALREADY_PAY", "ORDER_CLOSE").indexOf(o.getString("status"))))
                .collect(Collectors.toList()))));
        for (String p : new String[]{"/order/app/recharge/oilCharge", "/order/app/recharge/telephoneCharge"})
            s.on(n + p, true, r -> {
                JSONObject o = s.own("orders", r, r.s("orderNumber"));
                if (o == null || !"ALREADY_PAY".equals(o.getString("status"))) return fail("订单未支付");
                o.put("charged", 1);
                return data(null);
            });
        s.on("/userapp/usersinopec", true, r -> {
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject o : s.mine("orders", r, o -> o.getString("kind").equals("oil")))
                if (cards.stream().noneMatch(c -> c.get("gameUserId").equals(o.get("gameUserId"))))
                    cards.add(kv("gameUserId", o.get("gameUserId"), "cardnum", o.get("gameUserId"), "createTime", time(o.getLongValue("createdStamp"))));
            JSONObject d = s.db.getJSONObject("oilAmounts");
            return ok("result", cards, "zhongshihualist", d.get("sinopec"), "zhongshiyoulist", d.get("petrochina"));
        });
        s.on("/order/sinopecrecord", true, r -> rows(r, "rows", s.mine("orders", r, o -> o.getString("kind").equals("oil")).stream()
                .map(o -> kv("chargeType", o.get("chargeType"), "gameUserId", o.get("gameUserId"), "price", o.get("totalOrderAmount"),
                        "createTime", time(o.getLongValue("createdStamp")), "status", "ALREADY_PAY".equals(o.getString("status"))
                                ? (o.getIntValue("charged") == 1 ? 7 : 5) : "ORDER_CLOSE".equals(o.getString("status")) ? 6 : 0))
                .collect(Collectors.toList())));

        s.on(n + "/order/app/use/getBagUseRecrods", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"));
            return o == null ? fail("订单不存在") : data(kv("imageUrl", o.get("goodsImage"), "arrayList", s.mine("bagItems", r, b -> o.get("id").equals(b.get("orderId")))));
        });
        s.on(n + "/order/app/use/bagUse", true, r -> {
            JSONObject b = s.own("bagItems", r, r.s("id"));
            if (b == null) return fail("礼包项目不存在");
            if ("1".equals(b.getString("status"))) return fail("该项目已使用");
            if (!r.s("type").equals(b.getString("useType"))) return fail("礼包类型不符");
            if (r.s("type").equals("8") && s.mine("cars", r, c -> !c.getString("obdCode").isEmpty()).isEmpty()) return fail("请先绑定OBD盒子");
            b.putAll(kv("status", "1", "useTime", now()));
            return data(null);
        });
        s.on(n + "/mutual/app/vehicle/cardBagPay", true, r -> {
            JSONObject b = s.find("bagItems", "cardBagId", r.s("cardBagId"));
            if (b == null || !"1".equals(b.getString("status"))) return fail("卡包不可用");
            if (s.mine("cars", r, c -> c.getString("licensePlateNumber").equals(r.s("vehiceId"))).isEmpty()) return fail("车辆不存在");
            b.put("vehicle", r.s("vehiceId"));
            return data(null);
        });

        for (String p : new String[]{"/order/app/order/notifyOrderInfo", "/order/app/order/telOrderInfo", "/order/app/order/vehicleOrderNofiy"})
            s.on(n + p, true, r -> {
                JSONObject o = s.own("orders", r, r.s("orderNumber"));
                if (o == null || !payable(o)) return fail("订单不存在或已关闭");
                if (o.getDoubleValue("userPayAmount") > 0) return fail("订单尚未支付");
                if (!s.payOk.remove(r.user.getString("id"))) return fail("请先验证支付密码");
                String e = cannotSpend(r.user, o.getDoubleValue("balance"), o.getDoubleValue("jybCurrency"));
                if (e != null) return fail(e);
                paid(s, o, "BALANCE");
                return data(null);
            });
        s.on("/pay/third/wxpay/createOrder", true, r -> {
            JSONObject o = unpaid(r, r.s("outTradeNo"), r.d("totalfee"));
            // The mweb_url points at this server's own base URL, whereas a real WeChat H5 payment
            // gets its mweb_url from WeChat's unified-order reply.
            return o.containsKey("code") ? o : data(kv("mweb_url", s.base + "/pay/mweb/" + o.get("orderNumber") + ".html", "out_trade_no", o.get("orderNumber")));
        });
        StubServer.H ali = r -> {
            JSONObject o = unpaid(r, r.s("orderNumber"), r.d("price"));
            // The order string carries no sign or sign_type, unlike a real Alipay app-pay string,
            // which the Alipay SDK needs signed before it will start a payment.
            return o.containsKey("code") ? o : data("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.get("orderNumber")
                    + "&total_amount=" + o.get("userPayAmount") + "&subject=" + r.s("subject"));
        };
        s.on("/pay/third/alipay/order/getPayInfo", true, ali);
        s.on(n + "/third/alipay/order/getPayInfo", true, ali);
    }

    private List<JSONObject> banners(String type) {
        return s.where("banners", b -> type.equals(b.getString("type")));
    }

    private static JSONObject goodsInfo(JSONObject g) {
        JSONObject i = kv("isShelves", 1, "bagImageUrl", g.get("imageUrl"));
        for (String k : "id goodsName imageUrl salesPrice originalPrice remarks fare stock isRecommend shelvesType goodsTypeName".split(" ")) i.put(k, g.get(k));
        return i;
    }

    private static JSONObject detail(JSONObject g) {
        JSONObject c = kv("productId", g.get("id"));
        for (String k : "isToBag purchaseLower purchaseUpper jybDeductionRatio balanceDeductionRatio isJybDeduction isBalanceDeduction distributionType".split(" "))
            c.put(k, g.get(k));
        return kv("goodsInfo", goodsInfo(g), "goodsConfig", c, "imagesInfoList", g.getJSONArray("images").stream()
                .map(u -> kv("imageUrl", u, "relationId", g.get("id"))).collect(Collectors.toList()), "goodsDetailsList", g.get("details"), "activityInfo", List.of());
    }

    /** A seckill entry; without a fixed startTime it runs from an hour ago for "hours" hours. */
    private JSONObject activity(JSONObject a) {
        JSONObject g = s.byId("goods", a.get("goodsId"));
        long start = a.getLongValue("startTime") > 0 ? a.getLongValue("startTime") : now() - 3600000L;
        return kv("productId", a.get("productId"), "activityName", a.get("activityName"), "goodsName", g.get("goodsName"),
                "imageUrl", g.get("imageUrl"), "activityPrice", a.get("activityPrice"), "originalPrice", g.get("salesPrice"),
                "jybDeductionRatio", g.get("jybDeductionRatio"), "balanceDeductionRatio", g.get("balanceDeductionRatio"),
                "startTime", start, "endTime", start + a.getLongValue("hours") * 3600000L, "nowTime", now());
    }

    private JSONObject unpaid(StubServer.Req r, String key, double amount) {
        JSONObject o = s.own("orders", r, key);
        if (o == null || !payable(o)) return fail("订单不存在或已关闭");
        return Math.abs(amount - o.getDoubleValue("userPayAmount")) > 0.01 ? fail("支付金额不符") : o;
    }

    private Object createGoods(StubServer.Req r, boolean seckill) {
        JSONObject a = null, g;
        if (seckill) {
            a = s.find("activities", "productId", r.s("goodsId"));
            if (a == null) a = s.find("activities", "goodsId", r.s("goodsId"));
            if (a == null) return fail("活动不存在");
            JSONObject v = activity(a);
            if (now() < v.getLongValue("startTime") || now() > v.getLongValue("endTime")) return fail("不在秒杀时间内");
            g = s.byId("goods", a.get("goodsId"));
        } else g = s.byId("goods", r.s("goodsId"));
        if (g == null) return fail("商品不存在");
        int num = r.i("goodsNumber", 1);
        if (num < g.getIntValue("purchaseLower") || num > g.getIntValue("purchaseUpper")) return fail("购买数量超出限制");
        double unit = a != null ? a.getDoubleValue("activityPrice") : g.getDoubleValue("salesPrice");
        double fare = r.i("installationMode", 0) == 2 ? g.getDoubleValue("fare") : 0;
        JSONObject o = create(r, "goods", g.getString("goodsName"), unit * num + fare);
        if (o.containsKey("code")) return o;
        o.putAll(kv("goodsId", g.get("id"), "goodsImage", g.get("imageUrl"), "goodsNumber", String.valueOf(num), "presentPrice", unit,
                "originalPrice", g.get("originalPrice"), "freightAmount", fare, "installationMode", r.s("installationMode"),
                "address", r.s("installAddress"), "userName", r.s("contactsName"), "contactPhone", r.s("contactsPhone"),
                "isgiftbag", g.getIntValue("isToBag"), "orderSource", r.s("orderSource")));
        return created(o);
    }

    private Object telephone(StubServer.Req r, double amount) {
        if (!r.s("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
        JSONObject o = create(r, "tel", "话费充值" + (int) amount + "元", amount);
        if (o.containsKey("code")) return o;
        o.put("phone", r.s("phone"));
        JSONObject d = created(o);
        d.getJSONObject("data").put("body", o.get("goodsName"));
        return d;
    }

    /** A new WAIT_PAY order of the token's user, or an error reply (which has a code). */
    private JSONObject create(StubServer.Req r, String kind, String name, double total) {
        double bal = r.d("balance"), coins = r.d("jybCurrency");
        if (total <= 0) return fail("订单金额有误");
        String e = cannotSpend(r.user, bal, coins);
        if (e != null) return fail(e);
        if (bal + coins > total + 0.001) return fail("抵扣金额超过订单金额");
        return newOrder(s, r.user, kind, name, total, bal, coins);
    }

    private static JSONObject created(JSONObject o) {
        return data(kv("orderNumber", o.get("orderNumber"), "price", o.get("userPayAmount"), "orderId", o.get("id")));
    }

    static JSONObject newOrder(StubServer s, JSONObject u, String kind, String name, double total, double balance, double coins) {
        String id = s.id();
        return s.add("orders", kv("id", id, "orderNumber", "JYB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "kind", kind, "userId", u.get("id"), "phone", u.get("phone"), "goodsName", name, "goodsNumber", "1", "presentPrice", round(total),
                "totalOrderAmount", round(total), "balance", round(balance), "jybCurrency", round(coins),
                "userPayAmount", round(Math.max(0, total - balance - coins)), "status", "WAIT_PAY", "isnoRunOrder", 0, "remarks", "", "createdStamp", now()));
    }

    /** New-API orders wait as WAIT_PAY, old-API service orders as status 3. */
    static boolean payable(JSONObject o) {
        return "WAIT_PAY".equals(o.getString("status")) || "3".equals(o.getString("status"));
    }

    /** Completes a payment: takes the order's balance and coin parts and applies what the order buys. */
    static void paid(StubServer s, JSONObject o, String payType) {
        JSONObject u = s.byId("users", o.get("userId"));
        String name = o.getString("goodsName");
        s.ledger(u, "wallet", -Math.min(o.getDoubleValue("balance"), u.getDoubleValue("balance")), name);
        s.ledger(u, "score", -Math.min(o.getDoubleValue("jybCurrency"), u.getDoubleValue("coins")), name);
        o.putAll(kv("status", o.get("status") instanceof Integer ? 7 : "ALREADY_PAY", "payTime", now(), "payType", payType));
        JSONObject ticket = s.byId("coupons", o.get("ticketId"));
        if (ticket != null) ticket.put("used", true);
        String label = switch (o.getString("kind")) {
            case "goods" -> "BP".equals(o.getString("orderSource")) ? "bp" : "goods";
            case "tel" -> "phoneRecharge";
            case "vehicle" -> "SHOP_CONSUME_C";
            default -> "";
        };
        JSONObject conf = s.find("rewardConf", "modelLableling", label);
        if (conf != null) {
            double v = conf.getIntValue("rewardScoreType") == 1 ? conf.getDoubleValue("rewardScore") : o.getDoubleValue("totalOrderAmount") * conf.getDoubleValue("rewardScore");
            s.ledger(u, "score", round(Math.min(v, conf.getDoubleValue("rewardScoreLimitOnce"))), "消费返加币：" + name);
        }
        switch (o.getString("kind")) {
            case "recharge" -> s.ledger(u, "wallet", o.getDoubleValue("totalOrderAmount"), "余额充值");
            case "property" -> s.where("bills", b -> o.getJSONArray("bills").contains(b.getString("id")))
                    .forEach(b -> b.putAll(kv("status", 1, "successTime", now(), "payMoney", o.get("userPayAmount"))));
            case "insurance", "fenqi" -> Insurance.paid(s, o);
            case "goods" -> {
                JSONObject g = s.byId("goods", o.get("goodsId"));
                for (int i = 0; i < o.getIntValue("goodsNumber"); i++)
                    for (Object it : g.getJSONArray("bagItems")) {
                        JSONObject b = s.add("bagItems", ((JSONObject) it).clone());
                        b.putAll(kv("orderId", o.get("id"), "userId", o.get("userId"), "status", "0", "cardBagId", "CB" + b.get("id"), "createdStamp", now()));
                    }
            }
            default -> {
            }
        }
    }

    /** Old-API pay step: the wallet parts are checked and kept on the order; {orderId} when nothing is left for WeChat. */
    static JSONObject walletOrWx(StubServer s, JSONObject u, JSONObject o, double balance, double coins, double cash) {
        return walletOrWx(s, u, o, balance, coins, null, 0, cash);
    }

    /** As above, with ticketMoney of it paid by the user's coupon ticket (used up once the order is paid). */
    static JSONObject walletOrWx(StubServer s, JSONObject u, JSONObject o, double balance, double coins, JSONObject ticket, double ticketMoney, double cash) {
        if (Math.abs(balance + coins + ticketMoney + cash - o.getDoubleValue("totalOrderAmount")) > 0.01) return fail("支付金额不符");
        String e = cannotSpend(u, balance, coins);
        if (e != null) return fail(e);
        o.putAll(kv("balance", round(balance), "jybCurrency", round(coins), "userPayAmount", round(Math.max(0, cash)),
                "ticketId", ticket == null ? "" : ticket.get("id"), "ticketMoney", round(ticketMoney)));
        if (cash > 0.001) return wxpay(s, o);
        return u.getString("payPassword").isEmpty() ? err(3, "请先设置支付密码") : ok("orderId", o.get("id"));
    }

    /** Old-API password step that completes a payment fully covered by balance and coins. */
    static Object payByPassword(StubServer s, StubServer.Req r, JSONObject o) {
        if (o == null || !payable(o)) return fail("订单不存在或不可支付");
        JSONObject e = payPassError(r.user, r.s("pwd"));
        if (e != null) return e;
        if (o.getDoubleValue("userPayAmount") > 0) return fail("订单尚未支付");
        String why = cannotSpend(r.user, o.getDoubleValue("balance"), o.getDoubleValue("jybCurrency"));
        if (why != null) return fail(why);
        paid(s, o, "BALANCE");
        return ok("orderId", o.get("id"));
    }

    /** WeChat app-pay parameters for o, at the top level (the payment never completes here). */
    static JSONObject wxpay(StubServer s, JSONObject o) {
        String no = o.getString("orderNumber");
        // The appid and partnerid are fixed, the prepayid is made here from the order number
        // instead of coming from WeChat's unified-order API, and sign is derived from the order
        // number alone, not from these fields and a merchant key as WeChat Pay requires.
        return ok("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + no, "noncestr", Account.hash(no), "timestamp",
                String.valueOf(now() / 1000), "package", "Sign=WXPay", "sign", Account.hash(no + "sign"), "orderNumber", no);
    }
}
