// Stand-in for JAnalytics' cn.jiguang.analytics.android.api.JAnalyticsInterface (JPush's SDK is
// not served and its servers can't be reached): page visits are timed and kept in memory and in
// the log, and events (a login, a sign-up) go to the log; nothing is sent anywhere.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: call onPageStart when a screen shows and onPageEnd when it leaves.
 */
public final class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";
    /** Most recent finished visits kept. */
    private static final int MAX_VISITS = 200;

    private static final Map<String, Long> sOpenPages = new HashMap<>();
    private static final Deque<String> sVisits = new ArrayDeque<>();

    private JAnalyticsInterface() {
    }

    /**
     * A page (by name) came on screen.
     */
    public static synchronized void onPageStart(Context context, String pageName) {
        sOpenPages.put(pageName, SystemClock.elapsedRealtime());
        Log.d(TAG, "page start " + pageName);
    }

    /**
     * A page (by name) left the screen; its visit and duration are recorded.
     */
    public static synchronized void onPageEnd(Context context, String pageName) {
        Long start = sOpenPages.remove(pageName);
        long ms = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        String visit = pageName + " " + ms + "ms";
        if (sVisits.size() == MAX_VISITS) {
            sVisits.removeFirst();
        }
        sVisits.addLast(visit);
        Log.d(TAG, "page end " + visit);
    }

    /**
     * An event (a login, a sign-up) happened; it is recorded in the log.
     */
    public static void onEvent(Context context, Object event) {
        Log.d(TAG, "event " + event);
    }
}
