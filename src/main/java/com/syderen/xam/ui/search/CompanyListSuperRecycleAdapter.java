/*
 * Turns a list of company records into RecyclerView rows showing a logo, name, type label and main
 * business, and opens a company page when a row is tapped. setDatas fills the single backing list,
 * and onBindViewHolder reads from it by position and stores that position as the row's tag.
 * onClick reads the tag back to find the record's id. The adapter itself is the click listener for
 * every row, so the tag is the only link between a tapped view and its record.
 */
package com.syderen.xam.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CompanyListBean;
import com.syderen.xam.ui.common.TypeUtils;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.utils.DataUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构列表
 */

public class CompanyListSuperRecycleAdapter extends RecyclerView.Adapter<CompanyListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private List<CompanyListBean.CbCustomerListPageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;

    public CompanyListSuperRecycleAdapter(Context context){
        this.mContext = context;
    }

    /**
     * With isFresh true the list is replaced; otherwise the new page is appended. For example, 10
     * rows plus 5 gives 15 when appending and 5 when refreshing. A null list makes addAll throw.
     * notifyDataSetChanged rebinds every row either way, which also refreshes each row's position
     * tag.
     */
    public void setDatas(List<CompanyListBean.CbCustomerListPageBean.ListBean> datas, boolean isFresh) {
        if (isFresh){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public CompanyListSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyListSuperRecycleAdapter.ViewHolder viewHolder, int i) {
        // A recycled row may still hold an earlier loaded image, so the empty-logo case clears the
        // drawable before showing the default head icon as background.
        if (DataUtils.isStringNull(mDatas.get(i).getLogoImage())){
            viewHolder.mImageLeft.setImageDrawable(null);
            viewHolder.mImageLeft.setBackgroundResource(R.drawable.icon_head);
        }else {
            GlideUtils.load(mContext, mDatas.get(i).getLogoImage(),viewHolder.mImageLeft);
        }
        viewHolder.mTv1.setText(mDatas.get(i).getName());
        viewHolder.mTv2.setText("商家类型:"+ TypeUtils.getNameByCompanyTypeCode(mDatas.get(i).getTypeCode()+""));
        viewHolder.mTv3.setText("主营业务:"+ mDatas.get(i).getMajorBusiness());
        // INVISIBLE rather than GONE hides the right-hand block but keeps its space in the layout.
        viewHolder.mLinearRight.setVisibility(View.INVISIBLE);
        viewHolder.mLinearRoot.setTag(i);
        viewHolder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        // The tag holds the boxed position set during binding. The cast to XActivity below
        // requires the adapter's context to be that activity type.
        int position = (int) view.getTag();
        int current = mDatas.get(position).getId();
        ((XActivity)mContext).goActivity(CompanyMainActivity.class,"", current+"");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLinearRoot;
        private ImageView mImageLeft;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;

        public ViewHolder(View itemView) {
            super(itemView);

            mLinearRoot = (RelativeLayout) itemView.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) itemView.findViewById(R.id.image_left);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);

        }
    }
}
