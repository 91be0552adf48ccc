/*
 * Lists the user's coin transactions page by page. initData and onRefresh request page 1, and
 * onLoadMoreItems requests the next page. Each request posts pageIndex and pageSize to the
 * score-list path under Constants.URL_NEW. Rows are read from data.records in the reply. The
 * adapter is built on the first success and is cleared whenever page 1 arrives, while later pages
 * are appended. On failure the page counter is rolled back and the server's message is shown.
 */
package com.melnoro.jiayibao.activity.me;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyJiaCoinRecordAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MyJiaCoinRecordBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class MyJiaCoinRecordDetailActivity extends BaseRecycleListActivity {

    private MyJiaCoinRecordAdapter adapter;
    /**
     * Used both as the requested page size and as the recycler's page size set in initListener.
     */
    private int pageSize = 20;
    private int pageNum = 1;

    @Override
    protected int getContentView() {
        return R.layout.single_common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("加币明细");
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
        // The page number is advanced before the request is sent. The response handler steps it
        // back if the request fails.
        pageNum++;
        getRemindData(false);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);

    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        pageNum = 1;
        getRemindData(true);
    }

    private void getRemindData(boolean showBar) {
        ApiParams params = new ApiParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // The full URL is the URL_NEW base with the score-list path appended.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/customer/app/money/getScoreList", Constants.URL_NEW),
                showBar, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // Stops the refresh spinner and the load-more footer before any branching,
                        // so they end on success and failure alike.
                        mRecycler.getSwipeToRefresh().setRefreshing(false);
                        mRecycler.OnloadMoreComplete();
                        if (result.isSuccess()) {
                            dismissProgress();

                            JSONObject object = JSON.parseObject(result.getAllResult());
                            // The rows come from the records array nested inside the data object
                            // of the reply.
                            List<MyJiaCoinRecordBean> list = JSON.parseArray(object.getJSONObject("data").getString("records"), MyJiaCoinRecordBean.class);
                            if (adapter == null) {
                                adapter = new MyJiaCoinRecordAdapter(ctx);
                                mRecycler.setAdapter(adapter);
                            }
                            // Runs even when the new page is empty, so a refresh that returns
                            // nothing clears all shown rows.
                            if (pageNum == 1 && adapter.getList() != null) {
                                adapter.removeAll();
                            }
                            // An empty later page leaves the existing rows as they are.
                            if (list != null && list.size() > 0) {
                                adapter.addAll(list);
                            }
                        } else {
                            // A failed load of page 4 sets pageNum back to 3, so the same page is
                            // requested again on the next scroll. Page 1 is never decremented.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            result.toast(ctx);
                        }
                    }
                });
    }

}
