/*
 * A two-level cart list for order confirmation. Outer rows group products by customer and show the
 * company name and a nested list; inner rows show each product's image, name, unit price and
 * quantity. Quantity and check edits are written in place into the shared beans and reported to
 * OrderSureCartActivity through excuteUpdate and setTotalPrice. setActivity must run before any
 * row is bound, because binding and every listener call mActivity without a null check.
 * SPConfig.FORM_DETAIL chooses between an editable quantity with plus and minus buttons and a
 * read-only "x" count.
 */
package com.syderen.xam.ui.main.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.CartListBean;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own checkbox listener. It finds the affected row through the ViewHolder
 * stored as the view's tag, not through a captured position.
 */
public class OrderSureCartSuperRecycleAdapter extends RecyclerView.Adapter<OrderSureCartSuperRecycleAdapter.ViewHolder> implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private Context mContext;
    private List<CartListBean.CbProductCartListBean> mDatas = new ArrayList<>();
    /**
     * Receives the total-price and quantity-update callbacks; it is null until setActivity is
     * called.
     */
    private OrderSureCartActivity mActivity;
    public OrderSureCartSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * With clear set, the contents are replaced; otherwise the new items are appended. The items
     * are copied into the adapter's own list, so later changes to the caller's list are not seen.
     */
    public void setDatas(List<CartListBean.CbProductCartListBean> datas,boolean clear) {
        if(clear){
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void setActivity(OrderSureCartActivity activity){
        mActivity = activity;
    }
    public List<CartListBean.CbProductCartListBean> getDatas() {
        return mDatas;
    }

    /**
     * Unlike the two-argument overload, this swaps in the caller's list itself and does not
     * notify, so the caller must refresh the view.
     */
    public void setDatas(List<CartListBean.CbProductCartListBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.mTvCompany.setText(mDatas.get(position).getCustomerName());
        // A new layout manager and inner adapter are built on every bind. The inner adapter holds
        // the customer's own info list, so its edits land directly in mDatas.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        CartItemAdapter mAdapter = new CartItemAdapter(mContext);
        mAdapter.setDatas(mDatas.get(position).getInfoList());
        // Position is stored before setChecked below. A recycled holder still has this adapter as
        // its listener, so setChecked can fire onCheckedChanged, and that call must read the new
        // row's position.
        holder.position=position;
        if(mDatas.get(position).isCheck()){
            holder.mRbOut.setChecked(true);
        }else {
            holder.mRbOut.setChecked(false);
        }

        holder.mRecycleCart.setAdapter(mAdapter);

        holder.mRbOut.setTag(holder);
        holder.mRbOut.setOnCheckedChangeListener(this);

    }



    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Takes the new state from the clicked CheckBox, whose tag must be an outer ViewHolder. It
     * applies that state to every product of the row, redraws the nested list and recomputes the
     * total.
     */
    @Override
    public void onClick(View v) {

        OrderSureCartSuperRecycleAdapter.ViewHolder vh = (ViewHolder) v.getTag();
        int i = vh.position;
        boolean checked = ((CheckBox) v).isChecked();
        if (checked) {
            for (int j = 0; j < mDatas.get(i).getInfoList().size() ; j++) {
                mDatas.get(i).getInfoList().get(j).setCheck(true);
            }

        }else{
            for (int j = 0; j < mDatas.get(i).getInfoList().size() ; j++) {
                mDatas.get(i).getInfoList().get(j).setCheck(false);
            }
        }
        vh.mRecycleCart.getAdapter().notifyDataSetChanged();
        mActivity.setTotalPrice();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OrderSureCartSuperRecycleAdapter.ViewHolder vh = (ViewHolder) buttonView.getTag();
        int i = vh.position;
        if (isChecked) {
            for (int j = 0; j < mDatas.get(i).getInfoList().size() ; j++) {
                mDatas.get(i).getInfoList().get(j).setCheck(true);
            }

        }else{
            for (int j = 0; j < mDatas.get(i).getInfoList().size() ; j++) {
                mDatas.get(i).getInfoList().get(j).setCheck(false);
            }
        }
        vh.mRecycleCart.getAdapter().notifyDataSetChanged();
        mActivity.setTotalPrice();
    }






    static class ViewHolder extends RecyclerView.ViewHolder {



        private int position;
        private CheckBox mRbOut;
        private TextView mTvCompany;
        private RecyclerView mRecycleCart;

        public ViewHolder(View v) {
            super(v);
            mRbOut = (CheckBox) v.findViewById(R.id.rb_out);
            mTvCompany = (TextView) v.findViewById(R.id.tv_company);
            mRecycleCart = (RecyclerView) v.findViewById(R.id.recycle_cart);
            // The customer checkbox is hidden, so the cascade to products happens only through
            // setChecked in onBindViewHolder.
            mRbOut.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static, so it can reach the enclosing adapter's mActivity for updates and totals.
     */
    class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private Context mContext;
        private List<CartListBean.CbProductCartListBean.InfoListBean> mDatas = new ArrayList<>();

        public CartItemAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the caller's list reference rather than a copy, which is how quantity and check
         * changes reach the outer beans.
         */
        public void setDatas(List<CartListBean.CbProductCartListBean.InfoListBean> datas) {
            this.mDatas = datas;

            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImagePicture);
            holder.mTvName.setText(mDatas.get(position).getProductName());
            // Without a unit name the price is labelled per time; otherwise it is labelled per
            // that unit.
            if(TextUtils.isEmpty(mDatas.get(position).getUnitName())){
                // singlePrice is an int in hundredths and is shown in yuan with its cents, so
                // 1999 displays as 19.99.
                holder.mTvSingle.setText("" + mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/次");
            }else {
                holder.mTvSingle.setText("" + mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/"+mDatas.get(position).getUnitName());
            }
            // The previous bind's watcher is detached before the text is rewritten. Otherwise
            // setText would fire it and send an update for whichever row it was built for.
            if (holder.mWatcher != null) {
                holder.mNum.removeTextChangedListener(holder.mWatcher);
            }
            // In mode 1 the quantity is editable and stepped with plus and minus. In any other
            // mode the field is disabled and the buttons are hidden but still take space.
            if (SPConfig.FORM_DETAIL == 1) {
                holder.mNum.setBackgroundResource(R.drawable.edit_text_bankground_round);
                holder.mNum.setEnabled(true);
                holder.mNum.setTextColor(0xff111111);
                holder.mNum.clearFocus();
                holder.mPlus.setVisibility(View.VISIBLE);
                holder.mMinus.setVisibility(View.VISIBLE);
                // A quantity below the minimum is raised to it and saved to the bean. For example,
                // productNumber 1 with leastNumber 3 shows 3 and stores 3.
                if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {

                    holder.mNum.setText("" + mDatas.get(position).getProductNumber());
                } else {

                    holder.mNum.setText("" + mDatas.get(position).getLeastNumber());
                    mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
                }
            } else {
                holder.mNum.setBackgroundResource(R.color.colorWhite);
                holder.mNum.setEnabled(false);
                holder.mNum.setTextColor(0xff111111);
                holder.mNum.clearFocus();
                holder.mPlus.setVisibility(View.INVISIBLE);
                holder.mMinus.setVisibility(View.INVISIBLE);

                if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {
                    // Read-only mode prefixes the count, so 5 displays as "x5".
                    holder.mNum.setText("x" + mDatas.get(position).getProductNumber());
                } else {
                    holder.mNum.setText("x" + mDatas.get(position).getLeastNumber());
                    mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
                }
            }
            // Only a povertyRelief value of exactly 1 shows the tag image.
            if(mDatas.get(position).getPovertyRelief()==1){
                holder.mImageTag.setVisibility(View.VISIBLE);
            }else {
                holder.mImageTag.setVisibility(View.GONE);
            }

            holder.position = position;
            holder.mMinus.setTag(holder);
            holder.mMinus.setOnClickListener(this);
            holder.mPlus.setTag(holder);
            holder.mPlus.setOnClickListener(this);

            // The listener is removed first so that restoring the saved check state does not write
            // back or recompute the total during binding.
            holder.mRbInside.setOnCheckedChangeListener(null);
            if (mDatas.get(position).isCheck()) {
                holder.mRbInside.setChecked(true);
            } else {
                holder.mRbInside.setChecked(false);
            }
            // Stores the position as an Integer; onCheckedChanged unboxes it from this tag.
            holder.mRbInside.setTag(position);
            holder.mRbInside.setOnCheckedChangeListener(this);
            holder.mNum.setTag(position);
            // A fresh watcher is created on each bind and kept on the holder so the next bind can
            // detach it.
            holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the row from the tag set in this bind, so the watcher always acts on
                    // the row the field currently shows.
                    int p = (int) holder.mNum.getTag();
                    // Empty input is replaced by the minimum. The watcher is still attached, so
                    // that setText re-enters afterTextChanged with the new text, and the nested
                    // pass validates and reports it.
                    if ("".equals(s.toString().trim())) {

                        holder.mNum.setText("" + mDatas.get(p).getLeastNumber());
                        return;
                    }
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        // Keeps the cursor at the end of the text after each change.
                        holder.mNum.setSelection(s.toString().trim().length());
                    }
                    // Text out of int range is taken as larger than any supply and capped below.
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }
                    // The supply cap applies only when the value is above both supply and minimum,
                    // and the minimum check runs last, so the minimum wins. With supply 10 and
                    // least 2, an entry of 15 becomes 10. With supply 1 and least 3, an entry of 5
                    // drops to 1 and then rises to 3. Each setText here re-enters the watcher,
                    // whose nested pass also reaches excuteUpdate, so one edit can report its
                    // quantity more than once.
                    if (num > mDatas.get(p).getSupplyNumber() && num > mDatas.get(p).getLeastNumber()) {
                        holder.mNum.setText("" + mDatas.get(p).getSupplyNumber());
                        num = mDatas.get(p).getSupplyNumber();
                    }
                    if (num < mDatas.get(p).getLeastNumber()) {
                        holder.mNum.setText("" + mDatas.get(p).getLeastNumber());
                        num = mDatas.get(p).getLeastNumber();
                    }


                    // Saves the final quantity to the bean, sends the bean id, product id and
                    // quantity to the activity, then recomputes the total.
                    mDatas.get(p).setProductNumber(num);
                    int price = mDatas.get(p).getSinglePrice();
                    mActivity.excuteUpdate(mDatas.get(p).getId(),mDatas.get(p).getProductId(),num);
                    mActivity.setTotalPrice();
                }
            };
            holder.mNum.addTextChangedListener(holder.mWatcher);

            // Runs on every inner-row bind, so the total is recomputed as rows appear or are
            // rebound.
            mActivity.setTotalPrice();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * Both buttons carry the inner ViewHolder as their tag and are told apart by view id.
         */
        @Override
        public void onClick(View v) {
            OrderSureCartSuperRecycleAdapter.CartItemAdapter.ViewHolder vh = (ViewHolder) v.getTag();
            int leastNumber = mDatas.get(vh.position).getLeastNumber();
            switch (v.getId()) {
                case R.id.minus:

                    // Minus stops at the minimum. At the minimum it changes nothing and only
                    // recomputes the total.
                    if (mDatas.get(vh.position).getProductNumber() > leastNumber) {
                        mDatas.get(vh.position).setProductNumber(mDatas.get(vh.position).getProductNumber() - 1);
                        vh.mNum.setText("" + mDatas.get(vh.position).getProductNumber());
                    }
                    mActivity.setTotalPrice();
                    break;
                case R.id.plus:
                    // Plus has no upper bound here. The setText below fires the attached watcher,
                    // which caps at supply and reports the update. For example, with supply 5 and
                    // quantity 5, a press shows 6, which the watcher resets to 5.
                    mDatas.get(vh.position).setProductNumber(mDatas.get(vh.position).getProductNumber() + 1);
                    vh.mNum.setText("" + mDatas.get(vh.position).getProductNumber());
                    mActivity.setTotalPrice();
                    break;
            }
        }




        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the Integer position set in onBindViewHolder.
            int position = (int) buttonView.getTag();
            mDatas.get(position).setCheck(isChecked);
            mActivity.setTotalPrice();

        }





        class ViewHolder extends RecyclerView.ViewHolder {
            private CheckBox mRbInside;
            private ImageView mImagePicture;
            private TextView mTvName;
            private TextView mTvSingle;
            private LinearLayout mLinear;
            private ImageView mMinus;
            private EditText mNum;

            private ImageView mPlus;
            private ImageView mImageTag;
            /**
             * The position from the last bind, read by onClick to locate the bean.
             */
            private int position;
            private TextWatcher mWatcher;


            public ViewHolder(View v) {
                super(v);
                mRbInside = (CheckBox) v.findViewById(R.id.rb_inside);
                mImagePicture = (ImageView) v.findViewById(R.id.image_picture);
                mTvName = (TextView) v.findViewById(R.id.tv_name);
                mTvSingle = (TextView) v.findViewById(R.id.tv_single);
                mLinear = (LinearLayout) v.findViewById(R.id.linear);
                mMinus = (ImageView) v.findViewById(R.id.minus);
                mNum = (EditText) v.findViewById(R.id.num);
                mPlus = (ImageView) v.findViewById(R.id.plus);
                mImageTag = (ImageView) v.findViewById(R.id.image_tag);
                // The product checkbox is hidden, so product check flags change only through the
                // customer-level cascade.
                mRbInside.setVisibility(View.GONE);

            }
        }
    }

}
