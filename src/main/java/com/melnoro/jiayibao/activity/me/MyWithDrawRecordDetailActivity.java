/*
 * Shows a paged list of withdrawal records under a header that summarizes the latest withdrawal.
 * initData requests the summary and page 1 together, pull-to-refresh resets pageNum to 1 and
 * load-more raises it, and each then fetches that list page. Both network callbacks stop the
 * refresh spinner and load-more indicator and dismiss the progress dialog before reading the
 * result. On failure they show a toast and offer a retry that repeats the same request. The header
 * views are looked up once in initView and used by both callbacks.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyWithDrawRecordAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.CashRecordBean;
import com.melnoro.jiayibao.bean.WithDrawRecordBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;

import java.util.ArrayList;
import java.util.List;

public class MyWithDrawRecordDetailActivity extends BaseRecycleListActivity {
	
	/**
	 * Sent with every list request and also given to the recycler in initListener, so both use the
	 * same page size.
	 */
	private int pageSize = 20;
    /**
     * 1-based page index, reset to 1 by initData and onRefresh and raised by onLoadMoreItems.
     */
    private int pageNum = 1;
    private MyWithDrawRecordAdapter adapter;
    
    // 头部布局
    private View headerView;
    
    // 最后一次提现详情
    private LinearLayout withDrawLayout;
    private LinearLayout headerAllLayout;
    private TextView withDrawWay;
    private TextView withDrawAmount;
    private TextView withDrawTime;
    private TextView withDrawExpectedAccountTime;
    private TextView withDrawStatus;

	@Override
	protected void initView() {
		super.initView();
		setTitle("提现记录");
		
        headerView = getLayoutInflater().inflate(R.layout.my_withdraw_record_header_layout, null);
        withDrawLayout = (LinearLayout) headerView.findViewById(R.id.withDrawLayout);
        headerAllLayout = (LinearLayout) headerView.findViewById(R.id.headerAllLayout);
        withDrawWay = (TextView) headerView.findViewById(R.id.withDrawWay);
        withDrawAmount = (TextView) headerView.findViewById(R.id.withDrawAmount);
        withDrawTime = (TextView) headerView.findViewById(R.id.withDrawTime);
        withDrawExpectedAccountTime = (TextView) headerView.findViewById(R.id.withDrawExpectedAccountTime);
        withDrawStatus = (TextView) headerView.findViewById(R.id.withDrawStatus);
        
        // Widens the header's inner layout to the screen width reported by MyTools.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerAllLayout.getLayoutParams();
        params.width = MyTools.getScreenWidth(ctx);
        headerAllLayout.setLayoutParams(params);
	}
	
	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(ctx);
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		pageNum = 1;
		// Passes false for the show flag, while initData passes true.
		getWithDrawRecordData(false);
	}
	
	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMoreItems() {
		// pageNum stays raised even if this request fails; a retry re-reads pageNum when it runs.
		pageNum ++;
		getWithDrawRecordData(false);
	}
	
	@Override
	protected void initListener() {
		mRecycler.setRefreshListener(this);
		mRecycler.setPageSize(pageSize);
	}

	@Override
	protected void initData() {
		pageNum = 1;
		// The two requests go out back to back, so their responses may arrive in either order.
		getWithDrawRecordingData(true);
		getWithDrawRecordData(true);
	}
	
	/**
	 * 获取提现记录列表
	 * @param show
	 */
	private void getWithDrawRecordData(boolean show){
		ApiParams params = new ApiParams();
		final int page = pageNum;
		params.put("pageIndex", page); 
		params.put("pageSize", pageSize); 
		
		// The page number is taken when the request is sent, so the response handles that page.
		ApiHelper.post(ctx, getClass().getSimpleName(), params, 
				"/wallet/cashrecordList", show, new ApiCallBack() {
			
			@Override
			public void receive(Result result) {
				mRecycler.getSwipeToRefresh().setRefreshing(false);
				mRecycler.OnloadMoreComplete();
				dismissProgress();
				if(result.isSuccess()){
					// Takes the "rows" array from the full response JSON and maps each element to
					// a WithDrawRecordBean.
					List<WithDrawRecordBean> list = JSON.parseArray(
							JSON.parseObject(result.getAllResult()).getString("rows"), WithDrawRecordBean.class);
					
					// The adapter is created with the header view on the first successful
					// response, so the header only appears once a list response has come back.
					if(adapter == null){
						adapter = new MyWithDrawRecordAdapter(ctx, headerView);
						mRecycler.setAdapter(adapter);
					}
					if(list != null && list.size() > 0){
						// Page 1 replaces the old rows and later pages append. For example, a
						// refresh after three pages of 20 clears all 60 rows and then adds the new
						// 20.
						if(page == 1 && adapter.getList() != null){
							adapter.removeAll();
						}
						adapter.addAll(list);
					}else{
						// An empty page 1 clears the old rows and passes an empty list to the
						// adapter, while an empty later page adds nothing.
						if(page == 1){
							if(adapter.getList() != null)
								adapter.removeAll();
							adapter.addAll(new ArrayList<WithDrawRecordBean>());
						}
					}
				}else{
					result.toast(ctx);
					// The retry reuses the same show flag as the failed call.
					ErrorHappen(result.getCode(), new DataErrorCallBack() {
						@Override
						public void onRetry() {
							getWithDrawRecordData(show);
						}
					});
				}
			}
		});
	}
	
	/**
	 * 获取最近一次提现详情
	 * @param show
	 */
	private void getWithDrawRecordingData(boolean show){
		ApiParams params = new ApiParams();
		ApiHelper.post(ctx, getClass().getSimpleName(), params, 
				"/wallet/cashrecord", show, new ApiCallBack() {
					
			@Override
			public void receive(Result result) {
				mRecycler.getSwipeToRefresh().setRefreshing(false);
				mRecycler.OnloadMoreComplete();
				dismissProgress();
				if(result.isSuccess()){
					// Reads the "cashrecord" object; only a non-null, non-empty id counts as a
					// latest withdrawal to show.
					CashRecordBean bean = JSON.parseObject(
							JSON.parseObject(result.getAllResult()).getString("cashrecord"), CashRecordBean.class);
					if(bean != null && bean.getId() != null && !bean.getId().equals("")){
						//显示提现详情
						withDrawLayout.setVisibility(View.VISIBLE);
						
						// Bank name followed by the last five characters of the card number in
						// full-width brackets. For example, a card ending in 45678 gives
						// "name（45678）".
						withDrawWay.setText(bean.getBankName() + "（" + (bean.getBankCard().substring(
										bean.getBankCard().length() - 5, bean.getBankCard().length()) + "）"));
						// Concatenating with "" turns the amount into text whatever its numeric
						// type.
						withDrawAmount.setText(bean.getAmount() + "");
						withDrawTime.setText(bean.getCreateTime());
						withDrawStatus.setText(bean.getStatusName());
					}else{
						// 隐藏提现详情
						withDrawLayout.setVisibility(View.GONE);
					}
					
				}else{
					result.toast(ctx);
					ErrorHappen(result.getCode(), new DataErrorCallBack() {
						
						@Override
						public void onRetry() {
							getWithDrawRecordingData(show);
						}
					});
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
