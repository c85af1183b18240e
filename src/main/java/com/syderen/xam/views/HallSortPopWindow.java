/*
 * Shows a full-screen popup for choosing a product type and an area. setDatas loads a first-level
 * type grid, a second-level type grid and an area grid from the server, each built from
 * PopTempletBean rows that start with a checked "全部" entry. Each grid allows one choice: a tap
 * marks one row and passes the item id and label to the Click callback registered for that grid.
 * Picking a first-level type also reloads the second-level grid by that parent id, and mSecondSeq
 * is shared by both second-level loaders so a late tag-based response cannot replace a list
 * requested after it. The Click callbacks must be set before the user taps, because the adapters
 * and the check box call them without null checks.
 */
package com.syderen.xam.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * Acts as the check box's own listener, so a toggle goes straight to mClick4.
 */
public class HallSortPopWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private View conentView;
    private ImageView mClose;
    private RelativeLayout mRelative;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mLine;
    private LinearLayout mLinearType1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinearType2;
    private RecyclerView mRecycle2;
    private CheckBox mCheckBox;
    private LinearLayout mLinearAddress1;
    private RecyclerView mRecycleA1;
    private RecyclerView mRecycleA11;
    private TypeSortAdapter mAdapter1;
    private TypeSortAdapter mAdapter2;
    private AddressSelectedAdapter mSelectedAdapter1;
    private AddressAdapter mAddressAdapter1;
    /**
     * Id and label of the last first-level type tapped in mAdapter1; they are written only in that
     * adapter's click handler.
     */
    private int mFirstId;
    private String mFirstName;
    /**
     * Request counter for the second-level grid. Each tag-based or parent-id load raises it, and a
     * tag-based response is applied only if no later load has started.
     */
    private int mSecondSeq;
    /**
     * One callback per selection source: mClick1 for first-level types, mClick2 for second-level
     * types, mClick3 for the area grid and mClick4 for the check box.
     */
    private Click mClick1, mClick2, mClick3, mClick4;
    private Context mContext;

    /**
     * Builds the view tree, connects each RecyclerView to its adapter and sets up the window; no
     * data is loaded until setDatas is called.
     */
    @SuppressLint("WrongConstant")
    public HallSortPopWindow(Activity activity) {
        mContext = activity;
        @SuppressLint("WrongConstant") LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_side_hall_sort, null);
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
        mCheckBox = conentView.findViewById(R.id.check_box);
        mLinearAddress1 = conentView.findViewById(R.id.linear_address_1);
        mRecycleA1 = conentView.findViewById(R.id.recycle_a1);
        mRecycleA11 = conentView.findViewById(R.id.recycle_a11);


        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        // Both type grids and the area grid show three items per row, while mRecycleA11 is a
        // vertical list.
        mRecycle1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycle2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter1 = new TypeSortAdapter(mContext);
        // The type number picks the branch in TypeSortAdapter.onClick: 1 marks the first-level
        // grid and 2 the second-level grid.
        mAdapter1.setType(1);
        mAdapter2 = new TypeSortAdapter(mContext);
        mAdapter2.setType(2);
        mRecycle1.setAdapter(mAdapter1);
        mRecycle2.setAdapter(mAdapter2);

        mRecycleA1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycleA11.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectedAdapter1 = new AddressSelectedAdapter(mContext);
        mRecycleA1.setAdapter(mSelectedAdapter1);
        // With type 1 the area grid's click handler selects a row and calls mClick3; with any
        // other type, clicks do nothing.
        mSelectedAdapter1.setType(1);
        mAddressAdapter1 = new AddressAdapter(mContext);
        mRecycleA11.setAdapter(mAddressAdapter1);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(-1);
        // 设置弹出窗体的高
        this.setHeight(-1);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line above, so the window uses adjust-resize
        // mode.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        // The close icon and the cancel text both only dismiss the window.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is registered here, so a toggle made before setClick4 reaches
        // onCheckedChanged while mClick4 is still null.
        mCheckBox.setOnCheckedChangeListener(this);
    }


    /**
     * Toggles the popup: it shows the window at the anchor's position in the window when hidden,
     * and dismisses it when already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            int[] location = new int[2];

            //获取在当前窗口内的绝对坐标
            parent.getLocationInWindow(location);

            // getHeight() returns the -1 set in the constructor, so the y offset becomes
            // location[1] + 1. For example, an anchor at window y = 400 puts the popup's top at
            // 401.
            this.showAtLocation(parent,
                    Gravity.NO_GRAVITY, location[0], location[1]
                            - this.getHeight());
        } else {
            this.dismiss();
        }
    }

    /**
     * Works the same toggle way as showPopupWindow, but places the window against the right edge
     * with zero offsets.
     */
    public void showPopupWindowSide(View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Starts three independent requests, and each fills its grid whenever its response arrives, in
     * no fixed order.
     */
    public void setDatas(String tagCode) {
        excuteFirstType(tagCode);
        excuteSecondType(tagCode);
        // The area grid is always requested for this fixed grade-1 id, whatever tagCode is.
        excuteGrade2(150000);
        // For tag code "4" only the second-level block is hidden; its request above is still sent
        // and its adapter still filled.
        if ("4".equals(tagCode)) {
            mLinearType2.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the check box state as id -4 with the text "true" or "false", made by joining the
     * boolean to an empty string.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mClick4.onClick(-4, isChecked + "");
    }

    /**
     * Grid of area rows that allows one choice. mLastHolder tracks the row drawn as selected, so a
     * click can redraw only that row and the tapped one instead of rebinding the whole list.
     */
    private class AddressSelectedAdapter extends RecyclerView.Adapter<AddressSelectedAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        private int mType;

        public AddressSelectedAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Keeps the caller's list by reference, so the setCheck calls in onClick change those same
         * bean objects.
         */
        public void setDates(List<PopTempletBean> list) {
            mDates = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A holder bound to a checked bean becomes the selection to clear on the next click; a
            // list with no checked entry leaves mLastHolder unchanged.
            if (mDates.get(position).isCheck()) {
                mLastHolder = holder;
            }
            holder.mTextView.setText(mDates.get(position).getContent());
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // The position and the holder travel with the row root, so onClick can recover both
            // from the clicked view.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            ViewHolder tag = (ViewHolder) v.getTag();
            if (mType == 1) {
                if (mLastHolder != null) {
                    // Resetting every flag, not just the old one, leaves exactly one checked bean
                    // once the tapped one is set below.
                    for (PopTempletBean b : mDates) { b.setCheck(false); }
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(tag.pos).setCheck(true);
                tag.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = tag;
                // Reports the tapped area's id (-1 for "全部") and its label; mClick3 must already
                // be set.
                mClick3.onClick(mDates.get(tag.pos).getId(), mDates.get(tag.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTextView;
            private LinearLayout mLinearRoot;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }

        /**
         * Holder drawn as selected; it stays null until a checked row is bound or a row is
         * clicked.
         */
        private ViewHolder mLastHolder;
    }

    /**
     * Plain text list: each row shows an entry's content and carries its adapter position as the
     * click tag.
     */
    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;

        public AddressAdapter(Context context) {
            mContext = context;
        }

        public void setDates(List<PopTempletBean> list) {
            mDates = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_simple_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            holder.mTvContent.setText(mDates.get(i).getContent());
            holder.mTvContent.setTag(i);
            holder.mTvContent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvContent;
            private TextView mLine;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvContent = itemView.findViewById(R.id.tv_content);
                mLine = itemView.findViewById(R.id.line);
            }
        }
    }

    /**
     * Grid shared by both product-type levels that allows one choice; mType decides whether a
     * click also reloads the second level (1) or only reports the choice (2).
     */
    private class TypeSortAdapter extends RecyclerView.Adapter<TypeSortAdapter.ViewHolder> implements View.OnClickListener {
        private List<PopTempletBean> mDates = new ArrayList<>();
        private Context mContext;
        private int mType;

        public TypeSortAdapter(Context context) {
            mContext = context;
        }

        public void setType(int type) {
            mType = type;
        }

        /**
         * Replacing the list rebinds all rows, and during that rebind the new list's checked
         * leading entry becomes mLastHolder.
         */
        public void setDates(List<PopTempletBean> list) {
            mDates = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_list_sort_check_item, parent, false);
            ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every list these adapters receive starts with a checked "全部" entry, so the holder
            // bound to the checked entry becomes the current selection. The first click then unchecks it.
            if (mDates.get(position).isCheck()) {
                mLastHolder = holder;
            }
            holder.mTextView.setText(mDates.get(position).getContent());
            if (mDates.get(position).isCheck()) {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
            } else {
                holder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
            }
            // Storing the position in the holder lets the shared click listener find the bean
            // without asking the RecyclerView.
            holder.pos = position;
            holder.mLinearRoot.setTag(holder);
            holder.mLinearRoot.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }

        @Override
        public void onClick(View v) {
            ViewHolder tag = (ViewHolder) v.getTag();
            if (mType == 1) {
                if (mLastHolder != null) {
                    // All flags are reset so that only the tapped bean stays checked. The old
                    // holder's background is reset directly because the list is not rebound.
                    for (PopTempletBean b : mDates) { b.setCheck(false); }
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(tag.pos).setCheck(true);
                tag.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = tag;
                // Tapping "全部" stores id -1 here and requests queryByParentId/-1 below, and
                // mClick1 then receives (-1, "全部").
                mFirstId = mDates.get(tag.pos).getId();
                mFirstName = mDates.get(tag.pos).getContent();
                // The request for the tapped type's children is started before the callback runs,
                // but the second-level grid changes only when its response arrives.
                excuteSecondTypeById(mDates.get(tag.pos).getId());
                mClick1.onClick(mDates.get(tag.pos).getId(), mDates.get(tag.pos).getContent());
            }
            // Second-level clicks only move the selection and report it to mClick2; no request
            // follows.
            if (mType == 2) {
                if (mLastHolder != null) {
                    for (PopTempletBean b : mDates) { b.setCheck(false); }
                    mLastHolder.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_unchecked));
                }
                mDates.get(tag.pos).setCheck(true);
                tag.mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.sort_checked));
                mLastHolder = tag;
                mClick2.onClick(mDates.get(tag.pos).getId(), mDates.get(tag.pos).getContent());
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mTextView;
            private LinearLayout mLinearRoot;
            private int pos;

            public ViewHolder(View itemView) {
                super(itemView);
                mLinearRoot = itemView.findViewById(R.id.linear_root);
                mTextView = itemView.findViewById(R.id.check_box);
            }
        }

        private ViewHolder mLastHolder;
    }

    /**
     * Receives first-level type choices; setClick2, setClick3 and setClick4 register the
     * second-level, area and check box callbacks.
     */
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
     * The first argument carries an item id, not a position: -1 for a "全部" row and -4 from the
     * check box. The second argument is the row label or "true"/"false".
     */
    public interface Click {
        void onClick(int pos, String content);
    }

    /**
     * Loads first-level types for a tag code into mAdapter1, led by a checked "全部" with id -1 and
     * an empty other field.
     */
    private void excuteFirstType(String code) {
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryTypeByTagCodeForFirst")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", code)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productTypes) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                        bean.setOther("");
                        list.add(bean);
                        // Server item i lands at adapter position i + 1, because position 0 holds
                        // "全部". Each row keeps its id and name, and its tag code goes into the
                        // other field.
                        for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                            PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(),
                                    productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                            bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                            list.add(bean1);
                        }
                        // Setting the new list also resets the first-level selection to "全部",
                        // because only that entry is checked.
                        mAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    private void excuteSecondType(String code) {
        // Capturing the new counter value lets the callback tell whether a newer second-level load
        // started in the meantime.
        final int seq = ++mSecondSeq;
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryTypeByTagCodeForSecond")
                .isShow(false)
                .isShowToast(false)
                .setNetData("tagCode", code)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productTypes) {
                        // Example: setDatas makes seq 1, then a first-level tap raises mSecondSeq
                        // to 2. If this response arrives after that, 1 != 2, so it is dropped and
                        // the parent-id list stays.
                        if (seq != mSecondSeq) return;
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                        bean.setOther("");
                        list.add(bean);
                        for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                            PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(),
                                    productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                            bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                            list.add(bean1);
                        }
                        mAdapter2.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    /**
     * Loads the children of a first-level type by putting its id in the URL path, then fills
     * mAdapter2 with a checked "全部" first.
     */
    private void excuteSecondTypeById(int id) {
        // Raising the counter invalidates any tag-based response still in flight; this method's
        // own response is applied without a counter check.
        ++mSecondSeq;
        NetUtils.Load()
                .setUrl("nlg/cbProductType/queryByParentId/" + id)
                .isShow(false)
                .isShowToast(false)
                .setCallBack(new NetDataBack<ProductTypes>() {
                    @Override
                    public void success(ProductTypes productTypes) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                        bean.setOther("");
                        list.add(bean);
                        for (int i = 0; i < productTypes.getCbProductTypeVoPage().getList().size(); i++) {
                            PopTempletBean bean1 = new PopTempletBean(productTypes.getCbProductTypeVoPage().getList().get(i).getId(),
                                    productTypes.getCbProductTypeVoPage().getList().get(i).getName(), false);
                            bean1.setOther(productTypes.getCbProductTypeVoPage().getList().get(i).getTagCode());
                            list.add(bean1);
                        }
                        mAdapter2.setDates(list);
                    }
                }).GetNetData(mContext);
    }


    //获取省
    private void excuteGrade1() {
        // Builds the province list with no "全部" entry and no row checked, tags each row "grade1",
        // and passes it to the area grid.
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryAllGrade1")
                .isShow(false)
                .setCallBack(new NetDataBack<AreaProvinceBean>() {
                    @Override
                    public void success(AreaProvinceBean areaAProvinceBean) {
                        List<PopTempletBean> list = new ArrayList<>();
                        for (int i = 0; i < areaAProvinceBean.getCbBaseGrade1List().size(); i++) {
                            PopTempletBean bean1 = new PopTempletBean(areaAProvinceBean.getCbBaseGrade1List().get(i).getId(),
                                    areaAProvinceBean.getCbBaseGrade1List().get(i).getName(), false);
                            bean1.setOther("grade1");
                            list.add(bean1);
                        }
                        mSelectedAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }

    //获取市
    private void excuteGrade2(int id) {
        // The grade-1 id is sent as request parameter grader1Id. The resulting list gets a checked
        // "全部" first, and each area row is tagged "grade1".
        NetUtils.Load()
                .setUrl("nlg/cbBaseGrade1/queryGrade2ByGrade1Id")
                .setNetData("grader1Id", id)
                .isShow(false)
                .setCallBack(new NetDataBack<AreaCityBean>() {
                    @Override
                    public void success(AreaCityBean areaCityBean) {
                        List<PopTempletBean> list = new ArrayList<>();
                        PopTempletBean bean = new PopTempletBean(-1, "全部", true);
                        bean.setOther("");
                        list.add(bean);
                        for (int i = 0; i < areaCityBean.getCbBaseGrade2List().size(); i++) {
                            PopTempletBean bean1 = new PopTempletBean(areaCityBean.getCbBaseGrade2List().get(i).getId(),
                                    areaCityBean.getCbBaseGrade2List().get(i).getName(), false);
                            bean1.setOther("grade1");
                            list.add(bean1);
                        }
                        mSelectedAdapter1.setDates(list);
                    }
                }).GetNetData(mContext);
    }
}
