/*
 * Shows a full-screen two-level picker. The left list holds PopTempletBean entries passed to
 * setDatas, and the right list holds AreaCityBean grade-2 entries loaded over the network for
 * whichever left entry was tapped. Tapping a left row highlights it, stores its id in mPId and
 * calls excuteC, which clears the right list and requests entries with that id as grader1Id. A
 * reply fills the right list only if its id still equals mPId. Tapping a right row reports mPId
 * and the entry's id and name to the Click listener, then dismisses the window.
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
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.bean.AreaCityBean;
import com.syderen.xam.net.NetUtils;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Both adapters are inner classes so that their click handlers can read and write mPId, call
 * excuteC and dismiss this window.
 */
public class SideAdressPopWindow extends PopupWindow {
    private Click mClick;
    private View conentView;
    private Context mContext;
    private RecyclerView mRecycleLeft, mRecycleRight;
    private ImageView mClose;
    private ItemdAdapter mAdapter;
    private CitydAdapter mCitydAdapter;

    @SuppressLint("WrongConstant")
    public SideAdressPopWindow(final Activity context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_address_sort, null);
        mRecycleLeft = conentView.findViewById(R.id.recycle_left);
        mRecycleRight = conentView.findViewById(R.id.recycle_right);
        mClose = conentView.findViewById(R.id.close);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        mRecycleLeft.setLayoutManager(new LinearLayoutManager(context));
        mRecycleRight.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ItemdAdapter(context);
        mRecycleLeft.setAdapter(mAdapter);
        mCitydAdapter = new CitydAdapter(context);
        mRecycleRight.setAdapter(mCitydAdapter);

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

    /**
     * Fills the left list only; the right list stays as it is until a left row is tapped.
     */
    public void setDatas(List<PopTempletBean> datas) {
        mAdapter.setDates(datas);
    }

    public void setClick(Click click) {
        this.mClick = click;
    }

    /**
     * Id of the left entry tapped last, 0 until the first tap because it is an int field.
     * ItemdAdapter.onClick writes it before each request, the reply check in excuteC reads it, and
     * it is passed as pId when a right row is tapped.
     */
    private int mPId;

    /**
     * Clears the right list, then fills it on success of the reply for the current mPId. On
     * failure the right list stays empty. The returned list must not be null, because
     * getItemCount calls size() on it.
     */
    private void excuteC(final int id) {
        mCitydAdapter.setDates(new ArrayList<AreaCityBean.CbBaseGrade2ListBean>());
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade2ByGrade1Id")
                .setNetData("grader1Id", id)
                .isShow(false).setCallBack(new NetDataBack<AreaCityBean>() {
            @Override
            public void success(AreaCityBean data) {
                // Drops replies that are no longer current. Tapping id 3 then id 5 sends two
                // requests; if the reply for 3 comes back last, 3 != mPId (5), so the right list
                // keeps the entries for 5.
                if (id == mPId) {
                    mCitydAdapter.setDates(data.getCbBaseGrade2List());
                }
            }
        }).GetNetData(mContext);
    }

    public interface Click {
        void onClick(int pId, int cId, String cName);
    }

    /**
     * Right-hand list of grade-2 entries. It keeps no selection state, because picking an entry
     * reports it and closes the window.
     */
    private class CitydAdapter extends RecyclerView.Adapter<CitydAdapter.ViewHolder> implements View.OnClickListener {
        private List<AreaCityBean.CbBaseGrade2ListBean> mDates = new ArrayList<>();
        private Context mContext;

        public CitydAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Keeps the given list itself, not a copy, and redraws every row.
         */
        public void setDates(List<AreaCityBean.CbBaseGrade2ListBean> dates) {
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position).getName());
            holder.mLinear.setTag(position);
            holder.mLinear.setOnClickListener(this);
            holder.mLinear.setBackgroundResource(R.color.colorBackground);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            // The tag is the Integer position stored in onBindViewHolder, unboxed here.
            int position = (int) view.getTag();
            LinearLayout mTemp = (LinearLayout) view;
            mTemp.setBackgroundResource(R.color.colorBackground);
            if (mClick != null) {
                // pId comes from the shared mPId, which matches the left entry whose reply filled
                // this list, since replies for other ids are dropped. The window is dismissed
                // whether or not a listener is set.
                mClick.onClick(mPId, mDates.get(position).getId(),mDates.get(position).getName());
            }
            dismiss();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent, mLine;
            private ImageView mImage;
            private LinearLayout mLinear;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mImage = itemView.findViewById(R.id.image);
                mLine = itemView.findViewById(R.id.line);
                mLinear = itemView.findViewById(R.id.linear);
                // GONE removes the divider and the space it takes in right-hand rows, unlike the
                // INVISIBLE used for left-hand rows.
                mLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left-hand list; it tracks the highlighted row in mTemp and starts a grade-2 request for each
     * tapped entry.
     */
    private class ItemdAdapter extends RecyclerView.Adapter<ItemdAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        /**
         * Holder of the row highlighted last, or null before the first tap.
         */
        private ViewHolder mTemp;

        public ItemdAdapter(Context context) {
            this.mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position).getContent());
            // The position is stored on the holder and the holder is the tag, so onClick can reach
            // both the row's view and its entry.
            holder.pos = position;
            holder.mLinear.setTag(holder);
            holder.mLinear.setOnClickListener(this);
            // Each bind paints the row white, so a rebind clears any highlight set in onClick.
            holder.mLinear.setBackgroundResource(R.color.colorWhite);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Repaints the previously highlighted row white before the tapped row gets the
            // selection colour.
            if (mTemp != null) {
                mTemp.mLinear.setBackgroundResource(R.color.colorWhite);
            }
            holder.mLinear.setBackgroundResource(R.color.colorBackground);
            mTemp = holder;
            // mPId is set before excuteC so that the reply check in the callback compares against
            // this tap's id.
            mPId = mDates.get(holder.pos).getId();
            excuteC(mDates.get(holder.pos).getId());
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent, mLine;
            private ImageView mImage;
            private LinearLayout mLinear;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mImage = itemView.findViewById(R.id.image);
                mLine = itemView.findViewById(R.id.line);
                mLinear = itemView.findViewById(R.id.linear);
                mLine.setVisibility(View.INVISIBLE);
            }
        }
    }
}
