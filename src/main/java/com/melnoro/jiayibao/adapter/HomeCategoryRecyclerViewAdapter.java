/*
 * Shows the home page's category icons as a row of cells, each a fifth of the screen width less a
 * margin, and turns a tap on a cell into navigation. onCreateViewHolder inflates one cell layout
 * into a TViewHolder, and onBindViewHolder sizes the cell, fills its label and image from a
 * MainHomeIndexIconListBean and attaches a click listener. The listener switches on the bean's
 * integer getHttpUrl code. Most codes open a fixed activity or helper, and many first send a user
 * who is not logged in to LoginActivity. Unlisted codes open the bean's title as a web page.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.atlife.AtLifeHelper;
import com.melnoro.jiayibao.activity.easycar.EasyCarHelper;
import com.melnoro.jiayibao.activity.life.LifeManagerActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.activity.me.MyTelephoneChargeActivity;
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
import com.melnoro.jiayibao.bean.MainHomeIndexIconListBean;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.util.YouFenHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//分类 adapter
public class HomeCategoryRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * Context used for inflating, for every startActivity call and for the user checks in the
     * click handler.
     */
    private Context mContext;
    /**
     * Icon entries in display order, kept by reference exactly as passed to the constructor and
     * not copied; it may be null, which getItemCount treats as empty.
     */
    private List<MainHomeIndexIconListBean> mStrings;
    LayoutInflater inflater;

    /**
     * The inflater is built once here, so onCreateViewHolder does not look it up for each cell.
     */
    public HomeCategoryRecyclerViewAdapter(Context context, List<MainHomeIndexIconListBean> data) {
        mContext = context;
        mStrings = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the returned view itself;
        // passing parent still lets layout params be generated for the cell.
        TViewHolder viewHolder = new TViewHolder(inflater.inflate(R.layout.main_home_category_item, parent, false));
        return viewHolder;
    }

    /**
     * Shared target for click codes 1 to 4, which all open the car services page through H5Helper.
     */
    void carServices() {
        H5Helper.toCarservices(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null bean skips the text, image and listener steps below, so only the width is set.
        final MainHomeIndexIconListBean itemData = mStrings.get(position);
        TViewHolder viewHolder = (TViewHolder) holder;
        // Cell width is the screen width minus 30dp of margin, split into five with integer
        // division; for a 1080 pixel screen where dipToPixels gives 90, each cell is (1080 - 90) /
        // 5 = 198 pixels.
        int screenWidth = MyTools.getScreenWidth(mContext);
        int dpToPixels = MyTools.dipToPixels(15 * 2, mContext);
        viewHolder.allLayout.getLayoutParams().width = (screenWidth - dpToPixels) / 5;
        if (itemData != null) {
            viewHolder.textView.setText(itemData.getRemark());
            // The icon loads asynchronously through Universal Image Loader, with options built
            // from the default shop icon resource.
            ImageLoader.getInstance().displayImage(itemData.getImgUrl(), viewHolder.imageView, DisplayUtil.getDisplayImageOptions(R.mipmap.main_home_default_shop_icon));
            // The anonymous listener captures the final itemData, so each cell acts on the bean
            // most recently bound to it.
            viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inside the cases, return leaves onClick at once, which is how the login and
                    // phone checks stop the flow before the target opens.
                    switch (itemData.getHttpUrl()) {
                        case 1: { // 车服务
                            carServices();
                        }
                        break;
                        case 2: { // 车服务
                            carServices();
                        }
                        break;
                        case 3: { // 车服务
                            carServices();
                        }
                        break;
                        case 4: { // 车服务
                            carServices();
                        }
                        break;
                        // Opens nothing here; it posts an EventMessage with code 100 and text "2"
                        // on the default EventBus for a subscriber to handle.
                        case 17: {
                            EventBus.getDefault().post(new EventMessage(100, "2"));
                        }
                        break;
                        // Opens GoodsDetailActivity with the fixed giftId extra "144", passed as a
                        // string.
                        case 8: { //代金券购买
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            intent.putExtra("giftId", "144");
                            mContext.startActivity(intent);
                        }
                        break;
                        // The checks run in order: login first, then a bound phone number, and the
                        // charge screen opens only after both pass.
                        case 9: {
                            //判断是否登录
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            //判断是否绑定了手机号码
                            if (UserUtil.getUserMobile(mContext).equals("")) {
                                // Reached when the stored mobile is the empty string, so the user
                                // goes to bind a phone instead.
                                mContext.startActivity(new Intent(mContext, MyBindPhoneActivity.class));
                                return;
                            }
                            mContext.startActivity(new Intent(mContext, MyTelephoneChargeActivity.class));
                        }
                        break;
                        // Rescue service requires login only.
                        case 10: {
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            Intent intent = new Intent(mContext, RescueServiceActivity.class);
                            mContext.startActivity(intent);
                        }
                        break;
                        case 7:
                        case 11: {
                        }
                        break;
                        // Opens ShopDetailActivity for merchant id "409", sent both inside a new
                        // MerchantBean and as the sellerId extra, with the title 车管业务.
                        case 12: { //进入车管业务
                            Intent intent = new Intent(mContext, ShopDetailActivity.class);
                            MerchantBean shop = new MerchantBean();
                            shop.setId("409");
                            intent.putExtra("shop", shop);
                            intent.putExtra("sellerId", "409");
                            intent.putExtra("title", "车管业务");
                            mContext.startActivity(intent);
                        }
                        break;
                        // After login, opens WebViewActivity with an empty title, the bar hidden
                        // and the content treated as the URL from H5Helper.getScoreUrl.
                        case 5: {
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            Intent intentWenView = new Intent(mContext, WebViewActivity.class);
                            intentWenView.putExtra("title", "");
                            intentWenView.putExtra("isUrl", true);
                            intentWenView.putExtra("hideBar", true);
                            intentWenView.putExtra("webcontent", H5Helper.getScoreUrl());
                            mContext.startActivity(intentWenView);
                        }
                        break;
                        // Property payment needs login and then MyTools.checkUserStatus returning
                        // true; when it returns false nothing opens here.
                        case 14: { //物业缴费
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            if (MyTools.checkUserStatus(mContext)) {
                                Intent intent = new Intent(mContext, PropertyMainMenuActivity.class);
                                mContext.startActivity(intent);
                            }

                        }
                        break;
                        /* 生活缴费 */
                        case 15: {
                            // Life payment needs login only.
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            mContext.startActivity(new Intent(mContext, LifeManagerActivity.class));

                        }
                        break;
                        // Refuel flow: login, then checkUserStatus, then a car number; a null or
                        // empty car number leads to UploadNewDriverLicenseActivity, otherwise
                        // RefuelChargeActivity opens.
                        case 6: { //加油站
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            //判断是否绑定车辆
                            if (MyTools.checkUserStatus(mContext)) {
                                // The null test runs first, so equals is only called on a non-null
                                // car number.
                                if (UserUtil.getCarNumber(mContext) == null || UserUtil.getCarNumber(mContext).equals("")) {
                                    mContext.startActivity(new Intent(mContext, UploadNewDriverLicenseActivity.class));
                                } else {
                                    mContext.startActivity(new Intent(mContext, RefuelChargeActivity.class));
                                }
                            }

                        }
                        break;
                        // Opens GoodsListActivity with no extras and no login check.
                        case 27: {
                            mContext.startActivity(new Intent(mContext, GoodsListActivity.class));
                        }
                        break;
                        case 24: {
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            YouFenHelper.start(mContext);
                            // This break inside the block leaves the switch the same way as the
                            // breaks placed after the other blocks.
                            break;
                        }
                        // Codes 23, 20, 21 and 22 follow one pattern: a login check, then a helper
                        // start method that receives only the context.
                        case 23: {
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            AtLifeHelper.startAtLife(mContext);
                        }
                        break;
                        case 20:{
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            TYHelper.startTY(mContext);
                        }
                            break;
                        // Codes 19 and 26 call their helpers without any login check.
                        case 19: { //码上
                            MSJYHelper.toMaShang(mContext);
                        }
                        break;
                        case 21:{
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            EasyCarHelper.startEasyCar(mContext);
                        }
                            break;
                        case 22:{
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            WSHelper.startWS(mContext);
                        }
                            break;
                        case 26:{ //直升机救援
                            H5Helper.toAirRescueUrl(mContext);
                        }
                            break;
                        default: {
                            //判断是否登录
                            if (!UserUtil.isLogin(mContext)) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            // After the login check, any unlisted code uses the bean's title, not
                            // its getHttpUrl value, as the page address.
                            String url = itemData.getTitle();
                            // The address passes through MyTools.addHttpUserId before it is tested
                            // or extended.
                            url = MyTools.addHttpUserId(mContext, url);
                            // Addresses matched by Utils.urlIsHuZhu open no page here: with a
                            // non-empty mobile they post EventMessage code 100 with "1", otherwise
                            // a toast asks for a bound phone and MyBindPhoneActivity opens.
                            if(Utils.urlIsHuZhu(url)){
                                if (UserUtil.getUserMobile(mContext) != null && !UserUtil.getUserMobile(mContext).equals("")) {
                                    EventBus.getDefault().post(new EventMessage(100, "1"));
                                } else {
                                    ToastUtil.toast(mContext, "请先绑定手机号");
                                    mContext.startActivity(new Intent(mContext, MyBindPhoneActivity.class));
                                }
                                return;
                            }
                            // Appends the mobile with an & separator, so for page?u=1 and mobile
                            // 123 the result is page?u=1&jybphone=123.
                            url = String.format("%s&%s=%s", url, "jybphone", UserUtil.getUserMobile(mContext));
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // The bean's remark, also shown as the cell label, becomes the page
                            // title, and isHuZhu is set true for WebViewActivity.
                            intent.putExtra("title", itemData.getRemark());
                            intent.putExtra("isHuZhu", true);
                            intent.putExtra("isUrl", true);
                            intent.putExtra("webcontent", url);
                            mContext.startActivity(intent);
                        }
                        break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can exist before data arrives.
        return mStrings == null ? 0 : mStrings.size();
    }

    /**
     * Looks up the image, label and clickable container once per inflated cell, so each bind
     * reuses these references.
     */
    class TViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout allLayout;

        public TViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.categoryImg);
            textView = (TextView) itemView.findViewById(R.id.categoryName);
            allLayout = (LinearLayout) itemView.findViewById(R.id.allLayout);
        }

    }
}
