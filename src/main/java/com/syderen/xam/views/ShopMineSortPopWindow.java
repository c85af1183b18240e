/*
 * A full-screen popup holds two three-column grids of single-choice filter chips: a goods-category
 * grid and a listing-status grid. Each grid is backed by its own TypeSortAdapter instance. A
 * caller fills both grids with setDatas and registers callbacks with setClick and setClick2. It
 * then opens the popup with showPopupWindow or showPopupWindowSide, and each of these closes the
 * popup instead if it is already open. Tapping a chip clears the previous chip in that grid, marks
 * the tapped one and passes its id and label to the callback chosen by the adapter's type.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 我的商品类型
 */
public class ShopMineSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    /**
     * Root of the inflated layout; every child view below is looked up inside it, and it becomes
     * the popup's content.
     */
    private View conentView;
    private Context mContext;
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mLine;
    private LinearLayout mLinearType1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinearType2;
    private RecyclerView mRecycle2;

    private TypeSortAdapter mAdapter1;
    private TypeSortAdapter mAdapter2;

    /**
     * Callback slots: mClick1 receives taps in the category grid, mClick2 taps in the status grid,
     * and mClick4 receives onCheckedChanged events.
     */
    private Click mClick1;
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;


    @SuppressLint("WrongConstant")
    public ShopMineSortPopWindow(Activity mContext) {
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_shop_mine_sort, null);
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

        int h = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The type decides which callback a tap reaches: 1 sends it to mClick1 and 2 to mClick2,
        // so the two adapters must keep these distinct values.
        mAdapter1 = new TypeSortAdapter(mContext);
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(mContext);
        mAdapter2.setType(2);

        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);


        this.setContentView(conentView);
        // MATCH_PARENT in both directions makes the popup cover the whole window.
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //当屏幕可点击
        this.setFocusable(true);
        //点击空白 退出
        this.setOutsideTouchable(true);
        //软键盘弹出时调整窗口大小
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw1 = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw1);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        // Close and cancel only dismiss the popup. The adapters keep their check state, so
        // reopening shows the last choice until setDatas is called again.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow
     *
     * @param parent 参照控件
     */
    public void showPopupWindow(View parent) {

        // Acts as a toggle. getHeight returns the MATCH_PARENT value (-1) set in the constructor,
        // so for a parent at window y=300 the popup is placed at y=301.
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - this.getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            // Anchors the popup to the right edge with no offset; this is also a toggle.
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }


    /**
     * Each call builds new lists and replaces both adapters' data, which resets any earlier
     * selection. The first entry of each list has id -1 and is pre-checked, so it is the default
     * choice. Chips are shown in list order, and the ids shown here are what callbacks receive.
     */
    public void setDatas(String str) {

        List<PopTempletBean> typeDates = new ArrayList<>();
        typeDates.add(new PopTempletBean(-1, "全部", true));
        typeDates.add(new PopTempletBean(3, "活畜", false));
        typeDates.add(new PopTempletBean(1, "肉质", false));
        typeDates.add(new PopTempletBean(2, "农机", false));
        typeDates.add(new PopTempletBean(4, "服务", false));

        List<PopTempletBean> stateDates = new ArrayList<>();
        stateDates.add(new PopTempletBean(-1, "全部", true));
        stateDates.add(new PopTempletBean(0, "已上架", false));
        stateDates.add(new PopTempletBean(1, "已下架", false));
        stateDates.add(new PopTempletBean(2, "未提交", false));
        stateDates.add(new PopTempletBean(3, "审批中", false));
        stateDates.add(new PopTempletBean(4, "已驳回", false));


        // setDates calls notifyDataSetChanged, and the rebind of position 0 points mLastHolder
        // back at the pre-checked first chip.
        mAdapter1.setDates(typeDates);
        mAdapter2.setDates(stateDates);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Sends the checked state as the string "true" or "false" with id -4. setClick4 must have
        // been called first, because mClick4 is used here without a null check.
        mClick4.onClick(-4, b + "");
    }

    /**
     * Receives the chosen entry's id and its display label.
     */
    public interface Click {
        void onClick(int id, String str);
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

    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        /**
         * Holder of the chip currently shown as checked; the next tap uses it to clear that chip
         * in both the model and the view.
         */
        private ViewHolder mLastHolder;
        private int mType; // 区别类型

        public TypeSortAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            this.mType = type;
        }

        public void setDates(List<PopTempletBean> mDates) {
            this.mDates = mDates;
            notifyDataSetChanged();
        }

        @Override
        public TypeSortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            //将view传入ViewHolder
            ViewHolder mViewHolder = new ViewHolder(view);

            //将ViewHolder最终返回
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(TypeSortAdapter.ViewHolder holder, int position) {
            // The pre-checked entry is always at index 0 after setDatas, so binding position 0
            // records it as the current selection.
            if (position == 0) {
                mLastHolder = holder;
            }
            holder.mTextView.setText(mDates.get(position).getContent());
            // The background reflects the model's check flag, so rebinding a recycled row shows
            // the right state.
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // The row's index and the holder are stored as the tag, so the single shared click
            // listener (this adapter) can find which data entry was tapped.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }


        @Override
        public void onClick(View view) {
            // Both branches follow the same order: clear the old model entry and its view, check
            // the new one, move mLastHolder, then notify. For example, tapping position 2 of the
            // category grid while "all" is checked clears index 0, checks index 2 and calls
            // mClick1.onClick(1, label). Tapping the chip that is already checked clears it and
            // re-checks it, then reports it again.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (mType == 1) {
                // 取消上一个
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick1.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
            // Same steps as type 1, but the result goes to mClick2.
            if (mType == 2) {
                // 取消上一个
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


        /**
         * pos is rewritten on every bind, so it always matches the position the holder currently
         * shows.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout mLinearRoot;
            private TextView mTextView;
            private int pos;

            public ViewHolder(View view) {
                super(view);
                mLinearRoot = view.findViewById(R.id.linear_root);
                mTextView = view.findViewById(R.id.check_box);
            }
        }
    }
}
