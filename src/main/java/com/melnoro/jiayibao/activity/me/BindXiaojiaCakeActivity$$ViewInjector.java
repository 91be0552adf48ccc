/*
 * Looks up the tutorial link, buy button and bind button of BindXiaojiaCakeActivity by id and
 * assigns them to its fields. reset nulls the same three fields, so the activity's listeners rely
 * on running between the two calls.
 */
package com.melnoro.jiayibao.activity.me;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class BindXiaojiaCakeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity target, Object source) {
    target.installationTutorialsBtn = (TextView) finder.findRequiredView(source, R.id.installationTutorialsBtn, "field 'installationTutorialsBtn'");
    target.buyBtn = (Button) finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn'");
    target.bindBtn = (Button) finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn'");
  }

  public static void reset(com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity target) {
    target.installationTutorialsBtn = null;
    target.buyBtn = null;
    target.bindBtn = null;
  }
}
