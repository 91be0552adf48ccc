/*
 * Shows a paged two-column grid of shop goods in a swipe-refreshed list, with an auto-playing
 * image banner added as the adapter header. The isBP intent flag is read in initListener and
 * changes three things: the title, the banner type requested, and whether shelvesType=BP is added
 * to the product query. refresh sets page to 0 and then calls loadMore and loadBanner, so every
 * refresh asks for page 1 and reloads the banner. The list widget's refresh and load-more
 * callbacks go through these same two methods. datas backs the adapter; it is changed only in the
 * product callback, and each change is followed by notifyDataSetChanged.
 */
package com.melnoro.jiayibao.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.GoodsBean;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.data.ResultCode;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseRecycleListActivity {
    /**
     * Backing list handed to the adapter in initData; it is cleared on a page 1 response and
     * appended to for every other page.
     */
    List<GoodsBean> datas;
    BaseQuickAdapter<GoodsBean, BaseViewHolder> adapter;
    /**
     * Last requested page, 1-based once loadMore has run; it is 0 only between refresh resetting
     * it and loadMore incrementing it.
     */
    int page;
    /**
     * Also forwarded to the detail screen on item click.
     */
    boolean isBP;
    Banner banner;

    @Override
    protected int getContentView() {
        return R.layout.activity_goodslit;
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMoreItems() {
        loadMore();
    }

    @Override
    protected void initListener() {
        setTitle("小加商城");
        // Any load issued before this line would see the default false and query the non-BP list.
        isBP = getIntent().getBooleanExtra("isBP", false);
        if (isBP) {
            setTitle("爆品专区");
        }
        mRecycler.setRefreshListener(this);
        // Kept equal to the pageSize parameter that loadMore sends.
        mRecycler.setPageSize(15);
    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        adapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods_grid, datas) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsBean item) {
                holder.setText(R.id.nameLabel, item.getGoodsName());
                holder.setText(R.id.descLabel, item.getRemarks());
                // The price is printed as-is after a yuan sign, so a sales price of 99.5 shows as
                // ¥99.5.
                holder.setText(R.id.priceLabel, String.format("¥%s", item.getSalesPrice()));
                ImageView giftImageView = holder.getView(R.id.giftImageView);
                Glide.with((Context) ctx).load(item.getImageUrl()).into(giftImageView);
            }
        };
        mRecycler.setAdapter(adapter);

        // Inflated without a parent and sized in code to full screen width at a 750:400 ratio, so
        // a 1080 px wide screen gives a banner 576 px tall.
        View headView = getLayoutInflater().inflate(R.layout.header_banner, null);
        banner = (Banner) headView.findViewById(R.id.banner);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = MyTools.getScreenWidth(ctx);
        layoutParams.height = MyTools.getScreenWidth(ctx) * 400 / 750;
        banner.setLayoutParams(layoutParams);
        adapter.addHeaderView(headView);
        // Shows the spinner up front; whichever of the product or banner callbacks returns first
        // turns it off.
        mRecycler.getSwipeToRefresh().setRefreshing(true);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped goods in datas by position and passes its id as giftId,
                // together with the isBP flag.
                GoodsBean data = datas.get(position);
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                intent.putExtra("giftId", data.getId());
                intent.putExtra("isBP", isBP);
                intent.putExtra("isShoppingMall", true);
                startActivity(intent);
            }
        });

        mRecycler.getRecyclerView().setBackgroundColor(Color.WHITE);
        // Initial load, using the same path as pull-to-refresh.
        refresh();
    }

    void refresh() {
        // Reset to 0 so that loadMore's increment makes this request page 1, which clears the list
        // on success.
        page = 0;
        loadMore();
        loadBanner();
    }

    void loadBanner() {
        ApiParams params = new ApiParams();
        // The banner type is chosen by isBP: 25 for the BP list, 21 otherwise.
        if (isBP) {
            params.put("type", 25);
        } else {
            params.put("type", 21);
        }
        ApiHelper.post(ctx, getClass().getName(), params, "/appindex/getBannerList", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Stops the spinner whatever the outcome; a failed banner load leaves the current
                // banner unchanged.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                if (result.success == ResultCode.RESULT_OK) {

                    JSONObject object = JSON.parseObject(result.getAllResult());
                    JSONArray bannerlist = object.getJSONArray("bannerlist");

                    // Only each banner's image URL is kept, in the order the server sent them.
                    List<MainHomeBannerListBean> beans = JSON.parseArray(bannerlist.toString(), MainHomeBannerListBean.class);
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        images.add(beans.get(i).getImgUrl());
                    }
                    banner.setBannerStyle(1);
                    // 设置图片加载器
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Banner images go through Universal Image Loader with a default
                            // banner placeholder, not through Glide as the grid cells do.
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(String.valueOf(path), imageView,
                                    DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_top_banner_default_bg));

                        }
                    });
                    // 设置播放时间间隔
                    banner.setDelayTime(3000);
                    banner.setImages(images);
                    // Runs on every successful banner load, so each refresh restarts the banner
                    // with the new image list.
                    banner.start();
                }
            }
        });
    }

    void loadMore() {
        // Advance first and capture the number, so the response can tell whether a newer load has
        // moved page since this request was sent.
        page++;
        final int requestPage = page;
        ApiParams params = new ApiParams();
        params.put("pageIndex", page);
        params.put("pageSize", 15);
        // Without isBP no shelvesType is sent at all.
        if (isBP) {
            params.put("shelvesType", "BP");
        }

        ApiHelper.post(ctx, getClass().getName(), params, String.format("%s/product/app/product/getProductList/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                if (result.success == ResultCode.RESULT_OK) {

                    JSONObject object = JSON.parseObject(result.getAllResult());
                    int code = object.getIntValue("code");
                    // A successful transport can still carry a non-200 code in the body; the
                    // server's msg is toasted and no records are read.
                    if (code != 200) {
                        ToastUtil.toast(ctx, object.getString("msg"));
                        // Rolls back only if no newer loadMore has advanced page meanwhile; for
                        // example, a failed page 3 with page still 3 sets page to 2, so the next
                        // load asks for page 3 again.
                        if (page == requestPage) {
                            page--;
                        }
                        return;
                    }

                    // This uses the page value captured when the request was sent. A page 1
                    // response therefore still clears before adding, even if a later load is pending.
                    if (requestPage == 1) {
                        datas.clear();
                    }

                    // Records sit under data.records; each is mapped to a GoodsBean and appended,
                    // and then the whole grid is redrawn.
                    JSONObject data = object.getJSONObject("data");
                    JSONArray recordsJson = data.getJSONArray("records");
                    List<GoodsBean> bean = JSON.parseArray(recordsJson.toString(), GoodsBean.class);
                    int count = bean.size();
                    datas.addAll(bean);
                    adapter.notifyDataSetChanged();
                } else if (page == requestPage) {
                    page--;
                }
            }
        });
    }
}
