/*
 * Shows a paged list of rectification plans in a RecyclerView, with one row per
 * YangZhiPlanListItemBean showing the customer name, the plan name, two dates in a
 * DoubleScoreTextView and a coloured status label. setDatas either replaces or extends the held
 * list and then refreshes the whole view. During binding, the private setStatus turns the bean's
 * numeric status into label text and a colour. Each row stores its position as a view tag and uses
 * this adapter as its click listener, so a tap looks the item up again and opens
 * YangZhiJianYiDetailActivity with its id.
 */
package com.syderen.xam.ui.main.mine.mg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.customViews.DoubleScoreTextView;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.mine.mg.YangZhiJianYiDetailActivity;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanListItemBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class YangZhiPlanServerAdapter extends RecyclerView.Adapter<YangZhiPlanServerAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<YangZhiPlanListItemBean> mDatas = new ArrayList<>();
    /**
     * The darker grey is used for the last rectification date, and dateColor2's lighter grey is
     * used for the rectification date.
     */
    private int dateColor1 = Color.argb(255, 33, 33, 33);
    private int dateColor2 = Color.argb(255, 99, 99, 99);

    public YangZhiPlanServerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<YangZhiPlanListItemBean> mDatas, boolean islastpage) {
        // When true, the held rows are cleared so this page replaces them; when false, the page is
        // appended. A null list makes addAll throw.
        if (islastpage) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_yang_zhi_list_item, parent, false);
        //加入屏幕适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YangZhiPlanListItemBean bean = mDatas.get(position);
        holder.name_service.setText(bean.getCustomerName());
        holder.name.setText(bean.getName());
        // Both dates go into one composite view, each drawn bold at size 35; only their colours
        // differ.
        holder.doubleCtv.setText1(bean.getRectifyDate(), 35, dateColor2, Typeface.DEFAULT_BOLD);
        holder.doubleCtv.setText2(bean.getRectifyLastDate(), 35, dateColor1, Typeface.DEFAULT_BOLD);
        setStatus(bean.getStatus(), holder.status);
        // Rows alternate pink on even positions and white on odd ones, e.g. 0 pink, 1 white.
        if (position % 2 == 0) {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // onClick can only get back to the bound item through this tag.
        holder.mLinearRoot.setTag(Integer.valueOf(position));
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int i = (int) v.getTag();
        Intent intent = new Intent(mContext, YangZhiJianYiDetailActivity.class);
        intent.putExtra("id", mDatas.get(i).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView name, status, name_service;
        private DoubleScoreTextView doubleCtv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearRoot = itemView.findViewById(R.id.linear_root);
            name = itemView.findViewById(R.id.name);
            doubleCtv = itemView.findViewById(R.id.double_ctv);
            status = itemView.findViewById(R.id.status);
            // The view with id name2 holds the customer name, and the view with id name holds the
            // plan name.
            name_service = itemView.findViewById(R.id.name2);
        }
    }

    /**
     * 设置状态
     */
    private void setStatus(int status_int, TextView status_tv) {
        // Any status other than 0, 1 or 2 keeps this text and black, so an unknown code 3 shows
        // undefine in black.
        String statusStr = "undefine";
        int color = Color.BLACK;
        // 0 shows 整改中 in dark grey (33, 33, 33), 1 shows 整改完成 in green (100, 185, 100), and 2
        // shows 整改失败 in red (255, 85, 85).
        switch (status_int) {
            case 0:
                statusStr = "整改中";
                color = Color.argb(255, 33, 33, 33);
                break;
            case 1:
                statusStr = "整改完成";
                color = Color.argb(255, 100, 185, 100);
                break;
            case 2:
                statusStr = "整改失败";
                color = Color.argb(255, 255, 85, 85);
                break;
        }
        status_tv.setText(statusStr);
        status_tv.setTextColor(color);
    }
}
