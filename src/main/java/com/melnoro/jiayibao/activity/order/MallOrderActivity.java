/*
 * Shows the user's mall orders in a paged, pull-to-refresh list filtered by one of four status
 * tabs. Tab clicks set selectedIndex, which picks both the status filter sent by getGiftBagData
 * and the tab that refreshIndicator highlights. refresh resets page and loadMore fetches the next
 * page, while requestSeq discards responses to superseded requests. Each row's two buttons route
 * by order status to payment, cancellation, re-purchase or sharing. selectedItem holds the order
 * whose detail or share screen returns through onActivityResult to mark it shared.
 */
package com.melnoro.jiayibao.activity.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.OrderBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.DateUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MallOrderActivity extends BaseActivity {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    BaseQuickAdapter<OrderBean, BaseViewHolder> adapter;
    List<OrderBean> datas;

    LinearLayout buyGiftLayout;
    TextView buyGiftBtn;
    FrameLayout frameLayout;

    /**
     * Indexed by selectedIndex: 0 sends an empty status for all orders, and 1 to 3 send the
     * statuses that convert also uses to label rows.
     */
    String[] filters = {"", "WAIT_PAY", "ALREADY_PAY", "ORDER_CLOSE"};
    TextView allBtn;
    TextView waitPayBtn;
    TextView completeBtn;
    TextView closeBtn;
    /**
     * Tab position from 0 to 3. The filter lookup in getGiftBagData and the highlight in
     * refreshIndicator both read it, so it must stay within the bounds of filters.
     */
    int selectedIndex = 0;
    FrameLayout indicator1;
    FrameLayout indicator2;
    FrameLayout indicator3;
    FrameLayout indicator4;
    RelativeLayout filterContainer;

    @Override
    protected int getContentView() {
        return R.layout.my_gift_bag_layout;
    }

    @Override
    protected void initView() {
        setTitle("商城订单");
        MyTools.setStatusBarColor(this, R.color.fafafa);
        setToolBarBgColor(Color.parseColor("#FAFAFA"));
        hideToolbarLine();

    }

    @Override
    protected void initListener() {
        buyGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//直接跳到商品详情
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                intent.putExtra("giftId", "144");
                ctx.startActivity(intent);
            }
        });

        waitPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab sets the index before refresh so the first request already carries the
                // new filter. The close tab updates the highlight first, which makes no difference
                // to the request.
                selectedIndex = 1;
                refresh();
                refreshIndicator();
            }
        });

        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                refresh();
                refreshIndicator();
            }
        });

        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                refresh();
                refreshIndicator();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                refreshIndicator();
                refresh();
            }
        });
    }

    void cancelOrder(final int position) {//已支付或者未支付直接删除不删除数据
        ApiParams params = new ApiParams();
        // position is the adapter index captured when the confirm dialog opened, and the request
        // identifies the order by its id rather than its order number.
        params.put("orderId", datas.get(position).getId());
        ApiHelper.post(ctx, getLocalClassName(), params, String.format("%s/order/app/order/cancelOrder/not", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // On success the order stays in the list with an empty status, so convert
                    // renders it with no status label and with both action buttons hidden.
                    datas.get(position).setStatus("");
                    adapter.notifyDataSetChanged();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    void payOrder(int position) {
        Intent intent = new Intent(this, ChoosePayWayActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("isToBag", false);
        // The payment screen receives the order number under the key orderId, along with the
        // amount paid and the creation time of the tapped row.
        intent.putExtra("orderId", datas.get(position).getOrderNumber());
        intent.putExtra("price", datas.get(position).getUserPayAmount());
        intent.putExtra("createdStamp", datas.get(position).getCreatedStamp());
        startActivity(intent);
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        adapter = new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order, datas) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                helper.setText(R.id.name, item.getGoodsName());
                helper.setText(R.id.orderNumberLabel, item.getOrderNumber());
                String priceLabel = String.format("￥%.2f", item.getPresentPrice());
                // Despite its name this is the row's secondary button (cancelBtn); its text and
                // style are set per status below.
                SuperTextView priceTextView = helper.getView(R.id.cancelBtn);
                SpannableString  spannableString = new SpannableString(priceLabel);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                // Shrinks only the first character, the currency sign, to 80%: a present price of
                // 12.5 gives "￥12.50" with a smaller "￥".
                spannableString.setSpan(sizeSpan,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.price, spannableString);
                helper.setText(R.id.oldPriceLabel, "");
                helper.setText(R.id.num, String.format("x %s", item.getGoodsNumber()));
                helper.setText(R.id.totalNumTipLabel, String.format("共%s件商品，总价￥", item.getGoodsNumber()));
                // The total is quantity times unit price, so goodsNumber "3" and price 12.5 show
                // "37.50". The paid amount on the next line comes separately from the server.
                helper.setText(R.id.totalPricLabel, String.format("%.2f", Integer.parseInt(item.getGoodsNumber()) * item.getPresentPrice()));
                helper.setText(R.id.payPriceLabel, String.format("%.2f", item.getUserPayAmount()));
                ImageView imageView = helper.getView(R.id.giftImageView);
                Glide.with((Context) ctx).load(item.getGoodsImage()).into(imageView);
                // Sets label text and colour per status. Any other value, including the empty
                // status set after cancelling, clears the label.
                if ("WAIT_PAY".equals(item.getStatus())) {
                    helper.setText(R.id.orderStatusLabel, "待支付");
                    helper.setTextColor(R.id.orderStatusLabel, Color.parseColor("#FF9144"));
                } else if ("ORDER_CLOSE".equals(item.getStatus())) {
                    helper.setText(R.id.orderStatusLabel, "已关闭");
                    helper.setTextColor(R.id.orderStatusLabel, Color.parseColor("#EF6060"));
                } else if ("ALREADY_PAY".equals(item.getStatus())) {
                    helper.setText(R.id.orderStatusLabel, "已完成");
                    helper.setTextColor(R.id.orderStatusLabel, Color.parseColor("#3EB546"));
                } else {
                    helper.setText(R.id.orderStatusLabel, "");
                }

                // Rows are recycled, so every branch sets the visibility of both buttons;
                // otherwise a row could keep a previous order's buttons.
                if (item.getStatus().equals("WAIT_PAY")) {
                    helper.setText(R.id.payBtn, "去支付");
                    priceTextView.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.payBtn, true);
                    helper.setGone(R.id.menuContainer, true);

                    priceTextView.setTextColor(Color.parseColor("#707070"));
                    priceTextView.setStrokeWidth(1f);
                    priceTextView.setSolid(Color.parseColor("#FFFFFF"));
                    priceTextView.setText("取消订单");
                } else if (item.getStatus().equals("ALREADY_PAY")) {
                    // While isnoRunOrder is 0, the main button opens sharing and the secondary
                    // button becomes a filled re-purchase button. onActivityResult sets it to 1,
                    // which switches the row to the else layout.
                    if (item.getIsnoRunOrder() == 0) {
                        helper.setText(R.id.payBtn, "晒单赢好礼");
                        helper.setVisible(R.id.payBtn, true);
                        priceTextView.setVisibility(View.VISIBLE);
                        helper.setGone(R.id.menuContainer, true);

                        priceTextView.setTextColor(Color.parseColor("#FFFFFF"));
                        priceTextView.setStrokeWidth(0);
                        priceTextView.setSolid(Color.parseColor("#4086FF"));
                        priceTextView.setText("再次购买");
                    } else {
                        helper.setText(R.id.payBtn, "再次购买");
                        helper.setVisible(R.id.payBtn, true);
                        priceTextView.setVisibility(View.INVISIBLE);
                        helper.setGone(R.id.menuContainer, true);
                    }
                } else if (item.getStatus().equals("ORDER_CLOSE")) {
                    helper.setText(R.id.payBtn, "再次购买");
                    helper.setVisible(R.id.payBtn, true);
                    priceTextView.setVisibility(View.INVISIBLE);
                    helper.setGone(R.id.menuContainer, true);
                } else {
                    helper.setVisible(R.id.payBtn, false);
                    priceTextView.setVisibility(View.INVISIBLE);
                    helper.setGone(R.id.menuContainer, false);
                }

                // Registers both buttons so their taps reach the OnItemChildClickListener below
                // instead of the whole-row click.
                helper.addOnClickListener(R.id.payBtn, R.id.cancelBtn);

                // createdStamp is treated as epoch milliseconds by java.util.Date.
                helper.setText(R.id.orderTimeLabel, DateUtil.date2String(new Date(item.getCreatedStamp()), "yyyy/MM/dd HH:mm:ss"));
            }
        };
        // Load-more calls loadMore, which fetches the next page with the current filter.
        // getGiftBagData decides through loadMoreComplete or loadMoreEnd whether load-more fires
        // again.
        adapter.setEnableLoadMore(true);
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
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {//打开详情页
                // Remembered so that a RESULT_OK from the detail screen under request 300 marks
                // this order shared in onActivityResult.
                selectedItem = datas.get(position);
                Intent intent = new Intent(ctx, GoodsOrderDetailActivity.class);
                intent.putExtra("order", datas.get(position));
                startActivityForResult(intent, 300);
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // This routing mirrors the labels convert sets for the same status, so changing
                // one requires changing the other.
                OrderBean item = datas.get(position);
                if (view.getId() == R.id.payBtn) {
                    if (item.getStatus().equals("ALREADY_PAY")) {
                        if (item.getIsnoRunOrder() == 0) {
                            shareOrder(position, true);
                        } else {//再次购买
                            reOrder(item);
                        }
                    } else if (item.getStatus().equals("WAIT_PAY")) {//去支付
                        payOrder(position);
                    } else {//再次购买
                        reOrder(item);
                    }
                } else if (view.getId() == R.id.cancelBtn) {
                    // For ALREADY_PAY the secondary button is visible only when it reads
                    // re-purchase. For WAIT_PAY it reads cancel, which leads to the dialog.
                    if (item.getStatus().equals("ALREADY_PAY")) {//再次购买
                        reOrder(item);
                    } else {
                        // The confirm text is on the negative button and runs cancelOrder; the
                        // positive button only dismisses.
                        new AlertDialog.Builder(ctx)
                                .setTitle("提示").setMessage("确定删除该订单吗?").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelOrder(position);
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Initial load of page 1 for the default tab, which requests all orders.
        refresh();
    }

    void reOrder(OrderBean item) {//再次购买跳转到商品详情将原商品id传给商品详情
        Intent intent = new Intent(self, GoodsDetailActivity.class);
        // Passes the order's goods id under the same giftId key that the buy-gift button uses.
        intent.putExtra("giftId", item.getGoodsId());
        startActivity(intent);
    }

    /**
     * Last page requested. refresh resets it to 0 and each getGiftBagData call increments it
     * before sending, so requests start at page 1.
     */
    int page = 0;

    /**
     * Incremented for every list request; only the response to the latest one is applied.
     */
    int requestSeq = 0;

    /**
     * Reports the order as shared and ignores the response, so the local flag set in
     * onActivityResult stays even if this call fails.
     */
    void refreshOrderShareStatus(String orderId) {
        ApiParams params = new ApiParams();
        params.put("orderId", orderId);
        ApiHelper.post(self, "p", params, String.format("%s/order/app/order/modfiyRunOrder", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
            }
        });
    }

    OrderBean selectedItem;

    /**
     * Only the isShare true path does anything. It forwards the row's display data, with the price
     * formatted to two decimals and the date in the same format as the row.
     */
    void shareOrder(int position, boolean isShare) {
        selectedItem = datas.get(position);
        if (isShare) {
            String date = DateUtil.date2String(new Date(selectedItem.getCreatedStamp()), "yyyy/MM/dd HH:mm:ss");
            Intent intent = new Intent(self, ShareOrderActivity.class);
            intent.putExtra("goodsName", selectedItem.getGoodsName());
            intent.putExtra("goodsNum", selectedItem.getGoodsNumber());
            intent.putExtra("phone", selectedItem.getPhone());
            intent.putExtra("price", String.format("%.2f", selectedItem.getPresentPrice()));
            intent.putExtra("date", date);
            intent.putExtra("goodsImageUrl", selectedItem.getGoodsImage());
            intent.putExtra("isCarService", false);
            startActivityForResult(intent, 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen and the share screen both use request code 300. A RESULT_OK from
        // either one sets isnoRunOrder to 1 on selectedItem, redraws the list and reports the
        // change to the server.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (selectedItem != null) {
                selectedItem.setIsnoRunOrder(1);
                adapter.notifyDataSetChanged();
                refreshOrderShareStatus(selectedItem.getId());
            }
        }
    }

    void refresh() {
        // Shows the spinner here; only the response to the latest request hides it.
        refreshLayout.setRefreshing(true);
        page = 0;
        loadMore();
    }

    /**
     * Resets all four tabs to regular dark text with hidden indicators, then highlights one. Any
     * index other than 0 to 2 falls through to the last tab.
     */
    void refreshIndicator() {
        indicator1.setVisibility(View.INVISIBLE);
        indicator2.setVisibility(View.INVISIBLE);
        indicator3.setVisibility(View.INVISIBLE);
        indicator4.setVisibility(View.INVISIBLE);
        allBtn.setTypeface(Typeface.DEFAULT);
        waitPayBtn.setTypeface(Typeface.DEFAULT);
        completeBtn.setTypeface(Typeface.DEFAULT);
        closeBtn.setTypeface(Typeface.DEFAULT);
        int color = Color.parseColor("#4086FF");
        int color2 = Color.parseColor("#131313");
        allBtn.setTextColor(color2);
        waitPayBtn.setTextColor(color2);
        completeBtn.setTextColor(color2);
        closeBtn.setTextColor(color2);
        if (selectedIndex == 0) {
            allBtn.setTypeface(Typeface.DEFAULT_BOLD);
            allBtn.setTextColor(color);
            indicator1.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 1) {
            waitPayBtn.setTypeface(Typeface.DEFAULT_BOLD);
            waitPayBtn.setTextColor(color);
            indicator2.setVisibility(View.VISIBLE);
        } else if (selectedIndex == 2) {
            completeBtn.setTypeface(Typeface.DEFAULT_BOLD);
            completeBtn.setTextColor(color);
            indicator3.setVisibility(View.VISIBLE);
        } else {
            closeBtn.setTypeface(Typeface.DEFAULT_BOLD);
            closeBtn.setTextColor(color);
            indicator4.setVisibility(View.VISIBLE);
        }
    }

    void loadMore() {
        getGiftBagData(true);
    }

    private void getGiftBagData(final boolean showPro) {
        // page and requestSeq advance before the request. Both values are captured so the callback
        // can detect staleness and a retry can restore the page.
        page++;
        final int requestPage = page;
        final int seq = ++requestSeq;
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserUtil.getUserMobile(ctx));
            params.put("pageIndex", page);
            params.put("pageSize", 15);
            // Filters by the tab's status; the user's mobile number is sent as both userId and
            // phone.
            params.put("status", filters[selectedIndex]);
            params.put("phone", UserUtil.getUserMobile(ctx));
        } catch (Exception e) {
        }
        ApiHelper.postJSON(ctx, getClass().getSimpleName(), params, String.format("%s/order/app/order/getOrderList/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Drops responses to superseded requests. Switching tabs quickly sends seq 1 then
                // seq 2, and if seq 1 returns last it is ignored, so it neither overwrites the
                // list nor stops the spinner.
                if (seq != requestSeq) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    com.alibaba.fastjson.JSONObject obj = JSON.parseObject(result.getAllResult());
                    com.alibaba.fastjson.JSONObject data = obj.getJSONObject("data");
                    // Reads the list from data.records in the full response body.
                    String listData = data.getString("records");
                    List<OrderBean> tempList = JSON.parseArray(listData, OrderBean.class);
                    // The first page replaces the list and later pages append to it.
                    if (page == 1) {
                        datas.clear();
                    }
                    if (tempList != null) {
                        datas.addAll(tempList);
                    }
                    // An empty or missing page sets the adapter's empty view. A non-empty page
                    // shows the list container and hides the buy-gift layout.
                    if (tempList == null || tempList.size() == 0) {
                        adapter.setEmptyView(R.layout.emptylayout);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        buyGiftLayout.setVisibility(View.GONE);
                    }
                    // A full page of 15 lets load-more fire again, and a shorter or missing page
                    // ends paging. For example, pages of 15 then 7 records stop after page 2.
                    if (tempList != null && tempList.size() >= 15) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    result.toast(ctx);
                    // On failure the list and page state are left as they were, apart from the
                    // toast and the error handling.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            // The retry loads the failed page again with the same flag.
                            page = requestPage - 1;
                            // Stepping page back by one makes getGiftBagData's increment request
                            // the same page again: a failed page 3 becomes 2, then 3 again.
                            getGiftBagData(showPro);
                        }
                    });
                }
            }
        });
    }
}
