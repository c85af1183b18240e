/*
 * Drives the cart tab of MainActivity under Robolectric against the backend that JobTestSupport
 * provides. Each test logs in, adds cart rows through the cbProductCart/add endpoint, then opens
 * the activity and reads the seller groups and their nested line lists. openCart sets mMain and
 * mCart, which clickIn, the check-out assertions and the total lookups then read, so it must run
 * before them. Assertions check both the shown views and the rows in backend.store(), polling with
 * await wherever the app saves by a network call.
 */
package com.syderen.xam.ui.main.cart;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart tab of MainActivity (lines by seller, quantity, delete, selection and total, check out).
 */
public class CartPageFragmentTest extends JobTestSupport {

    /**
     * Set by openCart; the check-out assertion reads the next activity started from it.
     */
    private MainActivity mMain;
    /** the cart tab's own views (the other tabs use the same ids) */
    private View mCart;

    /**
     * The SPConfig fields are static and outlive a test, so a check-out in one test would
     * otherwise leave its selection in TEMP_LIST for the next.
     */
    @Before
    public void resetHandOff() {
        SPConfig.TEMP_LIST.clear();
        SPConfig.FORM_DETAIL = -1;
    }

    @Test
    public void cartShowsLinesBySellerChangesQuantityDeletesAndChecksOut() throws IOException {
        login(PERSON);
        addToCart(1, 1);   // 西门塔尔牛, seller 4
        addToCart(2, 2);   // 精饲料, seller 4
        addToCart(5, 1);   // 草原牛肉, seller 3
        RecyclerView groups = openCart();

        // newest line first: seller 3's group, then seller 4's with both of its lines
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("赵敏", groupName(groups, 0));
        assertEquals("草原牧业有限公司", groupName(groups, 1));
        RecyclerView seller4 = lines(groups, 1);
        assertEquals(2, seller4.getAdapter().getItemCount());
        assertEquals("育肥牛精饲料", textOf(line(seller4, 0), R.id.tv_name));
        assertEquals("120.0元/袋", textOf(line(seller4, 0), R.id.tv_single));
        assertEquals("15000.5元/头", textOf(line(seller4, 1), R.id.tv_single));

        // plus saves the new quantity; minus stops at the least number (2 bags)
        int feedCart = cartId(2);
        line(seller4, 0).findViewById(R.id.plus).performClick();
        // The new quantity is saved by a request, so the test polls the stored row until
        // productNumber reaches 3 instead of checking at once.
        await("quantity saved", () -> cartNumber(feedCart) == 3);
        line(seller4, 0).findViewById(R.id.minus).performClick();
        await("quantity saved", () -> cartNumber(feedCart) == 2);
        // A minus at the least number must change neither the view nor the stored row; idling the
        // main looper runs any posted work before the two checks.
        line(seller4, 0).findViewById(R.id.minus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", textOf(line(seller4, 0), R.id.num));
        assertEquals(2, cartNumber(feedCart));

        // the total follows the selection: 2 bags of 120.00 plus one cow of 15000.50
        line(seller4, 0).findViewById(R.id.rb_inside).performClick();
        // Two bags at 120.00 give 240.00, shown with two decimals.
        assertEquals("240.00元", textOf(mCart.findViewById(R.id.tv_total)));
        line(seller4, 1).findViewById(R.id.rb_inside).performClick();
        // 240.00 plus 15000.50 gives 15240.50.
        assertEquals("15240.50元", textOf(mCart.findViewById(R.id.tv_total)));

        // edit mode deletes the checked line of seller 3 (the others unchecked again)
        line(seller4, 0).findViewById(R.id.rb_inside).performClick();
        line(seller4, 1).findViewById(R.id.rb_inside).performClick();
        assertEquals("0.00元", textOf(mCart.findViewById(R.id.tv_total)));
        clickIn(R.id.tv_edit);
        assertEquals("删除", textOf(mCart.findViewById(R.id.bt_submit)));
        line(lines(groups, 0), 0).findViewById(R.id.rb_inside).performClick();
        clickIn(R.id.bt_submit);
        // The list reloads after the delete; the group count falls to 1 and the remaining group
        // moves to position 0.
        await("line deleted", () -> groups.getAdapter().getItemCount() == 1);
        assertNull(backend.store().first("cbProductCart", "productId", 5));
        assertEquals("草原牧业有限公司", groupName(groups, 0));

        // check out with the whole group of seller 4
        clickIn(R.id.tv_edit);
        // rb_out on a group row selects all of its lines at once, which is why the total matches
        // selecting both lines by hand.
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_out).performClick();
        assertEquals("15240.50元", textOf(mCart.findViewById(R.id.tv_total)));
        clickIn(R.id.bt_submit);
        // The selection goes to the next screen through TEMP_LIST: one entry per seller group,
        // here seller 4 with its two lines.
        assertEquals(OrderSureCartActivity.class.getName(),
                shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SPConfig.TEMP_LIST.size());
        assertEquals(2, SPConfig.TEMP_LIST.get(0).getInfoList().size());
    }

    @Test
    public void aQuantityAboveASupplyBelowTheLeastNumberEndsAtTheLeastNumber() throws IOException {
        login(PERSON);
        // A supply of 1 lies below the least number of 2, so the typed 10 is out of range and the
        // line must settle on 2.
        backend.store().find("cbProduct", 2).addProperty("supplyNumber", 1);   // least number: 2 bags
        addToCart(2, 2);
        RecyclerView groups = openCart();
        View line = line(lines(groups, 0), 0);
        ((EditText) line.findViewById(R.id.num)).setText("10");
        assertEquals("2", textOf(line, R.id.num));
        // The corrected quantity is also written back to the backend row, not only shown.
        await("quantity saved", () -> cartNumber(cartId(2)) == 2);
    }

    @Test
    public void submittingOrDeletingNothingIsRefusedAndEmptyCartSaysSo() throws IOException {
        login(PERSON);
        addToCart(2, 2);
        RecyclerView groups = openCart();
        // num_null is the empty-cart view, hidden while the cart holds a line.
        assertEquals(View.GONE, mCart.findViewById(R.id.num_null).getVisibility());

        // With nothing selected, submit only shows the toast: no activity starts and TEMP_LIST
        // stays empty.
        clickIn(R.id.bt_submit);
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertTrue(SPConfig.TEMP_LIST.isEmpty());

        clickIn(R.id.tv_edit);
        // Clearing the toasts keeps the next assertion from passing on the toast left by the first
        // submit.
        ShadowToast.reset();
        clickIn(R.id.bt_submit);
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store().table("cbProductCart").size());

        // the last line deleted: the empty view shows
        line(lines(groups, 0), 0).findViewById(R.id.rb_inside).performClick();
        // Still in edit mode, so this submit deletes the only line.
        clickIn(R.id.bt_submit);
        await("empty cart", () -> mCart.findViewById(R.id.num_null).getVisibility() == View.VISIBLE);
        assertFalse(groups.getAdapter().getItemCount() > 0);
    }

    /** opens MainActivity and its cart tab, waits for the cart to load */
    private RecyclerView openCart() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mMain, R.id.rb_cart);
        // The fragment manager can also hold the fragments of the other tabs; if none is a
        // CartPageFragment, mCart stays null and the next line fails.
        for (Fragment fragment : mMain.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartPageFragment) {
                mCart = fragment.getView();
            }
        }
        RecyclerView groups = findRecyclerView(mCart.findViewById(R.id.super_recycle));
        // The adapter may still be null before the first load, so it is checked before its count.
        await("cart lines", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        // Rows are laid out so that findViewHolderForAdapterPosition finds holders; for positions
        // that are not laid out it returns null.
        layOutList(groups);
        return groups;
    }

    private void clickIn(int id) {
        mCart.findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void addToCart(int productId, int number) throws IOException {
        // Lines are added through the endpoint with the logged-in token, as the app does, so the
        // backend fills in the row itself.
        postToBackend(SPConfig.USER_TOKEN, "cbProductCart/add", "productId", "" + productId, "productNumber", "" + number);
    }

    private int cartId(int productId) {
        // Returns the first matching row, so it relies on one cart row per product.
        return backend.store().first("cbProductCart", "productId", productId).get("id").getAsInt();
    }

    private int cartNumber(int cartId) {
        return backend.store().find("cbProductCart", cartId).get("productNumber").getAsInt();
    }

    private String groupName(RecyclerView groups, int position) {
        // Laid out again on each call, because a reload can replace the rows after the last
        // layout.
        layOutList(groups);
        return textOf(groups.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_company));
    }

    private static RecyclerView lines(RecyclerView groups, int position) {
        layOutList(groups);
        return groups.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycle_cart);
    }

    private static View line(RecyclerView lines, int position) {
        return lines.findViewHolderForAdapterPosition(position).itemView;
    }
}
