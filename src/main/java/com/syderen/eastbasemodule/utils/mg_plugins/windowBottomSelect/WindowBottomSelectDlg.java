/*
 * Shows a full-width list dialog pinned to the bottom of the screen. Its rows are rebuilt as plain
 * TextViews from two parallel lists: the options and a list of the same size holding a selected
 * flag for each option. setDatas, setMultipleSelection and item taps all change that state and
 * then call refreshView, which redraws every row; before onCreate the redraw is skipped, and
 * onCreate does it instead. Item taps go through onItemClick and the confirm button through
 * getSelectDatas, and both deliver the chosen options to the SelectCallBack. The dialog dismisses
 * itself only when no callback is set.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.windowBottomSelect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.eastbasemodule.R;
import com.syderen.eastbasemodule.bean.PopTempletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list dialog. In single selection a tap calls back at once; in multiple selection taps
 * toggle items and the confirm button calls back. Without a callback, either one just dismisses.
 */
public class WindowBottomSelectDlg extends Dialog {
    private static final int COLOR_NORMAL = Color.argb(255, 33, 33, 33);
    private static final int COLOR_SELECTED = Color.argb(255, 255, 85, 85);

    private final List<PopTempletBean> mDatas = new ArrayList<>();
    /**
     * setDatas keeps this the same length as mDatas. Index i holds whether option i is selected,
     * and refreshView and getSelectDatas read both lists with the same index.
     */
    private final List<Boolean> mSelected = new ArrayList<>();
    private boolean mMultipleSelection = false;
    private SelectCallBack mCallBack;
    /**
     * Null until onCreate, so refreshView uses it to tell whether the views exist yet.
     */
    private LinearLayout mListLayout;
    private TextView mSureTv;

    public WindowBottomSelectDlg(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_window_bottom_select);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout draw its own shape. MATCH_PARENT width
            // with BOTTOM gravity stretches the sheet across the bottom of the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        mListLayout = findViewById(R.id.bottom_select_list);
        mSureTv = findViewById(R.id.bottom_select_sure);
        TextView cancelTv = findViewById(R.id.bottom_select_cancel);
        mSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is visible only in multiple selection. When no item is ticked,
                // nothing is delivered: a toast is shown and the dialog stays open.
                List<PopTempletBean> select = getSelectDatas();
                if (select.isEmpty()) {
                    Toast.makeText(getContext(), "请选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCallBack != null) {
                    mCallBack.select(select);
                } else {
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Builds the rows from any data or mode that was set before the dialog was shown.
        refreshView();
    }

    /**
     * Single selection by default.
     */
    public void setMultipleSelection(boolean multipleSelection) {
        mMultipleSelection = multipleSelection;
        // The current flags are kept when the mode changes, so an option chosen in single mode
        // stays ticked after switching to multiple mode.
        refreshView();
    }

    public void setCallBack(SelectCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Clears any previous selection. It may be called before or after the dialog is shown.
     */
    public void setDatas(List<PopTempletBean> datas) {
        mDatas.clear();
        mSelected.clear();
        if (datas != null) {
            mDatas.addAll(datas);
            // Adds one false flag per option, which keeps mSelected aligned with mDatas.
            for (int i = 0; i < datas.size(); i++) {
                mSelected.add(Boolean.FALSE);
            }
        }
        refreshView();
    }

    /**
     * Collects the options whose flag is set, in list order. For example, flags [true, false,
     * true] give options 0 and 2.
     */
    private List<PopTempletBean> getSelectDatas() {
        List<PopTempletBean> select = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mSelected.get(i)) {
                select.add(mDatas.get(i));
            }
        }
        return select;
    }

    private void onItemClick(int position) {
        if (mMultipleSelection) {
            // Multiple mode: flips one flag and redraws; nothing is delivered until the confirm
            // button is tapped.
            mSelected.set(position, !mSelected.get(position));
            refreshView();
            return;
        }
        // Single mode: sets only the tapped flag, which clears any earlier choice. It then redraws
        // so the row shows the highlight colour, and delivers a list holding just that option.
        for (int i = 0; i < mSelected.size(); i++) {
            mSelected.set(i, i == position);
        }
        refreshView();
        List<PopTempletBean> select = new ArrayList<>();
        select.add(mDatas.get(position));
        if (mCallBack != null) {
            mCallBack.select(select);
        } else {
            dismiss();
        }
    }

    /**
     * Does nothing before onCreate, which rebuilds the list itself.
     */
    private void refreshView() {
        if (mListLayout == null) {
            return;
        }
        mSureTv.setVisibility(mMultipleSelection ? View.VISIBLE : View.GONE);
        // Every row is rebuilt on each call, so the text, colours and click positions always match
        // the current flags.
        mListLayout.removeAllViews();
        int padding = dp(14);
        for (int i = 0; i < mDatas.size(); i++) {
            // A final copy of i, so the anonymous listener can capture this row's position.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            boolean selected = mSelected.get(i);
            String content = mDatas.get(i).getContent();
            // The check-mark prefix is added only in multiple mode; in either mode, a selected row
            // gets the highlight colour.
            item.setText(mMultipleSelection && selected ? "✓ " + content : content);
            item.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            mListLayout.addView(item);
            // Adds a 1-pixel divider between rows but not after the last one. For example, 3
            // options give the layout 5 children.
            if (i < mDatas.size() - 1) {
                View line = new View(getContext());
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(Color.argb(255, 229, 229, 229));
                mListLayout.addView(line);
            }
        }
    }

    private int dp(int value) {
        // Converts dp to pixels using the screen density. The cast truncates, so 14 dp at density
        // 2.75 gives 38.5, which becomes 38 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
