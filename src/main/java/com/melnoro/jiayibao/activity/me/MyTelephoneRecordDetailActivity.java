/*
 * Shows the signed-in user's phone top-up orders as a paged list. initData loads page 1 with a
 * progress dialog, pull-to-refresh goes back to page 1, and load-more moves pageNum forward before
 * it fetches. Every fetch goes through getRemindData, which posts the page index, page size and
 * user id. On success it creates the adapter on first use, clears the old rows on page 1 and
 * appends the returned rows. The shared pageNum is changed before each request and moved back when
 * a later page fails, so the next load-more asks for that page again.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyTelephoneRecordAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.TelephoneChargeBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.UserUtil;

import java.util.List;

/**
 * 手机话费充值记录
 */
public class MyTelephoneRecordDetailActivity extends BaseRecycleListActivity {

    /**
     * Created on the first successful response, so it stays null until data has arrived.
     */
    private MyTelephoneRecordAdapter adapter;
    /**
     * Sent as pageSize and also given to the recycler, so both use the same number of rows for a
     * page.
     */
    private int pageSize = 10;
    /**
     * 1-based index sent as pageIndex. Page 1 means the list is reloaded from the start.
     */
    private int pageNum = 1;

    Button phoneChargeBtn;

    @Override
    protected void initView() {
        super.initView();
        setTitle("充值记录");
    }

    @Override
    protected int getContentView() {
        return R.layout.telephone_charge_list_layout;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void onRefresh() {
        // Back on page 1, the next successful response replaces the rows instead of adding to them.
        pageNum = 1;
        getRemindData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // Moved forward before the request. getRemindData moves it back if the request fails, so 3
        // becomes 2 again.
        pageNum = pageNum + 1;
        getRemindData(false);
    }

    @Override
    protected void initListener() {
        // onRefresh and onLoadMoreItems are called on this activity through this listener.
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        mRecycler.isNeedLoadingViewShow(false);

        phoneChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        pageNum = 1;
        // Only this first load shows the progress dialog. Refresh and load-more pass false.
        getRemindData(true);
    }

    private void getRemindData(boolean isShowProgress) {
        ApiParams params = new ApiParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", UserUtil.getUserId(ctx));
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/order/app/telephone/getTelOrders/not", Constants.URL_NEW), isShowProgress, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Both loading indicators are stopped before the success check, so they also stop
                // when the request fails.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject jsonObj = JSON.parseObject(result.getAllResult());
                    // The rows are read from the response's data field as a JSON array of
                    // TelephoneChargeBean.
                    String returnListString = jsonObj.getString("data");
                    List<TelephoneChargeBean> returnList = JSON.parseArray(returnListString, TelephoneChargeBean.class);
                    if (adapter == null) {
                        adapter = new MyTelephoneRecordAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // On page 1 the old rows are cleared first, so an empty refresh leaves the
                    // list empty.
                    if (pageNum == 1 && adapter.getList() != null) {
                        adapter.removeAll();
                    }
                    if (returnList != null && returnList.size() > 0) {
                        adapter.addAll(returnList);
                    }
                } else if (pageNum > 1) {
                    // Undoes the step in onLoadMoreItems so the failed page is asked for again. A
                    // failure on page 1 leaves pageNum at 1.
                    pageNum = pageNum - 1;
                }
            }
        });
    }
}
