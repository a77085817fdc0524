/*
 * Tests the shipping-address screens against the test server: adding through the form and region
 * picker, editing, choosing the default, deleting, picking an address for an order, and refusing a
 * bad phone. Device location comes from system properties read through DeviceLocationSetting,
 * which are set only inside try blocks and always cleared afterwards. Addresses are seeded
 * straight into the store with the address helper, and results are read back from the store rather
 * than the screen. The row and findByText helpers lay out lists and find visible dialog buttons so
 * clicks reach real views.
 */
package com.galtevia.yezonghui.main.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.baidu.location.DeviceLocationSetting;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.address.AddOrEditAddressActivity;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Shipping addresses: add one through the screen (region picked from the server's list), then
 * manage the list (set the default, delete); a wrong phone number is refused before anything is
 * sent.
 */
public class MineAddressTest extends ServerTestBase {

    @Test
    public void addAndEditAddressWithRegionPicker() throws Exception {
        addUser("13900000001", "abc123");
        String userId = login("13900000001", "abc123").getId();
        // the device's geocoder knows Haikou
        System.setProperty(DeviceLocationSetting.LATITUDE, "20.02");
        System.setProperty(DeviceLocationSetting.LONGITUDE, "110.35");
        System.setProperty(DeviceLocationSetting.CITY, "海口市");
        try {
            ActivityController<AddOrEditAddressActivity> c = startAdd();
            AddOrEditAddressActivity a = c.get();
            ((EditText) a.findViewById(R.id.etxt_name)).setText("张三");
            ((EditText) a.findViewById(R.id.etxt_phone)).setText("13900000009");
            // The region picker appears in the window; waiting for a visible "确定" ensures its data
            // has loaded before confirming the default choice.
            a.findViewById(R.id.txt_province_city).performClick();
            View decor = a.getWindow().getDecorView();
            waitFor("region picker", () -> findByText(decor, "确定") != null);
            findByText(decor, "确定").performClick();
            idle();
            // The default choice fills "海南省,海口市,秀英区", which the server stores as province 460000
            // and region 460105.
            assertEquals("海南省,海口市,秀英区", ((TextView) a.findViewById(R.id.txt_province_city)).getText().toString());
            // The address is typed key by key so each geocode runs, and the saved lat and lng then
            // match the properties.
            type(a, "滨海大道1号");

            a.findViewById(R.id.txt_save).performClick();
            waitFor("address saved", () -> !store().where("addresses", "userId", userId).isEmpty());
            Map<String, Object> saved = store().first("addresses", "userId", userId);
            assertEquals("张三", saved.get("name"));
            assertEquals("460000", saved.get("provinceCode"));
            assertEquals("460105", saved.get("regionCode"));
            assertEquals("滨海大道1号", saved.get("address"));
            assertEquals("20.02", String.valueOf(saved.get("lat")));
            assertEquals("110.35", String.valueOf(saved.get("lng")));
            waitFor("screen closed", a::isFinishing);

            // the row's 编辑: the stored area's city geocodes the changed address
            AddressListActivity.actionStart(Robolectric.buildActivity(AddressListActivity.class).get(), 0);
            AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
            RecyclerView rv = list.findViewById(R.id.recycler_view);
            waitFor("the address", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
            // The row's edit control starts the form, and its captured intent opens the edit
            // screen holding the stored address.
            row(rv, 0).findViewById(R.id.txt_edit).performClick();
            AddOrEditAddressActivity e = Robolectric.buildActivity(AddOrEditAddressActivity.class,
                    org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            // Appending "A座" turns the address into "滨海大道1号A座"; lat stays "20.02" because the
            // stored area's city is used for geocoding.
            type(e, "A座");
            e.findViewById(R.id.txt_save).performClick();
            waitFor("address edited", () -> "滨海大道1号A座".equals(store().first("addresses", "userId", userId).get("address")));
            assertEquals("20.02", String.valueOf(store().first("addresses", "userId", userId).get("lat")));
        } finally {
            // Clearing in finally keeps the properties from leaking even when an assertion fails.
            System.clearProperty(DeviceLocationSetting.LATITUDE);
            System.clearProperty(DeviceLocationSetting.LONGITUDE);
            System.clearProperty(DeviceLocationSetting.CITY);
        }
    }

    /** Types into the address field one key at a time, letting each geocode answer. */
    private static void type(AddOrEditAddressActivity a, String text) {
        EditText address = a.findViewById(R.id.etxt_address);
        // append, not setText, so the text watcher fires once per character; idle after each lets
        // that geocode answer before the next key.
        for (char key : text.toCharArray()) {
            address.append(String.valueOf(key));
            idle();
        }
    }

    @Test
    public void wrongPhoneIsRefusedBeforeSending() throws Exception {
        addUser("13900000002", "abc123");
        String userId = login("13900000002", "abc123").getId();
        AddOrEditAddressActivity a = startAdd().get();
        ((EditText) a.findViewById(R.id.etxt_name)).setText("李四");
        ((EditText) a.findViewById(R.id.etxt_phone)).setText("12345");
        ((EditText) a.findViewById(R.id.etxt_address)).setText("某路2号");
        a.findViewById(R.id.txt_save).performClick();
        idle();
        // Idle, then sleep, then idle again gives any request that was sent time to reach the
        // store before checking nothing arrived.
        Thread.sleep(300);
        idle();
        assertTrue(store().where("addresses", "userId", userId).isEmpty());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        addUser("13900000003", "abc123");
        String userId = login("13900000003", "abc123").getId();
        // 王五 is the default (1) and 赵六 is not (0), so the list shows 王五 first and 赵六 at position
        // 1.
        store().insert("addresses", address(userId, "王五", 1));
        store().insert("addresses", address(userId, "赵六", 0));

        AddressListActivity.actionStart(Robolectric.buildActivity(AddressListActivity.class).get(), 0);
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        AddressListActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor("two rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // the default comes first; make the other one the default
        View second = row(rv, 1);
        assertTrue(((TextView) second.findViewById(R.id.txt_name_phone)).getText().toString().contains("赵六"));
        second.findViewById(R.id.txt_default).performClick();
        // String.valueOf makes the check pass whether the store keeps isdefault as a number or a
        // string.
        waitFor("default moved", () -> "1".equals(String.valueOf(defaultOf(userId))));

        View first = row(rv, 0);
        // After the default changes, the first row is deleted and exactly one address must remain.
        first.findViewById(R.id.txt_delete).performClick();
        idle();
        waitFor("one left", () -> store().where("addresses", "userId", userId).size() == 1);
    }

    @Test
    public void pickAnAddressForAnOrder() throws Exception {
        addUser("13900000004", "abc123");
        String userId = login("13900000004", "abc123").getId();
        Map<String, Object> home = store().insert("addresses", address(userId, "孙七", 1));

        // actionStartForResult with 7, null and 0 opens the list in picking mode, where tapping a
        // row finishes the screen with a result.
        AddressListActivity.actionStartForResult(Robolectric.buildActivity(AddressListActivity.class).get(), 7, null, 0);
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor("the address", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        idle();
        assertTrue(a.isFinishing());
        // The result carries a ShippingAddressBean under KEY_ADDRESS_SELECT, whose id and region
        // "460106" match the seeded row.
        ShippingAddressBean picked = (ShippingAddressBean) org.robolectric.Shadows.shadowOf(a).getResultIntent()
                .getSerializableExtra(AddressListActivity.KEY_ADDRESS_SELECT);
        assertEquals(home.get("id"), picked.getId());
        assertEquals("460106", picked.getRegionCode());
    }

    @Test
    public void addressAddedAtCheckoutIsTheDefault() throws Exception {
        addUser("13900000005", "abc123");
        String userId = login("13900000005", "abc123").getId();
        // as the order screen opens it when there is no address yet: the new one must be the default
        AddOrEditAddressActivity.actionStartForResult(Robolectric.buildActivity(AddressListActivity.class).get(), 0, true, 0);
        AddOrEditAddressActivity a = Robolectric.buildActivity(AddOrEditAddressActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etxt_name)).setText("周八");
        ((EditText) a.findViewById(R.id.etxt_phone)).setText("13900000009");
        a.findViewById(R.id.txt_province_city).performClick();
        View decor = a.getWindow().getDecorView();
        waitFor("region picker", () -> findByText(decor, "确定") != null);
        findByText(decor, "确定").performClick();
        idle();
        ((EditText) a.findViewById(R.id.etxt_address)).setText("路1号");
        a.findViewById(R.id.txt_save).performClick();
        waitFor("address saved", () -> !store().where("addresses", "userId", userId).isEmpty());
        assertEquals("1", String.valueOf(store().first("addresses", "userId", userId).get("isdefault")));
    }

    @Test
    public void pickingACityWithoutDistrictsKeepsTheStoredArea() throws Exception {
        addUser("13900000006", "abc123");
        String userId = login("13900000006", "abc123").getId();
        store().insert("addresses", address(userId, "吴九", 1));
        // the server's region list offers only a city that has no districts
        store().insert("regionTree", Store.row("id", "460000", "parentId", "0", "text", "海南省", "url", "460000",
                "children", java.util.Collections.singletonList(Store.row("id", "460300", "parentId", "460000", "text", "三沙市", "url", "460300"))));
        // The cached region list is removed so the picker fetches the tree just inserted; the
        // finally block removes both again.
        com.galtevia.yezonghui.utils.SPUtils.getInstance().remove("address_selector_list");
        try {
            AddressListActivity.actionStart(Robolectric.buildActivity(AddressListActivity.class).get(), 0);
            AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
            RecyclerView rv = list.findViewById(R.id.recycler_view);
            waitFor("the address", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
            row(rv, 0).findViewById(R.id.txt_edit).performClick();
            AddOrEditAddressActivity e = Robolectric.buildActivity(AddOrEditAddressActivity.class,
                    org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            e.findViewById(R.id.txt_province_city).performClick();
            View decor = e.getWindow().getDecorView();
            waitFor("region picker", () -> findByText(decor, "确定") != null);
            findByText(decor, "确定").performClick();
            idle();
            type(e, "A座");
            e.findViewById(R.id.txt_save).performClick();
            // The seeded address is "路吴九", so appending "A座" gives "路吴九A座".
            waitFor("address edited", () -> "路吴九A座".equals(store().first("addresses", "userId", userId).get("address")));
            assertEquals("460106", store().first("addresses", "userId", userId).get("regionCode"));
        } finally {
            store().remove("regionTree", r -> true);
            com.galtevia.yezonghui.utils.SPUtils.getInstance().remove("address_selector_list");
        }
    }

    /**
     * Returns 赵六's isdefault value, or null when this user has no such row.
     */
    private Object defaultOf(String userId) {
        for (Map<String, Object> a : store().where("addresses", "userId", userId)) {
            if ("赵六".equals(a.get("name"))) return a.get("isdefault");
        }
        return null;
    }

    /**
     * Builds a store row in 龙华区, region 460106 under province 460000, with the address "路" plus
     * the name and lng and lat of "0".
     */
    private static Map<String, Object> address(String userId, String name, int isDefault) {
        return Store.row("userId", userId, "name", name, "phone", "13900000010", "provinceCode", "460000",
                "regionCode", "460106", "fullAreaName", "海南省,海口市,龙华区", "address", "路" + name, "isdefault", isDefault,
                "isType", 0, "lng", "0", "lat", "0");
    }

    private ActivityController<AddOrEditAddressActivity> startAdd() {
        // as AddressListActivity's "add" opens it: a shipping address, no default required
        AddOrEditAddressActivity.actionStartForResult(Robolectric.buildActivity(AddressListActivity.class).get(), 0, false, 0);
        // The controller is returned after setup, so the form is already created and visible.
        return Robolectric.buildActivity(AddOrEditAddressActivity.class).setup();
    }

    /** The row view at the adapter position, after laying the list out at a phone's size. */
    static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080 by 1920 binds the visible view holders; a position
        // outside that area gives null and then a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search in child order for the first shown TextView whose text equals the given
     * text; null when none matches.
     */
    static View findByText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findByText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
