/*
 * Shows vehicle data in a pull-to-refresh list that loads page by page and can be filtered by
 * plate number. It also shows a header count of online vehicles over total vehicles. Refresh,
 * load-more and search each set pageNum and then call getCarListData. That method's response
 * replaces the rows for page 1 and appends them for any later page. initData starts both the count
 * request and the first-page request. The carCountLoaded flag ensures the count endpoint's totals
 * win over the per-page figure, whichever response arrives first.
 */
package com.melnoro.jiayibao.activity.business;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.BussinessManageListAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.BussinessManageBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.view.dialog.ToastDialog;
import com.malinskiy.superrecyclerview.ItemClickSupport;

import java.util.List;

/**
 * 商户管理
 */
public class BussinessManageActivity extends BaseRecycleListActivity{
    /**
     * Assigned by the view injector and set back to null by its reset.
     */
    EditText searchCarNum;
    TextView searchBtn;
    LinearLayout carTotalNumberLayout;
    TextView carNumberCount;
    LinearLayout carLocationLayout;
    LinearLayout carCurrentMonthDayLayout;

    /**
     * Its only button closes it when it is showing.
     */
    ToastDialog dialog;

    /**
     * Used both as the request's pageSize and as the recycler's page size, so both sides agree on
     * how many rows make a page.
     */
    private int pageSize = 20;
    /**
     * One-based page index. It is reset to 1 by refresh, search and the initial load, and
     * increased only by load-more.
     */
    private int pageNum=1;
    /**
     * Plate filter sent with every list request. It keeps its value across refresh and load-more
     * until the next search replaces it.
     */
    private String plateNumber="";
    /**
     * Set only by a successful count response. After that, list responses stop overwriting the
     * header count.
     */
    private boolean carCountLoaded = false;
    private BussinessManageListAdapter adapter;
    @Override
    protected void initView() {
        super.initView();
        hideToolbarLine();
        setTitle("车辆数据");
        dialog = new ToastDialog(ctx);
        dialog.setDescription("功能完善中，敬请期待！");
        dialog.setBtnOk("确定");
        dialog.setDialogListener(new DialogSelectListener() {
            @Override
            public void onChlidViewClick(View childview) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response clear the old rows instead of appending to them.
        pageNum = 1;
        getCarListData(false);

    }

    @Override
    public void onLoadMoreItems() {
        // Increased before the request is sent, so the request asks for the next page.
        pageNum++;
        getCarListData(false);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        // Same value that getCarListData sends as pageSize.
        mRecycler.setPageSize(pageSize);//设置每页显示条数

        searchBtn.setOnClickListener(this);
        carTotalNumberLayout.setOnClickListener(this);
        carLocationLayout.setOnClickListener(this);
        carCurrentMonthDayLayout.setOnClickListener(this);

        mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                Intent intent = new Intent(ctx,BussinessManageCarDataActivity.class);
                // position indexes adapter.getList() directly, so the adapter's list must stay in
                // the order of the displayed rows.
                intent.putExtra("carId",adapter.getList().get(position).getCarId());
                intent.putExtra("userId",adapter.getList().get(position).getUserId());
                intent.putExtra("userName",adapter.getList().get(position).getOwner());
                intent.putExtra("plateNumber",adapter.getList().get(position).getPlateNumber());
                intent.putExtra("address",adapter.getList().get(position).getAddress());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.searchBtn:
                // A search starts again from page 1. The trimmed plate text becomes the filter for
                // later refreshes and pages as well, and empty text removes the filter.
                pageNum = 1;
                plateNumber = searchCarNum.getEditableText().toString().trim();
                getCarListData(true);
                break;

            case R.id.carCurrentMonthDayLayout:
                startActivity(new Intent(ctx,BussinessManageCurrentDataActivity.class));
                break;
            case R.id.carLocationLayout:
                startActivity(new Intent(ctx,BussinessManageLocationActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {
        pageNum = 1;
        // The two requests run independently, and their responses may come back in either order.
        getCarCountData(false);
        // Both responses can write carNumberCount; once the count response arrives its totals are kept.
        getCarListData(true);
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.bussiness_manage_layout;
    }

    private void getCarListData(boolean isFirst){
        final ApiParams params = new ApiParams();
        params.put("plateNumber",plateNumber);
        params.put("pageIndex",pageNum);
        params.put("pageSize",pageSize);

        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/car/qiyecarList", isFirst, new ApiCallBack() {
            @Override
            public void receive(Result data) {
                // Both loading indicators are stopped on every response, whether it succeeded or
                // failed, so neither stays spinning.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if(data.isSuccess()){
                    BussinessManageActivity.this.dismissProgress();
                    // The response JSON's "rows" array is parsed into beans.
                    String rows = JSON.parseObject(data.getAllResult()).getString("rows");
                    final List<BussinessManageBean> bean = JSON.parseArray(rows, BussinessManageBean.class);
                    // The adapter is created and attached on the first successful response.
                    if(adapter == null){
                        adapter = new BussinessManageListAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // Page 1 replaces the current rows, while every later page is appended.
                    if(pageNum==1&&adapter.getList()!=null){
                        adapter.removeAll();
                    }
                    adapter.addAll(bean);

                    //获取在线车辆数据
                    int carNumber=0;
                    // Counts the rows in this response whose accStatus is 1.
                    for(int i=0;i<bean.size();i++){
                        if(bean.get(i).getAccStatus()==1){
                            carNumber++;
                        }
                    }
                    // Counts only this response's rows, e.g. 3 of 20 rows with accStatus 1 gives
                    // "3/20"; shown only until the totals from getCarCountData arrive.
                    if(!carCountLoaded){
                        carNumberCount.setText(carNumber+"/"+bean.size());
                    }
                }else{
                    // On failure the result's own message is shown, and the list is left
                    // unchanged.
                    data.toast(ctx);
                }
            }
        });
    }

    private void getCarCountData(boolean isFirst){
        final ApiParams params = new ApiParams();
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/car/caraccstatuscount", isFirst, new ApiCallBack() {
            @Override
            public void receive(Result data) {
                if(data.isSuccess()){
                    BussinessManageActivity.this.dismissProgress();

                    JSONObject obj = JSON.parseObject(data.getAllResult());
                    // Set before the text is written. A list response arriving later then sees the
                    // flag and leaves the totals in place.
                    carCountLoaded = true;
                    // Both values are read as strings and joined with a slash. For example,
                    // accstatusTotal 12 and total 50 show as "12/50".
                    carNumberCount.setText(obj.getString("accstatusTotal")+"/"+obj.getString("total"));

                }else{
                    data.toast(ctx);
                }
            }
        });
    }
}
