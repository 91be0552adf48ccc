/*
 * Shows the user's policies in a paged recycler list loaded from the server. initData and
 * pull-to-refresh load page 1, which replaces the rows, and load-more increments pageNum and
 * appends the next page. Every request goes through getPolicyData, which reads the shared pageNum
 * and pageSize fields. Tapping a row opens one of two policy screens depending on its status. The
 * join button opens city selection when the stored car details pass the check, and otherwise shows
 * a dialog asking for a driving licence upload.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.policy.MyPolicyDetailActivity;
import com.melnoro.jiayibao.activity.policy.MyPolicyDevideActivity;
import com.melnoro.jiayibao.adapter.MainMyPolicyAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MyPolicyListBean;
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

public class MyPolicyListActivity extends BaseRecycleListActivity{

	private MainMyPolicyAdapter policyAdapter;
	/**
	 * The same page size is sent to the server and given to the recycler, so both count pages in
	 * steps of 20.
	 */
	private int pageSize=20;
	/**
	 * One-based page index; 1 marks a fresh load that replaces existing rows.
	 */
	private int pageNum=1;
    Button joinInsuredBtn;
	private DefaultDialog dialog;
	@Override
	protected void initView() {
		super.initView();
		hideToolbarLine();
		setTitle("我的保单");
		// The dialog is built once here and reused each time the join check fails; only its ok
		// button has an action, which opens the licence upload screen.
		dialog = new DefaultDialog(ctx);
		dialog.setDescription("请先上传行驶证");
		dialog.setBtnCancle("取消");
		dialog.setBtnOk("上传");
		dialog.setDialogListener(new DialogSelectListener() {
			@Override
			public void onChlidViewClick(View v) {
				if(v.getId()==R.id.btn_ok){
					startActivity(new Intent(ctx,UploadNewDriverLicenseActivity.class));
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
		pageNum=1;
		getPolicyData(false);
	}

	@Override
	public void onLoadMoreItems() {
		// Page 2 is requested after the first load-more, page 3 after the next, and so on, using
		// the already incremented value.
		pageNum++;
		getPolicyData(false);
	}

	@Override
	protected void initListener() {
		mRecycler.setRefreshListener(this);
		mRecycler.setPageSize(pageSize);

		mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
				// Rows with status 4 open MyPolicyDevideActivity and all others open
				// MyPolicyDetailActivity; both receive the row's id as orderId.
				if(policyAdapter.getList().get(position).getStatus()==4){
					Intent intent = new Intent(ctx, MyPolicyDevideActivity.class);
					intent.putExtra("orderId",policyAdapter.getList().get(position).getId());
					startActivity(intent);
				}else{
					Intent intent = new Intent(ctx, MyPolicyDetailActivity.class);
					intent.putExtra("orderId",policyAdapter.getList().get(position).getId());
					startActivity(intent);
				}

			}
		});
		joinInsuredBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens when checkUserStatus returns false.
				if(MyTools.checkUserStatus(ctx)){
					// The first test requires a non-empty car id, so the inner empty-id test can
					// never pass and the whole condition reduces to a non-empty car id with car
					// status 1; for example, car status 2 shows the dialog.
					if(!UserUtil.getCarId(ctx).equals("")&&(UserUtil.getCarId(ctx).equals("")||UserUtil.getCarStatus(ctx)==1)){
						// Opens city selection with insuranceType 0, which that screen forwards
						// on.
						startActivity(new Intent(ctx,ApplyForSelectCityActivity.class).putExtra("insuranceType",0));
					}else{
						dialog.show();
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		pageNum=1;
		// Only this first load passes true for show; refresh and load-more pass false.
		getPolicyData(true);
	}

	private void getPolicyData(final boolean show){
		ApiParams params = new ApiParams();
		params.put("pageIndex",pageNum);
		params.put("pageSize",pageSize);
		ApiHelper.post(ctx,getClass().getSimpleName(),params,"/insurance/mypolicylist",show, new ApiCallBack() {
			@Override
			public void receive(Result result) {
				// Both the refresh spinner and the load-more state are ended before the result is
				// checked, so they stop on failures too.
				mRecycler.getSwipeToRefresh().setRefreshing(false);
				mRecycler.OnloadMoreComplete();
				if(result.isSuccess()){
					dismissProgress();
					com.alibaba.fastjson.JSONObject rows = JSON.parseObject(result.getAllResult());
					List<MyPolicyListBean> list = JSON.parseArray(rows.getString("rows"),MyPolicyListBean.class);
					if(policyAdapter==null){
						policyAdapter = new MainMyPolicyAdapter(ctx);
						mRecycler.setAdapter(policyAdapter);
					}
					if(list!=null&&list.size()>0){
						// Page 1 clears the existing rows before adding, so a refresh replaces the
						// list while later pages append; an empty or missing page leaves the rows
						// unchanged, even on page 1.
						if(pageNum==1&&policyAdapter.getList()!=null){
							policyAdapter.removeAll();
						}
						policyAdapter.addAll(list);
					}
				}else{
					result.toast(ctx);
					// The retry callback repeats the same request with the same show flag and the
					// current pageNum.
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

	@Override
	protected int getContentView() {
		return R.layout.my_policy_list_layout;
	}

	@Override
	protected boolean isSwipeToDismissEnabled() {
		return true;
	}
}
