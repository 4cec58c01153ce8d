/*
 * Drives the main activity's category tab under Robolectric against the local test server and
 * checks its lists, the taps on them and the screens they start. main() starts the server and
 * builds the activity, keeping the controller in a field so the @After method can take it down.
 * categoryTab() then clicks the tab button and waits for the fragment, and view() looks ids up
 * inside that fragment's view. Server replies arrive asynchronously, so every check on their
 * result first polls with TestServer.waitFor.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvobex.modulecategory.R;
import com.zenvobex.modulemain.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The category tab: categories with their groups and leaves, search, messages and the phone (jobs D1, D2). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Set only by main(). close() dereferences it, so every test must reach main(), directly or
     * through categoryTab(), before it ends.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        // Runs the activity through pause, stop and destroy after each test.
        controller.pause().stop().destroy();
    }

    private MainActivity main() {
        // The server must be running before setup(), because creating the activity already sends
        // the first requests.
        TestServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private MainActivity categoryTab() {
        MainActivity main = main();
        main.findViewById(com.zenvobex.modulemain.R.id.rb_category).performClick();
        // The click only starts the tab switch. Waiting until the field is set and the fragment is
        // visible makes sure getView() in view() is not null.
        TestServer.waitFor(() -> main.mCategoryFragment != null && main.mCategoryFragment.isVisible());
        return main;
    }

    private static ListView view(MainActivity main, int id) {
        // Ids are resolved inside the category fragment's view, not the whole activity.
        return main.mCategoryFragment.getView().findViewById(id);
    }

    @Test
    public void categoryTabListsCategoriesAndTheGroupsOfTheChosenOneWhoseLeavesOpenSearchResults() {
        MainActivity main = categoryTab();
        ListView left = view(main, R.id.goods_category_lv);
        ListView right = view(main, R.id.category_content_lv);
        // The right-hand list fills only when the groups reply arrives. Two rows are the first
        // category's two groups, checked below.
        TestServer.waitFor(() -> right.getAdapter() != null && right.getChildCount() == 2);
        assertEquals("厨房电器\n锅具餐具\n生鲜食材\n", AppShellTest.texts(left));
        // The first category is checked by default, which is why its groups are the ones shown.
        assertEquals(0, left.getCheckedItemPosition());
        String groups = AppShellTest.texts(right);
        assertTrue(groups, groups.contains("大家电\n油烟机\n燃气灶\n洗碗机\n消毒柜\n") && groups.contains("小家电\n电饭煲\n破壁机\n电水壶\n空气炸锅\n"));

        // Clicking position 2, the third category, sends a new groups request. The wait then polls
        // until one of its group names appears.
        left.performItemClick(left.getChildAt(2), 2, 2);
        TestServer.waitFor(() -> AppShellTest.texts(right).contains("水果"));
        groups = AppShellTest.texts(right);
        // The new groups must be present and the old first group gone, so the list was replaced,
        // not appended to.
        assertTrue(groups, groups.contains("水果\n苹果\n柑橘\n") && groups.contains("肉禽\n牛肉\n鸡肉\n") && !groups.contains("大家电"));
        assertEquals(2, left.getCheckedItemPosition());

        // Leaves sit in a grid inside the first group row. The second leaf's text is read before
        // the click so it can be compared with the intent extra.
        AdapterView<?> leaves = right.getChildAt(0).findViewById(R.id.category_goods_grid_view);
        String leaf = AppShellTest.texts(leaves.getChildAt(1)).trim();
        leaves.performItemClick(leaves.getChildAt(1), 1, 1);
        Intent search = TestServer.nextStarted();
        assertEquals("com.zenvobex.modulemall.activity.SearchResultActivity", search.getComponent().getClassName());
        assertEquals(leaf, search.getStringExtra("searchText"));
    }

    @Test
    public void searchBoxMessageIconAndPhoneIconOpenTheirScreens() {
        MainActivity main = categoryTab();
        // Giving the search box focus, without a click, is enough to open the search screen.
        main.mCategoryFragment.getView().findViewById(R.id.input_search_edt).requestFocus();
        assertEquals("com.zenvobex.modulemall.activity.SearchGoodsActivity", TestServer.nextStarted().getComponent().getClassName());
        main.mCategoryFragment.getView().findViewById(R.id.system_msg_img).performClick();
        assertEquals("com.zenvobex.modulemall.activity.SystemMsgActivity", TestServer.nextStarted().getComponent().getClassName());
        main.mCategoryFragment.getView().findViewById(R.id.customer_server_img).performClick();
        // The dial intent is read from the activity's shadow.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aServerErrorOnTheCategoriesShowsItsMessage() {
        // Puts a non-numeric parentId into the first category row of the server's data, so the
        // categories request fails with a server error.
        JsonObject first = shopserver.TestData.table(TestServer.start(), "categories").get(0);
        first.addProperty("parentId", "x");
        try {
            MainActivity main = main();
            // The home tab asks for the categories first and shows the same error.
            TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
            // Clears the home tab's toast, so the count of 1 below can only come from the category
            // tab's own request.
            ShadowToast.reset();
            main.findViewById(com.zenvobex.modulemain.R.id.rb_category).performClick();
            TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器错误"));
            // After the failure, no adapter is set on the category list.
            assertEquals(null, view(main, R.id.goods_category_lv).getAdapter());
        } finally {
            // Restored in finally, so later tests that read the same server data see the numeric
            // parentId even when an assertion fails.
            first.addProperty("parentId", 0);
        }
    }
}
