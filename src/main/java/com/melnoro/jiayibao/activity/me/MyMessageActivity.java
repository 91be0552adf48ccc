/*
 * Lists the user's messages from /feedbackapp/messageList and offers an edit mode in which rows
 * are selected, then marked read or deleted with one request per action. initData and onRefresh
 * set pageNum to 1 and call getMyMessageData. Its callback creates the adapter on the first
 * success, fills it, and calls checkEmpty to show or hide the right bar toggle. The isEdit flag,
 * flipped by that toggle, decides whether a row tap toggles selection or opens
 * MyMessageDetailActivity. setCheck keeps the read and delete buttons enabled only while a row is
 * selected, and onActivityResult removes or updates the tapped row from the detail screen's
 * result.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyMessageAdapter;
import com.melnoro.jiayibao.base.BaseRecycleListActivity;
import com.melnoro.jiayibao.bean.MyMessageBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.malinskiy.superrecyclerview.ItemClickSupport;

import java.io.Serializable;
import java.util.List;

import butterknife.InjectView;

public class MyMessageActivity extends BaseRecycleListActivity {

    @InjectView(R.id.toolsLayout)
    LinearLayout    toolsLayout;
    @InjectView(R.id.readBtn)
    TextView        readBtn;
    @InjectView(R.id.deleteBtn)
    TextView        deleteBtn;
    /**
     * Cache key under which the raw response of a non-empty first page is stored in
     * app.getCache().
     */
    public final    String MyMessageCacheData = "MyMessageCacheData";
    /**
     * Null until the first successful load. The right bar handler checks for null, and
     * initListener keeps that bar hidden until checkEmpty finds rows.
     */
    private         MyMessageAdapter adapter;
    /**
     * Sent as pageSize with each list request and also given to mRecycler.setPageSize.
     */
    private         int pageSize = 20;
    /**
     * When 1, the next non-empty response replaces the adapter list and is cached. initData and
     * onRefresh reset it to 1.
     */
    private         int pageNum = 1;
    /**
     * True while editing: row taps toggle selection instead of opening the detail screen, and the
     * tools layout is shown.
     */
    private         boolean isEdit = false;
    private         boolean isSelectAll = false;
    /**
     * Whether at least one loaded row is selected. It is recomputed by setCheck and by the right
     * bar handler when editing starts.
     */
    private         boolean isSelectMsg = false;

    @Override
    protected boolean isSwipeToDismissEnabled() {
        // 关闭Activity滑动返回功能
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("我的消息");
        // The right bar starts as "选择" and reads "取消" while edit mode is on.
        setRighText("选择");
    }

    /**
     * Scans the adapter list and stops at the first selected row, then enables both buttons only
     * if one was found. For example, selections [false, true, false] stop at index 1 and enable
     * both buttons. An empty list leaves both disabled.
     */
    public void setCheck() {
        isSelectMsg = false;
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).isSelect()) {
                isSelectMsg = true;
                break;
            }
        }

        if (isSelectMsg) {
            readBtn.setEnabled(true);
            deleteBtn.setEnabled(true);
        } else{
            readBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(ctx);
    }

    /**
     * Pull-to-refresh reloads page 1, which replaces the list (see the pageNum check in the load
     * callback).
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getMyMessageData(false);
    }

    @Override
    public void onLoadMoreItems() {
        // Only clears the refresh and load-more indicators. No request is sent, so pageNum stays
        // where it was.
        mRecycler.getSwipeToRefresh().setRefreshing(false);
        mRecycler.OnloadMoreComplete();

    }

    /**
     * Wires the refresh listener, the select-all control, row taps, the read and delete buttons
     * and the right bar edit toggle. It then hides the right bar until checkEmpty sees a non-empty
     * list.
     */
    @Override
    protected void initListener() {
        mRecycler.setRefreshListener(this);
        mRecycler.setPageSize(pageSize);
        getSelectAllIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The control's own label holds the state. "全选" selects every row and switches the
                // label to "反选". Any other label clears every selection and switches it back.
                // setCheck updates the buttons in both cases.
                if(getSelectAllIcon().getText().toString().trim().equals("全选")){
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        adapter.getList().get(i).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                    setCheck();
                    getSelectAllIcon().setText("反选");
                }else{
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        adapter.getList().get(i).setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    setCheck();
                    getSelectAllIcon().setText("全选");
                }

            }
        });

        mRecycler.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // In edit mode a tap flips that row's selection. Otherwise the row bean and its
                // position go to the detail screen, so onActivityResult can find the same row
                // again.
                if(isEdit){
                    adapter.getList().get(position).setSelect(!adapter.getList().get(position).isSelect());
                    setCheck();
                    adapter.notifyDataSetChanged();
                }else {
                    // The bean goes in as a Serializable extra, so the cast requires MyMessageBean
                    // to implement Serializable at run time.
                    startActivityForResult(new Intent(ctx, MyMessageDetailActivity.class)
                            .putExtra("data", (Serializable) adapter.getList().get(position))
                            .putExtra("position", position)
                    , 0X79);
                }
            }
        });

        readBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMessageRead(true);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMessageDelete(true);
            }
        });

        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving edit mode restores the "选择" label, hides the select-all control and the
                // tools layout, and switches the adapter out of edit rendering.
                if(isEdit){
                    setRighText("选择");
                    setSelectAllIconVisiable(false);
                    toolsLayout.setVisibility(View.GONE);

                    if(adapter != null && adapter.getList() != null){
                        adapter.setEdit(false);
                        adapter.notifyDataSetChanged();
                    }

                    isEdit = false;

                }else{
                    // Edit mode starts only once an adapter exists. The buttons are then set from
                    // the rows' current selection flags, using the same scan as setCheck, because
                    // flags set earlier are not cleared in this handler.
                    if(adapter != null && adapter.getList() != null) {

                        if (adapter != null && adapter.getList() != null) {
                            adapter.setEdit(true);
                            adapter.notifyDataSetChanged();
                        }

                        isEdit = true;
                        isSelectMsg = false;
                        setRighText("取消");
                        setSelectAllIconVisiable(true);
                        toolsLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (adapter.getList().get(i).isSelect()) {
                                isSelectMsg = true;
                                break;
                            }
                        }

                        if (isSelectMsg) {
                            readBtn.setEnabled(true);
                            deleteBtn.setEnabled(true);
                        } else {
                            readBtn.setEnabled(false);
                            deleteBtn.setEnabled(false);
                        }
                    }
                }

            }
        });

        // The right bar stays hidden and unclickable until checkEmpty shows it, which keeps the
        // edit toggle from running before rows are loaded.
        getRightLayout().setClickable(false);
        getRightLayout().setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is what the detail screen returns after deleting the message, so its row
        // is dropped. Any other result means the detail screen was left without deleting. It
        // marked the message read when it opened, so the row gets status 1 here.
        if(resultCode == RESULT_OK){
            if(requestCode == 0X79){
                // The position is the one sent with the request and echoed back by the detail
                // screen. Removing it shifts later rows down by one, and setCheck then refreshes
                // the buttons.
                int position = data.getIntExtra("position", -1);
                adapter.remove(position);
                adapter.notifyDataSetChanged();
                setCheck();
            }
        }else{
            if(requestCode == 0X79){
                int position = data.getIntExtra("position", -1);
                adapter.getList().get(position).setStatus(1);
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void initData() {
        // The first load passes true so ApiHelper shows its request dialog. Pull-to-refresh passes
        // false and relies on the swipe indicator instead.
        pageNum = 1;
        getMyMessageData(true);
    }

    /**
     * Posts pageIndex and pageSize, and forwards the dialog flag to ApiHelper.post.
     */
    private void getMyMessageData(boolean dialog){
        ApiParams p = new ApiParams();
        p.put("pageIndex", pageNum);
        p.put("pageSize", pageSize);
        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/feedbackapp/messageList", dialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Both indicators are stopped before the result is checked, so they end on success
                // and on failure alike.
                mRecycler.getSwipeToRefresh().setRefreshing(false);
                mRecycler.OnloadMoreComplete();
                if(result.isSuccess()){

                    // The whole response is parsed as JSON, and its "rows" field is read as a
                    // MyMessageBean array.
                    JSONObject page = JSON.parseObject(result.getAllResult());
                    String rows = page.getString("rows");
                    List<MyMessageBean> list = JSON.parseArray(rows, MyMessageBean.class);

                    // Only a non-empty first page is cached, so an empty reply leaves the
                    // previously cached page in place.
                    if(pageNum == 1 && list != null && list.size() > 0){
                        //保存第一页缓存数据
                        app.getCache().put(MyMessageCacheData, result.getAllResult());
                    }

                    // Created once and kept across refreshes. Later loads only replace or extend
                    // its list.
                    if (adapter == null) {
                        adapter = new MyMessageAdapter(ctx, MyMessageActivity.this);
                        mRecycler.setAdapter(adapter);
                    }

                    // A missing or empty rows array leaves the adapter list unchanged, even on
                    // page 1.
                    if(list != null && list.size() > 0){

                        if(pageNum == 1) {
                            adapter.setList(list);
                        }else{
                            adapter.getList().addAll(0,list);
                        }
                    }
                    checkEmpty();
                }else{
                    // After checkEmpty has set visibility, the right bar is made unclickable even
                    // if earlier rows are still shown.
                    checkEmpty();
                    getRightLayout().setClickable(false);
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 检查是否为空
     * */
    void checkEmpty(){
        // A non-empty list shows the right bar. Otherwise the tools layout is hidden and the right
        // bar becomes INVISIBLE, keeping its space, rather than GONE as initListener set it.
        if(adapter != null && adapter.getList() != null && adapter.getList().size() > 0){
            getRightLayout().setClickable(true);
            getRightLayout().setVisibility(View.VISIBLE);
        }else{
            toolsLayout.setVisibility(View.GONE);
            getRightLayout().setVisibility(View.INVISIBLE);
            getRightLayout().setClickable(false);
        }
    }

    /**
     * Joins the selected rows' ids with commas, for example ids 7 and 9 give "7,9", and posts them
     * as messageId to /feedbackapp/updatemessage.
     */
    private void setSelectMessageRead(boolean dialog){
        boolean isReadAll =true;
        String ids = "";
        for (int i = 0; i < adapter.getList().size(); i++) {
            if(adapter.getList().get(i).isSelect()){
                // The empty-string test puts commas only between ids and never before the first
                // one.
                if(ids.equals("")){
                    ids += adapter.getList().get(i).getId();
                }else{
                    ids += "," + adapter.getList().get(i).getId();
                }
            }
        }

        // Only the selected ids are marked, through the per-id endpoint, even when every loaded
        // row is selected.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if(!adapter.getList().get(i).isSelect()){
                isReadAll = false;
                break;
            }
        }

        ApiParams p = new ApiParams();
        p.put("messageId", ids);
        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/feedbackapp/updatemessage", dialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // On success, each selected row gets status 1 locally, without reloading the list.
                // The selections themselves are left as they are.
                if(result.isSuccess()){
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if(adapter.getList().get(i).isSelect()) {
                            adapter.getList().get(i).setStatus(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    MyToast("标记为已读成功");
                }else{
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * Builds the same comma-separated ids and sends them to the per-id endpoint the same way as
     * the read action.
     */
    private void setSelectMessageDelete(boolean dialog){
        boolean isDeleteAll = true;
        String ids = "";
        for (int i = 0; i < adapter.getList().size(); i++) {
            if(adapter.getList().get(i).isSelect()){
                if(ids.equals("")){
                    ids += adapter.getList().get(i).getId();
                }else{
                    ids += "," + adapter.getList().get(i).getId();
                }
            }
        }

        for (int i = 0; i < adapter.getList().size(); i++) {
            if(!adapter.getList().get(i).isSelect()){
                isDeleteAll = false;
                break;
            }
        }

        ApiParams p = new ApiParams();
        p.put("messageId", ids);
        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/feedbackapp/delmessage", dialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(result.isSuccess()){
                    // The loop walks backwards so a removal doesn't shift rows that are still to
                    // be checked. Going forwards, removing row 1 would move row 2 into index 1,
                    // and the loop would then skip it.
                    for (int i = adapter.getList().size() - 1; i >= 0; i--) {
                        if(adapter.getList().get(i).isSelect()){
                            adapter.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // No selected rows remain, so both buttons are disabled directly instead of
                    // through setCheck. checkEmpty then hides the tools and the right bar if the
                    // list is now empty.
                    readBtn.setEnabled(false);
                    deleteBtn.setEnabled(false);
                    checkEmpty();
                }else{
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_message_layout;
    }
}
