/*
 * Builds the rescue screen: a banner sized to the screen width, a grid of insurance companies and
 * a list of rescue merchants. initData attaches both adapters and requests /seller/sellerhelp,
 * whose response fills the banner and the company grid. Whether that request succeeds or fails,
 * its callback then requests the merchant list using the app's stored location and city code.
 * Tapping a banner opens its URL in WebViewActivity. Tapping a company or a shop passes its phone
 * number to a single CallPhoneDialog shared by both lists.
 */
package com.melnoro.jiayibao.activity.rescue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.adapter.RescueInsuranceCompanyAdapter;
import com.melnoro.jiayibao.adapter.RescueShopAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.RescueInsuranceCompanyBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.NonScrollGridView;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.dialog.CallPhoneDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：救援服务
 */
public class RescueServiceActivity extends BaseActivity {

    NonScrollGridView insuranceCompanyGrid;
    NonScrollListView shopList;
    Banner homeBanner;


    private RescueInsuranceCompanyAdapter companyAdapter;
    private RescueShopAdapter shopAdapter;

    private CallPhoneDialog callPhoneDialog;

    /**
     * Banner entries from the sellerhelp response, indexed by the same position the banner reports
     * on click; null until that response succeeds.
     */
    List<MainHomeBannerListBean> bannerListData;

    /**
     * Image URLs given to the banner, collected in the same order as bannerListData.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected void initView() {
        hideToolbarLine();
        setTitle("救援");
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) homeBanner.getLayoutParams();
        linearParams.width = MyTools.getScreenWidth(ctx);
        // The height is 5/12 of the screen width in integer math; for example, a 1080-pixel-wide
        // screen gives a 450-pixel-high banner.
        linearParams.height = MyTools.getScreenWidth(ctx) * 5 / 12;
        homeBanner.setLayoutParams(linearParams);
    }

    @Override
    protected void initListener() {
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries whose httpUrl is null or empty ignore the click.
                if (bannerListData.get(position).getHttpUrl() == null || bannerListData.get(position).getHttpUrl().equals("")) {
                    return;
                }
                Intent intentLesson = new Intent(ctx, WebViewActivity.class);
                // The entry's remark is passed as the title and its httpUrl as webcontent, with
                // isUrl set to true.
                intentLesson.putExtra("title", bannerListData.get(position).getRemark());
                intentLesson.putExtra("isUrl", true);
                intentLesson.putExtra("webcontent", bannerListData.get(position).getHttpUrl());
                startActivity(intentLesson);
            }
        });
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is created on the first tap in either list and then reused, so both
                // listeners share one instance.
                if (null == callPhoneDialog) {
                    callPhoneDialog = new CallPhoneDialog(ctx);
                }
                // position indexes the adapter's current list, so the phone number comes from the
                // list set by the latest response.
                callPhoneDialog.setPhone(shopAdapter.getList().get(position).getPhone());
            }
        });
        insuranceCompanyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == callPhoneDialog) {
                    callPhoneDialog = new CallPhoneDialog(ctx);
                }
                callPhoneDialog.setPhone(companyAdapter.getList().get(position).getPhone());
            }
        });
    }

    @Override
    protected void initData() {
        // The adapters are attached before any request is made, so the response callbacks can call
        // setList on them directly.
        if (null == companyAdapter) {
            companyAdapter = new RescueInsuranceCompanyAdapter(ctx);
            insuranceCompanyGrid.setAdapter(companyAdapter);
        }
        if (null == shopAdapter) {
            shopAdapter = new RescueShopAdapter(ctx);
            shopList.setAdapter(shopAdapter);
        }
        getRescueInsuranceCompanyData(true);
    }

    private void getRescueInsuranceCompanyData(final boolean show) {
        final ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/seller/sellerhelp", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The progress indicator is dismissed here whether or not the request succeeded.
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    bannerListData = JSON.parseArray(jsonObject.getString("bannerlist"), MainHomeBannerListBean.class);
                    List<RescueInsuranceCompanyBean> list = JSON.parseArray(jsonObject.getString("insuranceList"), RescueInsuranceCompanyBean.class);
                    companyAdapter.setList(list);
                    // Appends each banner's imgUrl in list order, so image i matches
                    // bannerListData entry i for the click handler.
                    for (int i = 0; i < bannerListData.size(); i++) {
                        images.add(bannerListData.get(i).getImgUrl());
                    }
                    //设置图片加载器
                    homeBanner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The banner's loader delegates to Universal Image Loader and treats
                            // path as a URL string.
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(String.valueOf(path), imageView);
                        }
                    });
                    // Slides change every 3000 milliseconds. start is called only after the
                    // loader, the delay and the images have been set.
                    homeBanner.setDelayTime(3000);
                    homeBanner.setImages(images);
                    homeBanner.start();
                } else {
                    result.toast(ctx);
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getRescueInsuranceCompanyData(show);
                        }
                    });
                }
                // Runs after both success and failure, so the merchant list is requested even if
                // this request fails.
                getRescueShopData(true);
            }
        });
    }


    private void getRescueShopData(final boolean show) {
        final ApiParams params = new ApiParams();
        // Only the first 20 merchants are requested, because this screen has no load-more.
        params.put("pageIndex", 1);
        params.put("pageSize", 20);
        params.put("latitude", Double.valueOf(app.getLocationLat()));
        params.put("longitude", Double.valueOf(app.getLocationLng()));
        // Latitude, longitude and city code all come from the app object's saved location state.
        params.put("areaId", app.getSelectLocationCityCode());
        params.put("category", "rescue");
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/customer/app/merchant/getSelerlistThree/not", Constants.URL_NEW), show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // Unlike in the first request, the indicator is dismissed here only on
                    // success.
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // In this response the records sit under data.records, while the sellerhelp
                    // response keeps its lists at the top level.
                    List<MerchantBean> list = JSON.parseArray(jsonObject.getJSONObject("data").getString("records"), MerchantBean.class);
                    shopAdapter.setList(list);
                } else {
                    result.toast(ctx);
                }
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.rescue_service_layout;
    }

}
