/*
 * Backs the traceability list with an in-memory list of records. Each record is shown as a
 * four-column row of creation time, title, content and creator name, on alternating pink and white
 * backgrounds. The activity feeds it through setDatas, replacing the rows for page 1 and appending
 * them for later pages.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.OriginsListBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class OriginsListSuperRecycleAdapter extends RecyclerView.Adapter<OriginsListSuperRecycleAdapter
        .ViewHolder> implements View.OnClickListener
{

    private Context mContext;
    /**
     * Owned by the adapter. setDatas copies entries into it rather than keeping the caller's list.
     */
    private List<OriginsListBean.CbCustomerLivestockTraceabilityListBean> mDatas = new ArrayList<>();

    public OriginsListSuperRecycleAdapter(Context context)
    {
        mContext = context;

    }

    /**
     * isClear true replaces the rows, and false appends after the existing ones. Either way the
     * whole list is redrawn. The list passed in must not be null, since ArrayList.addAll throws on
     * null.
     */
    public void setDatas(List<OriginsListBean.CbCustomerLivestockTraceabilityListBean> list,boolean isClear)
    {
        if (isClear)
        {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.super_recycle_horizontal_four_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {

        // Concatenating with an empty string shows a null field as the text "null" instead of
        // throwing.
        holder.mTv1.setText(""+mDatas.get(position).getCreatorTime());
        holder.mTv2.setText(""+mDatas.get(position).getTitle());
        holder.mTv3.setText(""+mDatas.get(position).getContent());
        holder.mTv4.setText(""+mDatas.get(position).getCreatorName());
        // Both branches set a color because row views are recycled and would otherwise keep an old
        // background. Position 0 is pink, 1 white, 2 pink.
        if (position%2==0)
        {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        }else
        {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }


    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }


    @Override
    public void onClick(View v)
    {
        int position = (int) v.getTag();
    }


    /*ViewHolder   ————————————————————————————————————————————————————————————*/
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // After these lookups, the time column gets weight 2 and the other three get weight 1
            // each, set once per inflated row. The casts need the four text views to sit directly
            // in a LinearLayout.
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);
            ((LinearLayout.LayoutParams)mTv1.getLayoutParams()).weight = 2;
            ((LinearLayout.LayoutParams)mTv2.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams)mTv3.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams)mTv4.getLayoutParams()).weight = 1;

        }
    }
}
