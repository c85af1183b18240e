/*
 * Shows a list of town entries as rows and reports a tapped row's position to one registered
 * listener. The owner fills the list through setDatas, reads it back through getDatas to map a
 * position to an entry, and must register the listener with setItemOnClick before any row is
 * tapped. Each row's container carries its own position as a tag, and the adapter itself serves as
 * the shared click handler.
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
import com.syderen.xam.bean.AreaTownBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AreaTownSuperRecycleAdapter extends RecyclerView.Adapter<AreaTownSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * The backing list is created empty, so getItemCount is 0 until setDatas is called.
     */
    private List<AreaTownBean.TownListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private ItemOnClick mItemOnClick;

    public AreaTownSuperRecycleAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * With clear true the list is replaced, and with false the new entries are appended; the whole
     * list is then redrawn either way.
     */
    public void setDatas(List<AreaTownBean.TownListBean> datas, boolean clear) {
        if (clear) mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick) {
        mItemOnClick=itemOnClick;
    }

    /**
     * Returns the live list itself rather than a copy, so callers index the same entries the rows
     * show.
     */
    public List<AreaTownBean.TownListBean> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_area_select_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mTvName.setText(mDatas.get(i).getName());
        // The position is stored as a tag so the single shared listener can tell which row was
        // tapped.
        viewHolder.mRelative.setTag(i);
        viewHolder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is the boxed position set at bind time; the listener is called without a null
        // check, so it must be set first.
        int position=(int)view.getTag();
        mItemOnClick.onItemClick(position);
    }
    public  interface ItemOnClick{
        public void onItemClick(int position);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRelative;
        private TextView mTvName;

        public ViewHolder(View view) {
            super(view);

            mRelative = (RelativeLayout) view.findViewById(R.id.relative);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
        }

    }
}
