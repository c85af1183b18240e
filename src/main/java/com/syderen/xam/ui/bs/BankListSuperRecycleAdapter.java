/*
 * Adapter for the bank-selection list, holding its rows in mDatas, which setDatas either replaces
 * or extends. Each row shows only the bank name, with the time and number views hidden. A row tap
 * reads the row index from the view tag, copies that bank's name, clearing bank number, type and
 * abbreviated name into static fields of BankCardAddActivity, then finishes the hosting activity.
 * That makes the constructor's context an Activity requirement.
 */
package com.syderen.xam.ui.bs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.BSBankListBean;
import com.wang.autolayout.utils.AutoUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class BankListSuperRecycleAdapter extends RecyclerView.Adapter<BankListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {


    private Context mContext;
    /**
     * The adapter owns this list. Incoming lists are copied in with addAll, and the caller's list
     * object is not kept.
     */
    private List<BSBankListBean.PayBankHeadListBean.ListBean> mDatas = new ArrayList<>();


    public BankListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * When reference is true the old rows are cleared first (used for page 1); when false the new
     * rows are appended. Either way every row is redrawn.
     */
    public void setDatas(List<BSBankListBean.PayBankHeadListBean.ListBean> datas, boolean reference) {
        if (reference) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_card_record_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mTvNum.setTextColor(mContext.getResources().getColor(R.color.colorText));
        // Appending "" turns a null bank name into the text "null" rather than passing null to
        // setText.
        holder.mTvName.setText(mDatas.get(position).getBankName() + "");
        holder.mTvNum.setVisibility(View.GONE);
        // The bound position is stored as the tag so the single shared click listener (this
        // adapter) can find the row. Rebinding on recycle overwrites the tag with the current
        // index.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();

        // These four values are the only channel back to BankCardAddActivity; no result intent is
        // set.
        BankCardAddActivity.mBankName = mDatas.get(position).getBankName();
        BankCardAddActivity.mBnkNo = mDatas.get(position).getClearingBankno();
        BankCardAddActivity.mBankType = mDatas.get(position).getBankType();
        BankCardAddActivity.mBnkCode = mDatas.get(position).getBankAbbrName();
        ((Activity) mContext).finish();

    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        private RelativeLayout mRelative;
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            mRelative = itemView.findViewById(R.id.relative);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvNum = itemView.findViewById(R.id.tv_num);
            // The time view is hidden once, when the holder is created, because no row ever shows
            // it.
            mTvTime.setVisibility(View.GONE);
        }
    }


}
