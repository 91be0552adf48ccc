// Part of the backend stand-in (StubServer): shops and their services, old-API service and butler orders, comments, property fee, cars, OBD data and uploads.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static stubserver.StubServer.*;

final class Services {
    private final StubServer s;

    Services(StubServer s) {
        this.s = s;
        String n = "/new";
        s.on(n + "/customer/app/merchant/getSelerlistThree/not", false, r -> records(r, near(r.d("latitude"), r.d("longitude"),
                s.where("shops", o -> o.getString("advantage").contains(r.s("category")) && o.getString("name").contains(r.s("merchantName"))))));
        s.on(n + "/product/app/user/listProducts/not", false, r -> {
            JSONObject d = new JSONObject(true);
            for (String t : "repair carwash cosmetology maintain rescue".split(" "))
                d.put(t, s.where("services", o -> r.s("merchantId").equals(o.getString("merchantId")) && t.equals(o.getString("type")))
                        .stream().map(o -> kv("serviceNameStr", o.get("goodsName")).fluentPutAll(o)).collect(Collectors.toList()));
            return data(d);
        });
        s.on("/seller/categoryList", false, r -> rows(r, "rows", s.c("categories")));
        s.on("/seller/nearbyPropertyList", false, r -> rows(r, "rows", near(r.d("lat"), r.d("lng"), s.where("shops", o ->
                (!r.has("category") || ("," + o.getString("categories") + ",").contains("," + r.s("category") + ",")) && o.getString("name").contains(r.s("sellerName"))))
                .stream().peek(v -> {
                    v.put("shopsImg", v.get("logo"));
                    for (String f : "maintain carWash carBeauty repairs rescue".split(" ")) v.put(f, v.getString("advantage").contains(f) ? 1 : 0);
                }).collect(Collectors.toList())));
        s.on("/seller/propertyDetailapp", false, r -> {
            JSONObject shop = s.byId("shops", r.s("sellerId"));
            return shop == null ? fail("商家不存在") : ok("sellerpo", shop, "suitesList", s.where("services", o -> shop.get("id").equals(o.get("merchantId"))
                    && (!r.has("categoryId") || r.s("categoryId").equals(o.getString("categoryId")))).stream().map(o -> kv("id", o.get("id"),
                    "name", o.get("goodsName"), "suiteName", o.get("goodsName"), "price", o.get("presentPrice"), "oldPrice", o.get("originalPrice"),
                    "money", o.get("presentPrice"), "hourPrice", o.get("hourPrice"), "content", o.get("remarks"), "introduction", o.get("remarks"), "checknorm", 0))
                    .collect(Collectors.toList()));
        });
        s.on("/seller/sellerhelp", false, r -> ok("bannerlist", s.where("banners", b -> "rescue".equals(b.getString("type"))),
                "insuranceList", s.c("insuranceCompanies")));
        s.on("/comment/commentSellerlistApp", false, r -> {
            String id = r.has("sellerId") ? r.s("sellerId") : r.s("merchantId");
            return rows(r, "rows", s.where("comments", c -> id.equals(c.getString("sellerId"))).stream()
                    .sorted(Comparator.comparing(c -> c.getString("createTime"), Comparator.reverseOrder())).collect(Collectors.toList()));
        });
        s.on("/comment/commentLable", false, r -> ok("commentlable", s.db.get("commentLabels")));
        s.on("/comment/propertycommentLable", false, r -> ok("commentlable", s.db.get("commentLabels")));
        s.on("/comment/addCommentApp", true, r -> comment(r, "service"));
        s.on("/comment/propertyAdd", true, r -> comment(r, "butler"));

        s.on("/order/submitSubscribeNewTb", true, r -> {
            JSONObject svc = s.byId("services", r.s("suiteId")), car = s.own("cars", r, r.s("carId"));
            if (svc == null || car == null) return fail(svc == null ? "服务项目不存在" : "请选择车辆");
            List<JSONObject> open = s.mine("orders", r, o -> "service".equals(o.getString("kind")) && o.getIntValue("status") == 3);
            return open.isEmpty() ? ok("order", kv("id", serviceOrder(r, "service", svc, car).get("id"))) : fail(open.get(0).getString("id"));
        });
        s.on("/order/submitPropertyOrder", true, r -> {
            JSONObject svc = s.byId("services", r.s("suiteId"));
            if (svc == null) return fail("服务项目不存在");
            if (!r.has("arriveTime") || !r.has("location")) return fail("请填写上门时间和地址");
            JSONObject o = serviceOrder(r, "butler", svc, s.own("cars", r, r.s("carId")));
            o.putAll(kv("arriveTime", r.s("arriveTime"), "location", r.s("location"), "remark", r.s("remark"), "realName", r.user.get("nickname")));
            return ok("order", kv("id", o.get("id")));
        });
        s.on("/order/listPropertyOrder", true, r -> ok("orderList", page(r, s.mine("orders", r, o -> "butler".equals(o.getString("kind"))
                && (r.has("id") ? r.s("id").equals(o.getString("id")) : !r.has("status") || r.s("status").equals(o.getString("status"))))
                .stream().map(this::svcView).collect(Collectors.toList()))));
        s.on("/order/cancelpropertyorder", true, r -> cancel(r, "butler"));
        s.on("/order/cancelorderApp", true, r -> cancel(r, "service"));
        s.on("/order/userOrderlistAppNew", true, r -> {
            List<Integer> want = r.s("status").equals("7") ? List.of(1, 2, 3, 7) : r.s("status").equals("14") ? List.of(14) : List.of(0, 8);
            return rows(r, "rows", s.mine("orders", r, o -> "service".equals(o.getString("kind")) && want.contains(o.getIntValue("status")))
                    .stream().map(this::svcView).collect(Collectors.toList()));
        });
        s.on("/order/userorderdetailApp", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"), "service", "butler");
            if (o == null) return fail("订单不存在");
            JSONObject shop = s.byId("shops", o.get("sellerId"));
            return ok("sellerpo", kv("name", shop.get("name"), "lat", shop.get("latitude"), "lng", shop.get("longitude"), "phone", shop.get("phone"),
                    "address", shop.get("address")), "order", svcView(o));
        });
        s.on("/order/delOrder", true, r -> {
            JSONObject o = s.own("orders", r, r.s("orderId"), "service", "butler");
            if (o == null || !List.of(0, 8, 14).contains(o.getIntValue("status"))) return fail("订单不可删除");
            s.c("orders").remove(o);
            return ok();
        });
        for (String p : new String[]{"/order/payorderviewApp", "/order/payPropertyOrderview"})
            s.on(p, true, r -> {
                JSONObject o = s.own("orders", r, r.s("orderId"), p.contains("Property") ? "butler" : "service");
                return o == null || !Mall.payable(o) ? fail("订单不存在或不可支付") : ok("order", kv("order", svcView(o)),
                        "servicequancashvoucher", coupons(r, 1), "servicequan", coupons(r, 0), "user", s.userView(r.user));
            });
        for (String p : new String[]{"/order/wxpay", "/order/propertywxpay"})
            s.on(p, true, r -> {
                JSONObject o = s.own("orders", r, r.s("orderId"), p.contains("property") ? "butler" : "service"), t = s.own("coupons", r, r.s("ticketMoneyId"));
                if (o == null || !Mall.payable(o)) return fail("订单不存在或不可支付");
                if (r.d("ticketMoney") > (t == null || t.getBooleanValue("used") ? 0 : t.getDoubleValue("price")) + 0.001) return fail("优惠券不可用");
                return Mall.walletOrWx(s, r.user, o, r.d("remainTotal"), r.d("deductionScore"), t, r.d("ticketMoney"), r.d("payMoney"));
            });
        for (String p : new String[]{"/order/scorepay", "/order/servicepay", "/order/propertyscorepay"})
            s.on(p, true, r -> Mall.payByPassword(s, r, s.own("orders", r, r.s("orderId"), "service", "butler")));

        s.on("/property/getPropertyCategory", false, r -> prop("data", s.where("propertyCategories", o -> !r.has("type") || r.s("type").equals(o.getString("type")))));
        s.on("/property/findUserCustomerList", true, r -> prop("rows", s.mine("houses", r)));
        s.on("/property/findCustomerLocationInfo", true, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject h : s.where("houses", o -> true))
                if (l.stream().noneMatch(x -> x.get("location").equals(h.get("location")) && x.get("locationSeral").equals(h.get("locationSeral")))) l.add(h);
            return prop("data", l);
        });
        s.on("/property/findCustomerDatilInfo", true, r -> {
            List<JSONObject> hs = s.where("houses", o -> r.s("location").equals(o.getString("location")) && r.s("locationSeral").equals(o.getString("locationSeral")));
            return prop("rows", hs.stream().map(h -> h.getString("unit")).distinct().map(u -> kv("location", r.s("location"), "locationSeral",
                    r.s("locationSeral"), "unit", u, "rows", hs.stream().filter(h -> u.equals(h.getString("unit"))).collect(Collectors.toList())))
                    .collect(Collectors.toList()));
        });
        s.on("/property/bindPropertyCustomer", true, r -> {
            JSONObject h = s.byId("houses", r.s("customerId"));
            if (h == null) return fail("房屋信息不存在");
            if (!h.getString("userId").isEmpty() && !h.getString("userId").equals(r.user.getString("id"))) return fail("该房屋已被其他用户绑定");
            h.put("userId", r.user.get("id"));
            return prop();
        });
        s.on("/property/findCustomerOrderList", true, r -> s.own("houses", r, r.s("customerId")) == null ? fail("请先绑定房屋")
                : prop("rows", s.where("bills", b -> r.s("customerId").equals(b.getString("customerId")))));
        s.on("/property/payOrder", true, r -> {
            List<String> ids = List.of(r.s("id").split(","));
            List<JSONObject> bills = s.where("bills", b -> ids.contains(b.getString("id")) && b.getIntValue("status") == 0
                    && s.own("houses", r, b.getString("customerId")) != null);
            if (bills.size() != ids.size()) return fail("账单不存在或已缴费");
            JSONObject o = Mall.newOrder(s, r.user, "property", "物业费", bills.stream().mapToDouble(b -> b.getDoubleValue("amount")).sum(), 0, 0);
            o.put("bills", ids);
            JSONObject res = Mall.walletOrWx(s, r.user, o, r.d("remainTotal"), r.d("deductionScore"), r.d("payMoney"));
            if (!res.containsKey("appid")) return res.getIntValue("code") == 0 ? prop("orderId", o.get("id")) : res;
            res.keySet().removeAll(List.of("code", "msg"));
            return prop("wxpay", res);
        });
        s.on("/property/scorepay", true, r -> Mall.payByPassword(s, r, s.own("orders", r, r.s("orderId"), "property")));

        s.on(n + "/customer/app/VehicleInfo/listVehicleInfoList", true, r -> records(r, cars(r, c -> !r.has("status") || r.s("status").equals(c.getString("status")))));
        s.on(n + "/mutual/app/vehicle/getVehicleList/not", false, r -> {
            JSONObject u = r.user != null ? r.user : s.find("users", "phone", r.s("phone"));
            return data(u == null ? List.of() : s.where("cars", c -> u.get("id").equals(c.get("userId"))).stream()
                    .map(c -> kv("id", c.get("id"), "licensePlateNumber", c.get("licensePlateNumber"), "defaultcar", c.get("defaultcar"))).collect(Collectors.toList()));
        });
        s.on(n + "/customer/web/VehicleInfo/delVehicleInfo", true, r -> s.c("cars").remove(s.own("cars", r, r.s("vehicleId"))) ? data(null) : fail("车辆不存在"));
        s.on(n + "/customer/app/VehicleInfo/insertVehicleInfo", true, r -> saveCar(r, null));
        s.on(n + "/customer/app/VehicleInfo/reLaunch", true, r -> {
            JSONObject c = s.own("cars", r, r.s("id"));
            return c == null ? fail("车辆不存在") : saveCar(r, c);
        });
        s.on(n + "/third/ocr/ocrDistinguish", true, r -> {
            if (!r.has("imageUrl")) return fail("请上传行驶证照片");
            Random g = new Random(r.s("imageUrl").hashCode());
            List<Object> models = s.db.getJSONArray("carModels");
            return data(kv("cards", List.of(kv("owner", r.user.get("realName"), "model", models.get(g.nextInt(models.size())),
                    "plate_no", "京" + (char) ('A' + g.nextInt(8)) + String.format("%05d", g.nextInt(100000))))));
        });
        s.on(n + "/customer/geo/getGeoTree/not", false, r -> data(s.c("geo")));
        s.on("/car/carsuccessList", true, r -> ok("carpoList", cars(r, c -> c.getIntValue("status") == 1)));
        s.on("/car/carList", true, r -> ok("carpoList", page(r, cars(r, c -> true))));
        s.on("/car/cardetail", true, r -> {
            JSONObject c = s.own("cars", r, r.s("carId"));
            return c == null ? fail("车辆不存在") : ok("carvo", car(c));
        });
        s.on("/userapp/setcontacts", true, r -> {
            JSONObject c = s.own("cars", r, r.s("carId"));
            if (c == null) return fail("车辆不存在");
            if (!List.of(r.s("phone").split(",")).stream().allMatch(p -> p.isEmpty() || p.matches("1\\d{10}"))) return fail("请输入正确的手机号");
            c.put("urgentPhone", r.s("phone"));
            return ok();
        });
        s.on("/car/bindObdauto", true, r -> {
            JSONObject c = s.own("cars", r, r.s("id"));
            if (c == null) return fail("车辆不存在");
            if (!r.s("obdCode").matches("[0-9A-Za-z]{6,20}")) return fail("设备编号不正确");
            if (s.find("cars", "obdCode", r.s("obdCode")) != null) return fail("该设备已被绑定");
            c.put("obdCode", r.s("obdCode"));
            c.put("obdSince", day(now()));
            return ok("carvo", car(c));
        });
        for (String p : "indexapp recordapp locationapp standardapp monthDataAPP".split(" "))
            s.on("/obd/" + p, true, r -> {
                JSONObject c = s.own("cars", r, r.s("carId"));
                return c == null || c.getString("obdCode").isEmpty() ? fail("该车辆未绑定OBD设备") : obd(p, c, r.has("date") ? r.s("date") : day(now()));
            });

        for (String p : "/comment/imgupload /insurance/imgupload /insurance/imguploadpay /car/add /car/uploadLicense /car/uploadLicenseBack".split(" "))
            s.on("/upload" + p, true, r -> {
                if (!r.has("base64Data")) return fail("请选择图片");
                JSONObject target = p.startsWith("/car/") ? s.own("cars", r, r.s("carId")) : p.endsWith("pay") ? s.own("orders", r, r.s("id")) : r.user;
                if (target == null) return fail("记录不存在");
                String name = "u" + s.id() + ".jpg", url = s.base + "/upload/files/" + name;
                s.files.put(name, Base64.getMimeDecoder().decode(r.s("base64Data")));
                if (p.startsWith("/car/")) target.put("drivingLicensePhoto", url);
                if (p.endsWith("pay")) target.put("payMoneyImg", url);
                return p.startsWith("/car/") ? ok("filename", url, "carvo", car(target)) : ok("filename", url);
            });
    }

    /** Copies of shops with their distance "dis" (km) from lat/lng, nearest first. */
    static List<JSONObject> near(double lat, double lng, List<JSONObject> shops) {
        return shops.stream().map(o -> {
            JSONObject v = o.clone();
            double dy = (o.getDoubleValue("latitude") - lat) * 111.2, dx = (o.getDoubleValue("longitude") - lng) * 111.2 * Math.cos(Math.toRadians(lat));
            v.put("dis", String.format("%.2f", Math.sqrt(dx * dx + dy * dy)));
            return v;
        }).sorted(Comparator.comparingDouble(o -> o.getDoubleValue("dis"))).collect(Collectors.toList());
    }

    private JSONObject serviceOrder(StubServer.Req r, String kind, JSONObject svc, JSONObject car) {
        // a butler visit costs the service and its hour fee
        double hourPrice = kind.equals("butler") ? svc.getDoubleValue("hourPrice") : 0;
        JSONObject o = Mall.newOrder(s, r.user, kind, svc.getString("goodsName"), svc.getDoubleValue("presentPrice") + hourPrice, 0, 0);
        JSONObject shop = s.byId("shops", svc.get("merchantId"));
        o.putAll(kv("status", 3, "sellerId", shop.get("id"), "sellerName", shop.get("name"), "sellerPhone", shop.get("phone"), "shopsImg", shop.get("logo"),
                "suiteId", svc.get("id"), "suiteName", svc.get("goodsName"), "categoryId", svc.get("categoryId"), "carId", car == null ? "" : car.get("id"),
                "plateNumber", car == null ? "" : car.get("licensePlateNumber"), "orderType", r.i("orderType", 0), "remark", "",
                "price", svc.get("presentPrice"), "hourPrice", hourPrice));
        return o;
    }

    /** An old-API service or butler order as the app reads it; payMode 1: its amount is the whole price, hour fee included. */
    private JSONObject svcView(JSONObject o) {
        JSONObject v = o.clone(), shop = s.byId("shops", o.get("sellerId"));
        int st = o.getIntValue("status");
        v.putAll(kv("amount", o.get("totalOrderAmount"), "createTime", time(o.getLongValue("createdStamp")), "propertyName", o.get("suiteName"),
                "serviceName", o.get("suiteName"), "lat", shop.get("latitude"), "lng", shop.get("longitude"),
                "statusName", st == 3 ? "待支付" : st == 7 ? "待消费" : st == 14 ? "已完成" : st == 0 ? "已取消" : "处理中",
                "qrcodeurl", s.base + "/share/order/" + o.get("orderNumber"), "payMode", 1));
        return v;
    }

    /** The user's unused coupons: cash vouchers (1) or service coupons (0). */
    private List<JSONObject> coupons(StubServer.Req r, int cashVoucher) {
        return s.mine("coupons", r, c -> !c.getBooleanValue("used") && c.getIntValue("cashVoucher") == cashVoucher);
    }

    private Object cancel(StubServer.Req r, String kind) {
        JSONObject o = s.own("orders", r, r.s("orderId"), kind);
        if (o == null || !List.of(1, 3).contains(o.getIntValue("status"))) return fail("订单不可取消");
        o.putAll(kv("status", 0, "cancelReason", r.s("remark")));
        return ok();
    }

    private Object comment(StubServer.Req r, String kind) {
        JSONObject o = s.own("orders", r, r.s("orderId"), kind);
        if (o == null || !List.of(7, 14).contains(o.getIntValue("status")) || o.getBooleanValue("commented")) return fail("订单不可评价");
        if (!r.has("content")) return fail("请输入评价内容");
        String imgs = List.of(r.s("img1"), r.s("img2"), r.s("img3")).stream().filter(x -> !x.isEmpty()).collect(Collectors.joining(","));
        s.add("comments", kv("sellerId", o.get("sellerId"), "orderId", o.get("id"), "nickname", r.user.get("nickname"), "headimgurl", r.user.get("headimgurl"),
                "content", r.s("content"), "star", r.i("star", 5), "createTime", time(now()), "img1", r.s("img1"), "img2", r.s("img2"), "img3", r.s("img3"), "imgs", imgs));
        o.putAll(kv("status", 14, "commented", true));
        return ok();
    }

    private Object saveCar(StubServer.Req r, JSONObject c) {
        String plate = r.s("licensePlateNumber").toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) return fail("车牌号格式不正确");
        JSONObject same = s.find("cars", "licensePlateNumber", plate);
        if (same != null && same != c) return fail("该车辆已被添加");
        if (c == null) c = s.add("cars", kv("userId", r.user.get("id"), "obdCode", "", "defaultcar", s.mine("cars", r).isEmpty() ? 1 : 0));
        for (String k : "ownerName brandModel cityId cityName insuranceExpiresTime drivingLicensePhoto vin engineNumber".split(" ")) c.put(k, r.s(k));
        boolean full = r.has("ownerName") && r.has("drivingLicensePhoto");
        c.putAll(kv("licensePlateNumber", plate, "status", full ? 1 : 2, "remarks", full ? "" : "行驶证照片或车主姓名缺失"));
        return data(c.get("id"));
    }

    private List<JSONObject> cars(StubServer.Req r, java.util.function.Predicate<JSONObject> f) {
        return s.where("cars", c -> r.user.get("id").equals(c.get("userId")) && f.test(c)).stream().map(Services::car).collect(Collectors.toList());
    }

    /** A car in both the new (snake case) and the old (carpoList) shapes. */
    static JSONObject car(JSONObject c) {
        long exp = 0;
        try {
            exp = new SimpleDateFormat("yyyy-MM-dd").parse(c.getString("insuranceExpiresTime")).getTime();
        } catch (Exception ignored) {
        }
        return kv("id", c.get("id"), "license_plate_number", c.get("licensePlateNumber"), "licensePlateNumber", c.get("licensePlateNumber"),
                "plateNumber", c.get("licensePlateNumber"), "owner_name", c.get("ownerName"), "brand_model", c.get("brandModel"), "brandModel", c.get("brandModel"),
                "city_id", c.get("cityId"), "city_name", c.get("cityName"), "driving_license_photo", c.get("drivingLicensePhoto"), "insurance_expires_time", exp,
                "insuranceEndTime", c.get("insuranceExpiresTime"), "remarks", c.get("remarks"), "reason", c.get("remarks"), "isDel", "0",
                "status", c.get("status"), "obdCode", c.get("obdCode"), "defaultcar", c.get("defaultcar"), "duration", 0, "totalMileAge", "0", "totalFuelAge", "0",
                "urgentPhone", c.get("urgentPhone"));
    }

    /** OBD readings, computed from the car and the date so that the same question gets the same answer. */
    static JSONObject obd(String what, JSONObject c, String date) {
        Random g = new Random((c.getString("id") + date).hashCode());
        double lat = 39.9 + g.nextDouble() / 10, lng = 116.3 + g.nextDouble() / 10, mile = 20 + g.nextInt(80);
        String km = String.format("%.1f", mile), fuel = String.format("%.1f", mile * 0.08);
        switch (what) {
            case "indexapp":
                int score = 60 + g.nextInt(40);
                return ok("score", score, "scoreName", score >= 90 ? "优秀" : score >= 75 ? "良好" : "一般", "scoreDescribe", date + " 驾驶评分" + score,
                        "behavior", kv("hAccelerateTimes", g.nextInt(5), "hDecelerateTimes", g.nextInt(5), "hBrakeTimes", g.nextInt(5), "hSwerveTimes", g.nextInt(5)),
                        "fuelAna", kv("totalMileAge", km, "totalFuelAge", fuel, "averageSpeed", 30 + g.nextInt(30), "duration", (int) mile * 2));
            case "recordapp":
                // The box records no trips before the day it was bound.
                if (date.compareTo(c.getString("obdSince") == null ? "" : c.getString("obdSince")) < 0)
                    return ok("segList", List.of(), "vehicleBehaviorList", List.of(), "totalMileAge", "0", "totalFuelAge", "0");
                List<JSONObject> track = new ArrayList<>();
                for (int k = 0; k < 5; k++) track.add(kv("latitude", lat + k * 0.01, "longitude", lng + k * 0.01, "direction", 45));
                return ok("segList", List.of(kv("start", date + " 08:00:00", "end", date + " 08:45:00", "startLocation", "起点", "endLocation", "终点",
                        "mileAge", km, "total", fuel, "segTrackData", track)), "vehicleBehaviorList", List.of(kv("behaviorType", 1 + g.nextInt(4),
                        "startLatitude", lat, "startLongitude", lng, "startTime", date + " 08:20:00")), "totalMileAge", km, "totalFuelAge", fuel);
            case "locationapp":
                return ok("speed", g.nextInt(80), "engineRpm", 800 + g.nextInt(2000), "distanceTotal", 10000 + g.nextInt(50000), "fuelPressure", 300 + g.nextInt(100),
                        "accStatus", g.nextInt(2), "plateNumber", c.get("licensePlateNumber"), "latitude", lat, "longitude", lng, "direction", g.nextInt(360));
            case "standardapp":
                JSONObject o = new JSONObject(true);
                for (String k : ("fuleConsumption totalFuelConsumption distanceTotal fuelPressure storageBatteryVoltage speed rotateSpeed latestRunSeconds "
                        + "coolLiquidTemp outsideAirTemp barometricPressure intakeManifoldPressure engineInletportTemp oilPressure airFlowRate "
                        + "airThrottlePosition gasPedalPosition calcuLoad longtermFuelTrim sparkAngle").split(" "))
                    o.put(k, String.valueOf(g.nextInt(100)));
                return ok("obj", o, "objtrouble", g.nextInt(3) > 0 ? List.of() : List.of(kv("tcCode", "P0" + (100 + g.nextInt(800)), "tcMsg", "传感器信号异常",
                        "tcReportTime", date + " 09:00:00")));
            default:
                return ok("monthdetail", kv("rapidAccNum", g.nextInt(20), "rapidDecNum", g.nextInt(20), "brakeNum", g.nextInt(20), "turnNum", g.nextInt(20),
                        "monthFuelConsumption", String.format("%.1f", 6 + g.nextDouble() * 4), "monthSpeed", 30 + g.nextInt(30), "monthMile", (int) mile * 25,
                        "monthDuration", (int) mile * 50, "monthFuel", (int) mile * 2), "monthobdrecord", kv("average", 60 + g.nextInt(40),
                        "days", 10 + g.nextInt(20), "reward", String.format("%.2f", g.nextDouble() * 20)));
        }
    }
}
