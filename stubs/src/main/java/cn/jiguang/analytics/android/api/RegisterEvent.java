// Stand-in for JAnalytics' cn.jiguang.analytics.android.api.RegisterEvent (JPush's SDK is not
// served and its servers can't be reached): a sign-up record with its method, outcome and extra
// key / values, kept in memory.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One sign-up: how the user registered, whether it worked, and extra key / values.
 */
public class RegisterEvent {

    private final String mRegisterMethod;
    private final boolean mRegisterSuccess;
    private final Map<String, String> mExtra = new LinkedHashMap<>();

    public RegisterEvent(String registerMethod, boolean registerSuccess) {
        mRegisterMethod = registerMethod;
        mRegisterSuccess = registerSuccess;
    }

    /**
     * Adds (or replaces) an extra key / value; returns this event.
     */
    public RegisterEvent addKeyValue(String key, String value) {
        mExtra.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "RegisterEvent{method=" + mRegisterMethod + ", success=" + mRegisterSuccess
                + ", extra=" + mExtra + "}";
    }
}
