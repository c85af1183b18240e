/*
 * Shows a list of strings as RecyclerView rows, with each string split on commas into a left and a
 * right text. Rows are inflated from one layout and scaled by ScreenAdapterTools, the ViewHolder
 * caches the three views, and onBindViewHolder fills them and tags the clickable row with its
 * position.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CreditListSuperRecycleAdapter extends RecyclerView.Adapter<CreditListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener
{

    private Context mContext;
    private List<String> mDatas = new ArrayList<>();


    public CreditListSuperRecycleAdapter(Context context)
    {
        this.mContext = context;
    }

    public CreditListSuperRecycleAdapter(Context context, List<String> datas)
    {
        this.mContext = context;
        // The adapter keeps the caller's list itself rather than a copy, so later changes to that
        // list show once the adapter is notified.
        this.mDatas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_credit_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Each entry needs at least one comma followed by text. split drops trailing empty parts,
        // so "Rent,1200" gives "Rent" and "1200", while "Rent," yields one part and reading
        // strings[1] fails.
        String[] strings = mDatas.get(position).split(",");
        holder.mTvLeft.setText(strings[0]+"");
        holder.mTvRight.setText(strings[1]+"");

        // The position tag lets the one shared onClick listener find which row was tapped.
        holder.mRelative.setTag(position);
        holder.mRelative.setOnClickListener(this);

    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public void onClick(View v)
    {
        int position = (Integer) v.getTag();

    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {

        private TextView mTvLeft;
        private TextView mTvRight;
        private RelativeLayout mRelative;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mTvLeft = (TextView) itemView.findViewById(R.id.tv_left);
            mTvRight = (TextView) itemView.findViewById(R.id.tv_right);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
        }
    }
}
