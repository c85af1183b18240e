package com.syderen.xam.ui.vet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.VetAnsListBean;
import com.syderen.xam.ui.setting.QuestionDetailActivity;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.HideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a list of consultation questions. Each row shows the title, the content
 * of the last entry in its nested list, the asker and the date. Tapping a row opens
 * QuestionDetailActivity with that item's id. The Context passed in must be an XActivity, because
 * the click handler casts it.
 */
public class VetAnsListSuperRecycleAdapter extends RecyclerView.Adapter<VetAnsListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<VetAnsListBean.CbCustomerConsultativeListPageBean.ListBeanX> mDatas = new ArrayList<>();

    public VetAnsListSuperRecycleAdapter(Context c) {
        this.mContext = c;
    }

    /**
     * With isClear true the new items replace the list; with false they are appended after the
     * existing rows. Either way every row is redrawn.
     */
    public void setDatas(List<VetAnsListBean.CbCustomerConsultativeListPageBean.ListBeanX> datas, boolean isClear) {
        if (isClear)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_vet_ans_list_item, parent, false);
        // Applies ScreenAdapterTools scaling to each newly inflated row.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VetAnsListSuperRecycleAdapter.ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTitle());
        // Shows the newest entry: a nested list of 3 shows index 2, and a null or empty list
        // leaves the text blank.
        if (mDatas.get(position).getList() != null && mDatas.get(position).getList().size() > 0) {
            holder.mTv2.setText("" + mDatas.get(position).getList().get(mDatas.get(position).getList().size() - 1).getContent());
        } else {
            holder.mTv2.setText("");
        }
        // problemType 0, which QuizVetActivity sends when its first radio button is checked, shows
        // name1; any other value shows the telephone passed through HideUtils.
        if (mDatas.get(position).getProblemType() == 0) {
            holder.mTv3.setText("提问人:" + mDatas.get(position).getName1());
        } else {
            holder.mTv3.setText("提问人:" + HideUtils.getSentivePhoneNumber("" + mDatas.get(position).getTelephone()));
        }
        holder.mTv4.setText(DateUtils.getDateDay(mDatas.get(position).getCreatorTime()) + "");

        // The position is stored as the tag so that the adapter, as the one shared listener, can
        // find the item in onClick.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the position back from the tag and opens the detail screen with "nlg" and the item
        // id as a string.
        int pos = (int) v.getTag();
        ((XActivity) mContext).goActivity(QuestionDetailActivity.class, "nlg", ""+mDatas.get(pos).getId());
    }

    /**
     * Caches the row's root layout and four text views so binding skips repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;


        public ViewHolder(View itemView) {
            super(itemView);

            mLinearRoot = itemView.findViewById(R.id.linear_root);
            mTv1 = itemView.findViewById(R.id.tv_1);
            mTv2 = itemView.findViewById(R.id.tv_2);
            mTv3 = itemView.findViewById(R.id.tv_3);
            mTv4 = itemView.findViewById(R.id.tv_4);

        }
    }

}
