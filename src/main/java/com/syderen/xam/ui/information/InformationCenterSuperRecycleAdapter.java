/*
 * Feeds a RecyclerView with information items, each row showing a title and a day-formatted
 * creation time. setDatas either replaces the list (refresh) or appends to it (next page). The
 * adapter is itself the click listener for every row; the row's position is stored as the view tag
 * at bind time and read back on click to open InformationDetailActivity with that item's title and
 * content.
 */
package com.syderen.xam.ui.information;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.InformationBean;
import com.syderen.xam.utils.DateUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class InformationCenterSuperRecycleAdapter extends RecyclerView.Adapter<InformationCenterSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Owned by the adapter; setDatas copies the given elements in instead of keeping the caller's
     * list.
     */
    private List<InformationBean.CbConsultationListPageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public InformationCenterSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * isRefresh true clears before adding, which is how page 1 replaces old rows; false appends a
     * later page; the whole list is redrawn either way.
     */
    public void setDatas(List<InformationBean.CbConsultationListPageBean.ListBean> datas,
                         boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_infomation_center_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with an empty string turns the value into text before it is shown.
        holder.mTvLeft.setText(mDatas.get(position).getTitle() + "");
        holder.mTvRight.setText(DateUtils.getDateDay(mDatas.get(position).getCreatorTime()) + "");
        // The position is stored as the tag because one shared listener serves all rows and must
        // find which item was tapped.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag written in onBindViewHolder.
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, InformationDetailActivity.class);
        // The keys "title" and "content" must match what InformationDetailActivity reads.
        intent.putExtra("title", mDatas.get(position).getTitle());
        intent.putExtra("content", mDatas.get(position).getContent());
        mContext.startActivity(intent);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvLeft;
        private TextView mTvRight;
        private RelativeLayout mRelative;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvLeft = itemView.findViewById(R.id.tv_left);
            mTvRight = itemView.findViewById(R.id.tv_right);
            mRelative = itemView.findViewById(R.id.relative);
        }
    }
}
