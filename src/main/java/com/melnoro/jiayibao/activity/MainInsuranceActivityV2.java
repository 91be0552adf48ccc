/*
 * Shows the insurance home screen: a banner of images loaded from the server, five entry buttons,
 * and a fixed two-column grid of six brand cards. initView sizes the banner, prepares the upload
 * prompt dialog and fills the grid from initBrandData. initData calls reloadData, whose callback
 * loads the banner images and click targets from the response. Button clicks reach onClick, which
 * checks login, user status and, for the two quote flows, a registered car before opening the next
 * screen; failing a check sends the user to login or shows the prompt.
 */
package com.melnoro.jiayibao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.insurance.ApplyForSelectCityActivity;
import com.melnoro.jiayibao.activity.insurance.MyPolicyListActivity;
import com.melnoro.jiayibao.activity.insurance.MyQuotationListActivity;
import com.melnoro.jiayibao.activity.insurance.hengguang.HengGuangInsureanceActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainInsuranceActivityV2 extends BaseActivity {
    Banner banner;
    LinearLayout obdInsureanceBtn;
    LinearLayout otherInsuranceBtn;
    LinearLayout normalInsureanceBtn;
    LinearLayout myPriceOrderBtn;
    LinearLayout myOrderBtn;
    RecyclerView recyclerView;
    /**
     * Six card maps, filled once by initBrandData. Each holds a title string, a description string
     * and an Integer drawable id under "image", and the adapter's convert relies on all three.
     */
    List<Map<String, Object>> brands = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.main_insurance_layoutv2;
    }
    /**
     * Keeps the last bannerlist from the server so the banner click listener can look up the
     * clicked position when the click happens. It stays null when the response had no list.
     */
    private JSONArray bannerArray;

    @Override
    protected void initView() {
        HideTitleBar();
        setSwipeBackEnable(false);
        // Built once here and reused by onClick whenever the user has no usable car. The listener
        // handles only the OK button, which opens the driving license upload screen.
        dialog = new DefaultDialog(ctx);
        dialog.setDescription("请先上传行驶证");
        dialog.setBtnCancle("取消");
        dialog.setBtnOk("上传");
        dialog.setDialogListener(new DialogSelectListener() {
            @Override
            public void onChlidViewClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));
                }
            }
        });
        //这个值等于 高度/宽度

        int realW = getResources().getDisplayMetrics().widthPixels ;
        // The banner height follows the screen width by a fixed ratio. For a screen 1080 px wide
        // this gives 1080 × 0.5514… ≈ 595.5, truncated to 595 px.
        int realH = (int) (realW * 0.5514285714285714);
        banner.getLayoutParams().height = realH;

        // initBrandData must fill brands before the adapter is built, because the adapter is given
        // this same list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        initBrandData();
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_insureancebrand,brands) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {
                String title = (String) item.get("title");
                String desc = (String) item.get("desc");
                // Unboxes the stored Integer. A missing "image" key would throw here, which is why
                // every map in initBrandData sets one.
                int image = (int) item.get("image");
                helper.setText(R.id.titleLabel,title);
                helper.setText(R.id.descLabel,desc);
                ImageView imageView = (ImageView)helper.getView(R.id.imageView);
                imageView.setImageResource(image);

                SuperTextView superTextView = (SuperTextView)helper.getView(R.id.borderView);
                // With two columns, even positions fall in the left column and get rounded left
                // corners, while odd positions get the right ones; for example, 0, 2 and 4 are
                // left and 1, 3 and 5 are right. Both branches set all four flags, so a recycled
                // holder never keeps the previous item's corners.
                if(helper.getAdapterPosition()%2 == 0){
                    superTextView.setLeftBottomCornerEnable(true);
                    superTextView.setLeftTopCornerEnable(true);
                    superTextView.setRightBottomCornerEnable(false);
                    superTextView.setRightTopCornerEnable(false);
                }else {
                    superTextView.setLeftBottomCornerEnable(false);
                    superTextView.setLeftTopCornerEnable(false);
                    superTextView.setRightBottomCornerEnable(true);
                    superTextView.setRightTopCornerEnable(true);
                }
        }};
        recyclerView.setAdapter(baseQuickAdapter);
    }
    /**
     * Appends the six fixed cards in display order. Because it appends, a second call would show
     * every card twice.
     */
    void initBrandData(){

        Map<String, Object> map1 = new HashMap<>();
        map1.put("title","万家网点");
        map1.put("desc","安心修车全国通赔");
        map1.put("image",R.drawable.picc);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("title","报价有惊喜");
        map2.put("desc","免费道路救援");
        map2.put("image",R.drawable.pingan);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("title","全年守候");
        map3.put("desc","车险一站式服务");
        map3.put("image",R.drawable.taipingyang);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("title","就近理赔");
        map4.put("desc","车辆安全监测");
        map4.put("image",R.drawable.dadi);

        Map<String, Object> map5 = new HashMap<>();
        map5.put("title","理赔便捷");
        map5.put("desc","互联网保险");
        map5.put("image",R.drawable.anxin);

        Map<String, Object> map6 = new HashMap<>();
        map6.put("title","简化流程");
        map6.put("desc","理赔环节四合一");
        map6.put("image",R.drawable.taipingcaixian);

        brands.add(map1);
        brands.add(map2);
        brands.add(map3);
        brands.add(map4);
        brands.add(map5);
        brands.add(map6);

    }
    @Override
    protected void initData() {
        reloadData();
    }

    /**
     * Posts an empty parameter set to the insurance index endpoint. The progress indicator is
     * dismissed whatever the outcome, a failure is shown as a toast, and a success rebuilds the
     * banner.
     */
    private void reloadData() {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/appindex/insuranceindex", false, new ApiCallBack() {
            @Override
            public void receive(Result r) {
                dismissProgress();
                if (r.isSuccess()) {
                    List<String> images = new ArrayList<>();
                    JSONObject object = JSON.parseObject(r.getAllResult());
                    bannerArray = object.getJSONArray("bannerlist");
                    if (bannerArray != null) {

                        // Adds the imgUrl of every entry, even a null one, so image index i always
                        // matches bannerArray index i. The click listener depends on this match.
                        for (int i = 0; i < bannerArray.size(); i++) {

                            images.add( bannerArray.getJSONObject(i).getString("imgUrl"));

                        }

                    }
                    // Runs even when bannerlist is absent, in which case the banner starts with an
                    // empty image list.
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Reads the field at click time rather than a captured copy, so after
                            // a reload it uses the newest list. Entries without an httpUrl do
                            // nothing on click, and a missing remark becomes an empty title.
                            if (bannerArray == null)
                                return;
                            JSONObject object = bannerArray.getJSONObject(position);
                            String httpUrl = object.getString("httpUrl");
                            if (!TextUtils.isEmpty(httpUrl)) {
                                Intent webActivit = new Intent(ctx, WebViewActivity.class);
                                webActivit.putExtra("title", object.getString("remark") == null ? "" : object.getString("remark"));
                                webActivit.putExtra("isUrl", true);
                                webActivit.putExtra("webcontent", httpUrl);
                                startActivity(webActivit);
                            }
                        }
                    });
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {//imageView 加载图片的控件
                            // Turns each path into a string and loads it with the universal image
                            // loader, passing the default banner drawable into the display options
                            // from DisplayUtil.
                            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(String.valueOf(path), imageView, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_top_banner_default_bg));
                        }
                    });
                    // Auto play is switched off, so the 3000 delay set next has no visible effect
                    // unless auto play is enabled.
                    banner.isAutoPlay(false);//是否自动轮播
                    banner.setDelayTime(3000);//轮播多少秒切换新的
                    banner.setImages(images);
                    banner.start();

                } else {
                    r.toast(ctx);
                }
            }
        });

    }

    @Override
    protected void initListener() {
    }
    private DefaultDialog dialog;

    @Override
    public void onClick(View v) {
        // Every branch except the other insurance one needs login first. A user who is not logged
        // in goes to the login screen and the click ends there, as it also does when
        // MyTools.checkUserStatus fails.
        switch (v.getId()) {
            case R.id.myOrderBtn:{//我的保单
                if(!UserUtil.isLogin(ctx)){
                    startActivity(new Intent(ctx,LoginActivity.class));
                    return;
                }
                if(!MyTools.checkUserStatus(ctx)){
                    return;
                }
                startActivity(new Intent(ctx,MyPolicyListActivity.class));
            }
            break;
            case R.id.myPriceOrderBtn:{//我的报价
                if(!UserUtil.isLogin(ctx)){
                    startActivity(new Intent(ctx,LoginActivity.class));
                    return;
                }
                if(!MyTools.checkUserStatus(ctx)){
                    return;
                }
                startActivity(new Intent(ctx,MyQuotationListActivity.class));
            }
            break;
            case R.id.normalInsureanceBtn:{//普通车险
                if(!UserUtil.isLogin(ctx)){
                    startActivity(new Intent(ctx,LoginActivity.class));
                    return;
                }
                MLog.e("sdvs","========="+UserUtil.getCarId(ctx));
                if(!MyTools.checkUserStatus(ctx)){
                    return;
                }
                // A user counts as having a car only with a non-empty car id and a car status of
                // exactly 1. Otherwise the upload dialog is shown instead of the quote flow.
                if(UserUtil.getCarId(ctx).equals("") || UserUtil.getCarStatus(ctx) != 1){
                    dialog.show();
                    return;
                }
                // Both quote flows open the same city selection screen, told apart by
                // insuranceType: 0 here and 1 in the OBD branch.
                startActivity(new Intent(ctx,ApplyForSelectCityActivity.class).putExtra("insuranceType",0));
            }
            break;
            case R.id.otherInsuranceBtn:{//其他险种
                // Opens its screen directly, with no login, status or car check.
                otherInsureance();
            }
            break;
            case R.id.obdInsureanceBtn:{//OBD保单
                if(!UserUtil.isLogin(ctx)){
                    startActivity(new Intent(ctx,LoginActivity.class));
                    return;
                }
                if(!MyTools.checkUserStatus(ctx)){
                    return;
                }
                if(UserUtil.getCarId(ctx).equals("") || UserUtil.getCarStatus(ctx) != 1){
                    dialog.show();
                    return;
                }
                // Same checks as the ordinary branch, without the log line, and with insuranceType
                // 1.
                startActivity(new Intent(ctx,ApplyForSelectCityActivity.class).putExtra("insuranceType",1));

            }
            break;
        }
    }

    void otherInsureance(){
        startActivity(new Intent(ctx, HengGuangInsureanceActivity.class));
    }

}
