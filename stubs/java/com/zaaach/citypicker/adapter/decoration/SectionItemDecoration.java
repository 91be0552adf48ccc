// Stand-in for CityPicker 2.x, modified (not served): a letter header above the first city of each section.
package com.zaaach.citypicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.model.City;

import java.util.List;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private List<City> data;

    public SectionItemDecoration(Context context, List<City> data) {
        float density = context.getResources().getDisplayMetrics().density;
        this.data = data;
        height = (int) (28 * density);
        background.setColor(0xFFF4F4F4);
        text.setColor(0xFF999999);
        text.setTextSize(13 * density);
    }

    public void setData(List<City> data) {
        this.data = data;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsSection(parent.getChildAdapterPosition(view))) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                canvas.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), background);
                canvas.drawText(data.get(position).getSection(), child.getPaddingLeft() + parent.getPaddingLeft(), child.getTop() - height / 3f, text);
            }
        }
    }

    private boolean startsSection(int position) {
        return data != null && position >= 0 && position < data.size()
                && (position == 0 || !data.get(position).getSection().equals(data.get(position - 1).getSection()));
    }
}
