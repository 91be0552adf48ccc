/*
 * Binds the activity's view fields to the views in its layout and sends clicks from the five
 * button rows to the activity's single onClick method, which tells the buttons apart by view id.
 * inject needs the layout to exist already, because every lookup is required and the finder gets a
 * description to use in its failure message. reset nulls the same seven fields, so the activity no
 * longer holds the views.
 */
package com.melnoro.jiayibao.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;
import com.youth.banner.Banner;

public class MainInsuranceActivityV2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainInsuranceActivityV2 target, Object source) {
    View view;
    // Each step finds the view, stores it cast to the field's type and, for buttons, attaches a
    // listener. If the layout uses another widget type for that id, the cast throws at run time.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) view;
    view = finder.findRequiredView(source, R.id.obdInsureanceBtn, "field 'obdInsureanceBtn' and method 'onClick'");
    target.obdInsureanceBtn = (LinearLayout) view;
    // The five listeners are the same and only pass the clicked view on, so the switch in the
    // activity's onClick decides what each button does.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.otherInsuranceBtn, "field 'otherInsuranceBtn' and method 'onClick'");
    target.otherInsuranceBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.normalInsureanceBtn, "field 'normalInsureanceBtn' and method 'onClick'");
    target.normalInsureanceBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.myPriceOrderBtn, "field 'myPriceOrderBtn' and method 'onClick'");
    target.myPriceOrderBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.myOrderBtn, "field 'myOrderBtn' and method 'onClick'");
    target.myOrderBtn = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears exactly the fields that inject assigned. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(MainInsuranceActivityV2 target) {
    target.banner = null;
    target.obdInsureanceBtn = null;
    target.otherInsuranceBtn = null;
    target.normalInsureanceBtn = null;
    target.myPriceOrderBtn = null;
    target.myOrderBtn = null;
    target.recyclerView = null;
  }
}
