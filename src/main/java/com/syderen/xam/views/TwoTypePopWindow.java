/*
 * Shows a full-screen, two-level product-type picker as a popup. The left list is filled from a
 * first-level request by tag code. Tapping a left entry either reports it at once or loads that
 * entry's children into the right list. The id and name of the chosen parent are kept in fields,
 * so a later right-list tap can report parent and child together through the Click callback.
 * setDatas starts the loading, and setClick must be set for taps to be reported. The static
 * isShowAll flag, shared by every instance, adds a leading 全部 entry with id -1 to the first-level
 * and by-parent lists.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class TwoTypePopWindow extends PopupWindow {
    private Context mContext;
    private View conentView;
    private ItemdAdapter mAdapter;
    private TwoAdapter mTwoAdapter;
    private RecyclerView mRecycleLeft;
    private RecyclerView mRecycleRight;
    private TextView mTvCancel;
    private Click mClick;
    private ImageView mClose;
    /**
     * Set true when setDatas gets tag code "4"; a left tap then reports the entry and closes the
     * popup without loading a second level.
     */
    private boolean isTypeOne = false;
    /**
     * Static, so setting it affects every instance; it is read only when a response arrives, so it
     * must be set before the data comes back.
     */
    public static boolean isShowAll = false;
    /**
     * Id and name of the last left-list entry tapped, read by the right list when it reports a
     * choice; they stay 0 and null until a left tap happens.
     */
    private int mPId;
    private String mPName;

    @SuppressLint("WrongConstant")
    public TwoTypePopWindow(Activity mContext) {

        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_address_sort,
                null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);
        mRecycleLeft = (RecyclerView) conentView.findViewById(R.id.recycle_left);
        mRecycleRight = (RecyclerView) conentView.findViewById(R.id.recycle_right);
        mTvCancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        mClose = (ImageView) conentView.findViewById(R.id.close);
        int h = mContext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mContext.getWindowManager().getDefaultDisplay().getWidth();
        mRecycleLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleRight.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ItemdAdapter(mContext);
        mRecycleLeft.setAdapter(mAdapter);
        mTwoAdapter = new TwoAdapter(mContext);
        mRecycleRight.setAdapter(mTwoAdapter);
        this.setContentView(conentView);
        // 全屏宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(Boolean.TRUE);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        this.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();

        // ColorDrawable(0) is fully transparent, so the popup draws no background of its own over
        // the full-screen area.
        ColorDrawable dw = new ColorDrawable(0);
        // 透明背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoTypePopWindow.this.dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TwoTypePopWindow.this.dismiss();
            }
        });
    }

    /**
     * Toggles the popup: a call while it is showing dismisses it instead of showing it again.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            int[] location = new int[2];
            // 获取view在窗口的位置(左上角)
            view.getLocationInWindow(location);
            // 弹出窗口底边对齐view顶部
            conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            this.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0], location[1] - conentView.getMeasuredHeight());

        } else {
            this.dismiss();
        }
    }

    /**
     * Same toggle, but placed against the right edge with no offset; since the width and height
     * are match_parent, the popup covers the window.
     */
    public void showPopupWindowSide(View view) {
        if (!this.isShowing()) {
            // 靠右弹出窗口
            this.showAtLocation(view, Gravity.RIGHT,
                    0, 0);

        } else {
            this.dismiss();
        }
    }

    /**
     * isTypeOne is only read on a left tap, so setting it after the request goes out works as long
     * as no tap comes first; any other tag code leaves the flag as it was, since it is never set
     * back to false.
     */
    public void setDatas(String tagCode) {
        excuteFirstType(tagCode);
        if ("4".equals(tagCode)) {
            isTypeOne = true;
        }
    }

    public void setClick(Click click) {
        this.mClick = click;
    }

    /**
     * pid is the left entry's id; id is the right entry's id, or 0 when the left entry was
     * reported directly; name joins the display names with the tag code after a comma.
     */
    public interface Click {
        void onClick(int pid, int id, String name);
    }

    /**
     * Requests the first-level types for tagCode with no loading indicator or toast; on success
     * the returned list replaces the left adapter's data.
     */
    private void excuteFirstType(String tagCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false).isShowToast(false).setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes type) {
                        if (isShowAll) {
                            // The placeholder has id -1 and a blank tag code and goes in at index
                            // 0, so a response of [A, B] shows as [全部, A, B].
                            ProductTypes.CbProductTypeVoPageBean.ListBean bean = new ProductTypes.CbProductTypeVoPageBean.ListBean();
                            bean.setId(-1);
                            bean.setName("全部");
                            bean.setTagCode(" ");
                            type.getCbProductTypeVoPage().getList().add(0, bean);
                        }
                        mAdapter.setDates(type.getCbProductTypeVoPage().getList());
                    }
                }).GetNetData(mContext);
    }

    /**
     * Loads second-level types by tag code straight into the right list; unlike the by-parent
     * load, it never adds the 全部 entry.
     */
    private void excuteSecondType(String tagCode) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond")
                .isShow(false).isShowToast(false).setNetData("tagCode", tagCode)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes type) {
                        mTwoAdapter.setDates(type.getCbProductTypeVoPage().getList());
                    }
                }).GetNetData(mContext);
    }

    private void excuteSecondTypeById(int pid) {

        // The parent id is appended to the path: pid 12 requests queryByParentId/12, and choosing
        // 全部 on the left sends -1.
        NetUtils.Load().setUrl("nlg/cbProductType/queryByParentId/"+pid)
                .isShow(false).isShowToast(false)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes type) {
                        if (isShowAll) {
                            ProductTypes.CbProductTypeVoPageBean.ListBean bean = new ProductTypes.CbProductTypeVoPageBean.ListBean();
                            bean.setId(-1);
                            bean.setName("全部");
                            bean.setTagCode(" ");
                            type.getCbProductTypeVoPage().getList().add(0, bean);
                        }
                        mTwoAdapter.setDates(type.getCbProductTypeVoPage().getList());
                    }
                }).GetNetData(mContext);
    }

    /**
     * Left list: keeps the tapped row highlighted and records its id and name in the popup's mPId
     * and mPName before either reporting or loading children.
     */
    private class ItemdAdapter extends RecyclerView.Adapter<ItemdAdapter.ViewHolder> implements View.OnClickListener {
        private List<ProductTypes.CbProductTypeVoPageBean.ListBean> mDates = new ArrayList<>();
        private Context mContext;
        /**
         * Holder of the row highlighted last, so that highlight can be cleared on the next tap.
         */
        private ViewHolder mTemp;

        public ItemdAdapter(Context context) {
            this.mContext = context;
        }

        public void setDates(List<ProductTypes.CbProductTypeVoPageBean.ListBean> dates) {
            // Keeps the given list itself rather than a copy, so the 全部 entry inserted into it
            // beforehand appears here.
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position).getName());
            // The position is stored in the holder, and the holder in the row's tag, so onClick
            // can find the entry; each bind resets the row to white, so a recycled row loses its
            // highlight.
            holder.pos = position;
            holder.mLinear.setTag(holder);
            holder.mLinear.setOnClickListener(this);
            holder.mLinear.setBackgroundResource(R.color.colorWhite);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // Clears the earlier highlight before marking the tapped row, so that only one row is
            // highlighted at a time.
            if (mTemp != null) {
                mTemp.mLinear.setBackgroundResource(R.color.colorWhite);
            }
            holder.mLinear.setBackgroundResource(R.color.colorBackground);
            mTemp = holder;
            mPId = mDates.get(holder.pos).getId();
            mPName = mDates.get(holder.pos).getName();
            if (isTypeOne) {
                if (null != mClick) {
                    // Reported with child id 0 and a name of the form "name,tagCode", for example
                    // (3, 0, "A,t1").
                    mClick.onClick( mPId, 0, mPName+","+mDates.get(holder.pos).getTagCode());

                }
                TwoTypePopWindow.this.dismiss();
            } else {
                // Otherwise the right list is refilled with this entry's children, and nothing is
                // reported until a right-list tap.
                excuteSecondTypeById(mDates.get(holder.pos).getId());
            }

        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent;
            private ImageView mImage;
            private TextView mLine;
            private LinearLayout mLinear;

            private int pos;

            public ViewHolder(View view) {
                super(view);
                mTvContent = (TextView) view.findViewById(R.id.tv_content);
                mImage = (ImageView) view.findViewById(R.id.image);
                mLine = (TextView) view.findViewById(R.id.line);
                mLinear = (LinearLayout) view.findViewById(R.id.linear);
                // INVISIBLE keeps the line's space in left rows, while the right list uses GONE
                // and removes it.
                mLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Right list: each tap reports the stored parent with the tapped child and then closes the
     * popup.
     */
    private class TwoAdapter extends RecyclerView.Adapter<TwoAdapter.ViewHolder> implements View.OnClickListener {
        private List<ProductTypes.CbProductTypeVoPageBean.ListBean> mDates = new ArrayList<>();
        private Context mContext;


        public TwoAdapter(Context context) {
            this.mContext = context;
        }

        public void setDates(List<ProductTypes.CbProductTypeVoPageBean.ListBean> dates) {
            this.mDates = dates;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.mTvContent.setText(mDates.get(position).getName());
            // Only the position is tagged, because onClick needs nothing else from the holder.
            holder.mLinear.setTag(position);
            holder.mLinear.setOnClickListener(this);
            holder.mLinear.setBackgroundResource(R.color.colorBackground);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            ((LinearLayout) v).setBackgroundResource(R.color.colorBackground);
            if (null != mClick) {
                // With parent 5 named A and a child with id 9, name B and tag code t2, the
                // listener gets (5, 9, "A/B,t2").
                mClick.onClick( mPId, mDates.get(pos).getId(), mPName+"/"+mDates.get(pos).getName()+","+mDates.get(pos).getTagCode());
            }
            // Closes the popup whether or not a listener is set.
            TwoTypePopWindow.this.dismiss();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent;
            private ImageView mImage;
            private TextView mLine;
            private LinearLayout mLinear;

            public ViewHolder(View view) {
                super(view);
                mTvContent = (TextView) view.findViewById(R.id.tv_content);
                mImage = (ImageView) view.findViewById(R.id.image);
                mLine = (TextView) view.findViewById(R.id.line);
                mLinear = (LinearLayout) view.findViewById(R.id.linear);
                mLine.setVisibility(View.GONE);
            }
        }
    }
}
