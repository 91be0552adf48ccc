/*
 * Callback handing back one OrderPayCouponBean through onChlidClick.
 */
package com.melnoro.jiayibao.listener;

import com.melnoro.jiayibao.bean.OrderPayCouponBean;

public interface PayOrderCouponSelectListener {
    void onChlidClick(OrderPayCouponBean coupon);
}
