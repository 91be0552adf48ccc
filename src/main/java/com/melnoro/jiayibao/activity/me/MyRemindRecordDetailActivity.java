/*
 * Shows a paged list of wallet records fetched from the server. initData and onRefresh reset
 * pageNum to 1, onLoadMoreItems advances it, and all three call getRemindData, which posts
 * pageIndex and pageSize and fills the adapter. The response handler reads the shared pageNum to
 * decide whether to replace the list or append to it. Only the first load in initData shows a
 * progress dialog.
 */
package com.melnoro.jiayibao.activity.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyRecmindRecordAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.RemindDetailBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class MyRemindRecordDetailActivity extends BaseRecycleListActivity {
    private MyRecmindRecordAdapter adapter;
    /**
     * Sent with every request and also handed to the list widget in initListener, so both sides
     * use the same page size.
     */
    private int pageSize = 20;
    /**
     * One-based page index, shared between the paging callbacks and the response handler.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        super.initView();
        setTitle("余额明细");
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
        // Incremented before the request is sent; a failed response rolls it back, e.g. 2 → 3 →
        // back to 2, so the next load-more asks for page 3 again.
        pageNum++;
        getRemindData(false);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
    }

    @Override
    protected void initData() {
        pageNum = 1;
        getRemindData(true);
    }

    /**
     * Posts the current pageNum and pageSize; showProgress is true only for the first load.
     */
    private void getRemindData(boolean showProgress) {
        ApiParams apiParams = new ApiParams();
        apiParams.put("pageIndex", pageNum);
        apiParams.put("pageSize", pageSize);
        ApiHelper.post(ctx, getClass().getSimpleName(), apiParams, String.format("%s/customer/app/money/getWalletList", Constants.URL_NEW), showProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Both the pull-to-refresh spinner and the load-more state are stopped before the
                // result is checked, so a failed request does not leave either one running.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if (result.isSuccess()) {
                    dismissProgress();
                    // The response is expected to carry an object under "data" holding a "records"
                    // array of RemindDetailBean.
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    jsonObject = jsonObject.getJSONObject("data");
                    List<RemindDetailBean> ls = JSON.parseArray(jsonObject.getString("records"), RemindDetailBean.class);
                    // The adapter is created on the first successful response and reused for every
                    // later page.
                    if (adapter == null) {
                        adapter = new MyRecmindRecordAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // Page 1 clears the current items, and later pages append; an empty later
                    // page changes nothing.
                    if (pageNum == 1) {
                        if (adapter.getList() != null) {
                            adapter.removeAll();
                        }
                    }
                    if (ls != null && ls.size() > 0) {
                        adapter.addAll(ls);
                    }
                } else {
                    // Page 1 is never decremented, so pageNum stays at least 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.single_common_list_layout;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }
}
