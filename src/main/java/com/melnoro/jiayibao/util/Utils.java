/*
 * Static helpers for UI and system tasks: start-time labels and clock strings, clipboard copy,
 * rendering a View to a Bitmap and then sharing or saving it, installed-package checks, building
 * and recognising HuZhu page URLs, click throttling, and dp/sp to pixel conversion. Most methods
 * stand alone. The one piece of shared mutable state is lastClickTime, which isFastClick both
 * reads and writes. Methods without a Context parameter reach the system through the MyApplication
 * instance, and copyStr and saveImatToPhoto report their result through toast.
 */
package com.melnoro.jiayibao.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.melnoro.jiayibao.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class Utils {

    /**
     * Time of the previous isFastClick call in epoch milliseconds. It is static, so every caller
     * in the process shares one value. It starts at 0, so the first call never counts as fast.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;



    /**
     * Picks the label by comparing calendar days. A target on the same day shows only its start
     * time, and one on the next day gets the tomorrow prefix. Anything else falls back to
     * day-of-month plus time, so a target weeks away still shows only its day number.
     */
    public static String getSeckillDateStr(long curTime,long targetTime) {
        if (isToday(curTime,targetTime)) {
            return  DateUtil.date2String(new Date(targetTime), "HH:mm开始");
        } else if (isTomorrow(curTime,targetTime)) {
            return  DateUtil.date2String(new Date(targetTime), "明天HH:mm");
        }

        return  DateUtil.date2String(new Date(targetTime), "dd号HH:mm");
    }



    /**
     * The result depends only on whether the DAY_OF_YEAR fields of the two instants match, read in
     * the default time zone.
     */
    public static boolean isToday(long curTime,long targetTime) {
        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(curTime);
        int curValue = curCal.get(Calendar.DAY_OF_YEAR);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(targetTime);
        int targetValue = targetCal.get(Calendar.DAY_OF_YEAR);
        return  curValue == targetValue;
    }

    public static boolean isTomorrow(long curTime,long targetTime) {
        Calendar curCal = Calendar.getInstance();
        curCal.setTimeInMillis(curTime);
        // Calendar.add rolls over month and year ends, so from 31 December the expected day
        // becomes 1 January of the next year, which the year check below then matches.
        curCal.add(Calendar.DAY_OF_YEAR, 1);

        int curValue = curCal.get(Calendar.DAY_OF_YEAR);

        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(targetTime);
        int targetValue = targetCal.get(Calendar.DAY_OF_YEAR);

        int day = targetValue - curValue;
        return   day == 0 && targetCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR);
    }


    public static void copyStr(String str) {
        ClipboardManager cm = (ClipboardManager) MyApplication.getAppLication().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", str));
        toast("复制成功");
    }


    /**
     * Splits a second count by integer division. For 3725, hour is 1, (3725 % 3600) / 60 is 2 and
     * 3725 % 60 is 5, giving 01:02:05. Hours are not capped at 24 and can run past two digits.
     */
    public static String ssToHMS(long ss) {
        long hour = ss / 3600;
        long min = (ss % 3600) / 60;
        long sec = (ss % 60);
        return String.format("%s:%s:%s", String.format("%02d", hour), String.format("%02d", min), String.format("%02d", sec));
    }


    public static Bitmap convertViewToBitmap(View view){
        // Uses the view's current laid-out size, so the view must already be measured and laid
        // out; a width or height of 0 makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }



    public static void shareBitmapToWX(Activity aty ,int scene, Bitmap bitmap) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // scene selects the share destination constant defined on SendMessageToWX.Req; ShareUtil
        // sends the finished request.
        req.scene = scene;
        ShareUtil.ShareWX(aty, req);
    }





    /**
     * Appends the city suffix only for the eight exact names listed. Any other name is returned
     * unchanged, and a null city throws NullPointerException.
     */
    public static String fillCity(String city) {
        if (city.equals("上海") || city.equals("广州") || city.equals("深圳") || city.equals("天津") || city.equals("杭州") || city.equals("南京") || city.equals("成都") || city.equals("武汉")) {
            return city + "市";
        }
        return city;
    }


    public static void saveImatToPhoto(Bitmap b) {
        String insertImageUrl = null;

        // The millisecond timestamp gives each save its own file name unless two saves happen in
        // the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = Environment.getExternalStorageDirectory();
        boolean isSuc = true;
        if (!appDir.exists()) {
            isSuc = appDir.mkdirs();
        }
        if (isSuc) {
            File file = new File(appDir, fileName);
            insertImageUrl = file.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // 最后通知图库更新
            Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast is sent only if writing the file did not throw.
            in.setData(Uri.fromFile(new File(insertImageUrl)));
            MyApplication.getAppLication().sendBroadcast(in);

            toast("图片已保存到相册");
        }
    }


    public static boolean isInstalApp(String packName) {
        boolean isInstalled = false;
        // Walks the whole installed-package list and stops at the first exact packageName match.
        List<PackageInfo> appList = MyApplication.getAppLication().getPackageManager().getInstalledPackages(0);
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (packName.equals(appList.get(i).packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }




    public static void toast(String msg) {
        ToastUtil.toast(msg);
    }



    public static String getHuZhuUrl(Context context) {
        String mobile = UserUtil.getUserMobile(context);
        String url = String.format("https://tb.mutual.example?ph_mb=%s", mobile);
        return url;
    }

    /**
     * Plain substring test on either host name, so a URL that merely contains one of them, even in
     * its query, counts. Null or empty input gives false.
     */
    public static boolean urlIsHuZhu(String url) {
        if(TextUtils.isEmpty(url)){
            return false;
        }

        boolean isHz = false;
        if (url.contains("tb.mutual.example") || url.contains("tbt.mutual.example")) {
            isHz = true;
        }
        return isHz;
    }


    /**
     * Returns true when less than 1000 ms have passed since the previous call. Every call, fast or
     * not, updates lastClickTime, so calls at t, t+600 and t+1200 report false, true, true.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD < MIN_CLICK_DELAY_TIME;
    }



    //dp转px
    public static int dp2px(Context context, float dpValue) {
        if (dpValue <= 0) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px. Zero or negative input returns 0 without reading the display.
        return (int) (dpValue * scale + 0.5f);
    }

    //sp转px
    public static float sp2px(Context context, float sp) {
        if (sp <= 0) {
            return 0;
        }
        // scaledDensity includes the user's font scale, and the float result is returned
        // unrounded.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }


    public static String formatNum(int num) {
        // Pads single digits to two characters: 7 gives 07, and 12 stays 12.
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * Reduces a millisecond count to two shown digits: 345 drops its last digit to become 34, 45
     * stays 45, and 7 becomes 07.
     */
    public static String formatMillisecond(int num) {
        if (num > 99) {
            return String.valueOf(num / 10);
        } else if (num > 9) {
            return String.valueOf(num);
        } else {
            return "0" + num;
        }
    }






}
