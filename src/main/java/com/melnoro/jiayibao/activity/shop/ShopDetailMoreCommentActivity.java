/*
 * Shows a seller's comments in a paged, pull-to-refresh list under a header with the total count.
 * initData reads the seller id from the launching intent and loads page 1 with a progress
 * indicator. onRefresh goes back to page 1 and onLoadMoreItems moves to the next page; both reload
 * without the indicator. Every request posts sellerId, pageIndex and pageSize to the comment list
 * endpoint. The callback updates the count, creates the adapter on first success, and replaces or
 * appends rows depending on the page.
 */
package com.melnoro.jiayibao.activity.shop;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ShopDetailMoreCommentAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.ShopCommentBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

/**
 * 商家评论
 */
public class ShopDetailMoreCommentActivity extends BaseRecycleListActivity {
    TextView commentCount;

    private String sellerId;
    private ShopDetailMoreCommentAdapter adapter;
    /**
     * Rows per request; the same value is handed to mRecycler so its load-more logic knows how big
     * a full page is.
     */
    private int pageSize = 20;
    /**
     * 1-based page index sent as pageIndex; page 1 is the signal to replace the adapter contents
     * instead of appending.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        super.initView();
        hideToolbarLine();
        setTitle("商家评论");
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_detail_more_comment_layout;
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        getCommentData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // Incremented before the request, so after page 1 the next load sends pageIndex 2.
        pageNum ++;
        getCommentData(false);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
    }

    @Override
    protected void initData() {
        sellerId = getIntent().getStringExtra("sellerId");

        pageNum = 1;
        getCommentData(true);
    }

    private void getCommentData(final boolean show) {
        ApiParams params = new ApiParams();
        params.put("sellerId", sellerId);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/comment/commentSellerlistApp", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The refresh spinner and the load-more footer are both stopped before the result
                // is checked, so neither stays visible after a failed request.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if (result.isSuccess()) {
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    List<ShopCommentBean> beans = JSON.parseArray(jsonObject.getString("rows"), ShopCommentBean.class);
                    JSONObject page = JSON.parseObject(jsonObject.getString("page"));
                    // The header text is built from page.totalRecords in the response, not from
                    // the number of rows loaded.
                    commentCount.setText("共 "+page.getString("totalRecords")+" 条评论");
                    if (adapter == null) {
                        adapter = new ShopDetailMoreCommentAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // Only a non-empty rows array changes the adapter. On page 1 the old rows are
                    // cleared first so a refresh replaces the list, and later pages are added
                    // after the existing rows.
                    if (beans != null && beans.size() > 0) {
                        if (pageNum == 1) {
                            if (adapter.getList()!=null)
                                adapter.removeAll();
                        }
                        adapter.addAll(beans);
                    }


                } else {
                    result.toast(ctx);
                    // The retry repeats the request with the same show flag and the current
                    // pageNum.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getCommentData(show);
                        }
                    });
                }
            }
        });
    }
}
