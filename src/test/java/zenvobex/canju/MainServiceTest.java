/*
 * Checks that MainService reacts to clipboard changes by adding a banner view to the window
 * manager, and that tapping the banner opens the main screen. Robolectric creates the service, and
 * its shadow window manager keeps every view added. Two different copies must therefore leave two
 * views behind. The test clicks the second one and reads the toast and the activity started
 * through the application.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zenvobex.modulemain.main.MainActivity;
import com.zenvobex.modulemain.service.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** MainService: each copied text shows the banner window, and tapping it opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    @Test
    public void copyingTextShowsTheBannerAndTappingItOpensTheApp() {
        // setupService creates the service and runs its onCreate, so it is listening to the
        // clipboard before the texts below are copied.
        MainService service = Robolectric.setupService(MainService.class);
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // The window manager comes from the application context, which is where the service adds
        // its banners in this test.
        WindowManager windows = (WindowManager) service.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "￥AbC123￥"));
        // Each copy adds a banner of its own, so the two copies leave two views behind.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "￥XyZ789￥"));
        List<View> banners = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        assertEquals(2, banners.size());
        // Views are listed in the order they were added, so index 1 is the banner from the second
        // copy.
        banners.get(1).performClick();
        assertEquals("点击淘口令", ShadowToast.getTextOfLatestToast());
        // The start is recorded on the application, since a service has no activity of its own.
        assertEquals(MainActivity.class.getName(), shadowOf(service.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
