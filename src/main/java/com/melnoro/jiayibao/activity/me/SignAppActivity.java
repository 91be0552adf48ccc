/*
 * Shows a daily check-in screen with a month calendar that marks signed days, a day count, rules
 * text and a reward grid. initData builds the result dialog and its navigation listener, fills the
 * month header from the calendar view and loads the check-in list from the server through
 * getPosterData. Tapping the sign button posts a check-in through signApp. On success it opens the
 * dialog with the server's result code and fetches the list again, so the calendar and button show
 * the new check-in. initView only toggles a prompt for users without a stored mobile number.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.SignAppGiftAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.SignCountBean;
import com.melnoro.jiayibao.bean.SignPosterBean;
import com.melnoro.jiayibao.bean.SigndaysrewardListBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogIndexSelectListener;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.dialog.SignAppDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignAppActivity extends BaseActivity {


    /**
     * Package-private so SignAppActivity$$ViewInjector can assign them; they stay null until
     * inject runs.
     */
    LinearLayout noBindCarToastLayout;
    TextView bindPhoneBtn;
    CalendarView mCalendarView;
    TextView currentDate;
    TextView mTextCurrentDay;
    TextView signBtn;
    TextView signDays;
    GridView giftGridView;
    TextView signRule;


    private SignAppDialog signAppDialog;

    /**
     * Cache key that initData reads.
     */
    public static final String SignAppCacheData = "SignAppCacheData";

    @Override
    protected int getContentView() {
        return R.layout.sign_app_layout;
    }

    private SignAppGiftAdapter adapter;

    @Override
    protected void initView() {
        setTitle("签到");
        // A null mobile and an empty mobile both show the prompt.
        if (UserUtil.getUserMobile(ctx) == null || UserUtil.getUserMobile(ctx).equals("")) {

            noBindCarToastLayout.setVisibility(View.VISIBLE);

        } else {
            noBindCarToastLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void initListener() {
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signApp();

            }
        });
        bindPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ctx.startActivity(new Intent(ctx, MyBindPhoneActivity.class));
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the calendar back to today.
                mCalendarView.scrollToCurrent();
            }
        });
    }




    @Override
    protected void initData() {

        signAppDialog = new SignAppDialog(ctx);
        // Maps the position the dialog reports to a destination; positions not listed here do
        // nothing.
        signListener = new DialogIndexSelectListener() {
            @Override
            public void onChlidViewClick(boolean isEdit, int pos) {

                // -1 only closes; 0 and 15 open car services and close; 10 and 12 open license
                // upload and 8 opens phone binding while this screen stays open.
                switch (pos) {
                    case -1:
                        finish();
                        break;
                    case 0:
                        H5Helper.toCarservices(ctx);
                        finish();
                        break;
                    case 10:
                    case 12:
                        startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class));


                        break;
                    case 8:
                        startActivity(new Intent(ctx, MyBindPhoneActivity.class));

                        break;
                    case 15:
                        H5Helper.toCarservices(ctx);
                        finish();

                        break;
                }
            }
        };

        signAppDialog.setDialogIndexListener(signListener);


        // The three checks keep parsing away from a missing, empty or empty-array cache value.
        if (app.getCache().getAsString(SignAppCacheData) != null && !app.getCache().getAsString(SignAppCacheData).equals("[]") && !app.getCache().getAsString(SignAppCacheData).equals("")){
            String jsonObject = app.getCache().getAsString(SignAppCacheData);

            JSONObject jsonResults = JSON.parseObject(jsonObject);

            JSON.parseArray(jsonResults.getString("rows"), SignPosterBean.class);

        }

        currentDate.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mCalendarView.setOnlyCurrentMode();

        // Created only once, so a repeated initData keeps the same adapter attached to the grid.
        if (adapter == null){
            adapter = new SignAppGiftAdapter(ctx);
            giftGridView.setAdapter(adapter);
        }
        getPosterData(true);
    }



    /**
     * Builds a calendar day tagged with a scheme colour and text, which getPosterData uses to mark
     * signed days.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        calendar.setSchemeColor(color);
        calendar.setScheme(text);

        return calendar;
    }
    private DialogIndexSelectListener signListener;

    private void signApp(){
        // Rapid repeated taps are dropped before any request is sent.
        if (Utils.isFastClick()){
            return;
        }

        ApiParams params = new ApiParams();
        params.put("userId", UserUtil.getUserId(ctx));

        ApiHelper.post(ctx, getClass().getSimpleName(), params,
                String.format("%s/customer/app/sign/userSign", Constants.URL_NEW),true,
                new ApiCallBack() {

                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            signAppDialog.setMsg("", true);
                            // The server's result code becomes the dialog's position.
                            signAppDialog.setPosition(result.getResultCode());
                            signAppDialog.show();

                            // Fetching again lets the calendar and button show the check-in just
                            // made.
                            getPosterData(true);
                            UserUtil.refreshUserBalance(null);
                        } else {
                            // The error body is parsed for its msg field; if parsing throws, a
                            // generic network message is shown instead.
                            try {
                                JSONObject object = JSON.parseObject(result.getAllResult());
                                ToastUtil.toast(SignAppActivity.this, object.getString("msg"));
                            }catch (Exception e){
                                ToastUtil.toast(ctx, "网络异常");
                            }
                        }
                    }
                });
    }

    /**
     * isShow is passed straight to ApiHelper.post, and dismissProgress runs on success.
     */
    private void getPosterData(boolean isShow){
        ApiParams params = new ApiParams();
        params.put("userId", UserUtil.getUserId(ctx));
        ApiHelper.post(ctx, getClass().getSimpleName(), params,
                String.format("%s/customer/app/sign/userSignList", Constants.URL_NEW),isShow,
                new ApiCallBack() {

                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            dismissProgress();
                            JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            signDays.setText(jsonData.getString("number") + "天");
                            List<SignCountBean> signCountBeans = JSON.parseArray(jsonData.getString("date"), SignCountBean.class);


                            if(jsonData.getString("signrule") != null){
                                signRule.setText(jsonData.getString("signrule"));

                            }
                            // The reward list is read from the top-level object, not from data.
                            List<SigndaysrewardListBean> signdaysrewardListBeans = JSON.parseArray(jsonObject.getString("signdaysrewardList"), SigndaysrewardListBean.class);

                            if (signdaysrewardListBeans != null && signdaysrewardListBeans.size() > 0){
                                giftGridView.setVisibility(View.VISIBLE);
                                // One column per reward, so three rewards lay out as a single row
                                // of three.
                                giftGridView.setNumColumns(signdaysrewardListBeans.size());
                                adapter.setList(signdaysrewardListBeans);
                            } else {
                                giftGridView.setVisibility(View.GONE);

                            }

                            // When no dates come back, the calendar marks and the button keep
                            // their current state.
                            if (signCountBeans != null && signCountBeans.size() > 0){
                                Map<String, Calendar> map = new HashMap<>();
                                // All marks use the calendar's current year and month; only the
                                // day of the month comes from each timestamp.
                                int year = mCalendarView.getCurYear();
                                int month = mCalendarView.getCurMonth();

                                for (int i = 0; i < signCountBeans.size(); i++){
                                    // Each entry is built twice, once for its toString key and
                                    // once as the value; Integer.parseInt throws if
                                    // dateConvertionDay returns non-numeric text.
                                    map.put(getSchemeCalendar(
                                            year, month,
                                            Integer.parseInt(MyTools.dateConvertionDay(signCountBeans.get(i).getCreatedStamp())),
                                            0xFFDBE9F8, "已签到").toString(),getSchemeCalendar(
                                            year, month,
                                            Integer.parseInt(MyTools.dateConvertionDay(signCountBeans.get(i).getCreatedStamp())),
                                            0xFFDBE9F8, "已签到"));
                                }

                                mCalendarView.setSchemeDate(map);

                                // Compares only the day number of the last returned entry with
                                // today's. For example, if both convert to 15 the button is
                                // disabled; otherwise it is enabled again.
                                if (signCountBeans.size() > 0 && Integer.parseInt(MyTools.dateConvertionDay(signCountBeans.get(signCountBeans.size() - 1).getCreatedStamp())) == Integer.parseInt(MyTools.dateConvertionDay(System.currentTimeMillis()))){
                                    signBtn.setText("已签到");
                                    signBtn.setEnabled(false);
                                    signBtn.setBackgroundResource(R.drawable.gray_04_corner_shape);
                                }else {
                                    signBtn.setText("签到");
                                    signBtn.setEnabled(true);
                                    signBtn.setBackgroundResource(R.mipmap.sign_click_bg);
                                }
                            }
                        }else {
                            // Failed responses show their own toast through Result.
                            result.toast(ctx);
                        }
                    }
                });
    }
}
