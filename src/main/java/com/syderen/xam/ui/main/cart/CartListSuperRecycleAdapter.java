/*
 * Shows the shopping cart as a two-level list: one row per customer group, with a group checkbox
 * and a nested list of that group's products, each with a checkbox, a price, a quantity field and
 * plus and minus buttons. The outer adapter binds each group and builds a new item adapter over
 * the group's item list, so the item adapter's edits to the check flag and the quantity land on
 * the same beans the group holds. Every checkbox, button and quantity edit calls back into the
 * fragment to recompute the total or send the new amount, so setFragment must be called before the
 * user can touch a row.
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
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.wang.views.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CartListSuperRecycleAdapter extends RecyclerView.Adapter<CartListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private CartPageFragment mFragment;


    /**
     * Group list owned by the adapter; the two-argument setDatas clears it and appends to it, and
     * the one-argument setDatas replaces it.
     */
    private List<CartListBean.CbProductCartListBean> mDatas = new ArrayList<>();

    public CartListSuperRecycleAdapter(Context context) {

        mContext = context;
    }

    /**
     * With clear false the new groups are appended after the existing ones; either way every row
     * is redrawn.
     */
    public void setDatas(List<CartListBean.CbProductCartListBean> datas, boolean clear) {
        if (clear) {
            mDatas.clear();
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setFragment(CartPageFragment cartPageFragment) {

        mFragment = cartPageFragment;
    }

    /**
     * Returns the live list, so a caller's changes reach the adapter directly.
     */
    public List<CartListBean.CbProductCartListBean> getDatas() {
        return mDatas;
    }

    /**
     * Adopts the caller's list without copying it and without notifying, so rows only change on a
     * later notify call.
     */
    public void setDatas(List<CartListBean.CbProductCartListBean> datas) {
        this.mDatas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_list_item, parent, false);
        // The inflated row goes through the screen-adaptation tool before the holder looks up its
        // child views.
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTvCompany.setText(mDatas.get(position).getCustomerName());
        // A fresh layout manager and item adapter are made on every bind, so a recycled row never
        // keeps the previous group's items.
        holder.mRecycleCart.setLayoutManager(new FullyLinearLayoutManager(mContext));
        CartItemAdapter cartItemAdapter = new CartItemAdapter(mContext);
        cartItemAdapter.setDatas(mDatas.get(position).getInfoList());
        // The checkbox listener reads this field through the view tag to find which row was
        // toggled. It is set first, so a state change below checks this row's items.
        holder.position=position;
        // The listener from an earlier bind is still attached here, so on a recycled row a state
        // flip rewrites the check flag of every item in the group to match.
        if (mDatas.get(position).isCheck()) {
            holder.mRbOut.setChecked(true);
        }else{
            holder.mRbOut.setChecked(false);
        }
        holder.mRecycleCart.setAdapter(cartItemAdapter);

        // The holder is stored as the tag so that the single shared listener can get back the
        // holder and its position.
        holder.mRbOut.setTag(holder);
        holder.mRbOut.setOnCheckedChangeListener(this);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        int position = viewHolder.position;
        if (((CheckBox) v).isChecked()) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }

        }else{
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        viewHolder.mRecycleCart.getAdapter().notifyDataSetChanged();
        mFragment.setTotalPrice();
    }


    /**
     * Sets the check flag of every item in the group to the new state. For example, checking a
     * group of three unchecked items marks all three.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewHolder viewHolder = (ViewHolder) buttonView.getTag();
        int position = viewHolder.position;

        if (isChecked) {
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(true);
            }

        }else{
            for (int i = 0; i < mDatas.get(position).getInfoList().size(); i++) {
                mDatas.get(position).getInfoList().get(i).setCheck(false);
            }
        }
        // Redraws the item rows so that their checkboxes follow the new flags. The item bind
        // detaches its listener before calling setChecked, so this redraw does not fire the
        // per-item callbacks.
        viewHolder.mRecycleCart.getAdapter().notifyDataSetChanged();
        mFragment.setTotalPrice();
    }


    /**
     * An inner (non-static) class, so its listeners can reach the enclosing adapter's fragment.
     */
    class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener {

        private Context mContext;


        private List<CartListBean.CbProductCartListBean.InfoListBean> mDatas = new ArrayList<>();

        public CartItemAdapter(Context context) {

            mContext = context;
        }

        /**
         * Keeps the given list without copying it, so the group bean sees the quantity and check
         * changes.
         */
        public void setDatas(List<CartListBean.CbProductCartListBean.InfoListBean> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_cart_detail_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            GlideUtils.load(mContext, mDatas.get(position).getImageUrl(),
                    holder.mImagePicture);

            holder.mTvName.setText(mDatas.get(position).getProductName());

            if (TextUtils.isEmpty(mDatas.get(position).getUnitName())) {
                // The price is stored as an integer and divided by 100 for display. For example,
                // 1250 shows as "12.5" followed by the unit, or by 次 when the unit name is empty.
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/次");
            } else {
                holder.mTvSingle.setText(mDatas.get(position).getSinglePrice() * 1.0 / 100 + "元/" + mDatas.get(position).getUnitName());

            }
            // Detaches the previous bind's watcher before setText. Otherwise that watcher would
            // run with the old position tag and send a quantity update.
            if (holder.mWatcher != null) {
                holder.mNum.removeTextChangedListener(holder.mWatcher);
            }
            // A quantity at or below the minimum is shown as the minimum and written back. For
            // example, minimum 5 and stored 2 gives 5.
            if (mDatas.get(position).getProductNumber() > mDatas.get(position).getLeastNumber()) {
                holder.mNum.setText(mDatas.get(position).getProductNumber() + "");
            } else {
                holder.mNum.setText(mDatas.get(position).getLeastNumber() + "");
                mDatas.get(position).setProductNumber(mDatas.get(position).getLeastNumber());
            }

            // Only the value 1 shows the tag image; any other value hides it.
            if (mDatas.get(position).getPovertyRelief() == 1) {
                holder.mImageTag.setVisibility(View.VISIBLE);
            } else {
                holder.mImageTag.setVisibility(View.GONE);
            }
            // The plus and minus handler reads this position from the holder it finds in the
            // button's tag.
            holder.position=position;
            holder.mMinus.setTag(holder);
            holder.mMinus.setOnClickListener(CartItemAdapter.this);
            holder.mPlus.setTag(holder);
            holder.mPlus.setOnClickListener(CartItemAdapter.this);

            // The listener is removed so that setting the checkbox from the data does not run
            // onCheckedChanged with a stale position tag.
            holder.mRbInside.setOnCheckedChangeListener(null);
            if (mDatas.get(position).isCheck()) {
                holder.mRbInside.setChecked(true);
            }else{
                holder.mRbInside.setChecked(false);
            }
            // The position is boxed as an Integer tag and cast back in onCheckedChanged.
            holder.mRbInside.setTag(position);
            holder.mRbInside.setOnCheckedChangeListener(CartItemAdapter.this);

            // The watcher reads the position from this tag when an edit happens, not the position
            // captured at bind time.
            holder.mNum.setTag(position);
            holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = (int) holder.mNum.getTag();
                    // Empty text is replaced by the minimum. Because the watcher stays attached,
                    // that setText runs it again with the minimum, which then goes through the
                    // clamp and the update.
                    if ("".equals(s.toString().trim())) {
                        holder.mNum.setText(mDatas.get(position).getLeastNumber() + "");
                        return;
                    }
                    int index = 0;
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        index = s.toString().trim().length();
                        // Moves the cursor to the end after the text has been set or reset.
                        holder.mNum.setSelection(index);
                    }
                    // Text out of int range is taken as larger than any supply and capped below.
                    int num;
                    try {
                        num = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        num = Integer.MAX_VALUE;
                    }

                    // Clamp the entered amount between the minimum order and the available supply
                    if (num > mDatas.get(position).getSupplyNumber() && num > mDatas.get(position).getLeastNumber()) {
                        holder.mNum.setText(mDatas.get(position).getSupplyNumber() + "");
                        num = mDatas.get(position).getSupplyNumber();

                    }
                    if (num < mDatas.get(position).getLeastNumber()) {
                        holder.mNum.setText(mDatas.get(position).getLeastNumber() + "");
                        num = mDatas.get(position).getLeastNumber();
                    }
                    mDatas.get(position).setProductNumber(num);
                    mDatas.get(position).getSinglePrice();
                    // Sends the cart entry id, the product id and the clamped amount to the
                    // fragment; this path does not call setTotalPrice itself.
                    mFragment.excuteUpdate(mDatas.get(position).getId(), mDatas.get(position).getProductId(), num);
                }
            };
            holder.mNum.addTextChangedListener(holder.mWatcher);
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }


        /**
         * Minus lowers the quantity only above the minimum, and plus raises it only below the
         * supply. The setText then triggers the watcher, which sends the update. The total is
         * recomputed even when nothing changed, for example minus at quantity 1 with minimum 1.
         */
        @Override
        public void onClick(View v) {
            ViewHolder viewHolder = (ViewHolder) v.getTag();

            int lastNum = mDatas.get(viewHolder.position).getLeastNumber();
            int maxNum = mDatas.get(viewHolder.position).getSupplyNumber();

            switch (v.getId()) {
                case R.id.minus:
                    if (mDatas.get(viewHolder.position).getProductNumber() > lastNum) {
                        mDatas.get(viewHolder.position).setProductNumber(mDatas.get(viewHolder.position).getProductNumber() - 1);
                        viewHolder.mNum.setText(mDatas.get(viewHolder.position).getProductNumber() + "");
                    }
                    mFragment.setTotalPrice();
                    break;
                case R.id.plus:
                    if (mDatas.get(viewHolder.position).getProductNumber() < maxNum) {
                        mDatas.get(viewHolder.position).setProductNumber(mDatas.get(viewHolder.position).getProductNumber() + 1);
                        viewHolder.mNum.setText(mDatas.get(viewHolder.position).getProductNumber() + "");
                    }
                    mFragment.setTotalPrice();
                    break;
            }

        }

        /**
         * Updates only this item's flag and the total; the group checkbox is left as it is.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();
            mDatas.get(position).setCheck(isChecked);
            mFragment.setTotalPrice();
        }


        /**
         * The holder keeps the bound position and its current watcher, so the next bind can detach
         * the watcher before reusing the row.
         */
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
            private int position;
            private TextWatcher mWatcher;

            public ViewHolder(View view) {
                super(view);
                mRbInside = (CheckBox) view.findViewById(R.id.rb_inside);
                mImagePicture = (ImageView) view.findViewById(R.id.image_picture);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                mTvSingle = (TextView) view.findViewById(R.id.tv_single);
                mLinear = (LinearLayout) view.findViewById(R.id.linear);
                mMinus = (ImageView) view.findViewById(R.id.minus);
                mNum = (EditText) view.findViewById(R.id.num);
                mPlus = (ImageView) view.findViewById(R.id.plus);
                mImageTag = (ImageView) view.findViewById(R.id.image_tag);
                mNum.clearFocus();

            }
        }

    }


    /**
     * The row holder for a group; position is set on each bind and read back by the group checkbox
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mRbOut;
        private TextView mTvCompany;
        private RecyclerView mRecycleCart;
        private int position;

        public ViewHolder(View view) {
            super(view);
            mRbOut = (CheckBox) view.findViewById(R.id.rb_out);
            mTvCompany = (TextView) view.findViewById(R.id.tv_company);
            mRecycleCart = (RecyclerView) view.findViewById(R.id.recycle_cart);

        }
    }
}
