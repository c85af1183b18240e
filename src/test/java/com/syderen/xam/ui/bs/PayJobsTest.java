/*
 * Drives the pay screens end to end under Robolectric against the backend that the superclass sets
 * up. Each test logs in, usually opens the pay account through the settings screen, then walks the
 * assets, card list, card form, recharge and withdrawal screens by clicking views and building
 * each next activity from the intent the previous one started. The provider's pages are never
 * rendered: their URL is fetched with readPageDiscardingBody, and after that the backend store
 * holds the change, which the tests see by resuming a screen so it reloads. Results are checked
 * through screen text, toasts, started intents and the store's tables.
 */
package com.syderen.xam.ui.bs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.personal.MineAssetActivity;
import com.syderen.xam.ui.setting.SettingActivity;
import com.syderen.xam.views.CustomTextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay account and its bank cards (first-payment check, binding, list, unbinding), recharge and
 * withdrawal, the assets screen and the pay provider's pages.
 */
public class PayJobsTest extends JobTestSupport {
    /** a card of the pay provider's own bank, bound without the first-payment check */
    private static final String OWN_CARD = "6217600000000001";
    /**
     * A card of another bank, which has to pass the first-payment check before the form will bind
     * it.
     */
    private static final String OTHER_CARD = "6222020000000002";

    @Before
    public void noPayState() {
        // these live in static fields, which outlast a test
        MineAssetActivity.sPayToken = 0;
        // openAdd zeroes this too and then waits for it to turn positive, so a token left over
        // from an earlier test would let that wait pass before the form's own pay login.
        BankCardAddActivity.sPayToken = 0;
        BankCardAddActivity.mBankName = "";
        BankCardAddActivity.mBnkCode = "";
        // Empty pay account and balances, so each test starts as a user with no pay account until
        // openPayAccount or the test sets one.
        SPConfig.PAY_ACCOUNT = "";
        SPConfig.USER_CASH_BALANCE = "";
        SPConfig.USER_CASH_ACCOUNT = "";
        SPConfig.USER_LIMIT_ACCOUNT = "";
        SPConfig.FORM_RECHARGE = -1;
    }

    @Test
    public void otherBankCardIsBoundAfterItsFirstPaymentCheck() {
        // The first submit of OTHER_CARD only runs the check and relabels the button; the second
        // click starts the check page of type 14 and closes the form, and only after that page is
        // fetched can bind() get through.
        openPayAccount(PERSON);
        ActivityController<BankcardListActivity> cards = openCards(openAssets().get());
        RecyclerView rows = findRecyclerView(cards.get().findViewById(R.id.super_recycle));

        BankCardAddActivity add = openAdd(cards.get()).get();
        assertEquals("添加银行卡", textOf(add, R.id.tv_title));
        assertEquals("王建国", trimmedRightText(add, R.id.text_1));
        assertEquals("9001000000000001", trimmedRightText(add, R.id.text_account_no));
        setRightText(add, R.id.edit_bank, OTHER_CARD);
        click(add, R.id.bt_submit);
        // The check is answered asynchronously, so the label is polled rather than read right
        // after the click.
        await("the card checked", () -> "首笔认证".equals(textOf(add, R.id.bt_submit)));
        click(add, R.id.bt_submit);
        Intent check = shadowOf(add).getNextStartedActivity();
        assertEquals(14, check.getIntExtra("type", 0));
        assertTrue(add.isFinishing());
        assertEquals("首笔认证", textOf(Robolectric.buildActivity(BSWebActivity.class, check).setup().get(), R.id.tv_title));
        // Fetching the check page is what makes the backend count the card as checked; bind()
        // below would otherwise stop at the check again.
        readPageDiscardingBody(check.getStringExtra("url"));

        // checked, the card can now be bound
        bind(cards, OTHER_CARD);
        // Pausing and resuming makes the list ask the backend again; the await then polls until
        // the adapter holds the new row.
        cards.pause().resume();
        await("the bound card", () -> rows.getAdapter().getItemCount() == 1);
        // Only the last four digits are shown, the rest masked in groups of four.
        assertEquals("**** **** **** 0002", textOf(boundRowView(rows, 0), R.id.tv_code));
        // The stored row carries the branch picked in bind() and accountType 1, the account of the
        // tab the list opened on.
        JsonObject card = backend.store().table("cbCustomerBankCard").get(0);
        assertEquals("中国工商银行呼和浩特新城支行", card.get("bindBankName").getAsString());
        assertEquals(1, card.get("accountType").getAsInt());
    }

    /** What the form and the card check refuse, and opening the pay account from the form */
    @Test
    public void cardFormRefusesWhatItChecks() {
        openPayAccount(PERSON);
        BankcardListActivity list = openCards(openAssets().get()).get();
        ActivityController<BankCardAddActivity> controller = openAdd(list);
        BankCardAddActivity add = controller.get();
        // With no number entered the submit does nothing visible: the label stays at its first
        // step.
        click(add, R.id.bt_submit);
        assertEquals("下一步", textOf(add, R.id.bt_submit));
        // A five-digit number is refused with a toast and no request reaches the check.
        setRightText(add, R.id.edit_bank, "62220");
        click(add, R.id.bt_submit);
        awaitToast("请输入正确的银行卡号");

        // a card whose check was asked for but not done yet
        setRightText(add, R.id.edit_bank, OTHER_CARD);
        click(add, R.id.bt_submit);
        await("the check page", () -> "首笔认证".equals(textOf(add, R.id.bt_submit)));
        BankCardAddActivity again = openAdd(list).get();
        setRightText(again, R.id.edit_bank, OTHER_CARD);
        click(again, R.id.bt_submit);
        // A second form for the same pending card is refused with a toast and closes itself
        // instead of asking for the check again.
        awaitToast("该银行卡认证中,请勿重复提交");
        assertTrue(again.isFinishing());

        // an own-bank card goes straight on, then bank, region and branch are asked for in turn
        BankCardAddActivity own = openAdd(list).get();
        // An own-bank card skips the check and goes straight to the confirm label.
        setRightText(own, R.id.edit_bank, OWN_CARD);
        click(own, R.id.bt_submit);
        await("the card checked", () -> "确认添加".equals(textOf(own, R.id.bt_submit)));
        // Each submit reports the first field still missing, in the order bank, region, branch, so
        // the toast is read after every click.
        click(own, R.id.bt_submit);
        assertEquals("请先选择银行", ShadowToast.getTextOfLatestToast());
        // The bank is set on the static field directly; bind() reaches the same state through the
        // bank list screen.
        BankCardAddActivity.mBankName = "中国工商银行";
        click(own, R.id.bt_submit);
        assertEquals("请选择开户行地区", ShadowToast.getTextOfLatestToast());
        ((CustomTextView) own.findViewById(R.id.text_area)).getRightView().performClick();
        // The region comes back as a hand-made result with the extras p, pid, c and cityCode,
        // delivered through the shadow instead of a real area screen.
        Intent region = new Intent().putExtra("p", "内蒙古自治区").putExtra("pid", 1).putExtra("c", "包头市")
                .putExtra("cityCode", 1502);
        shadowOf(own).receiveResult(startedForResult(own), 1120, region);
        click(own, R.id.bt_submit);
        assertEquals("请选择开户行", ShadowToast.getTextOfLatestToast());
        // No branch was chosen, so nothing was written to the card table.
        assertTrue(backend.store().table("cbCustomerBankCard").isEmpty());
    }

    /** Without a pay account the form opens one */
    @Test
    public void formWithoutAccountOpensThePayAccount() {
        // Logged in without the settings step, so the user has no pay account and the form opens
        // in its account-opening mode.
        login(PERSON);
        BankCardAddActivity add = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        assertEquals("开通支付账户", textOf(add, R.id.tv_title));
        // In that mode the bank section is hidden and only the phone and open button are used.
        assertEquals(View.GONE, add.findViewById(R.id.linear_bank).getVisibility());
        assertEquals(PERSON, trimmedRightText(add, R.id.edit_phone));
        click(add, R.id.bt_open);
        // The page intent appears only after the app's request returns, hence the peek in a loop
        // before taking it.
        await("the account page", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent page = shadowOf(add).getNextStartedActivity();
        assertEquals(7, page.getIntExtra("type", 0));
        readPageDiscardingBody(page.getStringExtra("url"));
        // Customer 1 in the store has openAccount 1 once the type-7 page is fetched.
        assertEquals(1, backend.store().find("cbCustomer", 1).get("openAccount").getAsInt());
    }

    /** Cards of the two accounts, and unbinding */
    @Test
    public void cardsAreListedPerAccountAndUnbound() {
        openPayAccount(PERSON);
        ActivityController<BankcardListActivity> cards = openCards(openAssets().get());
        BankcardListActivity list = cards.get();
        RecyclerView rows = findRecyclerView(list.findViewById(R.id.super_recycle));
        // The account tabs are shown for this user, and each tab lists only the cards of its
        // account.
        assertEquals(View.VISIBLE, list.findViewById(R.id.type_rg).getVisibility());
        bind(cards, OWN_CARD);
        // Switching to the second tab before bind() makes the next card go to the second account,
        // since bind() adds from this same list.
        list.findViewById(R.id.rb_2).performClick();
        bind(cards, "6217600000000003");
        cards.pause().resume();
        // Both conditions are awaited because right after resuming the adapter may still hold a
        // row from the other tab.
        await("the second account's card", () -> rows.getAdapter().getItemCount() == 1
                && textOf(boundRowView(rows, 0), R.id.tv_code).endsWith("0003"));
        list.findViewById(R.id.rb_1).performClick();
        await("the first account's card", () -> rows.getAdapter().getItemCount() == 1
                && textOf(boundRowView(rows, 0), R.id.tv_code).endsWith("0001"));

        // Unbinding starts the provider's page of type 0 with the card number in the code extra
        // rather than calling the backend from the list.
        boundRowView(rows, 0).findViewById(R.id.tv_unbind).performClick();
        Intent unbind = shadowOf(list).getNextStartedActivity();
        assertEquals(0, unbind.getIntExtra("type", -1));
        assertEquals(OWN_CARD, unbind.getStringExtra("code"));
        BSWebActivity web = Robolectric.buildActivity(BSWebActivity.class, unbind).setup().get();
        assertEquals("银行卡解绑", textOf(web, R.id.tv_title));
        awaitToast("请在页面中完成解绑");
        String url = shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl();
        // The web view loads exactly the URL the backend produced last, so the page is built per
        // request, not from a fixed address.
        assertEquals(backend.lastPayUrl(), url);
        // Fetching that URL completes the unbinding on the backend side.
        readPageDiscardingBody(url);
        cards.pause().resume();
        await("the list without it", () -> rows.getAdapter().getItemCount() == 0);
        list.findViewById(R.id.rb_2).performClick();
        // Unbinding the first account's card leaves the second account's card in place.
        await("the other account keeps its card", () -> rows.getAdapter().getItemCount() == 1);
    }

    /** A company, whose pay account is opened on the PC, is sent to the PC for cards and money */
    @Test
    public void companyIsSentToThePc() {
        // A company's pay account is opened on the PC, so the test writes its account fields into
        // the store instead of going through openPayAccount.
        JsonObject company = backend.store().find("cbCustomer", 4);
        company.addProperty("openAccount", 1);
        company.addProperty("payAccount", "62000000000000004");
        company.addProperty("subAcctNo1", "9001000000000004");
        login(COMPANY);
        MineAssetActivity assets = Robolectric.buildActivity(MineAssetActivity.class).setup().get();
        click(assets, R.id.bt_recharge_1);
        // Recharge and withdrawal give the same refusal toast for a company.
        assertEquals("企业用户请在PC端进行操作", ShadowToast.getTextOfLatestToast());
        click(assets, R.id.bt_withdraw_1);
        assertEquals("企业用户请在PC端进行操作", ShadowToast.getTextOfLatestToast());
        // Nothing was started by either refused button.
        assertNull(shadowOf(assets).getNextStartedActivity());

        BankcardListActivity list = Robolectric.buildActivity(BankcardListActivity.class).setup().get();
        // The card list's add button is also refused for a company, with its own toast.
        click(list, R.id.tv_right);
        assertEquals("该功能手机端不支持，请在PC端操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void rechargeAndWithdrawalChangeTheBalance() {
        openPayAccount(PERSON);
        ActivityController<MineAssetActivity> assets = openAssets();
        ActivityController<BankcardListActivity> cards = openCards(assets.get());
        bind(cards, OWN_CARD);

        click(assets.get(), R.id.bt_recharge_1);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(assets.get()).getNextStartedActivity()).setup().get();
        // The bound card is chosen on its own once the recharge screen has loaded the user's
        // cards.
        await("the card chosen", () -> textOf(recharge, R.id.tv_recharge_bank).endsWith("0001"));
        // the card can be chosen from the list too
        click(recharge, R.id.tv_recharge_bank);
        Intent pick = startedForResult(recharge);
        // The pick intent carries num "1", which matches the account the first recharge button
        // belongs to.
        assertEquals("1", pick.getStringExtra("num"));
        BankcardListActivity choose = Robolectric.buildActivity(BankcardListActivity.class, pick).setup().get();
        assertEquals("选择银行卡", textOf(choose, R.id.tv_title));
        RecyclerView rows = findRecyclerView(choose.findViewById(R.id.super_recycle));
        await("cards to choose", () -> rows.getAdapter().getItemCount() == 1);
        // Clicking a row in pick mode sets result 117 and finishes; the result is then handed to
        // the recharge screen by hand, as separately built activities do not pass results to each
        // other here.
        boundRowView(rows, 0).findViewById(R.id.relative).performClick();
        assertEquals(117, shadowOf(choose).getResultCode());
        shadowOf(recharge).receiveResult(pick, 117, null);
        // The bank label joins the branch name, a blank line and the masked number.
        assertEquals("中国工商银行呼和浩特新城支行\n\n**** **** **** 0001", textOf(recharge, R.id.tv_recharge_bank));

        ((TextView) recharge.findViewById(R.id.tv_recharge_amount)).setText("500");
        click(recharge, R.id.bt_recharge_sure);
        // Type 4 is the recharge page; the balance changes only after its URL is fetched.
        Intent page = awaitPage(recharge, 4);
        readPageDiscardingBody(page.getStringExtra("url"));
        assets.pause().resume();
        // Balances are shown with two decimals and the unit, 500 as 500.00.
        await("the new balance", () -> "500.00元".equals(textOf(assets.get(), R.id.tv_rest_1)));

        click(assets.get(), R.id.bt_withdraw_1);
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                shadowOf(assets.get()).getNextStartedActivity()).setup().get();
        // The withdrawal screen shows the balance without the unit.
        assertEquals("500.00", textOf(withdraw, R.id.tv_withdraw_rest));
        await("the card chosen", () -> textOf(withdraw, R.id.tv_withdraw_bank).endsWith("0001"));
        ((TextView) withdraw.findViewById(R.id.tv_withdraw_amount)).setText("120.5");
        click(withdraw, R.id.bt_withdraw_sure);
        readPageDiscardingBody(awaitPage(withdraw, 5).getStringExtra("url"));
        assets.pause().resume();
        // 500.00 minus 120.5 leaves 379.50 in the first account.
        await("the balance after withdrawal", () -> "379.50元".equals(textOf(assets.get(), R.id.tv_rest_1)));
    }

    /** Amounts refused, and recharging without a card */
    @Test
    public void emptyOrTooLargeAmountsAreRefused() {
        openPayAccount(PERSON);
        ActivityController<MineAssetActivity> assets = openAssets();
        click(assets.get(), R.id.bt_recharge_1);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(assets.get()).getNextStartedActivity()).setup().get();
        // With no card bound the bank field shows the bind prompt instead of a card.
        await("no card", () -> "去绑定银行卡".equals(textOf(recharge, R.id.tv_recharge_bank)));
        click(recharge, R.id.bt_recharge_sure);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((TextView) recharge.findViewById(R.id.tv_recharge_amount)).setText("100");
        click(recharge, R.id.bt_recharge_sure);
        // With an amount but no card, recharge is refused with a toast rather than sending the
        // user to bind one.
        assertEquals("该功能暂不支持,请线下充值", ShadowToast.getTextOfLatestToast());

        bind(openCards(assets.get()), OWN_CARD);
        // Built straight from an intent with num "1", the extra the assets screen sends for the
        // first account.
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("num", "1")).setup().get();
        await("the card chosen", () -> textOf(withdraw, R.id.tv_withdraw_bank).endsWith("0001"));
        click(withdraw, R.id.bt_withdraw_sure);
        awaitToast("请输入提现金额");
        ((TextView) withdraw.findViewById(R.id.tv_withdraw_amount)).setText("0.01");
        click(withdraw, R.id.bt_withdraw_sure);
        // Even 0.01 exceeds the first account's balance of 0.00, so the request is refused with a
        // toast.
        awaitToast("可提现余额不足");
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        // The screen stays open after the refusal, so the user can correct the amount.
        assertFalse(withdraw.isFinishing());
    }

    /** Both balances with their accounts, the recent transactions, and the provider's pages */
    @Test
    public void assetsShowBalancesAndRecentTransactions() {
        openPayAccount(PERSON);
        ActivityController<MineAssetActivity> assets = openAssets();
        MineAssetActivity screen = assets.get();
        // A fresh pay account shows 0.00 on both accounts, and the second account's number comes
        // from the pay login.
        assertEquals("0.00元", textOf(screen, R.id.tv_rest_1));
        assertEquals("0.00元", textOf(screen, R.id.tv_rest_2));
        assertEquals("9002000000000001", textOf(screen, R.id.tv_rest_no2));
        ActivityController<BankcardListActivity> cards = openCards(screen);
        // The card is bound under the second tab, so the second account's recharge can pick it.
        cards.get().findViewById(R.id.rb_2).performClick();
        bind(cards, OWN_CARD);

        // The second recharge button recharges the second account, which is why only tv_rest_2
        // changes below.
        click(screen, R.id.bt_recharge_2);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        await("the card chosen", () -> textOf(recharge, R.id.tv_recharge_bank).endsWith("0001"));
        ((TextView) recharge.findViewById(R.id.tv_recharge_amount)).setText("1000");
        click(recharge, R.id.bt_recharge_sure);
        Intent page = awaitPage(recharge, 4);
        BSWebActivity web = Robolectric.buildActivity(BSWebActivity.class, page).setup().get();
        assertEquals("充值", textOf(web, R.id.tv_title));
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        readPageDiscardingBody(page.getStringExtra("url"));

        MineAssetActivity again = openAssets().get();
        // A new assets screen is opened instead of resuming the first, and it reloads balances and
        // records on creation.
        await("the limit balance", () -> "1000.00元".equals(textOf(again, R.id.tv_rest_2)));
        assertEquals("0.00元", textOf(again, R.id.tv_rest_1));
        RecyclerView records = again.findViewById(R.id.recycle_record);
        await("the recent transaction", () -> records.getAdapter().getItemCount() == 1);
        // The record row shows the account's label followed by the signed amount.
        assertEquals("快贷账户 +1000.00元", textOf(boundRowView(records, 0), R.id.tv_price));
        assertEquals("充值", textOf(boundRowView(records, 0), R.id.tv_type));

        // the pay password is reset on the provider's page, opened from the settings
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_paycode);
        Dialog accounts = ShadowDialog.getLatestDialog();
        ((ViewGroup) accounts.findViewById(R.id.bottom_select_list)).getChildAt(2).performClick();
        Intent reset = shadowOf(setting).getNextStartedActivity();
        assertEquals(2, reset.getIntExtra("accountType", 0));
        BSWebActivity resetPage = Robolectric.buildActivity(BSWebActivity.class, reset).setup().get();
        assertEquals("重置交易密码", textOf(resetPage, R.id.tv_title));
        await("the reset page", () -> shadowOf((WebView) resetPage.findViewById(R.id.web)).getLastLoadedUrl() != null);
        readPageDiscardingBody(shadowOf((WebView) resetPage.findViewById(R.id.web)).getLastLoadedUrl());
        // Fetching the reset page leaves a payPassword on customer 1 in the store.
        assertTrue(backend.store().find("cbCustomer", 1).has("payPassword"));
    }

    /** The pay login is refused for an account the provider does not know */
    @Test
    public void payLoginNeedsAKnownAccount() {
        login(PERSON);
        // Set after login so the assets screen's pay login uses this number, which the backend
        // does not know.
        SPConfig.PAY_ACCOUNT = "62999999999999999";
        Robolectric.buildActivity(MineAssetActivity.class).setup();
        awaitToast("支付账户不存在");
        // The refused pay login leaves the token at zero.
        assertEquals(0, MineAssetActivity.sPayToken);
    }

    // ------------------------------------------------------------------ the app's own flows

    /** Settings -> open the pay account on the provider's page, then log in again as the app needs. */
    private void openPayAccount(String phone) {
        login(phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rl_change);
        await("the account page", () -> shadowOf(setting).peekNextStartedActivity() != null);
        readPageDiscardingBody(shadowOf(setting).getNextStartedActivity().getStringExtra("url"));
        // Clearing the flag makes login() log in again, so the fresh login answer reports the
        // opened pay account.
        SPConfig.IS_LOGIN = false;
        login(phone);
        // The login after the account page must report the pay account as open, or every later pay
        // screen would act as for a user without one.
        assertTrue(SPConfig.IS_BS_OPEN);
    }

    private static ActivityController<MineAssetActivity> openAssets() {
        ActivityController<MineAssetActivity> controller = Robolectric.buildActivity(MineAssetActivity.class).setup();
        MineAssetActivity assets = controller.get();
        // Both the token and the first account's number are awaited so callers click only on a
        // screen whose pay login and balances have arrived.
        await("pay login and balances", () -> MineAssetActivity.sPayToken > 0
                && "9001000000000001".equals(textOf(assets, R.id.tv_rest_no)));
        return controller;
    }

    private static ActivityController<BankcardListActivity> openCards(MineAssetActivity assets) {
        // The top-right button of the assets screen starts the card list.
        click(assets, R.id.tv_right);
        return Robolectric.buildActivity(BankcardListActivity.class, shadowOf(assets).getNextStartedActivity()).setup();
    }

    private static ActivityController<BankCardAddActivity> openAdd(BankcardListActivity list) {
        click(list, R.id.tv_right);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list marks the form as opened for a user with a pay account, which decides the
        // form's mode.
        assertTrue(intent.getBooleanExtra("isOpen", false));
        // Zeroed before building so the await waits for this form's own pay login, not one from an
        // earlier form.
        BankCardAddActivity.sPayToken = 0;
        ActivityController<BankCardAddActivity> controller = Robolectric.buildActivity(BankCardAddActivity.class, intent).setup();
        await("pay login", () -> BankCardAddActivity.sPayToken > 0);
        return controller;
    }

    /**
     * Binds a card (own-bank, or checked already) from the list's add button: the card check, the bank,
     * the region, the branch, then the provider's page.
     */
    private void bind(ActivityController<BankcardListActivity> list, String number) {
        ActivityController<BankCardAddActivity> controller = openAdd(list.get());
        BankCardAddActivity add = controller.get();
        setRightText(add, R.id.edit_bank, number);
        click(add, R.id.bt_submit);
        await("the card checked", () -> "确认添加".equals(textOf(add, R.id.bt_submit)));

        ((CustomTextView) add.findViewById(R.id.text_bank)).getRightView().performClick();
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView bankRows = findRecyclerView(banks.findViewById(R.id.super_recycle));
        // The bank list loads three banks; the first one is picked.
        await("banks", () -> bankRows.getAdapter().getItemCount() == 3);
        boundRowView(bankRows, 0).findViewById(R.id.relative).performClick();
        assertTrue(banks.isFinishing());
        // The bank list returns no result; the form picks the choice up only when it comes back to
        // the front, so its lifecycle is cycled.
        controller.pause().stop().start().resume();
        assertEquals("中国工商银行", trimmedRightText(add, R.id.text_bank));

        ((CustomTextView) add.findViewById(R.id.text_area)).getRightView().performClick();
        Intent forArea = startedForResult(add);
        BSAreaActivity area = Robolectric.buildActivity(BSAreaActivity.class, forArea).setup().get();
        RecyclerView areaRows = findRecyclerView(area.findViewById(R.id.super_recycle));
        // One province is listed first; clicking it reloads the same list with its two cities, and
        // clicking a city finishes the screen.
        await("provinces", () -> areaRows.getAdapter().getItemCount() == 1);
        boundRowView(areaRows, 0).findViewById(R.id.relative).performClick();
        await("cities", () -> areaRows.getAdapter().getItemCount() == 2);
        boundRowView(areaRows, 0).findViewById(R.id.relative).performClick();
        assertTrue(area.isFinishing());
        // The area's result is passed to the form by hand, with the code and data the area screen
        // set.
        shadowOf(add).receiveResult(forArea, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("内蒙古自治区呼和浩特市", trimmedRightText(add, R.id.text_area));

        // branches found by a key word, one picked from the side list
        ((TextView) add.findViewById(R.id.edit_area_bank_key)).setText("工商");
        click(add, R.id.bt_area_bank);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView branches = pop.getContentView().findViewById(R.id.recycle_content);
        await("branches", () -> branches.getAdapter().getItemCount() == 1);
        boundRowView(branches, 0).findViewById(R.id.tv_content).performClick();
        assertEquals("中国工商银行呼和浩特新城支行", trimmedRightText(add, R.id.text_area_bank));

        click(add, R.id.bt_submit);
        // Type 8 is the binding page; the form closes itself once it has started it, and the card
        // is stored only after its URL is fetched.
        Intent page = awaitPage(add, 8);
        assertTrue(add.isFinishing());
        readPageDiscardingBody(page.getStringExtra("url"));
    }

    /** the screen the activity started for a result (taken off the list of started screens too) */
    private static Intent startedForResult(Activity activity) {
        // Robolectric records a screen started for a result in both of its lists; taking it from
        // the second list too keeps later getNextStartedActivity calls from returning it again.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        return intent;
    }

    /** the provider's page the screen opened, of this type */
    private static Intent awaitPage(Activity activity, int type) {
        // Peeked in a loop so the intent stays queued until it appears, then taken; the default of
        // -1 makes a missing type extra fail the check.
        await("the provider's page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(type, page.getIntExtra("type", -1));
        return page;
    }

    // ------------------------------------------------------------------ views
}
