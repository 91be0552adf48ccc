// Part of the backend stand-in (StubServer): car-insurance quotes, orders, policies and instalments (old API).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class Insurance {
    private static final String[] PEOPLE = {"insurePeopleType", "insurePeopleName", "insurePeopleCard", "insurePeoplePositiveImg",
            "insurePeopleNegativeImg", "organizationCode", "businessLicense"};
    private final StubServer s;

    Insurance(StubServer s) {
        this.s = s;
        String i = "/insurance/";
        s.on(i + "insuranceProvinceList", true, r -> ok("provinceList", s.c("insuranceCompanies").stream()
                .map(o -> ((JSONObject) o).getString("provinceName")).distinct().map(p -> kv("provinceName", p)).collect(Collectors.toList())));
        s.on(i + "insuranceCompanyList", true, r -> ok("companyList", s.where("insuranceCompanies", o -> r.s("provinceName").equals(o.getString("provinceName")))));
        s.on(i + "insurancedescribe", true, r -> s.byId("insuranceCompanies", r.s("companyId")) == null ? fail("保险公司不存在")
                : ok("result", kv("insurance", s.c("insuranceTypes"))));
        s.on(i + "quoteImageData", true, r -> {
            List<JSONObject> l = s.mine("quotes", r);
            return ok("quotepo", l.isEmpty() ? kv("insurePeopleType", -1) : l.get(0));
        });
        s.on(i + "insurepeopleinfo", true, r -> {
            if (!(r.has("insurePeopleName") && r.has("insurePeopleCard")) && !(r.has("insurePeoplePositiveImg") && r.has("insurePeopleNegativeImg"))
                    && !r.has("organizationCode") && !r.has("businessLicense")) return fail("请填写投保人信息");
            JSONObject q = s.add("quotes", kv("userId", r.user.get("id")));
            for (String k : PEOPLE) q.put(k, r.s(k));
            return ok("quoteId", q.get("id"));
        });
        s.on(i + "apply", true, r -> {
            JSONObject q = s.own("quotes", r, r.s("id")), car = s.own("cars", r, r.s("carId"));
            JSONObject co = s.find("insuranceCompanies", "insuranceCompany", r.s("offerCompany"));
            if (q == null) return fail("请先填写投保人信息");
            if (car == null) return fail("请选择车辆");
            if (co == null) return fail("请选择保险公司");
            JSONObject res = s.add("quoteResults", kv("userId", r.user.get("id"), "quoteId", q.get("id"), "carId", car.get("id"),
                    "type", r.i("type", 1), "insuranceCompany", co.get("insuranceCompany"), "insuranceImg", co.get("logo"),
                    "plateNumber", car.get("licensePlateNumber"), "owner", car.get("ownerName"), "brandModel", car.get("brandModel"),
                    "seatNumber", r.i("seatNumber", 5), "createTime", time(now()), "createdStamp", now(), "phone", r.user.get("phone"), "status", 1));
            res.put("resultId", res.get("id"));
            for (String k : PEOPLE) res.put(k, q.get(k));
            double business = 0, franchise = 0;
            for (Object o : s.c("insuranceTypes")) {
                JSONObject t = (JSONObject) o;
                String code = t.getString("insurancecode");
                double v = r.d(code), prem = v <= 0 ? 0 : round((v > 1 ? v : 1) * t.getDoubleValue("rate") * co.getDoubleValue("discount"));
                double fr = t.getIntValue("franchise") == 1 ? round(prem * 0.15) : 0;
                res.put(code, code.equals("drivingInsurance") || code.equals("thirdPartySpecial") ? r.s(code) : v);
                res.put(code + "Amount", prem);
                res.put(code.equals("passengerSeat") ? "passengerFranchiseAmount" : code + "FranchiseAmount", fr);
                business += prem + fr;
                franchise += fr;
            }
            if (business <= 0) return fail("请至少选择一个险种");
            double force = res.getIntValue("seatNumber") > 6 ? 1100 : 950, tax = 360, fee = s.db.getDoubleValue("boxFee");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            String start = day(c.getTimeInMillis());
            c.add(Calendar.YEAR, 1);
            res.putAll(kv("businessAmount", round(business), "franchiseAmountTotal", round(franchise), "forceAmount", force, "forceCoverage", 200000,
                    "vehicleAndVesselTax", tax, "amount", round(business + force + tax), "obdmoney", fee,
                    "obdamountTotal", round(business + force + tax + fee), "forceStartTime", start, "commercialStartTime", start,
                    "forceEndTime", day(c.getTimeInMillis()), "commercialEndTime", day(c.getTimeInMillis()), "dateover", 0, "ordermap", 0));
            return ok("result", kv("resultId", res.get("id"), "amount", res.get("amount")));
        });
        s.on(i + "myquotationlist", true, r -> rows(r, "rows", s.mine("quoteResults", r)));
        s.on(i + "insurancedetail", true, r -> {
            JSONObject q = s.own("quoteResults", r, r.s("resultId"));
            if (q == null) return fail("报价不存在");
            JSONObject o = order(q);
            JSONObject d = q.clone();
            d.putAll(ok("uservo", s.userView(r.user), "carvo", s.byId("cars", q.get("carId")), "ticketList", List.of(),
                    "orderId", o == null ? "" : o.get("id"), "ordermap", o == null ? 0 : 5, "insuranceScore", r.user.get("coins")));
            return d;
        });
        s.on(i + "insuredpeople", true, r -> {
            JSONObject q = s.own("quoteResults", r, r.s("resultId"));
            if (q == null) return fail("报价不存在");
            if (order(q) != null) return err(7, "该报价已生成订单");
            List<JSONObject> prev = s.mine("orders", r).stream().filter(o -> "insurance".equals(o.getString("kind"))).collect(Collectors.toList());
            return ok("insuranceResultDetail", q, "insuranceordervo", prev.isEmpty() ? kv("userName", r.user.get("realName"),
                    "userPhone", r.user.get("phone")) : prev.get(prev.size() - 1));
        });
        s.on(i + "insuranceUserDataSave", true, r -> {
            JSONObject q = s.own("quoteResults", r, r.s("quoteResultId"));
            if (q == null) return fail("报价不存在");
            if (order(q) != null) return err(7, "该报价已生成订单");
            if (!r.has("userName") || !r.has("userPhone") || !r.has("userAddress")) return fail("请填写收件信息");
            boolean fenqi = r.i("type", 1) == 2;
            double scale = fenqi ? r.d("firstPayScale") / 100 : 1, first = first(q, scale);
            // the first payment and the box usage fee
            JSONObject o = Mall.newOrder(s, r.user, "insurance", q.getString("insuranceCompany") + "车险", first + q.getDoubleValue("obdmoney"), 0, 0);
            o.putAll(kv("resultId", q.get("id"), "quoteId", q.get("quoteId"), "carId", q.get("carId"), "type", r.i("type", 1),
                    "stage", fenqi ? r.i("stage", 3) : 0, "firstPayScale", scale, "policyAmount", q.get("amount")));
            for (String k : new String[]{"userName", "userPhone", "userAddress", "codePositiveImg", "codeNegativeImg", "businessLicenseImg"})
                o.put(k, r.s(k));
            return ok("orderId", o.get("id"));
        });
        s.on(i + "insurancebuydetail", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"), "insurance", "fenqi");
            if (o == null) return fail("订单不存在");
            JSONObject d = detail(o);
            return ok("insuranceResultDetail", d, "holiday", d.get("holiday"), "holidayAmount", d.get("holidayAmount"),
                    "holidayFranchiseAmount", d.get("holidayFranchiseAmount"));
        });
        s.on(i + "insurancebuy", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"), "insurance", "fenqi");
            if (o == null) return fail("订单不存在");
            JSONObject d = detail(o), q = s.byId("quoteResults", o.get("resultId"));
            d.put("obdCode", s.byId("cars", o.get("carId")).getString("obdCode"));
            return ok("insuranceResult", d, "result", d, "uservo", s.userView(r.user), "carvo", s.byId("cars", o.get("carId")),
                    "ticketList", List.of(), "shoufumap", kv("businessAmount", q.get("businessAmount"), "forceAmounts", q.get("forceAmount"),
                            "vehicleAndVesselTaxs", q.get("vehicleAndVesselTax"), "obdamountTotal", o.get("totalOrderAmount"),
                            "shoufu", round(o.getDoubleValue("totalOrderAmount") - q.getDoubleValue("obdmoney"))));
        });
        s.on(i + "userpaymsgcode", true, r -> {
            JSONObject o = s.own("orders", r, r.s("id"), "insurance", "fenqi");
            if (o == null) return fail("订单不存在");
            if (!r.s("code").matches("\\d{4,6}")) return fail("验证码格式不正确");
            o.put("payCode", r.s("code"));
            return ok();
        });
        s.on(i + "wxpay", true, r -> {
            JSONObject o = s.own("orders", r, r.s("id"), "insurance", "fenqi");
            if (o == null || !Mall.payable(o)) return fail("订单不存在或不可支付");
            return Mall.walletOrWx(s, r.user, o, r.d("remainTotal"), r.d("deductionScore") + r.d("insuranceScore"), r.d("payMoney") + r.d("ticketMoney"));
        });
        s.on(i + "balancepassword", true, r -> Mall.payByPassword(s, r, s.own("orders", r, r.s("orderId"), "insurance", "fenqi")));
        s.on(i + "submitBlanceFenqi", true, r -> Mall.payByPassword(s, r, s.mine("orders", r, o -> r.s("orderId").equals(o.getString("stageId")) && Mall.payable(o))
                .stream().reduce((a, b) -> b).orElse(null)));
        s.on(i + "jisuan", true, r -> {
            double scale = r.d("scale") / 100, business = r.d("businessAmounts");
            int stage = Math.max(1, r.i("stage", 1));
            if (scale < 0 || scale >= 1) return fail("首付比例有误");
            return ok("shoufu", round(business * scale + r.d("forceAmounts") + r.d("vehicleAndVesselTaxs")), "fenqimoneyAverage", round(business * (1 - scale) / stage));
        });
        s.on(i + "userinsureprotocol", true, r -> "<html><body><h3>分期投保协议</h3><p>投保人：" + r.user.getString("realName") + "（" + r.user.getString("phone")
                + "）</p><p>签署日期：" + day(now()) + "</p></body></html>");
        s.on(i + "mypolicylist", true, r -> rows(r, "rows", s.mine("orders", r, o -> "insurance".equals(o.getString("kind")))
                .stream().map(this::detail).collect(Collectors.toList())));
        s.on(i + "fenqipay", true, r -> {
            JSONObject o = s.own("orders", r, r.s("insuranceOrderId"), "insurance");
            if (o == null || o.getIntValue("type") != 2) return fail("该保单不是分期保单");
            List<JSONObject> st = s.where("stages", x -> o.getString("id").equals(x.getString("orderId")));
            double paid = st.stream().filter(x -> x.getIntValue("status") == 1).mapToDouble(x -> x.getDoubleValue("money")).sum();
            double all = st.stream().mapToDouble(x -> x.getDoubleValue("money")).sum();
            JSONObject next = st.stream().filter(x -> x.getIntValue("status") == 0).findFirst().orElse(null);
            return ok("bystagelist", st, "insuranceResultVo", detail(o), "monthmap", next == null ? kv() : kv("id", next.get("id"), "money", next.get("money")),
                    "moneyTotal", round(all), "notmoneyTotal", round(all - paid));
        });
        s.on(i + "insurancebuyfenqi", true, r -> {
            JSONObject st = s.byId("stages", r.s("bageId"));
            if (st == null || !r.user.getString("id").equals(st.getString("userId"))) return fail("分期账单不存在");
            if (st.getIntValue("status") == 1) return err(-1, "该期已还款");
            return ok("bystagesVo", st, "uservo", s.userView(r.user));
        });
        s.on(i + "fenqiwxpay", true, r -> {
            JSONObject st = s.byId("stages", r.s("id"));
            if (st == null || !r.user.getString("id").equals(st.getString("userId")) || st.getIntValue("status") == 1) return fail("分期账单不可支付");
            JSONObject o = Mall.newOrder(s, r.user, "fenqi", "车险分期第" + st.get("stage") + "期", st.getDoubleValue("money"), 0, 0);
            o.put("stageId", st.get("id"));
            return Mall.walletOrWx(s, r.user, o, r.d("remainTotal"), r.d("deductionScore"), r.d("payMoney"));
        });
    }

    private JSONObject order(JSONObject q) {
        return s.where("orders", o -> "insurance".equals(o.getString("kind")) && q.getString("id").equals(o.getString("resultId"))
                && !"ORDER_CLOSE".equals(s.order(o.getString("id")).getString("status"))).stream().findFirst().orElse(null);
    }

    private static double first(JSONObject q, double scale) {
        return round(q.getDoubleValue("businessAmount") * scale + q.getDoubleValue("forceAmount") + q.getDoubleValue("vehicleAndVesselTax"));
    }

    /** The quote behind an insurance order plus the order's own fields and policy status. */
    private JSONObject detail(JSONObject o) {
        JSONObject d = s.byId("quoteResults", o.get("resultId")).clone();
        boolean paid = "ALREADY_PAY".equals(o.getString("status")), fenqi = o.getIntValue("type") == 2;
        d.putAll(kv("id", o.get("id"), "orderId", o.get("id"), "obdamountTotal", o.get("totalOrderAmount"), "payMoneyImg", o.get("payMoneyImg"),
                "stage", String.valueOf(o.get("stage")), "userName", o.get("userName"), "userPhone", o.get("userPhone"), "userAddress", o.get("userAddress"),
                "status", !paid ? 0 : fenqi ? 4 : 2, "statusName", !paid ? ("ORDER_CLOSE".equals(o.getString("status")) ? "已关闭" : "待支付") : fenqi ? "分期中" : "已生效",
                "policycode", paid ? "P" + o.get("orderNumber") : "", "createTime", time(o.getLongValue("createdStamp"))));
        return d;
    }

    /** Called when an insurance order is paid: an instalment order gets its remaining stages. */
    static void paid(StubServer s, JSONObject o) {
        if ("fenqi".equals(o.getString("kind"))) {
            JSONObject st = s.byId("stages", o.get("stageId"));
            st.put("status", 1);
            st.put("BOCDay", 0);
            return;
        }
        if (o.getIntValue("type") != 2) return;
        JSONObject q = s.byId("quoteResults", o.get("resultId"));
        int n = Math.max(1, o.getIntValue("stage"));
        double each = round(q.getDoubleValue("businessAmount") * (1 - o.getDoubleValue("firstPayScale")) / n);
        Calendar c = Calendar.getInstance();
        for (int k = 1; k <= n; k++) {
            c.add(Calendar.MONTH, 1);
            s.add("stages", kv("orderId", o.get("id"), "userId", o.get("userId"), "stage", String.valueOf(k), "stageTotal", String.valueOf(n),
                    "money", String.valueOf(each), "repaymentDate", day(c.getTimeInMillis()), "status", 0, "BOCDay", 0, "BOCMoney", 0));
        }
    }
}
