/*
 * Binds the detail screen's single required view, casting it to RecyclerView and storing it in the
 * activity; reset clears that field again.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class HengGuangDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HengGuangDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298313, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(HengGuangDetailActivity target) {
    target.recyclerView = null;
  }
}
