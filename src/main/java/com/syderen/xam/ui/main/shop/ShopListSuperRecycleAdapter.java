/*
 * Binds a list of product entries to RecyclerView rows. setDatas either replaces or extends the
 * list, then redraws every row. Each bind writes the picture, name, shipping place, origin,
 * seller, price and sales count into the row. The adapter is also the click listener for each row:
 * the row's position is stored as the view tag, and a tap opens ProductDetailActivity with that
 * entry's id.
 */
package com.syderen.xam.ui.main.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class ShopListSuperRecycleAdapter extends RecyclerView.Adapter<ShopListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Owned by the adapter. setDatas copies the caller's elements into it, so later changes to the
     * caller's list do not show here.
     */
    private List<ShopListBean.CbProductListPageBean.ListBean> mDatas=new ArrayList<>();

    private Context mContext;

    public ShopListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置数据
     *
     * @param mData   数据
     * @param isClear 是否清空原始数据
     */
    public void setDatas(List<ShopListBean.CbProductListPageBean.ListBean> mData, boolean isClear) {
        // ShopMallActivity passes true for a page-1 response, replacing the list, and false for
        // later pages, appending them.
        if (isClear) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mData);
        // A full redraw rebinds every row, including the rows that were already on screen before
        // an append.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_shop_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePictureGoods);
        holder.mTvNameGoods.setText(mDatas.get(position).getName());
        holder.mTvTypeGoods.setText("发货地:" + mDatas.get(position).getGrade1Name() + mDatas.get(position).getGrade2Name());
        // The else branch must set VISIBLE again because a recycled holder may still be hidden
        // from an earlier entry.
        if("4".equals(mDatas.get(position).getTagCode())){//服务类型的时候不展示产地
            // INVISIBLE rather than GONE keeps the line's space, so rows with and without an
            // origin stay the same height.
            holder.mTvAddress.setVisibility(View.INVISIBLE);
        }else {
            holder.mTvAddress.setVisibility(View.VISIBLE);
            holder.mTvAddress.setText("原产地:" + mDatas.get(position).getSourceGrade1Name() + mDatas.get(position).getSourceGrade2Name());
        }
        holder.mTvCompanyGoods.setText(mDatas.get(position).getCustomerName());
        // The stored price is divided by 100 before formatting. For example, 1250 becomes 12.5.
        // The multiplication by 1.0 forces floating division, so an integral 1250 does not
        // truncate to 12.
        holder.mTvPriceGoods.setText("¥" + DoubleUtils.getDoubleString((mDatas.get(position).getSinglePrice() * 1.0 / 100)) + "元");
        holder.mTvSaleNum.setText(mDatas.get(position).getSalesNum() + "人付款");
        //条目点击事件
        holder.mLinearGoods.setTag(position);
        holder.mLinearGoods.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //条目点击事件
    @Override
    public void onClick(View v) {
        // The tag is the Integer position set in onBindViewHolder, so it indexes mDatas directly.
        int position = (int) v.getTag();
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("id", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    /**
     * Caches the child lookups once per inflated row, so binding does no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearGoods;
        private ImageView mImagePictureGoods;
        private TextView mTvNameGoods;
        private TextView mTvTypeGoods;
        private TextView mTvAddress;
        private TextView mTvCompanyGoods;
        private TextView mTvPriceGoods;
        private TextView mTvSaleNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearGoods = (LinearLayout) itemView.findViewById(R.id.linear_goods);
            mImagePictureGoods = (ImageView) itemView.findViewById(R.id.image_picture_goods);
            mTvNameGoods = (TextView) itemView.findViewById(R.id.tv_name_goods);
            mTvTypeGoods = (TextView) itemView.findViewById(R.id.tv_type_goods);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvCompanyGoods = (TextView) itemView.findViewById(R.id.tv_company_goods);
            mTvSaleNum = (TextView) itemView.findViewById(R.id.tv_sale_num);
            mTvPriceGoods = (TextView) itemView.findViewById(R.id.tv_price_goods);
        }
    }
}
