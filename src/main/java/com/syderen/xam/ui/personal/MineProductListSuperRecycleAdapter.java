/*
 * Lists the user's own products in a RecyclerView and lets each row drive that product's
 * lifecycle. setDatas fills or extends the backing list. onBindViewHolder picks a status label,
 * and the text and visibility of two buttons, from the row's status and handleStatus. onClick then
 * routes a tap by the tapped view's type and by the button's current text. Detail and edit screens
 * receive the chosen product through the static MineProductListActivity.sProductBean, set just
 * before launch, while status changes and deletes go to the server through executeUpdate and
 * executeDelete.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.ui.publish.PublishProductActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MineProductListSuperRecycleAdapter extends RecyclerView.Adapter<MineProductListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, View.OnTouchListener {


    /**
     * Backing rows, changed only through clear, addAll and remove and never reassigned, so the
     * position tags set in onBindViewHolder index into this one list.
     */
    private List<ShopListBean.CbProductListPageBean.ListBean> mDatas=new ArrayList<>();
    /**
     * Inflates rows, starts activities and sends requests; the request callbacks also cast it to
     * the hosting activity types.
     */
    private Context mContext;

    public MineProductListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * With clear false the new rows are appended, so 10 existing rows plus 10 new ones give 20;
     * with clear true the list is emptied first and simply replaced. The whole list is redrawn
     * either way.
     */
    public void setDatas(List<ShopListBean.CbProductListPageBean.ListBean> mDatas, boolean clear) {
        if (clear){
            this.mDatas.clear();
        }
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_mine_product_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        GlideUtils.load(mContext,mDatas.get(position).getImageUrl(),holder.mImagePicture);
        // The empty-string prefix turns the customer name into text, so a null name shows as
        // "null" rather than failing.
        holder.mTvCompany.setText(""+mDatas.get(position).getCustomerName());
        holder.mTvNum.setText("共"+mDatas.get(position).getSupplyNumber()+"件商品");
        holder.mTvName.setText(mDatas.get(position).getName());
        // singlePrice is held in hundredths: 1250 becomes 12.5 before DoubleUtils formats it and
        // "元" is appended.
        holder.mTvPrice.setText(DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice()*1.0/100)+"元");
        // The tag image is hidden on every bind, whatever the product's state.
        holder.mImageTag.setVisibility(View.GONE);
        // status is tested before handleStatus: a saved (0) or taken-down (2) product is labelled
        // from status alone, and only other status values fall through to the review state in
        // handleStatus.
        if (mDatas.get(position).getStatus()==0){
            //保存
            holder.mTvStatus.setText("已保存");
            // These button labels are exactly what onClick matches on, so renaming a label changes
            // which action a tap runs.
            holder.mBtSure.setText("上架");
            holder.mBtConnect.setText("重新编辑");

            holder.mBtSure.setVisibility(View.VISIBLE);
            holder.mBtConnect.setVisibility(View.VISIBLE);
        }
        else if (mDatas.get(position).getStatus()==2){
            //下架
            holder.mTvStatus.setText("已下架");
            holder.mBtSure.setText("删除");
            holder.mBtConnect.setText("重新编辑");

            holder.mBtSure.setVisibility(View.VISIBLE);
            holder.mBtConnect.setVisibility(View.VISIBLE);
        }
        else if (mDatas.get(position).getHandleStatus()==0){
            //待审核
            holder.mTvStatus.setText("审批中");
            holder.mBtSure.setText("");
            holder.mBtConnect.setText("");

            // INVISIBLE rather than GONE keeps the buttons' space in the row while the product is
            // under review.
            holder.mBtSure.setVisibility(View.INVISIBLE);
            holder.mBtConnect.setVisibility(View.INVISIBLE);
        }
        else if (mDatas.get(position).getHandleStatus()==1){
            //审核通过
            holder.mTvStatus.setText("已上架");
            holder.mBtSure.setText("下架");
            holder.mBtConnect.setText("");

            holder.mBtSure.setVisibility(View.VISIBLE);
            holder.mBtConnect.setVisibility(View.INVISIBLE);
        }
        else if (mDatas.get(position).getHandleStatus()==2){
            //审核不通过
            holder.mTvStatus.setText("已拒绝");
            holder.mBtSure.setText("删除");
            holder.mBtConnect.setText("重新编辑");

            holder.mBtSure.setVisibility(View.VISIBLE);
            holder.mBtConnect.setVisibility(View.VISIBLE);
        }

        // The adapter itself is the single listener for every row and both buttons, so the
        // position tag is how onClick finds the row.
        holder.mBtConnect.setTag(position);
        holder.mBtConnect.setOnClickListener(this);
        holder.mBtSure.setTag(position);
        holder.mBtSure.setOnClickListener(this);

        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {

        // Every view given this listener carries an Integer position tag, so the unboxing cast
        // holds for all of them.
        final int pos=(int) v.getTag();
        // The row's LinearLayout opens the product detail; any other view reaching here is one of
        // the two buttons.
        if (v instanceof LinearLayout){
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            // The product is handed to the next screen through this static field, so it must be
            // set before startActivity.
            MineProductListActivity.sProductBean=mDatas.get(pos);
            mContext.startActivity(intent);
        }
        else {
            Button bt=(Button) v;
            // Labels containing "下架", "上架" or "删除" each pick one action; any other label, such as
            // "重新编辑", falls to the edit screen at the end.
            if (bt.getText().toString().contains("下架")){
                SimpleDialogUtils.load(mContext)
                        .setType(1)
                        .setLeftString("取消")
                        .setRightString("确定")
                        .setTitleString("提示")
                        .setContentString("是否下架该商品")
                        .setCallBack(new SimpleDialogUtils.Sure() {
                            @Override
                            public void sure() {


                                // Status 2 takes the product down, and only after the user
                                // confirms in the dialog.
                                executeUpdate(mDatas.get(pos).getId(),2 );

                            }
                        })
                        .show();
            }
            else if (bt.getText().toString().contains("上架")){

                // Putting a product up sends status 1 at once, with no confirmation dialog.
                executeUpdate(mDatas.get(pos).getId(), 1);
            }
            else if (bt.getText().toString().contains("删除")){


                SimpleDialogUtils.load(mContext)
                        .setType(1)
                        .setLeftString("取消")
                        .setRightString("确定")
                        .setTitleString("提示")
                        .setContentString("是否删除该商品")
                        .setCallBack(new SimpleDialogUtils.Sure() {
                            @Override
                            public void sure() {


                                // Deletion also waits for confirmation and passes only the product
                                // id.
                                executeDelete(mDatas.get(pos).getId());

                            }
                        })
                        .show();

            }
            else {
                // Re-editing opens the publish screen, using the same static hand-over as the
                // detail view.
                Intent intent = new Intent(mContext, PublishProductActivity.class);
                MineProductListActivity.sProductBean=mDatas.get(pos);

                mContext.startActivity(intent);
            }

        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the detail screen when a touch ends, like a tap on the row; returning false leaves
        // the event unconsumed so other handling still runs.
        if (event.getAction()==MotionEvent.ACTION_UP){
            int pos=(int) v.getTag();
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            MineProductListActivity.sProductBean=mDatas.get(pos);
            mContext.startActivity(intent);

        }
        return false;
    }


    /**
     * Looks up the row's child views once per inflated row so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

                private LinearLayout mLinear;
                private TextView mTvCompany;
                private TextView mTvStatus;
                private CheckBox mRbInside;
                private RelativeLayout mRelative;
                private ImageView mImagePicture;
                private ImageView mImageTag;
                private TextView mTvName;
                private TextView mTvSingle;
                private TextView mTvNum;
                private TextView mTv;
                private TextView mTvPrice;
                private Button mBtConnect;
                private Button mBtSure;

        public ViewHolder(View itemView) {
            super(itemView);
                    mLinear = (LinearLayout) itemView.findViewById(R.id.linear);
                    mTvCompany = (TextView) itemView.findViewById(R.id.tv_company);
                    mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);

                    mRbInside = (CheckBox) itemView.findViewById(R.id.rb_inside);
                    mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
                    mImagePicture = (ImageView) itemView.findViewById(R.id.image_picture);
                    mImageTag = (ImageView) itemView.findViewById(R.id.image_tag);
                    mTvName = (TextView) itemView.findViewById(R.id.tv_name);
                    mTvSingle = (TextView) itemView.findViewById(R.id.tv_single);
                    mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                    mTv = (TextView) itemView.findViewById(R.id.tv);
                    mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                    mBtConnect = (Button) itemView.findViewById(R.id.bt_connect);
                    mBtSure = (Button) itemView.findViewById(R.id.bt_sure);

        }
    }


    //handleStatus
//处理状态 0:审批中, 1:审批通过,2:审批拒绝
    //status
//数据状态 0:保存, 1:上架, 2:下架
    public void executeUpdate(int id, int status ){
        // mContext must be the MineProductListActivity, because the reply message is shown through
        // its toast and a confirmed change reloads its list; any other Context fails the cast.
        NetUtils.Load()
                .setUrl("cbProduct/updateStatus")
                .setNetData("id",id)
                .setNetData("status",status)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ((XActivity)mContext).ToastUtil(response.getMsg());
                        // A status code of 200 marks success; the reply message is shown either
                        // way, but only success reloads through excuteNet(1).
                        if (response.getStautscode() == 200) {
                            ((MineProductListActivity) mContext).excuteNet(1);
                        }
                    }
                })
                .LoadNetData(mContext);
    }


    /**
     * The product id goes into the URL path, and no other fields are sent. mContext must be an
     * XActivity, whose toast shows the reply.
     */
    public void executeDelete(final int id ){
        NetUtils.Load()
                .setUrl("cbProduct/delete/"+id)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ((XActivity)mContext).ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200) {
                            // Only the local copy is trimmed: the first row whose id matches is
                            // removed, and no reload is made from the server.
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).getId() == id) {
                                    // Removing inside the loop is sound because the loop breaks
                                    // right after, so the shifted indices are never visited.
                                    mDatas.remove(i);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                })
                .LoadNetData(mContext);
    }

}
