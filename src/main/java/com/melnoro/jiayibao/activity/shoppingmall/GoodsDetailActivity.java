/*
 * Shows one shop item, or a timed-sale item when the isSeckill extra is true, and leads the user
 * into ordering it. initView reads the intent flags, starts the one-second button timer for timed
 * sales and sets up sharing. initData configures the image banner, sizes its container and starts
 * the detail request. The response fills shoppingMallDetailBean, which the labels, web view,
 * banner, share action and order screen all read; until it arrives, sharing sends empty fields and
 * ordering passes no bean. Each successful load also calls refreshReturnJB to fill the coin-return
 * text.
 */
package com.melnoro.jiayibao.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.gift.ConfirmOrderActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.bean.ActivityBean;
import com.melnoro.jiayibao.bean.GoodsDetailBean;
import com.melnoro.jiayibao.bean.ImagePreviewBean;
import com.melnoro.jiayibao.bean.MainHomeBannerListBean;
import com.melnoro.jiayibao.bean.shareDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.ShareToOthersListener;
import com.melnoro.jiayibao.util.DateUtil;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.ImagePreviewLoader;
import com.melnoro.jiayibao.view.dialog.ShareToOthersBottomDialog;
import com.melnoro.jiayibao.wxapi.OnResponseListener;
import com.melnoro.jiayibao.wxapi.WXShare;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity {
    TextView returnJbLabel;
    RelativeLayout bannerContainer;
    TextView nameLabel;
    TextView oldPriceLabel;
    TextView priceLabel;
    TextView descLabel;
    RelativeLayout infoContainer;
    WebView webView;
    SuperTextView buyBtn;
    Banner banner;
    ImageView coverImageView;
    TextView expressFareLabel;
    TextView coinRatioLabel;
    LinearLayout jbContainer;
    LinearLayout actContainr;
    TextView jbTipLabel;

    /**
     * Item id from the giftId extra. It is sent as goodsId or productId depending on the mode, and
     * passed on as packageId when ordering.
     */
    String giftId;
    private boolean isTravelPackage;
    /**
     * Subscription to the one-second tick that refreshes the buy button in timed-sale mode.
     * onDestroy disposes it so the tick stops touching views once the screen is gone.
     */
    Disposable timerDisposable;
    boolean isShoppingMall;
    /**
     * Timed-sale mode from the intent. It switches the detail endpoint, the share content, the
     * reward-config key and the buy button handling.
     */
    boolean isSeckill;
    /**
     * Sale window bounds from the intent, compared directly with MyApplication.serverTimestamp.
     * Both default to 0, so a timed sale opened without them shows as already ended.
     */
    long startTime;
    long endTime;
    DefaultDialog toastDialog;
    private int buycount = -1;
    private int buydate = -1;
    private int xiaojiatype = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only in timed-sale mode, so in every other mode this field is still
        // null here.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void initView() {
        // The flags and the window are read before the timer starts, because refreshSubmitBtn
        // compares against startTime and endTime straight away.
        isSeckill = getIntent().getBooleanExtra("isSeckill", false);
        isBP = getIntent().getBooleanExtra("isBP", false);
        startTime = getIntent().getLongExtra("startTime", 0);
        endTime = getIntent().getLongExtra("endTime", 0);
        if (isSeckill) {
            // Ticks every second on the main thread, so the button moves from countdown to active
            // to ended as server time passes.
            timerDisposable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    refreshSubmitBtn();
                }
            });
            // interval emits only after its first one-second delay, so this direct call paints the
            // button state at once.
            refreshSubmitBtn();
        }
        // Registers the image loader that the preview screen uses, which previewImageView depends
        // on when it opens a preview.
        ZoomMediaLoader.getInstance().init(new ImagePreviewLoader());
        setRightIcon(R.drawable.share_black);
        initShare();
        // Share content is built from the loaded detail at tap time; before the detail arrives,
        // all four fields stay empty. A timed sale shares the first activity entry's name and
        // image with no description, and its link becomes Constants.DOWN_URL. Any other item
        // shares the goods name, remarks and image, with a link that carries giftId and the isBP
        // flag.
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "";
                String desc = "";
                String url = "";
                String icon = "";
                if (shoppingMallDetailBean != null) {
                    if (isSeckill) {
                        title = shoppingMallDetailBean.getActivityInfo().get(0).getActivityName();
                        icon = shoppingMallDetailBean.getActivityInfo().get(0).getImageUrl();
                    } else {
                        title = shoppingMallDetailBean.getGoodsInfo().getGoodsName();
                        desc = shoppingMallDetailBean.getGoodsInfo().getRemarks();
                        icon = shoppingMallDetailBean.getGoodsInfo().getImageUrl();
                    }


                    // The link needs a number here, so isBP true becomes 1 and false becomes 0.
                    // With giftId 12 and isBP false, the id parameter is 12 and isBP is 0.
                    int isBPGL = isBP ? 1 : 0;
                    url = String.format("http://weixin.example/jybs/index/packdetails?id=%s&target=WXPAY&isBP=%d", giftId, isBPGL);

                    // A timed sale replaces the link built just above.
                    if (isSeckill) {
                        url = Constants.DOWN_URL;
                    }

                }
                shareDialog.showDialog(title, desc, url, icon);
            }
        });
    }


    /**
     * Picks one of three button states from server time. At or past endTime the button is grey,
     * unclickable and shows the ended text. Before startTime it is grey, unclickable and shows the
     * countdown text from Utils.getSeckillDateStr. Otherwise it is clickable and shown in the
     * primary colour. For example, with start 1000 and end 2000, a current time of 1500 gives the
     * active state and 2000 gives the ended state.
     */
    void refreshSubmitBtn() {
        long current = MyApplication.serverTimestamp;

        if (current >= endTime) {
            buyBtn.setSolid(Color.parseColor("#dddddd"));
            buyBtn.setClickable(false);
            buyBtn.setText("秒杀已结束");
        } else if (current < startTime) {
            buyBtn.setClickable(false);
            buyBtn.setSolid(Color.parseColor("#dddddd"));
            String d = DateUtil.date2String(new Date(startTime), "HH:mm");
            buyBtn.setText(Utils.getSeckillDateStr(current, startTime));
        } else {
            buyBtn.setClickable(true);
            buyBtn.setText("立即秒杀");
            buyBtn.setSolid(ContextCompat.getColor(self, R.color.colorPrimary));
        }
    }

    WXShare wxShare;
    private WbShareHandler shareHandler;

    /**
     * Creates the two share handlers and the bottom dialog; the share bar button calls
     * shareDialog, so this setup has to happen first. The dialog's confirm callback packs the
     * fields into a shareDataBean. Type 1 calls shareToFriendCircle with 0 as its second argument,
     * type 2 calls it with 1, and any other type does nothing.
     */
    private void initShare() {
        wxShare = new WXShare(self);
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
        sharelistener = new ShareToOthersListener() {

            @Override
            public void onConfirm(int type, String title, String desc, String url, String icon) {
                shareDataBean sharedata = new shareDataBean();
                sharedata.setTitle(title);
                sharedata.setDescription(desc);
                sharedata.setUrl(url);
                sharedata.setPic(icon);
                switch (type) {
                    case 1:
                        wxShare.shareToFriendCircle(sharedata, 0, title, desc, url, icon);
                        break;

                    case 2:

                        wxShare.shareToFriendCircle(sharedata, 1, title, desc, url, icon);

                        break;

                    default:
                        break;
                }
            }
        };
        shareDialog = new ShareToOthersBottomDialog(ctx, sharelistener, false);
    }

    private ShareToOthersBottomDialog shareDialog;
    private ShareToOthersListener sharelistener;
    List<MainHomeBannerListBean> bannerDatas;
    GoodsDetailBean shoppingMallDetailBean;

    /**
     * Fetches the consume-reward config list and fills returnJbLabel from the entry whose
     * modelLableling matches this screen's key. The key is SHOP_CONSUME_C for a timed sale,
     * otherwise bp when isBP is set, otherwise goods. Only a successful result is read; any other
     * result leaves the label unchanged.
     */
    void refreshReturnJB(final boolean goods) {
        // Both branches of the goods test yield goods, so apart from the timed-sale override only
        // isBP changes the key.
        final String modellable = isBP ? "bp" : goods ? "goods" : "goods";
        final String modelLableling = isSeckill ? "SHOP_CONSUME_C" : modellable;
        ApiParams params = new ApiParams();
        ApiHelper.post(self, "", params, String.format("%s/member/app/consume_reward_conf/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result res) {
                if (res.isSuccess()) {
                    JSONArray array = JSON.parseObject(res.getAllResult()).getJSONArray("data");
                    // Every matching entry rewrites the label, so the last match in the array
                    // decides the text.
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if (item.getString("modelLableling").equals(modelLableling)) {
                            int returnJBType = item.getIntValue("rewardScoreType");
                            float maxJB = item.getFloat("rewardScoreLimitOnce");
                            String limitStr = "";
                            // A cap of -1 means no limit. Any other cap is shown with two
                            // decimals, so 50 reads as 50.00.
                            if (maxJB != -1) {
                                limitStr = String.format("单笔上限%.2f", maxJB);
                            } else {
                                limitStr = "无上限";
                            }
                            float inputNumber = item.getFloat("rewardScore");
                            String str = "";
                            // Type 1 shows a fixed coin amount. Any other type shows a percentage
                            // of the amount paid.
                            if (returnJBType == 1) {
                                str = String.format("购买返加币（%.2f),%s", inputNumber, limitStr);
                            } else {
                                // The cast truncates the rate, so rewardScore 0.5 becomes 50 and
                                // the text shows 50%. The doubled percent sign prints one literal
                                // percent sign.
                                int percent = (int) (100 * inputNumber);
                                str = String.format("购买返加币（实付金额x%d%%),%s", percent, limitStr);
                                // A zero rate hides actContainr and clears the text. jbTipLabel is
                                // shown only if coinRatioLabel already holds text at that moment.
                                if (inputNumber == 0) {
                                    actContainr.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(coinRatioLabel.getText().toString())) {
                                        jbTipLabel.setVisibility(View.VISIBLE);
                                    }
                                    str = "";
                                }
                            }
                            returnJbLabel.setText(str);
                        }
                    }

                }

            }
        });
    }

    /**
     * Target of the buy button listener set up by the view injector.
     */
    public void onClick() {
        buy();
    }

    /**
     * Turns every banner entry into a preview item and opens the preview at the tapped position.
     * All items share the banner container's on-screen rectangle as their bounds, or an empty
     * rectangle if the container is null. The indices line up with the banner because both are
     * built from bannerDatas.
     */
    void previewImageView(final int position) {
        List<ImagePreviewBean> imageList = new ArrayList<>();
        for (MainHomeBannerListBean bean : bannerDatas) {
            ImagePreviewBean item = new ImagePreviewBean(null, bean.getImgUrl());
            Rect bounds = new Rect();
            if (bannerContainer != null) {
                bannerContainer.getGlobalVisibleRect(bounds);
            }
            item.setBounds(bounds);
            imageList.add(item);
        }
        GPreviewBuilder.from(this)
                .setData(imageList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }


    @Override
    protected void initData() {
        // Tapping a banner image opens the full-screen preview at the tapped index.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                previewImageView(position);
            }
        });
        banner.setBannerStyle(1);
        // Glide loads each banner path into its image view.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setDelayTime(3000);
        // Created here so that fillBanner and previewImageView work with a list; the detail
        // callbacks clear and refill it.
        bannerDatas = new ArrayList<>();

        giftId = getIntent().getStringExtra("giftId");
        isShoppingMall = true;
        isTravelPackage = "146".equals(giftId);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Keeps the banner at a width-to-height ratio of 1.875. For example, a screen 1080 pixels
        // wide gives a container 576 pixels tall.
        int bl = (int) ((float) screenWidth / (float) 1.875);
        bannerContainer.getLayoutParams().height = bl;
        // Starts the detail request; isSeckill decides which endpoint it uses.
        getGiftDetailData(true);
    }

    private boolean isBP;

    /**
     * Requests normal item detail by goodsId. When the body's code is 200, it maps data into
     * shoppingMallDetailBean and fills the screen from it. Any other code shows the server message
     * and leaves the screen as it was. A timed sale is handed to getSeckillDetail instead.
     */
    private void getShoppinMallDetail() {
        if (isSeckill) {
            getSeckillDetail();
            return;
        }
        ApiParams params = new ApiParams();
        params.put("goodsId", giftId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/product/app/product/getAppProductDetails/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result res) {
                if (res.isSuccess()) {
                    JSONObject json = JSON.parseObject(res.getAllResult());
                    if (json.getIntValue("code") != 200) {
                        ToastUtil.toast(ctx, json.getString("msg"));
                        return;
                    }
                    shoppingMallDetailBean = JSON.parseObject(json.getString("data"), GoodsDetailBean.class);
                    if (shoppingMallDetailBean != null) {
                        // When isToBag is 1, coverImageView is shown. Otherwise it is hidden but
                        // still keeps its layout space.
                        if (shoppingMallDetailBean.getGoodsConfig().getIsToBag() == 1) {
                            coverImageView.setVisibility(View.VISIBLE);
                        } else {
                            coverImageView.setVisibility(View.INVISIBLE);
                        }
                        refreshReturnJB(shoppingMallDetailBean.getGoodsConfig().getIsToBag() == 1);
                        // Prices arrive as strings and are parsed here, then shown with two
                        // decimals, so 12.5 displays as ¥ 12.50.
                        priceLabel.setText(String.format("¥ %.2f", Float.parseFloat(shoppingMallDetailBean.getGoodsInfo().getSalesPrice())));
                        if (TextUtils.isEmpty(shoppingMallDetailBean.getGoodsInfo().getOriginalPrice())) {
                            oldPriceLabel.setText("");
                        } else {
                            // The strikethrough span covers the whole string, including the prefix
                            // text.
                            String s = String.format("原价:  ¥%.2f", Float.parseFloat(shoppingMallDetailBean.getGoodsInfo().getOriginalPrice()));
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
                            StrikethroughSpan strike = new StrikethroughSpan();
                            spannableStringBuilder.setSpan(strike, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            oldPriceLabel.setText(spannableStringBuilder);
                        }
                        nameLabel.setText(shoppingMallDetailBean.getGoodsInfo().getGoodsName());
                        setTitle(shoppingMallDetailBean.getGoodsInfo().getGoodsName());
                        descLabel.setText(shoppingMallDetailBean.getGoodsInfo().getRemarks());
                        // If the fare is missing or not a number, expressFareLabel keeps its
                        // previous text. A fare of zero shows the free-shipping text; any other
                        // fare shows two decimals.
                        try {
                            float fare = Float.parseFloat(shoppingMallDetailBean.getGoodsInfo().getFare());

                            if (fare == 0) {
                                expressFareLabel.setText("包邮");
                            } else {
                                expressFareLabel.setText(String.format("运费:%.2f", fare));

                            }
                        } catch (Exception e) {

                        }

                        //加币抵扣比例
                        int series = (int) (shoppingMallDetailBean.getGoodsConfig().getJybDeductionRatio() * 100);

                        // A ratio of 0.3 gives series 30 and the text says 30%. The container is
                        // hidden when the truncated percent is 0 (for example a ratio below 0.01)
                        // or when isJybDeduction is 0.
                        if (series == 0 || shoppingMallDetailBean.getGoodsConfig().getIsJybDeduction() == 0) {
                            jbContainer.setVisibility(View.GONE);
                        } else {
                            coinRatioLabel.setText(String.format("可使用%d%%加币抵扣", series));
                            jbContainer.setVisibility(View.VISIBLE);
                        }
                        // Clearing first keeps a repeated load from doubling the banner list.
                        bannerDatas.clear();
                        // The detail HTML holds one centred paragraph per text entry and one
                        // full-width image per image entry, in list order. Content is inserted
                        // as-is, so any markup inside it renders.
                        StringBuilder sb = new StringBuilder();
                        for (GoodsDetailBean.GoodsDetailsListBean bean : shoppingMallDetailBean.getGoodsDetailsList()) {
                            if (!TextUtils.isEmpty(bean.getContent())) {
                                sb.append(String.format("<p align=\"center\";>%s</p>", bean.getContent()));
                            }
                            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                                sb.append(String.format("<img src=\"%s\" width=\"100%%\"/>", bean.getImageUrl()));
                            }
                        }
                        // With a null base URL, relative image sources have nothing to resolve
                        // against.
                        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);

                        // Banner entries are rebuilt from the image list, and previewImageView
                        // reads this same list.
                        for (GoodsDetailBean.ImagesInfoListBean bean : shoppingMallDetailBean.getImagesInfoList()) {
                            MainHomeBannerListBean item = new MainHomeBannerListBean();
                            item.setImgUrl(bean.getImageUrl());
                            bannerDatas.add(item);
                        }
                        List<String> images = new ArrayList<>();
                        for (MainHomeBannerListBean bean : bannerDatas) {
                            images.add(bean.getImgUrl());
                        }
                        fillBanner(images);


                    }
                }
            }
        });
    }

    /**
     * Follows the normal detail flow, but requests by productId and writes the first activity
     * entry into the shared bean before display. That entry's original and activity prices replace
     * the goods prices, and its name becomes the title. Its coin and balance ratios replace the
     * goods config, and each enable flag is set to 1 when its ratio is above 0. Because the bean
     * is changed in place, confirmOrder and sharing later see the sale values.
     */
    void getSeckillDetail() {
        ApiParams params = new ApiParams();
        params.put("productId", giftId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, String.format("%s/product/app/activity/getActivityDetails/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result res) {
                if (res.isSuccess()) {
                    JSONObject json = JSON.parseObject(res.getAllResult());
                    if (json.getIntValue("code") != 200) {
                        ToastUtil.toast(ctx, json.getString("msg"));
                        return;
                    }
                    shoppingMallDetailBean = JSON.parseObject(json.getString("data"), GoodsDetailBean.class);
                    if (shoppingMallDetailBean != null) {
                        if (shoppingMallDetailBean.getGoodsConfig().getIsToBag() == 1) {
                            coverImageView.setVisibility(View.VISIBLE);
                        } else {
                            coverImageView.setVisibility(View.INVISIBLE);
                        }
                        ActivityBean activityBean = shoppingMallDetailBean.getActivityInfo().get(0);
                        GoodsDetailBean.GoodsInfoBean goodsInfoBean = shoppingMallDetailBean.getGoodsInfo();
                        // The sale prices are written back as strings, so later readers of
                        // goodsInfo get the activity prices.
                        goodsInfoBean.setOriginalPrice(String.valueOf(activityBean.getOriginalPrice()));
                        goodsInfoBean.setSalesPrice(String.valueOf(activityBean.getActivityPrice()));
                        shoppingMallDetailBean.setGoodsInfo(goodsInfoBean);
                        refreshReturnJB(shoppingMallDetailBean.getGoodsConfig().getIsToBag() == 1);
                        priceLabel.setText(String.format("¥ %.2f", activityBean.getActivityPrice()));
                        if (TextUtils.isEmpty(shoppingMallDetailBean.getGoodsInfo().getOriginalPrice())) {
                            oldPriceLabel.setText("");
                        } else {
                            String s = String.format("原价:  ¥%.2f", activityBean.getOriginalPrice());
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
                            StrikethroughSpan strike = new StrikethroughSpan();
                            spannableStringBuilder.setSpan(strike, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            oldPriceLabel.setText(spannableStringBuilder);
                        }
                        nameLabel.setText(activityBean.getGoodsName());
                        setTitle(activityBean.getGoodsName());
                        descLabel.setText(shoppingMallDetailBean.getGoodsInfo().getRemarks());
                        try {
                            float fare = Float.parseFloat(shoppingMallDetailBean.getGoodsInfo().getFare());

                            if (fare == 0) {
                                expressFareLabel.setText("包邮");
                            } else {
                                expressFareLabel.setText(String.format("运费:%.2f", fare));

                            }
                        } catch (Exception e) {

                        }

                        GoodsDetailBean.GoodsConfigBean goodsConfigBean = shoppingMallDetailBean.getGoodsConfig();
                        goodsConfigBean.setJybDeductionRatio(activityBean.getJybDeductionRatio());
                        goodsConfigBean.setBalanceDeductionRatio(activityBean.getBalanceDeductionRatio());
                        // A ratio of 0 or less turns coin deduction off, which also hides
                        // jbContainer below.
                        if (activityBean.getJybDeductionRatio() > 0) {
                            goodsConfigBean.setIsJybDeduction(1);
                        } else {
                            goodsConfigBean.setIsJybDeduction(0);
                        }
                        if (activityBean.getBalanceDeductionRatio() > 0) {
                            goodsConfigBean.setIsBalanceDeduction(1);
                        } else {
                            goodsConfigBean.setIsBalanceDeduction(0);
                        }
                        //加币抵扣比例
                        int series = (int) (shoppingMallDetailBean.getGoodsConfig().getJybDeductionRatio() * 100);

                        if (series == 0 || shoppingMallDetailBean.getGoodsConfig().getIsJybDeduction() == 0) {
                            jbContainer.setVisibility(View.GONE);
                        } else {
                            coinRatioLabel.setText(String.format("可使用%d%%加币抵扣", series));
                            jbContainer.setVisibility(View.VISIBLE);
                        }
                        bannerDatas.clear();
                        StringBuilder sb = new StringBuilder();
                        for (GoodsDetailBean.GoodsDetailsListBean bean : shoppingMallDetailBean.getGoodsDetailsList()) {
                            if (!TextUtils.isEmpty(bean.getContent())) {
                                sb.append(String.format("<p align=\"center\";>%s</p>", bean.getContent()));
                            }
                            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                                sb.append(String.format("<img src=\"%s\" width=\"100%%\"/>", bean.getImageUrl()));
                            }
                        }
                        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);

                        for (GoodsDetailBean.ImagesInfoListBean bean : shoppingMallDetailBean.getImagesInfoList()) {
                            MainHomeBannerListBean item = new MainHomeBannerListBean();
                            item.setImgUrl(bean.getImageUrl());
                            bannerDatas.add(item);
                        }
                        List<String> images = new ArrayList<>();
                        for (MainHomeBannerListBean bean : bannerDatas) {
                            images.add(bean.getImgUrl());
                        }
                        fillBanner(images);


                    }
                }
            }
        });
    }

    /**
     * Replaces the banner's images and restarts it. Each successful detail load calls this once
     * with the rebuilt URL list.
     */
    void fillBanner(List<String> imageUrls) {
        banner.setImages(imageUrls);
        banner.start();
    }

    private String giftType = "0";

    @Override
    protected void initListener() {

    }

    /**
     * Forwards straight to getShoppinMallDetail, which chooses the endpoint by isSeckill.
     */
    private void getGiftDetailData(final boolean onlyBanner) {
        getShoppinMallDetail();
    }


    /**
     * Opens the order screen with the item id as packageId, both mode flags and the whole detail
     * bean. If the detail has not loaded yet, the goods extra carries null.
     */
    void confirmOrder() {
        Intent intent = new Intent(ctx, ConfirmOrderActivity.class);
        intent.putExtra("packageId", giftId);
        intent.putExtra("isBP", isBP);
        intent.putExtra("isSeckill", isSeckill);

        intent.putExtra("goods", shoppingMallDetailBean);
        startActivity(intent);

    }

    /**
     * 下单
     */
    void buy() {
        // The checks run in order. Without a login, the login screen opens. With a login but an
        // empty stored mobile, the user is asked to bind a phone first. Only when both checks pass
        // does the order screen open; each failed check returns, so that tap never reaches
        // ordering.
        if (!UserUtil.isLogin(ctx)) {
            startActivity(new Intent(ctx, LoginActivity.class));
            return;
        }
        if (UserUtil.getUserMobile(ctx).equals("")) {
            ToastUtil.toast("请先绑定手机");
            startActivity(new Intent(ctx, MyBindPhoneActivity.class));
            return;
        }

        confirmOrder();

    }
}
