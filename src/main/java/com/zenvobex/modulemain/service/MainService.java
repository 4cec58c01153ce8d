/*
 * Watches the system clipboard while the service runs and, on every primary-clip change, floats a
 * full-width banner over the top of the screen. The banner fades in, stays about three seconds,
 * fades out and then removes itself. onCreate registers the listener field and onDestroy
 * unregisters that same instance; tapping a banner opens MainActivity.
 */
package com.zenvobex.modulemain.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zenvobex.modulemain.R;
import com.zenvobex.modulemain.main.MainActivity;

public class MainService extends Service {

    /**
     * Set in onCreate and used again in onDestroy to unregister from the same manager.
     */
    ClipboardManager mClipboardManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // 注册剪贴板监听事件
        mClipboardManager= (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The listener field already exists at this point, since field initializers run when the
        // service object is constructed.
        mClipboardManager.addPrimaryClipChangedListener(mPrimaryClipChangedListener);

    }

    @Override
    public void onDestroy() {
        // This must be the registered instance, or the manager keeps calling into a destroyed
        // service.
        mClipboardManager.removePrimaryClipChangedListener(mPrimaryClipChangedListener);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service works only when started.
        return null;
    }

    ClipboardManager.OnPrimaryClipChangedListener mPrimaryClipChangedListener = new
            ClipboardManager.OnPrimaryClipChangedListener() {
                // The clip contents are never read, and each change adds another window, so quick
                // successive copies stack several banners.
                public void onPrimaryClipChanged() {
                    // 有新内容进入剪贴板，就会执行到这里
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE);
                    final View floatView = inflater.inflate(R.layout.goods_floater_popup, null);

                    final WindowManager windowManager = (WindowManager) getApplicationContext()
                            .getSystemService(
                            Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // A system-level window type lets the banner appear over other apps, although
                    // the service has no activity of its own.
                    layoutParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    layoutParams.format= PixelFormat.RGBA_8888;
                    // Not focusable keeps keyboard input with the app below, and not touch-modal
                    // lets touches outside the banner reach the windows behind it.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    windowManager.addView(floatView, layoutParams);

                    ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(floatView,"alpha",
                            0f,1f);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();

                    // The 3000 ms delay counts from this animator's own start(), called right
                    // after the fade-in, so the banner is opaque from 500 ms, starts fading at
                    // 3000 ms and is removed near 3500 ms.
                    ObjectAnimator objectAnimator2=ObjectAnimator.ofFloat(floatView,"alpha",
                            1f,0f);
                    objectAnimator2.setDuration(500);
                    objectAnimator2.setStartDelay(3000);
                    objectAnimator2.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            windowManager.removeView(floatView);
                        }
                    });
                    objectAnimator2.start();

                    floatView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(MainService.this, "点击淘口令", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MainService.this, MainActivity.class);
                            // A service has no activity task, so startActivity throws without this
                            // flag; the banner is not removed on tap and still fades on its timer.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });



                }
            };

}
