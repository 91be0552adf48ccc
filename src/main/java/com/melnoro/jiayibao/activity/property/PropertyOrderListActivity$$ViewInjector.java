/*
 * Binds the order list screen's tab bar, order button and back button by view id into the
 * activity's fields through ButterKnife's finder. reset sets the same fields back to null.
 */
package com.melnoro.jiayibao.activity.property;

import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;

public class PropertyOrderListActivity$$ViewInjector
{
    /**
     * findRequiredView fails with the quoted field name when the id is absent from source.
     */
    public static void inject(ButterKnife.Finder finder, final PropertyOrderListActivity activity,
            Object source)
    {
        activity.tabLayout = (TabLayout) finder.findRequiredView(source,R.id.tabLayout,"field 'tabLayout'");
        activity.goToOrderBtn=(Button) finder.findRequiredView(source,R.id.goToOrderBtn,"field 'goToOrderBtn'");
        activity.backBtn=(ImageView) finder.findRequiredView(source,R.id.backBtn,"field 'backBtn'");
    }

    public static void reset(PropertyOrderListActivity activity)
    {
        activity.tabLayout=null;
        activity.goToOrderBtn=null;
        activity.backBtn=null;
    }
}
