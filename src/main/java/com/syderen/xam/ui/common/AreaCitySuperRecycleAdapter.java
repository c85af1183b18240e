/*
 * Shows the second-level region entries as a list of name rows and reports which row was tapped by
 * its list position, so the owner looks the entry up again through getDatas. The entries are held
 * in one list that setDatas fills and every binding reads. onBindViewHolder tags each row's
 * container with its position and routes all taps through the adapter's own onClick, which hands
 * that number to the listener registered by setItemOnClick.
 */
package com.syderen.xam.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.AreaCityBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AreaCitySuperRecycleAdapter extends RecyclerView.Adapter<AreaCitySuperRecycleAdapter.ViewHolder>implements View.OnClickListener {
    private Context mContext;
    private List<AreaCityBean.CbBaseGrade2ListBean> mDatas = new ArrayList<>();
    private ItemOnClick mItemOnClick;

    public AreaCitySuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isUpData true the list is replaced, otherwise appended: holding 5 entries, a call with
     * 3 new ones and false leaves 8, while true leaves 3.
     */
    public void setDatas(List<AreaCityBean.CbBaseGrade2ListBean> item, boolean isUpData){
        if (isUpData) mDatas.clear();
        mDatas.addAll(item);
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick){
        mItemOnClick = itemOnClick;
    }

    public List<AreaCityBean.CbBaseGrade2ListBean> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item,parent,false);
        //进行屏幕适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTvName.setText(mDatas.get(position).getName());

        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is rewritten on every bind, so a recycled row always reports the position it was
        // last bound to; setItemOnClick must have been called before any tap arrives.
        int position = (int) v.getTag();
        mItemOnClick.onItemClick(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        private RelativeLayout mRelative;
        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = itemView.findViewById(R.id.relative);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ItemOnClick{
        void onItemClick(int position);
    }

}
