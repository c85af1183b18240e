/*
 * Renders order cards. Each card shows a seller name, status text, product count, price, freight
 * and total, plus a nested list of that order's product lines. setDatas appends one order bean per
 * call. onBindViewHolder fills each card and gives its inner RecyclerView a fresh ItemAdapter
 * built from the bean's info list. Every amount arrives in hundredths and is divided by 100 before
 * DoubleUtils formats it. Status text is chosen differently depending on whether the bean's seller
 * id equals SPConfig.USER_CUSTONER. Two request helpers send delete calls with the stored token
 * and finish the hosting screen when the response code is 200.
 */
package com.syderen.xam.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.bean.TempBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.main.cart.OrderSureCartActivity;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailSuperRecycleAdapter extends RecyclerView.Adapter<OrderDetailSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Order beans, one per card, in the order setDatas received them.
     */
    private List<TempBean.CbOrderVoBean> mDatas = new ArrayList<>();
    /**
     * Assigned only through setActivity. The inner adapter's checkbox handler calls it to
     * recompute totals.
     */
    private OrderSureCartActivity mActivity;

    public OrderDetailSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes a single bean, not a list. Passing isFirst as true empties the list before adding, so
     * calls with true, false, false leave three cards. Every call refreshes the whole list.
     */
    public void setDatas(TempBean.CbOrderVoBean mDatas, boolean isFirst) {
        if (isFirst) {
            this.mDatas.clear();
        }
        this.mDatas.add(mDatas);
        notifyDataSetChanged();
    }

    public void setActivity(OrderSureCartActivity activity) {
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_list_two_item, parent, false);
        // The inflated card layout passes through ScreenAdapterTools before it is wrapped in a
        // holder.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderDetailSuperRecycleAdapter.ViewHolder holder, int position) {
        holder.mTvCompany.setText("" + mDatas.get(position).getSellName());
        // A new layout manager and ItemAdapter are created on every bind, so a recycled holder
        // never keeps the previous order's products.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        ItemAdapter itemAdapter = new ItemAdapter(mContext);
        itemAdapter.setDatas(mDatas.get(position).getInfoList());
        holder.position = position;
        holder.mRecycleCart.setAdapter(itemAdapter);
        // Counts product lines, not quantities. Two lines with x3 each still show 2.
        holder.mTvNum.setText("共" + mDatas.get(position).getInfoList().size() + "件商品");
        // Status 0 shows getOrderPrice and every other status shows getFinalPrice. For example,
        // 12345 becomes 123.45 before formatting.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mTvPrice.setText("" + DoubleUtils.getDoubleString(mDatas.get(position).getOrderPrice() * 1.0 / 100) + "元");
        } else {
            holder.mTvPrice.setText("" + DoubleUtils.getDoubleString(mDatas.get(position).getFinalPrice() * 1.0 / 100) + "元");
        }
        // Used when the seller is not the stored user id. Status 7 branches further on
        // getHandleStatus: a negative value gets one label, and the values 0 to 3 each get their
        // own label.
        if (SPConfig.USER_CUSTONER != mDatas.get(position).getSellId()) {
            if (mDatas.get(position).getStatus() == 0) {
                holder.mTvStatus.setText("待确认");
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("待付款");
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("待发货");
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("待收货");
            } else if (mDatas.get(position).getStatus() == 5) {
                holder.mTvStatus.setText("已完成");
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 7) {
                if (mDatas.get(position).getHandleStatus() < 0) {
                    holder.mTvStatus.setText("已完成");
                } else {
                    if (mDatas.get(position).getHandleStatus() == 0) {
                        holder.mTvStatus.setText("待退货");
                    }
                    if (mDatas.get(position).getHandleStatus() == 1) {
                        holder.mTvStatus.setText("拒绝退货");
                    }
                    if (mDatas.get(position).getHandleStatus() == 2) {
                        holder.mTvStatus.setText("平台沟通中");
                    }
                    if (mDatas.get(position).getHandleStatus() == 3) {
                        holder.mTvStatus.setText("退货完成");
                    }
                }
            } else {
                holder.mTvStatus.setText("其他");
            }
        }
        // The exact opposite of the condition above, so only one of the two blocks runs for a
        // given bean. Here statuses 5 and 7 get labels that differ from the first block, and any
        // unlisted status falls to a final catch-all label.
        if (SPConfig.USER_CUSTONER == mDatas.get(position).getSellId()) {
            if (mDatas.get(position).getStatus() == 0) {
                holder.mTvStatus.setText("待确认");
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("待付款");
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("待发货");
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("待收货");
            } else if (mDatas.get(position).getStatus() == 5) {
                holder.mTvStatus.setText("待退货");
            } else if (mDatas.get(position).getStatus() == 7) {
                holder.mTvStatus.setText("已完成");
            } else {
                holder.mTvStatus.setText("已取消");

            }
        }
        // Set on every bind after both status blocks, so this is the visibility that actually
        // shows. The button is reused to display the freight amount.
        holder.mBtConnect.setVisibility(View.VISIBLE);
        holder.mBtConnect.setText("运费:" + DoubleUtils.getDoubleString(mDatas.get(position).getFreight() * 1.0 / 100) + "元");
        // The total follows the same rule as the price line: getOrderPrice for status 0,
        // getFinalPrice otherwise.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mBtSure.setText("总金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getOrderPrice() * 1.0 / 100) + "元");
        } else {
            holder.mBtSure.setText("总金额:" + DoubleUtils.getDoubleString(mDatas.get(position).getFinalPrice() * 1.0 / 100) + "元");
        }
        // Each button carries its adapter position as a tag, and the adapter itself is registered
        // as the click listener for all three.
        holder.mBtSure.setTag(position);
        holder.mBtSure.setOnClickListener(this);
        holder.mBtConnect.setTag(position);
        holder.mBtConnect.setOnClickListener(this);
        holder.mBtCancel.setTag(position);
        holder.mBtCancel.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinear;
        private TextView mTvCompany;
        private TextView mTvStatus;
        private RecyclerView mRecycleCart;
        private TextView mTvNum;
        private TextView mTv;
        private Button mBtConnect;
        private TextView mTvPrice;
        private Button mBtSure;
        private Button mBtCancel;
        /**
         * Stores the index bound in onBindViewHolder.
         */
        private int position;

        public ViewHolder(View view) {
            super(view);
            mLinear = (LinearLayout) view.findViewById(R.id.linear);
            mTvCompany = (TextView) view.findViewById(R.id.tv_company);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mRecycleCart = (RecyclerView) view.findViewById(R.id.recycle_cart);
            mTvNum = (TextView) view.findViewById(R.id.tv_num);
            mTv = (TextView) view.findViewById(R.id.tv);
            mBtConnect = (Button) view.findViewById(R.id.bt_connect);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mBtSure = (Button) view.findViewById(R.id.bt_sure);
            mBtCancel = (Button) view.findViewById(R.id.bt_cancel);
        }
    }

    /**
     * A non-static inner class, so its checkbox handler can reach the outer adapter's mActivity.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private Context mContext;
        private List<TempBean.CbOrderVoBean.InfoListBean> mDatas = new ArrayList<>();

        public ItemAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<TempBean.CbOrderVoBean.InfoListBean> mDatas) {
            // Keeps the list it is given rather than a copy. The list belongs to the bean and is
            // shared with it.
            this.mDatas = mDatas;
            notifyDataSetChanged();
        }

        @Override
        public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) v);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
            // Concatenating with "" turns a null URL into the text "null" instead of passing null
            // to GlideUtils.
            GlideUtils.load(mContext, "" + mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            // The unit price is in hundredths, so 2599 is shown as 25.99 after formatting.
            holder.mTvSingle.setText("¥" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100));
            holder.mTvNum.setText("x" + mDatas.get(position).getProductNumber());
            // The tag image is hidden on every product line.
            holder.mImageTag.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Expects an Integer tag on the checkbox and a prior setActivity call. Without either,
            // the cast or the call throws. The read position is not used further.
            int position = (Integer) buttonView.getTag();
            mActivity.setTotalPrice();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private TextView mTvNum;
            private ImageView mImageTag;

            public ViewHolder(View view) {
                super(view);
                mRbInside = (CheckBox) view.findViewById(R.id.rb_inside);
                mImagePicture = (ImageView) view.findViewById(R.id.image_picture);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvSingle = (TextView) view.findViewById(R.id.tv_single);
                mTvNum = (TextView) view.findViewById(R.id.tv_num);
                mImageTag = (ImageView) view.findViewById(R.id.image_tag);
            }
        }
    }

    private void excuteReceivedSure(int itemId) {
    }

    /**
     * Sends cbOrder/delete/{itemId} with the access token. A non-200 code only shows the server
     * message. A 200 code shows the message and finishes mContext, which must be an
     * OrderDetailActivity for the cast to succeed.
     */
    private void excuteCancel(int itemId) {
        NetUtils.Load().setUrl("cbOrder/delete/" + itemId)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                            ((OrderDetailActivity) mContext).finish();
                        }
                    }
                })
                .GetNetData(mContext);
    }

    private void excuteDelete(int itemId) {
        // Follows the same flow as excuteCancel, but targets nxmOrder/realDelete/{itemId}, with
        // the same OrderDetailActivity requirement on mContext for a 200 response.
        NetUtils.Load().setUrl("nxmOrder/realDelete/" + itemId)
                .setNetData("access_token", SPConfig.USER_TOKEN)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                            ((OrderDetailActivity) mContext).finish();
                        }
                    }
                })
                .GetNetData(mContext);
    }
}
