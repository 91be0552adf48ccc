/*
 * Shows a paged, swipe-refreshable list of quotations, lets the user open one, and lets the user
 * start a new quote. initData, onRefresh and onLoadMoreItems each set pageNum and then call
 * getPolicyData. That method posts pageIndex and pageSize to /insurance/myquotationlist and feeds
 * the returned rows into a single adapter, created on the first successful reply. Item clicks read
 * back from that same adapter list. The quote button either opens city selection or shows the
 * upload dialog built in initView.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.adapter.MainMyQuotationAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MyQuotationBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.malinskiy.superrecyclerview.ItemClickSupport;

import java.util.List;

import butterknife.InjectView;

public class MyQuotationListActivity extends BaseRecycleListActivity {

  @InjectView(R.id.quotePriceBtn)
  Button quotePriceBtn;

  /**
   * Serves as both the request page size and the recycler's page size, so the two stay equal.
   */
  private int pageSize = 20;
  /**
   * One-based page index: reset to 1 on first load and on refresh, and incremented on each
   * load-more.
   */
  private int pageNum = 1;

  private MainMyQuotationAdapter quotationAdapter;

  /**
   * Built once in initView and shown by the quote button when the car check fails. Its OK button
   * opens the driver license upload screen.
   */
  private DefaultDialog dialog;

  @Override
  protected void initView() {
    super.initView();
    hideToolbarLine();
    setTitle("报价单");
    dialog = new DefaultDialog(ctx);
    dialog.setDescription("请先上传行驶证");
    dialog.setBtnCancle("取消");
    dialog.setBtnOk("上传");
    dialog.setDialogListener(new DialogSelectListener() {
      @Override
      public void onChlidViewClick(View view) {
        // Any other child view, such as cancel, starts nothing here.
        if (view.getId() == R.id.btn_ok) {
          startActivity(new Intent(ctx,UploadNewDriverLicenseActivity.class));
        }
      }
    });
  }

  @Override
  protected int getContentView() {
    return R.layout.my_quotation_list_layout;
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
    getPolicyData(false);
  }

  @Override
  public void onLoadMoreItems() {
    pageNum += 1;
    getPolicyData(false);
  }

  @Override
  protected void initListener() {
    mRecycler.setRefreshListener(this);
    mRecycler.setPageSize(pageSize);
    // 点击事件,跳去报价单详情
    mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView parent, View v, int position, long id) {
        Intent intent = new Intent(ctx, MyQuotationDetailActivity.class);
        // position indexes the adapter's own list, so the extras come from the same row the
        // recycler shows at that place.
        intent.putExtra("resultId", quotationAdapter.getList().get(position).getResultId());
        intent.putExtra("type", quotationAdapter.getList().get(position).getType());
        startActivity(intent);
      }
    });
    quotePriceBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Nothing happens unless MyTools.checkUserStatus passes.
            if (MyTools.checkUserStatus(ctx)) {
              // Opens city selection with insuranceType 0 only when a car id is stored and the car
              // status is 1. An empty car id, or any other status, shows the upload dialog
              // instead.
              if(!UserUtil.getCarId(ctx).equals("")
                      &&(UserUtil.getCarId(ctx).equals("")||
                      UserUtil.getCarStatus(ctx)==1)) {
                startActivity(new Intent(ctx, ApplyForSelectCityActivity.class).putExtra("insuranceType",0));
              }else{
                dialog.show();
              }

            }
          }
        }
    );
  }

  @Override
  protected void initData() {
    pageNum = 1;
    // Only the first load passes true for show; refresh and load-more pass false.
    getPolicyData(true);
  }

  /*
     * 获取报价单数据
     */
  private void getPolicyData(final boolean show) {
    // show is handed to ApiHelper.post and reused on retry. The request uses whatever pageNum the
    // caller has just set.
    ApiParams params = new ApiParams();
    params.put("pageIndex", pageNum);
    params.put("pageSize", pageSize);
    ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/insurance/myquotationlist", show, new ApiCallBack() {
      @Override
      public void receive(Result result) {
        // The refresh spinner and the load-more state are both stopped before success is checked,
        // so a failed request also ends the loading indicators.
        mRecycler.getSwipeToRefresh().setRefreshing(false);
        mRecycler.OnloadMoreComplete();
        if (result.isSuccess()) {
          dismissProgress();
          JSONObject jsonObject = JSON.parseObject(result.getAllResult());
          String listString = jsonObject.getString("rows");
          List<MyQuotationBean> mList = JSON.parseArray(listString, MyQuotationBean.class);
          // The adapter is created on the first successful response and kept for all later pages.
          if (quotationAdapter == null) {
            quotationAdapter = new MainMyQuotationAdapter(ctx);
            mRecycler.setAdapter(quotationAdapter);
          }
          // Empty or missing rows leave the adapter untouched. On page 1 the old items are removed
          // before adding, so a refresh replaces the list. On later pages rows are appended: for
          // example, page 2 adds up to 20 rows after the first 20.
          if (mList != null && mList.size() > 0) {
            if (pageNum == 1 && quotationAdapter.getList() != null) {
              quotationAdapter.removeAll();
            }
            quotationAdapter.addAll(mList);
          }
        } else {
          result.toast(ctx);
          // Retry reissues the request for the current pageNum with the same show flag.
          ErrorHappen(result.getCode(), new DataErrorCallBack() {
            @Override
            public void onRetry() {
              getPolicyData(show);
            }
          });
        }
      }
    });
  }
}
