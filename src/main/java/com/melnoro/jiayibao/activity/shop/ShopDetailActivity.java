/*
 * Shows one merchant's page: a poster banner, name, opening hours, category flags, address, phone
 * and navigation dialogs, a tabbed list of purchasable service items and the first page of
 * comments. initData reads the merchant and seller id from the intent, fills the static parts and
 * calls reloadData, which requests comments and products. Product lists are kept per category, and
 * each tab carries a string tag that the tab listener, the item click listener and the order
 * button all map back to one of those lists. An item click stores the chosen item's id, name,
 * type, amount and description in fields; the order button checks them, the login state, the user
 * status and the licence status before opening the next screen.
 */
package com.melnoro.jiayibao.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.adapter.ShopCommentAdapter;
import com.melnoro.jiayibao.adapter.ShoperServiceAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.bean.ShopCommentBean;
import com.melnoro.jiayibao.bean.ShopServiceBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.NonScrollListView;
import com.melnoro.jiayibao.view.dialog.MapGuideDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {

    /**
     * The widget fields are package-private so that ShopDetailActivity$$ViewInjector can assign
     * them by resource id.
     */
    TabLayout tabLayout;
    Banner shopBanner;
    TextView shopName;
    TextView shopOpenTime;
    LinearLayout beautyLayout;
    LinearLayout washLayout;
    LinearLayout repairLayout;
    LinearLayout keepFitLayout;
    LinearLayout helpLayout;
    TextView shopAddress;
    LinearLayout goToShopAddress;
    LinearLayout shopPhone;
    NonScrollListView serviceListView;
    NonScrollListView commentList;
    TextView payPrice;
    TextView marketPrice;
    TextView orderProjectName;
    Button orderBtn;
    LinearLayout commentLayout;
    LinearLayout selectProjectLayout;
    ImageView moreNextImg;
    ImageView backBtn;
    ScrollView scrollView;
    /**
     * A single adapter serves every category. setList swaps in the list for the current tab, and
     * its second argument is true only for the tag "0" list.
     */
    private ShoperServiceAdapter projectAdapter;
    private ShopCommentAdapter commentAdapter;
    /**
     * Each list stays null until reloadData's response parses it. The beans also carry the
     * selection flag that the adapter renders, so the flags survive tab switches.
     */
    private List<ShopServiceBean> maintainListData,carwashbeautyListData,beautyListData,repairsListData,rescueListData,giftsListData;
    private List<ShopCommentBean> commentData;
    /**
     * Selection state read by the order button. An empty orderPojectId means no item is chosen.
     * amount holds the present price formatted with two decimals, and serviceType is the code for
     * the chosen item's category.
     */
    private String orderPojectId = "", sellerId, serviceName = "", serviceType = "0", amount = "0", serviceDesc = "";
    private MerchantBean merchantBean;
    private MapGuideDialog mapGuideDialog;          //地图导航选择框对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int getContentView() {
        return R.layout.shoper_detail_layout;
    }

    @Override
    protected void initView() {
        //去掉灰色线条
        hideToolbarLine();
        //去掉标题栏布局
        HideTitleBar();
        //设置Banner高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shopBanner.getLayoutParams();
        layoutParams.width = MyTools.getScreenWidth(ctx);
        // The banner keeps a fixed aspect ratio: on a screen 1080 px wide the height is 1080 /
        // 1.65 = 654.5, which the int cast truncates to 654.
        layoutParams.height = (int) (MyTools.getScreenWidth(ctx) / 1.65);
        shopBanner.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.this.finish();
            }
        });
        shopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until initData has set merchantBean.
                if(merchantBean == null)
                    return;
                View view = LayoutInflater.from(ctx).inflate(R.layout.call_phone_bottom_layout, null);
                TextView call = (TextView) view.findViewById(R.id.call);
                TextView cancel = (TextView) view.findViewById(R.id.cancel);
                call.setText(merchantBean.getPhone());
                //显示拨打电话的底部弹出框
                final AlertDialog dialog = new AlertDialog.Builder(ctx).setView(view).create();
                Window win = dialog.getWindow();
                win.setGravity(Gravity.BOTTOM);
                win.setWindowAnimations(R.style.mystyle);
                win.setBackgroundDrawableResource(R.color.transparent);
                dialog.show();

                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly, so it needs CALL_PHONE. Without
                        // the permission this asks for it with request code 1 and returns without
                        // dialing, leaving the dialog open so call can be tapped again.
                        if (ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ShopDetailActivity.this, new String[] { android.Manifest.permission.CALL_PHONE }, 1);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + merchantBean.getPhone()));
                        ctx.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        goToShopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(merchantBean == null)
                    return;
                // The dialog is created on first use and reused afterwards, with its map data
                // refreshed on every tap.
                if (mapGuideDialog == null) {
                    mapGuideDialog = new MapGuideDialog(ctx);
                }
                // The merchant name is URL-decoded as UTF-8 before it is passed on. If decoding
                // throws, setMapData is skipped but show still runs.
                try {
                    mapGuideDialog.setMapData(merchantBean.getLongitude(), merchantBean.getLatitude(),
                            URLDecoder.decode(merchantBean.getName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mapGuideDialog.show();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab tags are strings; String.valueOf plus parseInt turns them into the case
                // numbers. For example, the repair tab has tag "3" and shows repairsListData. A
                // tag outside 0–5 leaves the list unchanged.
                switch (Integer.parseInt(String.valueOf(tab.getTag()))){
                    case 0://礼品
                        projectAdapter.setList(giftsListData,true);
                        break;
                    case 1://洗车
                        projectAdapter.setList(carwashbeautyListData,false);
                        break;
                    case 2://保养
                        projectAdapter.setList(maintainListData,false);
                        break;
                    case 3://维修
                        projectAdapter.setList(repairsListData,false);
                        break;
                    case 4://美容
                        projectAdapter.setList(beautyListData,false);
                        break;
                    case 5://救援
                        projectAdapter.setList(rescueListData,false);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // Handles a tap on a service item. position is used as an index into the list that belongs
        // to the currently selected tab, so that list must be the one the adapter is showing.
        serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置其他所有的布尔值为false
                setOthersDataEmpty();
                // Reveals the price and name bar on the first selection; after that it stays
                // visible.
                if(selectProjectLayout.getVisibility() == View.INVISIBLE) selectProjectLayout.setVisibility(View.VISIBLE);
                orderBtn.setEnabled(true);
                MyTools.setTextLine(marketPrice);
                // Reads the selected tab's tag again rather than tracking it, so the case always
                // matches what the tab listener put in the adapter.
                switch (Integer.parseInt(String.valueOf(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag()))){
                    case 0:
                        orderPojectId = giftsListData.get(position).getId();
                        serviceName = giftsListData.get(position).getServiceNameStr();
                        giftsListData.get(position).setSelect(true);
                        // setList is called again after setSelect so the adapter redraws with the
                        // new mark.
                        projectAdapter.setList(giftsListData,true);
                        payPrice.setText("¥" + giftsListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + giftsListData.get(position).getOriginalPrice());
                        orderProjectName.setText(giftsListData.get(position).getServiceNameStr());
                        orderBtn.setText("前往购买");
                        // amount is the present price parsed as a double and formatted with two
                        // decimals, for example "88" becomes "88.00". A price that is not numeric
                        // makes Double.valueOf throw.
                        amount = String.format("%.2f", Double.valueOf(giftsListData.get(position).getPresentPrice()));
                        // The gift case sets no serviceType, because the order button sends gifts
                        // to GoodsDetailActivity with only the id.
                        serviceDesc = giftsListData.get(position).getRemarks();
                        break;
                    case 1:
                        orderPojectId = carwashbeautyListData.get(position).getId();
                        serviceName = carwashbeautyListData.get(position).getServiceNameStr();
                        carwashbeautyListData.get(position).setSelect(true);
                        projectAdapter.setList(carwashbeautyListData,false);
                        payPrice.setText("¥" + carwashbeautyListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + carwashbeautyListData.get(position).getOriginalPrice());
                        orderProjectName.setText(carwashbeautyListData.get(position).getServiceNameStr());
                        // Category codes sent as serviceType: tab 1 gives "2", tab 2 gives "0",
                        // tab 3 gives "1", tab 4 gives "4" and tab 5 gives "3". The tag and the
                        // code differ, so both tables must be kept in step when categories change.
                        serviceType = "2";
                        orderBtn.setText("立即购买");
                        amount = String.format("%.2f", Double.valueOf(carwashbeautyListData.get(position).getPresentPrice()));
                        serviceDesc = carwashbeautyListData.get(position).getRemarks();
                        break;
                    case 2:
                        serviceType = "0";
                        orderPojectId = maintainListData.get(position).getId();
                        serviceName = maintainListData.get(position).getServiceNameStr();
                        maintainListData.get(position).setSelect(true);
                        projectAdapter.setList(maintainListData,false);
                        payPrice.setText("¥" + maintainListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + maintainListData.get(position).getOriginalPrice());
                        orderProjectName.setText(maintainListData.get(position).getServiceNameStr());
                        orderBtn.setText("立即购买");
                        amount = String.format("%.2f", Double.valueOf(maintainListData.get(position).getPresentPrice()));
                        serviceDesc = maintainListData.get(position).getRemarks();
                        break;
                    case 3:
                        serviceType = "1";
                        orderPojectId = repairsListData.get(position).getId();
                        serviceName = repairsListData.get(position).getServiceNameStr();
                        repairsListData.get(position).setSelect(true);
                        projectAdapter.setList(repairsListData,false);
                        payPrice.setText("¥" + repairsListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + repairsListData.get(position).getOriginalPrice());
                        orderProjectName.setText(repairsListData.get(position).getServiceNameStr());
                        orderBtn.setText("立即购买");
                        amount = String.format("%.2f", Double.valueOf(repairsListData.get(position).getPresentPrice()));
                        serviceDesc = repairsListData.get(position).getRemarks();
                        break;
                    case 4:
                        serviceType = "4";
                        orderPojectId = beautyListData.get(position).getId();
                        serviceName = beautyListData.get(position).getServiceNameStr();
                        beautyListData.get(position).setSelect(true);
                        projectAdapter.setList(beautyListData,false);
                        payPrice.setText("¥" + beautyListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + beautyListData.get(position).getOriginalPrice());
                        orderProjectName.setText(beautyListData.get(position).getServiceNameStr());
                        orderBtn.setText("立即购买");
                        amount = String.format("%.2f", Double.valueOf(beautyListData.get(position).getPresentPrice()));
                        serviceDesc = beautyListData.get(position).getRemarks();
                        break;
                    case 5:
                        serviceType = "3";
                        orderPojectId = rescueListData.get(position).getId();
                        serviceName = rescueListData.get(position).getServiceNameStr();
                        rescueListData.get(position).setSelect(true);
                        projectAdapter.setList(rescueListData,false);
                        payPrice.setText("¥" + rescueListData.get(position).getPresentPrice());
                        marketPrice.setText("¥" + rescueListData.get(position).getOriginalPrice());
                        orderProjectName.setText(rescueListData.get(position).getServiceNameStr());
                        orderBtn.setText("立即购买");
                        amount = String.format("%.2f", Double.valueOf(rescueListData.get(position).getPresentPrice()));
                        serviceDesc = rescueListData.get(position).getRemarks();
                        break;
                }
            }
        });
        moreNextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list for the seller id that came in the intent.
                startActivity(new Intent(ctx, ShopDetailMoreCommentActivity.class).putExtra("sellerId", sellerId));
            }
        });
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: an item must be chosen, then the user must be
                // logged in, then checkUserStatus must pass, and finally the car status must equal
                // 1. Each failed check stops here, and the login and licence failures open their
                // own screens.
                if(orderPojectId==null||orderPojectId.equals(""))
                {
                    MyToast("请选择消费项目");
                    return;
                }

                //判断用户是否登录
                if(!UserUtil.isLogin(ctx)){
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                //判断用户审核状态
                if(!MyTools.checkUserStatus(ctx))
                    return;
                //判断用户是否上传了行驶证
                if(UserUtil.getCarStatus(ctx)!=1){
                    startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));
                } else
                {
                    // Tags are Strings, so equals("0") matches the gift tab. Gifts go to the goods
                    // screen with only giftId; every other category goes to the order screen with
                    // the full selection and the merchant bean, which is Serializable because it
                    // arrived through getSerializableExtra.
                    if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().equals("0")) {
                        Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                        intent.putExtra("giftId", orderPojectId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ctx, ShopDetailOrderProjectActivity.class);
                        intent.putExtra("suiteId", orderPojectId);
                        intent.putExtra("sellerId", sellerId);
                        intent.putExtra("serviceName", serviceName);
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("shop", merchantBean);
                        intent.putExtra("amount", amount);
                        intent.putExtra("serviceDesc", serviceDesc);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Resets the selection flag on every bean in all six category lists, skipping lists that are
     * null or empty. It is called before a new item is marked so an earlier choice in another tab
     * stays unmarked.
     */
    private void setOthersDataEmpty() {
        if(giftsListData!=null&&giftsListData.size()>0)
        {
            for (int i = 0; i < giftsListData.size(); i++) {
                giftsListData.get(i).setSelect(false);
            }
        }
        if(carwashbeautyListData!=null&&carwashbeautyListData.size()>0)
        {
            for (int i = 0; i < carwashbeautyListData.size(); i++) {
                carwashbeautyListData.get(i).setSelect(false);
            }
        }
        if(maintainListData!=null&&maintainListData.size()>0)
        {
            for (int i = 0; i < maintainListData.size(); i++) {
                maintainListData.get(i).setSelect(false);
            }
        }
        if(repairsListData!=null&&repairsListData.size()>0)
        {
            for (int i = 0; i < repairsListData.size(); i++) {
                repairsListData.get(i).setSelect(false);
            }
        }
        if(beautyListData!=null&&beautyListData.size()>0)
        {
            for (int i = 0; i < beautyListData.size(); i++) {
                beautyListData.get(i).setSelect(false);
            }
        }
        if(rescueListData!=null&&rescueListData.size()>0)
        {
            for (int i = 0; i < rescueListData.size(); i++) {
                rescueListData.get(i).setSelect(false);
            }
        }
    }

    @Override
    protected void initData() {
        // Both extras are expected from the caller. merchantBean is dereferenced just below
        // without a null check, so starting this screen without "shop" throws a
        // NullPointerException.
        sellerId = getIntent().getStringExtra("sellerId");
        merchantBean = (MerchantBean) getIntent().getSerializableExtra("shop");
        // The adapters are created only once, so a repeated initData reuses the lists already
        // attached to the views. reloadData runs after this, so projectAdapter exists before any
        // tab can be added or selected.
        if (projectAdapter == null) {
            projectAdapter = new ShoperServiceAdapter(ctx);
            serviceListView.setAdapter(projectAdapter);
        }
        if (commentAdapter == null) {
            commentAdapter = new ShopCommentAdapter(ctx);
            commentList.setAdapter(commentAdapter);
        }
        //判断商家状态
        if (merchantBean.getStatus() == 3) {//商家是暂停营业(不可点击状态)
            orderBtn.setText("暂停营业");
            serviceListView.setClickable(false);
            serviceListView.setEnabled(false);
        }
        //轮播图片
        List<String> imgList = new ArrayList<>();
        // The posters arrive as one comma-separated string, for example "a.jpg,b.jpg", which
        // yields two banner images. A null or empty value leaves the banner with no images.
        if (!TextUtils.isEmpty(merchantBean.getBusinessPoster())) {
            imgList.addAll(Arrays.asList(merchantBean.getBusinessPoster().split(",")));
        }
        shopBanner.setBannerStyle(1);
        // The banner delegates loading to Universal Image Loader, using the default top-banner
        // image as the placeholder and error image.
        shopBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(String.valueOf(path), imageView, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_top_banner_default_bg));
            }
        });
        // Slides change every 3000 ms.
        shopBanner.setDelayTime(3000);
        shopBanner.setImages(imgList);
        shopBanner.start();
        shopName.setText(merchantBean.getName());
        // Both times must be present; if either is null, a fixed 9:00 - 18:00 text is shown.
        if (merchantBean.getMerchantStartTime() != null && merchantBean.getMerchantEndTime() != null) {
            shopOpenTime.setText("营业时间 : " + merchantBean.getMerchantStartTime() + " - " + merchantBean.getMerchantEndTime());
        } else {
            shopOpenTime.setText("营业时间 : 9:00 - 18:00");
        }
        // Each category badge is shown only when its merchant flag equals 1; any other value hides
        // it with GONE.
        keepFitLayout.setVisibility(merchantBean.getMaintain() == 1 ? View.VISIBLE : View.GONE);
        beautyLayout.setVisibility(merchantBean.getCarBeauty() == 1 ? View.VISIBLE : View.GONE);
        repairLayout.setVisibility(merchantBean.getRepairs() == 1 ? View.VISIBLE : View.GONE);
        helpLayout.setVisibility(merchantBean.getRescue() == 1 ? View.VISIBLE : View.GONE);
        washLayout.setVisibility(merchantBean.getCarWash() == 1 ? View.VISIBLE : View.GONE);
        shopAddress.setText(merchantBean.getAddress());
        reloadData();
    }

    /**
     * Starts the comment request first, then posts the merchant id to the product endpoint under
     * Constants.URL_NEW. Both responses arrive through callbacks, so their order of completion is
     * not fixed.
     */
    private void reloadData() {
        //获取评论数据
        getCommentData(true);
        ApiParams apiParams = new ApiParams();
        apiParams.put("merchantId", merchantBean.getId());
        ApiHelper.post(ctx,getClass().getSimpleName(), apiParams, String.format("%s/product/app/user/listProducts/not", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result data) {
                if (data.isSuccess()) {
                    // The response's "data" object holds one array per category under the keys
                    // "repair", "carwash", "cosmetology", "maintain" and "rescue". The
                    // null-and-size checks below handle any list that parses to null or comes back
                    // empty.
                    JSONObject jsonObject = JSON.parseObject(data.getAllResult());
                    JSONObject json = jsonObject.getJSONObject("data");

                    repairsListData = JSON.parseArray(json.getString("repair"),ShopServiceBean.class);
                    carwashbeautyListData = JSON.parseArray(json.getString("carwash"),ShopServiceBean.class);
                    beautyListData = JSON.parseArray(json.getString("cosmetology"),ShopServiceBean.class);
                    maintainListData = JSON.parseArray(json.getString("maintain"),ShopServiceBean.class);
                    rescueListData = JSON.parseArray(json.getString("rescue"),ShopServiceBean.class);
                    // Existing tabs and rows are removed before rebuilding, so a repeated load
                    // does not duplicate them.
                    tabLayout.removeAllTabs();
                    projectAdapter.removeAll();
                    // Tabs are added only for non-empty categories, in the fixed order wash,
                    // maintain, repair, beauty, rescue, each tagged with its case number. For
                    // example, if only maintain and rescue have items, two tabs tagged "2" and "5"
                    // appear and maintain is selected.
                    if(carwashbeautyListData!=null&&carwashbeautyListData.size()>0)
                    {
                        tabLayout.addTab(tabLayout.newTab().setText("洗车").setTag("1"));
                    }
                    if(maintainListData!=null&&maintainListData.size()>0)
                    {
                        tabLayout.addTab(tabLayout.newTab().setText("保养").setTag("2"));
                    }
                    if(repairsListData!=null&&repairsListData.size()>0)
                    {
                        tabLayout.addTab(tabLayout.newTab().setText("维修").setTag("3"));
                    }
                    if(beautyListData!=null&&beautyListData.size()>0)
                    {
                        tabLayout.addTab(tabLayout.newTab().setText("美容").setTag("4"));
                    }
                    if(rescueListData!=null&&rescueListData.size()>0)
                    {
                        tabLayout.addTab(tabLayout.newTab().setText("救援").setTag("5"));
                    }
                    if(tabLayout.getTabCount() > 0)
                    {
                        // The first tab's list is set explicitly here, so its items appear whether
                        // or not select() fires onTabSelected.
                        tabLayout.getTabAt(0).select();//默认选择第一个
                        switch (Integer.parseInt(String.valueOf(tabLayout.getTabAt(0).getTag())))
                        {
                            case 0://礼品
                                projectAdapter.setList(giftsListData,true);
                                break;
                            case 1://洗车
                                projectAdapter.setList(carwashbeautyListData,false);
                                break;
                            case 2://保养
                                projectAdapter.setList(maintainListData,false);
                                break;
                            case 3://维修
                                projectAdapter.setList(repairsListData,false);
                                break;
                            case 4://美容
                                projectAdapter.setList(beautyListData,false);
                                break;
                            case 5://救援
                                projectAdapter.setList(rescueListData,false);
                                break;
                        }
                        // Returns the page to the top after the list height changes.
                        scrollView.smoothScrollTo(0, 0);
                    }
                } else
                    data.toast(ctx);
            }
        });
    }

    /**
     * Requests page 1 with up to 5 comments, sending the merchant id as both sellerId and
     * merchantId. The endpoint path is relative, unlike the product URL. The flag is passed
     * straight through to ApiHelper.post.
     */
    private void getCommentData(boolean shouScroll) {
        ApiParams apiParams = new ApiParams();
        apiParams.put("sellerId", merchantBean.getId());
        apiParams.put("merchantId", merchantBean.getId());
        apiParams.put("pageIndex", 1);
        apiParams.put("pageSize", 5);
        ApiHelper.post(ctx, getClass().getSimpleName(), apiParams, "/comment/commentSellerlistApp", shouScroll, new ApiCallBack() {
            @Override
            public void receive(Result data) {
                if (data.isSuccess()) {
                    dismissProgress();
                    JSONObject jsonObject = JSON.parseObject(data.getAllResult());
                    // The comments are read from the "rows" array at the top level of the
                    // response.
                    commentData = JSON.parseArray(jsonObject.getString("rows"),ShopCommentBean.class);
                    if (commentData != null && commentData.size()>0) {
                        commentLayout.setVisibility(View.VISIBLE);
                        commentAdapter.setList(commentData);
                        // The "more" arrow appears only when more than 3 comments come back; with
                        // a page size of 5 that means 4 or 5. An empty or missing list hides the
                        // whole comment section.
                        if (commentData.size() > 3) {
                            moreNextImg.setVisibility(View.VISIBLE);
                        } else {
                            moreNextImg.setVisibility(View.GONE);
                        }
                    } else {
                        commentLayout.setVisibility(View.GONE);
                    }
                } else
                    data.toast(ctx);
            }
        });
    }

}
