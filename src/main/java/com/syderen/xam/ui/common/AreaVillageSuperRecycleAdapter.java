/*
 * Shows village names in a RecyclerView list and reports taps by position. Callers fill it through
 * setDatas, which either appends to or replaces the list and then redraws every row. Each bound
 * row stores its position as a view tag; the adapter is itself the click listener, reads that tag
 * back and passes it to the registered ItemOnClick.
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
import com.syderen.xam.bean.AreaVillageBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AreaVillageSuperRecycleAdapter extends RecyclerView.Adapter<AreaVillageSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    /**
     * The adapter owns this list and setDatas copies incoming items into it; getDatas returns this
     * same instance, not a copy.
     */
    private List<AreaVillageBean.VillageListBean> mDatas = new ArrayList<>();
    private ItemOnClick mItemOnClick;

    public AreaVillageSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * With isClear false the new items are appended, so 3 rows plus a list of 2 gives 5; with
     * isClear true the old rows are dropped first, so the same call leaves 2.
     */
    public void setDatas(List<AreaVillageBean.VillageListBean> areaVillageBeans, boolean isClear) {
        if (isClear) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(areaVillageBeans);
        notifyDataSetChanged();
    }


    public void setItemOnClick(ItemOnClick itemOnClick) {
        mItemOnClick = itemOnClick;
    }

    public List<AreaVillageBean.VillageListBean> getDatas() {
        return mDatas;
    }


    public interface ItemOnClick {
        void onItemClick(int index);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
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
    public void onClick(View view) {
        // The tag holds the adapter position set in onBindViewHolder. setItemOnClick must have
        // been called before any row is tapped, because the listener is used here without a null
        // check.
        int position = (int) view.getTag();
        mItemOnClick.onItemClick(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;
        private TextView mTvName;

        public ViewHolder(View inflate) {
            super(inflate);
            mRelative = inflate.findViewById(R.id.relative);
            mTvName = inflate.findViewById(R.id.tv_name);
        }
    }
}
