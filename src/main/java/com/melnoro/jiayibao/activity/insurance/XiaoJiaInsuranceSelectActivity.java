/*
 * Lets the user pick cars and coverage options, then submits a quote request for the company
 * passed in. initData reads the company, quote id, insured-person type and insurance type from the
 * launching intent, attaches both adapters, then fires two requests: one for the user's cars and
 * one for the company's coverage list. carpoList holds every car with its check flag, and
 * selectedCarpoList holds the ones shown and sent; the car fetch and the car selection screen's
 * result both write to them. The apply button turns the adapter's coverage rows into request
 * parameters, posts them, and on success opens the calculation screen and finishes with RESULT_OK.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.car.CarSelectInsuranceActivity;
import com.melnoro.jiayibao.adapter.CarSelectInsuranceAdapter;
import com.melnoro.jiayibao.adapter.XiaoJiaInsuranceApplyInputAdapter;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.InsuranceTypeBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.view.DefaultDialog;
import com.melnoro.jiayibao.view.NonScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XiaoJiaInsuranceSelectActivity extends BaseActivity {
    NonScrollListView insuranceTypeList;
    Button applyBtn;
    NonScrollListView selectedCarList;
    TextView addCarText;
    private XiaoJiaInsuranceApplyInputAdapter applyInputAdapter;
    private CarSelectInsuranceAdapter carSelectAdapter;
    private DefaultDialog dialog;
    private List<CarpoListBean> carpoList;
    /**
     * Request code that onActivityResult matches to recognise the car selection screen's reply.
     */
    private final int SELECT_CAR_CODE = 103;
    private String quoteId = "";
    private String infoType = "";
    private String selectCompanyId="";
    private String selectCompanyName = "";
    private int insuranceType = -1;
    /**
     * Starts as an empty list, not null, so InitiateAnOffer's isEmpty check works before any car
     * data arrives.
     */
    private List<CarpoListBean> selectedCarpoList = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("车险险种选择");

    }

    @Override
    protected void initListener() {
        // Tapping any row opens the full car picker; the tapped position is ignored, so this
        // behaves the same as the add-car text below.
        selectedCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, CarSelectInsuranceActivity.class);
                // The whole list is passed with its current check flags so the picker can show
                // which cars are already chosen; it is null until the car list request has
                // succeeded.
                intent.putExtra("allCar", (Serializable) carpoList);

                startActivityForResult(intent, SELECT_CAR_CODE);
            }
        });
        addCarText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, CarSelectInsuranceActivity.class);
                intent.putExtra("allCar", (Serializable) carpoList);

                startActivityForResult(intent, SELECT_CAR_CODE);
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitiateAnOffer();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_CAR_CODE) {
                // The returned list replaces the selection outright rather than being merged into
                // it.
                selectedCarpoList = (ArrayList<CarpoListBean>) data.getSerializableExtra("selectedCar");

                // Check flags on the full list are rebuilt to match the returned selection,
                // comparing by id rather than by object. Example: cars A, B, C with returned
                // selection [C] leaves only C checked; the inner break stops at the first id
                // match.
                for (int i = 0; i < carpoList.size(); i++) {
                    carpoList.get(i).setCheck(false);
                    for (int j = 0; j < selectedCarpoList.size(); j++) {
                        if (carpoList.get(i).getId().equals(selectedCarpoList.get(j).getId())) {
                            carpoList.get(i).setCheck(true);
                            break;
                        }
                    }
                }
                // The list view shows only the selected cars, not every car the user owns.
                carSelectAdapter.setList(selectedCarpoList);
                carSelectAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initData() {
        selectCompanyId = getIntent().getStringExtra("selectCompanyId");
        selectCompanyName = getIntent().getStringExtra("selectCompanyName");
        quoteId = getIntent().getStringExtra("quoteId");
        infoType = getIntent().getStringExtra("infoType");
        // Defaults to -1 when the extra is absent; the value is sent unchanged as "type" in the
        // apply request.
        insuranceType = getIntent().getIntExtra("insuranceType", -1);
        // The null checks create and attach each adapter only once, so a repeated initData keeps
        // the same adapters. Both list views must already be bound here.
        if (applyInputAdapter == null) {
            applyInputAdapter = new XiaoJiaInsuranceApplyInputAdapter(ctx);
            insuranceTypeList.setAdapter(applyInputAdapter);
        }
        if (carSelectAdapter == null) {
            carSelectAdapter = new CarSelectInsuranceAdapter(ctx);
            selectedCarList.setAdapter(carSelectAdapter);
        }

        // Both requests are issued one after the other without waiting for each other; only the
        // car request's progress display is controlled by the flag.
        getCarListData(true);
        getApplyData();
    }

    /**
     * show is handed to ApiHelper.post, and the retry path reuses it so a retried request keeps
     * the same progress behaviour.
     */
    private void getCarListData(final boolean show) {
        ApiParams params = new ApiParams();
        ApiHelper.post(ctx, this.getClass().getSimpleName(),
                params,
                "/car/carsuccessList", show,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        if (result.isSuccess()) {
                            // Here the progress is dismissed only on success, whereas getApplyData
                            // dismisses it before checking the outcome.
                            dismissProgress();
                            // This reads getAllResult, while the other two requests parse
                            // getResult.
                            JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                            carpoList = JSON.parseArray(jsonObject.getString("carpoList"), CarpoListBean.class);
                            // Cars whose defaultcar is 1 are pre-checked and appended to the
                            // current selection. Example: A with defaultcar 1 and B with 0 gives
                            // selection [A].
                            for (int i = 0; i < carpoList.size(); i++) {
                                if (carpoList.get(i).getDefaultcar() == 1) {
                                    carpoList.get(i).setCheck(true);
                                    selectedCarpoList.add(carpoList.get(i));
                                }
                            }
                            carSelectAdapter.setList(selectedCarpoList);
                        } else {
                            result.toast(ctx);
                            // The retry callback repeats this same request when the error handler
                            // asks for it.
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    getCarListData(show);
                                }
                            });
                        }
                    }
                });
    }

    private void getApplyData() {
        ApiParams params = new ApiParams();
        // The coverage list returned depends on the company chosen on the previous screen.
        params.put("companyId", selectCompanyId);
        ApiHelper.post(ctx, this.getClass().getSimpleName(),
                                                                    params,
                                                                    "/insurance/insurancedescribe", true,
                                                                    new ApiCallBack() {
                                                                        @Override
                                                                        public void receive(Result result) {
                                                                            dismissProgress();
                                                                            if (result.isSuccess()) {
                                                                                JSONObject jsonObject = JSON.parseObject(result.getResult());
                                                                                List<InsuranceTypeBean> list = JSON.parseArray(jsonObject.getString("insurance"), InsuranceTypeBean.class);
                                                                                // Only the first "thirdPart" entry is preselected,
                                                                                // with a default amount of "1000000" stored as a
                                                                                // string; the break stops any later entries with
                                                                                // that code.
                                                                                for (int i = 0; i < list.size(); i++) {
                                                                                    if (list.get(i).getInsurancecode().equals("thirdPart")) {
                                                                                        list.get(i).setSelect(true);
                                                                                        list.get(i).setSelectInsuranceDamount("1000000");
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                applyInputAdapter.setList(list);
                                                                            } else {
                                                                                result.toast(ctx);
                                                                                ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                                                                    @Override
                                                                                    public void onRetry() {
                                                                                        getApplyData();
                                                                                    }
                                                                                });
                                                                            }
                                                                        }
                                                                    });
    }

    /**
     * At least one car must be chosen, but only the first selected car's id is sent, even when
     * several are selected.
     */
    private void InitiateAnOffer() {
        if (selectedCarpoList.isEmpty()) {
            MyToast("请选择车辆");
            return;
        }
        ApiParams params = new ApiParams();
        params.put("id", quoteId);
        params.put("insurePeopleType", infoType);
        params.put("carId", selectedCarpoList.get(0).getId());
        params.put("type", insuranceType);
        // Each coverage code becomes a parameter of the same name. On/off coverages send 1 or 0.
        // Amount coverages (luggage, thirdPart, driverSeat, passengerSeat, carBody, glass,
        // seatNumber) send the row's chosen amount when selected and 0 otherwise. Example: luggage
        // selected with amount "2000" sends luggage=2000, and unselected it sends 0. Codes not
        // listed add nothing, and a code that appears twice keeps its last value.
        for (int i = 0; i < applyInputAdapter.getList().size(); i++) {
            // A string switch compares exactly, so a code that differs only in case falls through
            // with no parameter.
            switch (applyInputAdapter.getList().get(i).getInsurancecode()) {
                case "wheel":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("wheel", 1);
                    } else {
                        params.put("wheel", 0);
                    }
                    break;
                case "equipment":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("equipment", 1);
                    } else {
                        params.put("equipment", 0);
                    }
                    break;
                case "luggage":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("luggage", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("luggage", 0);
                    }
                    break;
                case "holiday":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("holiday", 1);
                    } else {
                        params.put("holiday", 0);
                    }
                    break;
                case "thirdPart":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("thirdPart", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("thirdPart", 0);
                    }
                    break;
                case "motorLoss":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("motorLoss", 1);
                    } else {
                        params.put("motorLoss", 0);
                    }
                    break;
                case "driverSeat":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("driverSeat", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("driverSeat", 0);
                    }
                    break;
                case "passengerSeat":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("passengerSeat", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("passengerSeat", 0);
                    }
                    break;
                case "theft":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("theft", 1);
                    } else {
                        params.put("theft", 0);
                    }
                    break;
                case "carBody":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("carBody", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("carBody", 0);
                    }
                    break;
                case "glass":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("glass", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("glass", 0);
                    }
                    break;
                case "burn":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("burn", 1);
                    } else {
                        params.put("burn", 0);
                    }
                    break;
                case "water":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("water", 1);
                    } else {
                        params.put("water", 0);
                    }
                    break;
                case "repairShop":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("repairShop", 1);
                    } else {
                        params.put("repairShop", 0);
                    }
                    break;
                case "seatNumber":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("seatNumber", applyInputAdapter.getList().get(i).getSelectInsuranceDamount());
                    } else {
                        params.put("seatNumber", 0);
                    }
                    break;
                case "thirdPartySpecial":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("thirdPartySpecial", 1);
                    } else {
                        params.put("thirdPartySpecial", 0);
                    }
                    break;
                case "drivingInsurance":
                    if (applyInputAdapter.getList().get(i).isSelect()) {
                        params.put("drivingInsurance", 1);
                    } else {
                        params.put("drivingInsurance", 0);
                    }
                    break;
            }
        }
        // The company name is sent alongside the id that was used to fetch the coverage list.
        params.put("offerCompany", selectCompanyName);
        ApiHelper.post(ctx, this.getClass().getSimpleName(),
                params,
                "/insurance/apply", true,
                new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject jsonObject = JSON.parseObject(result.getResult());
                            // On success the calculation screen opens, RESULT_OK tells the caller
                            // the quote went through, and finish removes this screen from the back
                            // stack.
                            Intent intent = new Intent(ctx, ApplyOfferCalculationActivity.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A failed apply only shows the message; unlike the two fetches, it
                            // offers no retry, so the user must press apply again.
                            result.toast(ctx);
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        // Layout that supplies the four ids the view binder looks up.
        return R.layout.xiaojia_insurance_select_layout;
    }

}
