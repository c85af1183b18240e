/*
 * Binds one row per order, and each row holds a nested list of that order's products. A row is
 * built one way when the logged-in id differs from the order's sellId (buyer view) and another way
 * when it matches (seller view), and within each view by the order status. The labels written onto
 * the two buttons during binding also decide what a press does, because onClick chooses payment,
 * receipt confirmation, a cancel dialog or the detail screen by testing the label text. The row
 * position stored as each view's tag links presses back to mDatas. The cancel call removes the row
 * by order id, and the receipt call opens a web page.
 */
package com.syderen.xam.ui.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.syderen.xam.bean.OrderListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.syderen.xam.utils.SimpleDialogUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeListSuperRecycleAdapter extends RecyclerView.Adapter<OrderTypeListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, View.OnTouchListener {

    private Context mContext;
    /**
     * The index in this list equals the adapter position, and that position is stored in each
     * clickable view's tag.
     */
    private List<OrderListBean.CbOrderListPageBean.ListBean> mDatas = new ArrayList<>();

    public OrderTypeListSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * clear true replaces the rows, as the fragment does for page 1, and false appends them. items
     * must not be null, because addAll throws NullPointerException on a null collection.
     */
    public void setDatas(List<OrderListBean.CbOrderListPageBean.ListBean> items, boolean clear) {
        if (clear) mDatas.clear();
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.mTvCompany.setText(mDatas.get(position).getSellName() + "");

        // A fresh layout manager and ItemAdapter are built on every bind, so a recycled holder
        // never shows a previous order's products.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        ItemAdapter adapter = new ItemAdapter(mContext);
        adapter.setDatas(mDatas.get(position).getInfoList());
        holder.position = position;
        holder.mRecycleCart.setAdapter(adapter);
        // The count is the size of the order's info list. Three products put 3 between the two
        // escaped texts.
        holder.mTvNum.setText("\u5171" + mDatas.get(position).getInfoList().size() + "\u4ef6\u5546\u54c1");
        // Prices are held in hundredths. Status 0 shows orderPrice and every other status shows
        // finalPrice: 12345 becomes 123.45 before DoubleUtils.getDoubleString formats it.
        if (mDatas.get(position).getStatus() == 0) {
            holder.mTvPrice.setText(DoubleUtils.getDoubleString(mDatas.get(position).getOrderPrice() * 1.0 / 100) + "\u5143");
        } else {
            holder.mTvPrice.setText(DoubleUtils.getDoubleString(mDatas.get(position).getFinalPrice() * 1.0 / 100) + "\u5143");
        }


        //我是买家
        if (SPConfig.USER_CUSTONER != mDatas.get(position).getSellId()) {
            // The seller block below tests the exact opposite condition, so exactly one of the two
            // blocks runs for each row. Statuses 4, 6 and any unlisted value fall to the final
            // else.
            if (mDatas.get(position).getStatus() == 0) {
                holder.mTvStatus.setText("\u5f85\u786e\u8ba4");
                // This label is the same escaped text onClick tests to open the cancel dialog, and
                // mBtConnect is hidden.
                holder.mBtSure.setText("\u53d6\u6d88\u8ba2\u5355");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("\u5f85\u4ed8\u6b3e");
                // The sure label contains the text onClick matches to open PayOffActivity, and the
                // connect label opens the cancel dialog.
                holder.mBtSure.setText("\u7acb\u5373\u4ed8\u6b3e");
                holder.mBtConnect.setText("\u53d6\u6d88\u8ba2\u5355");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("\u5f85\u53d1\u8d27");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                // INVISIBLE keeps both buttons' space in the layout, so the row height does not
                // change between statuses.
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("\u5f85\u6536\u8d27");
                // This label contains the text onClick matches to call excuteReceivedSure.
                holder.mBtSure.setText("\u786e\u8ba4\u6536\u8d27");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 5) {
                holder.mTvStatus.setText("\u5f85\u9000\u8d27");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 7) {
                // With a negative handleStatus the sure label matches none of onClick's specific
                // tests, so a press falls to the else branch, which opens OrderDetailActivity.
                if (mDatas.get(position).getHandleStatus() < 0) {//申请退款
                    holder.mTvStatus.setText("\u5df2\u5b8c\u6210");
                    holder.mBtSure.setText("\u7533\u8bf7\u9000\u6b3e");
                    holder.mBtSure.setVisibility(View.VISIBLE);
                    holder.mBtConnect.setVisibility(View.INVISIBLE);
                } else {
                    // For handleStatus 0 or above, GONE removes mBtSure from the layout and
                    // mBtConnect is shown. Values 1 and 3 then hide mBtConnect again, and the
                    // labels set for 0 and 2 also fall to onClick's detail branch.
                    holder.mBtSure.setText("");
                    holder.mBtSure.setVisibility(View.GONE);
                    holder.mBtConnect.setVisibility(View.VISIBLE);
                    if (mDatas.get(position).getHandleStatus() == 0) {
                        holder.mTvStatus.setText("\u5f85\u9000\u8d27");
                        holder.mBtConnect.setText("\u9000\u8d27\u4e2d");
                    }
                    if (mDatas.get(position).getHandleStatus() == 1) {
                        holder.mTvStatus.setText("\u62d2\u7edd\u9000\u8d27");
                        holder.mBtConnect.setVisibility(View.GONE);
                    }
                    if (mDatas.get(position).getHandleStatus() == 2) {
                        holder.mTvStatus.setText("\u5e73\u53f0\u6c9f\u901a\u4e2d");
                        holder.mBtConnect.setText("\u9000\u8d27\u4e2d");
                    }
                    if (mDatas.get(position).getHandleStatus() == 3) {
                        holder.mTvStatus.setText("\u9000\u8d27\u5b8c\u6210");
                        holder.mBtConnect.setVisibility(View.GONE);
                    }
                }
            } else {
                // The sure label matches onClick's empty branch, so pressing it does nothing,
                // while the connect label opens the cancel dialog.
                holder.mTvStatus.setText("\u5176\u4ed6");
                holder.mBtSure.setText("\u67e5\u770b\u8be6\u60c5");
                holder.mBtConnect.setText("\u53d6\u6d88\u8ba2\u5355");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            }

        }

        //我是卖家
        if (SPConfig.USER_CUSTONER == mDatas.get(position).getSellId()) {
            if (mDatas.get(position).getStatus() == 0) {
                holder.mTvStatus.setText("\u5f85\u786e\u8ba4");
                // This label matches none of onClick's specific tests, so a press opens
                // OrderDetailActivity through the else branch.
                holder.mBtSure.setText("\u786e\u8ba4\u8ba2\u5355");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 1) {
                holder.mTvStatus.setText("\u5f85\u4ed8\u6b3e");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 2) {
                holder.mTvStatus.setText("\u5f85\u53d1\u8d27");
                // This label does not contain the receipt text that onClick tests, so a press also
                // opens the detail screen.
                holder.mBtSure.setText("\u7acb\u5373\u53d1\u8d27");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 3) {
                holder.mTvStatus.setText("\u5f85\u6536\u8d27");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else if (mDatas.get(position).getStatus() == 5) {
                holder.mTvStatus.setText("\u5f85\u9000\u8d27");
                // Both labels fall through every specific test in onClick, and either button opens
                // OrderDetailActivity.
                holder.mBtSure.setText("\u540c\u610f\u9000\u8d27");
                holder.mBtConnect.setText("\u62d2\u7edd\u9000\u8d27");
                holder.mBtSure.setVisibility(View.VISIBLE);
                holder.mBtConnect.setVisibility(View.VISIBLE);
            } else if (mDatas.get(position).getStatus() == 7) {
                holder.mTvStatus.setText("\u5df2\u5b8c\u6210");
                holder.mBtSure.setText("\u518d\u6b21\u8d2d\u4e70");
                holder.mBtConnect.setText("\u7533\u8bf7\u9000\u6b3e");
                // Labels are written, but GONE and INVISIBLE leave neither button visible or
                // pressable for completed orders in the seller view.
                holder.mBtSure.setVisibility(View.GONE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            } else {
                holder.mTvStatus.setText("\u5df2\u53d6\u6d88");
                holder.mBtSure.setText("");
                holder.mBtConnect.setText("");
                holder.mBtSure.setVisibility(View.INVISIBLE);
                holder.mBtConnect.setVisibility(View.INVISIBLE);
            }
        }


        // Each tag is the position at bind time, stored as an Integer. onClick and onTouch cast it
        // back with (int) and use it to index mDatas.
        holder.mBtConnect.setTag(position);
        holder.mBtConnect.setOnClickListener(this);
        holder.mBtSure.setTag(position);
        holder.mBtSure.setOnClickListener(this);
        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
        holder.mRecycleCart.setTag(position);
        // The nested list gets a touch listener rather than a click listener, and onTouch opens
        // the detail screen for this row.
        holder.mRecycleCart.setOnTouchListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Caches the row layout's views once, so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private int position;
        private LinearLayout mLinear;
        private TextView mTvCompany;
        private TextView mTvStatus;
        private RecyclerView mRecycleCart;
        private TextView mTvNum;
        private TextView mTv;
        private TextView mTvPrice;
        private Button mBtSure;
        private Button mBtConnect;

        public ViewHolder(View v) {
            super(v);
            mLinear = (LinearLayout) v.findViewById(R.id.linear);
            mTvCompany = (TextView) v.findViewById(R.id.tv_company);
            mTvStatus = (TextView) v.findViewById(R.id.tv_status);
            mRecycleCart = (RecyclerView) v.findViewById(R.id.recycle_cart);
            mTvNum = (TextView) v.findViewById(R.id.tv_num);
            mTv = (TextView) v.findViewById(R.id.tv);
            mTvPrice = (TextView) v.findViewById(R.id.tv_price);
            mBtSure = (Button) v.findViewById(R.id.bt_sure);
            mBtConnect = (Button) v.findViewById(R.id.bt_connect);
        }
    }


    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // The row container opens the order detail by id. Any other view that reaches here is cast
        // to Button, and its label is tested in the order below, so the first test that matches
        // wins.
        if (v instanceof LinearLayout || v instanceof RecyclerView) {
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            mContext.startActivity(intent);
        } else {
            Button bt = (Button) v;
            if (bt.getText().toString().contains("\u53d6\u6d88\u8ba2\u5355")) {
                final int cancelId = mDatas.get(pos).getId();
                // Only the dialog's sure callback calls excuteCancel. Dismissing the dialog leaves
                // the order untouched.
                SimpleDialogUtils.load(mContext).setType(1).setLeftString("\u53d6\u6d88").setRightString("\u786e\u5b9a")
                        .setTitleString("\u53d6\u6d88\u8ba2\u5355").setContentString("\u662f\u5426\u53d6\u6d88\u8be5\u8ba2\u5355")
                        .setCallBack(new SimpleDialogUtils.Sure() {
                            @Override
                            public void sure() {
                                // The order id is captured when the dialog opens.
                                excuteCancel(cancelId, pos);
                            }
                        }).show();
            } else if (bt.getText().toString().contains("\u8be6\u60c5")) {

            } else if (bt.getText().toString().contains("\u4ed8\u6b3e")) {
                //立即付款
                Intent intent = new Intent(mContext, PayOffActivity.class);
                intent.putExtra("id", mDatas.get(pos).getId());
                intent.putExtra("code", mDatas.get(pos).getCode());
                // The amount is sent as a long in the same hundredths as the stored price, so
                // 12345 means 123.45.
                intent.putExtra("amount", (long) mDatas.get(pos).getFinalPrice());
                mContext.startActivity(intent);
            } else if (bt.getText().toString().contains("\u6536\u8d27")) {
                //确认收货
                excuteReceivedSure(mDatas.get(pos).getId(), pos);
            } else if (bt.getText().toString().contains("\u8054\u7cfb\u5546\u5bb6")) {


            } else {
                //确定订单操作
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // Any label that none of the tests above matched opens the detail screen.
                intent.putExtra("id", mDatas.get(pos).getId());
                mContext.startActivity(intent);
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-lift event opens the detail screen. Returning false leaves the event
        // unconsumed, so the nested RecyclerView still receives it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int pos = (int) v.getTag();
            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            intent.putExtra("id", mDatas.get(pos).getId());
            mContext.startActivity(intent);
        }
        return false;
    }


    private void excuteReceivedSure(int id, final int pos) {
        // Sends the order id with chanCode 16. The server message is toasted whatever the result,
        // and only status code 200 goes on to read a URL.
        NetUtils.Load().setUrl("cbOrder/surePayOrder").setNetData("orderId", id)
                .setNetData("chanCode", 16)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        if (response.getStautscode() == 200) {
                            try {
                                // Expects a response of the form {"data":{"url":...}}. A missing
                                // key throws JSONException, which is printed, and no screen opens.
                                JSONObject object = new JSONObject(response.getJson()).getJSONObject("data");
                                String url = object.getString("url");
                                Intent intent = new Intent(mContext, BSWebActivity.class);
                                // Opens BSWebActivity with type 10 and the returned URL.
                                intent.putExtra("type", 10);
                                intent.putExtra("url", url);
                                mContext.startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }).LoadNetData(mContext);
    }

    private void excuteCancel(final int id, final int pos) {
        // The id is appended to the path, so id 57 requests "cbOrder/delete/57". A non-200 code
        // only shows the message, and the list is left as it was.
        NetUtils.Load().setUrl("cbOrder/delete/" + id).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                if (response.getStautscode() != 200) {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    // Removes the row holding this order id, then redraws the whole list.
                    for (int i = 0; i < mDatas.size(); i++) {
                        // The search goes by id rather than by the captured position, so the right
                        // row is removed even if the list was reloaded before the response
                        // arrived. The break removes at most one row, and when no id matches, the
                        // list is only redrawn.
                        if (mDatas.get(i).getId() == id) {
                            mDatas.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }).GetNetData(mContext);
    }

    private void excuteDelete(int id, int pos) {
    }

    /**
     * An inner adapter for one order's products, built anew for each outer row in
     * onBindViewHolder.
     */
    class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private Context mContext;
        private List<OrderListBean.CbOrderListPageBean.ListBean.InfoListBean> mDatas = new ArrayList<>();

        public ItemAdapter(Context context) {
            mContext = context;
        }

        public void setDatas(List<OrderListBean.CbOrderListPageBean.ListBean.InfoListBean> items) {
            // Keeps the caller's list itself rather than a copy. A null list would make
            // getItemCount throw.
            mDatas = items;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_order_type_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            // The unit price is also in hundredths, so 990 becomes 9.9 before formatting, and the
            // quantity shows as "x" followed by the number, for example "x2".
            holder.mTvSingle.setText("\u00a5" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100));
            holder.mTvNum.setText("x" + mDatas.get(position).getProductNumber());

            // Only the value 1 shows the tag image, and any other value removes it with GONE. Both
            // branches are needed because holders are reused across products.
            if (mDatas.get(position).getPovertyRelief() == 1) {
                holder.mImageTag.setVisibility(View.VISIBLE);
            } else {
                holder.mImageTag.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int pos = (int) buttonView.getTag();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private TextView mTvNum;
            private ImageView mImageTag;

            public ViewHolder(View v) {
                super(v);
                mRbInside = (CheckBox) v.findViewById(R.id.rb_inside);
                mImagePicture = (ImageView) v.findViewById(R.id.image_picture);
                mTvName = (TextView) v.findViewById(R.id.tv_name);
                mTvSingle = (TextView) v.findViewById(R.id.tv_single);
                mTvNum = (TextView) v.findViewById(R.id.tv_num);
                mImageTag = (ImageView) v.findViewById(R.id.image_tag);
            }
        }
    }
}
