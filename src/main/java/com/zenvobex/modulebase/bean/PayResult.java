package com.zenvobex.modulebase.bean;

import java.util.Map;

/**
 * Wraps the map returned by Alipay's PayTask.payV2, which holds the keys resultStatus, result and
 * memo. resultStatus "9000" means paid and "6001" means the user cancelled; other codes (such as
 * "8000" still processing, or "4000" failed) are neither success nor cancel.
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    /**
     * A null map, or one without these keys, leaves both values null, so the result is neither
     * success nor cancel.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        this.resultStatus = rawResult.get("resultStatus");
        this.memo = rawResult.get("memo");
    }

    /**
     * Alipay's description of the outcome; may be null or empty.
     */
    public String getMemo() {
        return memo;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isCancel() {
        return "6001".equals(resultStatus);
    }
}
