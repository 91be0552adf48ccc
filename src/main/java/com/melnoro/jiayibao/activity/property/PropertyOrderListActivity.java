/*
 * Shows property orders as a paged list filtered by status tabs, loading pages from
 * /order/listPropertyOrder. Every load goes through getOrderData: a tab switch, pull-to-refresh or
 * the first load sets pageNum to 1, while reaching the end of the list advances it. loadGeneration
 * ties each answer to the latest page-1 load so that late answers are dropped. Tapping a row opens
 * its detail screen, and a CANCEL_ORDER_CODE result redraws one row.
 */
package com.melnoro.jiayibao.activity.property;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.PropertyOrderListAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.PropertyOrderListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.malinskiy.superrecyclerview.ItemClickSupport;

import java.util.List;

public class PropertyOrderListActivity extends BaseRecycleListActivity {
    private PropertyOrderListAdapter mainOrderAdapter;
    /**
     * Used both as the request's pageSize and as mRecycler's page size, so the two agree on 20
     * rows per page.
     */
    private int pageSize=20;
    private int pageNum=1;
    /**
     * Raised by each page-1 load, while load-more requests share the current value. An answer is
     * therefore kept only if no page-1 load started after its request.
     */
    private int loadGeneration;
    TabLayout tabLayout;
    Button goToOrderBtn;
    ImageView backBtn;
    private String status="";
    public static final int CANCEL_ORDER_CODE=121;

    @Override
    protected int getContentView() {
        return R.layout.property_order_list_layout;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        this.HideTitleBar();//去掉标题
        setSwipeBackEnable(false);
        // Tags "0" to "4" are parsed back to ints in onTabSelected; a tag outside that range would
        // leave the filter and the list unchanged.
        tabLayout.addTab(tabLayout.newTab().setText("全部").setTag("0"));
        tabLayout.addTab(tabLayout.newTab().setText("待付款").setTag("1"));
        tabLayout.addTab(tabLayout.newTab().setText("预约中").setTag("2"));
        tabLayout.addTab(tabLayout.newTab().setText("服务中").setTag("3"));
        tabLayout.addTab(tabLayout.newTab().setText("已失效").setTag("4"));

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void onRefresh() {
        pageNum=1;
        getOrderData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row comes from the "position" extra, which is -1 when absent; only that row is
        // redrawn, without reloading the list.
        if(requestCode==CANCEL_ORDER_CODE&&resultCode== Activity.RESULT_OK){
            int position=data.getIntExtra("position",-1);
            mainOrderAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onLoadMoreItems() {
        // No new generation starts here, so this page is dropped if a tab switch or refresh begins
        // before it returns.
        pageNum++;
        getOrderData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);

        mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                Intent intent=new Intent(ctx,PropertyOrderDetailActivity.class);
                // position indexes the adapter's current list, and that row's id is sent as the
                // "orderId" extra.
                intent.putExtra("orderId", ((PropertyOrderListBean) mainOrderAdapter.getList().get(position)).getId());
                startActivity(intent);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tag to status: 0 sends an empty status, 1 sends "3", 2 sends "1", 3 sends "2"
                // and 4 sends "0". For example, the tab tagged "2" sets status "1", resets to page
                // 1 and loads with show true.
                int type=Integer.parseInt(String.valueOf(tab.getTag()));
                switch (type){
                    case 0:
                        status="";
                        pageNum=1;
                        getOrderData(true);
                        break;
                    case 1:
                        status="3";
                        pageNum=1;
                        getOrderData(true);
                        break;
                    case 2:
                        status="1";
                        pageNum=1;
                        getOrderData(true);
                        break;
                    case 3:
                        status="2";
                        pageNum=1;
                        getOrderData(true);
                        break;
                    case 4:
                        status="0";
                        pageNum=1;
                        getOrderData(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        goToOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx,PropertyMainMenuActivity.class);
                startActivity(intent);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        pageNum=1;
        getOrderData(true);
    }

   private void getOrderData(final boolean show){
       // generation and requestPage are captured now because both fields may change before the
       // answer arrives. Example: page 3 is requested under generation 2, the user switches tab so
       // generation becomes 3, and the page-3 answer is then ignored.
       if(pageNum==1) loadGeneration++;
       final int generation=loadGeneration;
       final int requestPage=pageNum;
       ApiParams params=new ApiParams();
       params.put("status",status);
       params.put("pageIndex",pageNum);
       params.put("pageSize",pageSize);
       // show is passed through to ApiHelper.post: true for the first load and for tab switches,
       // false for refresh and load-more.
       ApiHelper.post(ctx, getClass().getSimpleName(), params, "/order/listPropertyOrder", show, new ApiCallBack() {
           @Override
           public void receive(Result result) {
               // An answer to a tab or refresh that a later one has replaced is dropped.
               if(generation!=loadGeneration) return;
               mRecycler.getSwipeToRefresh().setRefreshing(false);
               mRecycler.OnloadMoreComplete();
               dismissProgress();
               if(result.isSuccess()){
                   JSONObject dataObject=JSON.parseObject(result.getAllResult());
                   List<PropertyOrderListBean> listBeen=JSON.parseArray(dataObject.getString("orderList"),PropertyOrderListBean.class);

                   // The adapter is made on the first successful answer, so until then the
                   // recycler has none.
                   if (mainOrderAdapter == null) {
                       mainOrderAdapter = new PropertyOrderListAdapter(ctx, PropertyOrderListActivity.this);
                       mRecycler.setAdapter(mainOrderAdapter);
                   }
                   // Clearing follows the page this request asked for, not the current pageNum, so
                   // a kept page-1 answer clears the existing rows before adding its own.
                   if(requestPage==1){
                       if(mainOrderAdapter.getList()!=null){
                           mainOrderAdapter.removeAll();
                       }
                   }
                   // A missing or empty orderList adds nothing.
                   if(listBeen!=null&&listBeen.size()>0){
                       mainOrderAdapter.addAll(listBeen);
                   }

               }else{
                   result.toast(ctx);
                   // The retry uses whatever status and pageNum hold when it runs, with the same
                   // show flag.
                   ErrorHappen(result.getCode(), new DataErrorCallBack() {
                       @Override
                       public void onRetry() {
                           getOrderData(show);
                       }
                   });
               }
           }
       });
   }

}
