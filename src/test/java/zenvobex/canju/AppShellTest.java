package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemain.GuideActivity;
import com.zenvobex.modulemain.SplashActivity;
import com.zenvobex.modulemain.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app shell: splash, guide and the main screen's tabs (jobs A1, A2, A3, A5). */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private Intent splashLeadsTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideAndLaterLaunchesGoToMain() {
        assertEquals(GuideActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "Welcome_State", true);
        assertEquals(MainActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void guideStartButtonOpensMainAndRecordsWelcomeState() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(com.zenvobex.modulemain.R.id.mViewPager);
        TextView start = guide.findViewById(com.zenvobex.modulemain.R.id.action_tv);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(SpUtils.getBoolean(guide, "Welcome_State", false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstBackPressOnMainAsksForASecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }
}
