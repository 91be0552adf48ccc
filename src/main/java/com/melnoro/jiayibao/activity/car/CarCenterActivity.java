/*
 * Lists the user's vehicles page by page in a swipe-to-refresh recycler, and opens the
 * driver-licence upload screen from the add-car row. onResume reloads page 1 with a progress
 * indicator, pull-to-refresh resets to page 1 and load-more advances the page, both without
 * progress. getCarListData posts the page to /car/carList; on success page 1 replaces the rows and
 * later pages append, and on failure it shows a toast and passes a retry callback to ErrorHappen.
 */
package com.melnoro.jiayibao.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.adapter.CarCenterAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

/**
 * 车辆中心
 */

public class CarCenterActivity extends BaseRecycleListActivity {
    /**
     * Bound by the view injector; initListener routes its clicks to onClick.
     */
    LinearLayout addNewCarLayout;
    private CarCenterAdapter adapter;

    /**
     * pageNum is 1-based and every request uses the fixed page size of 20.
     */
    private int pageSize = 20, pageNum = 1;

    @Override
    protected int getContentView() {
        return R.layout.car_center_layout;
    }

    @Override
    protected void initListener() {
        addNewCarLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        hideToolbarLine();
        setTitle("车辆绑定");

    }

    @Override
    protected void initData() {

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
        pageNum = 1;
        getCarListData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // pageNum advances before the request and is not rolled back on failure, so a retry asks
        // for the same page again.
        pageNum++;
        getCarListData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.addNewCarLayout: {
                ctx.startActivity(new Intent(ctx,
                        UploadNewDriverLicenseActivity.class));
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the foreground, e.g. after adding
        // a car.
        pageNum = 1;
        getCarListData(true);
    }

    private void getCarListData(final boolean isShowProcess) {
        // Captured so the response is handled for the page it asked for even if pageNum changes
        // while the request is in flight.
        final int requestPage = pageNum;
        ApiParams params = new ApiParams();
        params.put("pageIndex", requestPage);
        params.put("pageSize", pageSize);
        ApiHelper.post(ctx, CarCenterActivity.this.getClass().getSimpleName(),
                params, "/car/carList", isShowProcess, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {

                        // Both loading indicators stop whatever the outcome.
                        mRecycler.getSwipeToRefresh().setRefreshing(false);
                        mRecycler.OnloadMoreComplete();

                        if (result.isSuccess()) {
                            dismissProgress();
                            JSONObject json = JSON.parseObject(result
                                    .getAllResult());
                            List<CarpoListBean> carpoList = JSON.parseArray(
                                    json.getString("carpoList"),
                                    CarpoListBean.class);
                            // The adapter is created on the first successful response.
                            if (adapter == null) {
                                adapter = new CarCenterAdapter(ctx);
                                mRecycler.setAdapter(adapter);
                            }
                            // Page 1 replaces the existing rows, even when empty, and later
                            // non-empty pages append.
                            if (requestPage == 1
                                    && adapter
                                    .getList() != null) {
                                adapter.removeAll();
                            }
                            if (carpoList != null && carpoList.size() > 0) {
                                adapter.addAll(carpoList);

                            }

                        } else {
                            result.toast(ctx);
                            // The retry repeats the same call with the same progress flag, reading
                            // pageNum again.
                            ErrorHappen(result.getCode(),
                                    new DataErrorCallBack() {
                                        @Override
                                        public void onRetry() {
                                            getCarListData(isShowProcess);
                                        }
                                    });
                        }
                    }
                }
        );
    }

}
