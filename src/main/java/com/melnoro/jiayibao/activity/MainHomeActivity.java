/*
 * Drives the app's home tab: it builds one scrolling page out of several independent server
 * requests and keeps the user's city and coordinates in step with the location SDK. reloadData is
 * the hub. It posts the index request, which returns banners, category icons, the pop-up notice,
 * sample shops and the BP flag. Without waiting for it, reloadData also starts the
 * nearby-merchant, pack carousel, recommended goods, car and flash-sale loads, and each of those
 * fills its own list and adapter when it answers. checkLocation and onLocationChanged write the
 * chosen city, city id and coordinates into the application object, and every later reload reads
 * them back. The loaders fill lists and adapters created in initView and initData, so those must
 * have run first. onDestroy releases the location listener, the connectivity receiver, the
 * EventBus registration and the timers.
 */
package com.melnoro.jiayibao.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.atlife.AtLifeHelper;
import com.melnoro.jiayibao.activity.easycar.EasyCarHelper;
import com.melnoro.jiayibao.activity.life.LifeManagerActivity;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.activity.me.MyMessageActivity;
import com.melnoro.jiayibao.activity.me.MyTelephoneChargeActivity;
import com.melnoro.jiayibao.activity.me.SignAppActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.msjy.MSJYHelper;
import com.melnoro.jiayibao.activity.property.PropertyMainMenuActivity;
import com.melnoro.jiayibao.activity.refuel.RefuelChargeActivity;
import com.melnoro.jiayibao.activity.rescue.RescueServiceActivity;
import com.melnoro.jiayibao.activity.shop.ShopDetailActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsListActivity;
import com.melnoro.jiayibao.activity.ty.TYHelper;
import com.melnoro.jiayibao.activity.ws.WSHelper;
import com.melnoro.jiayibao.adapter.HomeCategoryRecyclerViewAdapter;
import com.melnoro.jiayibao.adapter.ImageViewHolder;
import com.melnoro.jiayibao.adapter.MainHomeNearbyShoperAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.ActivityBean;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.DisposableHolder;
import com.melnoro.jiayibao.bean.GoodsBean;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.bean.MainHomeIndexIconListBean;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.noticelistBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.data.ResultCode;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.listener.SelectCityDialogListener;
import com.melnoro.jiayibao.util.CenterCropRoundCornerTransform;
import com.melnoro.jiayibao.util.DensityUtils;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.SPUtil;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.HomeRecommandGoodsLayout;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.RatioRelativeLayout;
import com.melnoro.jiayibao.view.VerticalLineaeLayoutManager;
import com.melnoro.jiayibao.view.dialog.CustomLoadingDialog;
import com.melnoro.jiayibao.view.dialog.MainHomeAdDialog;
import com.melnoro.jiayibao.view.dialog.SelectCityDialog;
import com.mob.adsdk.AdSdk;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity itself is the location listener passed to every requestLocationUpdates call, so all
 * location results arrive in onLocationChanged on the main looper.
 */
public class MainHomeActivity extends BaseActivity implements TencentLocationListener {
    private TencentLocationManager mLocationManager;
    /**
     * Cache key. reloadData stores the whole index response body under this key and under
     * MainHomeCacheData, so both entries always hold the same text after a successful load.
     */
    public static final String MainHomeIconCacheData = "MainHomeIconCacheData";
    public static final String MainHomeCacheData = "MainHomeCacheData"; //MainHomeActivity请求的数据缓存
    @InjectView(R.id.searchBtn)
    RelativeLayout searchBtn;
    @InjectView(R.id.reLocationBtn)
    TextView reLocationBtn;
    @InjectView(R.id.locationBtn)
    TextView locationBtn;
    @InjectView(R.id.locationText)
    TextView locationText;
    @InjectView(R.id.messageHotDot)
    View messageHotDot;
    @InjectView(R.id.shopList)
    NonScrollListView shopList;
    @InjectView(R.id.reLocationLayout)
    LinearLayout reLocationLayout;
    @InjectView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Image URLs taken from the latest bannerlist. The list is cleared only when a new banner list
     * has at least one entry, so an empty response leaves the previous URLs in place.
     */
    private List<String> images = new ArrayList<>();   //首页轮播图数据
    @InjectView(R.id.indicator)
    SuperTextView indicator;
    MainHomeAdDialog adDialog;
    private List<noticelistBean> noticeList;
    private CustomLoadingDialog loadDialog;
    DefaultDialog openGpsDialog;
    private DefaultDialog openLocationPermissionDialog;
    private DefaultDialog chageCityDialog;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them and ignores the
     * result code, so returning from the settings screen by any means still re-runs the handler.
     */
    private static final int OPEN_GPS_LOCATION_CODE = 1203;     //跳转打开GPS定位页面
    private static final int OPEN_PERMISSION_LOCATION_CODE = 1204;     //跳转定位权限开启页面
    private static final int GO_TO_ADD_CAR_CODE = 1205;     //跳转添加车辆页面
    Disposable disposable;
    /**
     * The one-second ticker that advances MyApplication.serverTimestamp. loadSeckills replaces it
     * after each successful response and onDestroy disposes it; without disposal it would keep
     * running after the page is gone.
     */
    Disposable servertimeStampDisposable;
    List<MainHomeBannerListBean> bannerListData;
    List<MainHomeBannerListBean> propertyBannerListData;
    List<MainHomeBannerListBean> addBannerListData;
    @InjectView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.bannerLayout)
    RelativeLayout homeBannerLayout;
    @InjectView(R.id.topBanner)
    BannerViewPager<MainHomeBannerListBean, ImageViewHolder> topBanner;
    @InjectView(R.id.packViewPager)
    BannerViewPager<MainHomeBannerListBean, ImageViewHolder> packViewPager;
    @InjectView(R.id.xiaojiaGiftLayout)
    LinearLayout xiaojiaGiftLayout;
    @InjectView(R.id.shopListLayout)
    LinearLayout shopListLayout;
    @InjectView(R.id.countLabel)
    TextView countLabel;
    @InjectView(R.id.recommand0)
    HomeRecommandGoodsLayout recommand0;
    @InjectView(R.id.recommand1)
    HomeRecommandGoodsLayout recommand1;
    @InjectView(R.id.recommand2)
    HomeRecommandGoodsLayout recommand2;
    @InjectView(R.id.recommand3)
    HomeRecommandGoodsLayout recommand3;
    @InjectView(R.id.recommand4)
    HomeRecommandGoodsLayout recommand4;
    @InjectView(R.id.recommand5)
    HomeRecommandGoodsLayout recommand5;
    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;
    @InjectView(R.id.topBarLayout)
    LinearLayout toolBarTopLayout;
    @InjectView(R.id.toolBarLayout)
    LinearLayout toolBarLayout;

    @InjectView(R.id.shopJoinBtn)
    TextView shopJoinBtn;

    private float headerHeight;
    private float minHeaderHeight;
    @InjectView(R.id.moreGoodsListBtn)
    ImageView moreGoodsLitBtn;

    @InjectView(R.id.bpRecyclerView)
    RecyclerView bpRecyclerView;
    private List<GoodsBean> goodsList;
    private List<GoodsBean> bpList;
    /**
     * The six fixed recommended-goods slots, in layout order. Slot i shows goodsList entry i, and
     * fillRecommand relies on both lists sharing that index.
     */
    List<HomeRecommandGoodsLayout> recommandViews;
    BaseQuickAdapter<GoodsBean, BaseViewHolder> bpadater;

    private MainHomeNearbyShoperAdapter nearByAdapter;
    @InjectView(R.id.aidImageView)
    ImageView aidImageView;
    @InjectView(R.id.bpContainer)
    LinearLayout bpContainer;
    @InjectView(R.id.moreBpBtn)
    TextView moreBpBtn;

    @InjectView(R.id.carserviceBtn)
    RatioRelativeLayout carserviceBtn;
    @InjectView(R.id.mutualBtn)
    RatioRelativeLayout mutualBtn;
    @InjectView(R.id.banner)
    Banner banner;

    @InjectView(R.id.adContainer)
    LinearLayout adContainer;

    @InjectView(R.id.sampleRecyclerView)
    RecyclerView sampleRecyclerView;
    List<MainHomeBannerListBean> sampleShops;
    BaseQuickAdapter<MainHomeBannerListBean, BaseViewHolder> sampleShopAdapter;
    @InjectView(R.id.carLayout)
    LinearLayout carLayout;
    @InjectView(R.id.carViewPager)
    BannerViewPager<CarpoListBean, CarViewHolder> carViewPager;
    private List<CarpoListBean> carListData;

    /**
     * Flash-sale adapter. Its holders each carry their own countdown subscription, which is why it
     * uses DisposableHolder rather than a plain holder.
     */
    BaseQuickAdapter<ActivityBean, DisposableHolder> seckillAdapter;
    @InjectView(R.id.seckRecyclerView)
    RecyclerView seckRecyclerView;
    List<ActivityBean> seckDatas;
    @InjectView(R.id.seckillContainer)
    LinearLayout seckillContainer;

    /**
     * Required by the location listener interface; status changes from the SDK are ignored here.
     */
    @Override
    public void onStatusUpdate(String tinyId, int code, String msg) {

    }

    private SelectCityDialog cityDialog;
    private SelectCityDialogListener selectCityDialogListener;


    @Override
    protected int getContentView() {
        // The layout whose views the InjectView fields are bound to.
        return R.layout.main_home_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while the device stays offline the network-settings dialog is
        // shown again each time the page comes back to the front.
        if (!isConn(ctx)) {
            setNetworkMethod(ctx);
        }
        // A logged-out user gets INVISIBLE, which keeps the dot's space in the layout, whereas the
        // server path below uses GONE.
        if (UserUtil.isLogin(ctx)) {
            getUnReadMsgCount(ctx);
        } else {
            messageHotDot.setVisibility(View.INVISIBLE);
        }
        MyTools.CheckAppUpdate(ctx, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every InjectView field to its view in this activity; the fields stay null until
        // this call.
        ButterKnife.inject(this);

    }

    /**
     * Adapts the Banner library's loader interface to Glide. Here the path objects are the
     * drawable resource ids put into advDatas, which Glide loads directly.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);

        }
    }

    /**
     * 检测当的网络（WLAN、3G/2G）状态
     */
    public boolean isConn(Context context) {
        // Returns true only when an active network exists and reports itself available. A null
        // active network leaves the flag false, so airplane mode or no connection gives false.
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo(); //获取当前网络
        if (network != null) {  //判断网络连接
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    /**
     * The unread count from the last server reply. It is reset to 0 when the request fails.
     */
    private int msgCount = 0;

    /**
     * 获取消息数量
     *
     * @param context
     */
    public void getUnReadMsgCount(Context context) {
        ApiParams params = new ApiParams();
        // Posts to the message endpoint and, on success, reads the integer "count" field. Both
        // branches send a what=1 Message to the parent MainActivity's handler, carrying
        // isHaveMessage, so the parent's indicator matches the dot on this page. getParent is cast
        // to MainActivity, so this relies on the activity being hosted inside MainActivity.
        ApiHelper.post(context, context.getClass().getSimpleName(), params, "/feedbackapp/findmessage", false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    msgCount = data.getIntValue("count");
                    MainActivity mainActivity = (MainActivity) getParent();
                    Message msg = new Message();
                    Bundle bu = new Bundle();
                    // Any positive count lights the dot. For example, a count of 3 shows it and
                    // sends isHaveMessage true; a count of 0 hides it and sends false.
                    if (msgCount > 0) {
                        messageHotDot.setVisibility(View.VISIBLE);
                        bu.putBoolean("isHaveMessage", true);
                    } else {
                        messageHotDot.setVisibility(View.GONE);
                        bu.putBoolean("isHaveMessage", false);
                    }
                    msg.setData(bu);
                    msg.what = 1;
                    mainActivity.messageHandler.sendMessage(msg);
                } else {
                    // A failed request is treated the same as zero messages: the dot is hidden and
                    // the parent is told there are none.
                    msgCount = 0;
                    MainActivity mainActivity = (MainActivity) getParent();
                    Message msg = new Message();
                    Bundle bu = new Bundle();
                    messageHotDot.setVisibility(View.GONE);
                    bu.putBoolean("isHaveMessage", false);
                    msg.setData(bu);
                    msg.what = 1;
                    mainActivity.messageHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Stays false until the user answers the network dialog with either button. netReceive ignores
     * connectivity broadcasts until then, so a reconnection only triggers a new location request
     * after that dialog has been answered.
     */
    private boolean isYetLoadData = false;

    public void setNetworkMethod(final Context context) {
        //提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?").setPositiveButton("设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                isYetLoadData = true;
                Intent intent = null;
                //判断手机系统的版本  即API大于10 就是3.0或以上版本
                if (Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isYetLoadData = true;
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 获取广告开关，开启时加载广告
     */
    void refreshADStatus() {
        // Fetches the ADVERTISEMENT_LIMIT dictionary value and stores it in preferences before
        // acting on it, so the next loadAD, including the one at the start of the next initView,
        // sees the server's setting. Only the value "1" loads the ad right away.
        ApiParams params = new ApiParams();
        params.put("dicType", "ADVERTISEMENT_LIMIT");
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/customer/app/area/getDict/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject data = JSON.parseObject(result.getAllResult()).getJSONObject("data");
                    String limit = data.getString("dictValue");
                    SPUtil.getInstance(self, "ADVERTISEMENT_LIMIT").putValue("ADVERTISEMENT_LIMIT", limit);
                    // On a first install the stored flag is absent. loadAD in initView then falls
                    // back to "0" and hides the slot, and this reply with "1" stores the flag and
                    // shows the ad.
                    if (limit.equals("1")) {
                        loadAD();
                    }
                }
            }
        });
    }

    void loadAD() {
        //广告开关为"0"时隐藏广告位
        if (SPUtil.getInstance(self, "ADVERTISEMENT_LIMIT").getValue("ADVERTISEMENT_LIMIT", "0").equals("0")) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        int screenWidth = DensityUtils.getScreenWidth(self);
        int margin = DensityUtils.dip2px(self, 24f);
        // The ad width is sent to the SDK in dp, so the pixel width minus a 24dp margin is
        // converted back. For example, a 1080px screen at density 3 gives 1080 - 72 = 1008px,
        // which is 336dp, with a fixed height of 100.
        int adWidth = DensityUtils.px2dip(self, screenWidth - margin);
        AdSdk.getInstance().loadBannerAd(self, "b1", adContainer, adWidth, 100f, new AdSdk.BannerAdListener() {
            @Override
            public void onAdLoad(String id, AdSdk.BannerAd ad) {
                // Once loaded, the banner is given a refresh interval of 30.
                ad.setRefreshInterval(30);
            }

            @Override
            public void onError(String id, int code, String msg) {
                // A load error hides the container, so no empty ad space is left on the page.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdClose(String id) {

            }

            @Override
            public void onAdShow(String id) {

            }
        });
    }

    @Override
    protected void initView() {
        // The ad is shown first from the stored flag so it appears without waiting.
        // refreshADStatus then updates the flag from the server.
        loadAD();
        refreshADStatus();
        seckDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seckRecyclerView.setLayoutManager(layoutManager);
        // Every flash-sale card, including the first, gets a 12dp gap on its left.
        seckRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = Utils.dp2px(self, 12);
            }
        });
        seckillAdapter = new BaseQuickAdapter<ActivityBean, DisposableHolder>(R.layout.item_speckill, seckDatas) {
            @Override
            public void onViewRecycled(DisposableHolder holder) {
                super.onViewRecycled(holder);
                if (holder.disposable != null) {
                    holder.disposable.dispose();
                }
            }

            @Override
            protected void convert(DisposableHolder helper, ActivityBean item) {
                // A holder can be rebound to another item without being recycled. The old
                // subscription is disposed first; otherwise two timers would write the old and new
                // item's states into the same views.
                if (helper.disposable != null) {
                    helper.disposable.dispose();
                }
                // The interval emits on a background scheduler. observeOn moves each tick to the
                // main thread, because refresh touches views.
                helper.disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                refresh(helper, item);
                            }
                        });
                ImageView iv = helper.getView(R.id.imageView);
                Glide.with((Activity) self).load(item.getImageUrl()).into(iv);
                helper.setText(R.id.titleLabel, item.getGoodsName());
                // The sale price is formatted to two decimals without a currency sign, for example
                // 9.9 becomes "9.90". The struck-through original price below carries the yuan
                // sign.
                helper.setText(R.id.pricLabel, String.format("%.2f", item.getActivityPrice()));

                TextView oldPirceLabel = helper.getView(R.id.oldPriceLabel);
                String s = String.format("¥%.2f", item.getOriginalPrice());
                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                StrikethroughSpan ss = new StrikethroughSpan();
                // The strike-through covers the whole string, sign included, for example all of
                // "¥12.50".
                ssb.setSpan(ss, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                oldPirceLabel.setText(ssb);

                // Draws the state at once; the first interval tick only arrives one second later.
                refresh(helper, item);
            }

            // Chooses one of three states by comparing the shared server clock with the item's
            // start and end times, all in milliseconds. At or past the end the card shows ended;
            // before the start it shows the waiting state with a date string; between them it
            // counts down. The label color is reset to grey on each call, so the ended state,
            // which sets no color of its own, is always grey.
            void refresh(DisposableHolder helper, ActivityBean item) {
                long endTime = item.getEndTime();
                long starTime = item.getStartTime();
                long now = MyApplication.serverTimestamp;
                helper.setTextColor(R.id.countLabel, Color.parseColor("#CBCBCB"));
                if (now >= endTime) {
                    helper.setText(R.id.countLabel, "已结束");
                    helper.setText(R.id.actionLabel, "明天再来");
                    helper.setBackgroundRes(R.id.bgContainer, R.mipmap.seckill);
                } else if (now < starTime) {
                    helper.setText(R.id.actionLabel, "准备开抢");
                    helper.setTextColor(R.id.countLabel, Color.parseColor("#FF8237"));
                    helper.setText(R.id.countLabel, Utils.getSeckillDateStr(now, starTime));
                    helper.setBackgroundRes(R.id.bgContainer, R.mipmap.seckill_wait);
                } else {
                    helper.setTextColor(R.id.countLabel, Color.parseColor("#F64343"));
                    // The remaining time goes in as whole seconds. For example, an end 3,725,000
                    // ms after the server time passes 3725 to ssToHMS.
                    helper.setText(R.id.countLabel, Utils.ssToHMS((endTime - MyApplication.serverTimestamp) / 1000));
                    helper.setText(R.id.actionLabel, "立即秒杀");
                    helper.setBackgroundRes(R.id.bgContainer, R.mipmap.seckill_tint);
                }
            }
        };
        seckRecyclerView.setAdapter(seckillAdapter);
        seckRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                ActivityBean data = seckDatas.get(position);
                intent.putExtra("startTime", data.getStartTime());
                intent.putExtra("endTime", data.getEndTime());
                intent.putExtra("isSeckill", true);
                intent.putExtra("giftId", data.getProductId());
                startActivity(intent);
            }
        });


        // A local two-slide banner built from drawable resources, not server data. Both slides
        // need a logged-in user: slide 0 opens the car list and slide 1 opens the points web page
        // without a title bar.
        List<Integer> advDatas = new ArrayList<>();
        advDatas.add(R.mipmap.ui5_addcar);
        advDatas.add(R.mipmap.ui5_singcoin);
        banner.setImages(advDatas);
        banner.setImageLoader(new MyLoader());
        banner.setDelayTime(5000);
        //设置是否为自动轮播，默认是“是”。
        banner.isAutoPlay(true);
        //不显示指示器
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);

        //必须最后调用的方法，启动轮播图。
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!UserUtil.isLogin(self)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    if (position == 0) {
                        Intent intent = new Intent(MainHomeActivity.this.self, AllCarActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("isUrl", true);
                        intent.putExtra("hideBar", true);
                        intent.putExtra("webcontent", H5Helper.getScoreUrl());
                        startActivity(intent);
                    }
                }
            }
        });

        // packDatas must exist before refreshCountLabel(0) runs below and before loadJXLB fills
        // it.
        packDatas = new ArrayList<>();
        recommandViews = new ArrayList<>();
        recommandViews.add(recommand0);
        recommandViews.add(recommand1);
        recommandViews.add(recommand2);
        recommandViews.add(recommand3);
        recommandViews.add(recommand4);
        recommandViews.add(recommand5);

        HideTitleBar();
        hideToolbarLine();
        setSwipeBackEnable(false);
        // Registration is needed for onEvent to receive MainHomeRefreshEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);

        receiver = new netReceive();
        connectivityFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is registered on the application context, so onDestroy must unregister it
        // on that same context, as it does.
        getApplicationContext().registerReceiver(receiver, connectivityFilter);
        // Shows the city stored in the application object until a location result or a city pick
        // replaces it.
        this.locationText.setText(this.app.getLocationCity());

        mLocationManager = TencentLocationManager.getInstance(this);

        RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) this.homeBannerLayout.getLayoutParams();
        parames.width = MyTools.getScreenWidth(ctx);
        // Banner height keeps a 750:400 ratio of the screen width less 24dp, using integer math.
        // For example, 1080px at density 3 gives (1080 - 72) * 400 / 750 = 537px.
        parames.height = (MyTools.getScreenWidth(ctx) - Utils.dp2px(self, 24)) * 400 / 750;
        this.homeBannerLayout.setLayoutParams(parames);

        parames = (RelativeLayout.LayoutParams) this.packViewPager.getLayoutParams();
        // The pack pager height is width * 196 / 375, for example 1080 gives 564px. This and the
        // button height below are set on the view's own params object, not passed back through
        // setLayoutParams.
        parames.height = MyTools.getScreenWidth(ctx) * 196 / 375;
        parames = (RelativeLayout.LayoutParams) this.moreGoodsLitBtn.getLayoutParams();
        // Half of the screen width less 44dp, scaled by 70/166. For example, (1080 - 132) / 2 =
        // 474, and 474 * 70 / 166 = 199px.
        parames.height = (MyTools.getScreenWidth(ctx) - Utils.dp2px(ctx, 44)) / 2 * 70 / 166;

        selectCityDialogListener = new SelectCityDialogListener() {
            @Override
            public void onChlidClick(String value, String type) {
                value.equals("");
            }

        };
        cityDialog = new SelectCityDialog(ctx);
        cityDialog.setDialogListener(selectCityDialogListener);

        // A one-time forced login. If the app flag asks for login and no user is logged in, the
        // login screen opens, the flag is cleared so it does not happen again, and location
        // checking starts. When a user is already logged in the flag is left set.
        if (app.getIsNeedLogin()) {
            if (!UserUtil.isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                app.setIsNeedLogin(false);
                checkLocation();
            }
        }
        goodsList = new ArrayList<>();
        bpList = new ArrayList<>();
        // BP prices are formatted with %s, so they keep the bean's own text form, for example
        // "¥19.9", unlike the fixed two decimals of the flash-sale cards.
        bpadater = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_bp, bpList) {

            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                helper.setText(R.id.titleLabel, item.getGoodsName());
                ImageView iv = helper.getView(R.id.imageView);
                Glide.with((Activity) self).load(item.getImageUrl()).into(iv);
                helper.setText(R.id.pricLabel, String.format("¥%s", item.getSalesPrice()));
                String s = String.format("¥%s", item.getOriginalPrice());
                SpannableStringBuilder sp = new SpannableStringBuilder(s);
                sp.setSpan(new StrikethroughSpan(), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.oldPriceLabel, sp);
            }

        };
        VerticalLineaeLayoutManager layout = new VerticalLineaeLayoutManager(self, RecyclerView.HORIZONTAL, false);
        bpRecyclerView.setLayoutManager(layout);
        bpRecyclerView.setAdapter(bpadater);
        bpRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = Utils.dp2px(self, 20);
            }
        });
        bpRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                intent.putExtra("isBP", true);
                // Opens the goods detail in BP mode for the clicked entry; the position indexes
                // bpList, which backs this adapter.
                intent.putExtra("giftId", bpList.get(position).getId());
                startActivity(intent);
            }
        });


        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this);
        horizontalLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        sampleRecyclerView.setLayoutManager(horizontalLayout);
        sampleRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every sample-shop card gets 20dp on the left, and only the last one also gets
                // 12dp on the right, so the row ends with a margin. The decoration runs at layout
                // time, after sampleShops has been assigned below.
                outRect.left = MyTools.dipToPixels(20, MainHomeActivity.this);

                outRect.right = 0;
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                if (position == sampleShops.size() - 1) {
                    outRect.right = MyTools.dipToPixels(12, MainHomeActivity.this);
                }

            }
        });
        sampleShops = new ArrayList<>();
        sampleShopAdapter = new BaseQuickAdapter<MainHomeBannerListBean, BaseViewHolder>(R.layout.item_sampleshop, sampleShops) {
            @Override
            protected void convert(BaseViewHolder helper, MainHomeBannerListBean item) {
                ImageView iv = helper.getView(R.id.sampleImageView);
                RequestOptions options2 = RequestOptions.centerCropTransform();
                // The options actually applied are a centre crop with 10dp rounded corners; they
                // replace the value assigned on the line before.
                options2 = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(MyTools.dipToPixels(10, MainHomeActivity.this)));
                Glide.with(MainHomeActivity.this).load(item.getImgUrl()).apply(options2).into(iv);
            }
        };
        sampleRecyclerView.setAdapter(sampleShopAdapter);
        // packDatas is still empty here, so the count label starts blank.
        refreshCountLabel(0);

        final ImageView bgImageView = findViewById(R.id.bgImageView);
        Glide.with(self).load(R.mipmap.homebg).into(bgImageView);

        // Same gate as huzhu and toHuzhu: a logged-out user is sent to login, a user without a
        // bound mobile number is told to bind one and sent to that screen, and otherwise an
        // EventMessage with code 100 and "1" is posted for an EventBus subscriber elsewhere.
        mutualBtn.setOnClickListener(v -> {
            if (UserUtil.isLogin(self)) {
                if (UserUtil.getUserMobile(ctx) == null || UserUtil.getUserMobile(ctx).equals("")) {
                    ToastUtil.toast(self, "请先绑定手机号");
                    startActivity(new Intent(self, MyBindPhoneActivity.class));
                } else {
                    EventBus.getDefault().post(new EventMessage(100, "1"));
                }
            } else {
                startActivity(new Intent(ctx, LoginActivity.class));
            }
        });
        // Car services need login; logged-out users are redirected to login instead.
        carserviceBtn.setOnClickListener(view -> {
            if (!UserUtil.isLogin(ctx)) {
                startActivity(new Intent(ctx, LoginActivity.class));
            } else {
                H5Helper.toCarservices(self);
            }

        });
    }

    /**
     * Shows "current/total" with only the first character black, bold and 1.4 times larger. For
     * example, index 2 of 5 gives "3/5" with "3" emphasised; for index 9 of 12 the text is "10/12"
     * and only the "1" is styled. With no packs the label is cleared.
     */
    public void refreshCountLabel(int index) {
        if (packDatas.size() == 0) {
            countLabel.setText("");
            return;
        }
        String s = String.format("%d/%d", index + 1, packDatas.size());
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        countLabel.setText(spannableString);
    }

    @Subscribe
    public void onEvent(MainHomeRefreshEvent event) {
        if (UserUtil.isLogin(self)) {
            UserUtil.bindDeviceId();
            String userId = UserUtil.getUserId(self);
            AdSdk.getInstance().setUserId(userId);
        } else {
            if (null != carListData) carListData.clear();
        }
        if (event.isRefresh()) {
            initData();
        }
    }

    @Override
    protected void initListener() {
        // These views all route to the onClick switch below.
        this.searchBtn.setOnClickListener(this);
        this.locationBtn.setOnClickListener(this);
        this.locationText.setOnClickListener(this);
        this.reLocationBtn.setOnClickListener(this);
        shopJoinBtn.setOnClickListener(this);
        aidImageView.setOnClickListener(this);
        moreGoodsLitBtn.setOnClickListener(v -> {
            startActivity(new Intent(self, GoodsListActivity.class));
        });
        moreBpBtn.setOnClickListener(v -> {
            Intent intent = new Intent(self, GoodsListActivity.class);
            intent.putExtra("isBP", true);
            startActivity(intent);
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with the stored coordinates and no loading dialog. The
                // spinner is stopped in reloadData's index callback, on success or failure.
                reloadData(app.getLocationLat(), app.getLocationLng(), false);
            }
        });
        shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the nearby adapter's current list, which loadNearByMerchant
                // caps at three.
                MerchantBean model = (MerchantBean) nearByAdapter.getList().get(position);
                H5Helper.toCarServiceDetail(ctx, model);
            }
        });

        topBanner.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(int position) {
                // Dispatches on the banner's httpUrl; a null or empty value does nothing. Numeric
                // values need login. The codes 19 to 27 each start a fixed module, the goods list
                // or the rescue page. Any other number opens a goods detail with that number as
                // giftId, for example "57" opens item 57. "phone" and "sinopec" are keywords, and
                // anything else is treated as a web URL.
                if (!(bannerListData.get(position).getHttpUrl() == null || bannerListData.get(position).getHttpUrl().equals(""))) {
                    if (MyTools.isNum(bannerListData.get(position).getHttpUrl())) {
                        if (!UserUtil.isLogin(ctx)) {
                            startActivity(new Intent(ctx, LoginActivity.class));
                        } else if (bannerListData.get(position).getHttpUrl().equals("19")) {
                            MSJYHelper.toMaShang(ctx);
                        } else if (bannerListData.get(position).getHttpUrl().equals("20")) {
                            TYHelper.startTY(ctx);
                        } else if (bannerListData.get(position).getHttpUrl().equals("21")) {
                            EasyCarHelper.startEasyCar(ctx);
                        } else if (bannerListData.get(position).getHttpUrl().equals("22")) {
                            WSHelper.startWS(ctx);
                        } else if (bannerListData.get(position).getHttpUrl().equals("23")) {
                            AtLifeHelper.startAtLife(ctx);
                        } else if (bannerListData.get(position).getHttpUrl().equals("25")) {
                            Intent intent = new Intent(self, GoodsListActivity.class);
                            intent.putExtra("isBP", true);
                            startActivity(intent);
                        } else if (bannerListData.get(position).getHttpUrl().equals("26")) {
                            H5Helper.toAirRescueUrl(self);
                        } else if (bannerListData.get(position).getHttpUrl().equals("27")) {
                            Intent intent = new Intent(self, GoodsListActivity.class);
                            startActivity(intent);
                        } else if (MyTools.checkUserStatus(ctx)) {
                            if (null != bannerListData && bannerListData.size() > 0) {

                                if (bannerListData.get(position).getId() != null) {
                                    Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                                    intent.putExtra("giftId", bannerListData.get(position).getHttpUrl());
                                    startActivity(intent);
                                }

                            }
                        }
                    } else if (bannerListData.get(position).getHttpUrl().equals("phone")) {
                        if (!UserUtil.isLogin(ctx)) {
                            startActivity(new Intent(ctx, LoginActivity.class));
                        } else if (MyTools.checkUserStatus(ctx)) {
                            Intent intent = new Intent(ctx, MyTelephoneChargeActivity.class);
                            startActivity(intent);
                        }
                    } else if (bannerListData.get(position).getHttpUrl().equals("sinopec")) {
                        if (!UserUtil.isLogin(ctx)) {
                            startActivity(new Intent(ctx, LoginActivity.class));
                        } else if (MyTools.checkUserStatus(ctx)) {
                            // Refuelling first needs a plate number: without one the user is sent
                            // to upload a driving licence, otherwise to the refuel page.
                            if (UserUtil.getCarNumber(ctx) == null || UserUtil.getCarNumber(ctx).equals("")) {
                                Intent intent = new Intent(ctx, UploadNewDriverLicenseActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ctx, RefuelChargeActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // Web banners whose URL matches the mutual-aid pattern are handled by
                        // toHuzhu and go no further. Other banners open the web view with the user
                        // id, phone and token appended to the URL.
                        if (toHuzhu(MyTools.addHttpUserId(ctx, bannerListData.get(position).getHttpUrl()))) {
                            return;
                        }
                        Intent intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtra("title", bannerListData.get(position).getRemark());
                        intent.putExtra("isUrl", true);
                        intent.putExtra("webcontent", H5Helper.appendUidPhoneToken(bannerListData.get(position).getHttpUrl()));
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Life management requires login and redirects to login otherwise.
     */
    void lifeManager() {
        if (!UserUtil.isLogin(ctx)) {
            startActivity(new Intent(ctx, LoginActivity.class));
        } else {
            Intent intent = new Intent(ctx, LifeManagerActivity.class);
            startActivity(intent);
        }
    }

    void carServicesManager() {
        Intent intent = new Intent(ctx, PropertyMainMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Mutual-aid entry: login first, then a bound mobile number, then the same EventMessage as
     * mutualBtn.
     */
    void huzhu() {
        if (!UserUtil.isLogin(ctx)) {
            startActivity(new Intent(ctx, LoginActivity.class));
            return;
        }
        if (UserUtil.getUserMobile(ctx).equals("")) {
            ToastUtil.toast(this, "请先绑定手机号");
            Intent intent = new Intent(ctx, MyBindPhoneActivity.class);
            startActivity(intent);
            return;
        }
        EventBus.getDefault().post(new EventMessage(100, "1"));

    }

    /**
     * Normalises the city name through fillCity and asks the server for that city's id. It stores
     * the id and reloads with a loading dialog. If the request fails, the stored id is left
     * unchanged and no reload happens.
     */
    void changeCityReloadData(String areaName) {

        String newName = Utils.fillCity(areaName);
        ApiParams params = new ApiParams();
        params.put("cityName", newName);
        ApiHelper.post(self, "", params, "/userapp/getCityCode", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    int areaId = data.getIntValue("id");
                    app.setLocationCityId(String.valueOf(areaId));
                    reloadData(app.getLocationLat(), app.getLocationLng(), true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Despite its id, searchBtn opens the message list, and only for logged-in users.
        switch (v.getId()) {
            case R.id.aidImageView:
                huzhu();
                break;
            case R.id.searchBtn:
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                } else {
                    Intent intent = new Intent(ctx, MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.locationText:
                // The picker opens with no preset located city and no hot cities, so its locate
                // row depends on onLocate and locateComplete.
                CityPicker.from(this).enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(null)
                        .setHotCities(null)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // The reload is asynchronous and reads the stored coordinates only
                                // when the city-id reply arrives, after the lines below have
                                // stored the picked city's latitude and longitude. The picker's
                                // lat and lng strings must parse as doubles.
                                changeCityReloadData(data.getName());
                                locationText.setText(data.getName());
                                app.setLocationCity(data.getName());
                                app.setLocationLat(Double.parseDouble(data.getLat()));
                                app.setLocationLng(Double.parseDouble(data.getLng()));
                            }

                            @Override
                            public void onLocate() {
                                // Marks the request as coming from the picker, so
                                // onLocationChanged only reports back to the picker and does not
                                // start its own reload.
                                locationisFromChooseCity = true;
                                mLocationManager.requestLocationUpdates(
                                        TencentLocationRequest.create()
                                                .setRequestLevel(4)
                                                .setInterval(10 * 60 * 1000)
                                                .setAllowDirection(true),
                                        MainHomeActivity.this, getMainLooper());

                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
                break;
            case R.id.locationBtn:
                // With fine-location permission this button opens car services. Without it, the
                // shop list is hidden and the permission dialog is shown. That dialog is created
                // once and shared with reLocationBtn, so whichever button creates it first sets
                // the text it keeps.
                boolean mIsGPSLocation = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!mIsGPSLocation) {
                    shopList.setVisibility(View.GONE);
                    if (null == openLocationPermissionDialog) {
                        openLocationPermissionDialog = new DefaultDialog(ctx);
                        openLocationPermissionDialog.setDescription("是否开启定位权限用于为您推荐周边商家？");
                        openLocationPermissionDialog.setBtnCancle("取消");
                        openLocationPermissionDialog.setBtnOk("开启");
                        openLocationPermissionDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View view) {
                                if (openLocationPermissionDialog.isShowing()) {
                                    openLocationPermissionDialog.dismiss();
                                }
                                if (view.getId() == R.id.btn_ok) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Opens this app's system details page. Returning triggers
                                    // checkLocation through OPEN_PERMISSION_LOCATION_CODE, which
                                    // re-reads the permission.
                                    Uri uri = Uri.parse("package:com.melnoro.jiayibao");
                                    intent.setData(uri);
                                    startActivityForResult(intent, OPEN_PERMISSION_LOCATION_CODE);
                                }
                            }
                        });
                    }
                    openLocationPermissionDialog.show();
                    return;
                } else {
                    H5Helper.toCarservices(ctx);

                }
                break;
            case R.id.reLocationBtn: //重新定位
                boolean mIsGPSLocation2 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!mIsGPSLocation2) {
                    shopList.setVisibility(View.GONE);
                    if (null == openLocationPermissionDialog) {
                        openLocationPermissionDialog = new DefaultDialog(ctx);
                        openLocationPermissionDialog.setDescription("开启定位权限？");
                        openLocationPermissionDialog.setBtnCancle("取消");
                        openLocationPermissionDialog.setBtnOk("开启");
                        openLocationPermissionDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View view) {
                                if (openLocationPermissionDialog.isShowing()) {
                                    openLocationPermissionDialog.dismiss();
                                }
                                if (view.getId() == R.id.btn_ok) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.parse("package:com.melnoro.jiayibao");
                                    intent.setData(uri);
                                    startActivityForResult(intent, OPEN_PERMISSION_LOCATION_CODE);
                                }
                            }
                        });
                    }
                    openLocationPermissionDialog.show();
                    return;
                }
                // Any exception from building or showing the loading dialog is ignored, so the
                // location request below still goes out.
                try {
                    if (null == loadDialog) {
                        loadDialog = new CustomLoadingDialog(ctx, "定位中...");
                    }
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                } catch (Exception e) {
                }

                // A single request with no interval. onLocationChanged removes the listener after
                // the first successful result.
                mLocationManager.requestLocationUpdates(
                        TencentLocationRequest.create()
                                .setRequestLevel(4)
                                .setAllowDirection(true),
                        this, getMainLooper());
                break;
            case R.id.shopJoinBtn:
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "商家入驻流程");
                intent.putExtra("isUrl", true);
                // The join page is a fixed path under Constants.HttpUrl, opened in the web view
                // with its own title.
                intent.putExtra("webcontent", Constants.HttpUrl + "/RecommendMan.html");
                ctx.startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_GPS_LOCATION_CODE:
                // Both settings round trips re-run checkLocation, which re-reads the permission
                // and reloads.
                checkLocation();
                break;
            case OPEN_PERMISSION_LOCATION_CODE:
                checkLocation();
                break;
            case GO_TO_ADD_CAR_CODE:
                // Returning from the add-car flow reloads the page with a loading dialog so the
                // car carousel picks up the change.
                reloadData(app.getLocationLat(), app.getLocationLng(), true);

                break;
        }

    }

    /**
     * True only until the first successful location result. After that the switch-city prompt is
     * never offered again for the life of this activity.
     */
    private boolean showChangeCityDilaog = true;

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // The loading dialog from reLocationBtn is closed on success or failure.
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if (TencentLocation.ERROR_OK == i) {
            try {
                double lat = tencentLocation.getLatitude();
                double lng = tencentLocation.getLongitude();
                tencentLocation.getExtra().getDouble("direction");
                // The current city id is the first four characters of the SDK's city code plus
                // "00", for example "123456" becomes "123400". A code shorter than four characters
                // throws here and lands in the catch below.
                app.setCurrentLocationCityId(tencentLocation.getCityCode().substring(0, 4) + "00");
                boolean cityShown = false;
                // Three outcomes. On the first result, if the derived id differs from a non-empty
                // stored id, the user is asked whether to switch. If it matches, or nothing is
                // stored, the city and coordinates are adopted silently. On later results that
                // differ, only the current city id above is updated.
                if (showChangeCityDilaog && !(tencentLocation.getCityCode().substring(0, 4) + "00").equals(app.getLocationCityId()) && !app.getLocationCityId().equals("")) {
                    if (null == chageCityDialog) {
                        chageCityDialog = new DefaultDialog(ctx);
                        chageCityDialog.setDescription("您当前城市是" + tencentLocation.getCity() + "，是否要切换到当前位置");
                        chageCityDialog.setBtnCancle("不切换");
                        chageCityDialog.setBtnOk("切换");
                        // The listener is built once and captures the first result's city and
                        // coordinates. The prompt can only appear on the first result, so those
                        // are the values the user was shown. Confirming stores them and reloads
                        // through changeCityReloadData.
                        chageCityDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View view) {
                                if (chageCityDialog.isShowing()) {
                                    chageCityDialog.dismiss();
                                }
                                if (view.getId() == R.id.btn_ok) {
                                    locationText.setText(tencentLocation.getCity());
                                    app.setLocationCity(tencentLocation.getCity());
                                    app.setLocationCityId(tencentLocation.getCityCode().substring(0, 4) + "00");
                                    app.setLocationLat(lat);
                                    app.setLocationLng(lng);
                                    changeCityReloadData(tencentLocation.getCity());
                                }
                            }
                        });
                    }
                    chageCityDialog.show();
                } else if ((tencentLocation.getCityCode().substring(0, 4) + "00").equals(app.getLocationCityId()) || app.getLocationCityId().equals("")) {
                    locationText.setText(tencentLocation.getCity());
                    app.setLocationCity(tencentLocation.getCity());
                    app.setLocationCityId(tencentLocation.getCityCode().substring(0, 4) + "00");
                    app.setLocationLat(lat);
                    app.setLocationLng(lng);
                    cityShown = true;
                }
                showChangeCityDilaog = false;

                // Reports the result to the city picker so its locate row shows the located city.
                CityPicker.from(this).locateComplete(new LocatedCity(tencentLocation.getCity(), tencentLocation.getProvince(), tencentLocation.getCityCode().substring(0, 4) + "00", String.valueOf(tencentLocation.getLatitude()), String.valueOf(tencentLocation.getLongitude())), LocateState.SUCCESS);

                // Reloads only after a silent adoption that was not started from the picker. A
                // picker-started result waits for the user to pick, and a prompted switch reloads
                // from the dialog.
                if (!locationisFromChooseCity && cityShown) {
                    changeCityReloadData(tencentLocation.getCity());
                }
                locationisFromChooseCity = false;

                // One successful result ends the updates, so the ten-minute interval on other
                // requests does not bring repeated results.
                mLocationManager.removeUpdates(this);
            } catch (Exception ex) {
                // Failure keeps the shop list visible when it already has entries and hides the
                // relocate prompt; with nothing to show, the list is hidden.
                locationText.setText("定位失败");
                if (nearByAdapter != null && nearByAdapter.getList() != null && nearByAdapter.getList().size() > 0) {
                    shopList.setVisibility(View.VISIBLE);
                    reLocationLayout.setVisibility(View.GONE);
                } else {
                    shopList.setVisibility(View.GONE);
                }
            }
        } else {
            locationText.setText("定位失败");
            if (nearByAdapter != null && nearByAdapter.getList() != null && nearByAdapter.getList().size() > 0) {
                shopList.setVisibility(View.VISIBLE);
                reLocationLayout.setVisibility(View.GONE);
            } else {
                shopList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set by the picker's onLocate and cleared after each successful result.
     */
    boolean locationisFromChooseCity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationManager.removeUpdates(this);
        getApplicationContext().unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
        // Detaching the adapter lets the RecyclerView release its bound holders, whose
        // onViewRecycled disposes their countdown timers.
        seckRecyclerView.setAdapter(null);
        if (null != disposable) {
            disposable.dispose();
        }
        if (null != servertimeStampDisposable) {
            servertimeStampDisposable.dispose();
        }
    }


    /**
     * Re-requests location when a mobile or Wi-Fi network reports connected, but only after
     * isYetLoadData has been set. Any exception is swallowed, so a failing broadcast never reaches
     * the activity.
     */
    private class netReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!isYetLoadData) {
                    return;
                }
                ConnectivityManager manager = (ConnectivityManager) ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo2 = manager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                NetworkInfo netInfo = manager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if ((netInfo2 != null && netInfo2.isConnected())
                        || (netInfo != null && netInfo.isConnected())) {

                    //网络恢复后重新定位
                    mLocationManager.requestLocationUpdates(
                            TencentLocationRequest.create()
                                    .setRequestLevel(4)
                                    .setInterval(10 * 60 * 1000)
                                    .setAllowDirection(true),
                            MainHomeActivity.this, getMainLooper());


                }

            } catch (Exception ex) {
            }
        }
    }


    private IntentFilter connectivityFilter;

    private netReceive receiver;


    /**
     * Both branches end in a reload with the stored coordinates and a loading dialog, so the page
     * refreshes even without permission. With permission a location request also goes out, and its
     * result may reload again or prompt for a city switch. The shop list stays hidden until a load
     * shows it.
     */
    private void checkLocation() {
        boolean mIsGPSLocation = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (!mIsGPSLocation) {
            shopList.setVisibility(View.GONE);
            if (null != loadDialog && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } else {
            mLocationManager.requestLocationUpdates(
                    TencentLocationRequest.create()
                            .setRequestLevel(4)
                            .setInterval(10 * 60 * 1000)
                            .setAllowDirection(true),
                    MainHomeActivity.this, getMainLooper());
            shopList.setVisibility(View.GONE);
            if (null != loadDialog && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
        reloadData(app.getLocationLat(), app.getLocationLng(), true);
    }

    @Override
    protected void initData() {
        // A new adapter on every call, so a refresh event drops the old merchant list before new
        // data arrives.
        this.nearByAdapter = new MainHomeNearbyShoperAdapter(ctx);
        this.shopList.setAdapter(nearByAdapter);

        checkLocation();
    }

    /**
     * Icons whose integer httpUrl is 11 are left out, and the rest keep their order. Each call
     * installs a new layout manager and adapter.
     */
    private void configFirstRecyclerView(List<MainHomeIndexIconListBean> newData) {
        List<MainHomeIndexIconListBean> datas = new ArrayList<>();
        for (int i = 0; i < newData.size(); i++) {
            if (newData.get(i).getHttpUrl() != 11) {
                datas.add(newData.get(i));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        HomeCategoryRecyclerViewAdapter adapter = new HomeCategoryRecyclerViewAdapter(this, datas);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //按横向滚动进度移动指示器
                int extra = mRecyclerView.computeHorizontalScrollRange() - mRecyclerView.getWidth();
                float frac = (float) (mRecyclerView.computeHorizontalScrollOffset() * 1.0 / extra);
                int tran = (int) (frac * Utils.dp2px(self, 12));
                indicator.setX(tran);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }


    List<MainHomeBannerListBean> packDatas;

    /**
     * Builds the pack carousel from packDatas, without autoplay or a visible indicator. Page
     * changes update the "n/total" label, and a click opens the goods detail with the item's title
     * field as giftId.
     */
    void fillPack() {
        packViewPager
                .setIndicatorVisibility(View.GONE)
                .setInterval(5000)
                .setCanLoop(true)
                .setAutoPlay(false)
                .setPageStyle(8)
                .setPageMargin(Utils.dp2px(this, 10))
                .setRevealWidth(Utils.dp2px(this, 16))
                .setScrollDuration(1000)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        refreshCountLabel(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                })
                .setHolderCreator(new HolderCreator<ImageViewHolder>() {
                    @Override
                    public ImageViewHolder createViewHolder() {
                        return new ImageViewHolder();
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        MainHomeBannerListBean data = packDatas.get(position);
                        Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                        intent.putExtra("giftId", data.getTitle());
                        ctx.startActivity(intent);
                    }
                })
                .create(packDatas);
    }

    /**
     * Builds the car carousel from carListData. Any page click opens the full car list instead of
     * a single car.
     */
    void fillCar() {
        carViewPager
                .setIndicatorVisibility(View.GONE)
                .setInterval(5000)
                .setCanLoop(true)
                .setAutoPlay(false)
                .setPageStyle(8)
                .setPageMargin(Utils.dp2px(this, 10))
                .setRevealWidth(Utils.dp2px(this, 10))
                .setScrollDuration(1000)
                .setHolderCreator(new HolderCreator<CarViewHolder>() {
                    @Override
                    public CarViewHolder createViewHolder() {
                        return new CarViewHolder();
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        startActivity(new Intent(ctx, AllCarActivity.class));
                    }
                })
                .create(carListData);
    }

    /**
     * Builds the top banner from bannerListData with a white slider indicator and 12dp margins.
     * Clicks are handled by the listener set in initListener, which reads the same list.
     */
    void fillTopBanner() {
        int sliderColor = Color.parseColor("#30ffffff");
        int sliderActiveColor = Color.parseColor("#ffffffff");
        topBanner
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorSliderColor(sliderColor, sliderActiveColor)
                .setInterval(5000)
                .setCanLoop(true)
                .setAutoPlay(false)
                .setPageStyle(8)
                .setPageMargin(Utils.dp2px(this, 12))
                .setRevealWidth(Utils.dp2px(this, 0))
                .setScrollDuration(1000)
                .setHolderCreator(new HolderCreator<ImageViewHolder>() {
                    @Override
                    public ImageViewHolder createViewHolder() {
                        ImageViewHolder imageViewHolder = new ImageViewHolder(10);
                        return imageViewHolder;
                    }
                })
                .create(bannerListData);
    }


    /**
     * The index request and the five other loads below all start at once, and their replies can
     * arrive in any order. Each one updates only its own section, so a failure in one leaves the
     * others unaffected.
     */
    private void reloadData(double lat, double lng, boolean isShow) {
        ApiParams params = new ApiParams();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("areaId", app.getLocationCityId());

        final String requestTag = getClass().getSimpleName();
        final String url = "/appindex/xiaojiaindexnew";

        ApiHelper.post(ctx, requestTag, params, url, isShow, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // The pull-to-refresh spinner is stopped whatever the outcome.
                refreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    shopList.setVisibility(View.VISIBLE);
                    reLocationLayout.setVisibility(View.GONE);
                    JSONObject allResult = JSON.parseObject(result.getAllResult());
                    // Only a flag of 1 shows the BP section and fetches its goods; any other value
                    // hides it.
                    int bpShowFlag = allResult.getIntValue("bpShowFlag");
                    if (bpShowFlag == 1) {
                        bpContainer.setVisibility(View.VISIBLE);
                        reLoadBP();
                    } else {
                        bpContainer.setVisibility(View.GONE);
                    }

                    final List<noticelistBean> tempNoticeList = JSON.parseArray(allResult.getString("noticelist"), noticelistBean.class);
                    noticeList = tempNoticeList;

                    // The ad dialog and its click listener are created once, on the first
                    // successful response. The listener reads the notice list of the latest
                    // response, the one whose notice the dialog shows.
                    if (adDialog == null) {

                        adDialog = new MainHomeAdDialog(ctx);
                        adDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View view) {

                                if (adDialog.isShowing()) {
                                    adDialog.dismiss();
                                }

                                if (view.getId() != R.id.adImg) {
                                    return;
                                }
                                switch (noticeList.get(0).getHttpUrl()) {
                                    case "1":
                                        H5Helper.toCarservices(ctx);
                                        break;
                                    case "2":
                                        H5Helper.toCarservices(ctx);
                                        break;
                                    case "3":
                                        H5Helper.toCarservices(ctx);
                                        break;
                                    case "4":
                                        H5Helper.toCarservices(ctx);

                                        break;
                                    case "5":
                                        if (!UserUtil.isLogin(ctx)) {
                                            ctx.startActivity(new Intent(ctx, LoginActivity.class));
                                        } else if (MyTools.checkUserStatus(ctx)) {
                                            Intent i = new Intent(ctx, SignAppActivity.class);
                                            ctx.startActivity(i);
                                        }
                                        break;
                                    case "6":
                                        if (!UserUtil.isLogin(ctx)) {
                                            ctx.startActivity(new Intent(ctx, LoginActivity.class));
                                        } else if (MyTools.checkUserStatus(ctx)) {
                                            if (UserUtil.getCarNumber(ctx) == null || UserUtil.getCarNumber(ctx).equals("")) {
                                                Intent i = new Intent(ctx, UploadNewDriverLicenseActivity.class);

                                                ctx.startActivity(i);
                                            } else {
                                                Intent i = new Intent(ctx, RefuelChargeActivity.class);
                                                ctx.startActivity(i);
                                            }
                                        }
                                        break;
                                    case "8":
                                        Intent i = new Intent(ctx, GoodsDetailActivity.class);
                                        i.putExtra("giftId", "144");
                                        ctx.startActivity(i);
                                        break;
                                    case "9":
                                        if (!UserUtil.isLogin(ctx)) {
                                            ctx.startActivity(new Intent(ctx, LoginActivity.class));
                                        } else if (MyTools.checkUserStatus(ctx)) {
                                            Intent i2 = new Intent(ctx, MyTelephoneChargeActivity.class);
                                            ctx.startActivity(i2);
                                        }
                                        break;
                                    case "10":
                                        Intent i3 = new Intent(ctx, RescueServiceActivity.class);
                                        ctx.startActivity(i3);
                                        break;
                                    case "11":
                                        break;
                                    case "12":
                                        Intent i4 = new Intent(ctx, ShopDetailActivity.class);

                                        MerchantBean shop = new MerchantBean();
                                        shop.setId("409");
                                        i4.putExtra("shop", shop);
                                        i4.putExtra("sellerId", "409");
                                        i4.putExtra("title", "车管业务");
                                        ctx.startActivity(i4);
                                        break;

                                    default:
                                        if (toHuzhu(MyTools.addHttpUserId(ctx, noticeList.get(0).getTitle()))) {
                                            return;
                                        }

                                        Intent intent3 = new Intent(ctx, WebViewActivity.class);
                                        intent3.putExtra("title", noticeList.get(0).getRemark());
                                        intent3.putExtra("isUrl", true);
                                        intent3.putExtra("webcontent", MyTools.addHttpUserId(ctx, noticeList.get(0).getTitle()));
                                        ctx.startActivity(intent3);
                                }

                            }
                        });
                    }

                    // The notice pops up only when the list has an entry and the application
                    // allows showing that notice id.
                    if (null != tempNoticeList && tempNoticeList.size() > 0 && app.getHomeIsShowAd(tempNoticeList.get(0).getId())) {
                        adDialog.setAdBackground(tempNoticeList.get(0).getImgUrl());
                        adDialog.show();
                    }
                    List<MainHomeIndexIconListBean> tempIconList = JSON.parseArray(allResult.getString("iconlist"), MainHomeIndexIconListBean.class);
                    // The same full body is cached under both keys before and after the icon row
                    // is rebuilt.
                    app.getCache().put(MainHomeIconCacheData, result.getAllResult());
                    configFirstRecyclerView(tempIconList);

                    app.getCache().put(MainHomeCacheData, result.getAllResult());
                    bannerListData = JSON.parseArray(allResult.getString("bannerlist"), MainHomeBannerListBean.class);
                    addBannerListData = JSON.parseArray(allResult.getString("activelist"), MainHomeBannerListBean.class);
                    propertyBannerListData = JSON.parseArray(allResult.getString("propertylist"), MainHomeBannerListBean.class);

                    if (bannerListData.size() > 0) {
                        images.clear();
                    }
                    for (int i = 0; i < bannerListData.size(); i++) {
                        images.add(bannerListData.get(i).getImgUrl());
                    }

                    List<MainHomeBannerListBean> newR = JSON.parseArray(allResult.getString("sellerShowList"), MainHomeBannerListBean.class);
                    // Sample shops are replaced wholesale; a missing list leaves the row empty.
                    sampleShops.clear();
                    if (newR != null) {
                        sampleShops.addAll(newR);
                    }
                    sampleShopAdapter.notifyDataSetChanged();
                    fillTopBanner();

                    // Returns the page to the top after each successful reload.
                    scrollView.smoothScrollTo(0, 0);
                } else {
                    result.toast(ctx);
                }
            }
        });
        // These loads do not depend on the index reply and run even if it fails.
        loadNearByMerchant(lat, lng);
        loadJXLB();
        loadRecommand();
        loadCars();
        loadSeckills();
    }

    /**
     * Returns true for any URL the mutual-aid check matches, whatever happens after the login and
     * phone checks, so callers stop their own handling. Any other URL returns false and is left to
     * the caller.
     */
    boolean toHuzhu(String url) {
        if (Utils.urlIsHuZhu(url)) {
            if (UserUtil.isLogin(self)) {
                if (UserUtil.getUserMobile(ctx) == null || UserUtil.getUserMobile(ctx).equals("")) {
                    ToastUtil.toast(self, "请先绑定手机号");
                    startActivity(new Intent(self, MyBindPhoneActivity.class));
                } else {
                    EventBus.getDefault().post(new EventMessage(100, "1"));
                }
            } else {
                startActivity(new Intent(ctx, LoginActivity.class));
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Replaces the flash-sale list and shows the container only when it is non-empty. The first
     * item's nowTime becomes the shared server clock, and the ticker is restarted to add 1000 ms
     * per second. For example, 1,000,000 becomes 1,005,000 after five ticks, and the holders'
     * countdowns read that clock.
     */
    void loadSeckills() {
        ApiParams params = new ApiParams();
        ApiHelper.post(self, "", params, String.format("%s/product/app/activity/getActivity/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    seckDatas.clear();
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    JSONArray dataArry = data.getJSONArray("data");
                    List<ActivityBean> temp = JSON.parseArray(dataArry.toString(), ActivityBean.class);
                    seckDatas.addAll(temp);
                    if (seckDatas.size() == 0) {
                        seckillContainer.setVisibility(View.GONE);
                    } else {
                        seckillContainer.setVisibility(View.VISIBLE);
                    }

                    if (temp.size() > 0) {
                        MyApplication.serverTimestamp = temp.get(0).getNowTime();
                    }

                    if (null != servertimeStampDisposable) {
                        servertimeStampDisposable.dispose();
                    }
                    //每秒推进本地保存的服务器时间
                    servertimeStampDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    MyApplication.serverTimestamp += 1000;
                                }
                            });

                    seckillAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A logged-out user never sees the car row. Otherwise up to 20 vehicles with status 1 are
     * requested for this user.
     */
    void loadCars() {
        if (!UserUtil.isLogin(self)) {
            carLayout.setVisibility(View.GONE);
            return;
        }
        ApiParams params = new ApiParams();
        params.put("pageIndex", 1);
        params.put("pageSize", 20);
        params.put("userId", UserUtil.getUserId(self));
        params.put("status", 1);
        ApiHelper.post(self, "", params, String.format("%s/customer/app/VehicleInfo/listVehicleInfoList", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject result_data = JSON.parseObject(result.getAllResult());
                    JSONObject data = result_data.getJSONObject("data");
                    carListData = JSON.parseArray(data.getString("records"), CarpoListBean.class);
                    if (carListData == null || carListData.size() <= 0) {
                        carLayout.setVisibility(View.GONE);
                    } else {
                        carLayout.setVisibility(View.VISIBLE);
                        fillCar();
                        // The default approved car, else the first, is the user's current car.
                        CarpoListBean current = carListData.get(0);
                        // Each car flagged default replaces the choice, so if several are flagged,
                        // the last one in the list wins.
                        for (CarpoListBean car : carListData) {
                            if (car.getDefaultcar() == 1) {
                                current = car;
                            }
                        }
                        UserUtil.setCar(self, current);
                    }

                }
            }
        });
    }

    /**
     * Fetches up to 15 recommended products. It checks both the transport result and the body's
     * own code, and any body code other than 200 is shown as a toast and leaves the slots
     * unchanged.
     */
    void loadRecommand() {
        ApiParams params = new ApiParams();
        params.put("isRecommend", 1);
        params.put("pageIndex", 1);
        params.put("pageSize", 15);
        final String requestTag = getClass().getName();
        final String url = String.format("%s/product/app/product/getProductList/not", Constants.URL_NEW);
        ApiHelper.post(ctx, requestTag, params, url, false, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                if (result.success == ResultCode.RESULT_OK) {
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    if (data.getIntValue("code") != 200) {
                        ToastUtil.toast(ctx, data.getString("msg"));
                        return;
                    }
                    goodsList.clear();
                    JSONObject data2 = data.getJSONObject("data");
                    JSONArray dataArry = data2.getJSONArray("records");
                    List<GoodsBean> temp = JSON.parseArray(dataArry.toString(), GoodsBean.class);
                    goodsList.addAll(temp);
                    fillRecommand();
                }

            }
        });

    }

    /**
     * Fills at most six slots. For example, four goods refresh slots 0 to 3, and slots 4 and 5
     * keep their earlier content and click targets. Each click reads goodsList at its own index
     * when clicked.
     */
    void fillRecommand() {
        int size = Math.min(goodsList.size(), 6);
        for (int i = 0; i < size; i++) {
            recommandViews.get(i).fill(goodsList.get(i), i);
            int position = i;
            recommandViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent = new Intent(self, GoodsDetailActivity.class);
                    detailIntent.putExtra("giftId", goodsList.get(position).getId());
                    startActivity(detailIntent);
                }
            });
        }
    }


    /**
     * Fetches the banners of type 22 and rebuilds the pack carousel from them.
     */
    void loadJXLB() {
        ApiParams params = new ApiParams();
        params.put("type", 22);
        final String requestTag = getClass().getName();
        final String url = "/appindex/getBannerList";
        ApiHelper.post(ctx, requestTag, params, url, false, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                if (result.success == ResultCode.RESULT_OK) {
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    JSONArray dataArry = data.getJSONArray("bannerlist");
                    List<MainHomeBannerListBean> temp = JSON.parseArray(dataArry.toString(), MainHomeBannerListBean.class);
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < temp.size(); i++) {
                        urls.add(temp.get(i).getImgUrl());
                    }
                    packDatas.clear();
                    packDatas.addAll(temp);
                    fillPack();
                }

            }
        });
    }

    /**
     * 获取周边商家
     *
     * @param lat
     * @param lng
     */
    void loadNearByMerchant(double lat, double lng) {
        ApiParams params = new ApiParams();
        params.put("latitude", lat);
        params.put("longitude", lng);
        final String requestTag = getClass().getSimpleName();
        final String url = String.format("%s/customer/app/merchant/getSelerlistThree/not", Constants.URL_NEW);
        ApiHelper.post(ctx, requestTag, params, url, false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject allResult = JSON.parseObject(result.getAllResult());
                    JSONObject data = allResult.getJSONObject("data");
                    List<MerchantBean> records = JSON.parseArray(data.getString("records"), MerchantBean.class);
                    // Only the first three merchants are kept. For example, five records drop the
                    // last two.
                    while (records.size() > 3) {
                        records.remove(records.size() - 1);
                    }
                    nearByAdapter.setList(records);
                    shopList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches up to 15 recommended goods on the BP shelf and replaces bpList wholesale; a failed
     * request leaves the old list.
     */
    void reLoadBP() {
        ApiParams params = new ApiParams();
        params.put("pageIndex", 1);
        params.put("pageSize", 15);
        params.put("isRecommend", 1);
        params.put("shelvesType", "BP");
        final String requestTag = getClass().getName();
        final String url = String.format("%s/product/app/product/getProductList/not", Constants.URL_NEW);
        ApiHelper.post(ctx, requestTag, params, url, false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {

                    JSONObject data = JSON.parseObject(result.getAllResult());

                    JSONObject data2 = data.getJSONObject("data");
                    JSONArray dataArry = data2.getJSONArray("records");
                    List<GoodsBean> temp = JSON.parseArray(dataArry.toString(), GoodsBean.class);

                    bpList.clear();
                    bpList.addAll(temp);
                    bpadater.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * Binds one car card: plate number, duration with "Min", mileage with "Km" and fuel with "L".
     * The %d format requires getDuration to return an integral type.
     */
    public class CarViewHolder implements ViewHolder<CarpoListBean> {

        public CarViewHolder() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_homecar;
        }

        @Override
        public void onBind(View view, CarpoListBean data, int position, int size) {
            TextView minuteLabel = (TextView) view.findViewById(R.id.minuteLabel);
            TextView distanceLabel = (TextView) view.findViewById(R.id.distanceLabel);

            TextView oilLabel = (TextView) view.findViewById(R.id.oilLabel);
            TextView carNumerLabel = view.findViewById(R.id.carNumerLabel);
            carNumerLabel.setText(data.getLicense_plate_number());
            minuteLabel.setText(String.format("%dMin", data.getDuration()));
            distanceLabel.setText(String.format("%sKm", data.getTotalMileAge()));
            oilLabel.setText(String.format("%sL", data.getTotalFuelAge()));


        }
    }
}
