/*
 * Maps transport outcomes to the fixed ints 0 to 3, with a reverse lookup that falls back to
 * RESULT_FAILED.
 */
package com.melnoro.jiayibao.data;

/**
 * 返回信息 成功代码
 */
public enum ResultCode {
	RESULT_OK(0),// 访问成功
	RESULT_FAILED(1),// 访问失败
	NETWORK_TROBLE(2),
	LOGIN_TROUBLE(3);

	private int mIntValue;

	ResultCode(int intValue) {
		mIntValue = intValue;
	}

	int getIntValue() {
		return mIntValue;
	}

	/**
	 * Scans values() in order; an unmatched int such as 7 returns RESULT_FAILED rather than null.
	 */
	static ResultCode mapIntToValue(final int intValue) {
		for (ResultCode value : ResultCode.values()) {
			if (intValue == value.getIntValue()) {
				return value;
			}
		}
		return RESULT_FAILED;
	}
}
