/*
 * Shows editable product detail entries in a RecyclerView, each with one text field and one photo
 * slot, and keeps them in a backing list of PublishProduct. Binding attaches a per-row TextWatcher
 * that writes typed text back into the list, and tags the photo views with the row position. A
 * photo tap stores that position in sPublishPosition, sets PublishProductActivity.sType to 2,
 * resets SPConfig.sPhoto and opens PhotoSelectActivity. setPhoto later writes an image URL into
 * the entry at the stored position, so it relies on onClick having run first.
 */
package com.syderen.xam.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class PublishProductSuperRecycleAdapter extends RecyclerView.Adapter<PublishProductSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<PublishProduct> mDatas = new ArrayList<>();
    // position of the item whose photo is currently being selected
    public static int sPublishPosition;

    public PublishProductSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * When delete is true the old entries are dropped first, so the list is replaced; when false
     * the new entries are appended.
     */
    public void setDatas(List<PublishProduct> list, boolean delete) {

        if (delete)
            mDatas.clear();

        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The index comes from the last photo tap; if the list has no entry there, get throws
     * IndexOutOfBoundsException.
     */
    public void setPhoto(String imgUrl){
        mDatas.get(sPublishPosition).image=imgUrl;
        notifyItemChanged(sPublishPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_product_detail_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTv.setText("详情" + (position + 1));
        // A recycled holder still carries the watcher from its previous row; removing it before
        // setText keeps that text change from being written into the old entry.
        if (holder.mWatcher != null)
            holder.mText1.getRightView().removeTextChangedListener(holder.mWatcher);
        holder.mText1.getRightView().setText(mDatas.get(position).content);
        holder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mDatas.get(position).content=s.toString();
            }
        };
        holder.mText1.getRightView().addTextChangedListener(holder.mWatcher);

        // CustomPhotoView takes a six-slot array, and only slot 0 is filled, so each entry shows
        // at most one image.
        String[] images = new String[6];
        images[0] = mDatas.get(position).image;
        holder.mPhoto1.setImage(images);
        // onClick reads this tag back to learn which entry was tapped.
        holder.mPhoto1.getRightView().setTag(position);
        holder.mPhoto1.getRigntLayout().setTag(position);
        holder.mPhoto1.setRightOnClickListenser(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        sPublishPosition = (int) view.getTag();

        PublishProductActivity.sType=2;

        // A fresh six-slot array clears photos left over from an earlier selection.
        SPConfig.sPhoto=new String[6];

        Intent intent=new Intent(mContext,PhotoSelectActivity.class);
        intent.putExtra("string","商品图片");
        intent.putExtra("photo",mDatas.get(sPublishPosition).image);
        mContext.startActivity(intent);
    }

    /**
     * Caches the row views once per inflated layout, plus the watcher currently attached to mText1
     * so binding can detach it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinearRoot;
        private TextView mTv;
        private CustomTextView mText1;
        private CustomPhotoView mPhoto1;
        private TextWatcher mWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);

            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mTv = (TextView) itemView.findViewById(R.id.tv);


            mText1 = (CustomTextView) itemView.findViewById(R.id.text_1);

            mPhoto1 = (CustomPhotoView) itemView.findViewById(R.id.photo_1);
        }
    }

    /**
     * content mirrors the row's text field and image holds the chosen photo URL; both stay null
     * until set.
     */
    public class PublishProduct {
        public String content;
        public String image;
    }
}
