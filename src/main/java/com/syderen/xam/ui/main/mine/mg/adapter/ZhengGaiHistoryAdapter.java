/*
 * Shows a plan's rectification history in a RecyclerView, with one row per
 * YangZhiPlanZhenGaiItemBean showing the rectification date, its deadline and a coloured status
 * label. setDatas either replaces or extends the held list and then refreshes the whole view. The
 * private setStatus turns each numeric status into label text and a colour. Each row keeps its
 * position as a view tag and uses this adapter as its listener, so a tap looks the record up again
 * and opens its detail through ZhengGaiDetailActivity.startThis.
 */
package com.syderen.xam.ui.main.mine.mg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.ui.main.mine.mg.ZhengGaiDetailActivity;
import com.syderen.xam.ui.main.mine.mg.bean.YangZhiPlanZhenGaiItemBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class ZhengGaiHistoryAdapter extends RecyclerView.Adapter<ZhengGaiHistoryAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<YangZhiPlanZhenGaiItemBean> mDatas = new ArrayList<>();

    public ZhengGaiHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<YangZhiPlanZhenGaiItemBean> mDatas, boolean islastpage) {
        // When true, the held rows are dropped so this page replaces them; when false, the page is
        // appended. A null list makes addAll throw.
        if (islastpage) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so all rows use the single layout inflated below.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_zheng_gai_item, parent, false);
        //加入屏幕适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YangZhiPlanZhenGaiItemBean bean = mDatas.get(position);
        // Both dates are set exactly as the bean returns them; this adapter does no date
        // formatting, unlike the inspection list.
        holder.dateTv.setText(bean.getRectifyDate());
        holder.dealLineTv.setText(bean.getRectifyLastDate());
        setStatus(bean.getStatus(), holder.statusTv);
        // Even positions are pink and odd ones white, e.g. 0 pink, 1 white, 2 pink.
        if (position % 2 == 0) {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        holder.mLinearRoot.setTag(Integer.valueOf(position));
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position saved at bind time, and it is used here as the index into
        // mDatas.
        int i = (int) v.getTag();
        ZhengGaiDetailActivity.startThis(mContext, 10002, mDatas.get(i).getId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTv, statusTv, dealLineTv;
        private LinearLayout mLinearRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearRoot = itemView.findViewById(R.id.linear_root);
            dateTv = itemView.findViewById(R.id.date_tv);
            dealLineTv = itemView.findViewById(R.id.deal_line_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
        }
    }

    /**
     * 设置状态
     */
    private void setStatus(int status_int, TextView status_tv) {
        // Status codes outside 0 to 2 keep this text in black, e.g. -1 shows undefine.
        String statusStr = "undefine";
        int color = Color.BLACK;
        // 0 gives dark grey, 1 gives green (100, 185, 100), and 2 gives red (255, 85, 85), each
        // with its own label.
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
