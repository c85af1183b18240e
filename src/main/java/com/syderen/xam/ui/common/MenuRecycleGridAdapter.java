/*
 * Drives a menu grid in which each cell shows an image above a label and reports taps by position.
 * isPicString, fixed at construction, picks the image source: drawable resource ids set directly,
 * or picture strings loaded through GlideUtils. Labels come from mNames, whose size sets the item
 * count. Each cell's position is stored as a tag on its container and read back in onClick.
 */
package com.syderen.xam.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.utils.GlideUtils;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class MenuRecycleGridAdapter extends RecyclerView.Adapter<MenuRecycleGridAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Read in onBindViewHolder to choose between mPics and mIcons; only the five-argument
     * constructor sets it.
     */
    private boolean isPicString = false;

    public MenuRecycleGridAdapter(Context context) {
        mContext = context;
    }

    /**
     * Field initializers run before this body, so the passed lists replace the empty defaults, and
     * the caller's lists are kept by reference.
     */
    public MenuRecycleGridAdapter(Context context, List<Integer> icons, List<String> names, OnItemClickListener onItemClickListener) {
        mContext = context;
        mIcons = icons;
        mNames = names;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Picture strings are stored only when isPicString is true; this constructor leaves mIcons as
     * its empty default.
     */
    public MenuRecycleGridAdapter(Context context, List<String> pics, List<String> names, OnItemClickListener onItemClickListener,boolean isPicString) {
        this.isPicString = isPicString;
        mContext = context;
        if (isPicString)
        mPics = pics;
        mNames = names;
        mOnItemClickListener = onItemClickListener;
    }

    private Context mContext;
    private List<String> mPics = new ArrayList<>();
    private List<Integer> mIcons = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.recycle_menu_grid_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image list in use needs at least as many entries as mNames: binding position 4 of a
        // six-label menu reads mPics.get(4) or mIcons.get(4).
        if (isPicString) {
            GlideUtils.load(mContext,mPics.get(position),holder.mImage);
        }else {
            holder.mImage.setImageResource(mIcons.get(position));
        }
        holder.mTv.setText(mNames.get(position));
        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mNames.size();
    }

    @Override
    public void onClick(View view) {
        // mOnItemClickListener must be non-null before a cell is tapped; the one-argument
        // constructor leaves it unset.
        int po = (int) view.getTag();
        mOnItemClickListener.onClick(po);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLinear;
        private ImageView mImage;
        private TextView mTv;

        public ViewHolder(View view) {
            super(view);
            mLinear = view.findViewById(R.id.linear);
            mImage = view.findViewById(R.id.image);
            mTv = view.findViewById(R.id.tv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
