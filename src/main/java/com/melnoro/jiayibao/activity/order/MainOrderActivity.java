/*
 * Shows the user's orders in three status tabs, with pull-to-refresh, paging and order
 * cancellation. Tab clicks, pull-to-refresh, load-more and a MainOrderRefreshEvent all set pageNum
 * and status, then call getOrderData. A page-1 request starts a new load generation, and responses
 * from an older generation are ignored. Cancelling goes through a confirm dialog and then
 * MyOrderCancelActivity. The returned position then has its item marked with status 0 in place.
 */
package com.melnoro.jiayibao.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MainOrderAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MainMyOrderBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */
public class MainOrderActivity extends BaseRecycleListActivity {

    Button goToOrderBtn;
    LinearLayout noUseLayout;
    View noUseLine;
    LinearLayout completeLayout;
    View completeLine;
    LinearLayout cancelLayout;
    View cancelLine;
    /**
     * The request code used in cancelOrderApi and checked in onActivityResult to spot the cancel
     * screen's result.
     */
    public static final int CANCEL_ORDER_CODE = 121;

    private MainOrderAdapter mainOrderAdapter;

    /**
     * Sent with each request and also given to mRecycler as its page size.
     */
    private int pageSize = 20;

    /**
     * Pages start at 1. A value of 1 means the response replaces the list.
     */
    private int pageNum = 1;

    /**
     * The status code sent for the selected tab. "7", "14" and "0" are the values the first,
     * second and third tabs set in onClick.
     */
    private String status = "7";//默认选中待消费

    private int index;

    /**
     * Incremented for each page-1 request. A response whose captured generation differs is
     * dropped. For example, if the user switches tabs while a first-page request is in flight, the
     * older response cannot overwrite the new tab's list.
     */
    private int loadGeneration;

    @Override
    protected void initView() {
        super.initView();
        hideToolbarLine();
        setTitle("我的订单");
        setSwipeBackEnable(true);
        // Registers for MainOrderRefreshEvent. onDestroy unregisters, so the bus stops delivering
        // events to this activity after that.
        EventBus.getDefault().register(this);
    }

    /**
     * 事件订阅
     *
     * @param event 事件
     */
    @Subscribe
    public void onEvent(MainOrderRefreshEvent event) {
        // Every event reloads from page 1. Only a position of 1 also switches to the first tab; a
        // null event or position -1 keeps the current tab and status.
        pageNum = 1;
        if (null != event && -1 != event.getPosition()) {
            if (event.getPosition() == 1) {
                noUseLine.setVisibility(View.VISIBLE);
                completeLine.setVisibility(View.INVISIBLE);
                cancelLine.setVisibility(View.INVISIBLE);
                status = "7";
                pageNum = 1;
            }
        }

        // Creates the adapter when none exists yet, because an event can arrive before
        // getOrderData has created it.
        if (mainOrderAdapter == null) {
            mainOrderAdapter = new MainOrderAdapter(ctx, this);
            mRecycler.setAdapter(mainOrderAdapter);
        }

        // When the stored user id is null, empty or "0", no request is made and any listed orders
        // are removed.
        if (UserUtil.getUserId(ctx) == null || UserUtil.getUserId(ctx).equals("") || UserUtil.getUserId(ctx).equals("0")) {
            if (mainOrderAdapter != null && mainOrderAdapter.getList() != null && mainOrderAdapter.getList().size() > 0) {
                mainOrderAdapter.removeAll();
            }
        } else {
            getOrderData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 without the progress dialog. The spinner is stopped
        // in the response callback.
        pageNum = 1;
        getOrderData(false);
    }

    /**
     * Asks for confirmation first. Only the OK button opens MyOrderCancelActivity for a result,
     * and the position is passed along so that onActivityResult can update that item.
     */
    public void cancelOrderApi(final String orderId, final int position) {
        final DefaultDialog dialog = new DefaultDialog(ctx);
        dialog.setDescription("确定取消订单吗？");
        dialog.setBtnCancle("取消");
        dialog.setBtnOk("确定");
        dialog.setDialogListener(new DialogSelectListener() {
            @Override
            public void onChlidViewClick(View v) {
                if (dialog.isShowing()) dialog.dismiss();
                if (v.getId() == R.id.btn_ok) {
                    Intent intent = new Intent(ctx, MyOrderCancelActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, CANCEL_ORDER_CODE);
                } else {
                    if (dialog.isShowing()) dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on the returned intent carrying "position". The item at that position is set to
        // status 0, the same code the cancel tab requests, and only that row is redrawn.
        if (requestCode == CANCEL_ORDER_CODE && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            ((MainMyOrderBean) mainOrderAdapter.getList().get(position)).setStatus(0);
            mainOrderAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLoadMoreItems() {
        // Advances one page without bumping loadGeneration, so a response for a later page is
        // appended to the list.
        pageNum += 1;
        getOrderData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab sets its underline and status, resets pageNum to 1 and loads with the progress
        // dialog. Because the request is for page 1, it also starts a new generation.
        switch (v.getId()) {
            case R.id.noUseLayout:
                noUseLine.setVisibility(View.VISIBLE);
                completeLine.setVisibility(View.INVISIBLE);
                cancelLine.setVisibility(View.INVISIBLE);
                status = "7";
                pageNum = 1;
                getOrderData(true);
                break;
            case R.id.completeLayout:
                noUseLine.setVisibility(View.INVISIBLE);
                completeLine.setVisibility(View.VISIBLE);
                cancelLine.setVisibility(View.INVISIBLE);
                status = "14";
                pageNum = 1;
                getOrderData(true);
                break;
            case R.id.cancelLayout:
                noUseLine.setVisibility(View.INVISIBLE);
                completeLine.setVisibility(View.INVISIBLE);
                cancelLine.setVisibility(View.VISIBLE);
                status = "0";
                pageNum = 1;
                getOrderData(true);
                break;
        }
    }

    @Override
    protected void initListener() {
        noUseLayout.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        goToOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Helper.toCarservices(ctx);
            }
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        index = getIntent().getIntExtra("index", 0);
        // An intent index of 0 opens the first tab, 1 opens the second, and any other value opens
        // the cancelled tab.
        if (index == 0) {
            onClick(noUseLayout);
        } else if (index == 1) {
            onClick(completeLayout);
        } else {
            onClick(cancelLayout);
        }
    }

    private void getOrderData(final boolean showProgress) {
        if (pageNum == 1) loadGeneration++;
        final int generation = loadGeneration;
        // The page is captured now because pageNum can change before the response arrives, for
        // example when another load-more fires.
        final int requestPage = pageNum;
        ApiParams params = new ApiParams();
        params.put("status", status);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/order/userOrderlistAppNew", showProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Discards a response that was superseded by a newer page-1 request, before it can
                // stop the spinners or touch the list.
                if (generation != loadGeneration) return;
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                dismissProgress();//关闭提交框框
                if (result.isSuccess()) {//响应成功
                    // The order list is read from the top-level "rows" field of the raw response.
                    String rows = JSON.parseObject(result.getAllResult()).getString("rows");
                    List<MainMyOrderBean> mainMyOrderBeans = JSON.parseArray(rows, MainMyOrderBean.class);
                    if (mainOrderAdapter == null) {
                        mainOrderAdapter = new MainOrderAdapter(ctx, MainOrderActivity.this);
                        mRecycler.setAdapter(mainOrderAdapter);
                    }
                    // Uses the captured requestPage, not pageNum, so only responses to page-1
                    // requests clear the list.
                    if (requestPage == 1) {//刷新或第一次加载时
                        if (mainOrderAdapter.getList() != null)
                            mainOrderAdapter.removeAll();//移除所有的列表数据
                    }
                    if (null != mainMyOrderBeans && mainMyOrderBeans.size() > 0) {
                        mainOrderAdapter.addAll(mainMyOrderBeans);
                    }
                } else {//响应失败
                    result.toast(ctx);
                    // Retry calls getOrderData again with the current pageNum. If pageNum is 1,
                    // that call starts a new generation.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getOrderData(showProgress);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.main_common_list_layout;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }
}
