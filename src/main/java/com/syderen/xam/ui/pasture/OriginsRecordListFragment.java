/*
 * Shows one kind of livestock record as a paged, pull-to-refresh list, with the kind chosen by the
 * integer type in the fragment arguments (3 to 7) and the list optionally narrowed to one ear tag.
 * initViews binds the views, initListeners wires the search box and the filter popup onto them,
 * and initDatas reads the arguments and starts the first load. Every filter change stores its
 * value in a field and calls excuteNet(1), which rebuilds the whole request from all current
 * filter fields. It picks the endpoint through getPointUrl and maps the type-specific response
 * into common RecordList rows for the adapter. Paging state lives in mCurrentPage, which moves
 * forward only after a later page has arrived.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.BreedRecordListBean;
import com.syderen.xam.bean.DiseaseRecordListBean;
import com.syderen.xam.bean.FattenRecordListBean;
import com.syderen.xam.bean.InspectionRecordListBean;
import com.syderen.xam.bean.QuarantineRecordListBean;
import com.syderen.xam.bean.RecordList;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.RecordSortPopWindow;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

//溯源平台经营资料列表页
public class OriginsRecordListFragment extends XFragment {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private LinearLayout mLinearSort;
    private LinearLayout mLinearSortDefault;
    private TextView mTvDefault;
    private LinearLayout mLinearSortSale;
    private TextView mTvSale;
    private LinearLayout mLinearSortPrice;
    private TextView mTvPrice;
    private LinearLayout mLinearSearch;
    private EditText mEditSearch;
    private SuperRefreshRecyclerView mSuperRecycle;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RecordListSuperRecycleAdapter mAdapter;
    /**
     * Record kind taken from the arguments; 3 to 7 each select an endpoint and a response format,
     * while any other value gives an empty URL and no mapped rows.
     */
    private int mType;
    /**
     * A value of -1 means the filter is off; each one is added to the request only when it is
     * above -1.
     */
    private int mType1Id=-1,mType2Id=-1,mStatusId=-1;
    private String mSearchName;
    private List<PopTempletBean> mSortStatus=new ArrayList<>();
    /**
     * Page last shown successfully; load-more requests the page after it, and a refresh resets it
     * to 1.
     */
    private int mCurrentPage=1;
    private int mSearchType;
    private String mSearchContent;
    /**
     * earTag may be null or empty, and then the request carries no ear-tag parameter because that
     * parameter is gated on a non-empty value.
     */
    public static OriginsRecordListFragment newInstance(int type,String earTag){
        OriginsRecordListFragment fragment=new OriginsRecordListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("earTag",earTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListeners() {
        mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLinearSortSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Enter submits the trimmed text as the search key and reloads page 1. Only the key-down
        // event of a press triggers it.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(KeyEvent.KEYCODE_ENTER==keyCode&&event.getAction()==KeyEvent.ACTION_DOWN){
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before reloading so the list is visible while the
                    // new first page loads.
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    String key=mEditSearch.getText().toString().trim();
                    mSearchName=key;
                    excuteNet(1);
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // own default handling of Enter.
                return false;
            }
        });
        mTvRight.setText("筛选");
        // The right-hand header text opens the filter popup, and the current record type is passed
        // along with the four callbacks.
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each callback stores one filter and reloads from page 1; filters add up, because
                // values set earlier stay in their fields and are sent again with every later
                // request.
                PopUtils.getInstance().setTitle("").showRecordSort(mActivity, mRootView, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int type, String n) {
                        startInspectionStatus(n);
                    }
                }, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int type, String n) {
                        startInspectionContent(n);
                    }
                }, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int type, String n) {
                        startSearchTime(type, n);
                    }
                }, new RecordSortPopWindow.Click() {
                    @Override
                    public void onClick(int type, String n) {
                        startSearchRange(type, n);
                    }
                },mType);
            }
        });
    }

    /**
     * Date bounds for the request; they are sent only while mDateType is above 0.
     */
    private String mStartTime,mEndTime;
    private int mDateType;
    /**
     * For a positive type, range must hold at least two comma-separated parts, for example "a,b"
     * giving start "a" and end "b". For zero or below, the old bounds are kept in their fields but
     * are no longer sent, since the request gates them on mDateType.
     */
    public void startSearchTime(int type,String range){
        mDateType=type;
        if(mDateType>0){
            String[] ranges=range.split(",");
            mStartTime=ranges[0];
            mEndTime=ranges[1];
        }
        excuteNet(1);
    }
    private String mStartRange,mEndRange;
    /**
     * range must contain a comma. An open bound is filled with a default: ",50" gives start "0"
     * and end "50", and "30," gives start "30" and end "100000".
     */
    public void startSearchRange(int type,String range){
        // keep trailing empty parts so an open upper bound still yields two entries
        String[] ranges=range.split(",",-1);
        // Once any range has been chosen, both bounds are non-empty, so weightS and weightM go out
        // with every later request; before the first call they are null and are left out.
        if(TextUtils.isEmpty(ranges[0])){
            mStartRange="0";
        }else{
            mStartRange=ranges[0];
        }
        if(TextUtils.isEmpty(ranges[1])){
            mEndRange="100000";
        }else{
            mEndRange=ranges[1];
        }
        excuteNet(1);
    }
    private String mInspectionStatus;
    private String mInspectionContent;
    /**
     * An empty string clears this filter, because the request sends it only when it is non-empty.
     */
    public void startInspectionStatus(String n){
        mInspectionStatus=n;
        excuteNet(1);
    }
    public void startInspectionContent(String n){
        mInspectionContent=n;
        excuteNet(1);
    }

    @Override
    protected void initDatas() {
        // The recycler must be initialised with its layout manager and listeners before the
        // adapter is attached.
        initSuperRecycle();
        mAdapter=new RecordListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        // The progress view stays up until the first response reaches the recycler.
        mSuperRecycle.showProgress();
        mSortStatus.add(new PopTempletBean(0,"养殖中",false));
        mSortStatus.add(new PopTempletBean(1,"已出租",false));
        mSortStatus.add(new PopTempletBean(2,"已出售",false));
        mSortStatus.add(new PopTempletBean(3,"已死亡",false));
        mLinearSearch.setVisibility(View.GONE);
        // Without arguments, no type or ear tag is set and no request is made.
        Bundle bundle=getArguments();
        if(bundle!=null){
            mType=bundle.getInt("type");
            mEartag=bundle.getString("earTag");
            // The adapter gets the type before the first load so the rows render for that record
            // kind.
            mAdapter.setType(mType);
            excuteNet(1);
        }
    }
    private String mEartag;
    /**
     * page 1 replaces the list and resets paging; a higher page appends. mCurrentPage is updated
     * only in the success callback, so a failed load-more leaves it unchanged and the next attempt
     * asks for the same page again.
     */
    public void excuteNet(final int page){
        if(page==1){
            mCurrentPage=1;
        }
        // Ten rows per page. Each optional parameter is paired with the condition under which it
        // belongs in the request, so filters that are unset (null, empty or -1) are left out.
        NetUtils.Load().setUrl(getPointUrl()).setRecycle(mSuperRecycle).isShow(false).setNetData("p",page)
                .setNetData("r",10).setNetData("customerId",SPConfig.SELECTED_USER_ID,SPConfig.SELECTED_USER_ID>-1)
                .setNetData("earTag",mEartag,!TextUtils.isEmpty(mEartag))
                .setNetData("typeId",mType1Id,mType1Id>-1).setNetData("rootTypeId",mType2Id,mType2Id>-1)
                .setNetData("status",mStatusId,mStatusId>-1).setNetData("startTime",mStartTime,mDateType>0)
                .setNetData("endTime",mEndTime,mDateType>0).setNetData("content",mInspectionContent,!TextUtils.isEmpty(mInspectionContent))
                .setNetData("status",mInspectionStatus,!TextUtils.isEmpty(mInspectionStatus)).setNetData("weightS",mStartRange,!TextUtils.isEmpty(mStartRange))
                .setNetData("weightM",mEndRange,!TextUtils.isEmpty(mEndRange)).setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse response) {
                // Only status code 200 is mapped; any other code shows the server message and
                // leaves the list as it was.
                if(response.getStautscode()==200){
                    List<RecordList> data=new ArrayList<>();
                    // Exactly one of these type blocks matches. A null list inside the page object
                    // gives an empty row list, which on page 1 clears the adapter.
                    if(mType==3) {
                        QuarantineRecordListBean bean= JsonUtils.gson(response.getJson(),QuarantineRecordListBean.class);
                        if(bean.getData().getCbCustomerLivestockQuarantineListPage().getList()!=null) {
                            for (int i = 0; i < bean.getData().getCbCustomerLivestockQuarantineListPage().getList().size(); i++) {
                                RecordList item = new RecordList();
                                item.setId(bean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(i).getId());
                                item.setEarTag("耳标:" + bean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(i).getEarTag());
                                item.setTime("免疫日期:" + DateUtils.getDateDay(bean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(i).getQuarantineDate()));
                                item.setContent("名称:" + bean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(i).getName());
                                data.add(item);
                            }
                        }
                    }
                    if(mType==4){
                        BreedRecordListBean bean=JsonUtils.gson(response.getJson(),BreedRecordListBean.class);
                        if(bean.getData().getCbCustomerLivestockReproductionListPage().getList()!=null) {
                            for (int i = 0; i < bean.getData().getCbCustomerLivestockReproductionListPage().getList().size(); i++) {
                                RecordList item = new RecordList();
                                item.setId(bean.getData().getCbCustomerLivestockReproductionListPage().getList().get(i).getId());
                                item.setEarTag("耳标:" + bean.getData().getCbCustomerLivestockReproductionListPage().getList().get(i).getEarTag());
                                // The expected date is concatenated with an empty string to turn
                                // it into a String before it is formatted by DateUtils.
                                item.setTime("预产期:" + DateUtils.getDateDay(bean.getData().getCbCustomerLivestockReproductionListPage().getList().get(i).getExpectedDate() + ""));
                                item.setContent("繁殖状态:" + bean.getData().getCbCustomerLivestockReproductionListPage().getList().get(i).getReproductionStatus());
                                data.add(item);
                            }
                        }
                    }
                    if(mType==5){
                        DiseaseRecordListBean bean=JsonUtils.gson(response.getJson(),DiseaseRecordListBean.class);
                        if(bean.getData().getCbCustomerLivestockTreatmentListPage().getList()!=null) {
                            for (int i = 0; i < bean.getData().getCbCustomerLivestockTreatmentListPage().getList().size(); i++) {
                                RecordList item = new RecordList();
                                item.setId(bean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(i).getId());
                                item.setEarTag("耳标:" + bean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(i).getEarTag());
                                item.setTime("发病时间:" + DateUtils.getDateDay(bean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(i).getOutbreakDate()));
                                item.setContent("并发症状:" + bean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(i).getSymptom());
                                data.add(item);
                            }
                        }
                    }
                    if(mType==6){
                        FattenRecordListBean bean=JsonUtils.gson(response.getJson(),FattenRecordListBean.class);
                        if(bean.getData().getCbCustomerLivestockFatteningListPage().getList()!=null) {
                            for (int i = 0; i < bean.getData().getCbCustomerLivestockFatteningListPage().getList().size(); i++) {
                                RecordList item = new RecordList();
                                item.setId(bean.getData().getCbCustomerLivestockFatteningListPage().getList().get(i).getId());
                                item.setEarTag("耳标:" + bean.getData().getCbCustomerLivestockFatteningListPage().getList().get(i).getEarTag());
                                item.setTime("称重时间:" + DateUtils.getDateDay(bean.getData().getCbCustomerLivestockFatteningListPage().getList().get(i).getWeighingTime()));
                                // Weight and unit are joined with no space, so a weight of 120
                                // with unit "kg" shows the label followed by "120kg".
                                item.setContent("称重重量:" + bean.getData().getCbCustomerLivestockFatteningListPage().getList().get(i).getWeighingWeight()
                                        + bean.getData().getCbCustomerLivestockFatteningListPage().getList().get(i).getWeightingUnit());
                                data.add(item);
                            }
                        }
                    }
                    if(mType==7){
                        InspectionRecordListBean bean=JsonUtils.gson(response.getJson(),InspectionRecordListBean.class);
                        if(bean.getData().getCbCustomerLivestockOthersListPage().getList()!=null) {
                            for (int i = 0; i < bean.getData().getCbCustomerLivestockOthersListPage().getList().size(); i++) {
                                RecordList item = new RecordList();
                                item.setId(bean.getData().getCbCustomerLivestockOthersListPage().getList().get(i).getId());
                                item.setEarTag("耳标:" + bean.getData().getCbCustomerLivestockOthersListPage().getList().get(i).getEarTag());
                                // For this type the time row holds the record status, not a date.
                                item.setTime("状态:" + bean.getData().getCbCustomerLivestockOthersListPage().getList().get(i).getStatus());
                                item.setContent("内容:" + bean.getData().getCbCustomerLivestockOthersListPage().getList().get(i).getContent());
                                data.add(item);
                            }
                        }
                    }
                    // A first-page response ends the refresh spinner and replaces the data; a
                    // later page ends load-more, records the page number and appends.
                    if(page==1){
                        mSuperRecycle.setRefreshing(false);
                        mAdapter.setDatas(data,true);
                    }else{
                        mSuperRecycle.setLoadingMore(false);
                        mCurrentPage=page;
                        mAdapter.setDatas(data,false);
                    }
                }else {
                    ToastUtil(response.getMsg());
                }
            }
        }).LoadNetData(mContext);
    }

    /**
     * Sets the header title as a side effect on every request, and returns the relative endpoint
     * for the current type, or "" for any type outside 3 to 7.
     */
    public String getPointUrl(){
        if(mType==3){
            mTvTitle.setText("免疫与检疫记录");
            return "cbCustomerLivestockQuarantine/queryPage";
        }
        if(mType==4){
            mTvTitle.setText("繁育记录");
            return "cbCustomerLivestockReproduction/queryPage";
        }
        if(mType==5){
            mTvTitle.setText("疾病治疗记录");
            return "cbCustomerLivestockTreatment/queryPage";
        }
        if(mType==6){
            mTvTitle.setText("育肥记录");
            return "cbCustomerLivestockFattening/queryPage";
        }
        if(mType==7){
            mTvTitle.setText("巡检记录");
            return "cbCustomerLivestockOthers/queryPage";
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Resets the shared static menu type held in SPConfig when this fragment goes away, so
        // other screens that read it see 0.
        SPConfig.MENU_TYPE=0;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
        mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
        mTvDefault = (TextView) findViewById(R.id.tv_default);
        mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
        mTvSale = (TextView) findViewById(R.id.tv_sale);
        mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mLinearSearch = (LinearLayout) findViewById(R.id.linear_search);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        // The fragment's own header bar is hidden, so the title set in getPointUrl and the filter
        // text stay out of view while it is gone.
        mHeadBar.setVisibility(View.GONE);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initSuperRecycle() {
        mOnRefreshListener=new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always reloads from page 1, with the current filters kept.
                mCurrentPage=1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener=new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last one loaded; mCurrentPage itself is advanced
                // only once that page arrives.
                excuteNet(mCurrentPage+1);
            }
        };
        mSuperRecycle.init(new LinearLayoutManager(mContext),mOnRefreshListener,mOnLoadMoreListener);
        // Both refresh and load-more are enabled, so the two listeners above are the only paths
        // that fetch beyond the initial load and the filter changes.
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_list;
    }
}
