/*
 * Shows short toasts through one shared Toast; later calls replace its text with setText, so rapid
 * messages overwrite each other instead of queueing.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.melnoro.jiayibao.base.MyApplication;

public class ToastUtil {
    private static Toast toast;

    public static void toast(Context cxt, String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (toast == null) {
            // Application context keeps the long-lived static toast from holding an activity.
            toast = Toast.makeText(cxt.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
        }

        toast.show();
    }

    public static void toast(String text) {
        if (TextUtils.isEmpty(text))
            return;
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getAppLication(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
        }

        toast.show();
    }

    /**
     * Gravity is only set when the toast is created; if this overload creates it, every later
     * shared toast shows in the default position.
     */
    public static void toast(Context cxt, int textRes) {
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), textRes, Toast.LENGTH_SHORT);
        } else {
            toast.setText(textRes);
        }

        toast.show();
    }

    /**
     * Builds a separate toast each call, outside the shared one, and shows it only for non-empty
     * text.
     */
    public static void centerToast(Context ctx, String str){
        Toast toast = Toast.makeText(ctx,str,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!TextUtils.isEmpty(str)) {
            toast.show();
        }
    }
}
