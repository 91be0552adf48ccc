// Stand-in for CityPicker 2.x, modified (not served): the city list with its located-city and hot-cities rows.
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOCATED = 0;
    private static final int HOT = 1;
    private static final int CITY = 2;
    private final Context context;
    private final List<HotCity> hotCities;
    private List<City> data;
    private int locateState;
    private boolean autoLocate;
    private InnerListener innerListener;
    private LinearLayoutManager layoutManager;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hotCities, int locateState) {
        this.context = context;
        this.data = data;
        this.hotCities = hotCities;
        this.locateState = locateState;
    }

    public void autoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void setInnerListener(InnerListener listener) {
        innerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
    }

    public void refreshLocationItem() {
        if (!data.isEmpty() && data.get(0) instanceof LocatedCity) {
            notifyItemChanged(0);
        }
    }

    public void updateData(List<City> cities) {
        data = cities;
        notifyDataSetChanged();
    }

    public void scrollToSection(String index) {
        for (int i = 0; i < data.size(); i++) {
            if (index.equals(data.get(i).getSection())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    public void updateLocateState(LocatedCity location, int state) {
        locateState = state;
        if (!data.isEmpty() && data.get(0) instanceof LocatedCity) {
            data.set(0, location);
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        City city = data.get(position);
        return city instanceof LocatedCity ? LOCATED : city instanceof HotCity ? HOT : CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HOT) {
            GridLayout grid = new GridLayout(context);
            grid.setColumnCount(3);
            for (int i = 0; i < hotCities.size(); i++) {
                HotCity hot = hotCities.get(i);
                int index = i;
                TextView cell = cell(hot.getName());
                cell.setOnClickListener(v -> innerListener.dismiss(index, hot));
                grid.addView(cell);
            }
            view = grid;
        } else {
            view = cell("");
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == HOT) {
            return;
        }
        City city = data.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(city.getName());
        boolean locating = holder.getItemViewType() == LOCATED && locateState != LocateState.SUCCESS;
        text.setOnClickListener(v -> {
            if (locating) {
                innerListener.locate();
            } else {
                innerListener.dismiss(holder.getAdapterPosition(), city);
            }
        });
        if (locating && autoLocate) {
            autoLocate = false;
            innerListener.locate();
        }
    }

    private TextView cell(String text) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextSize(15);
        cell.setPadding(pad, pad, pad, pad);
        return cell;
    }
}
