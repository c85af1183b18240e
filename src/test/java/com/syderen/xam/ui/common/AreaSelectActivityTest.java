/*
 * Walks the region pickers level by level against the backend's seeded regions and checks where
 * each picker leaves its choice. AreaSelectActivity writes names and ids into the main SPConfig
 * address fields, plus the town and village into the TEMP fields. AreaSelectResultActivity instead
 * returns them in a result intent. AreaSelectTwoActivity fills the separate TWO fields and leaves
 * the main ones untouched. Rows load asynchronously, so every step waits on the names shown before
 * tapping; list, names and tap work on rows bound through JobTestSupport helpers rather than on
 * laid-out views.
 */
package com.syderen.xam.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The region pickers, level by level from the seed, and what each hands back. */
public class AreaSelectActivityTest extends JobTestSupport {

    @Test
    public void eachChoiceLoadsTheNextLevelAndTheChoiceGoesToSPConfig() {
        // A stale name from an earlier visit; the assertion after setup shows the activity clears
        // it on start.
        SPConfig.ADDRESS_GRADE1_NAME = "旧的";
        AreaSelectActivity area = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        // a new visit starts without the names of the last one
        assertEquals("", SPConfig.ADDRESS_GRADE1_NAME);
        RecyclerView list = list(area);

        // Each level loads after the tap, so the test waits until the exact expected names are
        // listed before it taps again.
        await("provinces", () -> names(list).equals(Arrays.asList("内蒙古自治区", "河北省", "山西省")));
        tap(list, 0);
        await("cities of 内蒙古", () -> names(list).equals(Arrays.asList("呼和浩特市", "包头市")));
        tap(list, 0);
        await("counties of 呼和浩特", () -> names(list).equals(Arrays.asList("新城区", "赛罕区")));
        // Position 1 is 赛罕区, the second county.
        tap(list, 1);
        await("towns of 赛罕区", () -> names(list).equals(Arrays.asList("大学西路街道")));
        // Towns exist below this county, so the picker must stay open past the third level.
        assertFalse(area.isFinishing());
        tap(list, 0);
        await("villages of 大学西路街道", () -> names(list).equals(Arrays.asList("学府社区")));
        // Choosing the village is the last level, so the activity finishes here.
        tap(list, 0);

        assertTrue(area.isFinishing());
        assertEquals("大学西路街道学府社区", SPConfig.TEMP_ADDRESS_TOWN + SPConfig.TEMP_ADDRESS_VILLAGE);
        assertEquals("内蒙古自治区呼和浩特市赛罕区",
                SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        // The ids are those of the three chosen rows, province 1, city 11, county 112, matching
        // the names above.
        assertEquals(Arrays.asList(1, 11, 112),
                Arrays.asList(SPConfig.ADDRESS_GRADE1_ID, SPConfig.ADDRESS_GRADE2_ID, SPConfig.ADDRESS_GRADE3_ID));
    }

    @Test
    public void resultPickerReturnsNamesAndIdsAndTwoPickerFillsItsOwnFields() {
        AreaSelectResultActivity result = Robolectric.buildActivity(AreaSelectResultActivity.class).setup().get();
        RecyclerView list = list(result);
        // Only the count is checked, since the province names are asserted in the first test.
        await("provinces", () -> names(list).size() == 3);
        tap(list, 1);
        await("cities of 河北", () -> names(list).equals(Arrays.asList("张家口市")));
        tap(list, 0);
        await("counties of 张家口", () -> names(list).equals(Arrays.asList("桥东区")));
        tap(list, 0);
        // 桥东区 has no towns, so the picker closes
        await("result picker closed", result::isFinishing);
        // The result picker finishes with this result code and an intent carrying the path.
        assertEquals(1011, shadowOf(result).getResultCode());
        Intent data = shadowOf(result).getResultIntent();
        assertEquals("河北省张家口市桥东区", data.getStringExtra("name"));
        // The ids are joined with commas in level order, here 2 for 河北省, 21 for 张家口市 and 211 for
        // 桥东区.
        assertEquals("2,21,211", data.getStringExtra("id"));

        // leaving by the back button hands nothing back
        AreaSelectResultActivity left = Robolectric.buildActivity(AreaSelectResultActivity.class).setup().get();
        // Leaving by the back button must finish the picker with RESULT_CANCELED.
        click(left, R.id.image_back);
        assertTrue(left.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());

        // A marker value; the last assertion proves the second picker never writes the main
        // fields.
        SPConfig.ADDRESS_GRADE1_ID = -1;
        AreaSelectTwoActivity two = Robolectric.buildActivity(AreaSelectTwoActivity.class).setup().get();
        RecyclerView twoList = list(two);
        await("provinces", () -> names(twoList).size() == 3);
        // Position 2 is the third province, 山西省.
        tap(twoList, 2);
        await("cities of 山西", () -> names(twoList).equals(Arrays.asList("大同市")));
        tap(twoList, 0);
        await("counties of 大同", () -> names(twoList).equals(Arrays.asList("平城区")));
        tap(twoList, 0);
        await("second picker closed", two::isFinishing);
        assertEquals("山西省大同市平城区",
                SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME + SPConfig.ADDRESS_TWO_GRADE3_NAME);
        assertEquals(Arrays.asList(3, 31, 311),
                Arrays.asList(SPConfig.ADDRESS_TWO_GRADE1_ID, SPConfig.ADDRESS_TWO_GRADE2_ID, SPConfig.ADDRESS_TWO_GRADE3_ID));
        // the main picker's fields are left alone
        assertEquals(-1, SPConfig.ADDRESS_GRADE1_ID);
    }

    /**
     * The picker's RecyclerView sits inside the super_recycle view, and findRecyclerView digs it
     * out.
     */
    private static RecyclerView list(Activity activity) {
        return findRecyclerView(activity.findViewById(R.id.super_recycle));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter check yields an empty list while no adapter is attached, so polling in await
        // can start before the first load.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each row is bound through boundRowView before its tv_name is read.
            names.add(((TextView) boundRowView(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static void tap(RecyclerView list, int position) {
        // The click goes to the row's relative view, which carries the choice handler, not to the
        // row root.
        boundRowView(list, position).findViewById(R.id.relative).performClick();
    }
}
