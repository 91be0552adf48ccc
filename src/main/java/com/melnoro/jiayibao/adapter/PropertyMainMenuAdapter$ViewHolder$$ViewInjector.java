/*
 * Links the menu ViewHolder's image and name fields to views looked up by id in the given source.
 * The lookups use ButterKnife's required-view finder, and reset nulls both fields.
 */
package com.melnoro.jiayibao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class PropertyMainMenuAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails if the source lacks the id, and the quoted field name goes into that error.
   */
  public static void inject(ButterKnife.Finder finder, final PropertyMainMenuAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.propertyImg, "field 'propertyImg'");
    target.propertyImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.propertyName, "field 'propertyName'");
    target.propertyName = (TextView) view;
  }

  /**
   * Drops both view references from the holder.
   */
  public static void reset(PropertyMainMenuAdapter.ViewHolder target) {
    target.propertyImg = null;
    target.propertyName = null;
  }
}
