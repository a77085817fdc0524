/*
 * Exercises the seller's money screens under Robolectric against the test server's store: the
 * funds overview, withdrawals to bank cards, card and Alipay account management, and each
 * balance's record lists. seller() logs in a seller whose accounts row holds fixed balances. month
 * is the current year-month, which record() and the other seeds put into createTime. The static
 * helpers rows, texts, shownList, typePayPassword and dialogSays are also used by the marketing
 * tests: rows lays a list out before reading each child's text, and typePayPassword fills the pay
 * dialog that a withdrawal or an unbinding opens. Each test seeds rows, drives one screen, then
 * waits for the screen's text or the store to change.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.ServerTestBase;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.MD5Util;
import com.galtevia.yezonghui.view.pay.PayDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's funds: overview, withdrawals, bank cards and Alipay accounts, each balance's records. */
public class ShopFundsTest extends ServerTestBase {

    /**
     * The logged-in seller's id as a string; account(), record() and card() use it as userId.
     */
    private String user;
    /**
     * Current year-month from DateUtil, prefixed to seeded createTime values so that those rows
     * fall in the current month.
     */
    private String month;

    @Before
    public void seller() throws Exception {
        // The prefix 1390000 differs from the marketing tests' and the partner's below. The four
        // digits are 1000 + nextId % 9000; for example, nextId 9001 gives 1001, so the phone is
        // 13900001001.
        String phone = "1390000" + (1000 + store().nextId() % 9000);
        Map<String, Object> u = addUser(phone, "abc12345");
        u.put("payPassword", MD5Util.md5("123456"));
        u.put("hadPassword", 1);
        u.put("shopId", "s" + u.get("id"));
        login(phone, "abc12345");
        user = String.valueOf(u.get("id"));
        month = DateUtil.getFormatDateYearMonth(new Date());
        // The overview's withdrawable total is shopBalance 80 plus billBalance 20.5 = 100.5, and
        // depositBalance 1000 is the bond. realValidTime lies far ahead until the overview test
        // moves it, and joinEndTime is null.
        store().insert("accounts", Store.row("userId", user, "shopBalance", 80.0, "billBalance", 20.5, "specialBalance", 60.0,
                "balance", 0.0, "creditBalance", 300.0, "depositBalance", 1000.0, "sellPending", 12.0, "sellAmount", 500.0,
                "shopBalanceUsed", 0.0, "distributionMoney", 0.0, "joinEndTime", null, "realValidTime", "2099-01-01 00:00:00"));
    }

    /**
     * Reads the seller's accounts row. Tests put values into it directly to change balances
     * mid-test, and money() reads one field as a double.
     */
    private Map<String, Object> account() {
        return store().first("accounts", "userId", user);
    }

    private double money(String field) {
        return ((Number) account().get(field)).doubleValue();
    }

    /**
     * Inserts a record whose content repeats the title. recordType is paid for negative money and
     * income otherwise, so 0 counts as income.
     */
    private void record(String table, String title, double money, int payType, String status, String time) {
        store().insert(table, Store.row("userId", user, "title", title, "content", title, "money", money, "createTime", time,
                "orderNo", null, "payType", payType, "status", status, "recordType", money < 0 ? "paid" : "income"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of each row the list shows (laid out on a phone-sized area). */
    public static List<String> rows(RecyclerView list) {
        // Measuring and laying out at exactly 1080 by 4000 pixels makes the RecyclerView create
        // child views for its rows. Without this, getChildCount can stay 0 even after the adapter
        // has data. The 4000-pixel height gives room for the few rows these tests seed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    public static String texts(View v) {
        // A TextView, EditText included, yields its text plus a space, and a ViewGroup
        // concatenates its children depth-first; any other view yields an empty string. A row
        // holding TextViews showing A and B reads "A B ", so callers match with contains.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(texts(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Types the pay password into the pay dialog that is showing. */
    public static void typePayPassword(String pwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a showing PayDialog. The first EditText inside it
        // receives the password, and the tests do nothing else to submit, so they rely on setting
        // the text alone.
        assertTrue("no pay dialog", d instanceof PayDialog && d.isShowing());
        findEdit((ViewGroup) d.getWindow().getDecorView()).setText(pwd);
    }

    private static EditText findEdit(ViewGroup g) {
        // Searches depth-first in child order and returns the first EditText found, or null if the
        // group holds none.
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup && findEdit((ViewGroup) v) != null) return findEdit((ViewGroup) v);
        }
        return null;
    }

    /** Waits until a shown dialog says the text. */
    public static void dialogSays(String text) {
        // Checks every dialog shown so far, not just the latest, so a showing message dialog
        // counts even when another dialog was opened after it.
        waitFor("a dialog saying " + text, () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)));
    }

    /**
     * Inserts a default card (isNormal 1) for the seller, whose accountTitle ends with the last
     * four digits: 6214830000000001 gives (0001). These tests use accountType 0 for personal cards
     * and 1 for the card the invoice balance goes to.
     */
    private Map<String, Object> card(int accountType, String no) {
        return store().insert("bankCards", Store.row("userId", user, "accountName", "张三", "accountType", accountType,
                "bankNo", no, "bankName", "中国工商银行", "accountTitle", "中国工商银行(" + no.substring(no.length() - 4) + ")", "isNormal", 1));
    }

    /**
     * Opens CashActivity with the maxMoney and comeType extras, and waits until the card line
     * contains the given tail, so the default card has loaded before any amount is entered.
     */
    private CashActivity cashScreen(int comeType, double max, String cardTail) {
        CashActivity a = Robolectric.buildActivity(CashActivity.class, new Intent().putExtra("maxMoney", max)
                .putExtra("comeType", comeType)).setup().get();
        waitFor("the default card", () -> text(a, R.id.txt_bank_card).contains(cardTail));
        return a;
    }

    @Test
    public void overviewShowsTheMoneyThatCanBeWithdrawnTheBondAndTheFeeEndingSoon() {
        // realValidTime is moved to 10 days from now (10 × 86,400,000 ms), and the fee line must
        // then start with 即将到期:.
        account().put("realValidTime", DateUtil.getFormatDate(new Date(System.currentTimeMillis() + 10L * 86_400_000L), DateUtil.PATTERN_DATETIME));
        MoneyManageActivity a = Robolectric.buildActivity(MoneyManageActivity.class).setup().get();
        // 100.5 is shopBalance 80 plus billBalance 20.5; no card is seeded in this test, so the
        // card line reads 未绑定.
        waitFor("the overview", () -> text(a, R.id.txt_enable_cash).contains("100.5"));
        assertTrue(text(a, R.id.txt_bond).contains("1000"));
        assertTrue(text(a, R.id.txt_technology_monery).startsWith("即将到期:"));
        assertEquals("未绑定", text(a, R.id.txt_bank_card));
    }

    @Test
    public void aWithdrawalWithThePayPasswordTakesTheMoneyAndWaitsAsPending() {
        card(0, "6222021234567890123");
        // The maximum of 80 is the shop balance, and the tail 0123 belongs to the one seeded card.
        CashActivity a = cashScreen(CashActivity.COME_TYPE_BANK, 80, "0123");
        ((EditText) a.findViewById(R.id.moneyet_cash_money)).setText("30");
        a.findViewById(R.id.txt_apply_cash).performClick();
        typePayPassword("123456");
        // 80 - 30 = 50 remains in shopBalance, a pending shopHistory row of -30 is written, and
        // shopBalanceUsed goes from 0 to 30. The screen then starts the next screen.
        waitFor("the withdrawal", () -> money("shopBalance") == 50.0);
        Map<String, Object> rec = store().where("shopHistory", "userId", user).get(0);
        assertEquals("pending", rec.get("status"));
        assertEquals(-30.0, ((Number) rec.get("money")).doubleValue(), 0.001);
        assertEquals(30.0, money("shopBalanceUsed"), 0.001);
        waitFor("the success screen", () -> shadowOf(a).getNextStartedActivity() != null);
    }

    @Test
    public void theInvoiceBalanceGoesToTheCorporateCardOnly() {
        card(0, "6222021234567890123");
        card(1, "6214830000000001");
        // COME_TYPE_BUSINESS_BANK with a maximum of 20.5, the bill balance, must default to the
        // accountType 1 card ending 0001 rather than the personal card.
        CashActivity a = cashScreen(CashActivity.COME_TYPE_BUSINESS_BANK, 20.5, "0001");
        ((EditText) a.findViewById(R.id.moneyet_cash_money)).setText("20");
        a.findViewById(R.id.txt_apply_cash).performClick();
        typePayPassword("123456");
        // 20.5 - 20 = 0.5 stays in billBalance, shopBalance stays at 80, and exactly one
        // billBalanceLog row is written.
        waitFor("the withdrawal", () -> money("billBalance") == 0.5);
        assertEquals(80.0, money("shopBalance"), 0.001);
        assertEquals(1, store().where("billBalanceLog", "userId", user).size());
    }

    @Test
    public void aWrongPayPasswordOrMoreThanTheBalanceIsRefusedAndMovesNothing() {
        card(0, "6222021234567890123");
        CashActivity a = cashScreen(CashActivity.COME_TYPE_BANK, 80, "0123");
        ((EditText) a.findViewById(R.id.moneyet_cash_money)).setText("30");
        a.findViewById(R.id.txt_apply_cash).performClick();
        // 654321 does not match the stored MD5 of 123456, so the request must be refused with
        // 支付密码错误.
        typePayPassword("654321");
        dialogSays("支付密码错误");
        // the balance went down meanwhile: the server refuses what the screen still allows
        account().put("shopBalance", 10.0);
        a.findViewById(R.id.txt_apply_cash).performClick();
        typePayPassword("123456");
        // The screen still allows 30 against its maximum of 80, but the account now holds 10, so
        // the request must meet 余额不足 and no shopHistory row must be written.
        dialogSays("余额不足");
        assertTrue(store().where("shopHistory", "userId", user).isEmpty());
        assertEquals(10.0, money("shopBalance"), 0.001);
    }

    @Test
    public void anAmountChangedBackToZeroIsNotWithdrawn() {
        card(0, "6222021234567890123");
        CashActivity a = cashScreen(CashActivity.COME_TYPE_BANK, 80, "0123");
        EditText amount = a.findViewById(R.id.moneyet_cash_money);
        amount.setText("30");
        // Typing 30 and then 0 checks that the screen reads the current amount. An amount of 0
        // must be refused with 提现金额必须大于0 before any pay dialog opens.
        amount.setText("0");
        a.findViewById(R.id.txt_apply_cash).performClick();
        dialogSays("提现金额必须大于0");
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PayDialog));
    }

    @Test
    public void billDetailsListTheMonthsRecordsAndItsSums() {
        // Two records fall in this month, 50 in and 20 out, and one falls in 2001, which the month
        // view must leave out. The later record of the day, 营销推广 at 10:00, must be the first row.
        record("shopHistory", "订单收入", 50, 301, "success", month + "-01 09:00:00");
        record("shopHistory", "营销推广", -20, 205, "success", month + "-01 10:00:00");
        record("shopHistory", "去年的收入", 99, 301, "success", "2001-01-01 09:00:00");
        BillingDetailsActivity a = Robolectric.buildActivity(BillingDetailsActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the records", () -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).contains("营销推广"));
        // The sums cover the month only: income 50 and spending 20, with the 99 from 2001 not
        // added.
        waitFor("the sums", () -> text(a, R.id.tv_income).contains("50") && text(a, R.id.tv_disburse).contains("20"));
    }

    @Test
    public void specialFundsShowTheirOwnRecords() {
        record("specialHistory", "专项资金拨付", 60, 801, "success", month + "-02 09:00:00");
        // A shopHistory record of the same day must not appear among the special fund records.
        record("shopHistory", "订单收入", 50, 301, "success", month + "-02 09:00:00");
        SpecialFundsActivity a = Robolectric.buildActivity(SpecialFundsActivity.class,
                new Intent().putExtra("specialFundsBalance", 60.0)).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the record", () -> rows(list).size() == 1 && rows(list).get(0).contains("专项资金拨付"));
    }

    /** The list that is on screen (several tabs' fragments keep theirs hidden). */
    public static RecyclerView shownList(View v) {
        // Depth-first search for a shown RecyclerView with the recyclerview id. isShown is false
        // when the view or any ancestor is hidden, so the lists of inactive tabs are skipped.
        if (v instanceof RecyclerView && v.getId() == R.id.recyclerview && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void theExpenseTabListsWhatWentOut() {
        record("shopHistory", "订单收入", 50, 301, "success", month + "-03 09:00:00");
        record("shopHistory", "提现", -30, 700, "pending", month + "-03 10:00:00");
        MoneyInOutIinfoActivity a = Robolectric.buildActivity(MoneyInOutIinfoActivity.class).setup().visible().get();
        // tbtn_2 selects the expense tab, and its list must hold only the -30 withdrawal, not the
        // 50 income.
        a.findViewById(R.id.tbtn_2).performClick();
        View root = a.getWindow().getDecorView();
        waitFor("the expense", () -> shownList(root) != null && rows(shownList(root)).size() == 1
                && rows(shownList(root)).get(0).contains("-30"));
    }

    @Test
    public void theCashLogShowsPendingWithdrawalsOnly() {
        // Of a pending -30, a completed -10 and an income of 50, only the pending withdrawal may
        // be listed.
        record("shopHistory", "提现", -30, 700, "pending", month + "-04 10:00:00");
        record("shopHistory", "提现", -10, 700, "success", month + "-04 11:00:00");
        record("shopHistory", "订单收入", 50, 301, "success", month + "-04 12:00:00");
        CashLogActivity a = Robolectric.buildActivity(CashLogActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the pending withdrawal", () -> rows(list).size() == 1 && rows(list).get(0).contains("30"));
    }

    @Test
    public void moneyOfPaidOrdersNotYetReceivedIsInTransit() {
        Map<String, Object> buyer = addUser("13911112222", "abc12345");
        // The shop id is read back from the seller's users row, so the seeded orders belong to the
        // seller's shop.
        String shopId = String.valueOf(store().first("users", "id", user).get("shopId"));
        // O1 has orderStatus 20 and must be listed as in transit; O2, with orderStatus 50, must
        // not be listed.
        store().insert("orders", Store.row("orderNo", "O1", "userId", buyer.get("id"), "shopId", shopId, "orderStatus", 20,
                "isBilling", 0, "totalMoney", 12.0, "createTime", month + "-05 10:00:00"));
        store().insert("orders", Store.row("orderNo", "O2", "userId", buyer.get("id"), "shopId", shopId, "orderStatus", 50,
                "isBilling", 0, "totalMoney", 99.0, "createTime", month + "-05 11:00:00"));
        TradingActivity a = Robolectric.buildActivity(TradingActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the order in transit", () -> rows(list).size() == 1 && rows(list).get(0).contains("O1"));
    }

    @Test
    public void serviceFeeAndBondPaymentsAreListed() {
        // One paid service fee of 365 and one bond payment of 1000, each listed on its own screen;
        // the bond screen's amount must also contain 1000.
        store().insert("shopJoins", Store.row("userId", user, "orderNo", "J1", "payMoney", 365.0, "payChannel", 1,
                "status", "success", "createTime", "2024-01-02 10:00:00"));
        store().insert("shopDeposits", Store.row("userId", user, "orderNo", "D1", "payMoney", 1000.0, "payChannel", 1,
                "status", "success", "createTime", "2024-01-02 10:00:00"));
        TechnologyMoneryActivity t = Robolectric.buildActivity(TechnologyMoneryActivity.class).setup().visible().get();
        RecyclerView fees = t.findViewById(R.id.recyclerview);
        waitFor("the fee", () -> rows(fees).size() == 1 && rows(fees).get(0).contains("365"));
        BondMoneyActivity b = Robolectric.buildActivity(BondMoneyActivity.class).setup().visible().get();
        waitFor("the bond", () -> text(b, R.id.txt_monery).contains("1000"));
        RecyclerView bonds = b.findViewById(R.id.recyclerview);
        assertEquals(1, rows(bonds).size());
    }

    @Test
    public void aNewCardGetsItsBankFromTheNumberAndIsTheDefault() {
        AddBankCardActivity a = Robolectric.buildActivity(AddBankCardActivity.class,
                new Intent().putExtra("comeType", AddBankCardActivity.COME_TYPE_BANK_CARD)).setup().get();
        ((EditText) a.findViewById(R.id.etxt_name)).setText("张三");
        ((EditText) a.findViewById(R.id.etxt_bank_card_num)).setText("6222-0212-3456-7890-123");
        // The bank name fills in from the typed number before anything is submitted, and the
        // number is stored without its dashes.
        assertEquals("中国工商银行", text(a, R.id.etxt_bank_name));
        a.findViewById(R.id.txt_next_action).performClick();
        waitFor("the card", () -> !store().where("bankCards", "userId", user).isEmpty());
        Map<String, Object> card = store().where("bankCards", "userId", user).get(0);
        assertEquals("6222021234567890123", card.get("bankNo"));
        assertEquals(0, ((Number) card.get("accountType")).intValue());
        // The first card saved is personal (accountType 0) and is the default (isNormal 1).
        assertEquals(1, ((Number) card.get("isNormal")).intValue());
    }

    @Test
    public void theBankIsLeftToTheUserForShortOrUnknownNumbers() {
        // A five-digit prefix and an unrecognised number both leave the bank name empty, while a
        // full recognised number fills it in.
        AddBankCardActivity a = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etxt_bank_card_num)).setText("62220");
        assertEquals("", text(a, R.id.etxt_bank_name));
        ((EditText) a.findViewById(R.id.etxt_bank_card_num)).setText("9999991234567");
        assertEquals("", text(a, R.id.etxt_bank_name));
        ((EditText) a.findViewById(R.id.etxt_bank_card_num)).setText("6228481234567890");
        assertEquals("中国农业银行", text(a, R.id.etxt_bank_name));
    }

    @Test
    public void cardsAreListedOnTheirTabAndAnotherCardCanBeMadeTheDefault() {
        card(0, "6222021234567890123");
        // Two personal cards, the second one not the default, plus one accountType 1 card that the
        // personal tab must leave out, hence two rows.
        Map<String, Object> second = card(0, "6228481234567890");
        second.put("isNormal", 0);
        card(1, "6214830000000001");
        MyCashAccountActivity a = Robolectric.buildActivity(MyCashAccountActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the personal cards", () -> rows(list).size() == 2);
        // txt_right is clicked and the list laid out again before the rows' controls are used.
        a.findViewById(R.id.txt_right).performClick();
        idle();
        rows(list);
        // The second row's bottom menu makes that card the default; afterwards exactly one
        // personal card of the seller must have isNormal 1.
        list.getChildAt(1).findViewById(R.id.llayout_menu_bottom).performClick();
        waitFor("the new default", () -> ((Number) second.get("isNormal")).intValue() == 1);
        assertEquals(1, store().where("bankCards", c -> user.equals(c.get("userId")) && ((Number) c.get("isNormal")).intValue() == 1
                && ((Number) c.get("accountType")).intValue() == 0).size());
    }

    @Test
    public void brandPartnerEarningsOfTheMonthAreShownAndWithdrawnToTheShopBalance() throws Exception {
        // A second user logs in as the brand partner, with userType 7 and isCheck 2, so the
        // screens in this test use the partner's session.
        String phone = "1360000" + (1000 + store().nextId() % 9000);
        Map<String, Object> partner = addUser(phone, "abc12345");
        partner.put("userType", 7);
        partner.put("isCheck", 2);
        partner.put("shopId", "p" + partner.get("id"));
        login(phone, "abc12345");
        String id = String.valueOf(partner.get("id"));
        store().insert("accounts", Store.row("userId", id, "shopBalance", 5.0, "balance", 0.0, "distributionMoney", 30.0));
        // A1 is 30 and cashable, while A2 is 12 and not cashable. The screen must show 30 as
        // withdrawable and 12 as not, and list only A1.
        store().insert("agentProfitLog", Store.row("userId", id, "money", 30.0, "cashable", 1, "status", 1, "orderNo", "A1",
                "remark", "品牌合伙人分成", "createTime", month + "-06 10:00"));
        store().insert("agentProfitLog", Store.row("userId", id, "money", 12.0, "cashable", 0, "status", 0, "orderNo", "A2",
                "remark", "售后期内分成", "createTime", month + "-07 10:00"));
        BrandPartnerBenefitActivity a = Robolectric.buildActivity(BrandPartnerBenefitActivity.class).setup().visible().get();
        waitFor("the earnings", () -> text(a, R.id.tv_can_withdraw_balance).startsWith("30")
                && text(a, R.id.tv_can_not_withdraw_balance).startsWith("12"));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the withdrawable records", () -> rows(list).size() == 1 && rows(list).get(0).contains("A1"));
        a.findViewById(R.id.tv_withdraw).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // Choosing the shop balance in the withdraw dialog moves distributionMoney 30 onto
        // shopBalance 5, giving 35 and leaving 0.
        choose.findViewById(R.id.radiobtn_shop_balance).performClick();
        choose.findViewById(R.id.tv_confirm).performClick();
        Map<String, Object> acc = store().first("accounts", "userId", id);
        waitFor("the withdrawal", () -> ((Number) acc.get("shopBalance")).doubleValue() == 35.0);
        assertEquals(0.0, ((Number) acc.get("distributionMoney")).doubleValue(), 0.001);
    }

    @Test
    public void unbindingACardNeedsThePayPasswordAndTheDefaultCardStays() {
        card(0, "6222021234567890123");
        Map<String, Object> other = card(0, "6228481234567890");
        other.put("isNormal", 0);
        MyCashAccountActivity a = Robolectric.buildActivity(MyCashAccountActivity.class).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        waitFor("the personal cards", () -> rows(list).size() == 2);
        a.findViewById(R.id.txt_right).performClick();
        idle();
        rows(list);
        // Row 0 is the default card and must be refused with 默认提现银行卡不能删除. Row 1 needs the confirm
        // button and then the pay password.
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        dialogSays("默认提现银行卡不能删除");
        list.getChildAt(1).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        typePayPassword("654321");
        dialogSays("支付密码错误");
        // After the wrong password, both cards must still be there.
        assertEquals(2, store().where("bankCards", "userId", user).size());
        list.getChildAt(1).findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        typePayPassword("123456");
        // With 123456, the non-default card is removed and the default card 6222021234567890123
        // remains.
        waitFor("the unbinding", () -> store().where("bankCards", "userId", user).size() == 1);
        assertEquals("6222021234567890123", store().where("bankCards", "userId", user).get(0).get("bankNo"));
    }

    @Test
    public void agentProfitShowsDistributedAndPendingEarningsAndTheirHistory() {
        // 1234.5 distributed (cashable 1) must show with a thousands separator as 1,234.5, and 20
        // pending (cashable 0) must show on the other line.
        store().insert("agentProfitLog", Store.row("userId", user, "money", 1234.5, "cashable", 1, "status", 1, "orderNo", "G1",
                "createTime", month + "-08 10:00:00"));
        store().insert("agentProfitLog", Store.row("userId", user, "money", 20.0, "cashable", 0, "status", 0, "orderNo", "G2",
                "createTime", month + "-09 10:00:00"));
        // The earnings screens are given sShopData with this seller's shop id before the activity
        // is built.
        com.galtevia.yezonghui.app.YZHApp.sShopData = new com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse.DataBean();
        com.galtevia.yezonghui.app.YZHApp.sShopData.setShopId("s" + user);
        BrandBusinessEarningsActivity a = Robolectric.buildActivity(BrandBusinessEarningsActivity.class).setup().visible().get();
        waitFor("the earnings", () -> text(a, R.id.tv_distributed_income_money).contains("1,234.5")
                && text(a, R.id.tv_undistributed_income_money).contains("20"));
        // The pending history opens BrandBusinessEarningsLogActivity, whose list must hold G2
        // only.
        a.findViewById(R.id.tv_undistributed_income_bill_history).performClick();
        BrandBusinessEarningsLogActivity log = Robolectric.buildActivity(BrandBusinessEarningsLogActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = log.findViewById(R.id.recyclerview);
        waitFor("the pending record", () -> rows(list).size() == 1 && rows(list).get(0).contains("G2"));
    }

    @Test
    public void choosingTheBankCardWayOpensTheWithdrawal() {
        // When the bank card way is chosen, maxMoney 80 must reach CashActivity unchanged,
        // together with comeType COME_TYPE_BANK.
        SelectCashTypeActivity a = Robolectric.buildActivity(SelectCashTypeActivity.class, new Intent()
                .putExtra("comeType", 0).putExtra("maxMoney", 80.0)).setup().get();
        a.findViewById(R.id.llayout_cash_bank).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CashActivity.COME_TYPE_BANK, next.getIntExtra("comeType", -1));
        assertEquals(80.0, next.getDoubleExtra("maxMoney", 0), 0.001);
    }

    @Test
    public void aNewAlipayAccountIsStored() {
        AddALiPayAccountActivity a = Robolectric.buildActivity(AddALiPayAccountActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etxt_name)).setText("张三");
        ((EditText) a.findViewById(R.id.etxt_alipay_num)).setText("zhangsan@example.com");
        a.findViewById(R.id.txt_submit).performClick();
        waitFor("the account", () -> !store().where("alipayAccounts", "userId", user).isEmpty());
        assertEquals("zhangsan@example.com", store().where("alipayAccounts", "userId", user).get(0).get("alipayNo"));
    }

    @Test
    public void aBondReloadWithNoListEmptiesTheShownRecords() throws Exception {
        store().insert("shopDeposits", Store.row("userId", user, "orderNo", "D1", "payMoney", 1000.0, "payChannel", 1,
                "status", "success", "createTime", "2024-01-02 10:00:00"));
        BondMoneyActivity b = Robolectric.buildActivity(BondMoneyActivity.class).setup().visible().get();
        RecyclerView bonds = b.findViewById(R.id.recyclerview);
        waitFor("the bond", () -> rows(bonds).size() == 1);
        // answerWhile couples the dataList path with a reply of depositBalance 0 and a pageList
        // whose list is null, around the reload that onActivityResult triggers; the shown rows
        // must then drop from 1 to 0.
        answerWhile("app/order/shop/deposit/dataList", r -> Store.row("depositBalance", 0.0, "pageList", Store.row("list", null)),
                () -> b.onActivityResult(BondMoneyActivity.REQUEST_CODE_RECHARGE, Activity.RESULT_OK, null));
        assertEquals(0, rows(bonds).size());
    }

    @Test
    public void aServiceFeeReloadWithNoListEmptiesTheShownRecords() throws Exception {
        store().insert("shopJoins", Store.row("userId", user, "orderNo", "J1", "payMoney", 365.0, "payChannel", 1,
                "status", "success", "createTime", "2024-01-02 10:00:00"));
        TechnologyMoneryActivity t = Robolectric.buildActivity(TechnologyMoneryActivity.class).setup().visible().get();
        RecyclerView fees = t.findViewById(R.id.recyclerview);
        waitFor("the fee", () -> rows(fees).size() == 1);
        // Same check for the service fee screen: a reply whose list is null during the reload must
        // leave no rows shown.
        answerWhile("app/order/shop/join/dataList", r -> Store.row("list", null),
                () -> t.onActivityResult(TechnologyMoneryActivity.REQUEST_CODE_SERVER_MONEY, Activity.RESULT_OK, null));
        assertEquals(0, rows(fees).size());
    }

    @Test
    public void theAgentProfitHistoryLoadsItsNextPageOnPullUp() {
        // 15 pending records at 10:10 through 10:24 on day 08. The first page must hold 10 of
        // them, and a load-more must bring the remaining 5.
        for (int i = 0; i < 15; i++) {
            store().insert("agentProfitLog", Store.row("userId", user, "money", 1.0 + i, "cashable", 0, "status", 0, "orderNo", "P" + i,
                    "createTime", month + "-08 10:" + (10 + i) + ":00"));
        }
        com.galtevia.yezonghui.app.YZHApp.sShopData = new com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse.DataBean();
        com.galtevia.yezonghui.app.YZHApp.sShopData.setShopId("s" + user);
        BrandBusinessEarningsLogActivity log = Robolectric.buildActivity(BrandBusinessEarningsLogActivity.class, new Intent()
                .putExtra("comeType", BrandBusinessEarningsLogActivity.COME_TYPE_UNDISTRIBUTED)).setup().visible().get();
        RecyclerView list = log.findViewById(R.id.recyclerview);
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 1);
        assertEquals(10, list.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) log.findViewById(R.id.srlayout_main)).autoLoadmore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 10);
        idle();
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void theInvoiceBalanceLogSaysWhenTheMonthHasNoShopBalanceRecords() {
        // A bare AppCompatActivity hosts the fragment alone, and commitNow attaches it at once.
        // With no shop balance records this month, the fragment must show the 暂无店铺余额明细 toast.
        android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                InvoiceBalanceLogFragment.newInstance(InvoiceBalanceLogFragment.TYPE_SHOP_BALANCE)).commitNow();
        waitFor("the empty notice", () -> "暂无店铺余额明细".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
