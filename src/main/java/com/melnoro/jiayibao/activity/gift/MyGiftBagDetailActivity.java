/*
 * Shows the tickets of one gift package. The package id arrives as an intent extra, and one POST
 * fetches the package details. The usage text goes into a text view, and the ticket list goes into
 * an adapter built from the package's dates and seller. Tapping a ticket opens another screen,
 * chosen first by its category and then by its workhour value. A failed request shows its message
 * and offers a retry that repeats the same call.
 */
package com.melnoro.jiayibao.activity.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity;
import com.melnoro.jiayibao.activity.rescue.RescueServiceActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.adapter.MyGiftBagAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyGiftTicketBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.util.List;

public class MyGiftBagDetailActivity extends BaseActivity {

    private String giftId = "";
    private MyGiftBagAdapter adapter;

    NonScrollListView giftList;
    TextView giftUseText;
    LinearLayout buyGiftLayout;

    @Override
    protected void initView() {
        setTitle("个人礼包");
        // The purchase section is hidden, so this screen only lists tickets.
        buyGiftLayout.setVisibility(View.GONE);
        giftList.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected void initListener() {
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is set only in the request callback, so rows exist only after data
                // has loaded.
                MyGiftTicketBean bean = (MyGiftTicketBean) adapter.getList().get(position);
                int categoryId = 0;
                // A missing or non-numeric category leaves categoryId at 0; for example, "abc"
                // falls through to the workhour switch below.
                try {
                    categoryId = Integer.parseInt(bean.getCategoryId());
                } catch (Exception e) {
                }
                // Categories 3 and 4 take priority and return early, and any other category is
                // routed by workhour.
                if (categoryId == 3) {
                    Intent intent = new Intent(MyGiftBagDetailActivity.this, RescueServiceActivity.class);
                    startActivity(intent);
                    return;
                } else if (categoryId == 4) {
                    Intent intent = new Intent(MyGiftBagDetailActivity.this, RefuelChargeActivity.class);
                    startActivity(intent);
                    return;
                }
                // Workhour values other than 0, 2, 3 and 4 do nothing on tap.
                switch (bean.getWorkhour()) {
                    case 0:
                        H5Helper.toCarservices(ctx);
                        break;
                    case 2:
                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task
                        // instead of stacking a new one, and index 1 is passed to it.
                        Intent intent2 = new Intent(ctx, MainActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent2.putExtra("index", 1);
                        ctx.startActivity(intent2);
                        break;
                    case 3:
                        Intent mIntent = new Intent(ctx, GoodsDetailActivity.class);
                        // The goods screen is always opened with the fixed id "144", not with this
                        // ticket's own data.
                        mIntent.putExtra("giftId", "144");
                        ctx.startActivity(mIntent);
                        break;
                    case 4:
                        ctx.startActivity(new Intent(ctx, RefuelChargeActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // giftId becomes null if the extra is absent, replacing the empty default.
        giftId = getIntent().getStringExtra("giftId");
        getGiftBagData(true);
    }

    private void getGiftBagData(final boolean show) {
        ApiParams params = new ApiParams();
        params.put("id", giftId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/packdetailsnew", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // The package sits two levels deep: the full result holds packageDetail, which
                    // holds userpacakge (usage text, dates, seller) and ticketlist.
                    JSONObject res1 = JSON.parseObject(result.getAllResult());
                    JSONObject res2 = JSON.parseObject(res1.getString("packageDetail"));
                    JSONObject res3 = JSON.parseObject(res2.getString("userpacakge"));
                    // Turns the markup into plain text. For example, "a&nbsp;b<br/>c" becomes "a
                    // b" and "c" on two lines.
                    giftUseText.setText(res3.getString("content").replaceAll("&nbsp;", " ").replaceAll("<br/>", "\n"));
                    List<MyGiftTicketBean> list = JSON.parseArray(res2.getString("ticketlist"), MyGiftTicketBean.class);
                    // The adapter is created on the first successful response only; a later load
                    // reuses it with the dates and seller it was built with.
                    if (adapter == null) {
                        adapter = new MyGiftBagAdapter(ctx, res3.getString("beginDate"), res3.getString("endDate"), res3.getString("sellerName"));
                        giftList.setAdapter(adapter);
                    }
                    // A null or empty ticket list leaves the adapter's current rows unchanged.
                    if (list != null && list.size() > 0) {
                        adapter.setList(list);
                    }
                } else {
                    result.toast(ctx);
                    // The retry callback reissues the same request with the same show flag.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getGiftBagData(show);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_gift_bag_detail_layout;
    }

}
