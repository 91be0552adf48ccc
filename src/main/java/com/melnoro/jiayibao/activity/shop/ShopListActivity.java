/*
 * Shows a paged, searchable list of merchants filtered by one of five category tabs, and lets the
 * user open a merchant's detail screen or, from the toolbar's right icon, a location-based service
 * page. Tab clicks, the search button and the keyboard search action all set the shared query
 * fields (sellerName, category, pageNum) and call getShopListData. That method posts them to the
 * server together with the stored location and city; pull-to-refresh restarts at page 1 and
 * load-more moves to the next page. Page-1 answers replace the adapter contents and are also
 * written to the app cache, which initData reads back so a list appears before the first request
 * returns. A generation counter discards answers from queries that a newer page-1 request has
 * replaced.
 */
package com.melnoro.jiayibao.activity.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ShopListAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MerchantBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogSelectListener;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.malinskiy.superrecyclerview.ItemClickSupport;

import java.io.Serializable;
import java.util.List;

public class ShopListActivity extends BaseRecycleListActivity {

    /**
     * Cache key for the raw JSON of the last non-empty page-1 answer; initData and getShopListData
     * both use it, so changing it orphans any earlier cached list.
     */
    public final String ShopListSellerCacheData = "ShopListSellerCacheDataNew";

    /**
     * Sent as pageSize with every request and also given to the recycler in initListener, so both
     * work with the same page length.
     */
    private int pageSize = 20;
    /**
     * 1-based index of the page to request next; every new query resets it to 1 and
     * onLoadMoreItems increments it.
     */
    private int pageNum = 1;
    /**
     * Counts page-1 requests, so answers that belong to an earlier query can be told apart.
     */
    private int queryGen = 0;
    /**
     * Query values sent with each request; initData overwrites them from the launching intent,
     * then the tabs and the search box change them. category holds a one-character code that
     * getShopListData maps to a server name, and the empty string means every category.
     */
    private String sellerName = "";
    private String category = "";
    private String ticketId = "";
    private String title = "";
    /**
     * Each dialog is created on first need and kept, so repeated taps reuse one dialog and one
     * listener.
     */
    private DefaultDialog openGpsDialog, openLocationPermissionDialog;

    EditText searchContent;
    TextView searchBtn;

    /**
     * Created lazily by whichever comes first, initData's cache load or a successful response; the
     * scroll and item-click listeners assume it exists by the time they fire.
     */
    private ShopListAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.shop_list_layout;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.allLayout:
                setAllBack();
                allText.setTextSize(18);
                allLine.setVisibility(View.VISIBLE);
                pageNum = 1;
                category = "";
                getShopListData(true);
                break;
            case R.id.wishLayout:
                setAllBack();
                wishText.setTextSize(18);
                wishLine.setVisibility(View.VISIBLE);
                pageNum = 1;
                category = "2";
                getShopListData(true);
                break;
            case R.id.keepFitLayout:
                setAllBack();
                keepFitText.setTextSize(18);
                keepFitLine.setVisibility(View.VISIBLE);
                pageNum = 1;
                category = "0";
                getShopListData(true);
                break;
            case R.id.beautyLayout:
                setAllBack();
                beautyText.setTextSize(18);
                beautyLine.setVisibility(View.VISIBLE);
                pageNum = 1;
                category = "4";
                getShopListData(true);
                break;
            case R.id.repairLayout:
                setAllBack();
                repairText.setTextSize(18);
                repairLine.setVisibility(View.VISIBLE);
                pageNum = 1;
                category = "1";
                getShopListData(true);
                break;
        }
    }

    /**
     * Puts all five tabs in the unselected style: text size 14 and underline INVISIBLE, which
     * keeps the underline's layout space so the tabs do not shift when selection changes.
     */
    private void setAllBack() {
        allText.setTextSize(14);
        allLine.setVisibility(View.INVISIBLE);
        wishText.setTextSize(14);
        wishLine.setVisibility(View.INVISIBLE);
        keepFitText.setTextSize(14);
        keepFitLine.setVisibility(View.INVISIBLE);
        beautyText.setTextSize(14);
        beautyLine.setVisibility(View.INVISIBLE);
        repairText.setTextSize(14);
        repairLine.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbarLine();
        // An empty title extra falls back to the fixed default heading.
        setTitle(getIntent().getStringExtra("title").equals("") ? "商家列表" : getIntent().getStringExtra("title"));
        setRightIcon(R.mipmap.shop_list_map_icon);
        // The right-icon listener reads this manager to check whether the GPS provider is enabled.
        lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void initListener() {
        // The activity itself receives the refresh and load-more callbacks, onRefresh and
        // onLoadMoreItems.
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        allLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        keepFitLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        repairLayout.setOnClickListener(this);
        // If GPS is off, the icon offers the system location settings. If GPS is on but
        // fine-location permission is missing, it offers this app's settings page. Only when both
        // are in place does it open the car-services page through H5Helper.
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(ctx,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (openLocationPermissionDialog == null) {
                            openLocationPermissionDialog = new DefaultDialog(ctx);
                            openLocationPermissionDialog.setDescription("开启定位权限？");
                            openLocationPermissionDialog.setBtnCancle("取消");
                            openLocationPermissionDialog.setBtnOk("开启");
                            openLocationPermissionDialog.setDialogListener(new DialogSelectListener() {
                                @Override
                                public void onChlidViewClick(View childView) {
                                    // Dismisses first so the dialog closes on any button, then
                                    // acts only on the OK button; any other button just closes it.
                                    if (openLocationPermissionDialog.isShowing())
                                        openLocationPermissionDialog.dismiss();
                                    switch (childView.getId()) {
                                        case R.id.btn_ok:
                                            // open this app's settings page so the user can grant the permission
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // The package URI selects which app's details page
                                            // opens, so this fixed string has to match the
                                            // application id.
                                            Uri uri = Uri.parse("package:com.melnoro.jiayibao");
                                            intent.setData(uri);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            });
                        }
                        openLocationPermissionDialog.show();
                    } else {
                        H5Helper.toCarservices(ctx);
                    }
                } else {
                    if (openGpsDialog == null) {
                        openGpsDialog = new DefaultDialog(ctx);
                        openGpsDialog.setDescription("开启GPS定位服务？");
                        openGpsDialog.setBtnCancle("取消");
                        openGpsDialog.setBtnOk("开启");
                        openGpsDialog.setDialogListener(new DialogSelectListener() {
                            @Override
                            public void onChlidViewClick(View childView) {
                                // Same pattern as the permission dialog: close on any button, act
                                // only on OK.
                                if (openGpsDialog.isShowing())
                                    openGpsDialog.dismiss();
                                switch (childView.getId()) {
                                    case R.id.btn_ok:
                                        Intent intent = new Intent();
                                        // Opens the system location-source screen, where GPS can
                                        // be switched on.
                                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    }
                    openGpsDialog.show();
                }
            }
        });

        mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // While the list moves, the adapter is told it is scrolling. On reaching idle the
                // flag is cleared and every row is rebound, so rows drawn during the scroll are
                // drawn again in the idle state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setScrolling(false);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setScrolling(true);
                }
                super.onScrollStateChanged(rv, newState);
            }
        });

        mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position, long id) {
                // The tapped position indexes the adapter's list directly. The whole MerchantBean
                // is passed as well as its id and name, and the cast fails at run time unless
                // MerchantBean implements Serializable.
                Intent intent = new Intent(ctx, ShopDetailActivity.class);
                intent.putExtra("sellerId", adapter.getList().get(position).getId());
                intent.putExtra("title", adapter.getList().get(position).getName());
                intent.putExtra("shop", (Serializable) adapter.getList().get(position));
                startActivity(intent);
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the keyboard search action do the same thing: take the typed text
                // as the name filter, keep the current category, and restart at page 1 with a
                // progress dialog.
                sellerName = searchContent.getEditableText().toString();
                pageNum = 1;
                getShopListData(true);
            }
        });
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes that action; other actions
                // fall through to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sellerName = searchContent.getEditableText().toString();
                    pageNum = 1;
                    getShopListData(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The launching intent supplies the starting filter, and the tab whose code matches
        // category is highlighted. A code outside the five tabs leaves the tab styles as the
        // layout set them.
        sellerName = getIntent().getStringExtra("sellerName");
        category = getIntent().getStringExtra("category");
        ticketId = getIntent().getStringExtra("ticketId");
        if (category.equals("")) {
            setAllBack();
            allText.setTextSize(18);
            allLine.setVisibility(View.VISIBLE);
        } else if (category.equals("2")) {
            setAllBack();
            wishText.setTextSize(18);
            wishLine.setVisibility(View.VISIBLE);
        } else if (category.equals("0")) {
            setAllBack();
            keepFitText.setTextSize(18);
            keepFitLine.setVisibility(View.VISIBLE);
        } else if (category.equals("4")) {
            setAllBack();
            beautyText.setTextSize(18);
            beautyLine.setVisibility(View.VISIBLE);
        } else if (category.equals("1")) {
            setAllBack();
            repairText.setTextSize(18);
            repairLine.setVisibility(View.VISIBLE);
        }
        // The cached page is shown only if the stored text is non-null, non-empty and not an empty
        // JSON array. Its data.records array is parsed the same way as a live answer.
        if (app.getCache().getAsString(ShopListSellerCacheData) != null
                && !app.getCache().getAsString(ShopListSellerCacheData).equals("[]")
                && !app.getCache().getAsString(ShopListSellerCacheData).equals("")) {
            //读取商家列表缓存
            List<MerchantBean> merchantBeans = JSON.parseArray((JSON.parseObject(app.getCache().getAsString(ShopListSellerCacheData))).getJSONObject("data").getString("records"), MerchantBean.class);
            if (adapter == null) {
                adapter = new ShopListAdapter(ctx);
                mRecycler.setAdapter(adapter);
            }
            if (merchantBeans != null && merchantBeans.size() > 0)
                adapter.addAll(merchantBeans);
        }
        // A page-1 request without a dialog follows; when it succeeds it clears the cached rows
        // and shows fresh data.
        pageNum = 1;
        getShopListData(false);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getShopListData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // Advances before requesting. The page number is not rolled back if the request fails, and
        // a retry reads pageNum again at retry time.
        pageNum++;
        getShopListData(false);
    }

    private void getShopListData(final boolean showDialog) {
        // Only page-1 requests start a new generation. Example: page 1 of the wish tab is sent
        // with gen 3, then the user taps the repair tab, so queryGen becomes 4; when the wish
        // answer arrives, 3 != 4 and it is dropped. Load-more requests keep the current gen, and
        // they too are dropped if a new page-1 query starts meanwhile.
        if (pageNum == 1)
            queryGen++;
        final int gen = queryGen;
        // pageNum is copied because taps can reset it before the answer arrives, and the answer
        // has to be handled according to the page that was actually asked for.
        final int requestPage = pageNum;
        ApiParams params = new ApiParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        params.put("latitude", app.getLocationLat());
        params.put("longitude", app.getLocationLng());
        params.put("areaId", app.getSelectLocationCityCode());
        params.put("merchantName", sellerName);
        // Maps the tab codes to server category names: "0" to maintain, "1" to repairs, "2" to
        // carWash and "4" to carBeauty. Anything else, including the empty All code, is sent as an
        // empty string.
        params.put("category", category.equals("0") ? "maintain" : category.equals("1") ? "repairs" : category.equals("2") ? "carWash" : category.equals("4") ? "carBeauty" : "");
        params.put("ticketId", ticketId);
        ApiHelper.post(ctx, getClass().getSimpleName(), params,
                String.format("%s/customer/app/merchant/getSelerlistThree/not", Constants.URL_NEW),
                showDialog, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        // Stale answers return before touching the indicators or the list; the
                        // newer request's answer resets those.
                        if (gen != queryGen)
                            return;
                        // Both loading indicators stop before the success check, so a failure does
                        // not leave them running.
                        mRecycler.getSwipeToRefresh().setRefreshing(false);
                        mRecycler.OnloadMoreComplete();
                        if (result.isSuccess()) {
                            dismissProgress();
                            // The whole response body is parsed, but only data.records is mapped
                            // to beans. Only a non-empty first page is cached, so an empty result
                            // never replaces the last good list in the cache.
                            List<MerchantBean> merchantBeans = JSON.parseArray((JSON.parseObject(result.getAllResult())).getJSONObject("data").getString("records"), MerchantBean.class);
                            //缓存商家列表
                            if (requestPage == 1 && merchantBeans != null && merchantBeans.size() > 0)
                                app.getCache().put(ShopListSellerCacheData, result.getAllResult());
                            if (adapter == null) {
                                adapter = new ShopListAdapter(ctx);
                                mRecycler.setAdapter(adapter);
                            }
                            // Page 1 replaces everything shown, including rows loaded from the
                            // cache; later pages append.
                            if (requestPage == 1) {
                                if (adapter.getList() != null)
                                    adapter.removeAll();
                            }
                            adapter.addAll(merchantBeans);
                        } else {
                            result.toast(ctx);
                            // On failure the server message is shown, then the base class handles
                            // the error code. Its retry calls this method again with the same
                            // dialog choice, but with pageNum and the query fields as they are at
                            // retry time, so retrying page 1 also starts a new generation.
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    getShopListData(showDialog);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Rows are stacked vertically in a single column.
        return new LinearLayoutManager(ctx);
    }

    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

    /**
     * These views are package-private and are assigned by the generated injector, so they stay
     * null until it has run.
     */
    RelativeLayout allLayout, wishLayout, keepFitLayout, beautyLayout, repairLayout;
    TextView allText, wishText, keepFitText, beautyText, repairText;
    View allLine, wishLine, keepFitLine, beautyLine, repairLine;
    private LocationManager lm;
}
