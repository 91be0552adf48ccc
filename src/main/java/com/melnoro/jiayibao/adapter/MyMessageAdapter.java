/*
 * Lists the user's messages in a RecyclerView, with an edit mode that shows a checkbox on each
 * row. Selection is stored on each MyMessageBean rather than in the view. Each checkbox click
 * flips that flag and asks MyMessageActivity to refresh through setCheck. Read status picks both
 * the unread dot and the type icon. isEdit is read only during binding, so the rows must be
 * rebound after setEdit before the change shows.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.me.MyMessageActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.MyMessageBean;

/**
 * @描述：我的消息
 */

public class MyMessageAdapter extends BaseRecycleAdapter<MyMessageBean> {

    /**
     * Controls whether row checkboxes are shown; it is false by default.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * The owning screen, notified through setCheck after every selection change.
     */
    private MyMessageActivity activity;

    public MyMessageAdapter(Context ctx, MyMessageActivity act) {
        super(ctx);
        this.activity = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.my_message_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        super.onBindViewHolder(h, position);
        ViewHolder viewHolder = (ViewHolder) h;
        MyMessageBean recordBean = getList().get(position);
        viewHolder.msgTime.setText(recordBean.getCreateTime());
        viewHolder.msgContent.setText(recordBean.getContent());
        viewHolder.msgCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The checkbox mirrors the bean's flag on every bind, so a recycled row does not keep the
        // previous message's tick.
        viewHolder.msgCheck.setChecked(recordBean.isSelect());
        // The listener keeps the position from this bind and flips the bean at that index. The
        // click also toggles the box itself, so the flag and the box stay in step.
        viewHolder.msgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getList().get(position).setSelect(!getList().get(position).isSelect());
                activity.setCheck();
            }
        });
        // Status 0 shows the dot and uses the unread icons. Status 1 hides the dot with INVISIBLE,
        // keeping its space, and uses the read icons. Any other status changes neither the dot nor
        // the icon.
        switch (recordBean.getStatus()) {
            case 0:
                viewHolder.redDot.setVisibility(View.VISIBLE);
                // The type picks an icon by range: below 200, 200 to 399, or 400 to 599. An unread
                // message of type 250 gets message_yiban_icon, and a type of 600 or more sets no
                // image.
                if (recordBean.getType() < 200) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_notice_icon);
                } else if (recordBean.getType() < 400) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_yiban_icon);
                } else if (recordBean.getType() < 600) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_date_icon);
                }
                break;
            case 1:
                viewHolder.redDot.setVisibility(View.INVISIBLE);
                if (recordBean.getType() < 200) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_notice_read_icon);
                } else if (recordBean.getType() < 400) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_yiban_read_icon);
                } else if (recordBean.getType() < 600) {
                    viewHolder.typeImg.setImageResource(R.mipmap.message_date_read_icon);
                }
                break;
            default:
                break;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox msgCheck;
        private ImageView typeImg;
        private TextView msgTime;
        private TextView msgContent;
        private SuperTextView redDot;

        public ViewHolder(View itemView) {
            super(itemView);
            msgCheck = itemView.findViewById(R.id.msgCheck);
            typeImg = itemView.findViewById(R.id.typeImg);
            msgContent = itemView.findViewById(R.id.msgContent);
            msgTime = itemView.findViewById(R.id.msgTime);
            redDot = itemView.findViewById(R.id.redDot);
        }
    }
}
