/*
 * Shows the user's earlier complaints and feedback in a list and lets them submit new text.
 * initData loads the history from the complaint endpoint under Constants.URL_NEW. A successful
 * submit to the feedback endpoint clears the input and appends the new entry locally instead of
 * reloading. Both callbacks create the adapter if it does not exist yet, so whichever response
 * arrives first attaches it to the list. Typed text and the last non-empty history response are
 * written to the app cache under the two key fields.
 */
package com.melnoro.jiayibao.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.ComplaintAndFeedBackAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.ComplaintAndFeedBackBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import java.util.List;

public class ComPlaintAndFeedBackActivity extends BaseActivity {

    /**
     * Cache key for the raw JSON of the last history response that had at least one entry.
     */
    public final String ComplaintAndFeedBackCacheData = "ComplaintAndFeedBackCacheData";
    /**
     * Cache key for text typed but not yet sent; a successful submit stores an empty string under
     * it.
     */
    public final String SaveUserNoSendMessage = "SaveUserNoSendMessage";

    ListView ComplaintList;

    EditText complaintContent;

    Button submitBtn;

    private ComplaintAndFeedBackAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.complaint_and_feedback_layout;
    }

    @Override
    protected void initView() {
        setTitle("投诉与反馈");
    }

    @Override
    protected void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused with a toast and never reaches the
                // server; the trimmed text is what gets sent.
                if (complaintContent.getEditableText().toString().trim().equals("")) {
                    MyToast("说点儿什么吧~");
                    return;
                }
                submitPlaintAndFeedBack(true, complaintContent.getEditableText().toString().trim());
            }
        });

        complaintContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text is written, so clearing the field does not replace the
                // stored value.
                if (!complaintContent.getEditableText().toString().trim().equals("")) {
                    app.getCache().put(SaveUserNoSendMessage, complaintContent.getEditableText().toString().trim());
                }
            }
        });
    }

    @Override
    protected void initData() {
        getComplaintData(true);
    }

    private void getComplaintData(boolean showDialog) {
        ApiParams params = new ApiParams();
        // Sends no parameters, and the base address comes from Constants.URL_NEW, while the submit
        // call passes a bare path.
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, String.format("%s/platform/app/complaint/getUserComplaintInfo", Constants.URL_NEW), showDialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getAllResult());
                    List<ComplaintAndFeedBackBean> list = JSON.parseArray(object.getString("list"), ComplaintAndFeedBackBean.class);
                    // Created here or in the submit callback, whichever succeeds first, so the
                    // list ends up with a single adapter.
                    if (adapter == null) {
                        adapter = new ComplaintAndFeedBackAdapter(ctx);
                        ComplaintList.setAdapter(adapter);
                    }
                    // A missing or empty list neither replaces the adapter's rows nor overwrites
                    // the cache, so the earlier entries stay on screen.
                    if (null != list && list.size() > 0) {
                        app.getCache().put(ComplaintAndFeedBackCacheData,result.getAllResult());
                        adapter.setList(list);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 提交投诉或者反馈内容
     *
     * @param content
     */
    private void submitPlaintAndFeedBack(boolean showDialog, final String content) {
        ApiParams params = new ApiParams();
        params.put("content", content);
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/feedbackapp/add", showDialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    complaintContent.setText("");
                    app.getCache().put(SaveUserNoSendMessage, "");
                    if (adapter == null) {
                        adapter = new ComplaintAndFeedBackAdapter(ctx);
                        ComplaintList.setAdapter(adapter);
                    }
                    // The new entry is built locally with type 0 and added to the adapter; the
                    // history is not fetched again.
                    ComplaintAndFeedBackBean bean = new ComplaintAndFeedBackBean();
                    bean.setContent(content);
                    bean.setType(0);
                    adapter.add(bean);
                    adapter.notifyDataSetChanged();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }
}
