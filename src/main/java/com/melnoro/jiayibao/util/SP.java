/*
 * Key names and accessors for the private preferences file "setting". Both methods open that same
 * file, so values committed through a getEdit editor are visible through getSp.
 */
package com.melnoro.jiayibao.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {
    public final static String USER_Email = "last_email";// 记住历史登录邮箱
    public final static String isFist = "ISFistTime";// 是否是第一次启动
    public final static String ShoppingCartLeftTime = "LeftTime";// 购物车数据剩余有效时间
    public final static String DEVICE_ID = "DEVICE_ID";// 设备ID

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor each call; nothing is saved unless the caller commits or applies it.
     */
    public static SharedPreferences.Editor getEdit(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit();
    }

}
