/*
 * Drives the app's car and insurance screens under Robolectric by tapping views and handing
 * activity results back by hand, then checks both what the screens show and what the server
 * answers to direct requests. Each test logs in through TestBackend, moves from screen to screen
 * with TestBackend.next, and waits for asynchronous answers with TestBackend.idleUntil. The
 * helpers at the end send requests through the app's own ApiHelper: old-API form posts through
 * old() and new-API calls through addCar and myCars. They also open screens the way pushes or the
 * me tab do, and answer the photo picker. Tests that change cars make a fresh plate; other tests
 * reach the seed car 2001 and quote 8002 by id.
 */
package com.melnoro.jiayibao.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.MainActivity;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.TestBackend;
import com.melnoro.jiayibao.activity.UserActivity;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.DriverCarInfoActivity;
import com.melnoro.jiayibao.activity.car.DriverInfoRecordActivity;
import com.melnoro.jiayibao.activity.car.ScanCakeActivity;
import com.melnoro.jiayibao.activity.insurance.AddDevideInsurancePersonInfoActivity;
import com.melnoro.jiayibao.activity.insurance.AddInsurancePersonInfoActivity;
import com.melnoro.jiayibao.activity.insurance.ApplyForSelectCityActivity;
import com.melnoro.jiayibao.activity.insurance.ApplyForSelectInsuranceCompanyActivity;
import com.melnoro.jiayibao.activity.insurance.ApplyOfferCalculationActivity;
import com.melnoro.jiayibao.activity.insurance.DevideInsurancePayActivity;
import com.melnoro.jiayibao.activity.insurance.MyPolicyListActivity;
import com.melnoro.jiayibao.activity.insurance.MyQuotationDetailActivity;
import com.melnoro.jiayibao.activity.insurance.MyQuotationListActivity;
import com.melnoro.jiayibao.activity.insurance.SelectHirePerchaseInsuranceActivity;
import com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceInputActivity;
import com.melnoro.jiayibao.activity.insurance.XiaoJiaInsurancePayActivity;
import com.melnoro.jiayibao.activity.insurance.XiaoJiaInsuranceSelectActivity;
import com.melnoro.jiayibao.activity.me.AlarmSetttingActivity;
import com.melnoro.jiayibao.activity.me.AllCarActivity;
import com.melnoro.jiayibao.activity.me.BindXiaojiaCakeActivity;
import com.melnoro.jiayibao.activity.me.EmergencyContacterActivity;
import com.melnoro.jiayibao.activity.me.QueryCarActivity;
import com.melnoro.jiayibao.activity.me.UploadNewDriverLicenseActivity;
import com.melnoro.jiayibao.activity.me.ValidateXiaoJiaInsurancePayPasswordActivity;
import com.melnoro.jiayibao.activity.order.OrderPayResultActivity;
import com.melnoro.jiayibao.activity.policy.MDevideInsuranceMoneyPayActivity;
import com.melnoro.jiayibao.activity.policy.MyPolicyDevideActivity;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.MyPolicyListBean;
import com.melnoro.jiayibao.bean.MyQuotationBean;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import javax.imageio.ImageIO;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cars and their emergency contacts, OBD box, driving data, car-insurance quotes, policies and instalments. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    /**
     * Robolectric's application, used as the context for intents, permission grants, popup lookup,
     * the cache directory and every ApiHelper call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this after each test, failed or passed, so TestBackend.settle always gets its
     * turn before the next test.
     */
    @After
    public void settle() {
        TestBackend.settle();
    }

    /**
     * Works on a car it adds itself with a random plate, so deleting it leaves the seed car 2001
     * that other tests rely on untouched.
     */
    @Test
    public void myCarsListsTheCarsAndDeletesOneOnTheServer() {
        TestBackend.login("13900139000", "test5678");
        String plate = newPlate();
        String carId = addCar(plate);
        AllCarActivity screen = openMyCars();
        View item = carRow(screen, carId);
        assertEquals(plate, ((TextView) item.findViewById(R.id.carNumLabel)).getText().toString());
        assertEquals("审核通过", ((TextView) item.findViewById(R.id.statusLabel)).getText().toString());

        // The delete button only opens a confirmation dialog; the car is removed once that
        // dialog's submit button is pressed.
        item.findViewById(R.id.delBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        // The row leaves the screen's data only after the server answers, so the check waits for
        // it before asserting.
        TestBackend.idleUntil(() -> indexOf(screen, carId) < 0, 5000);
        assertTrue(indexOf(screen, carId) < 0);
        // Looks the id up again in the server's own list, with no status filter, so a row hidden
        // only on screen would still fail the test.
        assertNull(myCars(null).stream().filter(c -> carId.equals(((JSONObject) c).getString("id"))).findFirst().orElse(null));
    }

    @Test
    public void licencePhotoIsUploadedReadByOcrAndTheCarSaved() throws Exception {
        TestBackend.login("13900139000", "test5678");
        // Granted before the tap, because pickPhoto expects the tap to have started the photo
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UploadNewDriverLicenseActivity screen = Robolectric.buildActivity(UploadNewDriverLicenseActivity.class,
                new Intent(app, UploadNewDriverLicenseActivity.class)).setup().get();
        screen.findViewById(R.id.addDriverCardLayout).performClick();
        // The blank 64x40 image stands in for the licence; the fields are filled from the server's
        // answer, hence the wait of up to 10000 on the plate field.
        pickPhoto(screen, photo("licence"));
        EditText plate = screen.findViewById(R.id.cardNumberField);
        TestBackend.idleUntil(() -> plate.getText().length() > 0, 10000);
        assertEquals("李四", ((EditText) screen.findViewById(R.id.personField)).getText().toString());
        assertFalse(((EditText) screen.findViewById(R.id.brandField)).getText().toString().isEmpty());

        // The city dialog is confirmed without turning any wheel, so the label must show the
        // picker's default city.
        screen.findViewById(R.id.cityLabel).performClick();
        pressButton(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("北京 北京市", ((TextView) screen.findViewById(R.id.cityLabel)).getText().toString());
        // Confirming uploads and saves the car; the screen finishes with RESULT_OK only after that
        // succeeds, which is why the toast and result code are read after the wait.
        screen.findViewById(R.id.confirmBtn).performClick();
        TestBackend.idleUntil(screen::isFinishing, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JSONObject car = car(plate.getText().toString());
        assertEquals(1, car.getIntValue("status"));
        // The stored licence photo must be a server URL, showing that the upload's answer, not the
        // local file path, was saved.
        assertTrue(car.getString("driving_license_photo").startsWith(Constants.ServerAddress));
    }

    @Test
    public void violationQueryOpensTheViolationPageOfAnApprovedCar() {
        TestBackend.login("13800138000", "test1234");
        // Uses the seed user, whose first listed car is expected to be approved (status 1 on the
        // server).
        QueryCarActivity screen = Robolectric.buildActivity(QueryCarActivity.class, new Intent(app, QueryCarActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> !screen.getDatas().isEmpty(), 5000);
        // Gives the RecyclerView a layout pass; without it findViewHolderForAdapterPosition(0) can
        // return null even though the data is in.
        TestBackend.idleFor(100);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        String carId = screen.getDatas().get(0).getId();
        assertEquals(1, car(((TextView) item.findViewById(R.id.carNumLabel)).getText().toString()).getIntValue("status"));
        item.findViewById(R.id.queryBtn).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The violation page is a WebViewActivity whose "webcontent" extra is the server URL with
        // the row's carId appended.
        assertEquals(Constants.HttpUrl + "/userapp/getWzResultView?carId=" + carId, web.getStringExtra("webcontent"));
    }

    @Test
    public void obdBoxIsBoundToTheCarByItsCode() {
        TestBackend.login("13900139000", "test5678");
        String plate = newPlate();
        String carId = addCar(plate);
        BindXiaojiaCakeActivity intro = Robolectric.buildActivity(BindXiaojiaCakeActivity.class,
                new Intent(app, BindXiaojiaCakeActivity.class).putExtra("carId", carId)).setup().get();
        // The intro screen's bind button starts the scan screen; its intent is replayed to build
        // that screen with the carId it carries.
        intro.findViewById(R.id.bindBtn).performClick();
        Intent toScan = shadowOf(intro).getNextStartedActivity();
        ScanCakeActivity scan = Robolectric.buildActivity(ScanCakeActivity.class, toScan).setup().get();

        // Pressing bind with the code field still empty must only toast and send nothing.
        scan.findViewById(R.id.bindBtn).performClick();
        assertEquals("请输入盒子编码", ShadowToast.getTextOfLatestToast());
        // hashCode can be negative, so the code can hold a minus sign, which is stripped before
        // use. Example: a hash remainder of -123456 gives "OBD-123456X", sent as "OBD123456X".
        String code = "OBD" + plate.hashCode() % 1000000 + "X";
        ((EditText) scan.findViewById(R.id.cakeNumber)).setText(code.replace("-", ""));
        scan.findViewById(R.id.bindBtn).performClick();
        TestBackend.idleUntil(scan::isFinishing, 5000);
        assertEquals("盒子绑定成功！", ShadowToast.getTextOfLatestToast());
        // The server must store the code exactly as typed, without the dash.
        assertEquals(code.replace("-", ""), car(plate).getString("obdCode"));

        // The box has recorded nothing before the day it was bound: the day before shows no trips.
        AllCarActivity cars = openMyCars();
        carRow(cars, carId).findViewById(R.id.drivInfoBtn).performClick();
        // tripRecord returns only once the trip list has rows for today, so the later change to
        // zero rows can only come from the new date.
        DriverInfoRecordActivity record = tripRecord(TestBackend.next(cars, DriverCarInfoActivity.class));
        View drawer = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView trips = drawer.findViewById(R.id.listView);
        record.findViewById(R.id.dateTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The three NumberPickers sit in the second child of the first child of the dialog's
        // content frame, in year, month, day order.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(dayBefore.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(dayBefore.get(Calendar.MONTH) + 1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(dayBefore.get(Calendar.DAY_OF_MONTH));
        // Finishing the picker reloads the drawer for the chosen day; the wait ends when its list
        // is empty, and then the total must read zero kilometres.
        picker.findViewById(R.id.tv_finish).performClick();
        TestBackend.idleUntil(() -> trips.getCount() == 0, 5000);
        assertEquals("总里程 0km", ((TextView) drawer.findViewById(R.id.totalMile)).getText().toString());
    }

    @Test
    public void obdPushOpensTheDrivingDataOfTheCurrentCarWithItsScoreAndTrips() {
        // The seed user is used because the pushed screen is expected to show the seed car's
        // plate.
        TestBackend.login("13800138000", "test1234");
        TestBackend.openHome();
        // A push whose payload has type 99 makes MainActivity open the driving data screen.
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("push_info", "{\"type\":99}")).setup().get();
        DriverCarInfoActivity screen = TestBackend.next(pushed, DriverCarInfoActivity.class);
        // Moves the main looper's clock 2.1 seconds ahead so posts the screen delays run before
        // the grade is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        TextView grade = screen.findViewById(R.id.driverGrade);
        TestBackend.idleUntil(() -> grade.getText().length() > 0, 5000);
        assertEquals("京A12345", ((TextView) screen.findViewById(R.id.driverCarNumber)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.driverGradDes)).getText().toString().contains("驾驶评分"));
        assertFalse(((TextView) screen.findViewById(R.id.driverActualText)).getText().toString().isEmpty());
    }

    @Test
    public void tripRecordFromMyCarsShowsTheDaysTripsWhenOpened() {
        TestBackend.login("13800138000", "test1234");
        AllCarActivity cars = openMyCars();
        // tripRecord opens today's trip drawer and waits for rows, so the counts below compare
        // against a loaded list.
        tripRecord(tapSeedCarButton(cars, R.id.drivInfoBtn, DriverCarInfoActivity.class));
        View drawer = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView trips = drawer.findViewById(R.id.listView);
        // The same day is fetched straight from the server, with today's date in the default time
        // zone, to give the expected trip count and mileage.
        JSONObject day = old("/obd/recordapp", "carId", "2001", "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        assertEquals(day.getJSONArray("segList").size(), trips.getCount());
        assertEquals("总里程 " + day.getString("totalMileAge") + "km", ((TextView) drawer.findViewById(R.id.totalMile)).getText().toString());
    }

    @Test
    public void emergencyContactsAreSavedFromTheCarsAlarmSettingsAndShownAgain() {
        TestBackend.login("13800138000", "test1234");
        AllCarActivity cars = openMyCars();
        AlarmSetttingActivity alarm = tapSeedCarButton(cars, R.id.settingBtn, AlarmSetttingActivity.class);
        alarm.findViewById(R.id.emergencyContactLayout).performClick();
        // The alarm screen starts the contact editor for a result; the recorded intent is replayed
        // to build the editor.
        ShadowActivity.IntentForResult toEdit = shadowOf(alarm).getNextStartedActivityForResult();
        EmergencyContacterActivity edit = Robolectric.buildActivity(EmergencyContacterActivity.class, toEdit.intent).setup().get();
        ((EditText) edit.findViewById(R.id.firstPhoneNumber)).setText("13700137000");
        ((EditText) edit.findViewById(R.id.thirdPhoneNumber)).setText("13600136000");
        edit.findViewById(R.id.confirmBtn).performClick();
        TestBackend.idleUntil(edit::isFinishing, 5000);
        assertEquals("联系人设置成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not deliver activity results itself, so the editor's result code and
        // intent are handed back to the alarm screen here.
        shadowOf(alarm).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("13700137000 13600136000", ((TextView) alarm.findViewById(R.id.emergencyContactText)).getText().toString());

        // opened again, the settings show the contacts the server keeps for the car
        TextView shown = tapSeedCarButton(cars, R.id.settingBtn, AlarmSetttingActivity.class).findViewById(R.id.emergencyContactText);
        // "未设置" is what the field shows before the server's contacts arrive, so the wait ends when
        // that placeholder is replaced.
        TestBackend.idleUntil(() -> !"未设置".contentEquals(shown.getText()), 5000);
        assertEquals("13700137000 13600136000", shown.getText().toString());
    }

    @Test
    public void quoteIsAppliedForByCityCompanyHolderPhotosAndInsuranceTypes() throws Exception {
        TestBackend.login("13800138000", "test1234");
        TestBackend.openHome();
        // The server's quote count before the run; the test passes only if exactly one quote is
        // added.
        int before = old("/insurance/myquotationlist").getJSONObject("page").getIntValue("totalRecords");
        MyQuotationListActivity list = quoteList();
        list.findViewById(R.id.quotePriceBtn).performClick();
        ApplyForSelectCityActivity city = TestBackend.next(list, ApplyForSelectCityActivity.class);
        pickFirst(city.findViewById(R.id.cityList));
        city.findViewById(R.id.nextStepBtn).performClick();
        ApplyForSelectInsuranceCompanyActivity company = TestBackend.next(city, ApplyForSelectInsuranceCompanyActivity.class);
        pickFirst(company.findViewById(R.id.companyList));
        company.findViewById(R.id.nextStepBtn).performClick();
        XiaoJiaInsuranceInputActivity holder = TestBackend.next(company, XiaoJiaInsuranceInputActivity.class);
        // Lets the holder screen finish loading before permissions are granted and the photo views
        // are tapped.
        TestBackend.idleFor(300);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        holder.findViewById(R.id.personFrontImageView).performClick();
        pickPhoto(holder, photo("idFront"));
        holder.findViewById(R.id.personBackImageView).performClick();
        pickPhoto(holder, photo("idBack"));
        // The next step button becomes enabled only after both ID photos are uploaded, so the wait
        // covers the two uploads.
        TestBackend.idleUntil(holder.findViewById(R.id.nextStepBtn)::isEnabled, 5000);
        holder.findViewById(R.id.nextStepBtn).performClick();
        XiaoJiaInsuranceSelectActivity select = TestBackend.next(holder, XiaoJiaInsuranceSelectActivity.class);
        ListView types = select.findViewById(R.id.insuranceTypeList);
        // The insurance types arrive from the server; applying before the list is filled would
        // send no choice.
        TestBackend.idleUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 0, 5000);
        // A short pause after the list fills, before apply is pressed.
        TestBackend.idleFor(300);
        select.findViewById(R.id.applyBtn).performClick();
        TestBackend.idleUntil(select::isFinishing, 5000);
        // A successful application finishes the select screen and opens the offer calculation
        // screen.
        assertNotNull(TestBackend.next(select, ApplyOfferCalculationActivity.class));
        assertEquals(before + 1, old("/insurance/myquotationlist").getJSONObject("page").getIntValue("totalRecords"));
    }

    @Test
    public void quoteFromTheListIsOrderedThenPaidByWeChatFromItsPaymentScreen() {
        TestBackend.login("13800138000", "test1234");
        TestBackend.openHome();
        // A fresh quote, so the order created below belongs to this run and its buy button has not
        // been used before.
        String resultId = newQuote();
        MyQuotationListActivity list = quoteList();
        MyQuotationDetailActivity detail = openQuote(list, resultId);
        detail.findViewById(R.id.buyBtn).performClick();
        AddInsurancePersonInfoActivity info = TestBackend.next(detail, AddInsurancePersonInfoActivity.class);
        EditText name = info.findViewById(R.id.recognizeePersonName);
        // The insured person's name is filled from the server; confirming before it arrives would
        // send an empty name.
        TestBackend.idleUntil(() -> name.getText().length() > 0, 5000);
        ((EditText) info.findViewById(R.id.recognizeePersonAddress)).setText("北京市朝阳区建国路1号");
        info.findViewById(R.id.confirmBtn).performClick();
        String orderId = TestBackend.next(info, XiaoJiaInsurancePayActivity.class).getIntent().getStringExtra("orderId");
        // The order exists on the server but is still waiting for payment.
        assertEquals("待支付", old("/insurance/insurancebuydetail", "orderId", orderId).getJSONObject("insuranceResultDetail").getString("statusName"));

        // back at the quote later, its buy button opens the payment of its order
        MyQuotationDetailActivity again = openQuote(list, resultId);
        again.findViewById(R.id.buyBtn).performClick();
        XiaoJiaInsurancePayActivity pay = TestBackend.next(again, XiaoJiaInsurancePayActivity.class);
        assertEquals(orderId, pay.getIntent().getStringExtra("orderId"));
        ((EditText) pay.findViewById(R.id.validateCode)).setText("123456");
        pay.findViewById(R.id.saveValidateBtn).performClick();
        TestBackend.idleUntil(() -> "验证码保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        TextView buy = pay.findViewById(R.id.buyBtn);
        // The buy button shows the total only once the order details are loaded, so it is not
        // pressed before then.
        TestBackend.idleUntil(() -> buy.getText().toString().startsWith("合计¥"), 5000);
        // the box usage fee must be ticked before paying: its row shows
        assertTrue(pay.findViewById(R.id.depositCheck).isShown());
        pay.findViewById(R.id.depositCheck).performClick();
        // Clears earlier toasts so the null check below can only pass if the buy press itself
        // raised none.
        ShadowToast.reset();
        buy.performClick();
        TestBackend.idleFor(500);
        // no toast: the car has its box, so the button asks WeChat to pay (not "请先购买小加盒子礼包！")
        assertNull(ShadowToast.getTextOfLatestToast());
        // WeChat takes the payment: the server hears of it by its own hook, the app through WeChat's answer to its pay entry screen.
        assertTrue(TestBackend.start().markPaid(orderId));
        // A fresh PayResp with default fields is delivered to the pay entry screen, as WeChat
        // would after paying.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        TestBackend.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null, 5000);
        // The pay screen sends the user to MainActivity; policyList replays that intent to reach
        // the policy list.
        MyPolicyListActivity policies = policyList(shadowOf(pay).getNextStartedActivity());
        RecyclerView rows = policies.mRecycler.getRecyclerView();
        // The new policy's row must appear in the list, and the server must now report the order
        // as in force.
        TestBackend.idleUntil(() -> row(rows, orderId, MyPolicyListBean::getId) >= 0, 5000);
        assertEquals("已生效", old("/insurance/insurancebuydetail", "orderId", orderId).getJSONObject("insuranceResultDetail").getString("statusName"));
    }

    @Test
    public void instalmentQuoteFromTheListIsBoughtWithTheChosenDownPaymentAndItsFirstPaymentPaid() throws Exception {
        TestBackend.login("13800138000", "test1234");
        TestBackend.openHome();
        // Reads the seed quote's amounts from the server so the expected first payment is computed
        // from real data.
        JSONObject quote = old("/insurance/insurancedetail", "resultId", "8002");
        MyQuotationDetailActivity detail = openQuote(quoteList(), "8002");
        detail.findViewById(R.id.buyBtn).performClick();
        SelectHirePerchaseInsuranceActivity select = TestBackend.next(detail, SelectHirePerchaseInsuranceActivity.class);
        // The second down-payment option and the twelve-month plan; the expected figure below
        // takes 10% of businessAmount, matching that option.
        select.findViewById(R.id.secondDownPaymentSelect).performClick();
        select.findViewById(R.id.twelveMonthSelect).performClick();
        // First payment is 10% of businessAmount plus forceAmount plus vehicleAndVesselTax,
        // rounded to cents. Example: 5000, 950 and 300 give 500 + 950 + 300 = 1750, printed as
        // "¥1750.0", since a double's default text drops trailing zeros.
        String first = "¥" + Math.round((quote.getDoubleValue("businessAmount") * 0.1 + quote.getDoubleValue("forceAmount")
                + quote.getDoubleValue("vehicleAndVesselTax")) * 100) / 100.0;
        TextView down = select.findViewById(R.id.downPaymentPrice);
        // The price is recomputed after the choices, so the wait ends only when the exact expected
        // text appears.
        TestBackend.idleUntil(() -> first.contentEquals(down.getText()), 5000);
        assertEquals(first, down.getText().toString());
        select.findViewById(R.id.nextStepBtn).performClick();

        AddDevideInsurancePersonInfoActivity info = TestBackend.next(select, AddDevideInsurancePersonInfoActivity.class);
        EditText name = info.findViewById(R.id.recognizeePersonName);
        TestBackend.idleUntil(() -> name.getText().length() > 0, 5000);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        info.findViewById(R.id.recognizeePersonFrontImg).performClick();
        pickPhoto(info, photo("idFront"));
        info.findViewById(R.id.recognizeePersonBackImg).performClick();
        pickPhoto(info, photo("idBack"));
        ((EditText) info.findViewById(R.id.recognizeePersonAddress)).setText("北京市朝阳区建国路1号");
        // until both uploads are answered, confirming asks for the photos again
        TestBackend.idleUntil(() -> {
            info.findViewById(R.id.confirmBtn).performClick();
            return "请同意用户服务协议！".equals(ShadowToast.getTextOfLatestToast());
        }, 10000);
        assertEquals("请同意用户服务协议！", ShadowToast.getTextOfLatestToast());
        // The agreement text opens a dialog; its own next step button counts as agreeing, after
        // which confirm proceeds.
        info.findViewById(R.id.userPetrolText).performClick();
        TestBackend.idleUntil(() -> showing(R.id.nextStepBtn) != null, 5000);
        showing(R.id.nextStepBtn).findViewById(R.id.nextStepBtn).performClick();
        info.findViewById(R.id.confirmBtn).performClick();

        // The instalment pay screen receives the order id in its intent, and its first payment
        // must equal the figure computed from the quote.
        DevideInsurancePayActivity pay = TestBackend.next(info, DevideInsurancePayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        TextView firstPay = pay.findViewById(R.id.devideFirstPayPrice);
        TestBackend.idleUntil(() -> firstPay.getText().length() > 0, 5000);
        assertEquals(first, firstPay.getText().toString());
        // the box usage fee must be ticked before paying: its row shows
        assertTrue(pay.findViewById(R.id.depositCheck).isShown());
        pay.findViewById(R.id.depositCheck).performClick();
        pay.findViewById(R.id.buyBtn).performClick();
        TestBackend.idleFor(500);
        // WeChat takes the payment: the server hears of it by its own hook, the app through WeChat's answer to its pay entry screen.
        assertTrue(TestBackend.start().markPaid(orderId));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(new PayResp());
        // payType 1 is what the result screen receives for this instalment payment.
        OrderPayResultActivity result = TestBackend.next(pay, OrderPayResultActivity.class);
        assertEquals(1, result.getIntent().getIntExtra("payType", 0));
        assertEquals("分期中", old("/insurance/insurancebuydetail", "orderId", orderId).getJSONObject("insuranceResultDetail").getString("statusName"));
        // Twelve stages exist on the server after payment, matching the twelve-month choice.
        assertEquals(12, old("/insurance/fenqipay", "insuranceOrderId", orderId).getJSONArray("bystagelist").size());
    }

    @Test
    public void policyListLeadsToTheInstalmentsAndTheNextOneIsPaidFromTheBalance() {
        TestBackend.login("13800138000", "test1234");
        TestBackend.openHome();
        // Creates an instalment order (type 2, 20% down, 12 stages) on seed quote 8002 directly
        // through the old API, then marks it paid, so the list screens have something to show.
        String orderId = old("/insurance/insuranceUserDataSave", "carId", "2001", "quoteResultId", "8002", "type", 2, "userName", "张三",
                "userPhone", "13800138000", "userAddress", "北京市朝阳区建国路1号", "firstPayScale", "20", "stage", "12").getString("orderId");
        assertTrue(TestBackend.start().markPaid(orderId));
        // categoryIndex 1 is the extra that makes MainActivity open the policy list.
        MyPolicyListActivity list = policyList(new Intent(app, MainActivity.class).putExtra("categoryIndex", 1));
        RecyclerView rows = list.mRecycler.getRecyclerView();
        TestBackend.idleUntil(() -> row(rows, orderId, MyPolicyListBean::getId) >= 0, 5000);
        TestBackend.tapRow(rows, row(rows, orderId, MyPolicyListBean::getId));
        MyPolicyDevideActivity devide = TestBackend.next(list, MyPolicyDevideActivity.class);
        TextView month = devide.findViewById(R.id.monthPayPrice);
        TestBackend.idleUntil(() -> month.getText().length() > 0, 5000);
        JSONObject stages = old("/insurance/fenqipay", "insuranceOrderId", orderId);
        // monthmap.money is the amount due for the next instalment, shown on the screen with a "¥"
        // prefix.
        double money = stages.getJSONObject("monthmap").getDoubleValue("money");
        assertEquals("¥" + money, month.getText().toString());
        // The user's balance before paying, kept to check that the instalment is taken from it.
        double balance = old("/insurance/insurancebuy", "orderId", orderId).getJSONObject("uservo").getDoubleValue("remainTotal");

        devide.findViewById(R.id.payBtn).performClick();
        MDevideInsuranceMoneyPayActivity pay = TestBackend.next(devide, MDevideInsuranceMoneyPayActivity.class);
        TestBackend.idleUntil(() -> ((TextView) pay.findViewById(R.id.totalInsurancePrice)).getText().length() > 0, 5000);
        // Ticking this box makes the instalment come from the balance, so the button then asks for
        // ¥0.00.
        pay.findViewById(R.id.remindCheck).performClick();
        assertEquals("合计¥0.00 确认支付", ((TextView) pay.findViewById(R.id.buyBtn)).getText().toString());
        pay.findViewById(R.id.buyBtn).performClick();
        // the started-screens record is one stack for all screens: wait till the password screen is on top
        TestBackend.idleUntil(() -> shadowOf(pay).peekNextStartedActivityForResult() != null && ValidateXiaoJiaInsurancePayPasswordActivity.class.getName()
                .equals(shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent().getClassName()), 10000);
        // The password screen's intent is replayed to build it; entering six digits is expected to
        // finish it by itself.
        ShadowActivity.IntentForResult toPassword = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(ValidateXiaoJiaInsurancePayPasswordActivity.class.getName(), toPassword.intent.getComponent().getClassName());
        ValidateXiaoJiaInsurancePayPasswordActivity password = Robolectric.buildActivity(ValidateXiaoJiaInsurancePayPasswordActivity.class,
                toPassword.intent).setup().get();
        ((EditText) password.findViewById(R.id.passwordInputView)).setText("123456");
        TestBackend.idleUntil(password::isFinishing, 5000);
        // Only the result code is handed back to the pay screen; the test passes null for the
        // data.
        shadowOf(pay).receiveResult(toPassword.intent, shadowOf(password).getResultCode(), null);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        JSONObject after = old("/insurance/fenqipay", "insuranceOrderId", orderId);
        // The first stage is marked paid (status 1), and both the unpaid total and the balance
        // fall by the instalment, within one cent.
        assertEquals(1, after.getJSONArray("bystagelist").getJSONObject(0).getIntValue("status"));
        assertEquals(stages.getDoubleValue("notmoneyTotal") - money, after.getDoubleValue("notmoneyTotal"), 0.01);
        assertEquals(balance - money, old("/insurance/insurancebuy", "orderId", orderId).getJSONObject("uservo").getDoubleValue("remainTotal"), 0.01);
    }

    // ---- helpers ----

    /** A plain quote (type 1) for the seed car, made by the requests the quote screens send. */
    private String newQuote() {
        // The same image URL is sent for both sides of the ID; the quote flow only needs one that
        // points at the server.
        String img = Constants.ServerAddress + "/static/id.png";
        String quoteId = old("/insurance/insurepeopleinfo", "insurePeopleType", 0, "insurePeoplePositiveImg", img, "insurePeopleNegativeImg", img).getString("quoteId");
        // Applies for a type 1 (plain) quote for the seed car; a missing "result" fails with the
        // whole answer as the message.
        JSONObject res = old("/insurance/apply", "id", quoteId, "carId", "2001", "type", 1, "thirdPart", "1000000", "offerCompany", "平安保险");
        assertNotNull(res.toJSONString(), res.getJSONObject("result"));
        return res.getJSONObject("result").getString("resultId");
    }

    /** An old-API request sent through the app's own ApiHelper; the whole answer. */
    private JSONObject old(String url, Object... kv) {
        // Keys and values alternate in kv; values pass through String.valueOf, so numbers work,
        // and an odd trailing key is skipped.
        ApiParams p = new ApiParams();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put((String) kv[i], String.valueOf(kv[i + 1]));
        AtomicReference<JSONObject> res = new AtomicReference<>();
        // The callback parses the full response body, not just its data part, so callers can read
        // any field.
        ApiHelper.post(app, "", p, url, false, result -> res.set(JSON.parseObject(result.getAllResult())));
        // The request answers asynchronously, so the caller waits until the callback has set the
        // reference.
        TestBackend.idleUntil(() -> res.get() != null, 5000);
        return res.get();
    }

    /** The quote list, as the quote push (type 2) opens it. */
    private MyQuotationListActivity quoteList() {
        // A push of type 2 makes MainActivity open the quote list.
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("push_info", "{\"type\":2}")).setup().get();
        return TestBackend.next(pushed, MyQuotationListActivity.class);
    }

    /** The detail the quote's row in the list opens, loaded. */
    private static MyQuotationDetailActivity openQuote(MyQuotationListActivity list, String resultId) {
        RecyclerView rows = list.mRecycler.getRecyclerView();
        // Waits until the quote's row is in the adapter, then taps that row.
        TestBackend.idleUntil(() -> row(rows, resultId, MyQuotationBean::getResultId) >= 0, 5000);
        TestBackend.tapRow(rows, row(rows, resultId, MyQuotationBean::getResultId));
        MyQuotationDetailActivity detail = TestBackend.next(list, MyQuotationDetailActivity.class);
        TextView plate = detail.findViewById(R.id.cardNumber);
        // The detail counts as loaded when it shows the seed car's plate, so this helper only
        // suits quotes for that car.
        TestBackend.idleUntil(() -> "京A12345".contentEquals(plate.getText()), 5000);
        return detail;
    }

    /** The policy list MainActivity opens for categoryIndex 1 (the app hands MainActivity such intents anew: CLEAR_TOP, SINGLE_TOP). */
    private static MyPolicyListActivity policyList(Intent toMain) {
        // Fails early if the captured intent is not for MainActivity, since only that screen turns
        // the extra into the policy list.
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent is delivered as a new intent to an already running MainActivity, as it would
        // arrive with CLEAR_TOP and SINGLE_TOP.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().newIntent(toMain).get();
        return TestBackend.next(main, MyPolicyListActivity.class);
    }

    /** My cars, opened from the me tab. */
    private static AllCarActivity openMyCars() {
        UserActivity me = TestBackend.openMe();
        me.findViewById(R.id.meCarCenterLayout).performClick();
        return TestBackend.next(me, AllCarActivity.class);
    }

    /** The trip record that the car's driving data opens, its trip list open once today's trips are in. */
    private DriverInfoRecordActivity tripRecord(DriverCarInfoActivity info) {
        info.findViewById(R.id.drivingRecordLayout).performClick();
        DriverInfoRecordActivity record = TestBackend.next(info, DriverInfoRecordActivity.class);
        // The trail button opens a popup window holding the day's trip list, found through the
        // latest popup.
        record.findViewById(R.id.contrailBtn).performClick();
        ListView trips = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        TestBackend.idleUntil(() -> trips.getCount() > 0, 5000);
        return record;
    }

    /** The car's row in my cars, once listed. */
    private static View carRow(AllCarActivity screen, String carId) {
        // The row is waited for, then scrolled into view so a view holder exists; the index is
        // looked up again each time.
        TestBackend.idleUntil(() -> indexOf(screen, carId) >= 0, 5000);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(indexOf(screen, carId));
        // A layout pass after scrolling, so the view holder at that position is bound.
        TestBackend.idleFor(100);
        return list.findViewHolderForAdapterPosition(indexOf(screen, carId)).itemView;
    }

    /** The showing dialog that holds the given view. */
    private static Dialog showing(int id) {
        // Shown dialogs can include ones already dismissed, so only those still showing that
        // contain the view count; the first match wins, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /**
     * Waits for the adapter to be filled, then clicks row 0 with no view and an id of 0.
     */
    private static void pickFirst(ListView list) {
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        list.performItemClick(null, 0, 0);
    }

    /**
     * Always five digits, zero-padded. Example: 42 gives "京B00042".
     */
    private static String newPlate() {
        return "京B" + String.format("%05d", new Random().nextInt(100000));
    }

    /**
     * Linear search of the screen's car data by id; -1 when absent.
     */
    private static int indexOf(AllCarActivity screen, String carId) {
        for (int i = 0; i < screen.getDatas().size(); i++) {
            if (carId.equals(screen.getDatas().get(i).getId())) return i;
        }
        return -1;
    }

    /** Adds an approved car for the logged-in user through the app's own request, as the licence screen does. */
    private String addCar(String plate) {
        // postJSON takes an org.json object, so this body uses that library rather than fastjson.
        org.json.JSONObject p = new org.json.JSONObject();
        try {
            p.put("licensePlateNumber", plate).put("ownerName", "李四").put("brandModel", "丰田卡罗拉 1.2T").put("cityId", "110100")
                    .put("cityName", "北京 北京市").put("drivingLicensePhoto", Constants.ServerAddress + "/static/license.png");
        } catch (org.json.JSONException e) {
            // put only throws for bad values, which these literals are not; the checked exception
            // is wrapped so the helper declares none.
            throw new IllegalStateException(e);
        }
        AtomicReference<String> id = new AtomicReference<>();
        ApiHelper.postJSON(app, "", p, Constants.URL_NEW + "/customer/app/VehicleInfo/insertVehicleInfo", false,
                result -> id.set(result.isSuccess() ? JSON.parseObject(result.getAllResult()).getString("data") : "failed: " + result.getMsg()));
        TestBackend.idleUntil(() -> id.get() != null, 5000);
        assertNotNull(id.get());
        assertFalse(id.get(), id.get().startsWith("failed"));
        return id.get();
    }

    /** The logged-in user's cars as the server lists them. */
    private JSONArray myCars(String status) {
        ApiParams p = new ApiParams();
        // Only the first page of up to 100 cars is read; a null status sends no status filter.
        p.put("pageIndex", 1);
        p.put("pageSize", 100);
        if (status != null) p.put("status", status);
        AtomicReference<JSONArray> cars = new AtomicReference<>();
        ApiHelper.post(app, "", p, Constants.URL_NEW + "/customer/app/VehicleInfo/listVehicleInfoList", false,
                result -> cars.set(JSON.parseObject(result.getAllResult()).getJSONObject("data").getJSONArray("records")));
        TestBackend.idleUntil(() -> cars.get() != null, 5000);
        return cars.get();
    }

    /**
     * First car with the plate, or an AssertionError naming the plate.
     */
    private JSONObject car(String plate) {
        return (JSONObject) myCars(null).stream().filter(c -> plate.equals(((JSONObject) c).getString("licensePlateNumber"))).findFirst()
                .orElseThrow(() -> new AssertionError("no car " + plate));
    }

    private File photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name + ".jpg");
        // A 64x40 RGB JPEG in the cache dir; the RGB type is used because the JPEG writer cannot
        // store an alpha channel.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** Answers the photo picker the screen started with the given file, through the picker's own screen. */
    private static void pickPhoto(Activity screen, File photo) {
        // The screen must have just started the photo picker; its intent is replayed to build the
        // picker.
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        ActivityController<BGAPhotoPickerActivity> picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker.intent).setup();
        // The picker starts its own content request; answering that with the file's URI makes the
        // picker set its result, which is then handed back to the screen.
        Intent getContent = shadowOf(picker.get()).getNextStartedActivity();
        shadowOf(picker.get()).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(toPicker.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        TestBackend.idleFor(100);
    }

    /** Taps a button of the seed car's row in my cars; the screen it opens. */
    private static <T extends Activity> T tapSeedCarButton(AllCarActivity cars, int button, Class<T> opens) {
        // The seed car 2001 belongs to the seed user, so this needs that login.
        carRow(cars, "2001").findViewById(button).performClick();
        return TestBackend.next(cars, opens);
    }

    /** The position of the row whose item has the given id, or -1. */
    @SuppressWarnings("unchecked")
    private static <T> int row(RecyclerView rows, String id, Function<T, String> idOf) {
        // Cast unchecked; a missing adapter or list yields -1 instead of failing.
        BaseRecycleAdapter<T> adapter = (BaseRecycleAdapter<T>) rows.getAdapter();
        for (int i = 0; adapter != null && adapter.getList() != null && i < adapter.getList().size(); i++) {
            if (id.equals(idOf.apply(adapter.getList().get(i)))) return i;
        }
        return -1;
    }

    private static void pressButton(Dialog dialog, String text) {
        // Searches the dialog's whole view tree for a view whose text equals the label exactly,
        // and fails naming the label if none exists.
        View b = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, b);
        b.performClick();
        TestBackend.idleFor(50);
    }

    /**
     * Depth-first search in child order, checking the view itself first; returns the first match
     * or null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
