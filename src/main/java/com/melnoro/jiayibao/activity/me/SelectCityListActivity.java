/*
 * Shows a searchable city list, sorted into letter sections, with a side index bar, and reports
 * the chosen city to an OnPickListener. initView first builds the data: default hot cities, a
 * located-city placeholder and all cities from DBManager. It then wires the RecyclerView,
 * decorations and adapter over that same list, so setHotCities and setLocatedCity take effect only
 * if called before initView. Typing in the search box switches the adapter and section decoration
 * between the full list and DBManager search results. Picks, location requests and cancels go to
 * mOnPickListener when it is set, and a pick or a back-button click finishes the activity.
 */
package com.melnoro.jiayibao.activity.me;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.InnerListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;
import com.zaaach.citypicker.adapter.decoration.SectionItemDecoration;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.util.ScreenUtil;
import com.zaaach.citypicker.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCityListActivity extends BaseActivity implements TextWatcher, View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, InnerListener {

    /**
     * The list currently shown. It starts as the same list object as mAllCities, and
     * afterTextChanged replaces it with search results or restores it to mAllCities.
     */
    private List<City> mResults;

    private DBManager dbManager;



    /**
     * Every city from the database, with the located city inserted at index 0 and a HotCity entry
     * at index 1; the section decoration and adapter are built on this list.
     */
    private List<City> mAllCities;



    private List<HotCity> mHotCities;

    private EditText mSearchBox;

    private ImageView mClearAllBtn;

    private View mEmptyView;

    private SideIndexBar mIndexBar;

    private TextView mOverlayTextView;

    private CityListAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private OnPickListener mOnPickListener;

    /**
     * Only ever holds a positive resource id, because setAnimationStyle ignores zero or negative
     * values.
     */
    private int mAnimStyle = R.style.DefaultCityPickerAnimation;

    private int width,height;

    private LocatedCity mLocatedCity;
    /**
     * Set in initDatas by whether a located city was supplied, and handed to the adapter when it
     * is created.
     */
    private int locateState;


    @Override
    protected int getContentView() {
        return R.layout.cp_dialog_city_picker;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private ImageView back_btn;

    @Override
    protected void initView() {
        // Data must be built first, because initViews passes mAllCities and mHotCities to the
        // decoration and adapter.
        initDatas();
        initViews();
    }

    public void setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
    }

    public void setHotCities(List<HotCity> data) {
        // Null or empty input leaves mHotCities unchanged, so initDatas then falls back to its
        // default list.
        if (data == null || data.isEmpty()) {
            return;
        }
        mHotCities = data;
    }

    public void setAnimationStyle(int anim) {
        mAnimStyle = anim <= 0 ? mAnimStyle : anim;
    }

    private void initViews(){

        mRecyclerView = findViewById(R.id.cp_city_recyclerview);
        back_btn = findViewById(R.id.back_btn);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        //add itemDecoration
        mRecyclerView.addItemDecoration(new SectionItemDecoration(this, mAllCities), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        //init adapter
        mAdapter = new CityListAdapter(this, mAllCities, mHotCities, locateState);
        mAdapter.autoLocate(true);
        mAdapter.setInnerListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        //set RecyclerView onScrollListener
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The adapter's location row is refreshed only once scrolling has stopped, not
                    // on every scroll step.
                    mAdapter.refreshLocationItem();
                }
            }
        });

        mEmptyView = findViewById(R.id.cp_empty_view);
        mOverlayTextView = (TextView) findViewById(R.id.cp_overlay);
        mIndexBar = (SideIndexBar) findViewById(R.id.cp_side_index_bar);
        mIndexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(this));
        mIndexBar.setOverlayTextView(mOverlayTextView)
                .setOnIndexChangedListener(this);

        mSearchBox = (EditText) findViewById(R.id.cp_search_box);
        mSearchBox.addTextChangedListener(this);
        mClearAllBtn = findViewById(R.id.cp_clear_all);
        mClearAllBtn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
    }

    private void initDatas(){
        // When no hot cities were supplied, a fixed list of nine defaults is used.
        if (mHotCities == null || mHotCities.isEmpty()) {
            mHotCities = new ArrayList<>();
            mHotCities.add(new HotCity("北京", "北京", "101010100","",""));
            mHotCities.add(new HotCity("上海", "上海", "101020100","",""));
            mHotCities.add(new HotCity("广州", "广东", "101280101","",""));
            mHotCities.add(new HotCity("深圳", "广东", "101280601","",""));
            mHotCities.add(new HotCity("天津", "天津", "101030100","",""));
            mHotCities.add(new HotCity("杭州", "浙江", "101210101","",""));
            mHotCities.add(new HotCity("南京", "江苏", "101190101","",""));
            mHotCities.add(new HotCity("成都", "四川", "101270101","",""));
            mHotCities.add(new HotCity("武汉", "湖北", "101200101","",""));
        }
        if (mLocatedCity == null) {
            // With no supplied location, a placeholder city named with the cp_locating string
            // stands in for it.
            mLocatedCity = new LocatedCity(getString(R.string.cp_locating), "未知", "0","","");
            // locating
            locateState = 123;
        } else {
            // located
            locateState = 132;

        }
        dbManager = new DBManager(this);
        mAllCities = dbManager.getAllCities();
        // Inserting at 0 and then at 1 keeps the located city first and the HotCity entry second,
        // ahead of all database rows.
        mAllCities.add(0, mLocatedCity);
        mAllCities.add(1, new HotCity("热门城市", "未知", "0","",""));
        // This assigns the same list object rather than a copy.
        mResults = mAllCities;
    }

    @Override
    public void onBackPressed() {
        // The listener hears onCancel only after the default back handling has already started
        // finishing the activity.
        super.onBackPressed();
        if (null != mOnPickListener){
            mOnPickListener.onCancel();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        measure();


    }

    /**
     * 计算窗口
     */
    private void measure() {

        // From API 19, getRealMetrics gives the full display size including system bars; older
        // versions fall back to the resource metrics.
        if (Build.VERSION.SDK_INT >= 19) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            height = dm.heightPixels;
            width = dm.widthPixels;
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // An empty query restores the full list, and both the decoration and the adapter get the
        // same list so the section headers line up with the rows.
        if (TextUtils.isEmpty(keyword)) {
            mClearAllBtn.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mResults = mAllCities;
            ((SectionItemDecoration)mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            mAdapter.updateData(mResults);
        } else {
            mClearAllBtn.setVisibility(View.VISIBLE);
            mResults = dbManager.searchCity(keyword);
            ((SectionItemDecoration)mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            if (null == mResults || mResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mAdapter.updateData(mResults);
            }
        }
        // Every change of the query jumps back to the top of the list.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn){
            if (null != mOnPickListener){
                mOnPickListener.onCancel();
            }
            finish();
        }else if (id == R.id.cp_clear_all){
            // Clearing the text triggers afterTextChanged with an empty string, which restores the
            // full list and hides this button.
            mSearchBox.setText("");
        }
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // Only the index letter is used; the position reported by the index bar is ignored.
        mAdapter.scrollToSection(index);
    }

    /**
     * Lets outside code push a location result and state into the adapter's location row.
     */
    public void locationChanged(LocatedCity location, int state) {
        mAdapter.updateLocateState(location, state);
    }


    @Override
    public void dismiss(int position, City data) {
        if (null != mOnPickListener){
            mOnPickListener.onPick(position, data);
        }
        finish();
    }

    @Override
    public void locate() {

        if (null != mOnPickListener){
            mOnPickListener.onLocate();
        }
    }


    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }
}
