/*
 * Assigns TelephoneChargeJiaCoinRemindActivity's only bound field, jiaCoinName, from the required
 * view with that id, failing if the view is absent; reset sets it back to null.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class TelephoneChargeJiaCoinRemindActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final TelephoneChargeJiaCoinRemindActivity target, Object source)
    {
        target.jiaCoinName = (TextView)finder.findRequiredView(source, R.id.jiaCoinName, "field 'jiaCoinName'");
    }

    public static void reset(TelephoneChargeJiaCoinRemindActivity target)
    {
        target.jiaCoinName = null;
    }
}
