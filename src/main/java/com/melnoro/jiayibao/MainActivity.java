/*
 * Hosts the app's four-tab main screen: a TabHost holds a home activity, two web-view tabs and a
 * user activity, and custom radio buttons choose among them. The index field holds the selected
 * tab; clicks, new intents, EventBus messages and saved state all set it and then call checkItem
 * to sync the buttons and the TabHost. On creation the activity registers for EventBus, routes any
 * push payload and asks the server for a home ad dialog. On the first resume it asks for location
 * permission before posting a home refresh event. Back needs two presses within three seconds to
 * exit.
 */
package com.melnoro.jiayibao;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.activity.MainHomeActivity;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.insurance.MyPolicyListActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.MyBindPhoneActivity;
import com.melnoro.jiayibao.activity.order.GiftOrderActivity;
import com.melnoro.jiayibao.base.MyApplication;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.EventMessage;
import com.melnoro.jiayibao.event.MainHomeRefreshEvent;
import com.melnoro.jiayibao.util.H5Helper;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.NavigationUtil;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;
import com.melnoro.jiayibao.view.MyRadioButton;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends TabActivity implements View.OnClickListener {

    /**
     * Filled by the view injector from the layout; they are package-private so the injector can
     * assign them directly.
     */
    MyRadioButton mTabHome;
    MyRadioButton mTabInsurance;
    MyRadioButton mTabOrder;
    MyRadioButton mTabMe;
    View messageHotDot;
    LinearLayout groupTab;
    private TabHost mTabHost;
    /**
     * Back presses counted in the current three-second window; a timer task resets it to 0.
     */
    private int pressTime = 0;
    /**
     * Selected tab: 0 home, 1 the web tab opened from tab_huzhu, 2 the insurance web tab, 3 the
     * user page. Saved across recreation under the key "index".
     */
    private int index = 0;

    /**
     * Request code for the write-settings screen; onActivityResult posts a home refresh when that
     * screen returns.
     */
    private static final int SETTING_STORE_REQUEST_CODE = 24;
    /**
     * Read from each new intent: 1 opens the policy list, 3 selects tab 2, 5 opens gift orders,
     * and any other value adds nothing.
     */
    private int categoryIndex = 0;

    /**
     * Request code for location permission; its result triggers a home refresh whether or not it
     * was granted.
     */
    private static final int REQUESTCODE = 123;

    protected MyApplication app;

    /**
     * 广告管理
     */
    private AdManager adManager;
    /**
     * Replaced by the parsed ad list when the ad request succeeds.
     */
    private List<AdInfo> advList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            // Restores the tab after recreation; the checkItem call in initWidget then shows it.
            index = savedInstanceState.getInt("index");
        }
        MyTools.setStatusBarColor(this, R.color.white);
        MyTools.setAndroidNativeLightStatusBar(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the injector finds the tab views, and precede initWidget,
        // which attaches listeners to them.
        ButterKnife.inject(this);
        app = (MyApplication) getApplication();
        initWidget();
        // A push payload in the launching intent is routed through NavigationUtil with an empty
        // message id; onNewIntent does the same for later intents.
        if (getIntent().getStringExtra("push_info") != null) {
            MLog.e("push_type_msg", "onNewIntent==========" + getIntent().getStringExtra("push_info"));
            PushAcceptInfo(getIntent().getStringExtra("push_info"), "");
        }
        checkHomeAdDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
    }

    /**
     * Limits the permission check to the first onResume, so returning from another screen neither
     * prompts again nor refreshes again.
     */
    boolean isFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstResume) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // The home refresh is posted from onRequestPermissionsResult once the prompt ends,
                // so both branches refresh the home tab.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUESTCODE);
            } else {
                EventBus.getDefault().post(new MainHomeRefreshEvent(true));
            }
        }
        isFirstResume = false;
    }

    /**
     * Replaces all system UI flags on the decor view with one: true gives the light status bar
     * flag for dark icons, false gives stable layout only.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is acted on; other codes, such as 1 from a tab_huzhu
        // click, do nothing here.
        switch (requestCode) {
            case REQUESTCODE:
                EventBus.getDefault().post(new MainHomeRefreshEvent(true));
                break;
        }
    }

    private void startAppSettings() {
        // Opens the system screen that grants write-settings access to this package; the result
        // comes back to onActivityResult with code 24.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, SETTING_STORE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTING_STORE_REQUEST_CODE) {
            EventBus.getDefault().post(new MainHomeRefreshEvent(true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage message) {
        // Code 100 carries the tab index as a String, e.g. "2" selects the insurance tab; a
        // non-numeric value makes parseInt throw.
        if (message.getMessageCode() == 100) {
            int index= Integer.parseInt((String) message.getValue());
            mTabHost.setCurrentTab(index);
            this.index=index;
            checkItem();
        }else if(message.getMessageCode() == 103){
            if (message.getMessageCode() == 103){
                if ("1".equals(message.getValue())) {
                    groupTab.setVisibility(View.VISIBLE);
                } else {
                    groupTab.setVisibility(View.GONE);
                }
            }
        }
    }


    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            b.getBoolean("isHaveMessage");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //检测首页广告图
    private void checkHomeAdDialog() {
        ApiParams params2 = new ApiParams();
        params2.put("version", MyTools.getVersionStr(this));
        // The response is handled in receive; a failed request or an empty list shows no dialog.
        ApiHelper.post(this, getClass().getSimpleName(), params2, "/userapp/indexImgAlert", false, new ApiCallBack() {

            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                    // The "results" array holds the ads; a null or empty list skips the dialog.
                    advList = JSON.parseArray(jsonObject.getString("results"), AdInfo.class);
                    if (advList != null && advList.size() > 0) {
                        adManager = new AdManager(MainActivity.this, advList);
                        // A status of 1 passes true, so the user can close the dialog; any other
                        // status passes false.
                        adManager.setDialogCloseable(jsonObject.getIntValue("status") == 1 ? true : false);
                        adManager.setOverScreen(true);
                        adManager.setPageTransformer(new DepthPageTransformer());
                        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
                            @Override
                            public void onImageClick(View view, AdInfo advInfo) {
                                // Ads with a null or empty URL ignore clicks; others open their
                                // URL in WebViewActivity under the ad's title.
                                if (advInfo.getUrl() != null && !advInfo.getUrl().equals("")) {
                                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                                    intent.putExtra("title", advInfo.getTitle());
                                    intent.putExtra("isUrl", true);
                                    intent.putExtra("webcontent", advInfo.getUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                        adManager.showAdDialog(-12);
                    }
                }
            }
        });

    }

    private void initWidget() {
        // The order of addTab calls fixes the tab positions 0 to 3 that index and checkItem use.
        mTabHost = getTabHost();
        mTabHost.addTab(mTabHost.newTabSpec("main").setIndicator("main")
                .setContent(new Intent(this, MainHomeActivity.class)));

        Intent intentHuZhu = new Intent(this, WebViewActivity.class);
        intentHuZhu.putExtra("isHuZhu", true);
        intentHuZhu.putExtra("isUrl", true);
        intentHuZhu.putExtra("title", "途邦会员");
        intentHuZhu.putExtra("hideBar", true);
        intentHuZhu.putExtra("isInTab", true);
        // Login state is read only when the tabs are built; a logged-out user gets an empty
        // webcontent for this tab.
        if (UserUtil.isLogin(this)) {
            intentHuZhu.putExtra("webcontent", Utils.getHuZhuUrl(this));
        } else {
            intentHuZhu.putExtra("webcontent", "");
        }
        mTabHost.addTab(mTabHost.newTabSpec("order").setIndicator("order").setContent(intentHuZhu));

        Intent intentInsurance = new Intent(this, WebViewActivity.class);
        intentInsurance.putExtra("isHuZhu", false);
        intentInsurance.putExtra("isUrl", true);
        intentInsurance.putExtra("title", "小加险");
        intentInsurance.putExtra("hideBar", true);
        intentInsurance.putExtra("isInTab", true);
        intentInsurance.putExtra("isInsureance", true);
        if (UserUtil.isLogin(this)) {
            intentInsurance.putExtra("webcontent", H5Helper.getInsureanceUrl(this));
        } else {
            intentInsurance.putExtra("webcontent", "");
        }
        mTabHost.addTab(mTabHost.newTabSpec("insurance").setIndicator("insurance").setContent(intentInsurance));
        mTabHost.addTab(mTabHost.newTabSpec("me").setIndicator("me").setContent(new Intent(this, UserActivity.class)));

        mTabHome.setOnClickListener(this);
        mTabInsurance.setOnClickListener(this);
        mTabOrder.setOnClickListener(this);
        mTabMe.setOnClickListener(this);

        // Shows the tab for the current index, which may have come from saved state.
        checkItem();
    }

    /**
     * Checks the one button matching index, unchecks the other three and switches the TabHost to
     * the same position; an index outside 0 to 3 leaves every button unchecked.
     */
    private void checkItem() {
        if (index == 0) {
            mTabHome.setChecked(true);
        } else {
            mTabHome.setChecked(false);
        }
        if (index == 1) {
            mTabOrder.setChecked(true);
        } else {
            mTabOrder.setChecked(false);
        }
        if (index == 2) {
            mTabInsurance.setChecked(true);
        } else {
            mTabInsurance.setChecked(false);
        }
        if (index == 3) {
            mTabMe.setChecked(true);
        } else {
            mTabMe.setChecked(false);
        }
        mTabHost.setCurrentTab(index);
    }

    public void onClick(View v) {
        // For the two web tabs, a logged-out user goes to login and a user with an empty mobile
        // goes to phone binding; index is left unchanged, so checkItem re-checks the previous
        // button instead of the one tapped.
        switch (v.getId()) {
            case R.id.tab_home:
                index = 0;
                checkItem();
                break;
            case R.id.tab_huzhu:
                if (!UserUtil.isLogin(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (UserUtil.getUserMobile(this).equals("")) {
                    startActivity(new Intent(this, MyBindPhoneActivity.class));
                } else {
                    index = 1;
                }
                checkItem();
                // Storage and camera access are requested with code 1 on every tap of this tab,
                // whatever the login state.
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, mPermissionList, 1);
                break;
            case R.id.tab_insurance:
                if (!UserUtil.isLogin(this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (UserUtil.getUserMobile(this).equals("")) {
                    startActivity(new Intent(this, MyBindPhoneActivity.class));
                } else {
                    index = 2;
                }
                checkItem();
                break;
            case R.id.tab_me:
                index = 3;
                checkItem();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On tab 1 with the tab bar hidden, back skips the exit logic and goes straight to
            // default dispatch.
            if(getTabHost().getCurrentTab() == 1 && groupTab.getVisibility() == View.GONE){
                return super.dispatchKeyEvent(event);
            }
            // pressCount is the value before the increment. On 0, a toast shows and a timer resets
            // the counter after 3000 ms on its own thread; on 1, within that window, the app
            // exits. A third or later press in the same window falls through to default dispatch.
            int pressCount = pressTime++;
            if (pressCount == 0) {
                ToastUtil.toast(this, "再按一次退出程序");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        pressTime = 0;
                        timer.cancel();
                    }
                }, 3000);
                return true;
            }
            if (pressCount == 1) {
                app.exit();
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current tab is kept when the intent has no "index"; categoryIndex defaults to 0,
        // which adds no action.
        index = intent.getIntExtra("index", index);
        categoryIndex = intent.getIntExtra("categoryIndex", 0);
        if (categoryIndex == 1) {
            startActivity(new Intent(this, MyPolicyListActivity.class));
        } else if (categoryIndex == 3) {
            // categoryIndex 3 overrides any index given in the intent.
            index = 2;
        } else if (categoryIndex == 5) {
            startActivity(new Intent(this, GiftOrderActivity.class));
        }
        checkItem();
        if (intent.getStringExtra("push_info") != null) {
            PushAcceptInfo(intent.getStringExtra("push_info"), "");
        }
    }

    private void PushAcceptInfo(String msg_data, String msg_id) {
        NavigationUtil.goTo(this, msg_data, msg_id);
    }


}
