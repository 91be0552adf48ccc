/*
 * Butter Knife binding for BaseRecycleListFragmentActivity: inject looks up R.id.list in source
 * and stores it as mRecycler, failing with the "field 'mRecycler'" description if that view is
 * absent; reset sets the field back to null.
 */
package com.melnoro.jiayibao.base;

import android.view.View;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class BaseRecycleListFragmentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseRecycleListFragmentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecycler'");
    target.mRecycler = (SuperRecyclerView) view;
  }

  public static void reset(BaseRecycleListFragmentActivity target) {
    target.mRecycler = null;
  }
}
