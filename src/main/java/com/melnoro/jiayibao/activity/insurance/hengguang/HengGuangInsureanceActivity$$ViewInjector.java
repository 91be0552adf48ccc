/*
 * Binds the product list screen's one required view, the SuperRecyclerView found by R.id.list,
 * into the activity's field; reset sets it back to null so the activity stops referencing it.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class HengGuangInsureanceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HengGuangInsureanceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'superRecyclerView'");
    target.superRecyclerView = (SuperRecyclerView) view;
  }

  public static void reset(HengGuangInsureanceActivity target) {
    target.superRecyclerView = null;
  }
}
