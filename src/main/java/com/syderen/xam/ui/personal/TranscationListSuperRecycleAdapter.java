/*
 * Holds the transaction rows for the list screen and renders each one. For type 1 the amount shows
 * in red with a minus sign, for any other type in green with a plus sign, and an account label
 * from traceAccountType goes in front of it. Each row also shows the remaining balance, a
 * business-type label and the transaction time. Rows arrive through setDatas, which either
 * replaces or extends the list. Every row container shares one click listener, the adapter itself,
 * which opens TranscationDetailActivity for the tapped record.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.TranscationListBean;
import com.syderen.xam.utils.DoubleUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class TranscationListSuperRecycleAdapter extends RecyclerView.Adapter<TranscationListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Only setDatas changes this list; the position tags set on rows index into it.
     */
    private List<TranscationListBean.CbOrderVo2PageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public TranscationListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isClear true replaces the whole list (page 1 or a refresh), false appends a further page.
     * datas must be non-null because addAll is called on it directly. notifyDataSetChanged redraws
     * every row, not just the added ones.
     */
    public void setDatas(List<TranscationListBean.CbOrderVo2PageBean.ListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_transcation_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Type 1 is shown as a deduction (red, minus sign); every other value, including ones not
        // listed here, is shown as an addition.
        if (mDatas.get(position).getType() == 1) {//收入||支出
            holder.mTvPrice.setTextColor(mContext.getResources().getColor(R.color.colorText_red));
            // Account type 2 is the only branch that shows getBillBalance; types 1, 3, 4 and any
            // other value show getCashBalance. An unknown account type drops the label and keeps
            // just the sign and amount.
            if (mDatas.get(position).getTraceAccountType() == 1) {
                holder.mTvPrice.setText("余额账户 -" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            } else if (mDatas.get(position).getTraceAccountType() == 2) {
                holder.mTvPrice.setText("快贷账户 -" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getBillBalance()) + "元");
            } else if (mDatas.get(position).getTraceAccountType() == 3) {
                holder.mTvPrice.setText("银行卡 -" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            } else if (mDatas.get(position).getTraceAccountType() == 4) {
                holder.mTvPrice.setText("佣金费专户 -" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            } else {
                holder.mTvPrice.setText("-" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            }
        } else {
            holder.mTvPrice.setTextColor(mContext.getResources().getColor(R.color.colorText_green));
            if (mDatas.get(position).getTraceAccountType() == 1) {
            	holder.mTvPrice.setText("余额账户 +" + DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
            	holder.mTvRest.setText("剩余金额:" +   DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            	
            }else if(mDatas.get(position).getTraceAccountType() == 2 ){
            	holder.mTvPrice.setText("快贷账户 +"+ DoubleUtils.getDoubleString(mDatas.get(position).getAmount())+ "元");
            	holder.mTvRest.setText("剩余金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getBillBalance()) + "元");
            	
            }else if(mDatas.get(position).getTraceAccountType() == 3 ){
            	holder.mTvPrice.setText("银行卡 +"+DoubleUtils.getDoubleString(mDatas.get(position).getAmount())+"元");
            	holder.mTvRest.setText("剩余金额:"+DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance())+"元");
            }else if(mDatas.get(position).getTraceAccountType() == 4 ){
            	holder.mTvPrice.setText("佣金费专户 +"+DoubleUtils.getDoubleString(mDatas.get(position).getAmount())+"元");
            	holder.mTvRest.setText("剩余金额:"+DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance())+"元");
            }else{
                holder.mTvPrice.setText("+"+DoubleUtils.getDoubleString(mDatas.get(position).getAmount()) + "元");
                holder.mTvRest.setText("剩余金额:"+DoubleUtils.getDoubleString(mDatas.get(position).getCashBalance()) + "元");
            }
        }

        // The status view is hidden on every row.
        holder.mTvStatus.setVisibility(View.GONE);
        // Values 0 to 6 and 8 have their own labels. Value 7 and any unlisted value fall through
        // to the service-fee label, which matches id 7 in the activity's business picker.
        if (mDatas.get(position).getBusinessType() == 0) {
            holder.mTvType.setText("充值");
        } else if (mDatas.get(position).getBusinessType() == 1) {
            holder.mTvType.setText("提现");
        } else if (mDatas.get(position).getBusinessType() == 2) {
            holder.mTvType.setText("兑付");
        } else if (mDatas.get(position).getBusinessType() == 3) {
            holder.mTvType.setText("兑现");
        } else if (mDatas.get(position).getBusinessType() == 4) {
            holder.mTvType.setText("交易");
        } else if (mDatas.get(position).getBusinessType() == 5) {
            holder.mTvType.setText("退款");
        } else if (mDatas.get(position).getBusinessType() == 6) {
            holder.mTvType.setText("银行放款");
        } else if (mDatas.get(position).getBusinessType() == 8) {
            holder.mTvType.setText("提现手续费");
        } else {
            holder.mTvType.setText("服务费");
        }
        holder.mTvTime.setText(mDatas.get(position).getTransactionTime());
        // The position is stored as a tag so the shared onClick can find the record. Every bind
        // sets the tag again, so a recycled view carries the position of the row it now shows.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Reads the position tag set in onBindViewHolder and passes that record's id to
     * TranscationDetailActivity as the "id" extra.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Intent intent = new Intent(mContext, TranscationDetailActivity.class);
        intent.putExtra("id", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    /**
     * Looks up the row's views once, when the row is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;
        private TextView mTvType;
        private TextView mTvStatus;
        private TextView mTvPrice;
        private TextView mTvTime;
        private TextView mTvRest;

        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvRest = (TextView) itemView.findViewById(R.id.tv_rest);
        }
    }
}
