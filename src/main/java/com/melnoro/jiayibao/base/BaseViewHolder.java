/*
 * Base row holder whose constructor injects a subclass's Butter Knife fields from the row view and
 * stores itself as that view's tag, which BaseListAdapter.getView reads back.
 */
package com.melnoro.jiayibao.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder {
    public BaseViewHolder(View view) {
        ButterKnife.inject(this, view);
        view.setTag(this);
    }
}
