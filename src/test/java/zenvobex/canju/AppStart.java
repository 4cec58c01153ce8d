package zenvobex.canju;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvobex.modulemain.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README), not a test: runs the app under Robolectric with the stand-in shop
 * server, from SplashActivity the way a user opens it, follows its flow through the guide to the
 * main screen and its tabs, prints the text of each screen it reaches and writes a PNG of it to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    private int screen;

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in shop server at " + TestServer.start().baseUrl());
        // The device's user has allowed the location the home tab asks for (Robolectric shows no
        // permission dialog to answer).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        settle(1200);
        Activity guide = show(follow(splash));
        ViewPager pager = guide.findViewById(com.zenvobex.modulemain.R.id.mViewPager);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            show(guide);
        }
        guide.findViewById(com.zenvobex.modulemain.R.id.action_tv).performClick();
        Activity main = follow(guide);
        settle(2000);
        show(main);
        int[] tabs = {com.zenvobex.modulemain.R.id.rb_category, com.zenvobex.modulemain.R.id.rb_self,
                com.zenvobex.modulemain.R.id.rb_home};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle(1500);
            show(main);
        }
    }

    private Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Lets the app's network replies arrive and its delayed work run. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private Activity show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectText(root, texts);
        screen++;
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        System.out.println("== Screen " + name + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    private void collectText(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
