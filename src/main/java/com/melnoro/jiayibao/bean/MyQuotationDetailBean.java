/*
 * Holds one quotation detail record as plain mutable state: identifiers, vehicle and policyholder
 * text, image and policy references, policy dates, and a long run of money figures grouped by
 * cover name. Each field is reached only through its own getter and setter. No method computes,
 * checks or links one field to another, so every total, status and date reads back exactly what
 * the last caller set. Because the class implements Serializable, its field names and types form
 * its serialized shape. Fields never set read back as 0, 0.0, false or null.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

/**
 * Equality comes from Object, so two instances with identical field values compare equal only when
 * they are the same object.
 */
public class MyQuotationDetailBean implements Serializable {

    /**
     * id sits apart from orderId, quoteId, resultId, userId and carId further down; no identifier
     * is checked against another, and each starts as null.
     */
    private String id;
    //配件
    private double equipment;
    /**
     * The equipment group has four fields: the bare name, Amount, FranchiseAmount and Premium.
     * Luggage, wheel, thirdPart and motorLoss follow the same shape. Several later groups lack one
     * or more of these, so code that walks every group cannot assume all four accessors exist.
     */
    private double equipmentAmount;
    /**
     * Not added into franchiseAmountTotal by anything here; that total changes only through its
     * own setter.
     */
    private double equipmentFranchiseAmount;
    /**
     * Stored on its own; setting equipmentAmount does not touch this premium, and an unset premium
     * reads 0.0.
     */
    private double equipmentPremium;

    /**
     * Luggage mirrors the equipment group field for field, so the same four accessor names apply
     * with the luggage prefix.
     */
    private double luggage;
    private double luggageAmount;
    private double luggageFranchiseAmount;
    private double luggagePremium;

    /**
     * Wheel is the third four-field group in this run, again with no link between its amount,
     * franchise and premium values.
     */
    private double wheel;
    private double wheelAmount;
    private double wheelFranchiseAmount;
    private double wheelPremium;

    /**
     * ordermap is an int, so it cannot hold a fractional value, and an unset record reports 0.
     */
    private int ordermap;

    /**
     * The field starts with a capital letter but its accessors are getIorderCycleReturnJiabi and
     * setIorderCycleReturnJiabi. Tools that go through accessors therefore see the property
     * iorderCycleReturnJiabi, while tools that read fields directly see IorderCycleReturnJiabi. It
     * is an int, whereas IorderCycleReturnJiabiFenqi is a double.
     */
    private int IorderCycleReturnJiabi;

    /**
     * Held as a plain string; nothing here loads or checks what it names, and null means it was
     * never set.
     */
    private String payMoneyImg;

    private String obdCode;
    /**
     * drivingInsurance is text while drivingInsuranceAmount beside it is a double; the two are set
     * separately, and nothing keeps them consistent.
     */
    private String drivingInsurance;
    private double drivingInsuranceAmount;
    /**
     * Any int is accepted; the class gives dateover no range or meaning, and an unset value is 0.
     */
    private int dateover;
    /**
     * Like the other image fields, this is text only and stays null until set.
     */
    private String insuranceImg;

    //盗抢
    private double theft;
    //车身
    private double carBody;
    //玻璃
    private double glass;
    //自燃
    private double burn;
    //涉水
    private double water;
    /**
     * repairShop, repairShopAmount and repairShopFranchiseAmount make a three-field group with no
     * Premium field; the franchise part is declared further down.
     */
    private double repairShop;

    /**
     * obdamountTotal is a double, while obdmoney below is an int, so the two can differ in
     * precision even when they carry related figures.
     */
    private double obdamountTotal;
    private String strongPolicyCode;
    /**
     * The accessors are getPolicycode and setPolicycode, with a lowercase c, so name-based mapping
     * must match that exact spelling rather than policyCode.
     */
    private String policycode;
    /**
     * Kept as text, so leading zeros or letters in the value survive unchanged.
     */
    private String courierNumber;
    /**
     * As an int this drops any fraction a caller casts into it; for example, (int) 12.9 stores 12.
     */
    private int obdmoney;

    /**
     * orderId, resultId and quoteId are independent strings; setting one does not fill or validate
     * the others.
     */
    private String orderId;
    private String organizationCode;
    /**
     * The two insurePeople image fields are separate strings, and either may be null while the
     * other is set.
     */
    private String insurePeoplePositiveImg;
    private String insurePeopleNegativeImg;
    private String businessLicense;
    private String resultId;
    private String quoteId;
    private String userId;
    private String carId;
    /**
     * createTime is stored as unparsed text. Sorting records by it compares strings character by
     * character, which matches time order only when every value uses the same fixed-width format.
     */
    private String createTime;
    private String reportUser;
    /**
     * status takes any int, and its values are not enumerated here. A fresh instance reports 0,
     * which cannot be told apart from an explicit 0.
     */
    private int status;
    private String insuranceCompany;
    //第三者责任险
    private double thirdPart;
    /**
     * thirdPartPremium is a separate figure from thirdPart and thirdPartAmount; none is derived
     * from the others.
     */
    private double thirdPartPremium;
    private double thirdPartAmount;
    /**
     * Set and read on its own; changing it leaves franchiseAmountTotal as it was.
     */
    private double thirdPartFranchiseAmount;
    //车损
    private double motorLoss;
    private double motorLossPremium;
    /**
     * motorLoss uses the same four-field shape as thirdPart, with Premium declared before Amount.
     */
    private double motorLossAmount;
    private double motorLossFranchiseAmount;
    //司机座位
    private double driverSeat;
    /**
     * The driverSeat group has only three fields, with no Premium.
     */
    private double driverSeatAmount;
    private double driverSeatFranchiseAmount;
    //乘客座位
    private double passengerSeat;
    private double passengerSeatAmount;
    /**
     * Named without Seat, unlike driverSeatFranchiseAmount. Its accessors are
     * getPassengerFranchiseAmount and setPassengerFranchiseAmount, so matching this group by the
     * passengerSeat prefix misses this field.
     */
    private double passengerFranchiseAmount;
    //盗抢
    private double theftAmount;
    /**
     * Theft has its base, Amount and FranchiseAmount fields but no Premium.
     */
    private double theftFranchiseAmount;
    //车身
    private double carBodyAmount;
    //玻璃
    private String glassType;
    /**
     * The glass group pairs glass and glassAmount with the text glassType and has no
     * FranchiseAmount field.
     */
    private double glassAmount;
    //自燃
    private double burnAmount;
    /**
     * burn, burnAmount and burnFranchiseAmount form another three-field group without a premium.
     */
    private double burnFranchiseAmount;
    //涉水
    private double waterAmount;
    /**
     * The water group also has three fields; its franchise accessors are placed after the carBody
     * franchise accessors rather than beside getWaterAmount.
     */
    private double waterFranchiseAmount;
    private double repairShopAmount;
    /**
     * businessAmount is stored as given and is not computed from any per-cover amount or premium.
     */
    private double businessAmount;
    //交强险与车船使用税
    private double forceCoverage;
    private double forceAmount;
    /**
     * amount is independent of businessAmount, forceAmount and vehicleAndVesselTax. For example,
     * setting businessAmount to 3000 and forceAmount to 950 leaves amount at 0.0 until setAmount
     * is called.
     */
    private double amount;

    /**
     * Start and end times are strings with no parsing or ordering check, so an end earlier than
     * the start is stored as is.
     */
    private String forceStartTime;
    private String forceEndTime;
    /**
     * A double, set separately from forceAmount and forceCoverage.
     */
    private double vehicleAndVesselTax;

    /**
     * The commercial period is held as two unchecked strings, like the force period above.
     */
    private String commercialStartTime;
    private String commercialEndTime;
    private String brandModel;
    private String owner;
    /**
     * Plate, brand, model and owner are free text; null means never set.
     */
    private String plateNumber;
    private String brandName;
    /**
     * seatNumber is an int with no link to the driverSeat or passengerSeat figures; a value of 5
     * does not change any seat amount.
     */
    private int seatNumber;
    /**
     * type is a plain int read through getType, with no fixed set of values here.
     */
    private int type;

    /**
     * Belongs with carBody and carBodyAmount but is declared here; field order has no effect on
     * behaviour.
     */
    private double carBodyFranchiseAmount;
    private double repairShopFranchiseAmount;
    /**
     * Holds whatever total a caller supplies. If that total is summed from the per-group doubles,
     * binary rounding applies; for example, 0.1 + 0.2 gives 0.30000000000000004, so an exact
     * comparison against such a sum can fail.
     */
    private double franchiseAmountTotal;

    //投保人姓名/身份证
    private String insurePeopleCard;
    /**
     * Name and card are set separately, and either may be null while the other holds text.
     */
    private String insurePeopleName;
    /**
     * Any int is accepted; 0 is the default before a value is set.
     */
    private int insurePeopleType;
    //特别约定
    private String thirdPartySpecial;
    /**
     * A double kept apart from the text thirdPartySpecial; neither is derived from the other.
     */
    private double thirdPartySpecialAmount;

    //电话
    private String phone;

    //行驶证
    private String licenseImage;

    //分成
    private double fenchengAmountTotal;
    //加比
    private int iorderjiabi;
    /**
     * fenchengJiabiTotal is a double although iorderjiabi above is an int.
     */
    private double fenchengJiabiTotal;
    /**
     * The Fenqi variants are separate fields; setting fenchengAmountTotal does not change
     * fenchengAmountTotalFenqi.
     */
    private double fenchengAmountTotalFenqi;

    /**
     * A double, unlike iorderjiabi, so it can hold values such as 2.5 that the int cannot.
     */
    private double iorderjiabiFenqi;


    /**
     * Another capitalised field; its accessors expose the property name
     * iorderCycleReturnJiabiFenqi.
     */
    private double IorderCycleReturnJiabiFenqi;

    public double getEquipment() {
        return equipment;
    }

    /**
     * Stores the value unchecked; a negative amount or NaN is kept and returned as is by
     * getEquipment.
     */
    public void setEquipment(double equipment) {
        this.equipment = equipment;
    }

    public double getEquipmentAmount() {
        return equipmentAmount;
    }

    public void setEquipmentAmount(double equipmentAmount) {
        this.equipmentAmount = equipmentAmount;
    }

    public double getEquipmentFranchiseAmount() {
        return equipmentFranchiseAmount;
    }

    public void setEquipmentFranchiseAmount(double equipmentFranchiseAmount) {
        this.equipmentFranchiseAmount = equipmentFranchiseAmount;
    }

    public double getEquipmentPremium() {
        return equipmentPremium;
    }

    public void setEquipmentPremium(double equipmentPremium) {
        this.equipmentPremium = equipmentPremium;
    }

    public double getLuggage() {
        return luggage;
    }

    public void setLuggage(double luggage) {
        this.luggage = luggage;
    }

    public double getLuggageAmount() {
        return luggageAmount;
    }

    public void setLuggageAmount(double luggageAmount) {
        this.luggageAmount = luggageAmount;
    }

    public double getLuggageFranchiseAmount() {
        return luggageFranchiseAmount;
    }

    public void setLuggageFranchiseAmount(double luggageFranchiseAmount) {
        this.luggageFranchiseAmount = luggageFranchiseAmount;
    }

    public double getLuggagePremium() {
        return luggagePremium;
    }

    public void setLuggagePremium(double luggagePremium) {
        this.luggagePremium = luggagePremium;
    }

    public double getWheel() {
        return wheel;
    }

    public void setWheel(double wheel) {
        this.wheel = wheel;
    }

    public double getWheelAmount() {
        return wheelAmount;
    }

    public void setWheelAmount(double wheelAmount) {
        this.wheelAmount = wheelAmount;
    }

    public double getWheelFranchiseAmount() {
        return wheelFranchiseAmount;
    }

    public void setWheelFranchiseAmount(double wheelFranchiseAmount) {
        this.wheelFranchiseAmount = wheelFranchiseAmount;
    }

    public double getWheelPremium() {
        return wheelPremium;
    }

    public void setWheelPremium(double wheelPremium) {
        this.wheelPremium = wheelPremium;
    }

    public int getOrdermap() {
        return ordermap;
    }

    /**
     * Replaces the previous value outright; there is no merge or accumulation.
     */
    public void setOrdermap(int ordermap) {
        this.ordermap = ordermap;
    }

    public String getPayMoneyImg() {
        return payMoneyImg;
    }

    public void setPayMoneyImg(String payMoneyImg) {
        this.payMoneyImg = payMoneyImg;
    }

    public String getObdCode() {
        return obdCode;
    }

    public void setObdCode(String obdCode) {
        this.obdCode = obdCode;
    }

    public String getDrivingInsurance() {
        return drivingInsurance;
    }

    public void setDrivingInsurance(String drivingInsurance) {
        this.drivingInsurance = drivingInsurance;
    }

    public double getDrivingInsuranceAmount() {
        return drivingInsuranceAmount;
    }

    public void setDrivingInsuranceAmount(double drivingInsuranceAmount) {
        this.drivingInsuranceAmount = drivingInsuranceAmount;
    }

    public int getDateover() {
        return dateover;
    }

    public void setDateover(int dateover) {
        this.dateover = dateover;
    }

    public String getInsuranceImg() {
        return insuranceImg;
    }

    public void setInsuranceImg(String insuranceImg) {
        this.insuranceImg = insuranceImg;
    }

    public double getTheft() {
        return theft;
    }

    public void setTheft(double theft) {
        this.theft = theft;
    }

    public double getCarBody() {
        return carBody;
    }

    public void setCarBody(double carBody) {
        this.carBody = carBody;
    }

    public double getGlass() {
        return glass;
    }

    public void setGlass(double glass) {
        this.glass = glass;
    }

    public double getBurn() {
        return burn;
    }

    public void setBurn(double burn) {
        this.burn = burn;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public double getRepairShop() {
        return repairShop;
    }

    public void setRepairShop(double repairShop) {
        this.repairShop = repairShop;
    }

    public double getObdamountTotal() {
        return obdamountTotal;
    }

    public void setObdamountTotal(double obdamountTotal) {
        this.obdamountTotal = obdamountTotal;
    }

    public String getStrongPolicyCode() {
        return strongPolicyCode;
    }

    public void setStrongPolicyCode(String strongPolicyCode) {
        this.strongPolicyCode = strongPolicyCode;
    }

    public String getPolicycode() {
        return policycode;
    }

    public void setPolicycode(String policycode) {
        this.policycode = policycode;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public String getId() {
        return id;
    }

    /**
     * Accepts null and the empty string alike.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getObdmoney() {
        return obdmoney;
    }

    public void setObdmoney(int obdmoney) {
        this.obdmoney = obdmoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getInsurePeoplePositiveImg() {
        return insurePeoplePositiveImg;
    }

    public void setInsurePeoplePositiveImg(String insurePeoplePositiveImg) {
        this.insurePeoplePositiveImg = insurePeoplePositiveImg;
    }

    public String getInsurePeopleNegativeImg() {
        return insurePeopleNegativeImg;
    }

    public void setInsurePeopleNegativeImg(String insurePeopleNegativeImg) {
        this.insurePeopleNegativeImg = insurePeopleNegativeImg;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReportUser() {
        return reportUser;
    }

    public void setReportUser(String reportUser) {
        this.reportUser = reportUser;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No transition rule is enforced; any status may follow any other.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public double getThirdPart() {
        return thirdPart;
    }

    public void setThirdPart(double thirdPart) {
        this.thirdPart = thirdPart;
    }

    public double getThirdPartPremium() {
        return thirdPartPremium;
    }

    public void setThirdPartPremium(double thirdPartPremium) {
        this.thirdPartPremium = thirdPartPremium;
    }

    public double getThirdPartAmount() {
        return thirdPartAmount;
    }

    public void setThirdPartAmount(double thirdPartAmount) {
        this.thirdPartAmount = thirdPartAmount;
    }

    public double getThirdPartFranchiseAmount() {
        return thirdPartFranchiseAmount;
    }

    public void setThirdPartFranchiseAmount(double thirdPartFranchiseAmount) {
        this.thirdPartFranchiseAmount = thirdPartFranchiseAmount;
    }

    public double getMotorLoss() {
        return motorLoss;
    }

    public void setMotorLoss(double motorLoss) {
        this.motorLoss = motorLoss;
    }

    public double getMotorLossPremium() {
        return motorLossPremium;
    }

    public void setMotorLossPremium(double motorLossPremium) {
        this.motorLossPremium = motorLossPremium;
    }

    public double getMotorLossAmount() {
        return motorLossAmount;
    }

    public void setMotorLossAmount(double motorLossAmount) {
        this.motorLossAmount = motorLossAmount;
    }

    public double getMotorLossFranchiseAmount() {
        return motorLossFranchiseAmount;
    }

    public void setMotorLossFranchiseAmount(double motorLossFranchiseAmount) {
        this.motorLossFranchiseAmount = motorLossFranchiseAmount;
    }

    public double getDriverSeat() {
        return driverSeat;
    }

    public void setDriverSeat(double driverSeat) {
        this.driverSeat = driverSeat;
    }

    public double getDriverSeatAmount() {
        return driverSeatAmount;
    }

    public void setDriverSeatAmount(double driverSeatAmount) {
        this.driverSeatAmount = driverSeatAmount;
    }

    public double getDriverSeatFranchiseAmount() {
        return driverSeatFranchiseAmount;
    }

    public void setDriverSeatFranchiseAmount(double driverSeatFranchiseAmount) {
        this.driverSeatFranchiseAmount = driverSeatFranchiseAmount;
    }

    public double getPassengerSeat() {
        return passengerSeat;
    }

    public void setPassengerSeat(double passengerSeat) {
        this.passengerSeat = passengerSeat;
    }

    public double getPassengerSeatAmount() {
        return passengerSeatAmount;
    }

    public void setPassengerSeatAmount(double passengerSeatAmount) {
        this.passengerSeatAmount = passengerSeatAmount;
    }

    public double getPassengerFranchiseAmount() {
        return passengerFranchiseAmount;
    }

    public void setPassengerFranchiseAmount(double passengerFranchiseAmount) {
        this.passengerFranchiseAmount = passengerFranchiseAmount;
    }

    public double getTheftAmount() {
        return theftAmount;
    }

    public void setTheftAmount(double theftAmount) {
        this.theftAmount = theftAmount;
    }

    public double getTheftFranchiseAmount() {
        return theftFranchiseAmount;
    }

    public void setTheftFranchiseAmount(double theftFranchiseAmount) {
        this.theftFranchiseAmount = theftFranchiseAmount;
    }

    public double getCarBodyAmount() {
        return carBodyAmount;
    }

    public void setCarBodyAmount(double carBodyAmount) {
        this.carBodyAmount = carBodyAmount;
    }

    public String getGlassType() {
        return glassType;
    }

    public void setGlassType(String glassType) {
        this.glassType = glassType;
    }

    public double getGlassAmount() {
        return glassAmount;
    }

    public void setGlassAmount(double glassAmount) {
        this.glassAmount = glassAmount;
    }

    public double getBurnAmount() {
        return burnAmount;
    }

    public void setBurnAmount(double burnAmount) {
        this.burnAmount = burnAmount;
    }

    public double getBurnFranchiseAmount() {
        return burnFranchiseAmount;
    }

    public void setBurnFranchiseAmount(double burnFranchiseAmount) {
        this.burnFranchiseAmount = burnFranchiseAmount;
    }

    public double getWaterAmount() {
        return waterAmount;
    }

    public void setWaterAmount(double waterAmount) {
        this.waterAmount = waterAmount;
    }

    public double getRepairShopAmount() {
        return repairShopAmount;
    }

    public void setRepairShopAmount(double repairShopAmount) {
        this.repairShopAmount = repairShopAmount;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getForceCoverage() {
        return forceCoverage;
    }

    public void setForceCoverage(double forceCoverage) {
        this.forceCoverage = forceCoverage;
    }

    public double getForceAmount() {
        return forceAmount;
    }

    public void setForceAmount(double forceAmount) {
        this.forceAmount = forceAmount;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * The only way amount changes; no other setter updates it.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getForceStartTime() {
        return forceStartTime;
    }

    public void setForceStartTime(String forceStartTime) {
        this.forceStartTime = forceStartTime;
    }

    public String getForceEndTime() {
        return forceEndTime;
    }

    public void setForceEndTime(String forceEndTime) {
        this.forceEndTime = forceEndTime;
    }

    public double getVehicleAndVesselTax() {
        return vehicleAndVesselTax;
    }

    public void setVehicleAndVesselTax(double vehicleAndVesselTax) {
        this.vehicleAndVesselTax = vehicleAndVesselTax;
    }

    public String getCommercialStartTime() {
        return commercialStartTime;
    }

    public void setCommercialStartTime(String commercialStartTime) {
        this.commercialStartTime = commercialStartTime;
    }

    public String getCommercialEndTime() {
        return commercialEndTime;
    }

    public void setCommercialEndTime(String commercialEndTime) {
        this.commercialEndTime = commercialEndTime;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getCarBodyFranchiseAmount() {
        return carBodyFranchiseAmount;
    }

    public void setCarBodyFranchiseAmount(double carBodyFranchiseAmount) {
        this.carBodyFranchiseAmount = carBodyFranchiseAmount;
    }

    public double getWaterFranchiseAmount() {
        return waterFranchiseAmount;
    }

    public void setWaterFranchiseAmount(double waterFranchiseAmount) {
        this.waterFranchiseAmount = waterFranchiseAmount;
    }

    public double getRepairShopFranchiseAmount() {
        return repairShopFranchiseAmount;
    }

    public void setRepairShopFranchiseAmount(double repairShopFranchiseAmount) {
        this.repairShopFranchiseAmount = repairShopFranchiseAmount;
    }

    public double getFranchiseAmountTotal() {
        return franchiseAmountTotal;
    }

    /**
     * Overwrites the total without comparing it to the per-group franchise fields.
     */
    public void setFranchiseAmountTotal(double franchiseAmountTotal) {
        this.franchiseAmountTotal = franchiseAmountTotal;
    }

    public String getInsurePeopleCard() {
        return insurePeopleCard;
    }

    public void setInsurePeopleCard(String insurePeopleCard) {
        this.insurePeopleCard = insurePeopleCard;
    }

    public String getInsurePeopleName() {
        return insurePeopleName;
    }

    public void setInsurePeopleName(String insurePeopleName) {
        this.insurePeopleName = insurePeopleName;
    }

    public int getInsurePeopleType() {
        return insurePeopleType;
    }

    public void setInsurePeopleType(int insurePeopleType) {
        this.insurePeopleType = insurePeopleType;
    }

    public String getThirdPartySpecial() {
        return thirdPartySpecial;
    }

    public void setThirdPartySpecial(String thirdPartySpecial) {
        this.thirdPartySpecial = thirdPartySpecial;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getThirdPartySpecialAmount() {
        return thirdPartySpecialAmount;
    }

    public void setThirdPartySpecialAmount(double thirdPartySpecialAmount) {
        this.thirdPartySpecialAmount = thirdPartySpecialAmount;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public double getFenchengAmountTotal() {
        return fenchengAmountTotal;
    }

    public void setFenchengAmountTotal(double fenchengAmountTotal) {
        this.fenchengAmountTotal = fenchengAmountTotal;
    }

    public int getIorderjiabi() {
        return iorderjiabi;
    }

    /**
     * Takes an int, so passing 2.5 compiles only with a cast, which drops the fraction and stores
     * 2.
     */
    public void setIorderjiabi(int iorderjiabi) {
        this.iorderjiabi = iorderjiabi;
    }

    public int getIorderCycleReturnJiabi() {
        return IorderCycleReturnJiabi;
    }

    /**
     * Accepts an int, while setIorderCycleReturnJiabiFenqi takes a double, so the two cannot share
     * one value path without conversion.
     */
    public void setIorderCycleReturnJiabi(int iorderCycleReturnJiabi) {
        this.IorderCycleReturnJiabi = iorderCycleReturnJiabi;
    }

    public double getFenchengJiabiTotal() {
        return fenchengJiabiTotal;
    }

    public void setFenchengJiabiTotal(double fenchengJiabiTotal) {
        this.fenchengJiabiTotal = fenchengJiabiTotal;
    }

    public double getFenchengAmountTotalFenqi() {
        return fenchengAmountTotalFenqi;
    }

    public void setFenchengAmountTotalFenqi(double fenchengAmountTotalFenqi) {
        this.fenchengAmountTotalFenqi = fenchengAmountTotalFenqi;
    }

    public double getIorderjiabiFenqi() {
        return iorderjiabiFenqi;
    }

    /**
     * Takes a double, so this setter keeps fractions that setIorderjiabi cannot.
     */
    public void setIorderjiabiFenqi(double iorderjiabiFenqi) {
        this.iorderjiabiFenqi = iorderjiabiFenqi;
    }

    public double getIorderCycleReturnJiabiFenqi() {
        return IorderCycleReturnJiabiFenqi;
    }

    /**
     * Writes the capitalised field through a lowercase-named parameter; the stored value is
     * returned unchanged by the getter.
     */
    public void setIorderCycleReturnJiabiFenqi(double iorderCycleReturnJiabiFenqi) {
        this.IorderCycleReturnJiabiFenqi = iorderCycleReturnJiabiFenqi;
    }


}
