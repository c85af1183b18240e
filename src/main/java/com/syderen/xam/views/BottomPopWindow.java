/*
 * A full-screen popup that lists PopTempletBean rows and reports the user's choice through
 * OnItemClick. In single-choice mode a tap reports that row's id and content and closes the
 * window. In multi-choice mode (setCheckBox(true)) taps toggle rows and report ids joined by ","
 * and contents joined by "/", with the two parts separated by ";". The inner adapter shares the
 * outer fields isCheckBox, mMultipleNum, mTempIds, mTempContents and mOnItemClick, and calls the
 * outer dismiss(). Callers set the title, mode and listener before filling the list with setDates
 * and showing the window.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class BottomPopWindow extends PopupWindow {

    private Context mContext;
    private View conentView;
    private TextView mTvTitle;
    private RecyclerView mRecycleContent;
    private ItemdAdapter mAdapter;
    private RelativeLayout mRelativeMenu;
    private TextView mTv;
    private ImageView mImageClose;
    private ImageView mImageDone;
    private boolean isCheckBox;
    private OnItemClick mOnItemClick;
    private String mTempIds;//选择的Id
    private String mTempContents;//选择的结果
    /**
     * Upper limit for multi-choice. Reaching exactly this many checked rows closes the window and
     * reports; going past it is refused and the tap is undone.
     */
    private int mMultipleNum = 4;//选择几项


    @SuppressLint("WrongConstant")
    public BottomPopWindow(final Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.public_pop_window_bottom, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mImageDone = (ImageView) conentView.findViewById(R.id.image_done);
        mRelativeMenu = (RelativeLayout) conentView.findViewById(R.id.relative_menu);
        mTvTitle = (TextView) conentView.findViewById(R.id.tv_title);
        mTv = (TextView) conentView.findViewById(R.id.tv);
        mImageClose = (ImageView) conentView.findViewById(R.id.image_close);
        mRecycleContent = (RecyclerView) conentView.findViewById(R.id.recycle_content);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        //列表
        mRecycleContent.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ItemdAdapter(context);
        mRecycleContent.setAdapter(mAdapter);
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // The second setSoftInputMode call replaces the value from this one, so
        // SOFT_INPUT_ADJUST_RESIZE is the mode that stays in effect.
        this.setSoftInputMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 设置弹出窗体的透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.bottom_top);
        //点击完成
        mImageDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done and close buttons behave the same way. In multi-choice mode they
                // re-report the last accepted selection with id 0 in the form "ids;contents", then
                // close.
                if (isCheckBox) {
                    mOnItemClick.onClick(0, mTempIds + ";" + mTempContents);
                }
                dismiss();
            }
        });
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheckBox) {
                    mOnItemClick.onClick(0, mTempIds + ";" + mTempContents);
                }
                dismiss();
            }
        });
        // Tapping this view only closes the window and reports nothing.
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Toggles: a call while the window is showing hides it instead.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // Height is MATCH_PARENT (-1), so subtracting getHeight() moves the window one pixel
            // down. For example, a parent at y=500 gives y=501.
            this.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0], location[1] - getHeight());
        } else {
            this.dismiss();
        }
    }

    public void showPopupWindowBottom(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Copies the rows into the adapter, then seeds mTempIds and mTempContents from rows that are
     * already checked, so done or close can report them. For example, checked rows (3,"A") and
     * (7,"B") give "3,7" and "A/B". With no checked rows, the previous values are kept.
     */
    public void setDates(List<PopTempletBean> dates) {
        mAdapter.setDates(dates);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb1 = new StringBuilder();
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).isCheck()) {
                sb.append(dates.get(i).getId() + ",");
                sb1.append(dates.get(i).getContent() + "/");
            }
        }
        // Strips the trailing "," and "/" that the loop appends after every entry.
        if (sb.length() >= 1) {
            mTempIds = sb.substring(0, sb.length() - 1);
            mTempContents = sb1.substring(0, sb1.length() - 1);
        }
    }

    /**
     * Only switches the menu on when multi-choice is chosen. In single-choice mode the done button
     * is hidden and the menu visibility is left as it is.
     */
    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
        if (!isCheckBox) {
            mImageDone.setVisibility(View.GONE);
        } else {
            mRelativeMenu.setVisibility(View.VISIBLE);
        }
    }

    public BottomPopWindow.OnItemClick getOnItemClick() {
        return mOnItemClick;
    }

    public void setOnItemClick(BottomPopWindow.OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }


    /**
     * The id is a row id, or 0 from the done and close buttons. The content is the plain row text
     * in single-choice mode and "ids;contents" in multi-choice mode.
     */
    public interface OnItemClick {
        void onClick(int id, String content);
    }


    //文字图片列表适配器
    private class ItemdAdapter extends RecyclerView.Adapter<ItemdAdapter.ViewHolder> implements View.OnClickListener {
        private Context mContext;
        /**
         * The adapter's own list. setDates copies references into it, so toggling a row's check
         * flag also changes the caller's bean.
         */
        private List<PopTempletBean> mDates = new ArrayList<>();

        public ItemdAdapter(Context context) {
            mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            mDates.clear();
            mDates.addAll(dates);
            notifyDataSetChanged();
        }

        /**
         * Each row is passed through ScreenAdapterTools the same way the popup's root view is.
         */
        @Override
        public ItemdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_pop_list_text_image_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * Check highlighting is applied only in multi-choice mode. The position goes into the root
         * view's tag so that the adapter, acting as the single click listener for every row, can
         * find the row that was tapped.
         */
        @Override
        public void onBindViewHolder(ItemdAdapter.ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position).getContent());
            if (isCheckBox) {
                if (mDates.get(position).isCheck()) {
                    holder.mImageSelect.setVisibility(View.VISIBLE);
                    holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
                } else {
                    holder.mImageSelect.setVisibility(View.GONE);
                    holder.mTvContent.setTextColor(mContext.getResources().getColor(R.color.colorText));
                }
            }
            holder.mLinearRoot.setTag(position);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        /**
         * Toggles the row first, then counts the checked rows to decide what to do. With
         * mMultipleNum 4 and three rows checked, checking a fourth gives a=4, so the window closes
         * and reports. Unchecking the only checked row gives a=0, so the toggle is undone. The
         * early returns skip the rebind because the toggle has already been reverted.
         */
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            //是否选中
            mDates.get(position).setCheck(!mDates.get(position).isCheck());
            if (isCheckBox) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sb1 = new StringBuilder();
                int a = 0;
                for (int i = 0; i < mDates.size(); i++) {
                    if (mDates.get(i).isCheck()) {
                        sb.append(mDates.get(i).getId() + ",");
                        sb1.append(mDates.get(i).getContent() + "/");
                        a++;
                    }
                }
                if (a > mMultipleNum) {
                    Toast.makeText(mContext, "最多选择" + mMultipleNum + "个", Toast.LENGTH_SHORT).show();
                    mDates.get(position).setCheck(false);
                    return;
                } else if (a == mMultipleNum) {
                    // The window closes before the listener runs, so the listener sees it
                    // dismissed.
                    dismiss();
                    // Reports the tapped row's id along with every checked row, for example
                    // "3,7,9,12;A/B/C/D".
                    mOnItemClick.onClick(mDates.get(position).getId(), sb.substring(0, sb.length() - 1) + ";" + sb1.substring(0, sb1.length() - 1));
                } else {
                    if (a == 0) {
                        Toast.makeText(mContext, "请至少选择一个", Toast.LENGTH_SHORT).show();
                        // At least one row must stay checked in multi-choice mode, so the uncheck
                        // is undone.
                        mDates.get(position).setCheck(true);
                        return;
                    } else {
                        mOnItemClick.onClick(mDates.get(position).getId(), sb.substring(0, sb.length() - 1) + ";" + sb1.substring(0, sb1.length() - 1));
                    }
                }
                // Only accepted selections reach this point, so done and close always report the
                // latest accepted set.
                mTempIds = sb.substring(0, sb.length() - 1);
                mTempContents = sb1.substring(0, sb1.length() - 1);
            } else {
                // In single-choice mode the check flag is still toggled on the bean, but only the
                // tapped row's id and content are reported.
                dismiss();
                mOnItemClick.onClick(mDates.get(position).getId(), mDates.get(position).getContent());
            }
            // Rebinds every row so the highlight matches the new check flags.
            notifyDataSetChanged();

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent;
            private ImageView mImageSelect;
            private LinearLayout mLinearRoot;
            private TextView mLine;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
                mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
                mImageSelect = (ImageView) itemView.findViewById(R.id.image_select);
                mLine = (TextView) itemView.findViewById(R.id.line);
            }
        }
    }


}
