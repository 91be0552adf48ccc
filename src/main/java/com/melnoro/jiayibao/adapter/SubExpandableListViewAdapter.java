/*
 * Shows user relationships as a two-level expandable list. Each RelationshipSubBean is a group
 * row, and the entries of its getSubList are that group's child rows. Group and child views follow
 * the same pattern: the layout is inflated on first use, its views are cached in a GroupHolder
 * stored as the view's tag, and name, purchase mark and avatar are refilled on every call. Groups
 * and children use different layouts but share the holder type. Ids are plain positions and
 * hasStableIds returns false.
 */
package com.melnoro.jiayibao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.bean.RelationshipSubBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 自定义适配器
 *
 */
public class SubExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Used only as the context for inflating row layouts.
     */
    private Activity activity;
    /**
     * Held by reference and not copied, so later changes the caller makes to the list are seen by
     * these methods.
     */
    private List<RelationshipSubBean> listUserData;

    public SubExpandableListViewAdapter(
            List<RelationshipSubBean> listUserData, Activity activity) {
        this.listUserData = listUserData;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return listUserData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null sub list has no children.
        List<?> subList = listUserData.get(groupPosition).getSubList();
        return subList == null ? 0 : subList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listUserData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the group's sub list to be non-null. That holds whenever getChildrenCount
        // returned more than zero for the group.
        return listUserData.get(groupPosition).getSubList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled row already carries its GroupHolder as its tag, so its views are not looked
        // up again.
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = View.inflate(activity, R.layout.my_recommend_relationship_second_item,
                    null);
            holder = new GroupHolder();
            holder.userBuy = (TextView) convertView.findViewById(R.id.userBuy);
            holder.userHeaderImg = (CircleImageView) convertView.findViewById(R.id.userHeaderImg);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.rightIcon);
            convertView.setTag(holder);
        }
        holder.userName.setText(listUserData.get(groupPosition).getNickname());
        // A hasbox of 0 gives an empty mark and any other value shows the purchased label. The
        // text is set in both cases, so a recycled row never keeps an earlier mark.
        holder.userBuy.setText(listUserData.get(groupPosition).getHasbox() == 0 ? "" : "(已购)");
        ImageLoader.getInstance().displayImage(listUserData.get(groupPosition).getHeadimgurl(), holder.userHeaderImg, DisplayUtil
                .getDisplayImageOptions(R.drawable.default_headicon_background));
        // The arrow shows only for a group with at least one child: download_icon when expanded,
        // right_row_icon when collapsed. Otherwise it is set to GONE and takes no space.
        if (listUserData.get(groupPosition).getSubList() != null && listUserData.get(groupPosition).getSubList().size() > 0) {
            holder.rightIcon.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.rightIcon.setImageResource(R.mipmap.download_icon);
            } else {
                holder.rightIcon.setImageResource(R.mipmap.right_row_icon);
            }
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child layout reuses GroupHolder, caching the same four views as a group row.
        GroupHolder holder;
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = View.inflate(activity, R.layout.my_recommend_relationship_third_item,
                    null);
            holder = new GroupHolder();
            holder.userBuy = (TextView) convertView.findViewById(R.id.userBuy);
            holder.userHeaderImg = (CircleImageView) convertView.findViewById(R.id.userHeaderImg);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.rightIcon);
            convertView.setTag(holder);
        }
        holder.userName.setText(listUserData.get(groupPosition).getSubList().get(childPosition).getNickname());
        holder.userBuy.setText(listUserData.get(groupPosition).getSubList().get(childPosition).getHasbox() == 0 ? "" : "(已购)");
        ImageLoader.getInstance().displayImage(listUserData.get(groupPosition).getSubList().get(childPosition).getHeadimgurl(), holder.userHeaderImg, DisplayUtil
                .getDisplayImageOptions(R.drawable.default_headicon_background));
        // Child rows have no deeper level, so the arrow is always hidden. This also clears any
        // visibility left over in a recycled view.
        holder.rightIcon.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the four looked-up views of one row, for both the group and the child layouts.
     */
    class GroupHolder {
        TextView userName;
        TextView userBuy;
        CircleImageView userHeaderImg;
        ImageView rightIcon;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the list view delivers child clicks to its child click
        // listener.
        return true;
    }

}
