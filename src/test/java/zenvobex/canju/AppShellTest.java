/*
 * Checks the launch path and the main screen under Robolectric. It covers where the splash leads
 * depending on the saved welcome flag, the guide's last page, tab switching, the update dialog
 * driven by the server's versions table, and the back-press prompt. Tests that make requests start
 * the test server before building MainActivity and wait with TestServer.waitFor. The helpers texts
 * and clickText walk a dialog's view tree to read it and press a button by its text.
 */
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app shell: splash, guide and the main screen's tabs (jobs A1, A2, A3, A5). */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * The splash navigates after a delay, so the main looper is advanced one second before the
     * started intent is read; the intent comes from the splash's own shadow.
     */
    private Intent splashLeadsTo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsGuideAndLaterLaunchesGoToMain() {
        // With no saved welcome flag the splash opens the guide; once Welcome_State is true it
        // goes straight to the main screen.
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
        // Page 2 is the last of the three pages, the one where the start text becomes visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(SpUtils.getBoolean(guide, "Welcome_State", false));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide is left behind, so back on the main screen leaves the app.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsSwitchAndTheCartAsksForLoginWhenLoggedOut() {
        // Started before the main screen is built, so the screen's requests have a server to
        // reach.
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.zenvobex.modulemain.R.id.rb_category).performClick();
        TestServer.waitFor(() -> main.mCategoryFragment.isVisible() && !main.mCategoryFragment.isHidden());
        assertEquals("CategoryFragment", main.mCategoryFragment.getClass().getSimpleName());
        main.findViewById(com.zenvobex.modulemain.R.id.rb_self).performClick();
        // Tabs are switched by showing and hiding fragments: after the mine tab, the category
        // fragment is hidden, not removed.
        TestServer.waitFor(() -> main.mSelfFrament.isVisible() && main.mCategoryFragment.isHidden());
        assertEquals("MineFragment", main.mSelfFrament.getClass().getSimpleName());
        main.findViewById(com.zenvobex.modulemain.R.id.rb_cart).performClick();
        // This test never logs in, so the cart tab starts the login screen instead of showing the
        // cart.
        assertEquals("com.zenvobex.modulemain.login.LoginActivity", TestServer.nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndIgnoreClosesIt() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is found by its title among all shown dialogs, and only while it is showing.
        TestServer.waitFor(() -> updateDialog() != null);
        android.app.Dialog dialog = updateDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1.1：新增积分商城，修复已知问题"));
        TestServer.waitFor(() -> "400-800-1234".equals(SpUtils.getString(main, "serverPhone")));
        clickText(dialog.getWindow().getDecorView(), "忽略");
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noDialogWhenTheServerVersionIsNotNewer() {
        // Version code 1 is not newer, so no dialog is expected; the finally block puts back code
        // 2, which the dialog test needs.
        shopserver.TestData.table(TestServer.start(), "versions").get(0).addProperty("code", 1);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The saved server phone serves as the sign that startup replies were handled, before
            // checking that no dialog appeared.
            TestServer.waitFor(() -> SpUtils.getString(RuntimeEnvironment.getApplication(), "serverPhone") != null);
            assertEquals(null, updateDialog());
        } finally {
            shopserver.TestData.table(TestServer.start(), "versions").get(0).addProperty("code", 2);
        }
    }

    private static android.app.Dialog updateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("发现新版本")) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Depth-first, one line per TextView, and it includes text of views that are not visible.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Returns performClick's result, so a match with no click listener does not end the
            // search and a later match may be pressed.
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstBackPressOnMainAsksForASecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single back press only shows the toast asking for a second one; the screen stays open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
    }
}
