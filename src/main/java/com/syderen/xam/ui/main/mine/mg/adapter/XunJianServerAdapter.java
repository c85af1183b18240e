/*
 * Shows a paged list of inspection items in a RecyclerView, with one row per XunJianListItemBean
 * showing the customer name, the creation day and the project name. The caller passes pages to
 * setDatas, which either replaces or extends the held list and then refreshes the whole view. Each
 * bound row keeps its position as a view tag and uses this adapter as its click listener. A tap
 * turns the tag back into a list index and opens XunJianDetailActivity with that item's id.
 */
package com.syderen.xam.ui.main.mine.mg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.date.DateTools;
import com.syderen.xam.R;
import com.syderen.xam.ui.main.mine.mg.XunJianDetailActivity;
import com.syderen.xam.ui.main.mine.mg.bean.XunJianListItemBean;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class XunJianServerAdapter extends RecyclerView.Adapter<XunJianServerAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The adapter owns this list and fills it only by copying from setDatas, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<XunJianListItemBean> mDatas = new ArrayList<>();
    private int dateColor1 = Color.argb(255, 33, 33, 33);
    private int dateColor2 = Color.argb(255, 99, 99, 99);

    public XunJianServerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<XunJianListItemBean> mDatas, boolean islastpage) {
        // When true, the old rows are cleared so the given page replaces them; when false, the
        // page is appended, e.g. 20 held plus 10 given gives 30 rows. A null list makes addAll
        // throw.
        if (islastpage) {
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so every row uses the one layout inflated below.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_xun_jian_list_item, parent, false);
        //加入屏幕适配
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        XunJianListItemBean bean = mDatas.get(position);
        holder.nameTv.setText(bean.getCustomerName());
        holder.dateTv.setText(DateTools.getDateDay(bean.getCreatorTime()));
        holder.projectTv.setText(bean.getProjectName());
        // Even positions get pink and odd ones white, e.g. position 0 is pink, 1 white, 2 pink.
        if (position % 2 == 0) {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            holder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // onClick finds the item only through this position, which is saved at bind time.
        holder.mLinearRoot.setTag(Integer.valueOf(position));
        holder.mLinearRoot.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int i = (int) v.getTag();
        Intent intent = new Intent(mContext, XunJianDetailActivity.class);
        intent.putExtra("id", mDatas.get(i).getId());
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView dateTv, projectTv, nameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mLinearRoot = itemView.findViewById(R.id.linear_root);
            projectTv = itemView.findViewById(R.id.project_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }
    }
}
