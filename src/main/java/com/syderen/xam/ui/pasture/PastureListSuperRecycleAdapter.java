/*
 * Binds the livestock records loaded by PastureListActivity to list rows showing the root type
 * name, the ear tag and a coloured status label on alternating pink and white backgrounds. The
 * activity feeds rows through setDatas, which replaces them for page 1 and appends for later
 * pages. Each row stores its position as a view tag, and the adapter's single click handler uses
 * that tag to open PastureDetailNewActivity for the matching record id.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.PastureListBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class PastureListSuperRecycleAdapter extends RecyclerView.Adapter<PastureListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Positions in this list are what the row views carry as tags, so it must not change between
     * binding and a click without notifyDataSetChanged.
     */
    private List<PastureListBean.CbBaseLivestockListPageBean.ListBean> mDatas = new ArrayList<>();

    private Context mContext;
    private boolean isShowCheck;

    public PastureListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isFirst true clears the old rows first; false appends, so page 2 after a 10-row page 1
     * yields 20 rows.
     */
    public void setDatas(List<PastureListBean.CbBaseLivestockListPageBean.ListBean> list, boolean isFirst) {
        if (isFirst) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_message_list_item, parent, false);
        // Each freshly inflated row is passed through ScreenAdapterTools before being wrapped in a
        // ViewHolder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getRootTypeName());
        holder.mTv3.setText(mDatas.get(position).getEarTag());
        // Status codes 0 to 3 are the same ones the activity offers as filters; 0 is shown in
        // green and 1 to 3 in red, each without compound drawables.
        if (mDatas.get(position).getStatus()==0){
            holder.mTvCollection.setText("养殖中");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        if (mDatas.get(position).getStatus()==1){
            holder.mTvCollection.setText("已出租");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        if (mDatas.get(position).getStatus()==2){
            holder.mTvCollection.setText("已出售");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        if (mDatas.get(position).getStatus()==3){
            holder.mTvCollection.setText("已死亡");
            holder.mTvCollection.setCompoundDrawables(null, null, null, null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }

        // Rows alternate by position: 0 pink, 1 white, 2 pink, and so on.
        if (position % 2 == 0) {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        holder.mLinearRight.setVisibility(View.VISIBLE);

        holder.mLinearRoot.setTag(position); // 设置点击事件 接收position判断点击的是哪个
        holder.mLinearRoot.setOnClickListener(this);

        // The status label gets the same position tag and handler as the row, so tapping either
        // opens the same detail screen.
        holder.mTvCollection.setTag(position);
        holder.mTvCollection.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only stores the flag and rebinds every visible row.
     */
    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag set in onBindViewHolder gives the adapter position, which selects the record
        // whose id is passed to PastureDetailNewActivity as the "id" extra.
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, PastureDetailNewActivity.class);
        intent.putExtra("id",mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private CheckBox mCheckBox;
        private TextView mTv1;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);
        }
    }
}
