/*
 * Shows consultation questions as RecyclerView rows and opens a detail screen when a row is
 * tapped. setDatas replaces or extends the list, and onBindViewHolder fills each row's title,
 * status, content, asker and date from the item at its position. It also stores that position as
 * the row root's tag. The adapter is the one click listener shared by all rows, so onClick reads
 * the tag back to find the item's id. The context must be an XActivity, because onClick casts it.
 */
package com.syderen.xam.ui.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.AnswerListBean;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.HideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class AnswerTypeListSuperRecycleAdapter extends RecyclerView.Adapter<AnswerTypeListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter owns this list; setDatas adds the caller's elements to it rather than keeping
     * the caller's list.
     */
    private List<AnswerListBean.CbCustomerConsultativeListPageBean.ListBean> mDatas = new ArrayList<>();

    public AnswerTypeListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing first as true clears the list before adding, so a first page replaces and later
     * pages append; 10 items followed by a call with 5 and first false gives 15 rows.
     */
    public void setDatas(List<AnswerListBean.CbCustomerConsultativeListPageBean.ListBean> mDatas, boolean first) {
        if (first) this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_ans_list_item, parent, false);

        // The inflated row goes through the screen-adaptation loader before the holder looks up
        // its child views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTitle());
        // An isAnswer of 1 hides the content block; any other value shows it.
        if (mDatas.get(position).getIsAnswer() == 1) {//未回答
            holder.mTvStatus.setText("未回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
            holder.mLinearContent.setVisibility(View.GONE);
        } else {
            holder.mTvStatus.setText("已回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.mLinearContent.setVisibility(View.VISIBLE);
        }
        holder.mTv2.setText("" + mDatas.get(position).getContent());
        // A problemType of 0 shows the name; any other value shows the telephone after passing it
        // through HideUtils.
        if (mDatas.get(position).getProblemType() == 0) {
            holder.mTv3.setText("提问人:" + mDatas.get(position).getName1());
        } else {
            holder.mTv3.setText("提问人:" + HideUtils.getSentivePhoneNumber(mDatas.get(position).getTelephone() + ""));
        }
        holder.mTv4.setText("" + DateUtils.getDateDay(mDatas.get(position).getCreatorTime()));

        // The tag holds the position at bind time, which lets the single shared listener tell rows
        // apart.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot, mLinearContent;
        private TextView mTv1, mTvStatus, mTv2, mTv3, mTv4;

        public ViewHolder(View view) {
            super(view);

            mLinearRoot = view.findViewById(R.id.linear_root);
            mTv1 = view.findViewById(R.id.tv_1);
            mTvStatus = view.findViewById(R.id.tv_status);
            mLinearContent = view.findViewById(R.id.linear_content);
            mTv2 = view.findViewById(R.id.tv_2);
            mTv3 = view.findViewById(R.id.tv_3);
            mTv4 = view.findViewById(R.id.tv_4);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        XActivity xActivity = (XActivity) mContext;
        int id = mDatas.get(position).getId();
        // The id is passed as text, with an empty string before it.
        xActivity.goActivity(AnswerDetailActivity.class, "", id + "");
    }
}
