/*
 * Lists the user's own gift bags, fetched from /userapp/myticketlist with no parameters, and
 * switches to a buy prompt when there are none. initData creates the adapter once and then loads
 * the data. Tapping an item opens MyGiftBagDetailActivity for that bag, except for bags of service
 * pack 146. The buy button opens GoodsDetailActivity for gift 144, and a failed load hands
 * ErrorHappen a callback that retries the same request.
 */
package com.melnoro.jiayibao.activity.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.adapter.MyGiftBagCategoryAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyGiftBagBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

/**
 * <br>类描述:个人礼包
 */
public class MyGiftBagActivity extends BaseActivity {
    /**
     * Visible only when the last response had at least one bag, and buyGiftLayout takes its place
     * otherwise.
     */
    ListView giftList;
    private MyGiftBagCategoryAdapter adapter;
    LinearLayout buyGiftLayout;
    TextView buyGiftBtn;

    @Override
    protected void initView() {
        setTitle("个人礼包");
    }

    @Override
    protected void initListener() {
        giftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 服务包 146 没有详情页
                if ("146".equals(((MyGiftBagBean) adapter.getList().get(position)).getServicePackId())) {
                    return;
                }
                Intent intent = new Intent(ctx, MyGiftBagDetailActivity.class);
                // Passes the bag's own id as giftId, not its service pack id.
                intent.putExtra("giftId", ((MyGiftBagBean) adapter.getList().get(position)).getId());
                startActivity(intent);
            }
        });

        buyGiftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                // A fixed id, so the button opens gift 144 whatever the list holds.
                intent.putExtra("giftId", "144");
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            this.adapter = new MyGiftBagCategoryAdapter(ctx);
            giftList.setAdapter(this.adapter);
        }
        getGiftBagData(true);
    }

    /**
     * isShow is final so the anonymous retry callback can pass it on.
     */
    private void getGiftBagData(final boolean isShow) {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/myticketlist", isShow, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();

                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    List<MyGiftBagBean> myGiftBagList = JSON.parseArray(jsonObject.getString("rows"), MyGiftBagBean.class);

                    // A null or empty rows array swaps in the buy prompt, and any bag at all shows
                    // the list instead.
                    if(myGiftBagList==null||myGiftBagList.size()==0){
                        giftList.setVisibility(View.GONE);
                        buyGiftLayout.setVisibility(View.VISIBLE);
                    }else{
                        giftList.setVisibility(View.VISIBLE);
                        buyGiftLayout.setVisibility(View.GONE);
                    }

                    // The adapter is updated only with a non-empty list, so an empty response
                    // leaves the old rows in the hidden list.
                    if (myGiftBagList != null && myGiftBagList.size() > 0) {
                        adapter.setList(myGiftBagList);
                    }
                } else {
                    result.toast(ctx);
                    // ErrorHappen receives the result code together with a retry callback that
                    // repeats this request with the same isShow.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getGiftBagData(isShow);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.my_gift_bag_layout;
    }
}
