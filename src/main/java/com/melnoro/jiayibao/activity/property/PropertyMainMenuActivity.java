/*
 * Shows a grid of service categories fetched from /seller/categoryList and sends a tap on an
 * enabled category to its booking screen. initData creates the adapter once and starts the
 * request. The callback fills the adapter, and the grid listener then reads it by position. The
 * right title-bar action opens the order list for a user who is logged in and passes the status
 * check.
 */
package com.melnoro.jiayibao.activity.property;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.wuye.ChoosePropertyListActivity;
import com.melnoro.jiayibao.adapter.PropertyMainMenuAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.PropertyMenuBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.util.List;

public class PropertyMainMenuActivity extends BaseActivity {

    GridView menuGridView;
    private PropertyMainMenuAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.property_main_menu_layout;
    }

    @Override
    protected void initView() {
        setTitle("车服小管家");
        setRighText("管家订单");
    }

    @Override
    protected void initListener() {
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A category counts as enabled when isDisable is null or "0"; any other value,
                // such as "1", only shows a toast.
                if ((((PropertyMenuBean) adapter.getList().get(position)).getIsDisable() == null) || (((PropertyMenuBean) adapter.getList().get(position)).getIsDisable() != null && ((PropertyMenuBean) adapter.getList().get(position)).getIsDisable().equals("0"))) {
                    // The category with id "13" opens the property chooser; every other id is
                    // passed on as the category, together with its name.
                    if(((PropertyMenuBean) adapter.getList().get(position)).getId().equals("13")) {
                        startActivity(new Intent(self,ChoosePropertyListActivity.class));
                    } else {
                        Intent intent = new Intent(ctx, PropertyOrderCarWayActivity.class);
                        intent.putExtra("category", ((PropertyMenuBean) adapter.getList().get(position)).getId());
                        intent.putExtra("serviceName", ((PropertyMenuBean) adapter.getList().get(position)).getName());
                        startActivity(intent);
                    }
                } else {
                    MyToast("敬请期待");
                }
            }
        });
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to the login screen. Otherwise
                // MyTools.checkUserStatus decides, and a false result opens nothing here.
                if (!UserUtil.isLogin(ctx)) {
                    startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                if (MyTools.checkUserStatus(ctx)) {
                    startActivity(new Intent(ctx, PropertyOrderListActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (adapter == null) {
            adapter = new PropertyMainMenuAdapter(ctx);
            menuGridView.setAdapter(adapter);
        }
        // The request is made after the adapter exists, because the callback writes straight into
        // it.
        getPropertyService();
    }

    /**
     * 车服小管家服务
     *
     */
    private void getPropertyService() {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, ctx.getClass().getSimpleName(), params, "/seller/categoryList", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject json = JSON.parseObject(result.getAllResult());
                    // The categories come from the rows field; a null or empty array leaves the
                    // grid's current contents unchanged.
                    List<PropertyMenuBean> list = JSON.parseArray(json.getString("rows"), PropertyMenuBean.class);
                    if (list != null && list.size() > 0) {
                        adapter.setList(list);
                    }

                } else {
                    // A failed call gets a retry callback that reissues the same request with its
                    // empty parameters.
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getPropertyService();
                        }
                    });
                }
            }
        });
    }

}
