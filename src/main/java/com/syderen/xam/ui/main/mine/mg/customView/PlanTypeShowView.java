/*
 * Builds a display-only card for one rectification item. The constructor inflates and scales the
 * layout, looks up the child views, makes the suggestion field non-focusable so it cannot be
 * edited, and fills in the title, deadline and suggestion from the item. A later setListener call
 * shows the history link and forwards four values from the same item when it is tapped. Callers
 * take the finished view from getRootView and add it to their own container.
 */
package com.syderen.xam.ui.main.mine.mg.customView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.ui.main.mine.mg.bean.PlanTypeParamBean;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.syderen.xam.views.CustomTextView;
import com.wang.screenadaptation.ScreenAdapterTools;

/*
 *   描述:只用于展示
 */
public class PlanTypeShowView {
    private TextView titleTv;
    private TextView historyTv;
    private EditText suggestionTv;
    private CustomTextView dateCtv;
    private View rootView;

    private YangZhiPlanZhenGaiItemBean bean;

    private PlanTypeParamBean paramBean;

    /**
     * A non-null listener makes the history link visible and attaches its click handler. Passing
     * null only stores null and leaves the link's visibility and any earlier handler unchanged.
     */
    public void setListener(HistoryListener listener) {
        this.listener = listener;
        if (listener != null) {
            historyTv.setVisibility(View.VISIBLE);
            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The consultId argument receives the item's own id. All four values are read
                    // from the bean held by this card at the moment of the click.
                    listener.historyJump(bean.getRectifyId(),bean.getProjectId(),bean.getId(),bean.getProjectName());
                }
            });
        }
    }

    private HistoryListener listener;
    public PlanTypeShowView(Context mContext,@NonNull YangZhiPlanZhenGaiItemBean bean){
        this.bean = bean;
        // Inflated with no parent, so the card is detached until the caller adds getRootView to a
        // container.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_plan_type_add_view,null);
        // The inflated tree goes through the screen-adaptation tool before any child is looked up,
        // the same step the shop adapter takes for each row.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) rootView);
        titleTv=rootView.findViewById(R.id.title_tv);
        suggestionTv=rootView.findViewById(R.id.suggestion_tv);
        // Turning off focus keeps the suggestion EditText read-only, so it shows text but cannot
        // be typed into.
        suggestionTv.setFocusable(false);
        dateCtv=rootView.findViewById(R.id.date_ctv);
        historyTv=rootView.findViewById(R.id.history_tv);
        // With a null item the views keep the values from the layout.
        if (bean!=null){
            initData();
        }
    }

    private void initData(){
            titleTv.setText(bean.getProjectName());
            dateCtv.setRigntText(bean.getRectifyLastDate());
            suggestionTv.setText(bean.getSuggest());
        }

    public View getRootView() {
        return rootView;
    }

    /**
     * The argument order matches the click handler: rectify id, project id, item id, project name.
     */
    public interface HistoryListener{
        void historyJump(int rectifyId,int projectId,int consultId,String projectName);
    }
}
