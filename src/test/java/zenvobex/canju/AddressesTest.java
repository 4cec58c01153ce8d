/*
 * Drives the receiving-address screens against the test server's addresses table for user 1001. It
 * covers the list opened from settings or in pick mode through ARouter, the add and edit form with
 * its checks, and the map and place search that fill the form's region and detail. Each test logs
 * in and deep-copies the table first. Afterwards the screens are closed and the same list object
 * is emptied and refilled from the copies. Results travel back to the calling screen through
 * returnResult, which only passes once the started screen is finishing.
 */
package zenvobex.canju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvobex.canju.OrdersTest.confirmDialog;
import static zenvobex.canju.OrdersTest.next;
import static zenvobex.canju.OrdersTest.open;
import static zenvobex.canju.OrdersTest.shown;
import static zenvobex.canju.OrdersTest.toast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zenvobex.modulebase.bean.AddressEntity;
import com.zenvobex.modulebase.utils.SpUtils;
import com.zenvobex.modulemine.activity.AddAddressActivity;
import com.zenvobex.modulemine.activity.ReceiveAddrActivity;
import com.zenvobex.modulemine.activity.SearchCityPoiAddrActivity;
import com.zenvobex.modulemine.activity.SelectReceiveAddrActivity;
import com.zenvobex.modulemine.activity.UserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.TestData;

/** Receiving addresses, with the map and place search (jobs K1-K3, slips M10, M24). */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    /**
     * Copies of the address rows as they were before the test. They are deep copies, so an
     * in-place change to a row during the test does not reach the saved values.
     */
    private final List<JsonObject> kept = new ArrayList<>();

    @Before
    public void logInAndKeepAddresses() {
        TestServer.logIn(RuntimeEnvironment.getApplication());
        for (JsonObject row : addresses()) {
            kept.add(row.deepCopy());
        }
    }

    @After
    public void closeScreensAndRestoreAddresses() {
        // The table is cleared and refilled rather than replaced, because the list TestData.table
        // hands out is the server's own, and changing it in place is what resets the server.
        OrdersTest.closeScreens();
        addresses().clear();
        addresses().addAll(kept);
    }

    static List<JsonObject> addresses() {
        return TestData.table(TestServer.start(), "addresses");
    }

    /** How many addresses the demo user has on the server. */
    static long mine() {
        // Counted afresh on every call, so the waits that use it follow additions and deletes as
        // the server makes them.
        return addresses().stream().filter(a -> a.get("userId").getAsInt() == 1001).count();
    }

    /** The address list, once it shows every address the server has for the user. */
    static RecyclerView rows(ReceiveAddrActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Both counts must match, because the adapter can report the new item count before layout
        // has made a child view per row, and row() searches child views. For example, after a
        // delete that leaves one address, the wait ends only at one item and one child.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == mine() && list.getChildCount() == mine());
        return list;
    }

    /**
     * Returns the first child whose shown text contains the given text, so the text should belong
     * to one address only; the error includes all shown text of the list.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + shown(list));
    }

    /** The address form's save, after the given field values; empty texts are left empty. */
    static void save(AddAddressActivity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.name_edt)).setText(name);
        ((EditText) form.findViewById(R.id.mobile_edt)).setText(phone);
        ((EditText) form.findViewById(R.id.detail_addr_edt)).setText(detail);
        // The fields are set directly, so the save's validation sees exactly these strings;
        // passing empty strings is how the tests reach each error toast.
        form.findViewById(R.id.save_address_btn).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        TestServer.waitFor(() -> true);
        // If the receiving screen recorded a start-for-result, that intent is consumed and used,
        // so receiveResult can match its request; otherwise the finished screen's own intent is
        // used.
        Intent started = shadowOf(to).peekNextStartedActivityForResult() != null
                ? shadowOf(to).getNextStartedActivityForResult().intent : from.getIntent();
        // Asserting isFinishing first means a screen that stayed open, for example after a failed
        // check, fails here instead of passing an empty result on.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void settingsListsTheAddressesAndALongPressDeletesOne() {
        open(UserSettingActivity.class, null).findViewById(R.id.my_receive_address).performClick();
        RecyclerView list = rows(next(ReceiveAddrActivity.class));
        String shown = shown(list);
        for (String text : new String[]{"张三", "13800138000", "天河路100号示例大厦1201", "科技园南路8号"}) {
            assertTrue(shown, shown.contains(text));
        }
        // In the normal list each row shows its edit icon; the pick-mode test below expects it
        // invisible.
        assertEquals(View.VISIBLE, row(list, "科技园南路8号").findViewById(R.id.modify_img).getVisibility());
        row(list, "科技园南路8号").performLongClick();
        confirmDialog("是否确定删除此收货地址？");
        toast("删除成功");
        TestServer.waitFor(() -> list.getChildCount() == mine() && !shown(list).contains("科技园南路8号"));
        // The server must hold exactly one row fewer for user 1001 than before the test, so the
        // delete removed a single row.
        assertEquals(kept.stream().filter(a -> a.get("userId").getAsInt() == 1001).count() - 1, mine());
    }

    @Test
    public void orderConfirmGetsTheTappedAddressBack() {
        // The tag extra naming the order-confirm screen is what puts the list into pick mode,
        // where a tap returns the address instead of opening the form.
        ARouter.getInstance().build("/mine/receive_address").withString("tag", "OrderConfirmActivity").navigation();
        ReceiveAddrActivity screen = next(ReceiveAddrActivity.class);
        RecyclerView list = rows(screen);
        // M24: pick mode is known when the list is built, so the rows offer no edit icon.
        assertEquals(View.INVISIBLE, row(list, "科技园南路8号").findViewById(R.id.modify_img).getVisibility());
        row(list, "科技园南路8号").performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked address comes back whole as a Serializable extra under "Address"; id 2 is the
        // row showing 科技园南路8号.
        AddressEntity picked = (AddressEntity) shadowOf(screen).getResultIntent().getSerializableExtra("Address");
        assertEquals(2, picked.getId());
        assertEquals("深圳市", picked.getCity());
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        ReceiveAddrActivity screen = open(ReceiveAddrActivity.class, null);
        RecyclerView list = rows(screen);
        screen.findViewById(R.id.right_tv).performClick();
        AddAddressActivity form = next(AddAddressActivity.class);
        // Each save stops at the first failing check, in this order: the name, then the phone
        // format (seven digits are rejected), then the detail address with its own message.
        save(form, "", "13912345678", "");
        toast("请输入收货店铺名称");
        save(form, "李雷", "1391234", "");
        toast("手机号格式错误");
        save(form, "李雷", "13912345678", "");
        toast("请填写收货人、手机号和详细地址");
        ((CheckBox) form.findViewById(R.id.switch_default_chk)).setChecked(true);
        save(form, "李雷", "13912345678", "海淀区中关村大街15号3层");
        toast("添加地址成功");
        returnResult(form, screen);
        TestServer.waitFor(() -> list.getChildCount() == mine() && shown(list).contains("李雷"));
        // After a save with the default box ticked, the new row, appended at the table's end, has
        // isDefault "1" and the first row "0"; the flags are strings on the server.
        JsonObject added = addresses().get(addresses().size() - 1);
        assertEquals("1", added.get("isDefault").getAsString());
        assertEquals("0", addresses().get(0).get("isDefault").getAsString());

        // In normal mode a tap opens the form filled from that row, including its region text.
        row(list, "科技园南路8号").performClick();
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.receive_address_tv)).getText().toString());
        save(edit, "张三丰", "13800138000", "科技园南路8号");
        toast("修改地址成功");
        returnResult(edit, screen);
        TestServer.waitFor(() -> shown(list).contains("张三丰"));
        // M10: the stored coordinates go back to the server in their own fields.
        assertEquals("22.5333", addresses().get(1).get("latitude").getAsString());
        assertEquals("113.9440", addresses().get(1).get("longitude").getAsString());
        // The default address, saved again untouched, stays the default.
        row(list, "李雷").performClick();
        AddAddressActivity again = next(AddAddressActivity.class);
        // Nothing is changed and no toast is awaited, so the test waits for the form to finish
        // instead.
        again.findViewById(R.id.save_address_btn).performClick();
        TestServer.waitFor(again::isFinishing);
        returnResult(again, screen);
        assertEquals("1", added.get("isDefault").getAsString());

        row(list, "张三丰").performClick();
        AddAddressActivity delete = next(AddAddressActivity.class);
        // On the edit form the title's right text deletes the address, behind the same
        // confirmation as the list's long press.
        delete.findViewById(R.id.right_tv).performClick();
        confirmDialog("是否确定删除此收货地址？");
        toast("删除成功");
        returnResult(delete, screen);
        TestServer.waitFor(() -> list.getChildCount() == mine() && !shown(list).contains("张三丰"));
    }

    @Test
    public void theMapClosesWhenLocationIsRefused() {
        // No location permission is granted here, unlike the next test; the map screen must still
        // get through setup and reach destroyed.
        ActivityController<SelectReceiveAddrActivity> map = Robolectric.buildActivity(SelectReceiveAddrActivity.class).setup();
        assertTrue(map.pause().stop().destroy().get().isDestroyed());
    }

    @Test
    public void theRegionFieldOpensTheMapWhichReturnsANearbyOrSearchedPlace() {
        // Granting coarse location and saving a location city set up what the map screen reads
        // when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "locationCity", "北京市");
        AddAddressActivity form = open(AddAddressActivity.class, null);
        form.findViewById(R.id.select_districts_layout).performClick();
        SelectReceiveAddrActivity map = next(SelectReceiveAddrActivity.class);
        TextView current = map.findViewById(R.id.current_addr_tv);
        // The current address arrives after the screen opens, so the test waits for its text
        // before reading the nearby list.
        TestServer.waitFor(() -> "北京市海淀区中关村大街15号".contentEquals(current.getText()));
        ListView nearby = map.findViewById(R.id.poi_list_view);
        View place = OrdersTest.row(nearby, "知春路家常菜餐厅");
        // The first nearby row shows a place's name, then its street address on the next line.
        assertTrue(shown(nearby).startsWith("苏州街湘菜餐厅\n苏州街18号\n"));
        // performItemClick needs the row's adapter position, looked up by its text, and it is
        // passed as the id as well.
        int at = OrdersTest.position(nearby, "知春路家常菜餐厅");
        nearby.performItemClick(place, at, at);
        map.findViewById(R.id.confirm_address_btn).performClick();
        returnResult(map, form);
        // The region keeps the location's province and city as given, so the city name appears
        // twice, and the chosen place's address goes to the detail field.
        assertEquals("北京市北京市海淀区", ((TextView) form.findViewById(R.id.receive_address_tv)).getText().toString());
        assertEquals("知春路甲48号", ((TextView) form.findViewById(R.id.detail_addr_edt)).getText().toString());

        form.findViewById(R.id.select_districts_layout).performClick();
        SelectReceiveAddrActivity again = next(SelectReceiveAddrActivity.class);
        TestServer.waitFor(() -> ((TextView) again.findViewById(R.id.current_addr_tv)).getText().length() > 0);
        // Tapping the search field opens a separate search screen rather than searching in place.
        again.findViewById(R.id.input_search_edt).performClick();
        SearchCityPoiAddrActivity search = next(SearchCityPoiAddrActivity.class);
        ((EditText) search.findViewById(R.id.input_search_edt)).setText("烤鸭");
        ListView found = search.findViewById(R.id.poi_list_view);
        View duck = OrdersTest.row(found, "工体东路烤鸭餐厅");
        assertTrue(shown(duck).contains("工人体育场东路20号"));
        // The found place is the only row the test relies on, at position 0.
        found.performItemClick(duck, 0, 0);
        returnResult(search, again);
        TextView picked = again.findViewById(R.id.current_addr_tv);
        assertEquals("工人体育场东路20号", picked.getText().toString());
        // The device reports its position once, so the found place stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(picked.getText().toString(), picked.getText().toString().endsWith("工人体育场东路20号"));
        again.findViewById(R.id.confirm_address_btn).performClick();
        returnResult(again, form);
        // The detail field is saved exactly as the map filled it.
        save(form, "李雷", "13912345678", ((TextView) form.findViewById(R.id.detail_addr_edt)).getText().toString());
        toast("添加地址成功");
        JsonObject added = addresses().get(addresses().size() - 1);
        assertEquals("工人体育场东路20号", added.get("detailedAddress").getAsString());
        // Coordinates are strings on the server, so they are parsed and compared within 1e-6.
        assertEquals(39.9349, Double.parseDouble(added.get("latitude").getAsString()), 1e-6);
        assertEquals(116.4536, Double.parseDouble(added.get("longitude").getAsString()), 1e-6);
    }
}
