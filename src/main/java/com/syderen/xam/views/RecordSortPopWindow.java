/*
 * Builds a full-screen side popup that filters farm records by status, content keyword, weight
 * range and date range, showing only the sections that the record type set through setShowType
 * uses. The constructor fills a fixed three-item status grid, hides every section but the dates,
 * seeds the date labels with today and wires the buttons. Status picks go straight to the caller
 * through StatusAdapter. Confirm runs sure and reset runs reset, each reporting through the Click
 * listeners before dismissing. Which sections are visible decides which listeners sure and reset
 * call.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Side filter popup for farm records. mClick1 reports the status as soon as it is picked ("" for
 * All), mClick2 the content keyword, mClick3 the dates (1 and "start,end", or 0 for no date filter)
 * and mClick4 the weight range ("min,max", where either may be empty). All but the status report on
 * confirm, and reset clears every filter.
 */
public class RecordSortPopWindow extends PopupWindow {

    /** Inspection records, which filter by status and content. */
    public static final int TYPE_INSPECTION = 7;
    /** Fattening records, which filter by weight range. */
    public static final int TYPE_FATTEN = 6;

    private View conentView;
    private Context mContext;
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle, mTvCancel;
    private TextView mLine;
    private LinearLayout mLinearStatus, mLinearContent, mLinearRange, mLinearTime;
    private RecyclerView mRecycleStatus;
    private EditText mEditContent, mEditRangeStart, mEditRangeEnd;
    private CheckBox mCheckTime;
    private RadioButton mStartDate, mEndDate;
    private DatePicker mDatePicker;
    private TextView mTvReset, mTvSure;
    private StatusAdapter mStatusAdapter;

    /**
     * Set through the setClick methods and null-checked at each use, so an unset listener simply
     * gets no report.
     */
    private Click mClick1;
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;

    @SuppressLint("WrongConstant")
    public RecordSortPopWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_record_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mClose = conentView.findViewById(R.id.close);
        mRelative = conentView.findViewById(R.id.relative);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mLinearStatus = conentView.findViewById(R.id.linear_status);
        mRecycleStatus = conentView.findViewById(R.id.recycle_status);
        mLinearContent = conentView.findViewById(R.id.linear_content);
        mEditContent = conentView.findViewById(R.id.edit_content);
        mLinearRange = conentView.findViewById(R.id.linear_range);
        mEditRangeStart = conentView.findViewById(R.id.edit_range_start);
        mEditRangeEnd = conentView.findViewById(R.id.edit_range_end);
        mLinearTime = conentView.findViewById(R.id.linear_time);
        mCheckTime = conentView.findViewById(R.id.check_time);
        mStartDate = conentView.findViewById(R.id.start_date);
        mEndDate = conentView.findViewById(R.id.end_date);
        mDatePicker = conentView.findViewById(R.id.date_picker);
        mTvReset = conentView.findViewById(R.id.tv_reset);
        mTvSure = conentView.findViewById(R.id.tv_sure);

        mRecycleStatus.setLayoutManager(new GridLayoutManager(mContext, 3));
        mStatusAdapter = new StatusAdapter(mContext);
        mRecycleStatus.setAdapter(mStatusAdapter);
        List<PopTempletBean> status = new ArrayList<>();
        // Status ids are -1 for All, then 0 and 1, and All starts checked.
        status.add(new PopTempletBean(-1, "全部", true));
        status.add(new PopTempletBean(0, "正常", false));
        status.add(new PopTempletBean(1, "异常", false));
        mStatusAdapter.setDates(status);
        // Type 0 matches neither record type, so until the caller sets a type only the date
        // section shows.
        setShowType(0);

        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the edit boxes can take typing. The resize mode below lets the window
        // shrink when the soft keyboard opens.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setAnimationStyle(R.style.take_photo_anim);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Start is checked, so picker changes go to the start label until the end button is
        // picked.
        mStartDate.setChecked(true);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the labels add 1 and the picker gets month - 1 back.
        // For January the labels show 1 and the picker gets 0.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mStartDate.setText(year + "-" + month + "-" + day);
        // Both labels show today, so a date filter switched on without moving the picker reports a
        // range from today to today.
        mEndDate.setText(year + "-" + month + "-" + day);
        mDatePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Touching the picker turns the date filter on. The checked radio button picks
                // which end of the range it edits.
                mCheckTime.setChecked(true);
                if (mStartDate.isChecked()) {
                    mStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                } else {
                    mEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports and then closes. The entered values stay in the views for the
                // next showing.
                sure();
                dismiss();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset also closes, and unlike confirm it reports even for filters that were
                // empty.
                reset();
                dismiss();
            }
        });
    }

    /**
     * Reports the content when typed, the dates when checked and the weight range when either bound
     * is filled.
     */
    private void sure() {
        // Empty or blank content sends nothing. The text is trimmed, so " pig " is reported as
        // "pig".
        if (mLinearContent.getVisibility() == View.VISIBLE && mClick2 != null) {
            String content = mEditContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mClick2.onClick(0, content);
            }
        }
        // The date range goes out only while the check is on, with code 1. When it is unchecked,
        // confirm sends no date report at all.
        if (mCheckTime.isChecked() && mClick3 != null) {
            mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
        }
        if (mLinearRange.getVisibility() == View.VISIBLE && mClick4 != null) {
            String start = mEditRangeStart.getText().toString().trim();
            String end = mEditRangeEnd.getText().toString().trim();
            // Either bound alone is enough: a min of 10 with an empty max reports "10,", and a max
            // of 50 alone reports ",50".
            if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
                mClick4.onClick(1, start + "," + end);
            }
        }
    }

    /**
     * Reports each shown filter as cleared, and the date filter always.
     */
    private void reset() {
        // Views are cleared even in hidden sections, so switching the record type later does not
        // bring back old values.
        mEditContent.setText("");
        mEditRangeStart.setText("");
        mEditRangeEnd.setText("");
        mCheckTime.setChecked(false);
        // Only All (id below 0) stays checked. The outer class can read the inner class's private
        // list directly.
        for (PopTempletBean bean : mStatusAdapter.mDates) {
            bean.setCheck(bean.getId() < 0);
        }
        // Passing the same list back nulls mLastHolder and rebinds, so the grid repaints with All
        // checked and its holder tracked again.
        mStatusAdapter.setDates(mStatusAdapter.mDates);
        if (mLinearStatus.getVisibility() == View.VISIBLE && mClick1 != null) {
            // Sends the same id and empty name that a pick of All sends, so the caller can treat
            // both alike.
            mClick1.onClick(-1, "");
        }
        if (mLinearContent.getVisibility() == View.VISIBLE && mClick2 != null) {
            mClick2.onClick(0, "");
        }
        // The date listener gets 0 and "" whatever sections are shown, since the date section is
        // always visible.
        if (mClick3 != null) {
            mClick3.onClick(0, "");
        }
        if (mLinearRange.getVisibility() == View.VISIBLE && mClick4 != null) {
            // "," is the form sure would send with both weight bounds empty.
            mClick4.onClick(0, ",");
        }
    }

    /**
     * Shows at the right edge, or dismisses when already showing.
     */
    public void showPopupWindowSide(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * An empty title keeps the one from the layout.
     */
    public void setDatas(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Shows the filters of a record type: inspection (7) adds status and content, fattening (6) the
     * weight range, and every type has dates.
     */
    public void setShowType(int type) {
        // Status and content share one condition, so they always appear together. Type 6 shows
        // only weight and dates, and any other type shows only dates.
        mLinearStatus.setVisibility(type == TYPE_INSPECTION ? View.VISIBLE : View.GONE);
        mLinearContent.setVisibility(type == TYPE_INSPECTION ? View.VISIBLE : View.GONE);
        mLinearRange.setVisibility(type == TYPE_FATTEN ? View.VISIBLE : View.GONE);
        mLinearTime.setVisibility(View.VISIBLE);
    }

    public interface Click {
        void onClick(int position, String content);
    }

    public void setClick(Click click) {
        mClick1 = click;
    }

    public void setClick2(Click click) {
        mClick2 = click;
    }

    public void setClick3(Click click) {
        mClick3 = click;
    }

    public void setClick4(Click click) {
        mClick4 = click;
    }

    /**
     * Single-choice status grid that reports to mClick1 on every pick.
     */
    private class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> implements View.OnClickListener {
        /**
         * Holds the very list passed to setDates. Picks and reset change its items in place.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        /**
         * Holder of the checked item. A pick unchecks only this item, so it has to point at the
         * checked one, which binding and setDates keep true.
         */
        private ViewHolder mLastHolder;

        public StatusAdapter(Context context) {
            mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            mLastHolder = null;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (mDates.get(position).isCheck()) {
                mLastHolder = holder;
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            holder.mTextView.setText(mDates.get(position).getContent());
            // pos and the tag let the shared click listener find the tapped item.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (mLastHolder != null) {
                // Unchecks only the item at the last holder's stored position rather than clearing
                // the whole list, so a pick changes two items at most.
                mDates.get(mLastHolder.pos).setCheck(false);
                mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            PopTempletBean bean = mDates.get(holder.pos);
            bean.setCheck(true);
            holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            mLastHolder = holder;
            if (mClick1 != null) {
                // All reports "", so that the caller drops the status filter.
                mClick1.onClick(bean.getId(), bean.getId() < 0 ? "" : bean.getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }
}
