/*
 * Drives the invoicing-company screens against the test server and checks the server's store after
 * each step. The @Before method creates a fresh user and logs in. One test adds a company, picks
 * it from the list and then deletes it in manage mode. The other shows that a form missing the
 * bank card number, address and phone saves nothing.
 */
package com.galtevia.yezonghui.main.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.main.mine.order.OrderJobsTest;
import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoicing companies: add one, choose it for an order, delete it. */
public class InvoiceJobsTest extends ServerTestBase {

    private String phone;

    private String userId;

    @Before
    public void signIn() throws Exception {
        // Builds an 11-digit phone from "139" and the store's next id padded to eight digits (id
        // 42 gives "13900000042"), so each test gets its own user; the new user's id is kept to
        // look up that user's rows.
        userId = String.valueOf(addUser(phone = String.format("139%08d", store().nextId()), "abc123").get("id"));
        login(phone, "abc123");
    }

    @Test
    public void addChooseAndDeleteAnInvoicingCompany() {
        CreateInvoiceActivity create = Robolectric.buildActivity(CreateInvoiceActivity.class).setup().get();
        type(create, R.id.etxt_enterprise_name, "杭州某某有限公司");
        type(create, R.id.etxt_enterprise_code, "91330100MA2XXXX");
        type(create, R.id.etxt_bank_name, "工商银行");
        type(create, R.id.etxt_bank_card_num, "6222020000000000");
        type(create, R.id.etxt_enterprise_address, "杭州市文三路1号");
        type(create, R.id.etxt_enterprise_phone, "057188880000");
        create.findViewById(R.id.tv_save).performClick();
        // Saving closes the screen, so waiting for isFinishing is the signal that the request went
        // through.
        waitFor("the company saved", create::isFinishing);
        // Exactly one "bills" row must exist for this user, with the tax number typed into the
        // form.
        List<Map<String, Object>> bills = store().where("bills", "userId", userId);
        assertEquals(1, bills.size());
        assertEquals("91330100MA2XXXX", bills.get(0).get("taxNo"));

        // the list shows it; tapping it hands it back to the order
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Rows load asynchronously; the item count alone is not enough, because the child view
        // must be laid out before it can be clicked.
        waitFor("the list", () -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && rv.getChildAt(0).findViewById(R.id.txt_enterprise_name) != null);
        // In plain mode, tapping a row sets RESULT_OK with the chosen company as the
        // "invoice_bean" extra, which the order screen reads.
        rv.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(list);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("杭州某某有限公司", ((InvoiceListResponse.DataBean.ListBean) result.getSerializableExtra("invoice_bean")).getName());

        // manage mode deletes it
        InvoiceListActivity manage = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        RecyclerView rv2 = manage.findViewById(R.id.recyclerview);
        waitFor("the list", () -> rv2.getChildCount() == 1 && rv2.getChildAt(0).findViewById(R.id.tv_delete) != null);
        // The title bar's right view switches the list into manage mode; idle lets that change
        // reach the row before its delete view is clicked.
        manage.findViewById(R.id.txt_right).performClick();
        idle();
        rv2.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deletion is checked in the store, not on screen, so the test needs the server to have
        // removed the row.
        waitFor("the company deleted", () -> store().where("bills", "userId", userId).isEmpty());
    }

    @Test
    public void aCompanyWithoutBankAccountIsNotSaved() {
        CreateInvoiceActivity create = Robolectric.buildActivity(CreateInvoiceActivity.class).setup().get();
        type(create, R.id.etxt_enterprise_name, "杭州某某有限公司");
        type(create, R.id.etxt_enterprise_code, "91330100MA2XXXX");
        type(create, R.id.etxt_bank_name, "工商银行");
        create.findViewById(R.id.tv_save).performClick();
        // Drains pending main-thread work so any save attempt would have run before the
        // assertions.
        idle();
        assertTrue(!create.isFinishing());
        assertTrue(store().where("bills", "userId", userId).isEmpty());
    }

    /**
     * Casts the view to EditText, so an id that names some other kind of view fails with
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
