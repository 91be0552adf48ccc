/*
 * Pulls the resultStatus entry out of a raw string map describing a payment result.
 */
package com.melnoro.jiayibao.bean;

import java.util.Map;

public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null instead of throwing, and a map without that key also
        // yields null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
