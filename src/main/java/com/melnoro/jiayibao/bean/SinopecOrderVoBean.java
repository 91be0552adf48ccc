/*
 * Carries one order record as ten private fields, each with a getter and setter that do no
 * validation. Implementing Serializable lets instances go through Java object serialization, and
 * since no field is transient, every field is written out.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class SinopecOrderVoBean implements Serializable {
	private int chargeType;
	/**
	 * The two *_DateFormat fields hold times as already formatted Strings, so this class does no
	 * date parsing or formatting itself.
	 */
	private String createTime_DateFormat;
	private String gameUserId;
	private String gasCardTel;
	private String id;
	private String paySuccess_DateFormat;
	/**
	 * price is a double, so amounts are binary floating point: for example 0.1 + 0.2 gives
	 * 0.30000000000000004, which matters if prices read from here are summed and compared exactly.
	 */
	private double price;
	private String proid;
	private int status;
	private String userId;

	public int getChargeType() {
		return chargeType;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public String getCreateTime_DateFormat() {
		return createTime_DateFormat;
	}

	public void setCreateTime_DateFormat(String createTime_DateFormat) {
		this.createTime_DateFormat = createTime_DateFormat;
	}

	public String getGameUserId() {
		return gameUserId;
	}

	public void setGameUserId(String gameUserId) {
		this.gameUserId = gameUserId;
	}

	public String getGasCardTel() {
		return gasCardTel;
	}

	public void setGasCardTel(String gasCardTel) {
		this.gasCardTel = gasCardTel;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPaySuccess_DateFormat() {
		return paySuccess_DateFormat;
	}

	public void setPaySuccess_DateFormat(String paySuccess_DateFormat) {
		this.paySuccess_DateFormat = paySuccess_DateFormat;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getProid() {
		return proid;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
