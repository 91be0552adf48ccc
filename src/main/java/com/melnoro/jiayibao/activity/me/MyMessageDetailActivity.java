/*
 * Shows one message taken from the "data" extra and reports back to MyMessageActivity through the
 * "position" extra. initData fills the time, title and content views, then posts the message id to
 * /feedbackapp/updatemessage, so opening the screen marks the message read; a failure only shows a
 * toast. The delete button posts the id to /feedbackapp/delmessage and finishes with RESULT_OK on
 * success. Back press and the left bar finish with RESULT_CANCELED instead, and every exit carries
 * the position so the list can remove or update the same row.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.MyMessageBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

import butterknife.InjectView;

public class MyMessageDetailActivity extends BaseActivity {
    @InjectView(R.id.msgTime)
    TextView msgTime;
    @InjectView(R.id.msgTitle)
    TextView msgTitle;
    @InjectView(R.id.msgContent)
    TextView msgContent;
    @InjectView(R.id.deleteBtn)
    TextView deleteBtn;

    /**
     * The row index on the list screen, echoed in every result. It is -1 if the extra is absent.
     */
    private int position;
    private MyMessageBean data;

    @Override
    protected void initView() {
        setTitle("我的消息");
        setSwipeBackEnable(false);
    }

    @Override
    protected void initListener() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectMessageDelete(true);
            }
        });
        setLeftBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED still carries the position, which the list screen uses to set
                // that row's status to read.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void initData() {
        // The extras are read before the views are filled. The text calls and the read request use
        // data, so it must be present in the intent.
        data = (MyMessageBean) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", -1);

        msgTime.setText(data.getCreateTime());
        msgTitle.setText(data.getTitle());
        msgContent.setText(data.getContent());
        // The read request runs on every opening with the dialog shown. Success is not reported
        // back here, only failure is toasted.
        setSelectMessageRead(true);

    }

    private void setSelectMessageDelete(boolean dialog){
        ApiParams p = new ApiParams();
        p.put("messageId", data.getId());

        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/feedbackapp/delmessage", dialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(result.isSuccess()){
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    // The result is set before finish so the list screen receives RESULT_OK with
                    // the position and drops the row.
                    setResult(RESULT_OK, intent);
                    MyToast("消息删除成功");
                    finish();
                }else{
                    result.toast(ctx);
                }
            }
        });
    }

    private void setSelectMessageRead(boolean dialog){

        ApiParams p = new ApiParams();
        // A single id is sent under the same messageId key that the list screen fills with
        // comma-joined ids.
        p.put("messageId", data.getId());

        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/feedbackapp/updatemessage", dialog, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if(!result.isSuccess()){
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_message_detail_layout;
    }
}
