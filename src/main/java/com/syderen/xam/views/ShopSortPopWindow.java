/*
 * Shows a full-screen filter panel with two product-type grids and two area grids, each laid out
 * three columns wide. setDatas starts the network requests, and each response fills one adapter
 * with a "全部" entry at index 0 followed by the returned items. Each grid allows one checked item
 * at a time. A tap reports the item's id and text through one of four Click callbacks, and a
 * first-level type tap also reloads the second-level grid by parent id. Set the callbacks before
 * the user can tap, because the adapters call them without a null check; then call setDatas and
 * one of the show methods.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.bean.AreaCityBean;
import com.syderen.xam.bean.AreaProvinceBean;
import com.syderen.xam.bean.ProductTypes;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class ShopSortPopWindow extends PopupWindow {
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mLine;
    private LinearLayout mLinearType1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinearType2;
    private RecyclerView mRecycle2;
    private LinearLayout mLinearAddress1;
    private RecyclerView mRecycleA1;
    private RecyclerView mRecycleA11;
    private LinearLayout mLinearAddress2;
    private RecyclerView mRecycleA2;
    private RecyclerView mRecycleA22;
    /**
     * The type adapters back the product-type grids: mAdapter1 holds the first-level types, and
     * mAdapter2 holds the second-level types, refilled after each first-level tap.
     */
    private TypeSortAdapter mAdapter1;
    private TypeSortAdapter mAdapter2;
    /**
     * Both area adapters are filled from the same grade-2 response, but each gets its own bean
     * list and reports taps to a different callback.
     */
    private AddressSelectedAdapter mSelectedAdapter1;
    private AddressSelectedAdapter mSelectedAdapter2;


    /**
     * Kept as a Context so that the adapters and every network request (GetNetData) can share it
     * after the constructor returns.
     */
    private Context mContext;
    private View conentView;

    @SuppressLint("WrongConstant")
    public ShopSortPopWindow(final Activity mContext) {
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the panel's size comes from setWidth/setHeight below and
        // not from layout params on the XML root.
        conentView = inflater.inflate(R.layout.pop_window_side_shop_sort, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) conentView);

        mClose = conentView.findViewById(R.id.close);
        mRelative = conentView.findViewById(R.id.relative);
        mTvTitle = conentView.findViewById(R.id.tv_title);
        mTvCancel = conentView.findViewById(R.id.tv_cancel);
        mLine = conentView.findViewById(R.id.line);
        mLinearType1 = conentView.findViewById(R.id.linear_type_1);
        mRecycle1 = conentView.findViewById(R.id.recycle_1);
        mLinearType2 = conentView.findViewById(R.id.linear_type_2);
        mRecycle2 = conentView.findViewById(R.id.recycle_2);
        mLinearAddress1 = conentView.findViewById(R.id.linear_address_1);
        mRecycleA1 = conentView.findViewById(R.id.recycle_a1);
        mRecycleA11 = conentView.findViewById(R.id.recycle_a11);
        mLinearAddress2 = conentView.findViewById(R.id.linear_address_2);
        mRecycleA2 = conentView.findViewById(R.id.recycle_a2);
        mRecycleA22 = conentView.findViewById(R.id.recycle_a22);

        mContext.getWindowManager().getDefaultDisplay().getHeight();
        mContext.getWindowManager().getDefaultDisplay().getWidth();
        // Three columns: for example, "全部" plus five types makes six items, which fill two rows.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new TypeSortAdapter(mContext);
        // The type value picks the branch that runs in TypeSortAdapter.onClick: 1 selects the
        // first-level behaviour and mClick1, 2 selects mClick2.
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(mContext);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);
        mRecycleA1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycleA2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mSelectedAdapter1 = new AddressSelectedAdapter(mContext);
        mSelectedAdapter2 = new AddressSelectedAdapter(mContext);
        mRecycleA1.setAdapter(mSelectedAdapter1);
        // Setting the type after setAdapter is fine, because mType is read only when an item is
        // clicked, not while binding.
        mSelectedAdapter1.setType(1);
        mRecycleA2.setAdapter(mSelectedAdapter2);
        mSelectedAdapter2.setType(2);
        this.setContentView(conentView);
        // MATCH_PARENT in both directions makes the popup cover the whole window. Focusable plus
        // outside-touchable lets a touch outside the content, or the back key, dismiss it.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        // 透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.take_photo_anim);

        // The close icon and the cancel text both just dismiss. Selections are already reported as
        // they are tapped, so dismissing discards nothing.
        mClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is showing dismisses it instead of
        // showing it again.
        if (!this.isShowing()) {
            int[] location = new int[2];
            // Only the x coordinate of the parent's position in its window is used. For example, a
            // parent at (40, 300) places the popup at x 40 and y 0.
            parent.getLocationInWindow(location);

            // getHeight() returns the value given to setHeight, MATCH_PARENT (-1), so the window
            // fills the full height and is placed at the top of the parent's window.
            this.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Toggles like showPopupWindow, but anchors the popup to the right edge of the parent's window
     * with no offset.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }


    /**
     * Starts three independent asynchronous requests. Their responses can arrive in any order, and
     * each fills only its own adapter. The same type string is sent as the tagCode for both type
     * levels. For type "4" the second-level block is set to GONE while still being fetched, and
     * nothing here makes it visible again.
     */
    public void setDatas(String type) {
        excuteFirstType(type);
        excuteSecondType(type);
        excuteGrade2(150000);
        if ("4".equals(type)) {
            mLinearType2.setVisibility(View.GONE);
        }
    }

    /**
     * Written only when a first-level type is tapped, so both fields keep their defaults (0 and
     * null) until the first such tap.
     */
    private int mFirstId;
    private String mFirstName;

    /**
     * mClick1 and mClick2 receive first-level and second-level type taps. mClick3 and mClick4
     * receive taps in area grid 1 and area grid 2.
     */
    private Click mClick1;
    private Click mClick2;
    private Click mClick3;
    private Click mClick4;

    public void setClick(Click click) {
        mClick1 = click;
    }

    public void setClick2(Click click) {
        mClick2 = click;
    }

    public void setClick3(Click click) {
        mClick3 = click;
    }

    public void setClick4(Click click) {
        mClick4 = click;
    }

    /**
     * For the "全部" entry the id is -1 and the content is "全部". For other entries it is the server
     * id and name.
     */
    public interface Click {
        void onClick(int id, String content);
    }


    /**
     * Builds the list as "全部" (id -1, checked, other "") followed by each returned type,
     * unchecked, with its tagCode stored in other. For example, three returned types give four
     * items with only index 0 checked. The list then replaces mAdapter1's data.
     */
    private void excuteFirstType(String type) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst").isShow(false).isShowToast(false).setNetData("tagCode", type).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes productTypes) {
                List<PopTempletBean> list = new ArrayList<>();
                PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                bean.setOther("");
                list.add(bean);
                for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(), productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    list.add(bean1);
                }
                mAdapter1.setDates(list);
            }
        }).GetNetData(mContext);
    }

    /**
     * Builds the same list shape as excuteFirstType from the second-level endpoint and the same
     * tagCode, and replaces mAdapter2's data.
     */
    private void excuteSecondType(String type) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond").isShow(false).isShowToast(false).setNetData("tagCode", type).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes productTypes) {
                List<PopTempletBean> list = new ArrayList<>();
                PopTempletBean tt = new PopTempletBean(-1, "全部", true);
                tt.setOther("");
                list.add(tt);
                for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(), productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    list.add(bean1);
                }
                mAdapter2.setDates(list);
            }
        }).GetNetData(mContext);
    }

    /**
     * Appends the id to the URL path. Tapping type 12 requests ".../queryByParentId/12", and
     * tapping "全部" requests ".../queryByParentId/-1". The response replaces mAdapter2's list, so
     * the second-level grid returns to "全部" checked.
     */
    private void excuteSecondTypeById(int id) {
        NetUtils.Load().setUrl("nlg/cbProductType/queryByParentId/" + id).isShow(false).isShowToast(false).setCallBack(new NetDataBack<ProductTypes>() {
            @Override
            public void success(ProductTypes productTypes) {
                List<PopTempletBean> list = new ArrayList<>();
                PopTempletBean tt = new PopTempletBean(-1, "全部", true);
                tt.setOther("");
                list.add(tt);
                for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                    PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(), productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                    bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                    list.add(bean1);
                }
                mAdapter2.setDates(list);
            }
        }).GetNetData(mContext);
    }

    private void excuteGrade1() {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryAllGrade1").isShow(false).setCallBack(new NetDataBack<AreaProvinceBean>() {
            @Override
            public void success(AreaProvinceBean result) {
                List<PopTempletBean> list = new ArrayList<>();
                for (int i = 0; i < result.getCbBaseGrade1List().size(); i++) {
                    PopTempletBean bean = new PopTempletBean(result.getCbBaseGrade1List().get(i).getId(), result.getCbBaseGrade1List().get(i).getName(), false);
                    bean.setOther("grade1");
                    list.add(bean);
                }
                mSelectedAdapter1.setDates(list);
            }
        }).GetNetData(mContext);
    }

    /**
     * Builds two lists of identical content from one response: each starts with a checked "全部"
     * entry, followed by every grade-2 item unchecked with other set to "grade1". For example,
     * four items in the response give five entries per list.
     */
    private void excuteGrade2(int grader1Id) {
        NetUtils.Load().setUrl("nlg/cbBaseGrade1/queryGrade2ByGrade1Id").setNetData("grader1Id", grader1Id).isShow(false).setCallBack(new NetDataBack<AreaCityBean>() {
            @Override
            public void success(AreaCityBean result) {
                List<PopTempletBean> list = new ArrayList<>();
                List<PopTempletBean> list2 = new ArrayList<>();
                PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                bean.setOther("");
                list.add(bean);
                PopTempletBean bean2 = new PopTempletBean(-1, "全部", true);
                bean2.setOther("");
                list2.add(bean2);
                for (int i = 0; i < result.getCbBaseGrade2List().size(); i++) {
                    PopTempletBean bean1 = new PopTempletBean(result.getCbBaseGrade2List().get(i).getId(), result.getCbBaseGrade2List().get(i).getName(), false);
                    bean1.setOther("grade1");
                    list.add(bean1);
                    PopTempletBean bean3 = new PopTempletBean(result.getCbBaseGrade2List().get(i).getId(), result.getCbBaseGrade2List().get(i).getName(), false);
                    bean3.setOther("grade1");
                    list2.add(bean3);
                }
                // Each adapter receives its own bean list, so check flags stay per grid.
                mSelectedAdapter1.setDates(list);
                mSelectedAdapter2.setDates(list2);
            }
        }).GetNetData(mContext);
    }

    /**
     * Single-selection grid of type chips. mLastHolder points to the holder showing the checked
     * item, so a tap can uncheck it directly without rebinding the whole list.
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {
        private ViewHolder mLastHolder;
        private int mType;
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;

        public TypeSortAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Keeps the caller's list rather than a copy, so check flags set on tap are written into
         * that same list. notifyDataSetChanged rebinds every visible row.
         */
        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) mView);
            ViewHolder mViewHolder = new ViewHolder(mView);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Index 0 is the "全部" entry, which each list starts with checked, so binding it makes
            // it the current selection. The first tap on any other item then unchecks "全部".
            if (i == 0) {
                mLastHolder = viewHolder;
            }
            viewHolder.mTextView.setText(mDates.get(i).getContent());
            if (mDates.get(i).isCheck()) {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // The holder stores its position and puts itself in the row's tag, so onClick can find
            // both the bean and the TextView from the clicked view alone.
            viewHolder.pos = i;
            viewHolder.mLinearRoot.setTag(viewHolder);
            viewHolder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            // Example: with "全部" checked, tapping index 2 clears index 0's flag and background,
            // sets index 2's, and makes the index 2 holder mLastHolder.
            ViewHolder holder = (ViewHolder) v.getTag();


            if (mType == 1) {
                if (mLastHolder != null) {
                    // The flag is cleared in the data as well as the view, so a row rebound after
                    // scrolling or a refresh draws the same state as the screen.
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                // The first-level choice is remembered in the popup's fields before the
                // second-level reload and before the callback, so both see the new selection.
                mFirstId = mDates.get(holder.pos).getId();
                mFirstName = mDates.get(holder.pos).getContent();
                // Reloads the second-level grid for the tapped parent before reporting the tap.
                // The reload is asynchronous, so mClick1 runs before the new list arrives.
                excuteSecondTypeById(mDates.get(holder.pos).getId());
                mClick1.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
            // Second-level taps only move the check and report through mClick2; they trigger no
            // request.
            if (mType == 2) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick2.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLinearRoot;
            private TextView mTextView;
            /**
             * Position from the most recent bind, updated each time the holder is reused for
             * another row.
             */
            private int pos;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;

        public AddressAdapter(Context context) {
            mContext = context;
        }

        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_simple_item, viewGroup, false);
            ViewHolder mViewHolder = new ViewHolder(mView);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {


            viewHolder.mTvContent.setText(mDates.get(i).getContent());
            viewHolder.mTvContent.setTag(i);
            viewHolder.mTvContent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();


        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mLine;
            private TextView mTvContent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mLine = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * Single-selection grid for area items, using the same check bookkeeping as TypeSortAdapter.
     * Type 1 reports to mClick3 and type 2 to mClick4, and no request is made on tap.
     */
    private class AddressSelectedAdapter extends RecyclerView.Adapter<AddressSelectedAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        private ViewHolder mLastHolder;
        private int mType;

        public AddressSelectedAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Stores the given list itself. excuteGrade2 passes each adapter a different list, so
         * checking an item in one area grid leaves the other grid's flags unchanged.
         */
        public void setDates(List<PopTempletBean> dates) {
            mDates = dates;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, viewGroup, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) mView);
            ViewHolder mViewHolder = new ViewHolder(mView);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

            // As in TypeSortAdapter, position 0 holds the pre-checked "全部" entry, so binding it
            // sets the selection that the first tap will clear.
            if (i == 0) {
                mLastHolder = viewHolder;
            }
            viewHolder.mTextView.setText(mDates.get(i).getContent());
            if (mDates.get(i).isCheck()) {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                viewHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            viewHolder.pos = i;
            viewHolder.mLinearRoot.setTag(viewHolder);
            viewHolder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the holder set in onBindViewHolder, which gives the bean's position
            // and the TextView whose background changes.
            ViewHolder holder = (ViewHolder) v.getTag();
            if (mType == 1) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                // The new check is set in the data and on screen before the callback runs, so the
                // callback sees the updated state if it reads the list.
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick3.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
            if (mType == 2) {
                if (mLastHolder != null) {
                    mDates.get(mLastHolder.pos).setCheck(false);
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(holder.pos).setCheck(true);
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = holder;
                mClick4.onClick(mDates.get(holder.pos).getId(), mDates.get(holder.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLinearRoot;
            private TextView mTextView;
            /**
             * Adapter position from the last bind. onClick uses it to index mDates for the flag,
             * id and content.
             */
            private int pos;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }
    }

}
