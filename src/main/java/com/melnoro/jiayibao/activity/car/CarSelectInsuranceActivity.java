/*
 * Lets the user pick a car from a list the caller passes in and returns the pick as the activity
 * result. initData fills the adapter from the "allCar" extra and sets its isHZ flag from
 * "isFromBag". Tapping a row makes it the only checked row; confirm gathers the checked rows into
 * the "selectedCar" extra, sets RESULT_OK and finishes.
 */
package com.melnoro.jiayibao.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.adapter.CarSelectInsuranceAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarSelectInsuranceActivity extends BaseActivity {
    private CarSelectInsuranceAdapter adapter;

    NonScrollListView carList;
    Button confirmBtn;
    private boolean isFromBag;

    @Override
    protected void initView() {
        setTitle("车辆选择");

    }

    private List<CarpoListBean> carpoList;
    private List<CarpoListBean> selectedCarpoList = new ArrayList<>();

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before each collection so entries are not duplicated; with no row
                // checked an empty list is returned.
                selectedCarpoList.clear();

                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (adapter.getList().get(i).isCheck()) {
                        selectedCarpoList.add(adapter.getList().get(i));
                    }
                }

                Intent intent = new Intent();
                // The list is put as a Serializable extra; the caller reads it back under
                // "selectedCar".
                intent.putExtra("selectedCar", (Serializable) selectedCarpoList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every flag is cleared before the tapped row is set, e.g. tapping row 2 after row
                // 0 leaves only row 2 checked.
                for (int j = 0; j < adapter.getList().size(); j++) {
                    adapter.getList().get(j).setCheck(
                            false);
                }
                adapter.getList().get(i).setCheck(
                        true);


                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is created and attached only once.
        if (adapter == null) {
            adapter = new CarSelectInsuranceAdapter(ctx);
            carList.setAdapter(adapter);
        }

        isFromBag = getIntent().getBooleanExtra("isFromBag", false);
        adapter.isHZ = isFromBag;

        // The caller supplies "allCar"; each item's check flag starts as it was sent.
        carpoList = (List<CarpoListBean>) getIntent()
                .getSerializableExtra("allCar");

        adapter.setList(carpoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.car_select_insurance_layout;
    }
}
