/*
 * A full-screen PopupWindow for picking sort and filter options: a first grid of choices, a second
 * grid filled from the network after a first-grid tap, two checkboxes that switch the date picker
 * between day and month mode, and start/end date buttons that the picker writes into. Results go
 * out through four Click callbacks: grid taps go to mClick1 and mClick2, confirming sends the date
 * range to mClick3, and checkbox changes go to mClick4. Each handler calls its callback directly,
 * so the matching setClick method must be called before the user can trigger it.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The window is its own checked-change listener, so both date-mode checkboxes share
 * onCheckedChanged.
 */
@SuppressWarnings("ResourceType")
public class TranscationSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private View conentView;
    /**
     * mAdapter1 is set to type 1 and mAdapter2 to type 2; the type decides which callback a tap
     * fires and whether a second-level load follows.
     */
    private TypeSortAdapter mAdapter1, mAdapter2;
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle, mTvCancel, mLine;
    private LinearLayout mLinearType1, mLinearType2;
    private RecyclerView mRecycle1, mRecycle2;
    /**
     * mClick1 gets first-grid picks, mClick2 second-grid picks, mClick3 the confirmed "start,end"
     * text and mClick4 the checkbox state as "true" or "false".
     */
    private Click mClick1, mClick2, mClick3, mClick4;
    private CheckBox mCheckBox, mCheckBox1;
    private LinearLayout mLinearTime1;
    private RadioButton mStartDate, mEndDate;
    /**
     * mMonth is 1-based for display, so it is reduced by one whenever it is passed to the
     * DatePicker, which counts months from 0.
     */
    private int mYear, mMonth, mDay;
    private DatePicker mDatePicker;
    private TextView mTvReset, mTvSure;
    /**
     * Written on every first-grid tap with the chosen item's id and label.
     */
    private int mFirstId;
    private String mFirstName;

    @SuppressLint("WrongConstant")
    public TranscationSortPopWindow(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_transcation_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mClose = (ImageView) conentView.findViewById(R.id.close);
        mRelative = (RelativeLayout) conentView.findViewById(R.id.relative);
        mTvTitle = (TextView) conentView.findViewById(R.id.tv_title);
        mTvCancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        mLine = (TextView) conentView.findViewById(R.id.line);
        mLinearType1 = (LinearLayout) conentView.findViewById(R.id.linear_type_1);
        mRecycle1 = (RecyclerView) conentView.findViewById(R.id.recycle_1);
        mLinearType2 = (LinearLayout) conentView.findViewById(R.id.linear_type_2);
        mRecycle2 = (RecyclerView) conentView.findViewById(R.id.recycle_2);
        mCheckBox = (CheckBox) conentView.findViewById(R.id.check_box);
        mCheckBox1 = (CheckBox) conentView.findViewById(R.id.check_box_1);
        mLinearTime1 = (LinearLayout) conentView.findViewById(R.id.linear_time_1);
        mStartDate = (RadioButton) conentView.findViewById(R.id.start_date);
        mEndDate = (RadioButton) conentView.findViewById(R.id.end_date);
        mDatePicker = (DatePicker) conentView.findViewById(R.id.date_picker);
        mTvReset = (TextView) conentView.findViewById(R.id.tv_reset);
        mTvSure = (TextView) conentView.findViewById(R.id.tv_sure);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // Both grids lay out their options three per row.
        mRecycle1.setLayoutManager(new GridLayoutManager(context, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter1 = new TypeSortAdapter(context);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(context);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);
        // The second-level section stays hidden until excuteSecondType gets a successful response.
        mLinearType2.setVisibility(View.GONE);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // PopupWindow keeps a single soft input mode, so this call replaces the one before it and
        // the window ends up with SOFT_INPUT_ADJUST_RESIZE.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        // Closing only dismisses; no callback is told.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Cancel behaves like the close icon: it dismisses without reporting anything.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both boxes share one handler, which tells them apart by their label text.
        mCheckBox.setOnCheckedChangeListener(this);
        mCheckBox1.setOnCheckedChangeListener(this);

        // The end date button starts checked, so picker changes write into the end date until the
        // user selects the start button.
        mEndDate.setChecked(true);
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding one gives the shown month, for example 2 becomes
        // 3.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mStartDate.setText(mYear + "-" + mMonth + "-" + mDay);
        mEndDate.setText(mYear + "-" + mMonth + "-" + mDay);
        // The listener writes the picked date into whichever date button is checked. The month
        // argument i1 is 0-based, so i1 = 0 is shown as month 1.
        mDatePicker.init(mYear, mMonth - 1, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                if (mStartDate.isChecked()) {
                    mStartDate.setText(i + "-" + (i1 + 1) + "-" + i2);
                } else {
                    mEndDate.setText(i + "-" + (i1 + 1) + "-" + i2);
                }
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends id 1 and both button labels joined by a comma in the form Y-M-D,Y-M-D,
                // then closes the window.
                mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * Toggles the window: a call while it is showing dismisses it. getHeight() returns the
     * MATCH_PARENT value of -1 set above, so the y offset works out to the parent's window y plus
     * one.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 显示在parent上方
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Toggles the window anchored to the right edge of the parent's window with no offset.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Fills the first grid with three fixed ranges, with ids 0 to 2 and labels for the last three
     * days, last month and last year. None of them starts checked.
     */
    public void setDatas(String dicCode) {
        List<PopTempletBean> dates = new ArrayList<>();
        dates.add(new PopTempletBean(0, "最近三天", false));
        dates.add(new PopTempletBean(1, "最近一个月", false));
        dates.add(new PopTempletBean(2, "最近一年", false));
        mAdapter1.setDates(dates);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box whose label contains "日" takes the day-mode branch and is reported with id 0.
        // Every other box takes the month-mode branch and is reported with id 1.
        if (buttonView.getText().toString().contains("日")) {
            mClick4.onClick(0, isChecked + "");
            // Checking one box unchecks the other. That uncheck runs this handler again for the
            // other box with false, so mClick4 gets a second call.
            if (isChecked)
                mCheckBox1.setChecked(false);
            // Finds the platform DatePicker's internal day spinner by its resource name and shows
            // it so full dates can be picked.
            View daySpinner = mDatePicker.findViewById(mContext.getResources().getIdentifier("android:id/day", null, null));
            daySpinner.setVisibility(View.VISIBLE);
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mStartDate.setText(mYear + "-" + mMonth + "-" + mDay);
            mEndDate.setText(mYear + "-" + mMonth + "-" + mDay);
            // Re-initialising resets the picker to today and replaces its listener, discarding any
            // date picked before the mode switch.
            mDatePicker.init(mYear, mMonth - 1, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                    if (mStartDate.isChecked()) {
                        mStartDate.setText(i + "-" + (i1 + 1) + "-" + i2);
                    } else {
                        mEndDate.setText(i + "-" + (i1 + 1) + "-" + i2);
                    }
                }
            });
        } else {
            mClick4.onClick(1, isChecked + "");
            if (isChecked)
                mCheckBox.setChecked(false);
            // Hides the same internal day spinner so only year and month can be chosen.
            View daySpinner = mDatePicker.findViewById(mContext.getResources().getIdentifier("android:id/day", null, null));
            daySpinner.setVisibility(View.GONE);
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
            // In month mode the day is pinned to 1 for both buttons and the picker, so the range
            // always runs from the first of one month to the first of another.
            mStartDate.setText(mYear + "-" + mMonth + "-" + 1);
            mEndDate.setText(mYear + "-" + mMonth + "-" + 1);
            mDatePicker.init(mYear, mMonth - 1, 1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                    if (mStartDate.isChecked()) {
                        // Ignores the picker's day argument and always writes day 1.
                        mStartDate.setText(i + "-" + (i1 + 1) + "-1");
                    } else {
                        mEndDate.setText(i + "-" + (i1 + 1) + "-1");
                    }
                }
            });
        }
    }

    /**
     * The meaning of id depends on the callback: an item id for the grid callbacks, 1 for the
     * confirm, and 0 or 1 for the day or month checkbox.
     */
    public interface Click {
        void onClick(int id, String content);
    }

    /**
     * Single-choice grid adapter. Exactly one item is drawn as checked, and mType picks what a tap
     * triggers.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {

        private Context mContext;

        private List<PopTempletBean> mDates = new ArrayList<>();

        /**
         * Holder of the currently checked cell, kept so the next tap can uncheck that one cell
         * without rebinding the whole list.
         */
        private ViewHolder mLastHolder;

        private int mType;

        public TypeSortAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public void setDates(List<PopTempletBean> datas) {
            // The list reference is taken as given and every row is redrawn.
            this.mDates = datas;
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
            // The holder bound at position 0 is treated as the current selection, matching the
            // "全部" (all) entry that the network loaders add first and mark checked.
            if (position == 0)
                mLastHolder = holder;
            holder.mTextView.setText(mDates.get(position).getContent());
            if (!mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            }
            // Storing the position and the holder as the view tag lets the single shared click
            // listener recover which item was tapped.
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
            // Each tap clears the previous checked item in both the data and the view, then checks
            // the tapped one, so only one item stays checked.
            ViewHolder holder = (ViewHolder) v.getTag();
            if (mType == 1) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mFirstId = mDates.get(holder.pos).getId();
                mFirstName = mDates.get(holder.pos).getContent();
                // The item's other field holds its tag code and is used to query the second level.
                // For the "全部" entry it is the empty string.
                excuteSecondType(mDates.get(holder.pos).getOther());
                mClick1.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
            // A second-grid tap only moves the check mark and notifies mClick2. It triggers no
            // further load.
            if (mType == 2) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick2.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * The position this holder was last bound to, read when its cell is tapped.
             */
            private int pos;
            private TextView mTextView;
            private LinearLayout mLinearRoot;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
                // In this item layout the view with id check_box is a TextView, not a CheckBox.
                mTextView = (TextView) itemView.findViewById(R.id.check_box);
            }
        }
    }

    /**
     * Registers the listener for first-grid taps.
     */
    public void setClick(Click click) {
        mClick1 = click;
    }

    public void setClick2(Click click) {
        mClick2 = click;
    }

    public void setClick3(Click click) {
        mClick3 = click;
    }

    /**
     * Registers the listener for date-mode checkbox changes.
     */
    public void setClick4(Click click) {
        mClick4 = click;
    }

    /**
     * Asks for first-level types matching the tag code, with the loading indicator and toasts
     * turned off. On success it builds a list headed by "全部" (id -1, checked, empty tag code),
     * then adds each returned type with its id, name and tag code, and replaces the first grid's
     * items.
     */
    private void excuteFirstType(String dicCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false).setNetData("tagCode", dicCode).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes bean) {
                List<PopTempletBean> dates = new ArrayList<>();
                PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                bean1.setOther("");
                dates.add(bean1);
                for (int i = 0; i < bean.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean bean2 = new PopTempletBean(bean.getCbProductTypeVoPage().getList().get(i).getId(), bean.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    bean2.setOther(bean.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    dates.add(bean2);
                }
                mAdapter1.setDates(dates);
            }
        }).GetNetData(mContext);
    }

    /**
     * Same request shape as excuteFirstType, but for second-level types. Its results replace the
     * second grid's items.
     */
    private void excuteSecondType(String dicCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond").isShow(false).isShowToast(false).setNetData("tagCode", dicCode).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes bean) {
                List<PopTempletBean> dates = new ArrayList<>();
                PopTempletBean bean1 = new PopTempletBean(-1, "全部", true);
                bean1.setOther("");
                dates.add(bean1);
                for (int i = 0; i < bean.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean bean2 = new PopTempletBean(bean.getCbProductTypeVoPage().getList().get(i).getId(), bean.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    bean2.setOther(bean.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    dates.add(bean2);
                }
                mAdapter2.setDates(dates);
                // The second section becomes visible only after a successful load and stays
                // visible on later first-grid taps.
                mLinearType2.setVisibility(View.VISIBLE);
            }
        }).GetNetData(mContext);
    }
}
