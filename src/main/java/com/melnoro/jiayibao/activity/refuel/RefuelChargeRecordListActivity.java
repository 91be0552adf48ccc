/*
 * Shows a paged list of recharge records loaded from /order/sinopecrecord, 20 per page. initData
 * loads page 1 with a progress indicator. Pull-to-refresh resets to page 1 and load-more moves to
 * the next page, both without the indicator. All three go through getRemindData. The response's
 * rows array goes into an adapter created on the first success, and that adapter is emptied first
 * only when page 1 returns rows. The button simply closes the screen.
 */
package com.melnoro.jiayibao.activity.refuel;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.RefuelChargeRecordAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.RefuelChargeRecordBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

/**
 * 功能：充值记录列表
 */
public class RefuelChargeRecordListActivity extends BaseRecycleListActivity {

    Button fuelChargeBtn;

    private RefuelChargeRecordAdapter adapter;
    /**
     * Sent as pageSize and also handed to the recycler in initListener, so both use the same page
     * length.
     */
    private int pageSize = 20;
    /**
     * A 1-based page index: reset to 1 by initData and onRefresh, and incremented by
     * onLoadMoreItems before its request is sent.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        super.initView();
        setTitle("历史记录");
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getRemindData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // Example: after page 1 is shown, the first load-more requests pageIndex 2, and its rows
        // are appended after the existing ones.
        pageNum++;
        getRemindData(false);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        fuelChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        getRemindData(true);
    }

    private void getRemindData(final boolean show) {
        final ApiParams params = new ApiParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/sinopecrecord", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Both the refresh and the load-more indicators are stopped before success is
                // checked, so neither keeps spinning after an error.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    List<RefuelChargeRecordBean> list = JSON.parseArray(jsonObject.getString("rows"), RefuelChargeRecordBean.class);
                    // The adapter is created and attached on the first successful response, then
                    // reused for every later page.
                    if (null == adapter) {
                        adapter = new RefuelChargeRecordAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // An empty or missing rows array leaves the current items untouched, even on a
                    // refresh.
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the existing items, while later pages append to them.
                        if (pageNum == 1 && adapter.getList() != null) {
                            adapter.removeAll();
                        }
                        adapter.addAll(list);
                    }
                } else {
                    result.toast(ctx);
                    // The retry callback repeats the request with the current pageNum and the
                    // original show flag.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getRemindData(show);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.refuel_record_list_layout;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

}
