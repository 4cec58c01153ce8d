package com.zenvobex.modulebase.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every server reply comes in, e.g.
 * {"code":200,"msg":"ok","result":[...],"total":35}. A code of 200 means success; any other
 * code is turned into ExceptionHandler.ServerException by HttpServiceInstance.ErrorTransformer,
 * which keeps this envelope so callers can still read result and msg.
 *
 * @param <T> type of the payload under "result" ("data" is accepted too)
 */
public class BaseResponse<T> {

    /**
     * Total item count of the most recent successful reply that passed through
     * HttpServiceInstance.ErrorTransformer (0 when that reply had none). Paged screens use it to
     * decide whether more can be loaded.
     */
    public static int total;

    private int code;

    private String msg;

    @SerializedName(value = "result", alternate = {"data"})
    private T result;

    /**
     * This reply's own total, copied into {@link #total} when the reply is delivered.
     */
    @SerializedName("total")
    private int totalCount;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
