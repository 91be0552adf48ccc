/*
 * Binds GuideActivity's views by resource id. inject puts three required views into the activity's
 * fields and sends clicks on GetIntoDirectly to onTextViewClick, and reset clears those three
 * fields.
 */
package com.melnoro.jiayibao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GuideActivity$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final GuideActivity target, Object source)
  {
    target.loginLayout = (LinearLayout)finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.touristBtn = (TextView)finder.findRequiredView(source, R.id.touristBtn, "field 'touristBtn'");
    target.loginBtn = (TextView)finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn'");
    // No field keeps this view, only its click listener, so reset has nothing to clear for it.
    finder.findRequiredView(source, R.id.GetIntoDirectly, "method 'onTextViewClick'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onTextViewClick(view);
      }
    });
  }
  
  public static void reset(GuideActivity activity)
  {
    activity.loginLayout = null;
    activity.touristBtn = null;
    activity.loginBtn = null;
  }
}
