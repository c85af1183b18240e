/*
 * Adapter that lists bound bank cards in a RecyclerView, showing each row with a bank-specific
 * background and a masked card number. The adapter itself is the click listener for every row's
 * unbind text and row body, and it stores the row position in each view's tag. onClick tells the
 * two targets apart by view class. An unbind tap opens BSWebActivity, while a row tap is passed to
 * the OnItemClick callback.
 */
package com.syderen.xam.ui.bs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.bean.BSBankCardListBean;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.HideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class BankCardListSuperRecycleAdapter extends RecyclerView.Adapter<BankCardListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private List<BSBankCardListBean.BankCardVoPageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClick mOnItemClick;

    /**
     * With isClear false the new items are appended, which suits paging. Either way the whole list
     * is redrawn.
     */
    public void setDatas(List<BSBankCardListBean.BankCardVoPageBean.ListBean> mDatas, boolean isClear) {
        if (isClear)
            this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public List<BSBankCardListBean.BankCardVoPageBean.ListBean> getDatas() {
        return mDatas;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public BankCardListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClick {
        public void itemClick(int pos);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_bank_card_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) rootView);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: a bank code "XYZ" looks up a mipmap named bank_type_XYZ. getIdentifier returns
        // 0 when no such image exists, and the row then falls back to bank_type_bsb.
        String code = "bank_type_" + mDatas.get(position).getBankCode();
        int id = mContext.getResources().getIdentifier(code, "mipmap", mContext.getPackageName());
        if (id == 0) {
            holder.mRelativeBack.setBackgroundResource(R.mipmap.bank_type_bsb);
        } else {
            holder.mRelativeBack.setBackgroundResource(id);
        }
        holder.mTvType.setVisibility(View.INVISIBLE);
        holder.mTvCode.setText(HideUtils.getSentiveBankCard(mDatas.get(position).getBindAcctNo()));
        // The tag holds the position from bind time, which onClick reads back to find the row's
        // data.
        holder.mTvUnbind.setTag(position);
        holder.mTvUnbind.setOnClickListener(this);
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRelative;
        private RelativeLayout mRelativeBack;
        private TextView mTvType;
        private TextView mTvCode;
        private TextView mTvUnbind;

        public ViewHolder(View itemView) {
            super(itemView);
            mRelative = itemView.findViewById(R.id.relative);
            mRelativeBack = itemView.findViewById(R.id.relative_back);
            mTvType = itemView.findViewById(R.id.tv_type);
            mTvUnbind = itemView.findViewById(R.id.tv_unbind);
            mTvCode = itemView.findViewById(R.id.tv_code);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // The unbind view is a TextView and the row is a RelativeLayout, so each tap matches
        // exactly one branch. When USER_TYPE is 0 only a toast is shown. Otherwise the cast
        // requires that the adapter was built with a BankcardListActivity, or it throws
        // ClassCastException.
        if (v instanceof TextView) { //解绑
            if (SPConfig.USER_TYPE == 0) {
                Toast.makeText(mContext, "该功能手机端不支持，请在PC端操作", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mContext, BSWebActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("code", mDatas.get(pos).getBindAcctNo());
                intent.putExtra("orderType", ((BankcardListActivity) mContext).mAccountType);
                mContext.startActivity(intent);
            }
        }
        if (v instanceof RelativeLayout) { //选择
            // A row tap does nothing when no listener has been set.
            if (null == mOnItemClick) return;
            mOnItemClick.itemClick(pos);
        }
    }

}
