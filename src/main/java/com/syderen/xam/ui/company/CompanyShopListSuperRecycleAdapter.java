/*
 * Shows a list of products in a RecyclerView and opens the product detail screen when a row is
 * tapped. setDatas either replaces or extends the held list and redraws every row.
 * onBindViewHolder fills each row from the entry at its position and stores that position in the
 * row's tag. The adapter is also the click listener, so onClick reads the tag back to find the
 * entry whose id goes into the Intent.
 */
package com.syderen.xam.ui.company;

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
import com.syderen.xam.bean.CompanyShopListBean;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CompanyShopListSuperRecycleAdapter extends RecyclerView.Adapter<CompanyShopListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first setDatas; later calls only clear and
     * append to this same list.
     */
    private List<CompanyShopListBean.CbCustomerMemberListPageBean.ListBean> mDatas = new ArrayList<>();

    public CompanyShopListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * isClear true replaces the rows, as for a first page, and false appends them, as for a later
     * page; datas must be non-null because addAll would throw.
     */
    public void setDatas(List<CompanyShopListBean.CbCustomerMemberListPageBean.ListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.super_recycle_shop_list_item,
                        viewGroup, false);
        // Scales the inflated row with the screen-adaptation library before the holder caches its
        // child views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with "" turns a null image URL into the text "null" instead of passing
        // null to GlideUtils.
        GlideUtils.load(mContext, "" + mDatas.get(position).getImageUrl(), holder.mImagePictureGoods);
        holder.mTvNameGoods.setText(mDatas.get(position).getName());
        holder.mTvTypeGoods.setText("发货地:" + mDatas.get(position).getGrade1Name() + mDatas.get(position).getGrade2Name());
        // Tag code "4" hides the origin line but keeps its space. The else branch must set VISIBLE
        // again, because a recycled row may have been hidden for an earlier item.
        if ("4".equals(mDatas.get(position).getTagCode())) {
            holder.mTvAddress.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvAddress.setVisibility(View.VISIBLE);
            holder.mTvAddress.setText("原产地:" + mDatas.get(position).getSourceGrade1Name() + mDatas.get(position).getSourceGrade2Name());
        }
        holder.mTvCompanyGoods.setText("" + mDatas.get(position).getCustomerName());
        // singlePrice is divided by 100 as a double, so 1999 becomes 19.99 before DoubleUtils
        // formats it and the currency sign and unit are added.
        holder.mTvPriceGoods.setText("¥" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100) + "元");
        holder.mTvSaleNum.setText(mDatas.get(position).getSalesNum() + "人付款");
        // The position is rewritten on every bind because rows are reused; the one shared listener
        // depends on it.
        holder.mLinearGoods.setTag(position);
        holder.mLinearGoods.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // Uses the index stored at bind time and passes that entry's id as the "id" extra to
        // ProductDetailActivity.
        int position = (int) view.getTag();
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("id", mDatas.get(position).getId());
        mContext.startActivity(intent);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImagePictureGoods;
        private TextView mTvNameGoods;
        private TextView mTvTypeGoods;
        private TextView mTvAddress;
        private TextView mTvCompanyGoods;
        private TextView mTvPriceGoods;
        private TextView mTvSaleNum;
        private LinearLayout mLinearGoods;

        public ViewHolder(View v) {
            super(v);
            mLinearGoods = v.findViewById(R.id.linear_goods);
            mImagePictureGoods = v.findViewById(R.id.image_picture_goods);
            mTvNameGoods = v.findViewById(R.id.tv_name_goods);
            mTvTypeGoods = v.findViewById(R.id.tv_type_goods);
            mTvAddress = v.findViewById(R.id.tv_address);
            mTvCompanyGoods = v.findViewById(R.id.tv_company_goods);
            mTvSaleNum = v.findViewById(R.id.tv_sale_num);
            mTvPriceGoods = v.findViewById(R.id.tv_price_goods);
        }
    }
}
