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
 * 侧边栏养殖记录筛选弹窗
 * 状态(mClick1, 点选即回调，"全部"为 "")、内容关键字(mClick2)、
 * 日期(mClick3, 1 和 "开始,结束"；0 表示不按日期)、体重范围(mClick4, "最低,最高"，可空)。
 * 除状态外都在点确定时回调；重置清空各项筛选
 */
public class RecordSortPopWindow extends PopupWindow {

    /** 巡检记录：有状态和内容筛选 */
    public static final int TYPE_INSPECTION = 7;
    /** 育肥记录：有体重范围筛选 */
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
        status.add(new PopTempletBean(-1, "全部", true));
        status.add(new PopTempletBean(0, "正常", false));
        status.add(new PopTempletBean(1, "异常", false));
        mStatusAdapter.setDates(status);
        setShowType(0);

        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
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

        mStartDate.setChecked(true);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mStartDate.setText(year + "-" + month + "-" + day);
        mEndDate.setText(year + "-" + month + "-" + day);
        mDatePicker.init(year, month - 1, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // 动了日期即按日期筛选；选中的是开始还是结束，就改哪一个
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
                sure();
                dismiss();
            }
        });
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                dismiss();
            }
        });
    }

    /**
     * 确定：内容有输入、勾选了日期、填了体重范围时分别回调
     */
    private void sure() {
        if (mLinearContent.getVisibility() == View.VISIBLE && mClick2 != null) {
            String content = mEditContent.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mClick2.onClick(0, content);
            }
        }
        if (mCheckTime.isChecked() && mClick3 != null) {
            mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
        }
        if (mLinearRange.getVisibility() == View.VISIBLE && mClick4 != null) {
            String start = mEditRangeStart.getText().toString().trim();
            String end = mEditRangeEnd.getText().toString().trim();
            if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
                mClick4.onClick(1, start + "," + end);
            }
        }
    }

    /**
     * 重置：清掉各项筛选
     */
    private void reset() {
        if (mLinearStatus.getVisibility() == View.VISIBLE && mClick1 != null) {
            mClick1.onClick(-1, "");
        }
        if (mLinearContent.getVisibility() == View.VISIBLE && mClick2 != null) {
            mClick2.onClick(0, "");
        }
        if (mClick3 != null) {
            mClick3.onClick(0, "");
        }
        if (mLinearRange.getVisibility() == View.VISIBLE && mClick4 != null) {
            mClick4.onClick(0, ",");
        }
    }

    /**
     * 显示在参照控件处，已显示时关闭
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
        } else {
            dismiss();
        }
    }

    /**
     * 靠右显示，已显示时关闭
     */
    public void showPopupWindowSide(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * 标题，空时显示"筛选"
     */
    public void setDatas(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 按记录类型显示筛选项：巡检(7)有状态和内容，育肥(6)有体重范围，都有日期
     */
    public void setShowType(int type) {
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
     * 单选的状态表格，点选即回调 mClick1
     */
    private class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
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
                mDates.get(mLastHolder.pos).setCheck(false);
                mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            PopTempletBean bean = mDates.get(holder.pos);
            bean.setCheck(true);
            holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            mLastHolder = holder;
            if (mClick1 != null) {
                // "全部" 回调空串，调用方不再按状态筛选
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
