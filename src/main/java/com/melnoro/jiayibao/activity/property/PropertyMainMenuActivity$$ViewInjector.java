/*
 * Binds the menuGridView field of PropertyMainMenuActivity through the ButterKnife finder, failing
 * when that id is absent. reset sets the field back to null.
 */
package com.melnoro.jiayibao.activity.property;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class PropertyMainMenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.property.PropertyMainMenuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menuGridView, "field 'menuGridView'");
    target.menuGridView = (GridView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.property.PropertyMainMenuActivity target) {
    target.menuGridView = null;
  }
}
