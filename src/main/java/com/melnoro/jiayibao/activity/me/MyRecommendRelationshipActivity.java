/*
 * Shows the user's recommendation relationships. A single POST to /userapp/topology returns three
 * tiers of paired counts and a user list. Each tier's counts are written as "a/b", and the list
 * feeds an ExpandableListView. Whether the list has entries decides if the tree or the empty
 * layout is shown. On failure the server message is shown, and ErrorHappen receives a retry
 * callback that repeats the same request.
 */
package com.melnoro.jiayibao.activity.me;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.MyRecommendRelationshipAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.RelationshipUserBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class MyRecommendRelationshipActivity extends BaseActivity {

    TextView firstRelationShip;
    TextView secondRelationShip;
    TextView thirdRelationShip;
    ExpandableListView treeListView;
    LinearLayout emptyLayout;
    /**
     * Created on the first successful response and kept after that; later responses do not replace
     * it.
     */
    private MyRecommendRelationshipAdapter relationshipAdapter;

    @Override
    protected int getContentView() {
        return R.layout.my_recommend_relationship_layout;
    }

    @Override
    protected void initView() {
        setTitle("推荐关系");
        hideToolbarLine();


    }

    @Override
    protected void initData() {
        getRelationshipData();
    }

    @Override
    protected void initListener() {

    }

    private void getRelationshipData() {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/userapp/topology", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // The whole response string is parsed as one JSON object, and userList, read
                    // from it as a string, is parsed again into a list of beans.
                    JSONObject data = JSON.parseObject(result.getAllResult());
                    List<RelationshipUserBean> list = JSON.parseArray(data.getString("userList"), RelationshipUserBean.class);
                    //设置数据
                    firstRelationShip.setText(data.getIntValue("firstbuycount") + "/" + data.getIntValue("firstcountTotal"));
                    secondRelationShip.setText(data.getIntValue("twobuycountTotal") + "/" + data.getIntValue("twocountTotal"));
                    thirdRelationShip.setText(data.getIntValue("threebuycountTotal") + "/" + data.getIntValue("threecountTotal"));

                    if (relationshipAdapter == null) {
                        relationshipAdapter = new MyRecommendRelationshipAdapter(list, MyRecommendRelationshipActivity.this);
                        treeListView.setAdapter(relationshipAdapter);
                    }
                    // A null or empty list shows emptyLayout in place of the tree; the adapter is
                    // still set with that list.
                    if (list != null && list.size() > 0) {
                        treeListView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        treeListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    result.toast(ctx);
                    // onRetry calls getRelationshipData again, which runs the same request and
                    // lands in this same callback.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getRelationshipData();
                        }
                    });
                }
            }
        });
    }
}
