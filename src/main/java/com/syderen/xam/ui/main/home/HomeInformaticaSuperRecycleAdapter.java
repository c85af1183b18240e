/*
 * Shows information items in a vertical list of three-column rows: type name, title and creation
 * time. Tapping a row opens another screen. onBindViewHolder stores each row's position as a tag
 * on two views, and onClick reads that tag back to find the item in the list filled by setDatas.
 * Tapping the row opens the detail screen with the item's title and content. Tapping the type
 * label opens the information centre with the position.
 */
package com.syderen.xam.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.HomeInfoListBean;
import com.syderen.xam.ui.information.InformationCenterActivity;
import com.syderen.xam.ui.information.InformationDetailActivity;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class HomeInformaticaSuperRecycleAdapter extends RecyclerView.Adapter<HomeInformaticaSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<HomeInfoListBean.CbConsultationVoPageBean.ListBean> mDatas = new ArrayList<>();

    public HomeInformaticaSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * isClear true replaces the items and false appends them. The full notifyDataSetChanged rebind
     * also refreshes the position tags set in onBindViewHolder.
     */
    public void setDatas(List<HomeInfoListBean.CbConsultationVoPageBean.ListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vertical_three_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTypeName());
        holder.mTv2.setText(mDatas.get(position).getTitle());
        holder.mTv3.setText(mDatas.get(position).getCreatorTime());
        // The tag is the adapter position at bind time. onClick unboxes it with an int cast, so it
        // must stay an Integer.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
        // The type label gets its own listener, so a tap on it goes to its own branch in onClick
        // instead of the row's.
        holder.mTv1.setTag(position);
        holder.mTv1.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // The view's type tells the two targets apart: of the two views given this listener, only
        // the root is a LinearLayout, and the label is a TextView.
        if (v instanceof LinearLayout) {
            Intent intent = new Intent(mContext, InformationDetailActivity.class);
            intent.putExtra("title",mDatas.get(pos).getTitle());
            intent.putExtra("content",mDatas.get(pos).getContent());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, InformationCenterActivity.class);
            // Only the index is passed here, under the key pos, not the item's data.
            intent.putExtra("pos", pos);
            mContext.startActivity(intent);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
        }
    }
}
