/*
 * Shows hall entries as rows of four text lines and opens a detail screen when a row is tapped.
 * Rows come in through setDatas, which either replaces the list or appends to it, then redraws
 * every row. The isShowStatus flag is set from outside. It switches the third line between a
 * coloured status label and the region path, and it is also sent to the detail screen. Each bind
 * stores the row position as a tag on the row root, so one shared onClick can find the item.
 */
package com.syderen.xam.ui.main.hall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.HallListBean;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.SpannableStringUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class HallListSuperRecycleAdapter extends RecyclerView.Adapter<HallListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * The adapter owns this list. setDatas copies element references into it and does not keep the
     * caller's list.
     */
    private List<HallListBean.CbProductServicesVoListPageBean.ListBean> mDatas=new ArrayList<>();
    private Context mContext;
    private boolean isShowStatus;

    public HallListSuperRecycleAdapter(Context c){
        mContext=c;
    }

    /**
     * isClear true replaces the contents, as for page 1. False appends, as for later pages. A null
     * list throws at addAll.
     */
    public void setDatas(List<HallListBean.CbProductServicesVoListPageBean.ListBean> list,boolean isClear){
        if(isClear){
            mDatas.clear();
        }
        mDatas.addAll(list);
        // Rebinds all rows even when only appending.
        notifyDataSetChanged();
    }

    @Override
    public HallListSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_hall_four_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    /**
     * Does not notify the adapter, so the flag only shows on rows bound afterwards. Call it before
     * setDatas.
     */
    public void setShowStatus(boolean l){
        isShowStatus=l;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getName());//名称
        // Only purpose 2 gets the service prefix. Purpose 1 and any other value, for example 0,
        // get the goods-category prefix.
        if(mDatas.get(position).getPurpose()==1){
            holder.mTv2.setText("商品分类:"+mDatas.get(position).getTypeName());//产品类型 purpose:1商品 2服务
        }else if(mDatas.get(position).getPurpose()==2){
            holder.mTv2.setText("服务类型:"+mDatas.get(position).getTypeName());
        }else{
            holder.mTv2.setText("商品分类:"+mDatas.get(position).getTypeName());
        }
        // In status mode the region is not shown, and the reverse.
        if(isShowStatus){
            //状态   0审批中 1已发布 2已撤销 其他已驳回
            String status2 = "";
            // Each branch below overwrites this, so 0 is never used as a colour.
            int color=0;
            // Status 2 and the fallback both use red. Only 0 is orange and 1 green.
            if(mDatas.get(position).getStatus()==0){
                status2 = "审批中";
                color =mContext.getResources().getColor(R.color.colorOrange);
            }else if(mDatas.get(position).getStatus()==1){
                status2 = "已发布";
                color =mContext.getResources().getColor(R.color.colorGreen);
            }else if(mDatas.get(position).getStatus()==2){
                status2 = "已撤销";
                color =mContext.getResources().getColor(R.color.colorRed);
            }else{
                status2 = "已驳回";
                color =mContext.getResources().getColor(R.color.colorRed);
            }
            holder.mTv3.setText(SpannableStringUtils.getBuilder("")
                    .append("状态:")
                    .append(status2).setForegroundColor(color)
                    .create());//状态
        }else{
            // String concatenation prints a null grade name as "null".
            holder.mTv3.setText("所在地区:"+mDatas.get(position).getGrade1Name()+"/"+mDatas.get(position).getGrade2Name()+"/"+mDatas.get(position).getGrade3Name());//区域
        }
        // Sale type 1 shows fixed text. Any other value formats saleEndDate after turning it into
        // a string.
        if(mDatas.get(position).getSaleType()==1){
            holder.mTv4.setText("截止日期:长期售卖");
        }else{
            holder.mTv4.setText("截止日期:"+DateUtils.getDateDay(mDatas.get(position).getSaleEndDate()+""));
        }
        // The tag is reset on every bind, so a recycled row always points at its current position.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in onBindViewHolder. The context must be an XActivity or
        // this cast fails.
        int index= (int) v.getTag();
        ((XActivity)mContext).goActivity(HallDetailActivity.class,isShowStatus+"",mDatas.get(index).getId()+"");
    }

    /**
     * Looks up the five views once per inflated row so binding does not search the layout again.
     */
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
