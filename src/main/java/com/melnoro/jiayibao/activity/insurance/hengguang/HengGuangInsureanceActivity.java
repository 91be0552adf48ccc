/*
 * Lists insurance products page by page, with pull-to-refresh and load-more. reloadData restarts
 * from page one, and loadData fetches the next page of pageSize rows and appends them to datas,
 * the list the adapter displays. Tapping a product shows a disclosure dialog naming its
 * underwriting company, and confirming it opens the product's link in WebViewActivity. The
 * toolbar's right button leads to the phone check screen for policy lookup.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.internal.PagingListView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.malinskiy.superrecyclerview.ItemClickSupport;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保险列表
 */
public class HengGuangInsureanceActivity extends BaseActivity {
    SuperRecyclerView superRecyclerView;
    BaseQuickAdapter<HengGuangInsureance, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        setTitle("非车险");
        setRighText("保单查询");
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ctx, HengGuangCheckCodeActivity.class));
            }
        });
        datas = new ArrayList<>();
        getToolBar().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.NeedLoadMoreContent();
        adapter = new BaseQuickAdapter<HengGuangInsureance, BaseViewHolder>(R.layout.item_hengguang, datas) {
            @Override
            protected void convert(BaseViewHolder helper, HengGuangInsureance item) {
                helper.setText(R.id.titleLabel, item.getProductName());
                // The price is inserted as given; for example, "99" shows as ¥99.
                helper.setText(R.id.price, String.format("¥%s", item.getPrice()));
                ImageView logImageView = helper.getView(R.id.logo);
                ImageLoader.getInstance().displayImage(item.getImgUrl(), logImageView, DisplayUtil.getDisplayImageOptions(0));

                // The remark is split at each <br/> tag into lines, each shown as one row of a
                // nested list; a remark without the tag gives a single row.
                String[] contents = item.getRemark().split("<br/>");
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // Turning off nested scrolling keeps the inner list from scrolling on its own, so
                // it moves with the outer list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(HengGuangInsureanceActivity.this));
                List<String> ds = Arrays.asList(contents);
                // A fresh inner adapter is set on every bind, so a recycled row shows this
                // product's lines and not the previous product's.
                recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_insureancedesc, ds) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.titleLabel, item);
                    }
                });
            }
        };
        superRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        superRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        superRecyclerView.setOnloadMorelistener(new PagingListView.onLoadingMore() {
            @Override
            public void onLoadMoreItems() {
                loadData();
            }
        });

        superRecyclerView.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                final DefaultDialog dialog = new DefaultDialog(ctx);
                dialog.confirmModel();
                // Position indexes datas directly, which matches the adapter rows because no
                // header views are added here.
                final HengGuangInsureance item = datas.get(position);
                // The dialog text is fixed except for the underwriting company taken from the
                // tapped product.
                dialog.setDescription(String.format("公众声明\n本平台仅提供产品展示、说明、引流和跳转服务，非车险产品的销售、理赔等服务由四川恒光保险代理有限公司提供（承保公司：%s）。", item.getInsuranceCompany()));
                dialog.setBtnOk("确定");
                dialog.setDialogListener(new DialogSelectListener() {
                    @Override
                    public void onChlidViewClick(View v) {
                        // Dismissing before starting the web screen keeps the dialog from still
                        // showing when the user comes back.
                        if (dialog.isShowing())
                            dialog.dismiss();
                        Intent intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtra("title", item.getProductName());
                        intent.putExtra("isHuZhu", false);
                        intent.putExtra("isUrl", true);
                        // The product's link goes in webcontent, with isUrl set true and isHuZhu
                        // false for WebViewActivity to read.
                        intent.putExtra("webcontent", item.getHttpUrl());
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        });
        // pageSize is already 20 here, because field initializers run when the activity is
        // constructed, before initListener.
        superRecyclerView.setPageSize(pageSize);
    }

    private int pageSize = 20;
    /**
     * pageIndex counts pages from one and holds the number of the page last requested.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        reloadData();
    }

    List<HengGuangInsureance> datas;

    void reloadData() {
        // Setting 0 lets loadData's increment request page 1, which is the case that clears old
        // rows before adding new ones.
        pageIndex = 0;
        superRecyclerView.getSwipeToRefresh().setRefreshing(true);
        loadData();
    }

    void loadData() {
        // The counter is incremented before the request, so the value sent and the value checked
        // in the callback are both the page being fetched.
        ++pageIndex;
        ApiParams params = new ApiParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", 0);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/appindex/getProductList", false, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                // The refresh spinner is stopped on every response, whether it succeeds or fails.
                superRecyclerView.getSwipeToRefresh().setRefreshing(false);
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getAllResult());
                    List<HengGuangInsureance> temps = JSON.parseArray(object.getString("rows"), HengGuangInsureance.class);
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    datas.addAll(temps);
                    // A short page means the end. With 45 products, pages return 20, 20 and 5
                    // rows, and the third one ends loading more; with exactly 40, an empty third
                    // page ends it.
                    if (temps.size() < pageSize) {
                        superRecyclerView.OnloadMoreComplete();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolling back the counter makes the next refresh or scroll retry the same
                    // page instead of skipping it.
                    --pageIndex;
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hengguanginsureance;
    }
}
