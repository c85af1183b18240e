package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core.base.TODlgContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The touch-out dialog, shown at an anchor view through its Builder as a caller does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class TouchOutDialogTest {

    /**
     * Content 300px wide. A caller gives a layout whose root is a TouchOutDialogContentRootGroup from
     * getLayoutId; the app has no such layout, so the root is built from the same layout attribute.
     */
    static class MenuContent extends TODlgContent {
        private TouchOutDialogContentRootGroup root;

        @Override
        public void init(Context context) {
            root = new TouchOutDialogContentRootGroup(context, Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.layout_width, "300px").build());
        }

        @Override
        public TouchOutDialogContentRootGroup getRootView() {
            return root;
        }
    }

    private ActivityController<AppCompatActivity> controller;
    private FrameLayout frame;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        frame = new FrameLayout(controller.get());
        controller.get().setContentView(frame);
    }

    /** An anchor 200 wide with its left edge at left and its bottom at 250, on a screen 1080 wide. */
    private View anchorAt(int left) {
        View anchor = new View(controller.get());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 200);
        params.leftMargin = left;
        params.topMargin = 50;
        frame.addView(anchor, params);
        ShadowLooper.idleMainLooper();
        return anchor;
    }

    /** Shows content 300px wide and returns the dialog's window attributes. */
    private WindowManager.LayoutParams show(TouchOutDialog.Builder builder) {
        builder.ContentManager(new TouchOutDlgContentManager(new MenuContent())).buildShow();
        return ShadowDialog.getLatestDialog().getWindow().getAttributes();
    }

    @Test
    public void showsContentBelowTheAnchorAndDismisses() {
        MenuContent content = new MenuContent();
        TouchOutDialog dialog = new TouchOutDialog.Builder(anchorAt(400))
                .ContentManager(new TouchOutDlgContentManager(content))
                .buildShow();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(shown.getWindow().getDecorView(), content.getRootView().getRootView());
        WindowManager.LayoutParams lp = shown.getWindow().getAttributes();
        assertEquals(Gravity.TOP | Gravity.LEFT, lp.gravity);
        // the anchor's centre 500 less the content width 300; top at the anchor's bottom
        assertEquals(200, lp.x);
        assertEquals(250, lp.y);
        assertEquals(300, lp.width);

        dialog.dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void anchoredDialogShiftsLeftOnlyWhenThereIsRoomAndKeeps20FromTheEdges() {
        // centre 200: shifted to -100, kept 20 from the left edge
        assertEquals(20, show(new TouchOutDialog.Builder(anchorAt(100))).x);
        // centre 1000: only 80 to the right, so not shifted; kept 20 from the right edge
        assertEquals(760, show(new TouchOutDialog.Builder(anchorAt(900))).x);
    }

    @Test
    public void givenPositionIsNotShiftedButKeptInsideTheEdges() {
        View anchor = anchorAt(400);
        WindowManager.LayoutParams lp = show(new TouchOutDialog.Builder(anchor).locationX(600).locationY(40));
        assertEquals(600, lp.x);
        assertEquals(40, lp.y);
        assertEquals(760, show(new TouchOutDialog.Builder(anchor).locationX(900)).x);
        assertEquals(20, show(new TouchOutDialog.Builder(anchor).locationX(5)).x);
    }

    @Test
    public void builderLetsGoOfWhatItHeldOnceTheActivityIsDestroyed() throws Exception {
        TouchOutDialog.Builder builder = new TouchOutDialog.Builder(anchorAt(400))
                .ContentManager(new TouchOutDlgContentManager(new MenuContent()));
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        for (String name : new String[]{"dialog", "touchView", "contentManager"}) {
            Field field = TouchOutDialog.Builder.class.getDeclaredField(name);
            field.setAccessible(true);
            assertNull(name, field.get(builder));
        }
    }
}
