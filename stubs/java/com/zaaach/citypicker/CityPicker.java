// Stand-in for CityPicker 2.x, modified (not served): a full-screen dialog listing the located, hot and other cities.
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.InnerListener;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;
import com.zaaach.citypicker.adapter.decoration.SectionItemDecoration;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {
    private static final String TAG = "CityPicker";
    private final FragmentManager fragmentManager;
    private boolean enableAnimation;
    private int animationStyle;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(fragmentManager, TAG);
    }

    public void locateComplete(LocatedCity location, int state) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof PickerDialog && ((PickerDialog) fragment).adapter != null) {
            ((PickerDialog) fragment).adapter.updateLocateState(location, state);
        }
    }

    public static class PickerDialog extends DialogFragment implements InnerListener {
        CityPicker picker;
        CityListAdapter adapter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            if (picker == null) {
                picker = new CityPicker(requireActivity());
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<HotCity> hot = picker.hotCities == null || picker.hotCities.isEmpty() ? DBManager.defaultHotCities() : picker.hotCities;
            LocatedCity located = picker.locatedCity != null ? picker.locatedCity : new LocatedCity("正在定位…", "", "", "", "");
            List<City> cities = new DBManager(requireContext()).getAllCities();
            cities.add(0, located);
            cities.add(1, new HotCity("热门城市", "", "", "", ""));
            // Only a list here; CityPicker 2.x also shows a search box and a letter side bar.
            RecyclerView list = new RecyclerView(requireContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            list.setLayoutManager(layoutManager);
            list.addItemDecoration(new SectionItemDecoration(requireContext(), cities));
            list.addItemDecoration(new DividerItemDecoration(requireContext()));
            adapter = new CityListAdapter(requireContext(), cities, hot, picker.locatedCity != null ? LocateState.SUCCESS : LocateState.LOCATING);
            adapter.autoLocate(picker.locatedCity == null);
            adapter.setInnerListener(this);
            adapter.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
            return list;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (picker.enableAnimation && picker.animationStyle != 0) {
                getDialog().getWindow().setWindowAnimations(picker.animationStyle);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker.onPickListener != null) {
                picker.onPickListener.onCancel();
            }
        }

        @Override
        public void dismiss(int position, City data) {
            dismiss();
            if (picker.onPickListener != null) {
                picker.onPickListener.onPick(position, data);
            }
        }

        @Override
        public void locate() {
            if (picker.onPickListener != null) {
                picker.onPickListener.onLocate();
            }
        }
    }
}
