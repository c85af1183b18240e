/*
 * Binds collected-product rows: image, name, price and a checkbox, plus a text tap target that
 * hands the product id to OnTextClick. The checked state lives on each data item rather than on
 * the views, so it survives view recycling and is what getCheckIds reads. Each row stores its
 * position in view tags so one adapter-wide click listener and one checked listener can find its
 * item. setDatas either replaces or appends the list, and setShowCheck and setAllCheck change
 * state and then redraw every row.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.content.Intent;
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
import com.syderen.xam.bean.CollectionProductListBean;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class CollectionProductListSuperRecycleAdapter extends
        RecyclerView.Adapter<CollectionProductListSuperRecycleAdapter.ViewHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    /**
     * Never null; setDatas only clears it or adds to it.
     */
    private List<CollectionProductListBean.CbCollectionProductListPageBean.ListBean> mDatas = new ArrayList<>();
    /**
     * One flag for all rows; it is read in onBindViewHolder.
     */
    private boolean isShowCheck;

    public CollectionProductListSuperRecycleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDatas(List<CollectionProductListBean.CbCollectionProductListPageBean.ListBean> datas, boolean isFresh) {
        // isFresh true means a first page: old rows are dropped before the new ones are added.
        if (isFresh) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_company_list_item, viewGroup, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GlideUtils.load(mContext, mDatas.get(position).getImageUrl(), holder.mImageLeft);
        holder.mTv1.setText(mDatas.get(position).getProductName());
        // The second text line is always hidden in this list.
        holder.mTv2.setVisibility(View.GONE);
        // The stored price is divided by 100 before formatting, so 1999 is passed to
        // getDoubleString as 19.99 and shown after "¥".
        holder.mTv3.setText("¥" + DoubleUtils.getDoubleString(mDatas.get(position).getSinglePrice() * 1.0 / 100));
        // detach the listener of a previous bind so restoring the state doesn't toggle the data
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // Recycled views keep the old row's state, so the box is always set from the item.
        if (mDatas.get(position).isCheck()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        if (isShowCheck) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }

        holder.mImageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ProductDetailActivity.class);
                // Uses the position captured when this row was bound.
                intent.putExtra("id",mDatas.get(position).getProductId());
                mContext.startActivity(intent);
            }
        });
        holder.mLinearRight.setVisibility(View.VISIBLE);
        // The tags give the shared listeners the row index; they are refreshed on every bind
        // because views move between positions.
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnCheckedChangeListener(this);
        holder.mTvCollection.setTag(position);
        holder.mTvCollection.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Builds a comma-joined list of checked product ids and removes the trailing comma. For example,
     * ids 3 and 7 checked give "3,7". Returns "" when nothing is checked.
     */
    public String getCheckIds() {
        StringBuilder stringBuilder = new StringBuilder();
        // Ids follow list order, not the order in which they were checked.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isCheck()) {
                stringBuilder.append(mDatas.get(i).getProductId()+",");
            }
        }
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma.
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Caches the row's subviews so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageLeft;
        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;
        private CheckBox mCheckBox;
        private RelativeLayout mLinearRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (RelativeLayout) itemView.findViewById(R.id.linear_root);
            mImageLeft = (ImageView) itemView.findViewById(R.id.image_left);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv2 = (TextView) itemView.findViewById(R.id.tv_2);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);

        }
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        // A full redraw makes every bound row apply the new visibility.
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean isCheck) {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setCheck(isCheck);
        }
        // Listeners are detached during bind, so the redraw updates the boxes without calling
        // onCheckedChanged.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag was set as an int in onBindViewHolder and is unboxed here.
        int postion = (int) view.getTag();
        if (view instanceof TextView) {
            // Passes the product id, not the position. setOnTextClick must have been called before
            // any click.
            mOnTextClick.click(mDatas.get(postion).getProductId());
        }
    }

    private OnTextClick mOnTextClick;

    /**
     * The value passed is the product id despite the parameter name.
     */
    interface OnTextClick {
        void click(int position);
    }

    public void setOnTextClick(OnTextClick onTextClick) {
        mOnTextClick = onTextClick;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int position = (int) compoundButton.getTag();
        // Flips the stored flag instead of copying b; each user tap fires once, so the box and the
        // flag stay matched after bind has synced them.
        mDatas.get(position).setCheck(!mDatas.get(position).isCheck());
    }
}
