/*
 * Shows a paged list of per-month records for the current year, with twelve month tabs above it.
 * Three fields are shared by the tab click handler, the refresh and load-more callbacks and the
 * request method: the selected month, the page number and the page size. Each caller updates month
 * or pageNum first and then calls getCarListData, which posts those values and fills the adapter
 * from the response. initData highlights the tab for the current month and loads it. initListener
 * must run after the tab views are bound, because it registers click listeners on them.
 */
package com.melnoro.jiayibao.activity.business;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.BussinessManageCurrentDataAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.BussinessManageCurrentDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;

import java.util.List;

/**
 * ctx, mRecycler, dismissProgress and ErrorHappen come from the base class. This class supplies
 * the layout, the layout manager, the title and the request for one month's page.
 */
public class BussinessManageCurrentDataActivity extends BaseRecycleListActivity {
    /**
     * Sent as pageSize with every request, and the same value is given to mRecycler in
     * initListener, so changing this one field changes both.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1. Refresh, a tab click and initData reset it to 1, and each
     * load-more raises it by one before requesting.
     */
    private int pageNum = 1;
    /**
     * Query month, built as the year followed by "-" and a two-digit month; for example, the third
     * tab gives the year plus "-03". It stays empty until initData sets it, which happens before
     * the first request.
     */
    private String month ="";
    /**
     * Created on the first successful response and then reused for every later page and month.
     */
    private BussinessManageCurrentDataAdapter adapter;


    /**
     * Hides the toolbar divider and sets the screen title after the base class has built its
     * views.
     */
    @Override
    protected void initView() {
        super.initView();
        hideToolbarLine();
        setTitle("车辆当月数据");

    }


    /**
     * Items are shown as a single vertical list.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    /**
     * Pull-to-refresh reloads the selected month from page 1. The response handler clears the old
     * rows because pageNum is 1.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getCarListData(false);
    }

    /**
     * The page number is advanced before the request. If that request fails, the retry reuses the
     * advanced pageNum and asks for the same page again.
     */
    @Override
    public void onLoadMoreItems() {
        pageNum++;
        getCarListData(false);
    }

    /**
     * The twelve tab fields must already be injected, or setOnClickListener is called on null.
     * Every tab routes its clicks to this activity's onClick.
     */
    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        firstMonth.setOnClickListener(this);
        twoMonth.setOnClickListener(this);
        threeMonth.setOnClickListener(this);
        fourMonth.setOnClickListener(this);
        fiveMonth.setOnClickListener(this);
        sixMonth.setOnClickListener(this);
        sevenMonth.setOnClickListener(this);
        eightMonth.setOnClickListener(this);
        nineMonth.setOnClickListener(this);
        tenMonth.setOnClickListener(this);
        elevenMonth.setOnClickListener(this);
        twelveMonth.setOnClickListener(this);
    }

    // Bound by BussinessManageCurrentDataActivity$$ViewInjector
    TextView firstMonth;
    TextView twoMonth;
    TextView threeMonth;
    TextView fourMonth;
    TextView fiveMonth;
    TextView sixMonth;
    TextView sevenMonth;
    TextView eightMonth;
    TextView nineMonth;
    TextView tenMonth;
    TextView elevenMonth;
    TextView twelveMonth;
    /**
     * super.onClick runs first for any view. The switch then handles only the twelve tab ids and
     * ignores all others. Every case follows the same steps: clear all tabs, highlight the clicked
     * one, set month to the current year plus that tab's two-digit month, go back to page 1, and
     * request with showLoading true.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.firstMonth:
                setBackStatus();
                firstMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                firstMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-01";
                // The page must go back to 1 so that the response replaces the previous month's
                // rows instead of being appended to them.
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.twoMonth:
                setBackStatus();
                twoMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                twoMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-02";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.threeMonth:
                setBackStatus();
                threeMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                threeMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-03";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.fourMonth:
                setBackStatus();
                fourMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                fourMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-04";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.fiveMonth:
                setBackStatus();
                fiveMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                fiveMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-05";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.sixMonth:
                setBackStatus();
                sixMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                sixMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-06";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.sevenMonth:
                setBackStatus();
                sevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                sevenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-07";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.eightMonth:
                setBackStatus();
                eightMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                eightMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-08";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.nineMonth:
                setBackStatus();
                nineMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                nineMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-09";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.tenMonth:
                setBackStatus();
                tenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                tenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-10";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.elevenMonth:
                setBackStatus();
                elevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                elevenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-11";
                pageNum = 1;
                getCarListData(true);
                break;
            case R.id.twelveMonth:
                setBackStatus();
                twelveMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
                twelveMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
                month = MyTools.getYear() + "-12";
                pageNum = 1;
                getCarListData(true);
                break;
        }
    }

    /**
     * Returns all twelve tabs to the unselected look, with no background and black text. Callers
     * then style one tab white on the blue rounded shape, so that tab is the only one highlighted.
     */
    private void setBackStatus(){
        firstMonth.setBackground(null);
        twoMonth.setBackground(null);
        threeMonth.setBackground(null);
        fourMonth.setBackground(null);
        fiveMonth.setBackground(null);
        sixMonth.setBackground(null);
        sevenMonth.setBackground(null);
        eightMonth.setBackground(null);
        nineMonth.setBackground(null);
        tenMonth.setBackground(null);
        elevenMonth.setBackground(null);
        twelveMonth.setBackground(null);

        firstMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        twoMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        threeMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        fourMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        fiveMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        sixMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        sevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        eightMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        nineMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        tenMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        elevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
        twelveMonth.setTextColor(ctx.getResources().getColor(R.color.color_black));
    }

    /**
     * Selects the current month on first load. month is taken from MyTools' year and month, and
     * the matching tab is highlighted. If getMonth returns anything other than "01" to "12", no
     * tab is highlighted, but the request still goes out with that month string.
     */
    @Override
    protected void initData() {
        pageNum = 1;
        month = MyTools.getYear() + "-" + MyTools.getMonth();
        // Each branch compares the getMonth result as a two-digit string; for example, "03" picks
        // the third tab.
        if (MyTools.getMonth().equals("01")){
            setBackStatus();
            firstMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            firstMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("02")){
            setBackStatus();
            twoMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            twoMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("03")){
            setBackStatus();
            threeMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            threeMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("04")){
            setBackStatus();
            fourMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            fourMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("05")){
            setBackStatus();
            fiveMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            fiveMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("06")){
            setBackStatus();
            sixMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            sixMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("07")){
            setBackStatus();
            sevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            sevenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("08")){
            setBackStatus();
            eightMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            eightMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("09")){
            setBackStatus();
            nineMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            nineMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("10")){
            setBackStatus();
            tenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            tenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("11")){
            setBackStatus();
            elevenMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            elevenMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        } else if (MyTools.getMonth().equals("12")){
            setBackStatus();
            twelveMonth.setTextColor(ctx.getResources().getColor(R.color.color_white));
            twelveMonth.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.blue_bg_corner_shape));
        }
        // Requests page 1 of the chosen month with showLoading true, after the tab styling is
        // done.
        getCarListData(true);
    }

    /**
     * Posts month, pageIndex and pageSize to the monthly data endpoint and handles the reply in
     * the callback. showLoading is passed on to ApiHelper and kept for the retry, so a retried
     * call uses the same flag as the first one.
     */
    private void getCarListData(final boolean showLoading){
        ApiParams params = new ApiParams();
        params.put("month",month);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/qiyemonthData", showLoading, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Both the refresh spinner and the load-more state are ended before the success
                // check, so they also stop on failure.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if(result.isSuccess()){
                    dismissProgress();
                    // The whole response body is parsed as a JSON object, and its monthList field
                    // is then parsed as a list of beans.
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    List<BussinessManageCurrentDataBean> list = JSON.parseArray(jsonObject.getString("monthList"),BussinessManageCurrentDataBean.class);
                    if (adapter == null){
                        adapter = new BussinessManageCurrentDataAdapter(ctx);
                        mRecycler.setAdapter(adapter);
                    }
                    // On page 1 the existing rows are removed, so a refresh or a month switch
                    // replaces the list. On later pages the new rows are appended after the old
                    // ones.
                    if (pageNum == 1 && adapter.getList() != null){
                        adapter.removeAll();
                    }
                    adapter.addAll(list);
                }else {
                    // On failure the result's message is shown, and the error code goes to the
                    // base class's ErrorHappen together with a retry callback.
                    result.toast(ctx);
                    ErrorHappen(result.getCode(), new DataErrorCallBack(){
                        @Override
                        public void onRetry() {
                            // The retry reads month and pageNum at the moment it runs, so a tab
                            // change made in between changes what is requested.
                            getCarListData(showLoading);
                        }

                    });
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.bussiness_manage_current_data_layout;
    }
    @Override
    protected boolean isSwipeToDismissEnabled() {
        return true;
    }

}
