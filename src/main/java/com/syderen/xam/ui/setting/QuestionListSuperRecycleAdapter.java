/*
 * Adapter for the consultation list: each row shows a title, an answer status, a name and a time,
 * plus a button that deletes that consultation. The row layout and the button are tagged with the
 * row position and share this adapter's onClick, which tells them apart by view type. A Button tap
 * runs excuteDelete, and any other tapped view opens QuestionDetailActivity with the consultation
 * id as a string. After a delete succeeds, the first entry with that id is removed and the whole
 * list is redrawn.
 */
package com.syderen.xam.ui.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.QuestionListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class QuestionListSuperRecycleAdapter extends RecyclerView.Adapter<QuestionListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * Only setDatas and a successful delete change this list; it is never null.
     */
    private List<QuestionListBean.CbCustomerConsultativeListPageBean.ListBean> mDatas=new ArrayList<>();
    private boolean isShowStatus;

    public QuestionListSuperRecycleAdapter(Context mContext) {
        this.mContext=mContext;
    }
    /**
     * isClear true replaces the rows and false appends after the existing ones, followed by a full
     * redraw.
     */
    public void setDatas(List<QuestionListBean.CbCustomerConsultativeListPageBean.ListBean> listData,boolean isClear){
        if (isClear){
            mDatas.clear();
        }
        mDatas.addAll(listData);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_question_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTv1.setText(mDatas.get(position).getTitle());
        // An answer flag of exactly 1 shows the first label in orange; any other value shows the
        // second label in green.
        if (mDatas.get(position).getIsAnswer()==1) {
            holder.mTvStatus.setText("未回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
        }else{
            holder.mTvStatus.setText("已回答");
            holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        holder.mTv3.setText("畜牧师:" + mDatas.get(position).getCustomerName());

        // Appending an empty string makes the time a String, so setText takes it as text whatever
        // its type.
        holder.mTv4.setText(mDatas.get(position).getCreatorTime()+"");
        // Both the row and its button carry the same position tag, so onClick reads the same entry
        // whichever was tapped.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);

        holder.mBt.setTag(position);
        holder.mBt.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int pos= (int) v.getTag();
        // mBt is the only Button given this listener, so a Button means delete and the
        // LinearLayout row means open details.
        if (v instanceof Button){
            excuteDelete(mDatas.get(pos).getId(),pos);
        }else {
            // The cast requires the Context given to the constructor to be an XActivity.
            int id = mDatas.get(pos).getId();
            ((XActivity) mContext).goActivity(QuestionDetailActivity.class,"",id+"");
        }
    }

    /**
     * The id is appended to the URL path, so id 42 gives cbCustomerConsultative/delete/42, and the
     * request goes out through GetNetData. Both outcomes show the server's message; only status
     * 200 changes the list.
     */
    private void excuteDelete(final int id, final int pos) {
        NetUtils.Load().setUrl("cbCustomerConsultative/delete/"+
                id)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        if (response.getStautscode()!=200){
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,response.getMsg(),Toast.LENGTH_SHORT).show();
                            // The entry is found by id rather than by the tapped position, so the
                            // right entry is removed even if rows moved before the answer came
                            // back; the loop stops at the first match.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getId() == id) {
                                    mDatas.remove(i);
                                    break;
                                }
                            }
                            // A full redraw rebinds every row, so the position tags on the rows
                            // after the removed one are updated to their new indexes.
                            notifyDataSetChanged();
                        }
                    }
                }).GetNetData(mContext);
    }

    /**
     * Caches the row's child views, looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTvStatus;
        private TextView mTv3;
        private TextView mTv4;
        private Button mBt;

        public ViewHolder(View itemView ) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mTv4 = (TextView) itemView.findViewById(R.id.tv_4);
            mBt = (Button) itemView.findViewById(R.id.bt);

        }
    }
}
