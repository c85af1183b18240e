/*
 * Shows a popup dialog anchored under a given view. The Builder gathers the anchor, an optional x
 * and y, a screen-scaling flag and the content manager. buildShow copies them into a
 * TouchOutDialog, whose createDialog builds a TouchOutMainDialog, shows it, sets the content root,
 * and then sizes and places the window. Creating a Builder also registers it with a tagged
 * fragment on the anchor's Activity, so its onDestroy drops the held references.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core.TouchOutMainDialog;
import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life.LifeCycleListener;
import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.moudle_life.TouchOutDialogLifeView;

public class TouchOutDialog{
    private static final String TAG ="touchOutLife";
    private TouchOutMainDialog dialog;
    private View touchView;
    /**
     * -1 means unset, and createDialog then derives the position from the anchor view.
     */
    private int x = -1;
    private int y = -1;
    private boolean useScreenadaptation = false;
    private TouchOutDlgContentManager contentManager;

    private void setTouchView(View view) {
        this.touchView = view;
    }

    private void setX(int x) {
        this.x = x;
    }

    private void setY(int y) {
        this.y = y;
    }

    private void setContentManager(TouchOutDlgContentManager contentManager) {
        this.contentManager = contentManager;
    }

    private void setUseScreenadaptation(boolean useScreenadaptation) {
        this.useScreenadaptation = useScreenadaptation;
    }

    /**
     * An unset x becomes the anchor's horizontal center in its parent's coordinates (left 100 and
     * right 300 give 200), and an unset y becomes its bottom. Such values are flagged auto, so the
     * main dialog leaves them unscaled. show runs first so the main dialog's onCreate has built
     * its scaling helper. setContentView must come before initWindow, which reads the content
     * root's width.
     */
    private void createDialog(){
        dialog = new TouchOutMainDialog(touchView.getContext());
        dialog.setUseScreenadaptation(useScreenadaptation);
        if (x < 0){
            x = (touchView.getRight()+touchView.getLeft())/2;
            dialog.setX(x,true);
        }else {
            dialog.setX(x,false);
        }

        if (y < 0){
            y = touchView.getBottom();
            dialog.setY(y,true);
        }else {
            dialog.setY(y,false);
        }
        dialog.show();
        contentManager.initRootView(touchView.getContext());
        dialog.setContentView(contentManager.getRootView());
        // ViewGroup.LayoutParams.MATCH_PARENT is -1, which initWindow turns into WRAP_CONTENT for
        // the height.
        dialog.initWindow(contentManager.getRootView().getLayout_width(), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Before buildShow there is no dialog, so this does nothing.
     */
    public void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    public static class Builder implements LifeCycleListener {
        private TouchOutDialog dialog;
        private View touchView;
        private int x = -1;
        private int y = -1;
        private boolean useScreenadaptation = false;
        private TouchOutDlgContentManager contentManager;

        /**
         * The anchor's context is cast to Activity, so a view whose context is not an Activity
         * makes this constructor throw.
         */
        public Builder(View touchView){
            this.touchView = touchView;
            bindThis((Activity) touchView.getContext());
            dialog = new TouchOutDialog();
        }

        public Builder locationX(int x){
            this.x = x;
            return this;
        }

        public Builder locationY(int y){
            this.y = y;
            return this;
        }

        public Builder useScreenadaptation(boolean use){
            this.useScreenadaptation = use;
            return this;
        }

        public Builder ContentManager(TouchOutDlgContentManager contentManager){
            this.contentManager = contentManager;
            return this;
        }

        public TouchOutDialog buildShow(){

            dialog.setUseScreenadaptation(useScreenadaptation);
            dialog.setTouchView(touchView);
            dialog.setContentManager(contentManager);
            dialog.setX(x);
            dialog.setY(y);
            dialog.createDialog();
            return dialog;
        }

        private void bindThis(Activity activity){
            fragmentGet(activity.getFragmentManager());
        }

        private void fragmentGet(FragmentManager manager){
            TouchOutDialogLifeView lifeView = (TouchOutDialogLifeView) manager.findFragmentByTag(TAG);
            // Allowing state loss lets the fragment be added even after the Activity saved its
            // state. Builders reuse the fragment already added under this tag.
            if (lifeView == null) {
                lifeView = new TouchOutDialogLifeView();
                manager.beginTransaction().add(lifeView,TAG).commitAllowingStateLoss();
            }
            lifeView.getLifeCycle().addListener(this);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        /**
         * Drops the dialog, anchor and content references. x and y become 0 rather than -1, so a
         * later buildShow would treat them as explicit positions.
         */
        @Override
        public void onDestroy() {
            dialog = null;
            touchView = null;
            x = 0;
            y = 0;
            contentManager = null;
        }
    }
}
