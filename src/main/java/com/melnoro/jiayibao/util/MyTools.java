/*
 * Static helpers shared across the app: window and keyboard tweaks, package and device info, a
 * server version check with an update dialog, login gating, building and parsing url queries, date
 * arithmetic and formatting, input checks, text styling, coordinate conversion and image saving.
 * The only field is the DAY constant. The date helpers share format, parseDay and noonOf. Image
 * saving goes from bitmap to JPEG file to a gallery scan broadcast. Many methods forward to Utils,
 * UserUtil, NetUtil or ToastUtil.
 */
package com.melnoro.jiayibao.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers: app and device info, screen sizes, dates, text formats, checks, images.
 */
public class MyTools {
    /**
     * Milliseconds in one calendar day, 86,400,000. getTimeDistance divides a noon-to-noon
     * difference by it to get a day count.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    // ---------- status bar, keyboard, screen ----------

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window must draw the system bar backgrounds for setStatusBarColor to have an effect.
        // colorRes is a color resource id, resolved through ContextCompat.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // When dark is true, the light-status-bar flag asks for dark icons on a light bar.
        // setSystemUiVisibility replaces every flag at once, so the false branch also clears any
        // other system UI flags set earlier.
        decor.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus moves to the field first, so the keyboard that the always-visible input mode
        // brings up types into it.
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static int getScreenWidth(Context context) {
        // The width in pixels, read from the resource display metrics of the context.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dipToPixels(int dip, Context context) {
        return Utils.dp2px(context, dip);
    }

    // ---------- app and device ----------

    public static String getVersionStr(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives empty text when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when the package info cannot be read. This is the number the update check sends
        // and compares.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package; NameNotFoundException turns into null, so the
            // callers fall back to defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Asks the server for the newest version code and offers the download when it is newer.
     * showToast also reports "up to date".
     */
    public static void CheckAppUpdate(final Context context, final boolean showToast) {
        ApiParams params = new ApiParams();
        // The server gets the installed version code, and its reply is compared with that same
        // code below.
        params.put("versionCode", getVersionCode(context));
        ApiHelper.post(context, "CheckAppUpdate", params, "/userapp/checkversion", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // A failed request is dropped silently, even when showToast is set.
                if (!result.isSuccess()) {
                    return;
                }
                // The reply body is parsed and its result object holds versionCode. For example,
                // server 12 against installed 11 shows the dialog; server 11 against installed 11
                // only toasts, and only when showToast is set.
                JSONObject json = JSON.parseObject(result.getAllResult()).getJSONObject("result");
                if (json != null && json.getIntValue("versionCode") > getVersionCode(context)) {
                    new AlertDialog.Builder(context)
                            .setMessage("发现新版本，是否更新？")
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Update opens Constants.DOWN_URL with ACTION_VIEW, in
                                    // whichever app handles that address.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.DOWN_URL)));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else if (showToast) {
                    ToastUtil.toast(context, "已是最新版本");
                }
            }
        });
    }

    /**
     * A user who is not logged in is sent to the login screen and the caller stops.
     */
    public static boolean checkUserStatus(Context context) {
        if (!UserUtil.isLogin(context)) {
            // The login screen opens and false tells the caller to stop what needed a user.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    public static String getIMEI(Context context) {
        // Returns the ANDROID_ID secure setting, or empty text when it is null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean isConn(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    public static void setNetworkMethod(final Context context) {
        // Asks the user first; only the positive button opens the wireless settings, and cancel
        // just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static boolean isMapAvilible(Context context, String packageName) {
        return Utils.isInstalApp(packageName);
    }

    public static void doSendSMSTo(Context context, String phoneNumber, String message) {
        // The smsto: address opens a messaging app to phoneNumber, and the sms_body extra fills in
        // the message text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    // ---------- urls ----------

    public static String addHttpUserId(Context context, String url) {
        if (url == null || url.equals("")) {
            return url;
        }
        // Null or empty text comes back as it is. Otherwise the user id is added with ? or &, so
        // "a/b" becomes "a/b?userId=…". Unlike H5Helper.appendUidPhoneToken, the id is not
        // URL-encoded here.
        return url + (url.contains("?") ? "&" : "?") + "userId=" + UserUtil.getUserId(context);
    }

    /**
     * The query of url as a map, e.g. "a/b?id=42&x=1" gives {id=42, x=1}.
     */
    public static HashMap<String, String> getHttpRequestPrams(String url) {
        HashMap<String, String> params = new HashMap<>();
        // Only text after the first ? is read. url must not be null.
        int start = url.indexOf("?");
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf("=");
            // A pair with no = (eq -1) or an empty key (eq 0) is skipped. Values are decoded but
            // keys are not, and a repeated key keeps its last value: "a?x=1&y&=2&x=3" gives {x=3}.
            if (eq > 0) {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    // ---------- dates ----------

    private static String format(Date date, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parseDay(String day) {
        try {
            // Only the first 10 characters are parsed, so "yyyy-MM-dd HH:mm" text reads as just
            // its day. Null, too short or unparseable input falls back to the current moment, time
            // of day included.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day.substring(0, 10));
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * The day offset days from today, as yyyy-MM-dd; -1 is yesterday.
     */
    public static String getBeforeTime(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years, so an offset of -1 on the first of a month
        // gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Weekday name of a yyyy-MM-dd day.
     */
    public static String getWeek(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDay(day));
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes an array
        // that starts at 周日. An unparseable day gives today's weekday.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getCurrentDayTime() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String getCurrentHousrDayTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    public static int getCurrentHoursTime() {
        // The hour, 0 to 23, in the default time zone.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getYear() {
        return format(new Date(), "yyyy");
    }

    public static String getMonth() {
        return format(new Date(), "MM");
    }

    public static String getDay() {
        return format(new Date(), "dd");
    }

    /**
     * The same day one year ago, as yyyy-MM-dd.
     */
    public static String getBeforeYearDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day of the month, so a leap day maps to the 28th of February a year
        // earlier.
        calendar.add(Calendar.YEAR, -1);
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Day of month (dd) of a millisecond time.
     */
    public static String dateConvertionDay(long time) {
        return format(new Date(time), "dd");
    }

    /**
     * stamp in seconds or milliseconds; text that is not a number comes back unchanged.
     */
    public static String timeStamp2Date(String stamp, String pattern) {
        try {
            long time = Long.parseLong(stamp.trim());
            // Values below 100,000,000,000 are taken as seconds and multiplied by 1000, so 12345
            // becomes 12,345,000 ms; larger values are already milliseconds. Null, blank or
            // non-numeric text ends in the catch and comes back unchanged.
            return TimeStamp2Date(time < 100000000000L ? time * 1000 : time, pattern);
        } catch (Exception e) {
            return stamp;
        }
    }

    public static String TimeStamp2Date(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * A yyyy-MM-dd day (anything after the first 10 characters is ignored) as a Date.
     */
    public static Date getTransferTime(String day) {
        return parseDay(day);
    }

    /**
     * Whole days from begin to end, counted by calendar day; negative when end is earlier.
     */
    public static int getTimeDistance(Date begin, Date end) {
        // Both ends are moved to 12:00 of their own day before subtracting, so the time of day is
        // ignored: 23:59 on one day to 00:01 on the next gives 1.
        return (int) ((noonOf(end) - noonOf(begin)) / DAY);
    }

    public static int getDayToDay(String begin, String end) {
        // A bad begin or end falls back to now through parseDay, so it counts as today.
        return getTimeDistance(parseDay(begin), parseDay(end));
    }

    private static long noonOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---------- text ----------

    /**
     * Mode 0: an 11-digit mainland mobile number.
     */
    public static boolean verify(String str, int mode) {
        if (str == null) {
            return false;
        }
        switch (mode) {
            case 0:
                // The number must be a 1, then a digit from 3 to 9, then nine more digits. Any
                // other mode returns false.
                return str.matches("^1[3-9]\\d{9}$");
            default:
                return false;
        }
    }

    /**
     * 18-character resident id card with its check digit.
     */
    /**
     * 18-digit resident ID: the birth date must be a real past date (a malformed one throws) and
     * the last character must match the weighted checksum.
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        // This shape check comes first, so the parse and charAt calls below always see exactly 18
        // characters.
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat birthFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as month 13 instead of rolling them over.
        // Its ParseException reaches the caller.
        birthFormat.setLenient(false);
        // Characters 6 to 13 hold the birth date as yyyyMMdd, and a date after now fails the
        // check.
        if (birthFormat.parse(id.substring(6, 14)).after(new Date())) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String codes = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight and the products are summed.
            // sum % 11 then indexes codes, so a remainder of 2 requires X as the last character,
            // and a lowercase x is accepted through toUpperCase.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return codes.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static boolean isNum(String str) {
        // One or more ASCII digits only; a sign, a decimal point or empty text fails.
        return str != null && str.matches("\\d+");
    }

    public static boolean isNumeric(String str) {
        return isNum(str);
    }

    public static String getDoubleTwoCode(double value) {
        // Always two decimals, so 3 becomes "3.00". Locale.CHINA keeps the decimal separator a
        // dot.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * 13812345678 -> 138****5678.
     */
    public static String getFormatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            // Null text, or text shorter than 11 characters, comes back unchanged. Longer text
            // keeps its first 3 and last 4 characters, so the middle always becomes exactly four
            // stars.
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * Digits in groups of four: 1000111122223333 -> 1000 1111 2222 3333.
     */
    public static String getFormatCardNum(String card) {
        if (card == null) {
            return "";
        }
        // Whitespace is removed first. The (?=.) lookahead adds a space after every four
        // characters but not at the end, so "1234567890" gives "1234 5678 90". Null gives empty
        // text.
        return card.replaceAll("\\s", "").replaceAll("(.{4})(?=.)", "$1 ");
    }

    /**
     * An insured amount in yuan: 500000 -> 50万, 5000 -> 5000元; text that is not a number stays.
     */
    public static String getApplyOfferPrice(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
                // Dividing by 10000 always ends in a finite decimal, so this divide, which has no
                // scale, cannot throw. For example, 125000 gives 12.5万.
                return value.divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString() + "万";
            }
            // toPlainString avoids the exponent form that stripTrailingZeros would give, so
            // "5000.00" becomes 5000元 rather than 5E+3. A null amount ends in the catch and comes
            // back as null.
            return value.stripTrailingZeros().toPlainString() + "元";
        } catch (Exception e) {
            return amount;
        }
    }

    public static void setTextUndeline(TextView textView) {
        // setFlags replaces every paint flag with underline alone, so anti-alias is turned back on
        // after it.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    public static void setTextUndeline(TextView textView, int color) {
        setTextUndeline(textView);
        textView.setTextColor(color);
    }

    /**
     * Strikes the text through, as for a crossed-out market price.
     */
    public static void setTextLine(TextView textView) {
        // All paint flags are replaced, so this also clears an underline set earlier.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Shows text with its numbers highlighted.
     */
    public static void setStringNumberColor(Context context, String text, TextView textView) {
        SpannableString span = new SpannableString(text);
        // Each run of digits, with one optional decimal part, gets its own orange span. "1.2.3"
        // therefore colors "1.2" and "3" and leaves the middle dot plain.
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        while (matcher.find()) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E00")), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public static String getMD5_32(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte is masked to 0 to 255 and printed as two lowercase hex digits,
                // giving 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- coordinates ----------

    /**
     * Latitude of a GCJ-02 (Tencent/Gaode) point in Baidu's BD-09.
     */
    public static double MapToBaiduLocationLat(double lat, double lng) {
        return toBaidu(lat, lng)[0];
    }

    public static double MapToBaiduLocationLng(double lat, double lng) {
        return toBaidu(lat, lng)[1];
    }

    /**
     * The point is taken as x = lng, y = lat in polar form. Its radius and angle get small sine
     * and cosine terms, then 0.006 is added to the latitude and 0.0065 to the longitude. The
     * result is {lat, lng}.
     */
    private static double[] toBaidu(double lat, double lng) {
        double pi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * pi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    // ---------- images and files ----------

    public static void ShowImg(byte[] data, ImageView imageView) throws IOException {
        // Null data leaves the view as it is; bytes that BitmapFactory cannot decode throw
        // IOException instead.
        if (data != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The file's bytes in Base64, as the upload endpoints take them in base64Data.
     */
    public static String fileBitmapBase64String(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole file is read into memory. NO_WRAP keeps the Base64 on one line, with no
            // line breaks inside it.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, a missing file included, gives empty text; an empty file also gives
            // empty text.
            return "";
        }
    }

    public static long getFileSize(String path) {
        // File.length gives 0 for a missing file rather than throwing.
        return new File(path).length();
    }

    public static void sendMediaScanFileBroadcast(Context context, File file) {
        // Asks the media scanner to index the file so it shows up in the gallery.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Saves bitmap as a JPEG in the pictures folder, tells the gallery, and returns the path
     * ("" when it cannot be written).
     */
    public static String saveImagesToAlbum(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The current time in milliseconds names the file, and the mkdirs result is not checked
        // before this.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. Try-with-resources closes the stream before
            // the scan broadcast below, so the scanner sees a complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return "";
        }
        sendMediaScanFileBroadcast(context, file);
        return file.getPath();
    }

    public static void saveImageToAlbum(Context context, View view) {
        String path = saveImagesToAlbum(context, Utils.convertViewToBitmap(view));
        // An empty path from saveImagesToAlbum means the save failed, and it picks the failure
        // message.
        ToastUtil.toast(context, path.equals("") ? "保存失败" : "图片已保存到相册");
    }

    /**
     * Saves the view as a picture without a message, before it is shared.
     */
    public static void saveShareImageToAlbum(Context context, View view) {
        saveImagesToAlbum(context, Utils.convertViewToBitmap(view));
    }
}
