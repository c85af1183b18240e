/*
 * Binds product price records to a RecyclerView of horizontal four-column rows showing the name,
 * today's price, yesterday's price and the relative change. setDatas fills the adapter's own list
 * and triggers a full rebind, and onBindViewHolder reads each row from that list by position. The
 * change column takes its colour and trend icon from the sign of the change. Rows alternate
 * background colours.
 */
package com.syderen.xam.ui.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.AnimalsPriceBean;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.ResUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AnimalsPriceSuperRecycleAdapter extends RecyclerView.Adapter<AnimalsPriceSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Never reassigned: setDatas copies the caller's elements into it, so later edits to the
     * caller's list are not shown until setDatas runs again.
     */
    private List<AnimalsPriceBean.ProductTypeListBean> mDatas = new ArrayList<>();

    public AnimalsPriceSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear true the items are replaced, otherwise datas is appended. datas must not be
     * null, because ArrayList.addAll throws on null.
     */
    public void setDatas(List<AnimalsPriceBean.ProductTypeListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_four_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getName());
        holder.mTv2.setText(DoubleUtils.getDoubleString(mDatas.get(position).getTodayPrice()));
        holder.mTv3.setText(DoubleUtils.getDoubleString(mDatas.get(position).getYesterdayPrice()));
        // Only a positive yesterday price is used as the divisor, so there is no division by zero.
        // A zero or negative yesterday price takes the fixed-text branch below.
        if (mDatas.get(position).getYesterdayPrice() > 0) {
            // Fractional change against yesterday: today 12 and yesterday 10 give v = 0.2, which
            // is shown as the formatted 20 followed by a percent sign, in red with the up icon.
            double v = (mDatas.get(position).getTodayPrice() - mDatas.get(position).getYesterdayPrice()) * 1.0 / mDatas.get(position).getYesterdayPrice();
            if (v > 0) {//红色
                holder.mTv4.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.mTv4.setText(DoubleUtils.getDoubleString(v * 100) + "%");
                ResUtils.setDrawableRightOrigins(mContext, holder.mTv4, R.drawable.trend_up);
            } else if (v < 0) {//绿色
                holder.mTv4.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                holder.mTv4.setText(DoubleUtils.getDoubleString(v * 100) + "%");
                ResUtils.setDrawableRightOrigins(mContext, holder.mTv4, R.drawable.trend_down);
            } else {
                holder.mTv4.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                holder.mTv4.setText(DoubleUtils.getDoubleString(v * 100) + "%");
                ResUtils.setDrawableRightOrigins(mContext, holder.mTv4, R.drawable.trend_flat);
            }
        } else {
            // With no usable base, any positive price today counts as a 100% rise. Otherwise, for
            // example when both prices are 0, the row shows 0.00% as flat.
            if (mDatas.get(position).getTodayPrice() > 0) {
                holder.mTv4.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.mTv4.setText("100.00%");
                ResUtils.setDrawableRightOrigins(mContext, holder.mTv4, R.drawable.trend_up);
            } else {
                holder.mTv4.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
                holder.mTv4.setText("0.00%");
                ResUtils.setDrawableRightOrigins(mContext, holder.mTv4, R.drawable.trend_flat);
            }

        }
        // Even positions are pink and odd ones white. Both branches set a colour because
        // RecyclerView reuses holders. Every mTv4 branch above likewise sets the colour, text and
        // icon, so no row keeps a previous row's look.
        if (position % 2 == 0) {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);
        }
    }
}
