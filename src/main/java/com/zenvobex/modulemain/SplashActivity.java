/*
 * Shows a splash layout for one second and then opens MainActivity or GuideActivity, depending on
 * the Welcome_State flag that GuideActivity sets when its start button is pressed. The flag is
 * read once in initListenerAddData and acted on in a Runnable posted to a Handler. After the jump
 * the splash finishes, so pressing back does not return to it. The class also has helpers that
 * check whether a package is installed and build a launcher Intent for it.
 */
package com.zenvobex.modulemain;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvobex.modulebase.base.BaseActivity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.main.MainActivity;

import java.util.List;

public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler();
    Boolean  welcomeState=null;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void initListenerAddData() {
        // Defaults to false, so a fresh install with no saved flag goes to the guide.
        welcomeState= SpUtils.getBoolean(this, "Welcome_State",false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断是否第一次启动
                if (welcomeState){
                    startActivity(new Intent(mContext, MainActivity.class));
                    SplashActivity.this.finish();
                }else {
                    startActivity(new Intent(mContext, GuideActivity.class));
                    SplashActivity.this.finish();
                }
            }
        }, 1000);

    }

    public void launchAPP() {
        // Shows a long toast (duration 1 is Toast.LENGTH_LONG) when the fixed package is not
        // installed. Otherwise it starts that package's launcher activity.
        if (!isAppExist("com.ss.android.ugc.aweme")) {
            Toast.makeText(mContext, "请先安装抖音App", 1).show();
        } else {
            startActivity(getAppOpenIntentByPackageName(mContext, "com.ss.android.ugc.aweme"));
        }
    }

    /**
     * Lists the launcher activities and takes the first one whose package matches. It returns an
     * explicit Intent for that activity, or null when none matches.
     */
    public Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 1);
        String className = null;
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            // 获取启动的包名
            String pkgName = info.activityInfo.packageName;
            if (pkgName.equals(packageName)) {
                // 获取完全限定类名
                className = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName cn = new ComponentName(packageName, className);
        mainIntent.setComponent(cn);
        return mainIntent;
    }
    protected boolean isAppExist(String appPackageName) {
        ApplicationInfo appInfo = null;
        try {
            // 参数1 ： 要获取信息的应用包名
            // 参数2 ： 对获取信息的描述 描述越详细 获取到的信息越多
            appInfo = getPackageManager().getApplicationInfo(appPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which leaves appInfo null and gives false.
        if (appInfo != null) {
            return true;
        } else {
            return false;
        }
    }
}
