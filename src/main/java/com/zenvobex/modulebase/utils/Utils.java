package com.zenvobex.modulebase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvobex.modulebase.base.BaseObserver;
import com.zenvobex.modulebase.http.ExceptionHandler;
import com.zenvobex.modulebase.http.HttpServiceInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Helpers shared by the screens: device and screen facts, installed-app checks, money arithmetic,
 * the login flag, the SMS code request and a picture download.
 */
public class Utils {

    /**
     * Seconds the send-code button stays disabled after a code has been sent.
     */
    private static final int CODE_COUNTDOWN_SECONDS = 60;

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mean earth radius in metres, for getDistance.
     */
    private static final double EARTH_RADIUS = 6371000;

    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private static OkHttpClient pictureClient;

    // region screen and device

    /**
     * Height of the status bar in pixels, or 24dp when the system does not say.
     */
    public static int getStatusBarHeightCompat(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return dip2px(context, 24);
    }

    /**
     * Whether the device shows an on-screen navigation bar (rather than hardware keys).
     */
    public static boolean checkDeviceHasNavigationBars(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Height of the navigation bar in pixels, 0 when the device has none.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!checkDeviceHasNavigationBars(context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel: 20dp at density 3 gives 60.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Lets the popup lay out over the whole screen including the status bar (true), or keeps it
     * inside the window's content area (false).
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(needFullScreen);
            return;
        }
        try {
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popupWindow, needFullScreen);
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    public static boolean netWorkisConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the user has location switched on (GPS or network location).
     */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // endregion

    // region app info and installed apps

    /**
     * This app's version code, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /**
     * This app's version name, "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isInstalled(context, PACKAGE_ALIPAY);
    }

    public static boolean isWeChatAvailable(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // endregion

    // region numbers and text

    /**
     * price * count without binary rounding noise: 0.1 * 3 gives 0.3.
     */
    public static double doubleMultiInt(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    /**
     * a + b without binary rounding noise: 0.1 + 0.2 gives 0.3.
     */
    public static double doubleAddDouble(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * a - b without binary rounding noise: 25.5 - 8.5 gives 17.0.
     */
    public static double doubleSubDouble(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * Great-circle distance in metres between two points given in degrees, longitude first.
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }

    /**
     * The RSA public key in a Base64 X.509 (SubjectPublicKeyInfo) text, with or without PEM
     * header lines.
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        String base64 = key.replaceAll("-----(BEGIN|END)[A-Z ]*-----", "").replaceAll("\\s", "");
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * The text RSA-encrypted (PKCS#1 padding) with the public key text, in Base64; null when the
     * key can't be read.
     */
    public static String encryptByPublicKey(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(key));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bitmap as PNG bytes; with needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    // endregion

    // region account

    /**
     * Whether a user is logged in, i.e. the "islogin" flag saved at login is set.
     */
    public static boolean userIsLogin(Context context) {
        return SpUtils.getBoolean(context, "islogin");
    }

    /**
     * Asks the server to text a verification code to phone. code and codeKey are the picture
     * code the user typed and the key of that picture. sendCodeTv is disabled while the request
     * runs; after a success it counts down 60 seconds ("59s" ...) and then shows its old text and
     * is enabled again, after a failure it is enabled at once and the server's message is shown.
     */
    public static void getVerification(final Context context, String phone, String code, String codeKey,
                                       final TextView sendCodeTv) {
        sendCodeTv.setEnabled(false);
        HttpServiceInstance.getInstance().getVerification(phone, code, codeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new HttpServiceInstance.ErrorTransformer<>())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        ToastUtils.showShort(context, "验证码已发送");
                        startCountDown(sendCodeTv);
                    }

                    @Override
                    public void onError(ExceptionHandler.ResponeThrowable e) {
                        sendCodeTv.setEnabled(true);
                        ToastUtils.showShort(context, e.getMsg());
                    }
                });
    }

    private static void startCountDown(final TextView sendCodeTv) {
        final CharSequence oldText = sendCodeTv.getText();
        sendCodeTv.setEnabled(false);
        new CountDownTimer(CODE_COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTv.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                sendCodeTv.setText(oldText);
                sendCodeTv.setEnabled(true);
            }
        }.start();
    }

    // endregion

    // region picture download

    /**
     * Receives the picture fetched by getBitmapByUrl, on the main thread.
     */
    public interface TransferNetWorkPictureToBitmapListener {
        /**
         * @param bitmap the decoded picture, or null if it could not be fetched or decoded
         */
        void transferSuccess(Bitmap bitmap);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TransferNetWorkPictureToBitmapListener transferListener;

    private boolean pictureReady;

    private Bitmap picture;

    /**
     * Fetches and decodes the picture at url on a background thread. The result goes to the
     * listener, which may be set before or after this call.
     */
    public void getBitmapByUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = downloadBitmap(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        picture = bitmap;
                        pictureReady = true;
                        deliverPicture();
                    }
                });
            }
        }, "picture-download").start();
    }

    public void setTransferNetWorkPictureToBitmapListener(TransferNetWorkPictureToBitmapListener listener) {
        this.transferListener = listener;
        if (pictureReady) {
            // Posted so that, as for a later result, the listener is never called from inside
            // this setter.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverPicture();
                }
            });
        }
    }

    /**
     * Hands a fetched picture to the listener once; runs on the main thread.
     */
    private void deliverPicture() {
        if (pictureReady && transferListener != null) {
            pictureReady = false;
            Bitmap bitmap = picture;
            picture = null;
            transferListener.transferSuccess(bitmap);
        }
    }

    private static synchronized OkHttpClient pictureClient() {
        if (pictureClient == null) {
            pictureClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return pictureClient;
    }

    private static Bitmap downloadBitmap(String url) {
        try {
            Request request = new Request.Builder().url(url.trim()).build();
            try (Response response = pictureClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    L.e("picture download failed: " + response.code() + " " + url);
                    return null;
                }
                try (InputStream in = body.byteStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            L.e("picture download failed: " + e);
            return null;
        }
    }

    // endregion
}
