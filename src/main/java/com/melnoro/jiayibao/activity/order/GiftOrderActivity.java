/*
 * Shows the current user's paid gift-bag orders in a paged list with pull-to-refresh and
 * load-more. initData builds an adapter over the shared datas list and calls refresh. refresh sets
 * page to 0, and getGiftBagData pre-increments it, so the first request asks for page 1 and its
 * response replaces datas. Each later load-more request appends the next page until a response
 * returns fewer than 15 items. Tapping an item opens the gift detail for that order. When the list
 * is empty, a buy-gift panel replaces it and links to a fixed goods detail.
 */
package com.melnoro.jiayibao.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.gift.GiftDetailActivityV2;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.OrderBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.DateUtil;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.TransferGiftDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的礼包
 */
public class GiftOrderActivity extends BaseActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    LinearLayout buyGiftLayout;
    TextView buyGiftBtn;
    FrameLayout frameLayout;
    TextView allBtn;
    TextView waitPayBtn;
    TextView completeBtn;
    TextView closeBtn;
    RelativeLayout filterContainer;

    View indicator1;
    View indicator2;
    View indicator3;
    View indicator4;

    /**
     * Order status keys indexed the same way as selectedIndex. Index 0 is an empty key; the others
     * match the four tab buttons in order.
     */
    String[] filters = new String[]{"", "WAIT_PAY", "ORDER_COMPLETE", "ORDER_CLOSE"};
    int selectedIndex = 0;

    List<OrderBean> datas;
    BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;

    /**
     * Holds the last page number that was requested. It is 0 before the first load, and a failed
     * request rolls it back.
     */
    int page = 0;

    @Override
    protected int getContentView() {
        return R.layout.my_gift_bag_layout;
    }

    @Override
    protected void initView() {
        // The status filter row is hidden, so the list shows only the fixed status that
        // getGiftBagData sends.
        filterContainer.setVisibility(View.GONE);//去掉状态标签
        setTitle("我的礼包");
    }

    @Override
    protected void initListener() {
        buyGiftBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                // The goods detail opens for a fixed gift id that is not taken from any list item.
                intent.putExtra("giftId","144");
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Hides all four indicators, then shows the one for selectedIndex. Any value other than 0, 1
     * or 2 falls through to indicator4.
     */
    void refreshIndicator() {
        indicator1.setVisibility(View.INVISIBLE);
        indicator2.setVisibility(View.INVISIBLE);
        indicator3.setVisibility(View.INVISIBLE);
        indicator4.setVisibility(View.INVISIBLE);

        if (selectedIndex == 0) {
            indicator1.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 1) {
            indicator2.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 2) {
            indicator3.setVisibility(View.VISIBLE);
        } else {
            indicator4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the order id by position only when the dialog callback fires, so position must
     * still be valid in datas at that moment.
     */
    void transfer(final int position) {
        final TransferGiftDialog dialog = new TransferGiftDialog(this);
        dialog.showWithCallback(new CallBack<String>() {
            @Override
            public void run(boolean isError, final String recipientPhone) {
                dialog.dismiss();

                // A JSONException from put is swallowed, so a failed put sends the request with
                // fewer fields. The recipient name is always a fixed placeholder.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("orderId", datas.get(position).getId());
                    jsonObject.put("recipientName", "未填");
                    jsonObject.put("giverPhone", UserUtil.getUserMobile(ctx));
                    jsonObject.put("recipientPhone", recipientPhone);
                } catch (Exception e) {

                }

                ApiHelper.postJSON(ctx, getLocalClassName(), jsonObject, String.format("%s/order/app/gift/giftBagTransfer", Constants.URL_NEW), true, new ApiCallBack() {

                    @Override
                    public void receive(Result result) {
                        // Closes the progress indicator that postJSON showed, because the final
                        // argument asked for one.
                        dismissProgress();

                        if (result.isSuccess()) {
                            ToastUtil.toast("转让成功");
                            // On success the list reloads from page 1, so the transferred gift's
                            // new state comes from the server.
                            refresh();
                        } else {
                            result.toast(ctx);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the car list screen. Nothing in this class calls it.
     */
    void use() {
        Intent intent = new Intent(GiftOrderActivity.this.ctx, AllCarActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        // The adapter keeps the same datas instance, so getGiftBagData changes the list in place
        // and then calls notifyDataSetChanged instead of handing over a new list.
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_giftbag, datas) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                helper.setText(R.id.giftCodeLabel, item.getGoodsName() + "");
                helper.setText(R.id.descLabel, item.getRemarks());
                // createdStamp is treated as epoch milliseconds. For example, 0 would show as the
                // epoch start in the device's local time zone.
                helper.setText(R.id.timeLabel, String.format("购买日期  %s", DateUtil.date2String(new Date(item.getCreatedStamp()), "yyyy/MM/dd HH:mm:ss")));

                ImageView imageView = helper.getView(R.id.imageView);
                // Glide uses the application context here, so image loads are not tied to this
                // activity's lifecycle.
                Glide.with(MyApplication.getAppLication()).load(item.getGoodsImage()).into(imageView);
            }
        };
        adapter.setEnableLoadMore(true);

        // The adapter calls loadMore when the user scrolls near the end of recyclerView. It stops
        // doing so once loadMoreEnd has been called.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ctx, GiftDetailActivityV2.class);
                // Passes the id of the tapped order, read from datas at the clicked position.
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The first load runs here, after the adapter and listeners are in place, so the response
        // always has an adapter to update.
        refresh();
    }

    /**
     * Resets page to 0 so that loadMore's increment requests page 1, which makes the response
     * clear datas before adding the new items.
     */
    void refresh() {
        refreshLayout.setRefreshing(true);
        page = 0;
        loadMore();
    }

    /**
     * Always shows a progress indicator, including for scroll-triggered pages.
     */
    void loadMore() {
        getGiftBagData(true);
    }

    private void getGiftBagData(boolean isShowProgress) {

        // Incremented before the request so that the rollback in the failure branch returns page
        // to the last page that loaded.
        page++;

        JSONObject jsonObject = new JSONObject();
        try {
            // userId is filled with the stored mobile number, not a separate id.
            jsonObject.put("userId", UserUtil.getUserMobile(ctx));
            jsonObject.put("pageIndex", page);
            // The page size of 15 must match the threshold checked after the response. Only a full
            // page keeps load-more enabled.
            jsonObject.put("pageSize", 15);
            jsonObject.put("isgiftbag", 1);
            jsonObject.put("status", "ALREADY_PAY");
        } catch (Exception e) {

        }

        String giftBagUrl = String.format("%s/order/app/order/getOrderList/not", Constants.URL_NEW);
        ApiHelper.postJSON(ctx, this.getClass().getSimpleName(), jsonObject, giftBagUrl, isShowProgress, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                // Stops the pull-to-refresh spinner on both success and failure. refresh turns it
                // on, but a scroll-triggered load does not.
                refreshLayout.setRefreshing(false);
                if (result.isSuccess()) {//响应成功
                    //获取第一层接口
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    //获取第二层
                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    //第二层中取出records字段,返回 [{},{}...{}],转化为jsonArray数组
                    String dataString= jsonObject1.getString("records");

                    // parseArray returns null for a null records string, so the following steps
                    // check for null before using the result.
                    List<OrderBean> JSONdatas = JSON.parseArray(dataString, OrderBean.class);

                    // A first-page response replaces the list, and any later page appends to it.
                    // After a refresh, page is 1 here.
                    if (page == 1) {
                        datas.clear();
                    }
                    if (JSONdatas != null) {
                        datas.addAll(JSONdatas);
                    }
                    // Visibility depends on how many items datas holds after this response.
                    if (datas.isEmpty()) {
                        frameLayout.setVisibility(View.GONE);
                        buyGiftLayout.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        buyGiftLayout.setVisibility(View.GONE);
                    }

                    // A full page of 15 items keeps load-more active. For example, 15 items calls
                    // loadMoreComplete, while 9 items or a null list calls loadMoreEnd and stops
                    // further requests.
                    if (JSONdatas != null && JSONdatas.size() >= 15) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                } else {//响应失败
                    // Rolls back the earlier increment so that the next load-more asks for the
                    // same page again.
                    page--;
                    adapter.loadMoreFail();
                    result.toast(ctx);
                }
            }
        });
    }

}
