/*
 * Binds the two search views of PropertyShopListActivity: inject looks each one up by layout id
 * through the finder, casts it and stores it on the target, and reset sets both fields back to
 * null.
 */
package com.melnoro.jiayibao.activity.property;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class PropertyShopListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.property.PropertyShopListActivity target, Object source) {
    View view;
    // findRequiredView takes a description string used to name the field that cannot be found.
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchBtn, "field 'searchBtn'");
    target.searchBtn = (TextView) view;
  }

  public static void reset(com.melnoro.jiayibao.activity.property.PropertyShopListActivity target) {
    target.searchContent = null;
    target.searchBtn = null;
  }
}
