/*
 * Binds member rows to a four-column item layout and deletes a member on the server when its last
 * column is tapped. The activity supplies rows through setDatas, which either replaces or appends
 * them and then redraws the whole list. Each row's position is stored as the tag of its action
 * column, and the adapter itself is the click listener. onClick reads the tag back and passes that
 * row's id to excuteDelete, which removes the row locally only after the server confirms.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.MemberListbean;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberListSuperRecycleAdapter extends RecyclerView.Adapter<MemberListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Changed only by setDatas, which adds the given rows with addAll, and by excuteDelete, which
     * removes a single row.
     */
    private List<MemberListbean.CbCustomerMemberListPageBean.ListBean> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Drawable resource for the action column. A value of 0 or less makes onBindViewHolder use
     * icon_delete instead.
     */
    private int mDrawable;

    public MemberListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * isClear true replaces the rows, as the activity does for page 1. isClear false appends a
     * further page. An empty list with isClear true empties the view.
     */
    public void setDatas(List<MemberListbean.CbCustomerMemberListPageBean.ListBean> datas, boolean isClear) {
        if (isClear)
            mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_four_item, viewGroup, false);
        // Scales the freshly inflated row to the screen before the holder looks up its children.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mTv1.setText("" + mDatas.get(i).getMemberName());
        viewHolder.mTv2.setText("" + mDatas.get(i).getMemberTelephone());
        // A blank id card, or the literal text null, is shown as an empty cell. Name and phone are
        // concatenated as they are.
        if (!TextUtils.isEmpty(mDatas.get(i).getMemberIdcard()) && !"null".equals(mDatas.get(i).getMemberIdcard())) {
            viewHolder.mTv3.setText("" + mDatas.get(i).getMemberIdcard());
        } else {
            viewHolder.mTv3.setText("");
        }
        Drawable drawable;
        if (mDrawable > 0) {
            drawable = mContext.getResources().getDrawable(mDrawable);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_delete);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is used to
        // place it above the empty label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.mTv4.setCompoundDrawables(null, drawable, null, null);
        viewHolder.mTv4.setText("");
        // Rows alternate by position: even rows are pink and odd rows white, so row 0 is pink and
        // row 1 is white.
        if (i % 2 == 0) {
            viewHolder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
        } else {
            viewHolder.mLinearRoot.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // Views are recycled, so the tag is set again on every bind to keep it matching the row
        // now shown.
        viewHolder.mTv4.setTag(i);
        viewHolder.mTv4.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        excuteDelete(mDatas.get(position).getId(), position);
    }

    /**
     * The row is removed by matching its id, and only after status 200; any
     * other response leaves the list as it was.
     */
    private void excuteDelete(final int id, final int position) {
        NetUtils.Load().setUrl("cbCustomerMember/delete/" + id).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                if (response.getStautscode() == 200) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        // Matching by id rather than by the tapped position finds the right row
                        // even if the list changed while the request was pending. If no row has
                        // the id, nothing is removed.
                        if (mDatas.get(i).getId() == id) {
                            mDatas.remove(i);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }).LoadNetData(mContext);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTv4;
        private TextView mTv3;
        private TextView mTv2;
        private TextView mTv1;
        private LinearLayout mLinearRoot;

        /**
         * Looks up the root and the four labels, then gives them weights 1, 2, 2 and 1. The first
         * and last columns each get a sixth of the shared width, and the middle two a third each.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);

            ((LinearLayout.LayoutParams) mTv1.getLayoutParams()).weight = 1;
            ((LinearLayout.LayoutParams) mTv2.getLayoutParams()).weight = 2;
            ((LinearLayout.LayoutParams) mTv3.getLayoutParams()).weight = 2;
            ((LinearLayout.LayoutParams) mTv4.getLayoutParams()).weight = 1;
        }
    }
}
