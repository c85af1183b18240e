/*
 * Binds the vet list's rows and opens a vet's detail screen when a row is tapped. setDatas
 * replaces or extends the backing list and redraws every row. Each bound row stores its position
 * as a tag on its root view. The adapter is itself the click listener for every row and reads that
 * tag back to pick the entry. A tap packs six of the entry's fields into one comma-joined string,
 * in the order VetDetailActivity splits them, and sends the numeric id alongside.
 */
package com.syderen.xam.ui.vet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.VetListBean;
import com.syderen.xam.utils.DataUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class VetListSuperRecycleAdapter extends RecyclerView.Adapter<VetListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Starts empty, and the adapter changes it only through setDatas.
     */
    private List<VetListBean.CbCustomerListPageBean.ListBean> mDatas=new ArrayList<>();

    public VetListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * isRefresh true drops the existing rows first, for page 1; false appends, for later pages.
     * datas must not be null, because ArrayList.addAll throws on null.
     */
    public void setDatas(List<VetListBean.CbCustomerListPageBean.ListBean> datas,boolean isRefresh){
        if (isRefresh){
            this.mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            if (DataUtils.isStringNull(mDatas.get(position).getHeadImage())){
                holder.mImageLeft.setImageResource(R.drawable.vet_list_head);
            }else {
                GlideUtils.load(mContext,""+mDatas.get(position).getHeadImage(),holder.mImageLeft);
            }
            holder.mTvName.setText(mDatas.get(position).getName());
            // The position line is hidden in list rows; only the detail screen fills it.
            holder.mTv2.setVisibility(View.GONE);
            // A null or empty unit name leaves the line blank.
            if (TextUtils.isEmpty(mDatas.get(position).getUnitName())){
                holder.mTvBusiness.setText("");
            }else {
                holder.mTvBusiness.setText(""+ mDatas.get(position).getUnitName());
            }
            holder.mTvPraise.setText(""+ mDatas.get(position).getPraiseNum());
            // notifyDataSetChanged rebinds every visible row, so the tag always matches the
            // current index into mDatas.
            holder.mLinearRoot.setTag(position);
            holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLinearRoot;
        private ImageView mImageLeft;
        private TextView mTvName;
        private TextView mTvBusiness;
        private android.widget.TextView mTvPraise;
        private TextView mTv2;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (RelativeLayout) itemView.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) itemView.findViewById(R.id.image_left);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvBusiness = (TextView) itemView.findViewById(R.id.tv_business);
            mTvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
        }
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer position stored by onBindViewHolder.
        int position= (int) view.getTag();
        Intent intent=new Intent(mContext,VetDetailActivity.class);
        intent.putExtra("id",mDatas.get(position).getId());
        // The order is head image, name, position, unit, answer count, praise count. Concatenation
        // turns a null field into the text "null", which the detail screen checks for on the
        // position and unit fields.
        intent.putExtra("data",   ""+ mDatas.get(position).getHeadImage()+","+mDatas.get(position).getName()
                +","+  mDatas.get(position).getPositionDes()+","+  mDatas.get(position).getUnitName()
                +","+  mDatas.get(position).getAnswerNum()+","+ mDatas.get(position).getPraiseNum());
        mContext.startActivity(intent);
    }
}
