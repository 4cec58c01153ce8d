// Stand-in for JAnalytics' cn.jiguang.analytics.android.api.LoginEvent (JPush's SDK is not
// served and its servers can't be reached): a login record with its method, outcome and extra
// key / values, kept in memory.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One login: how the user logged in, whether it worked, and extra key / values.
 */
public class LoginEvent {

    private final String mLoginMethod;
    private final boolean mLoginSuccess;
    private final Map<String, String> mExtra = new LinkedHashMap<>();

    public LoginEvent(String loginMethod, boolean loginSuccess) {
        mLoginMethod = loginMethod;
        mLoginSuccess = loginSuccess;
    }

    /**
     * Adds (or replaces) an extra key / value; returns this event.
     */
    public LoginEvent addKeyValue(String key, String value) {
        mExtra.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "LoginEvent{method=" + mLoginMethod + ", success=" + mLoginSuccess
                + ", extra=" + mExtra + "}";
    }
}
