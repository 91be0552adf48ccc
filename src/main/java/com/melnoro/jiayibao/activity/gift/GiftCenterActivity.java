/*
 * Shows the gift bags for the current city and opens a bag's goods detail page when it is tapped.
 * initData creates the adapter once, then getGiftBagData posts the city id to
 * /wxservice/servicepack and fills the adapter from the servicelist array, minus bag 146. Item
 * clicks read the bag from the same adapter list, so each position matches the rows last set. The
 * right toolbar button opens the rules page in WebViewActivity.
 */
package com.melnoro.jiayibao.activity.gift;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.adapter.GiftCenterBagAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.GiftBagBean;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.util.List;

/**
 * <br>类描述:礼包列表
 */

public class GiftCenterActivity extends BaseActivity {

    /**
     * Set by GiftCenterActivity$$ViewInjector, and its rows come from giftAdapter.
     */
    NonScrollListView giftBagListView;
    /**
     * Created on the first initData call and reused after that; click handling indexes into its
     * list.
     */
    private GiftCenterBagAdapter giftAdapter;

    @Override
    protected void initView() {
        setTitle("小加礼包");
        hideToolbarLine();
        setRighText("使用规则");
    }

    @Override
    protected void initListener() {
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "礼包使用规则");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", Constants.HttpUrl + "/wxservice/packagerules");
                startActivity(intent);
            }
        });

        giftBagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user who is not logged in only gets LoginActivity. A logged-in user also needs
                // MyTools.checkUserStatus to pass before the detail page opens.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    if (MyTools.checkUserStatus(ctx)) {
                        Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                        // The id comes from the adapter's list at the clicked position, so
                        // whatever getGiftBagData last set decides which bag opens.
                        intent.putExtra("giftId", ((GiftBagBean) giftAdapter.getList().get(position)).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The null check keeps a single adapter if initData runs again, while the data is still
        // fetched every time.
        if (giftAdapter == null) {
            this.giftAdapter = new GiftCenterBagAdapter(ctx);
            giftBagListView.setAdapter(this.giftAdapter);
        }
        getGiftBagData(true);
    }

    private void getGiftBagData(boolean isShow) {
        ApiParams params = new ApiParams();
        // Prefers the city the user picked, and an empty selection falls back to the located city
        // id.
        params.put("cityId", app.getSelectLocationCityCode().equals("") ? app.getLocationCityId() : app.getSelectLocationCityCode());
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wxservice/servicepack", isShow, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    List<GiftBagBean> giftBagBeanList = JSON.parseArray(jsonObject.getString("servicelist"), GiftBagBean.class);
                    JSON.parseArray(jsonObject.getString("bannerlist"), MainHomeBannerListBean.class);
                    // When this list is null, the adapter keeps its current rows.
                    if (giftBagBeanList != null) {
                        for (GiftBagBean giftBagBean : giftBagBeanList) {
                            // Drops the first bag with id 146, the id GiftDetailActivity treats as
                            // the travel bag. The break is needed because removing inside a
                            // for-each and then iterating again would throw
                            // ConcurrentModificationException.
                            if ("146".equals(giftBagBean.getId())) {
                                giftBagBeanList.remove(giftBagBean);
                                break;
                            }
                        }
                        giftAdapter.setList(giftBagBeanList);
                    }
                } else {
                    // On failure the result's message is shown and the list is left as it was.
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_center_layout;
    }
}
