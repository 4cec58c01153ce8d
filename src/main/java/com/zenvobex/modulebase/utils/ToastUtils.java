package com.zenvobex.modulebase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts. A null context (for example a fragment that is no longer attached) or an
 * empty message shows nothing.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Reports a failed check or action; shown as a short toast.
     */
    public static void showError(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Reports a completed action; shown as a short toast.
     */
    public static void showSuccess(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null || message == null || message.isEmpty()) {
            return;
        }
        Context app = context.getApplicationContext();
        Toast.makeText(app != null ? app : context, message, duration).show();
    }
}
