/*
 * Drives the trace list of one animal: the screen gets the ear tag and the animal id from its
 * intent, lists only that animal's entries, and adds an entry from a form of a picked title and
 * typed content. The first test stores two animals with one entry each and checks that the screen
 * shows one, then two after an add, with the form hidden and the add action shown again. The
 * second test checks that empty content is refused on the device, and that the server refuses an
 * entry for an animal of customer 1 while logged in as the company, storing nothing.
 */
package com.syderen.xam.ui.pasture;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The trace entries of one animal, and a new entry added.
 */
public class OriginsListActivityTest extends JobTestSupport {

    @Test
    public void traceEntryIsAddedToTheAnimalsList() {
        login(COMPANY);
        // Two animals of customer 4, each given one entry, so the list must filter by animal id.
        int id = animal(4, "NM-0100");
        int other = animal(4, "NM-0200");
        trace(id, "出生", "本场自繁");
        trace(other, "交易", "购入");
        OriginsListActivity screen = open(id, "NM-0100");
        RecyclerView rows = directRecyclerViewInSuperRecycle(screen);
        assertEquals("NM-0100", ((TextView) screen.findViewById(R.id.tv_ear_tag)).getText().toString());
        // Only the entry of the animal opened is listed.
        await("its entry", () -> rows.getAdapter().getItemCount() == 1);

        click(screen, R.id.tv_right);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_add).getVisibility());
        // Clicking the title row opens a chooser, and pick selects the title from it.
        customTextView(screen, R.id.text_1).getRightView().performClick();
        pick("饲养");
        customTextView(screen, R.id.text_2).getRightView().setText("每日精饲料5公斤");
        click(screen, R.id.bt_submit);
        awaitToast("添加成功");
        await("the new entry", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.linear_add).getVisibility());
        // After a successful add the form is hidden and the header action shows again for the next
        // entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_right).getVisibility());
        List<String> shown = visibleTexts(layOutWindow(screen));
        assertTrue(shown.toString(), shown.contains("饲养"));
        assertTrue(shown.contains("每日精饲料5公斤"));
        // The listed entry also shows the creator name stored with the other rows.
        assertTrue(shown.contains("草原牧业有限公司"));
        assertTrue(shown.contains("出生"));
    }

    @Test
    public void emptyContentOrAnotherCustomersAnimalIsRefused() {
        login(COMPANY);
        int mine = animal(4, "NM-0100");
        // Stored under customer 1, not the logged-in company's customer 4, so the server must
        // refuse entries for it.
        int theirs = animal(1, "NM-0300");
        OriginsListActivity screen = open(mine, "NM-0100");
        click(screen, R.id.tv_right);
        customTextView(screen, R.id.text_1).getRightView().performClick();
        pick("用药");
        click(screen, R.id.bt_submit);
        // The missing content is caught on the device: the toast is read at once, with no wait for
        // the server.
        assertEquals("请输入追溯内容", ShadowToast.getTextOfLatestToast());

        OriginsListActivity foreign = open(theirs, "NM-0300");
        click(foreign, R.id.tv_right);
        customTextView(foreign, R.id.text_1).getRightView().performClick();
        pick("用药");
        customTextView(foreign, R.id.text_2).getRightView().setText("驱虫");
        click(foreign, R.id.bt_submit);
        // The server treats another customer's animal as not found; the form stays open.
        awaitToast("牲畜不存在");
        assertEquals(View.VISIBLE, foreign.findViewById(R.id.linear_add).getVisibility());
        // No entry was stored, and none was inserted in this test before.
        assertTrue(backend.store().table("cbBaseLivestockTraceability").isEmpty());
    }

    /** the screen with the extras the livestock detail hands on: ear tag and animal id */
    private static OriginsListActivity open(int id, String earTag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginsListActivity.class)
                .putExtra(XActivity.EXTRA_STRING, earTag).putExtra(XActivity.EXTRA_NUM, id + "");
        return Robolectric.buildActivity(OriginsListActivity.class, intent).setup().get();
    }

    private int animal(int customerId, String earTag) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", customerId);
        row.addProperty("earTag", earTag);
        row.addProperty("typeId", 1);
        row.addProperty("rootTypeId", 3);
        // The store's answer holds the new row's id, with -1 if it has none.
        return Store.intOf(backend.store().insert("cbBaseLivestock", row), "id", -1);
    }

    private void trace(int livestockId, String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("customerId", 4);
        row.addProperty("livestockId", livestockId);
        row.addProperty("title", title);
        row.addProperty("content", content);
        // The creator name and time are stored as given, which the list is expected to show.
        row.addProperty("creatorName", "草原牧业有限公司");
        row.addProperty("creatorTime", "2024-03-01 08:00:00");
        backend.store().insert("cbBaseLivestockTraceability", row);
    }
}
