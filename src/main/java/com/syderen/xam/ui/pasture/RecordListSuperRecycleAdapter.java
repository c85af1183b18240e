/*
 * Holds the labelled rows built by RecordListActivity and shows each one as ear tag, time and
 * content in a list item, with the second text view hidden. Tapping a row opens
 * RecordDetailActivity with that row's id. Before opening it, the row sets SPConfig.MENU_TYPE from
 * mType when setType gave a value above 0.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.RecordList;
import com.syderen.xam.net.SPConfig;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class RecordListSuperRecycleAdapter extends RecyclerView.Adapter<RecordListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<RecordList> mDatas = new ArrayList<>();
    /**
     * Record kind to write into SPConfig.MENU_TYPE when a row is tapped; the default 0 leaves the
     * global unchanged.
     */
    private int mType;

    public RecordListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    public List<RecordList> getDatas() {
        return mDatas;
    }

    /**
     * isclear true replaces all rows and false appends; the whole list is then redrawn.
     */
    public void setDatas(List<RecordList> datas, boolean isclear) {
        if (isclear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDatas(RecordList data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void init() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Joins all ear tags with commas and drops the trailing one: rows A and B give "A,B,", which
     * is trimmed to "A,B". An empty list returns an empty string. Rows filled by
     * RecordListActivity carry their label prefix inside each tag.
     */
    public String getEarTags() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            stringBuilder.append(mDatas.get(i).getEarTag() + ",");
        }
        if(stringBuilder.toString().length()>0){
           return stringBuilder.substring(0,stringBuilder.length() - 1);
        }
        return "";
    }

    public int getSize() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_pop_list_four_item, parent, false);
        // Scales the inflated item to the screen before the holder looks up its views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTv1.setText("" + mDatas.get(position).getEarTag());
        holder.mTv2.setVisibility(View.GONE);
        holder.mTv3.setText("" + mDatas.get(position).getTime());
        holder.mTv4.setText("" + mDatas.get(position).getContent());
        // The position is stored on the row so that the single adapter-wide onClick can find its
        // record.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        // A value above 0 overrides the global record kind before the detail screen opens.
        if(mType>0){
            SPConfig.MENU_TYPE = mType;
        }
        Intent intent = new Intent(mContext, RecordDetailActivity.class);
        // Only the record id travels in the intent.
        intent.putExtra("id", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4; 
        private TextView mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = itemView.findViewById(R.id.linear_root);
            mTv1 = itemView.findViewById(R.id.tv_1);
            mTv2 = itemView.findViewById(R.id.tv_2);
            mTv3 = itemView.findViewById(R.id.tv_3);
            mTv4 = itemView.findViewById(R.id.tv_4); 
            mLine = itemView.findViewById(R.id.line);
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
