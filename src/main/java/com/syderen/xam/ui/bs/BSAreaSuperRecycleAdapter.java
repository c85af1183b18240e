/*
 * Binds area entries to rows showing each entry's name, and reports which row was tapped, by
 * position, through a callback interface. The adapter itself is the click listener for every row:
 * it stores the row's position as a tag at bind time and reads it back on click.
 */
package com.syderen.xam.ui.bs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.BSAreaListBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表适配器
 */

public class BSAreaSuperRecycleAdapter extends RecyclerView.Adapter<BSAreaSuperRecycleAdapter.ViewHolder> implements View.OnClickListener{

    private List<BSAreaListBean.PayBsbCityListBean.ListBean> mDatas = new ArrayList<>();
    private ItemOnClick mItemOnClick;
    private Context mContext;

    public BSAreaSuperRecycleAdapter(Context context) {
        mContext=context;
    }

    /**
     * With isClear true the new entries replace the old ones, otherwise they are appended; either
     * way the whole list is redrawn, which also rebinds and refreshes every position tag.
     */
    public void setDatas(List<BSAreaListBean.PayBsbCityListBean.ListBean> entities, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(entities);
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick){
        mItemOnClick=itemOnClick;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller indexing it by a clicked position
     * sees exactly what is displayed.
     */
    public List<BSAreaListBean.PayBsbCityListBean.ListBean> getDatas(){
        return mDatas;
    }

    @Override
    public BSAreaSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BSAreaSuperRecycleAdapter.ViewHolder viewHolder, int i) {
        viewHolder.mTvName.setText(mDatas.get(i).getName());
        viewHolder.mRelative.setTag(i);
        viewHolder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // The tag holds an Integer set in onBindViewHolder and is unboxed here.
        int position = (int) view.getTag();
        // There is no null check, so setItemOnClick must be called before any row can be tapped.
        mItemOnClick.onItemClick(position);
    }

    public interface ItemOnClick{
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;
        private TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
