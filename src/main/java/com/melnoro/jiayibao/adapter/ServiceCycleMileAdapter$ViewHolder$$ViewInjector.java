/*
 * Binds the single mileName TextView of ServiceCycleMileAdapter.ViewHolder from source by id in
 * inject and clears it in reset; findRequiredView fails if the layout lacks that id.
 */
package com.melnoro.jiayibao.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class ServiceCycleMileAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceCycleMileAdapter.ViewHolder target, Object source) {
    target.mileName = (TextView) finder.findRequiredView(source, R.id.mileName, "field 'mileName'");
  }

  public static void reset(ServiceCycleMileAdapter.ViewHolder target) {
    target.mileName = null;
  }
}
