/*
 * Lists loan records in a RecyclerView and opens a detail screen when a row is tapped. Callers
 * push records in through setDatas, which either appends a page or replaces the list. Binding then
 * reads each record's code, creation time, amount and status into the cached row views. The
 * adapter itself is the click listener for every row, and each row's position is stored as the
 * view tag so the shared handler can find the record.
 */
package com.syderen.xam.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.LoanListBean;
import com.syderen.xam.utils.DoubleUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class LoanSuperRecycleAdapter extends RecyclerView.Adapter<LoanSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Owned by the adapter and never null; setDatas copies elements in rather than keeping the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List<LoanListBean.CbCustomerLoanListPageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public LoanSuperRecycleAdapter(Context context){
        this.mContext = context;
    }

    /**
     * With clearCache false the new records are added after the existing ones, which suits paging;
     * with true the list is emptied first. Both paths redraw every row with notifyDataSetChanged.
     */
    public void setDatas(List<LoanListBean.CbCustomerLoanListPageBean.ListBean> b, boolean clearCache){
        if(clearCache){
            this.mDatas.clear();
        }
        this.mDatas.addAll(b);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_insurance_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The empty-string concatenation turns any value into text, so a null field shows as
        // "null" rather than throwing.
        holder.mTvName.setText(""+mDatas.get(position).getCode());
        holder.mTvTime.setText(""+mDatas.get(position).getCreatorTime());
        // The stored value is divided by 100 before formatting, so 12345 becomes 123.45 and then
        // gets the currency suffix.
        holder.mTvStatus.setText(DoubleUtils.getDoubleString(mDatas.get(position).getValue()*1.0/100)+"元");
        // Status 1 and 2 get their own labels; 0 and any other code share the same label.
        if(mDatas.get(position).getStatus() == 0){
            holder.mTvNum.setText("处理中");
        }else if(mDatas.get(position).getStatus()==1){
            holder.mTvNum.setText("已完成");
        }else if(mDatas.get(position).getStatus()==2){
            holder.mTvNum.setText("已驳回");
        }else{
            holder.mTvNum.setText("处理中");
        }
        // The tag holds the position at bind time, and onClick uses it to index mDatas.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
        holder.mRelative.setOnLongClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int tag = (int)v.getTag();
        // The detail screen receives only the record id under the "id" extra.
        Intent intent = new Intent(mContext, LoanDetailActivity.class);
        intent.putExtra("id",mDatas.get(tag).getId());
        mContext.startActivity(intent);
    }

    private void excuteDelete(final int position, int tag){

    }
    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Looks up each child view once per inflated row, so binding does no further findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvNum,mTvStatus;
        private RelativeLayout mRelative;

        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
