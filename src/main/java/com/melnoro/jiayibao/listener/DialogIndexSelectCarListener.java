/*
 * Callback receiving one SelectCarBrandBean through onChlidViewClick.
 */
package com.melnoro.jiayibao.listener;

import com.melnoro.jiayibao.bean.SelectCarBrandBean;

public interface DialogIndexSelectCarListener {
    void onChlidViewClick(SelectCarBrandBean bean);
}
