/*
 * Shows one policy order as a sectioned list. initView reads the order number from the launching
 * intent and sets up a header/field adapter over the shared datas list; initData then fetches the
 * order and rebuilds that list. The rebuilt list starts with a basic-info header and four fixed
 * fields, then each form group adds a header followed by its fields in order. Headers and fields
 * are both DetailSectionEntity rows.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.ArrayList;
import java.util.List;

public class HengGuangDetailActivity extends BaseActivity {
    RecyclerView recyclerView;
    BaseSectionQuickAdapter<DetailSectionEntity, BaseViewHolder> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_hengguang_orderdetail;
    }

    @Override
    protected void initView() {

        setTitle("保单详情");

        order_no=getIntent().getStringExtra("order_no");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas=new ArrayList<>();
        // The first layout is used for field rows and the second for header rows; the adapter
        // picks one by each entry's header flag.
        adapter=new BaseSectionQuickAdapter<DetailSectionEntity, BaseViewHolder>(R.layout.field_hengguang_order,R.layout.header_hengguang_order,datas) {
            @Override
            protected void convertHead(BaseViewHolder helper, DetailSectionEntity item) {
                // Header rows carry their title in headerStr, not in a bean.
                helper.setText(R.id.title,item.getHeaderStr());
            }

            @Override
            protected void convert(BaseViewHolder helper, DetailSectionEntity itemm) {
                // Non-header entries are only ever built with the field constructor, so the bean
                // is set here.
                HengGuangOrderDetail.GroupformBean.FieldBean item=itemm.getBean();
                helper.setText(R.id.titleLabel,item.getTitle());
                helper.setText(R.id.valueLabel,item.getValue());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    String order_no;
    List<DetailSectionEntity> datas;
    @Override
    protected void initData() {
        reloadData();
    }

    void reloadData()
    {
        ApiParams params=new ApiParams();
        params.put("order_no",order_no);
        ApiHelper.get(ctx,getClass().getSimpleName(), params, "/open/orderdetail",false,new ApiCallBack() {

            @Override
            public void receive(Result result) {
                dismissProgress();
                if(result.isSuccess())
                {
                    JSONObject object=JSON.parseObject(result.getAllResult());
                    JSONObject data=object.getJSONObject("data");
                    // The order object sits under data.order in the response and is mapped into
                    // HengGuangOrderDetail.
                    HengGuangOrderDetail detail=JSON.parseObject(data.getJSONObject("order").toString(),HengGuangOrderDetail.class);
                    // Clearing and refilling the same list the adapter holds, then notifying,
                    // replaces the rows in place, so a repeated load does not duplicate them.
                    datas.clear();
                    datas.add(new DetailSectionEntity(true,"基本信息"));
                    datas.add(new DetailSectionEntity(HengGuangOrderDetail.GroupformBean.FieldBean.generateFieldBean("保险名称",detail.getProduct_name())));
                    datas.add(new DetailSectionEntity(HengGuangOrderDetail.GroupformBean.FieldBean.generateFieldBean("订单编号",detail.getOrder_no())));
                    // Premium is shown with two decimals; for example, 1234.5 becomes 1234.50.
                    datas.add(new DetailSectionEntity(HengGuangOrderDetail.GroupformBean.FieldBean.generateFieldBean("保险金额", String.format("%.2f",detail.getPremium()))));
                    datas.add(new DetailSectionEntity(HengGuangOrderDetail.GroupformBean.FieldBean.generateFieldBean("状态",detail.getStautsStr())));
                    // Without groups only the basic-info section shows; a group with no field list
                    // still gets its header.
                    if(detail.getGroupform()!=null)
                    {
                        for(HengGuangOrderDetail.GroupformBean form:detail.getGroupform())
                        {
                            datas.add(new DetailSectionEntity(true,form.getTitle()));
                            if(form.getField()!=null)
                            {
                                // Each group's fields come as a list of lists and are flattened in
                                // order, so a group holding [[a,b],[c]] yields rows a, b, c under
                                // one header.
                                for(List<HengGuangOrderDetail.GroupformBean.FieldBean> fieldBeans:form.getField())
                                {
                                    for(HengGuangOrderDetail.GroupformBean.FieldBean fieldBean:fieldBeans)
                                    {
                                        datas.add(new DetailSectionEntity(fieldBean));
                                    }
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                else result.toast(ctx);
            }
        });
    }
}
