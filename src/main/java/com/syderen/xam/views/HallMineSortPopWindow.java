/*
 * Builds a full-screen side popup that filters the user's posts by two levels of product type, a
 * date range and a long-term sale box. The constructor inflates the layout, wires two
 * TypeSortAdapter grids and the buttons, and seeds both date labels and the picker with today.
 * setDatas must be called to fill the grids: it stores the tag code and starts network loads whose
 * success callbacks hand converted lists to the adapters. Picking in the first grid reloads the
 * second grid through further loads. Every pick, toggle or confirm is reported to the caller
 * through whichever of the four Click listeners has been set.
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
 * Side filter popup for the user's own supply and demand posts. mClick1 reports the first-level
 * type, mClick2 the second-level type, mClick3 the date range (1 and "start,end" on confirm) and
 * mClick4 the long-term sale box (-4 and "true" or "false").
 */
public class HallMineSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle, mTvCancel;
    private TextView mLine;
    private LinearLayout mLinearType1, mLinearType2;
    private RecyclerView mRecycle1, mRecycle2;
    private CheckBox mCheckBox;
    private LinearLayout mLinearTime1;
    private RadioButton mStartDate, mEndDate;
    private DatePicker mDatePicker;
    private TextView mTvReset, mTvSure;
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Set through the setClick methods and null-checked at each use, so an unset listener simply
     * gets no report.
     */
    private Click mClick1;
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;
    private View conentView;
    private Context mContext;
    private TypeSortAdapter mAdapter1, mAdapter2;
    /**
     * Tag code from the last setDatas call. The All item of the first grid uses it to reload the
     * full second level, and it stays null until setDatas runs.
     */
    private String mTagCode;

    @SuppressLint("WrongConstant")
    public HallMineSortPopWindow(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout params come from setWidth and
        // setHeight below rather than from a container.
        conentView = inflater.inflate(R.layout.pop_window_side_hall_mine_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mClose = conentView.findViewById(R.id.close);
        mRelative = conentView.findViewById(R.id.relative);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mLinearType1 = conentView.findViewById(R.id.linear_type_1);
        mRecycle1 = conentView.findViewById(R.id.recycle_1);
        mLinearType2 = conentView.findViewById(R.id.linear_type_2);
        mRecycle2 = conentView.findViewById(R.id.recycle_2);
        mCheckBox = conentView.findViewById(R.id.check_box);
        mLinearTime1 = conentView.findViewById(R.id.linear_time_1);
        mStartDate = conentView.findViewById(R.id.start_date);
        mEndDate = conentView.findViewById(R.id.end_date);
        mDatePicker = conentView.findViewById(R.id.date_picker);
        mTvReset = conentView.findViewById(R.id.tv_reset);
        mTvSure = conentView.findViewById(R.id.tv_sure);
        // Both grids lay out three items per row.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new TypeSortAdapter(mContext);
        // The type number decides, in TypeSortAdapter.onClick, which listener a pick reaches and
        // whether the pick reloads the second grid.
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(mContext);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, so the back key dismisses it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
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
        // From here on, every change of the box's state, by the user or by code, is reported
        // through onCheckedChanged.
        mCheckBox.setOnCheckedChangeListener(this);
        // Start is checked first, so the picker edits the start label until the user picks the end
        // button.
        mStartDate.setChecked(true);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added for the labels, and the picker below gets
        // the 0-based value back as mMonth - 1. For January the labels show 1 and the picker gets
        // 0.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Both labels start at today, so confirming without touching the picker reports a range
        // from today to today.
        mStartDate.setText(mYear + "-" + mMonth + "-" + mDay);
        mEndDate.setText(mYear + "-" + mMonth + "-" + mDay);
        mDatePicker.init(mYear, mMonth - 1, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The checked radio button picks which end of the range the picker edits.
                if (mStartDate.isChecked()) {
                    mStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                } else {
                    mEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the date filter.
                if (mClick3 != null) {
                    mClick3.onClick(0, "");
                }
                dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports 1 and "start,end", such as "2023-7-4,2023-7-15", without zero padding.
                if (mClick3 != null) {
                    mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Shows at the right edge, or dismisses when already showing.
     */
    public void showPopupWindowSide(View parent) {
        if (!isShowing()) {
            // Gravity.RIGHT with zero offsets pins the popup to the right edge of the parent's
            // window.
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Loads both type levels for tagCode. Services ("4") have no second level, so that row is
     * hidden.
     */
    public void setDatas(String tagCode) {
        mTagCode = tagCode;
        // The first grid always loads. Each load runs asynchronously and fills its grid only when
        // its own response arrives.
        excuteFirstType(tagCode);
        if ("4".equals(tagCode)) {
            mLinearType2.setVisibility(View.GONE);
        } else {
            excuteSecondType(tagCode);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The long-term sale box reports -4 and "true" or "false".
        if (mClick4 != null) {
            mClick4.onClick(-4, b + "");
        }
    }

    /**
     * Single-choice type grid. Type 1 reports to mClick1 and type 2 to mClick2.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder>
            implements View.OnClickListener {
        /**
         * Starts empty, so getItemCount returns 0 before the first load. setDates swaps in the
         * list it is given, and picks then change that list's items in place.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();
        /**
         * Holder showing the checked item, so a pick can repaint it as unchecked without rebinding
         * the whole grid. It is null until a checked item is bound.
         */
        private ViewHolder mLastHolder;
        private Context mContext;
        private int type;

        public TypeSortAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            // Cleared because holders may now show items of the new list. Binding the new list
            // sets it again to the holder of the checked item.
            mLastHolder = null;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Tracks the holder of the selected item. The first item, All, starts selected.
            if (mDates.get(i).isCheck()) {
                mLastHolder = viewHolder;
            }
            viewHolder.mTextView.setText(mDates.get(i).getContent());
            if (mDates.get(i).isCheck()) {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // The position is stored on the holder and the holder on the root view, so the one
            // shared click listener can find which item was tapped.
            viewHolder.pos = i;
            viewHolder.mLinearRoot.setTag(viewHolder);
            viewHolder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Every item is unchecked first, so exactly one item is left checked after the pick,
            // even when mLastHolder is null.
            for (PopTempletBean item : mDates) {
                item.setCheck(false);
            }
            if (mLastHolder != null) {
                mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            mDates.get(holder.pos).setCheck(true);
            holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            mLastHolder = holder;
            PopTempletBean bean = mDates.get(holder.pos);
            if (type == 1) {
                // Picking a first-level type reloads the second level with its children.
                if (bean.getId() > 0 && mLinearType2.getVisibility() == View.VISIBLE) {
                    excuteSecondTypeById(bean.getId());
                } else if (bean.getId() < 0 && mLinearType2.getVisibility() == View.VISIBLE && mTagCode != null) {
                    excuteSecondType(mTagCode);
                }
                // The first-level pick is reported whether or not a reload started. All is
                // reported as id -1 with its label.
                if (mClick1 != null) {
                    mClick1.onClick(bean.getId(), bean.getContent());
                }
            }
            if (type == 2) {
                if (mClick2 != null) {
                    mClick2.onClick(bean.getId(), bean.getContent());
                }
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

    /**
     * id is the type id, -1 for All, and name is the type name or the date range.
     */
    public interface Click {
        void onClick(int id, String name);
    }

    public void setClick(Click click) {
        this.mClick1 = click;
    }

    public void setClick2(Click click2) {
        this.mClick2 = click2;
    }

    public void setClick3(Click click3) {
        this.mClick3 = click3;
    }

    public void setClick4(Click click4) {
        this.mClick4 = click4;
    }

    /**
     * Runs asynchronously. The grid keeps its old items until success replaces them, which also
     * resets the selection to All.
     */
    private void excuteFirstType(String tagCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false)
                .setNetData("tagCode", tagCode).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes productTypes) {
                mAdapter1.setDates(toTemplets(productTypes));
            }
        }).GetNetData(mContext);
    }

    /**
     * Loads every second-level type of the tag code into the second grid. This is the list that
     * All in the first grid returns to.
     */
    private void excuteSecondType(String tagCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond").isShow(false).isShowToast(false)
                .setNetData("tagCode", tagCode).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes productTypes) {
                mAdapter2.setDates(toTemplets(productTypes));
            }
        }).GetNetData(mContext);
    }

    /**
     * The parent id goes in the path, not in the parameters.
     */
    private void excuteSecondTypeById(int id) {
        // For id 12 the request path ends in queryByParentId/12.
        NetUtils.Load().setUrl("nlg/cbProductType/queryByParentId/" + id).isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productTypes) {
                        mAdapter2.setDates(toTemplets(productTypes));
                    }
                }).GetNetData(mContext);
    }

    /**
     * The first item is All (id -1), selected. The types follow, each with its tagCode in other.
     */
    private List<PopTempletBean> toTemplets(ProductTypes productTypes) {
        List<PopTempletBean> dates = new ArrayList<>();
        // All is built checked, so each freshly loaded grid starts with All selected, and its
        // holder becomes mLastHolder when bound.
        PopTempletBean firstBean = new PopTempletBean(-1, "全部", true);
        firstBean.setOther("");
        dates.add(firstBean);
        // A page of two types gives three items: All at index 0, then the types in response order
        // with their own ids and names.
        for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
            PopTempletBean tb = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(),
                    productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
            tb.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
            dates.add(tb);
        }
        return dates;
    }
}
