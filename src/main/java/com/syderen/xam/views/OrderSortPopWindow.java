/*
 * Builds a full-screen order filter popup with an order-type grid, a second grid and a check box
 * that start hidden, and a start/end date picker, and reports the user's choices to the host
 * through four Click callbacks. The constructor inflates and wires every view, and the grids are
 * filled later by setDatas or the network loaders. Taps on a grid cell go through TypeSortAdapter,
 * which keeps one cell selected and passes its id and text to mClick1 or mClick2 depending on the
 * adapter's type. The date picker writes into whichever date radio button is checked, and the
 * confirm button sends both dates to mClick3 before dismissing. Each handler calls its callback
 * directly, so the matching setter must run before that event can fire.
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
 * 侧边栏个人中心订单筛选弹窗
 */
public class OrderSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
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
    /**
     * Today's date at construction; mMonth is 1-based (Calendar's 0-based month plus one) for
     * display, so it is shifted back by one when handed to DatePicker.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * 设置默认的监听器
     */
    private Click mClick1;
    /**
     * mClick1 receives picks from the first grid, mClick2 picks from the second grid, mClick3 the
     * confirmed date range and mClick4 check box changes.
     */
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;
    private View conentView;
    private Context mContext;
    private String mFirstName;
    private int mFirstId;
    /**
     * mAdapter1 backs mRecycle1 with type 1 and mAdapter2 backs mRecycle2 with type 2; the type
     * decides which callback a tap reaches.
     */
    private TypeSortAdapter mAdapter1, mAdapter2;

    @SuppressLint("WrongConstant")
    public OrderSortPopWindow(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_hall_mine_sort, null);
        // The item views created in onCreateViewHolder go through the same ScreenAdapterTools call
        // as this content tree.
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
        // Only the first type grid and the date section start visible; nothing in this class makes
        // the check box or the second grid visible again.
        mCheckBox.setVisibility(View.GONE);
        mLinearType2.setVisibility(View.GONE);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // Both grids lay cells out three per row, so the four fixed order types from setDatas fill
        // one full row and one cell of a second row.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new TypeSortAdapter(mContext);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(mContext);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置允许在外点击消失
        this.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the window;
        // the background drawable set below is what PopupWindow relies on for that on older
        // platform versions.
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // setSoftInputMode keeps only the latest value, so ADJUST_RESIZE from this call is the
        // mode in effect.
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // The close icon and the cancel text both only dismiss, so the chosen dates are dropped
        // without calling mClick3.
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
        mCheckBox.setOnCheckedChangeListener(this);
        // The start-date button is checked first, so until the user switches buttons the picker
        // edits the start date.
        mStartDate.setChecked(true);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added for the text; both buttons start with
        // today's date in year-M-d form without zero padding, e.g. month index 2 and day 7 end the
        // text in -3-7.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mStartDate.setText(mYear + "-" + mMonth + "-" + mDay);
        mEndDate.setText(mYear + "-" + mMonth + "-" + mDay);
        // init takes the 0-based month, hence mMonth - 1. Each change rewrites only the button
        // that is currently checked, adding one to monthOfYear for the same display form.
        mDatePicker.init(mYear, mMonth - 1, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
                // Sends id 1 with the start and end texts joined by a single comma, so the
                // receiver splits on the comma to get the two dates.
                mClick3.onClick(1, mStartDate.getText().toString() + "," + mEndDate.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * Toggles: a call while showing dismisses instead. getHeight() returns the value given to
     * setHeight, MATCH_PARENT, which is -1, so y works out to the anchor's top in its window plus
     * one, and x is the anchor's left.
     */
    public void showPopupWindow(View view) {
        if (!isShowing()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Toggles the same way, placing the window against the right edge of the anchor's window with
     * no offset.
     */
    public void showPopupWindowSide(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Fills the first grid with four fixed order types: id -1 for all orders (pre-selected), 0
     * rental, 1 sale, 2 service; picking one sends that id and its label to mClick1.
     */
    public void setDatas(String tagCode) {
        List<PopTempletBean> beans = new ArrayList<>();
        PopTempletBean bean = new PopTempletBean(-1, "全部订单", true);
        beans.add(bean);
        beans.add(new PopTempletBean(0, "租赁订单", false));
        beans.add(new PopTempletBean(1, "出售订单", false));
        beans.add(new PopTempletBean(2, "服务订单", false));
        mAdapter1.setDates(beans);
    }

    /**
     * Reports each check box change as id -4 with the text "true" or "false" as the name.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mClick4.onClick(-4, b + "");
    }


    /**
     * Single-choice grid adapter that keeps one selected cell by remembering the last tapped
     * holder, updating both the data flag and the background so the list and the drawn cells
     * agree.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder>
            implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        /**
         * Holder whose cell is currently drawn as selected; its flag and background are cleared on
         * the next tap.
         */
        private ViewHolder mLastHolder;
        private Context mContext;
        /**
         * 1 routes taps to mClick1 and 2 to mClick2; any other value, including the default 0,
         * makes taps change nothing.
         */
        private int type;

        public TypeSortAdapter(Context context) {
            this.mContext = context;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Replaces the list reference and redraws every row; the check flags in the new list
         * decide which cells are drawn selected.
         */
        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Whenever row 0 is bound it becomes the remembered holder, matching every list built
            // in this class, which puts its pre-selected "all" entry first.
            if (i == 0) {
                mLastHolder = viewHolder;
            }
            viewHolder.mTextView.setText(mDates.get(i).getContent());
            if (mDates.get(i).isCheck()) {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // pos records the bound position and the holder is stored as the root's tag, so
            // onClick can recover both from the clicked view.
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
            // E.g. with row 0 selected, tapping row 2 clears row 0's flag and background, marks
            // row 2, remembers it, and sends row 2's id and content to the callback for this
            // adapter's type.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (type == 1) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick1.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }

            if (type == 2) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick2.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                // The text view is looked up by the id check_box inside the item layout.
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }

    /**
     * id and name carry the picked entry's id and label, or for the date and check box events a
     * fixed id with a text value.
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
     * Loads first-level product types for a tag code into the first grid: an "all" entry with id
     * -1 and empty other value comes first and pre-selected, then one unselected entry per
     * returned type holding its id, name, and tag code in other.
     */
    private void excuteFirstType(String name) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false)
                .setNetData("tagCode", name).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes mProductTypes) {
                List<PopTempletBean> dates = new ArrayList<>();
                PopTempletBean firstBean = new PopTempletBean(-1, "全部", true);
                firstBean.setOther("");
                dates.add(firstBean);
                for (int i = 0; i < mProductTypes.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean tb = new PopTempletBean(mProductTypes.getCbProductTypeVoPage().getList().get(i).getId(), mProductTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    tb.setOther(mProductTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    dates.add(tb);
                }
                mAdapter1.setDates(dates);
            }
        }).GetNetData(mContext);
    }

    /**
     * Same as the first-level loader but queries second-level types and fills the second grid, so
     * a pick there reaches mClick2.
     */
    private void excuteSecondType(String name) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond").isShow(false).isShowToast(false)
                .setNetData("tagCode", name).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes mProductTypes) {
                List<PopTempletBean> dates = new ArrayList<>();
                PopTempletBean firstBean = new PopTempletBean(-1, "全部", true);
                firstBean.setOther("");
                dates.add(firstBean);
                for (int i = 0; i < mProductTypes.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean tb = new PopTempletBean(mProductTypes.getCbProductTypeVoPage().getList().get(i).getId(), mProductTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    tb.setOther(mProductTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    dates.add(tb);
                }
                mAdapter2.setDates(dates);
            }
        }).GetNetData(mContext);
    }
}
