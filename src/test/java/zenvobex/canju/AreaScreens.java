package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvobex.modulebase.view.ImgTextDialog;
import com.zenvobex.modulemain.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;
import shopserver.TestData;

/** Screen steps shared by the login and mine tests: open, follow, tap, type, SMS codes. */
abstract class AreaScreens {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** ButterKnife ignores a tap until the main looper has run after the last one (in any test). */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Destroys the screens a test opened, so their EventBus registrations end with the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the app just started (by intent or ARouter). */
    <T extends Activity> T follow(Class<T> type) {
        Intent intent = TestServer.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The class name of the last screen started since the last look, or null. */
    static String started() {
        String last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next.getComponent() == null ? last : next.getComponent().getClassName();
        }
        return last;
    }

    /** Opens the main screen on its mine tab and returns the tab's view. */
    View mineTab() {
        MainActivity main = open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.rb_self));
        TestServer.waitFor(() -> main.mSelfFrament.isVisible());
        return main.mSelfFrament.getView();
    }

    static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void waitForToast(String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A private field of an app object, for the few waits the screen gives no sign of. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the screen's send-code button, answers the picture code it shows (as read off the
     * picture) and returns the SMS code the server texted once the button counts down.
     */
    static String smsCode(Activity screen, int sendId, String phone) {
        TextView send = screen.findViewById(sendId);
        click(send);
        ImgTextDialog dialog = (ImgTextDialog) ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !"".equals(field(dialog, "codeKey")));
        ((EditText) dialog.findViewById(R.id.img_code_edt)).setText(ShopServer.captchaCode((String) field(dialog, "codeKey")));
        click(dialog.findViewById(R.id.img_code_confirm));
        TestServer.waitFor(() -> send.getText().toString().matches("\\d+s"));
        assertFalse(dialog.isShowing());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return ShopServer.lastSmsCode(phone);
    }

    /** The server's row for the user with this phone. */
    static JsonObject user(String phone) {
        for (JsonObject u : TestData.table(TestServer.start(), "users")) {
            if (phone.equals(u.get("userName").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
