/*
 * Holds the withdrawal form's eight views: the record link, the submit button, the five text
 * inputs and the scan button. inject looks up each one with findRequiredView on the source and
 * casts it to its field's type, so every id must be present in the layout, with a view of a
 * matching type. reset is the counterpart of inject and clears the same fields.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melnoro.jiayibao.R;

public class MyWithDrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melnoro.jiayibao.activity.me.MyWithDrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withDrawRecordText, "field 'withDrawRecordText'");
    target.withDrawRecordText = (TextView) view;
    view = finder.findRequiredView(source, R.id.withDrawBtn, "field 'withDrawBtn'");
    target.withDrawBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.bankUserName, "field 'bankUserName'");
    target.bankUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.bankUserBankName, "field 'bankUserBankName'");
    target.bankUserBankName = (EditText) view;
    view = finder.findRequiredView(source, R.id.bankUserBankCard, "field 'bankUserBankCard'");
    target.bankUserBankCard = (EditText) view;
    view = finder.findRequiredView(source, 2131296430, "field 'bankAmount'");
    target.bankAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.recognitionBankCardBtn, "field 'recognitionBankCardBtn'");
    target.recognitionBankCardBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.idCardNumber, "field 'idCardNumber'");
    target.idCardNumber = (EditText) view;
  }

  /**
   * Nulls exactly the eight fields inject assigned. A field added to inject needs a matching line
   * here, or the activity keeps holding that view.
   */
  public static void reset(com.melnoro.jiayibao.activity.me.MyWithDrawActivity target) {
    target.withDrawRecordText = null;
    target.withDrawBtn = null;
    target.bankUserName = null;
    target.bankUserBankName = null;
    target.bankUserBankCard = null;
    target.bankAmount = null;
    target.recognitionBankCardBtn = null;
    target.idCardNumber = null;
  }
}
