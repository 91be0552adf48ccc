/*
 * Binds OrderPayResultActivity's three views (status icon, status text and confirm button) from
 * the layout by resource id, and fails on a missing id. reset nulls the same three fields so the
 * activity stops holding them.
 */
package com.melnoro.jiayibao.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class OrderPayResultActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.order.OrderPayResultActivity target, Object source)
    {
        target.payIcon = (ImageView)finder.findRequiredView(source, R.id.payIcon, "field 'payIcon'");
        target.payStatus = (TextView)finder.findRequiredView(source, R.id.payStatus, "field 'payStatus'");
        target.confirmBtn = (TextView)finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn'");
    }

    public static void reset(com.melnoro.jiayibao.activity.order.OrderPayResultActivity target)
    {
        target.payIcon = null;
        target.payStatus = null;
        target.confirmBtn = null;
    }
}
