/*
 * Wraps one response: a ResultCode for the transport outcome, the raw payload object and optional
 * bytes. The payload is read as JSON only on demand, and each accessor reparses
 * getObj().toString() to read fields such as code, msg, result, extData and time. Most accessors
 * swallow parse errors and return false or an empty string.
 */
package com.melnoro.jiayibao.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.util.NetUtil;
import com.melnoro.jiayibao.util.ToastUtil;

/**
 * 返回信息类
 */
public class Result {
	/**
	 * Transport-level outcome; isSuccess and isHuzhuSuccess also require it to be RESULT_OK.
	 */
	public ResultCode success;
	private Object obj;
	byte[] data;

	private final static String code = "code";
	private final static String time = "time";
	private final static String result = "result";
	private final static String extData = "extData";
	private final static String msg = "msg";


	public Result(ResultCode resultcode, Object obj) {
		this.success = resultcode;
		this.obj = obj;
	}

	public Result(ResultCode resultcode, Object obj, byte[] data) {
		this.success = resultcode;
		this.obj = obj;
		this.data = data;
	}

	/**
	 * True only when the transport result is RESULT_OK and the JSON code is 0 or 200; for example
	 * code 200 with RESULT_FAILED gives false.
	 */
	public boolean isSuccess() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(code)) {
				if (jsonObject.getIntValue(code) == 0 || jsonObject.getIntValue(code) == 200) {
					if (success == ResultCode.RESULT_OK) {
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Stricter than isSuccess: only code 200 counts, so a payload with code 0 gives false.
	 */
	public boolean isHuzhuSuccess() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(code)) {
				if (jsonObject.getIntValue(code) == 200) {
					if (success == ResultCode.RESULT_OK) {
						return true;
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}


	public boolean isPopDialog() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(extData)) {
				// Empty array or empty object text counts as no extra data; any other value, even
				// a plain scalar, makes this return true.
				if (!jsonObject.getString(extData).equals("[]") && !jsonObject.getString(extData).equals("{}")) {
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}


	public boolean isAllSuccess() {
		// Checks only that the payload text is non-empty, not that it is JSON or carries a success
		// code; a null payload throws here.
		if (getObj().toString().equals("")) {
			return false;
		} else {
			return true;
		}
	}

	public String getResult() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(result)) {
				return jsonObject.getString("result");
			}
		} catch (Exception e) {

		}
		return "";
	}

	public String getextData() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(extData)) {
				return jsonObject.getString("extData");
			}
		} catch (Exception e) {

		}
		return "";
	}


	public String getAllResult() {
		return getObj().toString();
	}

	public byte[] getByteData() {
		return data;
	}

	public String getTime() {
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			if (jsonObject.containsKey(time)) {
				return jsonObject.getString("time");
			}
		} catch (Exception e) {

		}
		return "";
	}


	/**
	 * 弹出提示消息
	 *
	 * @param context
	 */
	public void toast(Context context) {
		if (!NetUtil.isNetworkAvailable(context)) {
			ToastUtil.toast(context, "网络未连接");
			return;
		}
		try {
			JSONObject jsonObject = JSON.parseObject(getObj().toString());
			// Code 102 with that exact message is shown as a loading notice instead; non-JSON
			// payloads fall into the catch and are shown as raw text.
			if (jsonObject.getIntValue(code) == 102 && jsonObject.getString(msg).equals("认失数据包失败")) {
				ToastUtil.toast(context, "数据正在加载");
			} else {
				ToastUtil.toast(context, jsonObject.getString(msg));
			}

		} catch (Exception e) {
			ToastUtil.toast(context, getObj().toString());
		}
	}

	/**
	 * Has no catch, unlike the other readers, so a non-JSON payload throws to the caller.
	 */
	public String getMsg(){
		return JSON.parseObject(getObj().toString()).getString("msg");
	}

	public ResultCode getCode() {
		return success;
	}

	public int getResultCode() {
		// Parsing sits outside the try, so bad JSON throws; a missing code makes getInteger return
		// null, and its failed unboxing is caught, giving -2.
		JSONObject jsonObject = JSON.parseObject(getObj().toString());
		try {
			return jsonObject.getInteger("code");
		} catch (Exception e) {

		}
		return -2;
	}

	public void setSuccess(ResultCode resultCode) {
		this.success = resultCode;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
