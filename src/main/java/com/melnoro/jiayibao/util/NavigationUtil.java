/*
 * Turns a navigation target string into a screen, a call prompt or a toast. goTo first fills the
 * shared static header map once, then picks a branch by the string's form. Strings starting with
 * the H5 prefix go to pushTypeOpen, which splits the path from the query. Strings starting with
 * "tel:" open a bottom dialog that dials on confirm. Other non-empty strings are parsed as JSON,
 * and the integer "type" field picks an activity, with login and user-status gates for some codes;
 * null or empty strings only show a toast.
 */
package com.melnoro.jiayibao.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.car.DriverCarInfoActivity;
import com.melnoro.jiayibao.activity.car.DriverInfoCarLocationActivity;
import com.melnoro.jiayibao.activity.insurance.MyQuotationListActivity;
import com.melnoro.jiayibao.activity.insurance.XiaoJiaInsurancePayActivity;
import com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.order.MyOrderDetailActivity;
import com.melnoro.jiayibao.base.Constants;

import java.util.HashMap;
import java.util.Map;

public class NavigationUtil {
    /**
     * Built by init only while null, so the device, version and member values are captured on the
     * first goTo and kept for the life of the process, even if the user later logs in or out.
     */
    static Map<String, String> header;

    /**
     * Returns the value of key from a JSON object string, or "" when parsing yields null or the
     * key is absent; for example key "id" on {"id":5} gives "5".
     */
    private static String getParasm(String key, String str) {
        JSONObject jsonObject = JSON.parseObject(str);
        if (jsonObject != null) {
            if (!jsonObject.containsKey(key)) {
                return "";
            }
            return jsonObject.getString(key);
        }
        return "";
    }

    /**
     * Fills header on the first call only; every later call sees a non-null map and returns
     * without reading the context.
     */
    private static void init(Context context) {
        if (header == null) {
            header = new HashMap<String, String>();
            header.put("Client-Idcard", DeviceUtil.getUUID(context));
            header.put("Client-System", "2");
            header.put("Client-App-Version", MyTools.getVersionCode(context) + "");
            header.put("Client-Device-Model", Build.MODEL);
            header.put("Client-System-Version", Build.VERSION.SDK_INT + "");
            header.put("Member-Id", User.getUserId(context));
            header.put("Member-Signature", User.getUserSignature(context));
            header.put("Belong-To-Shop-Id", User.getShopId(context));
        }
    }

    /**
     * 跳转
     *
     * @param context
     * @param type
     * @param params
     */
    public static void goTo(Context context, String type, String params) {
        // Runs before any branch, so the header map exists whichever kind of target is given.
        init(context);
        if (type != null && type.startsWith(Constants.HTTPS_H5_TEST_APP)) {
            // Passes the prefix length so pushTypeOpen can cut the path that follows the prefix.
            pushTypeOpen(context, Constants.HTTPS_H5_TEST_APP.length(), type, params);
        } else if (type != null && !type.equals("") && type.startsWith("tel:")) {
            // 弹出选择框
            View view = LayoutInflater.from(context).inflate(R.layout.call_phone_bottom_layout, null);
            TextView call = (TextView) view.findViewById(R.id.call);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            // The button label shows the whole target, including the "tel:" scheme.
            call.setText(type);
            final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle);  //添加动画
            window.setBackgroundDrawableResource(R.color.transparent);
            dialog.show();
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target string is used unchanged as the dial URI.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(type));
                    // Without a granted CALL_PHONE permission the tap returns and nothing happens;
                    // no permission is requested here, and this listener never dismisses the
                    // dialog.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        context.startActivity(callIntent);
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if(type!=null && !type.equals("")){
            // Any other non-empty string is treated as a JSON object; a missing "type" reads as 0
            // and falls through to the default case.
            JSONObject jsonObject = JSON.parseObject(type);
            int typeX = jsonObject.getIntValue("type");
            // These five codes are caught before the switch and never reach it; for example
            // {"type":53} opens the car location screen.
            if (typeX == 20 || typeX == 21 || typeX == 53 || typeX == 55 || typeX == 200) {
                context.startActivity(new Intent(context, DriverInfoCarLocationActivity.class));
                return;
            }
            switch (typeX) {
                case 1://确认维修方案 (订单详情)
                    // Passes the JSON "orderId" as a string extra; it is null when the key is
                    // absent.
                    Intent intent1 = new Intent(context, MyOrderDetailActivity.class);
                    intent1.putExtra("orderId", jsonObject.getString("orderId"));
                    context.startActivity(intent1);
                    break;
                case 2://查看保险报价
                    // Codes 2 and 3 share one gate: a logged-out user is sent to login, and a
                    // logged-in user whose status check fails is sent nowhere.
                    if (!UserUtil.isLogin(context)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (MyTools.checkUserStatus(context)) {
                            Intent intent = new Intent(context, MyQuotationListActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case 3://上传新行驶证
                    if (!UserUtil.isLogin(context)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (MyTools.checkUserStatus(context)) {
                            context.startActivity(new Intent(context, UploadNewDriverLicenseActivity.class));
                        }
                    }
                    break;
                case 4: //低油量GPS推送
                case 5: //高转速
                case 6: //超速
                case 7: // 水温过高推送
                case 8: // 冷却液液位
                case 9: //手刹
                case 10: //电瓶电压
                case 11: //易熄火预警
                    // Codes 4 to 12, 97 and 98 all open the same car location screen without any
                    // login check.
                    Intent intent = new Intent(context, DriverInfoCarLocationActivity.class);
                    context.startActivity(intent);
                    break;
                case 12:
                    intent = new Intent(context, DriverInfoCarLocationActivity.class);
                    context.startActivity(intent);
                    break;
                case 97://更新OBD
                case 98://更换OBD
                    context.startActivity(new Intent(context, DriverInfoCarLocationActivity.class));
                    break;
                case 99://设置OBD
                case 101://开启里程保障
                case 102://到期未开启
                case 103://已关闭
                    // For codes 99 and 101 to 103 the checks run in order: login, user status,
                    // then car number. An empty car number opens the license upload and returns;
                    // otherwise an empty OBD code opens the binding screen, and any other code
                    // opens car info.
                    if (!UserUtil.isLogin(context)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (MyTools.checkUserStatus(context)) {
                            if (UserUtil.getCarNumber(context) == null || UserUtil.getCarNumber(context).equals("")) {
                                context.startActivity(new Intent(context, UploadNewDriverLicenseActivity.class));
                                return;
                            }
                            if (UserUtil.getObdCode(context).equals("")) {
                                Intent intentX = new Intent(context, BindXiaojiaCakeActivity.class);
                                context.startActivity(intentX);
                            } else {
                                Intent intentX = new Intent(context, DriverCarInfoActivity.class);
                                context.startActivity(intentX);
                            }
                        }
                    }
                    break;
                case 1001://跳转到安心金支付
                    // Code 1001 opens the payment screen with the JSON "orderId" as its extra.
                    Intent intent2 = new Intent(context, XiaoJiaInsurancePayActivity.class);
                    intent2.putExtra("orderId", jsonObject.getString("orderId"));
                    context.startActivity(intent2);
                    break;
                // Unknown codes, 0 included, start nothing and show no message.
                default:
                    break;
            }
        }else{
            // Reached only when type is null or empty.
            ToastUtil.toast(context,"没有可以打开的页面");
        }
    }

    /**
     * 推送打开类型
     *
     * @param context
     * @param head
     * @param type
     * @param object
     */
    private static void pushTypeOpen(Context context, int head, String type, String object) {
        // Acts only when the target has a query. The path t is the text between the prefix and the
        // first '?'. For the order detail path, an "id" entry in the map from
        // MyTools.getHttpRequestPrams is renamed to "orderId"; for example id=7 becomes orderId=7.
        if (type.contains("?")) {
            HashMap<String, String> param = MyTools.getHttpRequestPrams(type);
            String t = type.substring(head, type.indexOf("?"));
            if (t.equalsIgnoreCase("/shop/orderdetail/")) {
                //订单详情
                if (param.containsKey("id")) {
                    param.put("orderId", param.get("id"));
                    param.remove("id");
                } else {
                    // A missing id is reported to the user instead of failing silently.
                    ToastUtil.toast(context, "未获取到订单ID");
                }
            }
        }
    }

    /**
     * 推送打开类型
     *
     * @param context
     * @param head
     * @param type
     * @param object
     */
    private static void pushTypeOpen(Context context, int head, String type, String object, WebView webView) {
        // Splits the path the same way as the overload above and also compares it, ignoring case,
        // against the sign path.
        if (type.contains("?")) {
            HashMap<String, String> param = MyTools.getHttpRequestPrams(type);
            String t = type.substring(head, type.indexOf("?"));
            if (t.equalsIgnoreCase("/shop/orderdetail/")) {
                //订单详情
                if (param.containsKey("id")) {
                    param.put("orderId", param.get("id"));
                    param.remove("id");
                } else {
                    ToastUtil.toast(context, "未获取到订单ID");
                }
            } else if (t.equalsIgnoreCase("/userapp/appSign")) {
            }

        }
    }

}
