/*
 * Robolectric tests of the mine tab of MainActivity, for a person account and a company account.
 * Before each test, the SPConfig static fields that cache the profile, balances and salesman are
 * cleared. The tests log in, build MainActivity, wait for the profile to land in SPConfig and
 * switch tabs with openMine. Each menu tile is checked with clickTile and assertStarts, which
 * compare the started screen and its EXTRA_NUM. The QR dialog's image is decoded back to its JSON
 * text with ZXing.
 */
package com.syderen.xam.ui.main.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.ui.finance.LoanListActivity;
import com.syderen.xam.ui.hybrid.hx_gmd.HuoXuShiChangGouMaiDanActivity;
import com.syderen.xam.ui.hybrid.hx_rzjl.HuoXuShiChangRuZhuJiLuActivity;
import com.syderen.xam.ui.hybrid.hx_smd.HuoXuShiChangShouMaiDanActivity;
import com.syderen.xam.ui.improve.UserCompanyActivity;
import com.syderen.xam.ui.improve.UserPersonActivity;
import com.syderen.xam.ui.login.AgreementActivity;
import com.syderen.xam.ui.login.ContactUsActivity;
import com.syderen.xam.ui.main.MainActivity;
import com.syderen.xam.ui.main.mine.mg.MyXunJianActivity;
import com.syderen.xam.ui.main.mine.mg.MyYangZhiPlanActivity;
import com.syderen.xam.ui.order.OrderCenterActivity;
import com.syderen.xam.ui.pasture.MemberListActivity;
import com.syderen.xam.ui.pasture.PastureInformationActivity;
import com.syderen.xam.ui.pasture.PastureListActivity;
import com.syderen.xam.ui.pasture.RecordListActivity;
import com.syderen.xam.ui.personal.CollectionCenterActivity;
import com.syderen.xam.ui.personal.CreditListActivity;
import com.syderen.xam.ui.personal.MessageCenterActivity;
import com.syderen.xam.ui.personal.MineAssetActivity;
import com.syderen.xam.ui.personal.MineHallCenterActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.ui.setting.AnswerCenterActivity;
import com.syderen.xam.ui.setting.QuestionListActivity;
import com.syderen.xam.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (name, head, type, balances, menu entries, my QR code). */
public class MinePageFragmentTest extends JobTestSupport {

    @Before
    public void nothingCachedYet() {
        // the profile, balances and salesman live in static fields, which outlast a test
        SPConfig.USER_CASH_BALANCE = "";
        SPConfig.USER_CASH_ACCOUNT = "";
        SPConfig.USER_LIMIT_BALANCE = "";
        SPConfig.USER_LIMIT_ACCOUNT = "";
        SPConfig.USER_HEAD_IMAGE = "";
        SPConfig.USER_BUSINESS_NAME = "";
        SPConfig.USER_BUSINESS_PHONE = "";
        SPConfig.USER_SAFE_NAME = "";
        SPConfig.USER_SAFE_PHONE = "";
        // Cleared because the record tiles set MENU_TYPE, and the test checks the value each tile
        // writes.
        SPConfig.MENU_TYPE = 0;
    }

    @Test
    public void personSeesProfileBalancesMenuEntriesAndQrCode() throws Exception {
        // The customer row is changed in the store before login. Later changes to the same object
        // also show in the next answers, as the refresh check below depends on.
        JsonObject customer = backend.store().find("cbCustomer", 1);
        customer.addProperty("subAcctNo1", "9001000000000001");
        customer.addProperty("subAcctNo2", "9002000000000001");
        customer.addProperty("balance1", 1234.5);
        customer.addProperty("balance2", 20000);
        login(PERSON);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab is opened only after the profile answer has filled SPConfig.
        await("profile", () -> "王建国".equals(SPConfig.USER_BUSINESS_NAME));
        View mine = openMine(main);

        assertEquals("王建国", textOf(mine, R.id.tv_name));
        await("head picture", () -> ((ImageView) mine.findViewById(R.id.image_circle)).getTag() != null);
        // Balances are shown with two decimals: 1234.5 becomes "1234.50" and 20000 becomes
        // "20000.00".
        await("balances", () -> "1234.50".equals(textOf(mine, R.id.tv_rest_1)) && "20000.00".equals(textOf(mine, R.id.tv_rest_2)));
        assertEquals("9001000000000001", SPConfig.USER_CASH_ACCOUNT);
        assertEquals("9002000000000001", SPConfig.USER_LIMIT_ACCOUNT);
        // both are fetched again, quietly, whenever the page comes back
        customer.addProperty("balance1", 99);
        customer.addProperty("balance2", 0);
        // pause().resume() only drives the lifecycle, so the new figures can only come from a
        // fresh request.
        controller.pause().resume();
        await("refreshed balances", () -> "99.00".equals(textOf(mine, R.id.tv_rest_1)) && "0.00".equals(textOf(mine, R.id.tv_rest_2)));

        // head bar: messages, settings, credit report, own details (a person's form)
        assertStarts(main, () -> mine.findViewById(R.id.image_message).performClick(), MessageCenterActivity.class, null);
        assertStarts(main, () -> mine.findViewById(R.id.image_setting).performClick(), SettingActivity.class, null);
        assertStarts(main, () -> mine.findViewById(R.id.tv_other).performClick(), CreditListActivity.class, null);
        // The person's own details open the person form with EXTRA_NUM "1", from both the name and
        // the head picture.
        assertStarts(main, () -> mine.findViewById(R.id.linear_name).performClick(), UserPersonActivity.class, "1");
        assertStarts(main, () -> mine.findViewById(R.id.image_circle).performClick(), UserPersonActivity.class, "1");

        // the menu grids
        RecyclerView orders = mine.findViewById(R.id.recycle_1);
        assertStarts(main, () -> clickTile(orders, 0), OrderCenterActivity.class, "1");
        assertStarts(main, () -> clickTile(orders, 1), OrderCenterActivity.class, "2");
        RecyclerView mineGoods = mine.findViewById(R.id.recycle_3);
        assertEquals(2, mineGoods.getAdapter().getItemCount());
        assertEquals("我的服务管理", tileLabel(mineGoods, 0));
        // For a person, the first tile is the service list (EXTRA_NUM "2"), and there are only two
        // tiles.
        assertStarts(main, () -> clickTile(mineGoods, 0), MineProductListActivity.class, "2");
        assertStarts(main, () -> clickTile(mineGoods, 1), CollectionCenterActivity.class, null);
        RecyclerView hall = mine.findViewById(R.id.recycle_4);
        // The six hall tiles open the same screen, and tile i sends EXTRA_NUM equal to i. The copy
        // into tile is needed because a lambda can only capture an effectively final local.
        for (int i = 0; i < 6; i++) {
            final int tile = i;
            assertStarts(main, () -> clickTile(hall, tile), MineHallCenterActivity.class, String.valueOf(i));
        }
        RecyclerView finance = mine.findViewById(R.id.recycle_5);
        assertStarts(main, () -> clickTile(finance, 0), LoanListActivity.class, null);
        // This tile is not ready: it shows a toast and starts nothing.
        clickTile(finance, 1);
        assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        RecyclerView service = mine.findViewById(R.id.recycle_6);
        assertStarts(main, () -> clickTile(service, 0), MemberListActivity.class, null);
        clickTile(service, 1);
        assertEquals("功能待开放", ShadowToast.getTextOfLatestToast());
        assertStarts(main, () -> clickTile(service, 2), QuestionListActivity.class, null);
        assertStarts(main, () -> clickTile(service, 3), AnswerCenterActivity.class, null);
        assertStarts(main, () -> clickTile(service, 4), ContactUsActivity.class, null);
        assertStarts(main, () -> clickTile(service, 5), AgreementActivity.class, "1");
        RecyclerView pasture = mine.findViewById(R.id.recycle_7);
        assertStarts(main, () -> clickTile(pasture, 0), PastureInformationActivity.class, null);
        assertStarts(main, () -> clickTile(pasture, 1), PastureListActivity.class, null);
        // Tiles 2 to 6 each open RecordListActivity. Each tile sets MENU_TYPE to 4, 3, 5, 6 and 7
        // in turn, and sets SELECTED_USER_ID to the logged-in user's id 1.
        int[] recordTypes = {4, 3, 5, 6, 7};
        for (int i = 0; i < recordTypes.length; i++) {
            final int tile = 2 + i;
            assertStarts(main, () -> clickTile(pasture, tile), RecordListActivity.class, null);
            assertEquals(recordTypes[i], SPConfig.MENU_TYPE);
            assertEquals(1, SPConfig.SELECTED_USER_ID);
        }
        assertStarts(main, () -> clickTile(pasture, 7), MyYangZhiPlanActivity.class, null);
        assertStarts(main, () -> clickTile(pasture, 8), MyXunJianActivity.class, null);
        RecyclerView market = mine.findViewById(R.id.recycle_8);
        assertStarts(main, () -> clickTile(market, 0), HuoXuShiChangRuZhuJiLuActivity.class, null);
        assertStarts(main, () -> clickTile(market, 1), HuoXuShiChangGouMaiDanActivity.class, null);
        assertStarts(main, () -> clickTile(market, 2), HuoXuShiChangShouMaiDanActivity.class, null);

        // my QR code: the salesman (from the user info, once its answer is in) and a QR image of the user's tag
        awaitAnswers();
        // Tile 6 of the service grid opens the "my tag" dialog instead of a screen.
        clickTile(service, 6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("我的标识", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The salesman block takes its name and phone from the user info answer, which is why
        // every answer is awaited first.
        assertEquals("业务员:王建国\n联系电话:13800000001\n", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // The QR text is JSON holding the user's name, id and phone.
        JsonObject tag = JsonParser.parseString(decodeQr(dialog)).getAsJsonObject();
        assertEquals("王建国", tag.get("userName").getAsString());
        assertEquals(1, tag.get("userID").getAsInt());
        assertEquals(PERSON, tag.get("phone").getAsString());
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());

        // my assets: no account yet, so opening one is offered and goes to the pay gate's page
        mine.findViewById(R.id.relative_asset).performClick();
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.sure).performClick();
        // The page needs an answer from the backend first, so the test waits for the start to
        // appear. peekNextStartedActivity leaves it in place for the next line.
        await("account opening page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BSWebActivity.class.getName(), page.getComponent().getClassName());
        // The account opening page is the web screen with type 7 and a url under the backend's
        // paygate path.
        assertEquals(7, page.getIntExtra("type", 0));
        assertTrue(page.getStringExtra("url").startsWith(backend.base() + "/paygate/"));
        // With IS_BS_OPEN set, the same click goes straight to MineAssetActivity.
        SPConfig.IS_BS_OPEN = true;
        assertStarts(main, () -> mine.findViewById(R.id.relative_asset).performClick(), MineAssetActivity.class, null);
    }

    @Test
    public void companyGetsGoodsTileItsOwnFormPcNoticeAndNoSalesman() throws Exception {
        login(COMPANY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("profile", () -> SPConfig.USER_SAFE_NAME.equals("草原牧业有限公司"));
        View mine = openMine(main);
        assertEquals("草原牧业有限公司", textOf(mine, R.id.tv_name));
        // The cached head image is the backend base followed by the stored file path.
        assertEquals(backend.base() + "/files/logo4.png", SPConfig.USER_HEAD_IMAGE);
        await("balances", () -> "0.00".equals(textOf(mine, R.id.tv_rest_1)));

        RecyclerView mineGoods = mine.findViewById(R.id.recycle_3);
        // A company gets a third tile: goods (EXTRA_NUM "1") before services ("2").
        assertEquals(3, mineGoods.getAdapter().getItemCount());
        assertEquals("我的商品管理", tileLabel(mineGoods, 0));
        assertStarts(main, () -> clickTile(mineGoods, 0), MineProductListActivity.class, "1");
        assertStarts(main, () -> clickTile(mineGoods, 1), MineProductListActivity.class, "2");
        assertStarts(main, () -> clickTile(mineGoods, 2), CollectionCenterActivity.class, null);
        // The company's own details open the company form rather than the person form.
        assertStarts(main, () -> mine.findViewById(R.id.linear_name).performClick(), UserCompanyActivity.class, "1");

        // a company without an account is sent to the PC
        mine.findViewById(R.id.relative_asset).performClick();
        // A company without an account gets this toast instead of the opening dialog, and nothing
        // starts.
        assertEquals("该功能手机端不支持，请在PC端操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // no salesman: the block is hidden, the QR code is still there
        awaitAnswers();
        clickTile(mine.findViewById(R.id.recycle_6), 6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no salesman, the text block is GONE while the QR image stays visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.content).getVisibility());
        JsonObject tag = JsonParser.parseString(decodeQr(dialog)).getAsJsonObject();
        assertEquals("草原牧业有限公司", tag.get("userName").getAsString());
        assertEquals(4, tag.get("userID").getAsInt());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    // --- helpers

    private static View openMine(MainActivity main) {
        // After the tab click, the fragment manager may hold several fragments; the one to use is
        // the added and not hidden MinePageFragment.
        click(main, R.id.rb_mine);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MinePageFragment && fragment.isAdded() && !fragment.isHidden()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("mine tab not shown");
    }

    /** runs the action; the next started screen is of this type (with this EXTRA_NUM, when given) */
    private static void assertStarts(Activity from, Runnable action, Class<? extends Activity> type, String num) {
        // Clears earlier starts so that only a start caused by this action can match.
        shadowOf(from).clearNextStartedActivities();
        action.run();
        // Runs work posted to the main looper by the click before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started for " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (num != null) {
            assertEquals(num, intent.getStringExtra(XActivity.EXTRA_NUM));
        }
    }

    private static String tileLabel(RecyclerView grid, int position) {
        // A tile's label is the tv child of the view bound at that position.
        return ((TextView) boundRowView(grid, position).findViewById(R.id.tv)).getText().toString();
    }

    private static void clickTile(RecyclerView grid, int position) {
        // Clicks the tile's root, then idles the main looper so that posted work has run before
        // the caller asserts.
        boundRowView(grid, position).findViewById(R.id.linear).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** the text of the QR image the dialog shows */
    private static String decodeQr(Dialog dialog) throws Exception {
        // The QR image is the dialog's image_close view, which must be visible.
        ImageView image = dialog.findViewById(R.id.image_close);
        assertEquals(View.VISIBLE, image.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills the array with ARGB ints row by row, using the bitmap width as the
        // stride. That is the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white, and QRCodeReader throws if no code
        // is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
