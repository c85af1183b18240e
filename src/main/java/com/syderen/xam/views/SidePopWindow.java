/*
 * Shows a full-screen popup with a title and a single list of strings, set through setTitle and
 * setDates, and reports which entry was tapped. Tapping an entry dismisses the window and then
 * passes the entry's position and text to the OnItemClick listener. The cancel text and the close
 * image only dismiss. The content view and each inflated row are handed to
 * ScreenAdapterTools.loadView before their children are used.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.xam.R;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class SidePopWindow extends PopupWindow {
    private OnItemClick mOnItemClick;

    private View conentView;
    private Context mContext;
    private TextView mTvTitle, mTvCancel, mLine;
    private RecyclerView mRecycleContent;
    private ImageView mClose;
    private ItemdAdapter mAdapter;

    @SuppressLint("WrongConstant")
    public SidePopWindow(Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.public_pop_window_side, null);
        // Runs before any child view is looked up; each list row gets the same call in
        // onCreateViewHolder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mClose = conentView.findViewById(R.id.close);
        mRecycleContent = conentView.findViewById(R.id.recycle_content);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        mRecycleContent.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ItemdAdapter(context);
        mRecycleContent.setAdapter(mAdapter);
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
        // 输入法弹出时调整窗体大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        // Neither the cancel text nor the close image calls OnItemClick.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Acts as a toggle: when already showing it only dismisses. Otherwise it places the window's
     * top-left at the parent's x in its window and at the parent's y minus this window's
     * configured height.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            // 获取点击按钮的坐标
            parent.getLocationInWindow(location);
            //在按钮坐标处显示
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - this.getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Also a toggle; when not showing it attaches to the right edge of the parent's window with no
     * offset.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            //在右侧显示
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * The list is stored by reference and redrawn at once. It must not be null, because
     * getItemCount calls size() on it.
     */
    public void setDates(List<String> datas) {
        mAdapter.setDates(datas);
    }

    public OnItemClick getOnItemClick() {
        return mOnItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClick(int position, String result);
    }

    /**
     * Rows here keep no selection state, because a tap closes the window at once.
     */
    private class ItemdAdapter extends RecyclerView.Adapter<ItemdAdapter.ViewHolder> implements View.OnClickListener {
        private List<String> mDates = new ArrayList<>();
        private Context mContext;

        public ItemdAdapter(Context context) {
            this.mContext = context;
        }

        public void setDates(List<String> dates) {
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_simple_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position));
            // The click target is the text view itself, tagged with its position for onClick.
            holder.mTvContent.setTag(position);
            holder.mTvContent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            // The window is dismissed first, so the listener runs after it has closed.
            // mOnItemClick is called without a null check, so a listener has to be set before any
            // row can be tapped.
            dismiss();
            mOnItemClick.onClick(position, mDates.get(position));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent, mLine;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mLine = itemView.findViewById(R.id.line);
            }
        }
    }
}
