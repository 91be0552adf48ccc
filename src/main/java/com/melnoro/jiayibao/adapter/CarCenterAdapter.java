/*
 * RecyclerView adapter for the user's vehicle cards. onBindViewHolder sets each card from the
 * CarpoListBean at its position in three stages. First, the review status picks which layout shows
 * and whether the action buttons work. Next, the insurance end date and mileage reminder get
 * fallback texts when empty. Last, every button gets a fresh click listener bound to that card's
 * bean; these open further screens with the car id, some only after a login and
 * MyTools.checkUserStatus check.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.DriverCarInfoActivity;
import com.melnoro.jiayibao.activity.car.ElectronicPolicySettingActivity;
import com.melnoro.jiayibao.activity.car.ServiceCycleActivity;
import com.melnoro.jiayibao.activity.me.AlarmSetttingActivity;
import com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity;
import com.melnoro.jiayibao.activity.me.LoginActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.policy.MyPolicyDetailActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.util.Date;

public class CarCenterAdapter extends BaseRecycleAdapter<CarpoListBean>{

    public CarCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.car_center_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listeners created below can read this bean; all of them are replaced
        // on each bind, so a reused holder never acts on the previous row's car.
        final CarpoListBean data = getList().get(position);

        // Hidden before the switch because holders are reused; only status 0, and status 1 for the
        // default car, show it again.
        viewHolder.inReviewImg.setVisibility(View.GONE);
        // Status 1 shows the car with all five actions enabled; 0 shows it with the badge visible
        // and the actions disabled; 2 swaps to the rejection layout with the reason. Any other
        // value only hides the badge and leaves the rest as the reused holder had it.
        switch (data.getStatus()){
            case 1:
                viewHolder.carPlateNumber.setText(data.getPlateNumber());
                viewHolder.carType.setText(data.getBrandModel());

                viewHolder.carLayout.setVisibility(View.VISIBLE);
                viewHolder.reLoadLayout.setVisibility(View.GONE);
                viewHolder.violationEnquiryBtn.setEnabled(true);
                viewHolder.electronicPolicyBtn.setEnabled(true);
                viewHolder.serviceCycleBtn.setEnabled(true);
                viewHolder.emergencySettingBtn.setEnabled(true);
                viewHolder.driverCarWayBtn.setEnabled(true);
                //如果是默认车辆
                if(data.getDefaultcar()==1){
                    viewHolder.inReviewImg.setVisibility(View.VISIBLE);
                    viewHolder.inReviewImg.setImageResource(R.mipmap.car_center_default_icon);
                }
                break;
            case 0:
                viewHolder.carPlateNumber.setText(data.getPlateNumber()+"");
                viewHolder.carType.setText(data.getBrandModel());
                viewHolder.inReviewImg.setVisibility(View.VISIBLE);
                viewHolder.violationEnquiryBtn.setEnabled(false);
                viewHolder.electronicPolicyBtn.setEnabled(false);
                viewHolder.serviceCycleBtn.setEnabled(false);
                viewHolder.emergencySettingBtn.setEnabled(false);
                viewHolder.driverCarWayBtn.setEnabled(false);
                viewHolder.carLayout.setVisibility(View.VISIBLE);
                viewHolder.reLoadLayout.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.refuseReason.setText(data.getReason());
                viewHolder.carLayout.setVisibility(View.GONE);
                viewHolder.reLoadLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Null and empty both count as unset, here and for the mileage reminder below, each with
        // its own fallback text.
        if(data.getInsuranceEndTime()!=null&&!data.getInsuranceEndTime().equals("")){
            viewHolder.insuranceDateTime.setText(data.getInsuranceEndTime());
        }else{
            viewHolder.insuranceDateTime.setText("未设置");
        }
        if(data.getNowmileagestr()!=null&&!data.getNowmileagestr().equals("")){
            viewHolder.settingRemind.setText(data.getNowmileagestr());
        }else{
            viewHolder.settingRemind.setText("未设置提醒");
        }

        // Not logged in opens LoginActivity; logged in but failing MyTools.checkUserStatus does
        // nothing here; otherwise opens the web view with the violation query page for this car.
        viewHolder.violationEnquiryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UserUtil.isLogin(ctx)) {
                    if (MyTools.checkUserStatus(ctx)) {
                        Intent intent = new Intent(ctx, WebViewActivity.class);
                        intent.putExtra("title", "违章查询");
                        intent.putExtra("isUrl", true);
                        // e.g. car id 15 gives Constants.HttpUrl followed by
                        // /userapp/getWzResultView?carId=15.
                        intent.putExtra("webcontent", Constants.HttpUrl + "/userapp/getWzResultView?carId=" + data.getId());
                        ctx.startActivity(intent);
                    }
                } else {
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                }
            }
        });
        viewHolder.driverCarWayBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A non-empty obdCode opens DriverCarInfoActivity with car id and plate number,
                // and an empty one opens BindXiaojiaCakeActivity with the car id; getObdCode must
                // return non-null here.
                if(!data.getObdCode().equals("")){
                    ctx.startActivity(new Intent(ctx, DriverCarInfoActivity.class)
                            .putExtra("carId",data.getId())
                            .putExtra("plateNumber",data.getPlateNumber()));
                }
                else{
                    ctx.startActivity(new Intent(ctx, BindXiaojiaCakeActivity.class)
                            .putExtra("carId",data.getId()));
                }
            }
        });
        viewHolder.emergencySettingBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same login and status gate as the violation button, written with early returns:
                // only a logged-in user who passes checkUserStatus reaches AlarmSetttingActivity.
                if(!UserUtil.isLogin(ctx)){
                    ctx.startActivity(new Intent(ctx, LoginActivity.class));
                    return;
                }
                else
                if(!MyTools.checkUserStatus(ctx))
                    return;
                ctx.startActivity(new Intent(ctx, AlarmSetttingActivity.class).putExtra("carId",data.getId()));
            }
        });
        viewHolder.reLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens UploadNewDriverLicenseActivity for this car, with no login check.
                ctx.startActivity(new Intent(ctx, UploadNewDriverLicenseActivity.class).putExtra("carId",data.getId()));
            }
        });
        viewHolder.electronicPolicyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses among four outcomes by three things: whether an insurance order id
                // exists, whether an end time exists, and how the value MyTools.getTimeDistance
                // returns from now to the parsed end time compares with 30.
                if(data.getInsuranceOrderId()!=null&&!data.getInsuranceOrderId().equals("")){
                    Log.e("sdfwefsdf",MyTools.getTimeDistance(MyTools.getTransferTime(data.getInsuranceEndTime()),new Date())+"");
                    // With an order id, a distance above 30 opens the policy detail for that
                    // order; 30 or less opens the settings screen marked as insured, with the
                    // distance as text, e.g. 12 is passed as "12".
                    if(MyTools.getTimeDistance(new Date(),MyTools.getTransferTime(data.getInsuranceEndTime()))>30){
                        Intent intent = new Intent(ctx, MyPolicyDetailActivity.class);
                        intent.putExtra("orderId", data.getInsuranceOrderId());
                        ctx.startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(ctx, ElectronicPolicySettingActivity.class);
                        intent.putExtra("carId", data.getId());
                        intent.putExtra("InsuranceEndTime",MyTools.getTimeDistance(new Date(),MyTools.getTransferTime(data.getInsuranceEndTime()))+"");
                        intent.putExtra("isHaveInsurance",true);
                        ctx.startActivity(intent);
                    }
                }else if(data.getInsuranceEndTime()!=null&&!data.getInsuranceEndTime().equals("")){
                    // Without an order id but with an end time, the settings screen opens either
                    // way: above 30 it is marked not insured and also gets the start and end
                    // times, otherwise it is marked insured.
                    if(MyTools.getTimeDistance(new Date(),MyTools.getTransferTime(data.getInsuranceEndTime()))>30){
                        Intent intent = new Intent(ctx, ElectronicPolicySettingActivity.class);
                        intent.putExtra("carId", data.getId());
                        intent.putExtra("InsuranceEndTime",MyTools.getTimeDistance(new Date(),MyTools.getTransferTime(data.getInsuranceEndTime()))+"");
                        intent.putExtra("isHaveInsurance",false);
                        intent.putExtra("startTimes",data.getInsuranceStartTime());
                        intent.putExtra("endTimes",data.getInsuranceEndTime());
                        ctx.startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(ctx, ElectronicPolicySettingActivity.class);
                        intent.putExtra("carId", data.getId());
                        intent.putExtra("InsuranceEndTime",MyTools.getTimeDistance(new Date(),MyTools.getTransferTime(data.getInsuranceEndTime()))+"");
                        intent.putExtra("isHaveInsurance",true);
                        ctx.startActivity(intent);
                    }
                }
                else{
                    // With neither, the settings screen opens marked not insured and receives the
                    // raw end time, which is null or empty at this point.
                    Intent intent = new Intent(ctx, ElectronicPolicySettingActivity.class);
                    intent.putExtra("carId", data.getId());
                    intent.putExtra("InsuranceEndTime",data.getInsuranceEndTime());
                    intent.putExtra("isHaveInsurance",false);
                    ctx.startActivity(intent);
                }

            }
        });
        viewHolder.serviceCycleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the reminder text as stored, so it may be null or empty even when the
                // card shows the 未设置提醒 fallback.
                Intent intent = new Intent(ctx, ServiceCycleActivity.class);
                intent.putExtra("carId", data.getId());
                intent.putExtra("nowmileagestr", data.getNowmileagestr());
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Holds the card's views; carLayout and reLoadLayout are the two alternatives the status
     * toggles, and inReviewImg is the badge used for both the status 0 and default-car states.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView carPlateNumber;
        private TextView carType;
        private TextView insuranceDateTime;
        private TextView settingRemind;
        private Button violationEnquiryBtn;
        private Button electronicPolicyBtn;
        private Button serviceCycleBtn;
        private Button emergencySettingBtn;
        private Button driverCarWayBtn;
        private ImageView inReviewImg;
        private TextView refuseReason;
        private LinearLayout reLoadLayout;
        private TextView reLoadBtn;
        private LinearLayout carLayout;
        public ViewHolder(View view) {
            super(view);
            carPlateNumber = (TextView) view.findViewById(R.id.carPlateNumber);
            carType = (TextView) view.findViewById(R.id.carType);
            insuranceDateTime = (TextView) view.findViewById(R.id.insuranceDateTime);
            settingRemind = (TextView) view.findViewById(R.id.settingRemind);
            violationEnquiryBtn = (Button) view.findViewById(R.id.violationEnquiryBtn);
            electronicPolicyBtn = (Button) view.findViewById(R.id.electronicPolicyBtn);
            serviceCycleBtn = (Button) view.findViewById(R.id.serviceCycleBtn);
            emergencySettingBtn = (Button) view.findViewById(R.id.emergencySettingBtn);
            driverCarWayBtn = (Button) view.findViewById(R.id.driverCarWayBtn);
            inReviewImg = (ImageView) view.findViewById(R.id.inReviewImg);
            refuseReason = (TextView) view.findViewById(R.id.refuseReason);
            reLoadLayout = (LinearLayout) view.findViewById(R.id.reLoadLayout);
            reLoadBtn = (TextView) view.findViewById(R.id.reLoadBtn);
            carLayout = (LinearLayout) view.findViewById(R.id.carLayout);
        }
    }
}
