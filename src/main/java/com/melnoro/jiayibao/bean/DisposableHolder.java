/*
 * A list-row view holder with one public RxJava Disposable slot, which stays null until assigned
 * and is never disposed by this class.
 */
package com.melnoro.jiayibao.bean;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

public class DisposableHolder extends BaseViewHolder {

    public Disposable disposable;

    public DisposableHolder(View view) {
        super(view);
    }

}
