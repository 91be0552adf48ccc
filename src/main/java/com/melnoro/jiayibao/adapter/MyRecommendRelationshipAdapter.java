/*
 * Turns a list of users into a two-level expandable list. Each group row shows one user's
 * nickname, a purchased marker, an avatar and an expand arrow. A group's single child row is a
 * whole nested expandable list built from that user's sub list. getChildrenCount reports one child
 * when a sub list exists, and getChildView then builds a new CustomExpandableListView backed by a
 * SubExpandableListViewAdapter. The list and activity given to the constructor are kept by
 * reference and read on every call.
 */
package com.melnoro.jiayibao.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.bean.RelationshipUserBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.melnoro.jiayibao.view.CustomExpandableListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyRecommendRelationshipAdapter extends BaseExpandableListAdapter {

    /**
     * Backing data; group positions index straight into this list, so it must not shrink without
     * the view being refreshed.
     */
    private List<RelationshipUserBean> userListData;
    private Activity activity;

    public MyRecommendRelationshipAdapter(List<RelationshipUserBean> userListData, Activity activity) {
        this.userListData = userListData;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return userListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group that has a sub list, whatever its size, because that one child view
        // holds the entire sub-list as its own list.
        return userListData.get(groupPosition).getSubList() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return userListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes into the sub list by childPosition, while the child view itself shows the whole
        // sub list at once.
        return userListData.get(groupPosition).getSubList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    /**
     * Builds a fresh nested list on every call, with no reuse. Its adapter wraps the given user's
     * sub list, and the 20 px left padding indents the nested rows under their parent.
     */
    public ExpandableListView getGenericExpandableListView(RelationshipUserBean first_list) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomExpandableListView expandableListView = new CustomExpandableListView(activity);
        // Passing null removes the platform's default expand indicator.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(new SubExpandableListViewAdapter(first_list.getSubList(),activity));
        expandableListView.setPadding(20, 0, 0, 0);
        return expandableListView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A recycled row already carries the GroupHolder set as its tag when it was first
        // inflated.
        if (null != convertView) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = View.inflate(activity, R.layout.my_recommend_relationship_item, null);
            holder = new GroupHolder();
            holder.userBuy = convertView.findViewById(R.id.userBuy);
            holder.userHeaderImg =  convertView.findViewById(R.id.userHeaderImg);
            holder.userName =  convertView.findViewById(R.id.userName);
            holder.rightIcon =  convertView.findViewById(R.id.rightIcon);
            convertView.setTag(holder);
        }
        holder.userName.setText(userListData.get(groupPosition).getNickname());
        // A hasbox value of 0 shows nothing; any other value shows the purchased marker.
        holder.userBuy.setText(userListData.get(groupPosition).getHasbox()==0?"":"(已购)");
        ImageLoader.getInstance().displayImage(userListData.get(groupPosition).getHeadimgurl(), holder.userHeaderImg, DisplayUtil.getDisplayImageOptions(R.drawable.default_headicon_background));
        // The arrow appears only for a non-null, non-empty sub list, and its icon switches between
        // the expanded and collapsed images.
        if (userListData.get(groupPosition).getSubList() != null && userListData.get(groupPosition).getSubList().size() > 0) {
            holder.rightIcon.setVisibility(View.VISIBLE);
            if(isExpanded){
                holder.rightIcon.setImageResource(R.mipmap.download_icon);
            }else {
                holder.rightIcon.setImageResource(R.mipmap.right_row_icon);
            }
        } else {
            // Hiding it here matters because a recycled row may still show the arrow from an
            // earlier user.
            holder.rightIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only once per inflated row.
     */
    class GroupHolder {
        TextView userName;
        TextView userBuy;
        ImageView rightIcon;
        CircleImageView userHeaderImg;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Ignores convertView and builds a new nested list each time the child row is drawn.
        RelationshipUserBean first_list = userListData.get(groupPosition);
        return getGenericExpandableListView(first_list);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
