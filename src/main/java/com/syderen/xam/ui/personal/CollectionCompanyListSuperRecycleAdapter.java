/*
 * Binds collected-company rows to a RecyclerView: logo, name, region, main business, an optional
 * checkbox and a removal text. The checked state is stored on each data bean, not on the view, so
 * it survives view recycling, select-all and paging. The adapter is itself the listener for every
 * row's checkbox and removal text, and finds the row through the position stored in the view's
 * tag. Removal clicks are passed on to the fragment through OnTextClick.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CollectionCompanyListBean;
import com.syderen.xam.ui.company.CompanyMainActivity;
import com.syderen.xam.utils.DataUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

//收藏商家列表superrecycleAdapter
public class CollectionCompanyListSuperRecycleAdapter extends RecyclerView.Adapter<CollectionCompanyListSuperRecycleAdapter.ViewHolder>implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * All loaded pages in order; each bean also carries its own check flag.
     */
    private List<CollectionCompanyListBean.CbCollectionCustomerListPageBean.ListBean> mDatas=new ArrayList<>();
    private Context mContext;
    /**
     * Applies to every row at once; it is changed only through setShowCheck.
     */
    private boolean isShowCheck;
    private OnTextClick mOnTextClick;
    public CollectionCompanyListSuperRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * init true clears the list first (first page); false appends (later pages). Either way every
     * row is rebound.
     */
    public void setDatas(List<CollectionCompanyListBean.CbCollectionCustomerListPageBean.ListBean> datas, boolean init){
        if(init){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_list_item,parent,false);
        // Applies screen-size scaling to the newly inflated row before it is held.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A missing logo falls back to the default icon as the background; otherwise Glide loads
        // the URL into the image.
        if(DataUtils.isStringNull(mDatas.get(position).getLogoImage())){
            holder.mImageLeft.setBackgroundResource(R.drawable.icon_head);//默认头像
        }else{
            GlideUtils.load(mContext,mDatas.get(position).getLogoImage(),holder.mImageLeft);
        }
        holder.mTv1.setText(mDatas.get(position).getCustomerName());
        // The three region levels are joined with no separator, for example "地区:" plus province,
        // city and district.
        holder.mTv2.setText("地区:"+mDatas.get(position).getGrade1Name()+mDatas.get(position).getGrade2Name()+mDatas.get(position).getGrade3Name());
        holder.mTv3.setText("主营业务:"+mDatas.get(position).getMajorBusiness());
        //复用的holder先去掉旧监听，避免setChecked改动其他条目
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // The box is set from the bean while no listener is attached, so this write does not flow
        // back into any bean.
        if(mDatas.get(position).isCheck()){
            holder.mCheckBox.setChecked(true);
        }else{
            holder.mCheckBox.setChecked(false);
        }
        if(isShowCheck){
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }else{
            holder.mCheckBox.setVisibility(View.GONE);
        }
        //点击打开公司首页
        holder.mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((XActivity)mContext).goActivity(CompanyMainActivity.class,"",mDatas.get(position).getCollectionCustomerId()+"");

            }
        });
        holder.mLinearRight.setVisibility(View.VISIBLE);
        // The tags give the shared listeners the row position; the checkbox listener is attached
        // only after the checked state has been restored.
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnCheckedChangeListener(this);
        holder.mTvCollection.setTag(position);
        holder.mTvCollection.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //获取选中id
    public String getCheckIds(){
        // Joins the ids of checked rows with commas and drops the trailing one: with rows 12 and
        // 15 checked, "12,15," becomes "12,15". With none checked it returns an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            if(mDatas.get(i).isCheck()){
                builder.append(mDatas.get(i).getCollectionCustomerId()+",");
            }
        }
        if(builder.length()>0){
            //删除末尾的逗号
            return builder.substring(0,builder.length()-1);
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImageLeft;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;
        private RelativeLayout mLinearRoot;
        private CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot=itemView.findViewById(R.id.linear_root);
            mImageLeft=itemView.findViewById(R.id.image_left);
            mTv1=itemView.findViewById(R.id.tv_1);
            mTv2=itemView.findViewById(R.id.tv_2);
            mTv3=itemView.findViewById(R.id.tv_3);
            mLinearRight=itemView.findViewById(R.id.linear_right);
            mTvCollection=itemView.findViewById(R.id.tv_collection);
            mCheckBox=itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * Hiding the checkboxes does not clear the flags, so rows checked earlier are still checked
     * when edit mode is entered again.
     */
    public void setShowCheck(boolean showCheck) {
        this.isShowCheck = showCheck;
        notifyDataSetChanged();
    }
    //全选
    public void setAllCheck(boolean isCheck) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(isCheck);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the removal text is registered with this click listener, so the TextView branch
        // covers all clicks that reach here.
        int position= (int) v.getTag();
        if(v instanceof TextView){
            mOnTextClick.click(mDatas.get(position).getCollectionCustomerId());
        }
    }
    public void setOnTextClick(OnTextClick onTextClick){
        this.mOnTextClick=onTextClick;
    }
    interface OnTextClick{
        void click(int id);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the new state to the bean at the tagged position, which is what getCheckIds later
        // reads.
        int position= (int) buttonView.getTag();
        mDatas.get(position).setCheck(isChecked);
    }
}
