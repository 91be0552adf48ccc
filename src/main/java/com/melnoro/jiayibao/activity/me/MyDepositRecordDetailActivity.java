/*
 * Shows a paged list of the user's deposit records, with a deposit rule panel above it. initData
 * and onRefresh load page 1, and onLoadMoreItems asks for the next page. Every load goes through
 * getRemindData, which posts pageIndex and pageSize to the deposit endpoint. From the reply it
 * takes the "result" array and the "depositrule" text. The adapter is created on the first
 * successful reply. A non-empty page 1 replaces the rows, while later pages are appended. On
 * failure an error toast is shown and ErrorHappen gets a retry callback that repeats the same
 * request.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyDepositAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MyDepositBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class MyDepositRecordDetailActivity extends BaseRecycleListActivity {
    TextView ruleContent;
    LinearLayout ruleLayout;
    private MyDepositAdapter adapter;
    /**
     * Sent as the page size of every request and also handed to the recycler in initListener, so
     * both sides agree on 20 rows per page.
     */
    private int pageSize = 20;
    private int pageNum = 1;

    @Override
    protected int getContentView() {
        return R.layout.deposit_common_list_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的押金");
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
        // Advances the page before the request, so the request built in getRemindData asks for the
        // new page number.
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
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wallet/deposit",
                showBar, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // Both the pull-to-refresh spinner and the load-more footer are stopped
                        // before the result is checked, so neither stays visible after a failed
                        // load.
                        mRecycler.getSwipeToRefresh().setRefreshing(false);
                        mRecycler.OnloadMoreComplete();
                        if (result.isSuccess()) {
                            dismissProgress();
                            JSONObject object = JSON.parseObject(result.getAllResult());
                            List<MyDepositBean> list = JSON.parseArray(object.getString("result"), MyDepositBean.class);
                            // The rule panel is shown only when the rule text is present and
                            // non-empty; otherwise it is removed from the layout with GONE.
                            if (object.getString("depositrule") != null && !object.getString("depositrule").equals("")) {
                                ruleLayout.setVisibility(View.VISIBLE);
                                ruleContent.setText(object.getString("depositrule"));
                            } else {
                                ruleLayout.setVisibility(View.GONE);
                            }
                            if (adapter == null) {
                                adapter = new MyDepositAdapter(ctx);
                                mRecycler.setAdapter(adapter);
                            }
                            if (list != null && list.size() > 0) {
                                // A non-empty first page clears the old rows first: after three
                                // loaded pages of 20 rows, a refresh drops all 60 and shows the
                                // new 20.
                                if (pageNum == 1 && adapter.getList() != null) {
                                    adapter.removeAll();
                                }
                                adapter.addAll(list);
                            }
                        } else {
                            result.toast(ctx);
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    // The retry reuses the current pageNum and the original
                                    // showBar flag.
                                    getRemindData(showBar);
                                }
                            });
                        }
                    }
                });
    }

}
