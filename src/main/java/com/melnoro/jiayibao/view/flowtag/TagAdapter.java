/*
 * Supplies FlowTagLayout with plain TextView tags built in code. Each tag shows String.valueOf of
 * its item and, through state lists, switches its text and border color when the view's selected
 * state changes. Items live in an internal list; onlyAddAll appends and notifies observers, which
 * makes FlowTagLayout rebuild its tags.
 */
package com.melnoro.jiayibao.view.flowtag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTagLayout 的标签适配器：每项一个带边框的 TextView，选中时变为主题色
 */
public class TagAdapter<T> extends BaseAdapter {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#4086FF");

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A passed-in TextView is reused; anything else, including null, gets a newly styled view.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTagView();
        // String.valueOf turns a null item into the text "null".
        textView.setText(String.valueOf(mDataList.get(position)));
        return textView;
    }

    private TextView createTagView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        // Text size is in sp; padding is 12 dp horizontally and 5 dp vertically, converted to
        // pixels by hand.
        textView.setTextSize(13);
        textView.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        // State lists use the first entry that matches, so the selected entry must come before the
        // empty catch-all.
        textView.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, border(COLOR_SELECTED, density));
        background.addState(new int[]{}, border(Color.parseColor("#DDDDDD"), density));
        textView.setBackground(background);
        return textView;
    }

    private static GradientDrawable border(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(15 * density);
        // Stroke width truncates to whole pixels: density 1.5 gives 1 px, and 2.75 gives 2 px.
        drawable.setStroke((int) density, color);
        return drawable;
    }

    /**
     * Returns the live list; changing it directly sends no notification, so the layout won't
     * rebuild until notifyDataSetChanged is called.
     */
    public List<T> getmDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces; the notification triggers a full rebuild in FlowTagLayout,
     * which resets its selection.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
}
