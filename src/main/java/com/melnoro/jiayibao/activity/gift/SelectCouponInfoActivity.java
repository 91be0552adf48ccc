/*
 * Lets the user pick one coupon from a list passed in by the caller. The list arrives as the
 * serializable extra "data" and is shown in the gift list layout; a tap returns the chosen item
 * under the same "data" key with RESULT_OK and closes.
 */
package com.melnoro.jiayibao.activity.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.SelectCouponInfoAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.OrderPayCouponBean;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.io.Serializable;
import java.util.List;

public class SelectCouponInfoActivity extends BaseActivity {
    NonScrollListView giftList;
    TextView giftUseText;
    LinearLayout buyGiftLayout;

    private SelectCouponInfoAdapter adapter;
    private List<OrderPayCouponBean> tempData;

    @Override
    protected void initView() {
        setTitle("选择优惠券");
        buyGiftLayout.setVisibility(View.GONE);
        giftList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The returned item is the object at the tapped position of the adapter's list.
                intent.putExtra("data",(Serializable)adapter.getList().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tempData = (List<OrderPayCouponBean>) getIntent().getSerializableExtra("data");
        if (adapter == null) {
            // The three string arguments are left empty here, while the gift detail screen passes
            // dates and seller.
            adapter = new SelectCouponInfoAdapter(ctx, "", "", "");
            giftList.setAdapter(adapter);
        }
        // A missing or empty list leaves the adapter empty, so there is nothing to tap.
        if (tempData != null && tempData.size() > 0) {
            adapter.setList(tempData);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.my_gift_bag_detail_layout;
    }
}
