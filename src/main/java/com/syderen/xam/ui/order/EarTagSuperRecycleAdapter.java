/*
 * Holds an ordered list of ear tag strings and shows each one as a row with its 1-based position
 * and the tag text. Tags come in through setDatas or one at a time through setEarTag, and
 * getEarString joins them with commas.
 */
package com.syderen.xam.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class EarTagSuperRecycleAdapter extends RecyclerView.Adapter<EarTagSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private List<String> mDatas;
    private Context mContext;
    private int mDrawableId;

    public void setDrawableId(int mDrawableId) {
        this.mDrawableId = mDrawableId;
    }

    public EarTagSuperRecycleAdapter(Context context) {
        this.mDatas = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Returns the live list, not a copy, so a caller that keeps it sees later additions.
     */
    public List<String> getDatas() {
        return mDatas;
    }

    /**
     * If newData is true the current tags are replaced; if false the new ones are appended. Either
     * way the entries are copied into this adapter's list, so the caller's list is not held.
     */
    public void setDatas(List<String> strings, boolean newData) {
        if (newData)
            this.mDatas.clear();
        this.mDatas.addAll(strings);
        notifyDataSetChanged();
    }

    public void setEarTag(String earTag) {
        mDatas.add(earTag);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_horizontal_three_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) rootView);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with "" passes a String, since setText with a bare int would be read as a
        // string resource id. Position 0 shows "1".
        holder.mTv1.setText((position+1)+"");
        holder.mTv2.setText(mDatas.get(position));
        if (mDrawableId > 0) {
            holder.mImage.setImageResource(mDrawableId);
        }
        holder.mImage.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();

    }


    /**
     * Returns all ear tags joined with commas, or an empty string when there are none.
     */
    public String getEarString() {
        // The guard is needed because the trailing-comma cut below would call substring(0, -1) on
        // an empty string and throw.
        if (mDatas.size() <= 0)
            return "";
        // Example: tags A1 and B2 build "A1,B2," and cutting the last character gives "A1,B2".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++) {
            builder.append(mDatas.get(i) + ",");
        }
        String string = builder.toString();
        return string.substring(0, string.length() - 1);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearRoot;
        private TextView mTv1;
        private TextView mTv2;
        private ImageView mImage;

        public ViewHolder(View inflate) {
            super(inflate);
            mLinearRoot = (LinearLayout) inflate.findViewById(R.id.linear_root);
            mTv1 = inflate.findViewById(R.id.tv_1);
            mTv2 = inflate.findViewById(R.id.tv_2);
            mImage = (ImageView) inflate.findViewById(R.id.image);

        }
    }


}
