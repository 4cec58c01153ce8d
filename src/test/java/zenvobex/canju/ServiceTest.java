/*
 * Tests the mine tab's service features: the feedback form reached from settings, the new-product
 * request, the FAQ page, and the contact dialogs that dial customer service. Navigation, typing
 * and clicking come from WalletTest helpers, while dialog and gallery helpers come from VipTest.
 * Both form tests end in sendsTo, which types a padded message, submits it, checks the thanks
 * toast and the row the server stored, then trims the table back to its earlier size.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvobex.canju.WalletTest.click;
import static zenvobex.canju.WalletTest.mineTab;
import static zenvobex.canju.WalletTest.open;
import static zenvobex.canju.WalletTest.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvobex.modulemine.R;
import com.zenvobex.modulemine.activity.CommonQuestionActivity;
import com.zenvobex.modulemine.activity.FeedbackActivity;
import com.zenvobex.modulemine.activity.FeedbackNewGoodsActivity;
import com.zenvobex.modulemine.activity.FeedbackTypeActivity;
import com.zenvobex.modulemine.activity.ServerCenterActivity;
import com.zenvobex.modulemine.activity.ServerProtocolActivity;
import com.zenvobex.modulemine.activity.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.TestData;

/** Feedback, FAQ and customer service (jobs Q1-Q5). */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** Sends the form's text and checks the thanks and the row the server stored. */
    static void sendsTo(Activity form, String table, String thanks) {
        // The server's live table, so a submitted row appears in it directly.
        List<JsonObject> rows = TestData.table(TestServer.start(), table);
        int before = rows.size();
        // The padding checks that the stored content is trimmed.
        type(form, R.id.feedback, "  希望增加更多砂锅  ");
        try {
            // The third argument is the message expected after the click. Null is passed where
            // none is expected.
            click(form, R.id.submit, thanks);
            assertTrue(form.isFinishing());
            assertEquals(before + 1, rows.size());
            assertEquals("希望增加更多砂锅", rows.get(before).get("content").getAsString());
            assertEquals(1001, rows.get(before).get("userId").getAsInt());
        } finally {
            // Clearing the subList view removes every appended row from the live table, even when
            // an assertion above fails.
            rows.subList(before, rows.size()).clear();
        }
    }

    @Test
    public void settingsFeedbackTakesATypeAndPhotosAndRefusesAnEmptyText() throws Exception {
        UserSettingActivity settings = open(mineTab(), R.id.setting_img, UserSettingActivity.class);
        click(settings, R.id.question_feedback, null);
        FeedbackActivity feedback = WalletTest.next(settings, FeedbackActivity.class);
        click(feedback, R.id.type, null);
        // The type screen is started for a result, so its request intent is taken from the result
        // queue.
        Intent typeRequest = shadowOf(feedback).getNextStartedActivityForResult().intent;
        FeedbackTypeActivity types = Robolectric.buildActivity(FeedbackTypeActivity.class, typeRequest).setup().get();
        click(types, R.id.feedback_2, null);
        assertTrue(types.isFinishing());
        // Hands the type screen's result back to the form, as returning from it would.
        shadowOf(feedback).receiveResult(typeRequest, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("体验问题", WalletTest.text(feedback, R.id.type));

        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        // The list starts with a single tile, the add tile.
        TestServer.waitFor(() -> photos.getChildCount() == 1);
        VipTest.gallery(feedback, () -> photos.getChildAt(0).performClick(), 2);
        // Picking two photos from the gallery gives three tiles: the two photos and the add tile
        // last.
        TestServer.waitFor(() -> photos.getChildCount() == 3);
        // Only photo tiles show a cancel button, and the trailing add tile does not.
        assertEquals(View.GONE, photos.getChildAt(2).findViewById(com.zenvobex.modulebase.R.id.cancel).getVisibility());
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(com.zenvobex.modulebase.R.id.cancel).getVisibility());

        // Submitting before any text is typed is refused with this message. The form stays open,
        // so sendsTo can still submit it.
        click(feedback, R.id.submit, "反馈内容不得为空");
        sendsTo(feedback, "feedback", "提交成功，感谢您的反馈");
    }

    @Test
    public void newProductEntrySendsARequestAndRefusesAnEmptyOne() {
        FeedbackNewGoodsActivity demand = open(mineTab(), R.id.new_product, FeedbackNewGoodsActivity.class);
        assertEquals("您需求的新品是....", ((TextView) demand.findViewById(R.id.feedback)).getHint().toString());
        // Spaces alone count as an empty request.
        type(demand, R.id.feedback, "   ");
        click(demand, R.id.submit, "请输入您需要的新品");
        sendsTo(demand, "productDemands", "提交成功，感谢您的建议");
    }

    @Test
    public void faqAnswersExpandAndCollapseAndTheFaqPageLoads() {
        CommonQuestionActivity faq = open(mineTab(), R.id.normal_question, CommonQuestionActivity.class);
        assertEquals("http://site.example/#/question", shadowOf((WebView) faq.findViewById(R.id.common_question_web)).getLastLoadedUrl());
        View answer = faq.findViewById(R.id.modify_login_pwd);
        assertEquals(View.GONE, answer.getVisibility());
        // Each click on the prompt toggles the answer, so two clicks hide it again.
        click(faq, R.id.modify_login_pwd_promty, null);
        assertEquals(View.VISIBLE, answer.getVisibility());
        click(faq, R.id.modify_login_pwd_promty, null);
        assertEquals(View.GONE, answer.getVisibility());
    }

    /** Confirms the latest contact dialog and returns the number it dials. */
    static String dialled(String number) {
        // Fails unless the latest dialog carries the contact title.
        Dialog dialog = VipTest.dialogWith("联系客服");
        assertTrue(AppShellTest.texts(dialog.getWindow().getDecorView()).contains(number));
        // Only the call button starts the dial intent, so the number is read from that intent and
        // not from the dialog.
        AppShellTest.clickText(dialog.getWindow().getDecorView(), "呼叫");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void serviceTileAsksThenDials() {
        View tab = mineTab();
        WalletTest.tap(tab.findViewById(R.id.contact_server_tv));
        assertEquals("tel:4001234567", dialled("4001234567"));
    }

    @Test
    public void serviceCentreDialsAndTheProtocolPageShowsTheFreightRules() {
        // Built directly with a default intent, since no extras are needed.
        ServerCenterActivity centre = Robolectric.buildActivity(ServerCenterActivity.class).setup().get();
        assertTrue(AppShellTest.texts(centre.getWindow().getDecorView()).contains("服务中心"));
        click(centre, R.id.contacts_service_tv, null);
        assertEquals("tel:000-00000001", dialled("000-00000001"));
        // Tag 3 selects the freight rules page of the protocol screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerProtocolActivity.class).putExtra("tag", 3);
        ServerProtocolActivity rules = Robolectric.buildActivity(ServerProtocolActivity.class, intent).setup().get();
        assertTrue(AppShellTest.texts(rules.getWindow().getDecorView()).contains("运费规则"));
        assertEquals("http://rules.example/#/activityRules", shadowOf((WebView) rules.findViewById(R.id.my_key_web)).getLastLoadedUrl());
    }
}
