/*
 * Shows the entries of one consultation thread as RecyclerView rows and lets a logged-in user send
 * a praise request for an entry. The caller pushes entries through setDatas and the thread's
 * context (doctor name, creator name, creator id, consultation id) through the setters.
 * onBindViewHolder compares each entry's customer id with mCreatorId to label it as the creator's
 * question or as an answer, and tags the praise view with its position. The shared onClick uses
 * that tag to find the entry, checks the login flag, and then excutePraise posts the request and
 * restyles the tapped view when the server answers with status 200.
 */
package com.syderen.xam.ui.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.bean.QuestionDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailListSuperRecycleAdapter extends RecyclerView.Adapter<QuestionDetailListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * Starts empty and is never replaced, only cleared or appended to by setDatas, so getItemCount
     * and position lookups always read the same list.
     */
    private List<QuestionDetailBean.CbCustomerConsultativeListPageBean.ListBeanX.ListBean> mDatas=new ArrayList<>();
    private String mDoctorName;
    private String mCreatorName;
    private int mCreatorId;
    /**
     * Consultation id, sent as consultativeId with every praise request.
     */
    private int mId;

    public QuestionDetailListSuperRecycleAdapter(Context mContext) {
        this.mContext=mContext;
    }
    /**
     * isClear true replaces the rows and false appends: 10 rows plus 5 new ones with false gives
     * 15. notifyDataSetChanged then rebinds every visible row.
     */
    public void setDatas(List<QuestionDetailBean.CbCustomerConsultativeListPageBean.ListBeanX.ListBean> listData,boolean isClear){
        if (isClear){
            mDatas.clear();
        }
        mDatas.addAll(listData);
        notifyDataSetChanged();

    }
    /**
     * The names and creator id are read only while a row is bound, and mId only when praise is
     * sent, so a change shows on rows bound after it, not on rows already on screen.
     */
    public void setDoctorName(String name){
        mDoctorName=name;
    }
    public void setCreatorName(String name){
        mCreatorName=name;
    }
    public void setCreatorId(int id){
        mCreatorId=id;
    }
    public void setId(int id){
        mId=id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_question_detail_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) itemView);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A customer id that differs from the creator's marks an answer and shows mDoctorName; an
        // equal one marks the creator's question and shows mCreatorName. With mCreatorId 7, an
        // entry with customer id 7 is shown as the question.
        if (mCreatorId!=mDatas.get(position).getCustomerId()){
            holder.mTvType.setText("畜牧师回答");
            holder.mTvAnswer.setText("畜牧师:" + mDoctorName);
        }else{
            holder.mTvType.setText("我的提问");
            holder.mTvAnswer.setText("提问人:" + mCreatorName);
        }


            holder.mTvTitleAnswer.setText(mDatas.get(position).getContent());
        // Appending an empty string turns the time into a String, so the CharSequence form of
        // setText is used whatever type the getter returns.
        holder.mTvTimeAnswer.setText(mDatas.get(position).getCreatorTime()+"");

        // streamUrl is split on commas, and only the first three parts are loaded, into mImage4 to
        // mImage6. For example, "a,b,c,d" splits into 4 parts, and only a, b and c are
        // loaded.
        holder.mImage4.setImageDrawable(null);
        // Holders are recycled, so all three images are cleared before loading; a row with one URL
        // would otherwise keep the second and third images of the row this holder showed before.
        holder.mImage5.setImageDrawable(null);
        holder.mImage6.setImageDrawable(null);
        // String.split never returns an empty array here, since an empty string splits into one
        // empty part; that part still goes to GlideUtils as stream[0].
        String[] stream = mDatas.get(position).getStreamUrl().split(",");
        if (stream.length == 1) {
            GlideUtils.load(mContext,stream[0],holder.mImage4);
        }else if (stream.length == 2) {
            GlideUtils.load(mContext,stream[0],holder.mImage4);
            GlideUtils.load(mContext,stream[1],holder.mImage5);
        }else if (stream.length >= 3) {
            GlideUtils.load(mContext,stream[0],holder.mImage4);
            GlideUtils.load(mContext,stream[1],holder.mImage5);
            GlideUtils.load(mContext,stream[2],holder.mImage6);
        }

        // A praise count of 1 or more picks icon vet_2 and the praised label; 0 or less picks
        // vet_4 and the plain label.
        if (mDatas.get(position).getFabulous()>=1) {
            Drawable drawable =mContext.getResources().getDrawable(R.drawable.vet_2);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws at the drawable's current bounds rather than its
            // intrinsic size, which is why the bounds are set from the minimum size just above.
            holder.mTvPraise.setCompoundDrawables(drawable,null,null,null);
            holder.mTvPraise.setText("已点赞");
        }else{
            Drawable drawable =mContext.getResources().getDrawable(R.drawable.vet_4);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvPraise.setCompoundDrawables(drawable,null,null,null);
            holder.mTvPraise.setText("点赞");
        }
        // The tag holds the position at bind time and is read back as an int in onClick; every row
        // shares this adapter as its listener.
        holder.mTvPraise.setTag(position);
        holder.mTvPraise.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    @Override
    public void onClick(View v) {
        int pos= (int) v.getTag();
        // Without a login only a toast is shown and no request is sent.
        if (!SPConfig.IS_LOGIN){
            Toast.makeText(mContext,"请先登录",Toast.LENGTH_SHORT).show();
            return;
        }
        TextView tv= (TextView) v;
        // The request carries the tapped entry's customer id; the consultation id comes from mId.
        excutePraise(mDatas.get(pos).getCustomerId(),tv);
    }

    /**
     * The callback ignores the current data list and only restyles the TextView passed in. A
     * status other than 200 just shows the server message; 200 switches the view to vet_2 and the
     * praised label, then also toasts the message.
     */
    private void excutePraise(int customerId, TextView tv) {
        NetUtils.Load().setUrl("cbCustomerConsultativeItemPraise/add")
                .setNetData("consultativeId",mId)
                .setNetData("customerId",customerId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse o) {
                        if (o.getStautscode()!=200){
                            Toast.makeText(mContext,o.getMsg(),Toast.LENGTH_SHORT).show();
                        }else{
                            Drawable drawable =mContext.getResources().getDrawable(R.drawable.vet_2);
                            /// 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv.setCompoundDrawables(drawable,null,null,null);
                            tv.setText("已点赞");
                            Toast.makeText(mContext,o.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Caches the row's child views, looked up once when the holder is created, so binding does no
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mLinearAnswer;
        private TextView mTvType;
        private TextView mTvPraise;
        private TextView mTvTitleAnswer;
        private TextView mTvAnswer;
        private TextView mTvTimeAnswer;
        private LinearLayout mLinearPhoto2;
        private ImageView mImage4;
        private ImageView mImage5;
        private ImageView mImage6;

        public ViewHolder(View itemView ) {
            super(itemView);

            mLinearAnswer = (LinearLayout) itemView.findViewById(R.id.linear_answer);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            mTvTitleAnswer = (TextView) itemView.findViewById(R.id.tv_title_answer);
            mTvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
            mTvTimeAnswer = (TextView) itemView.findViewById(R.id.tv_time_answer);
            mLinearPhoto2 = (LinearLayout) itemView.findViewById(R.id.linear_photo_2);
            mImage4 = (ImageView) itemView.findViewById(R.id.image4);
            mImage5 = (ImageView) itemView.findViewById(R.id.image5);
            mImage6 = (ImageView) itemView.findViewById(R.id.image6);
        }
    }
}
