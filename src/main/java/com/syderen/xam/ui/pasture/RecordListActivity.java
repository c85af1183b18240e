/*
 * Shows a paged list of livestock records of one kind, chosen by the global SPConfig.MENU_TYPE,
 * which picks the endpoint and title in getPointUrl and the response bean parsed in excuteNet.
 * Filters from the header popup, the search box and an ear-tag intent extra are kept in fields and
 * sent with every request, and each filter change reloads page 1. Pull-to-refresh asks for page 1
 * and replaces the adapter's rows, while load-more asks for the next page and appends, with
 * mCurrentPage tracking the last page requested. Each server record is flattened into a labelled
 * RecordList row for RecordListSuperRecycleAdapter.
 */
package com.syderen.xam.ui.pasture;

import android.content.Context;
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
import com.syderen.xam.base.XActivity;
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

/**
 * 养殖记录列表
 */
public class RecordListActivity extends XActivity {

    /**
     * -1 marks an unset id; excuteNet flags typeId, rootTypeId and the numeric status for sending
     * only when the matching field is above -1.
     */
    private int mType1Id = -1, mType2Id = -1, mStatusId = -1;
    private String mSearchName;
    private String mSearchContent;//搜索的关键词
    private List<PopTempletBean> mSortStatus = new ArrayList<>();

    private int mSearchType;
    /**
     * Index of the date option picked in the filter popup; 0 means no date filter, and startTime
     * and endTime are flagged for sending only when it is above 0.
     */
    private int mDateType;
    /**
     * Start and end of the chosen date span, split from the popup's "start,end" string; they keep
     * their old values when the date option is 0.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Weight bounds sent as weightS and weightM; both are empty until a range is chosen, after
     * which startSearchRange always leaves both non-empty.
     */
    private String mStartRange;
    private String mEndRange;
    /**
     * Status and content filters from the popup, sent as status and content when not empty.
     */
    private String mInspectionStatus;
    private String mInspectionContent;

    /**
     * Ear tag passed in the launching intent under "earTag"; when present, every request is
     * limited to it.
     */
    private String mEartag;

    public RecordListActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    /**
     * 初始化页面获取View
     */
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

    @Override
    protected void initViews() {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mLinearSort = findViewById(R.id.linear_sort);
        mLinearSortDefault = findViewById(R.id.linear_sort_default);
        mTvDefault = findViewById(R.id.tv_default);
        mLinearSortSale = findViewById(R.id.linear_sort_sale);
        mTvSale = findViewById(R.id.tv_sale);
        mLinearSortPrice = findViewById(R.id.linear_sort_price);
        mTvPrice = findViewById(R.id.tv_price);
        mLinearSearch = findViewById(R.id.linear_search);
        mEditSearch = findViewById(R.id.edit_search);
        mSuperRecycle = findViewById(R.id.super_recycle);

        // The back arrow closes the screen.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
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

        // Enter in the search box hides the keyboard, stores the trimmed text in mSearchName and
        // reloads from page 1.
        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one Enter press, which also fires ACTION_UP,
                // triggers a single request.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchName = mEditSearch.getText().toString().trim();
                    excuteNet(1);
                }
                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });
        mTvRight.setText("筛选");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter popup with four callbacks, one each for status, content, date
                // and weight range, plus SPConfig.MENU_TYPE so the popup gets the current record
                // kind; every callback ends in a page-1 reload.
                PopUtils.getInstance()
                        .setTitle("")
                        .showRecordSort(mActivity, mRootView, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String content) {
                                // 状态
                                mInspectionStatus = content;
                                excuteNet(1);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String content) {
                                // 内容
                                mInspectionContent = content;
                                excuteNet(1);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String content) {
                                // 查询日期
                                startSearchTime(position, content);
                            }
                        }, new RecordSortPopWindow.Click() {
                            @Override
                            public void onClick(int position, String content) {
                                // 范围
                                startSearchRange(position, content);
                            }
                        }, SPConfig.MENU_TYPE);
            }
        });
    }

    // 时间
    public void startSearchTime(int position, String content) {
        // Position 0 keeps the old times in the fields, but excuteNet only flags them when
        // mDateType is above 0, so they are not sent. Any higher position expects content shaped
        // like "a,b", which gives mStartTime a and mEndTime b.
        mDateType = position;
        if (mDateType > 0) {
            String[] split = content.split(",");
            mStartTime = split[0];
            mEndTime = split[1];
        }
        excuteNet(1);
    }

    // 范围
    public void startSearchRange(int position, String content) {
        // keep empty parts so an open start or end of the range is not dropped
        String[] split = content.split(",", -1);
        // An empty bound falls back to 0 for the start and 100000 for the end, so both weights
        // always go out: ",50" becomes 0 to 50 and "20," becomes 20 to 100000. Without the -1
        // limit, "20," would split into a single element and split[1] would throw.
        if (TextUtils.isEmpty(split[0])) {
            mStartRange = "0";
        } else {
            mStartRange = split[0];
        }
        if (TextUtils.isEmpty(split[1])) {
            mEndRange = "100000";
        } else {
            mEndRange = split[1];
        }
        excuteNet(1);
    }

    /**
     * 初始化数据
     */
    private RecordListSuperRecycleAdapter mAdapter;
    /**
     * Page most recently requested: excuteNet sets it, load-more adds one to it, and a failed
     * later page rolls it back by one.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    @Override
    protected void initDatas() {
        // The recycler view gets its layout manager and listeners before the adapter is attached
        // and the first request is made.
        initSuperRecycle();
        mAdapter = new RecordListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        // Read before the first request so the initial page is already filtered by ear tag.
        mEartag = getIntent().getStringExtra("earTag");
        excuteNet(1);
        mSortStatus.add(new PopTempletBean(0, "养殖中", false));
        mSortStatus.add(new PopTempletBean(1, "已出租", false));
        mSortStatus.add(new PopTempletBean(2, "已出售", false));
        mSortStatus.add(new PopTempletBean(3, "已死亡", false));
        mLinearSearch.setVisibility(View.GONE);
    }

    /**
     * Requests page i, counted from 1, with 10 rows per page. i == 1 is a fresh load that replaces
     * the adapter's rows, and any other i appends. Each optional filter is passed with a condition
     * that is false when the filter is unset (-1 or empty).
     */
    public void excuteNet(final int i) {
        mCurrentPage = i;
        NetUtils.Load()
                .setUrl(getPointUrl())
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", i).setNetData("r", Integer.valueOf(10))
                .setNetData("customerId", Integer.valueOf(SPConfig.SELECTED_USER_ID), SPConfig.SELECTED_USER_ID > -1)
                .setNetData("earTag", mEartag, !TextUtils.isEmpty(mEartag))
                .setNetData("typeId", mType1Id, mType1Id > -1)
                .setNetData("rootTypeId", mType2Id, mType2Id > -1)
                .setNetData("status", mStatusId, mStatusId > -1)
                .setNetData("startTime", mStartTime, mDateType > 0)
                .setNetData("endTime", mEndTime, mDateType > 0)
                .setNetData("content", mInspectionContent, !TextUtils.isEmpty(mInspectionContent))
                .setNetData("status", mInspectionStatus, !TextUtils.isEmpty(mInspectionStatus))
                .setNetData("weightS", mStartRange, !TextUtils.isEmpty(mStartRange))
                .setNetData("weightM", mEndRange, !TextUtils.isEmpty(mEndRange))
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Only status code 200 counts as success; any other code goes to the else
                        // branch, which leaves the rows as they are.
                        if (response.getStautscode() == 200) {
                            List<RecordList> datas = new ArrayList<>();
                            // The MENU_TYPE checks are separate ifs, and at most one can match; a
                            // type outside 3 to 7 leaves datas empty. Each branch parses the JSON
                            // into its own bean and maps every entry to a RecordList made of the
                            // id, a labelled ear tag, a date or status line and a content line.
                            if (SPConfig.MENU_TYPE == 3) {
                                // 免疫与检疫
                                QuarantineRecordListBean quarantineRecordListBean = JsonUtils.gson(response.getJson(), QuarantineRecordListBean.class);
                                // A null list leaves datas empty, so a page-1 result clears the
                                // screen and a later page adds nothing.
                                if (quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList() == null) {
                                } else {
                                    for (int j = 0; j < quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList().size(); j++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(j).getId());
                                        recordList.setEarTag("耳标:" + quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(j).getEarTag());
                                        recordList.setTime("免疫日期:" + DateUtils.getDateDay(quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(j).getQuarantineDate()));
                                        recordList.setContent("名称:" + quarantineRecordListBean.getData().getCbCustomerLivestockQuarantineListPage().getList().get(j).getName());
                                        datas.add(recordList);
                                    }
                                }
                            }
                            if (SPConfig.MENU_TYPE == 4) {
                                // 繁殖
                                BreedRecordListBean breedRecordListBean = JsonUtils.gson(response.getJson(), BreedRecordListBean.class);
                                if (breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList() == null) {
                                } else {
                                    for (int j = 0; j < breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList().size(); j++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList().get(j).getId());
                                        recordList.setEarTag("耳标:" + breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList().get(j).getEarTag());
                                        // The expected date is joined with "" so that getDateDay
                                        // receives it as a String.
                                        recordList.setTime("预产期:" + DateUtils.getDateDay(breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList().get(j).getExpectedDate() + ""));
                                        recordList.setContent("繁殖状态:" + breedRecordListBean.getData().getCbCustomerLivestockReproductionListPage().getList().get(j).getReproductionStatus());
                                        datas.add(recordList);
                                    }
                                }
                            }
                            if (SPConfig.MENU_TYPE == 5) {
                                // 疾病治疗
                                DiseaseRecordListBean diseaseRecordListBean = JsonUtils.gson(response.getJson(), DiseaseRecordListBean.class);
                                if (diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList() == null) {
                                } else {
                                    for (int j = 0; j < diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList().size(); j++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(j).getId());
                                        recordList.setEarTag("耳标:" + diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(j).getEarTag());
                                        recordList.setTime("发病时间:" + DateUtils.getDateDay(diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(j).getOutbreakDate()));
                                        recordList.setContent("并发症状:" + diseaseRecordListBean.getData().getCbCustomerLivestockTreatmentListPage().getList().get(j).getSymptom());
                                        datas.add(recordList);
                                    }
                                }
                            }
                            if (SPConfig.MENU_TYPE == 6) {
                                // 育肥
                                FattenRecordListBean fattenRecordListBean = JsonUtils.gson(response.getJson(), FattenRecordListBean.class);
                                if (fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList() == null) {
                                } else {
                                    for (int j = 0; j < fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().size(); j++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().get(j).getId());
                                        recordList.setEarTag("耳标:" + fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().get(j).getEarTag());
                                        recordList.setTime("称重时间:" + DateUtils.getDateDay(fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().get(j).getWeighingTime()));
                                        // Weight and unit are joined with no separator, so 350 and
                                        // kg are shown after the label as 350kg.
                                        recordList.setContent("称重重量:" + fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().get(j).getWeighingWeight() + fattenRecordListBean.getData().getCbCustomerLivestockFatteningListPage().getList().get(j).getWeightingUnit());
                                        datas.add(recordList);
                                    }
                                }
                            }
                            if (SPConfig.MENU_TYPE == 7) {
                                // 巡检
                                InspectionRecordListBean inspectionRecordListBean = JsonUtils.gson(response.getJson(), InspectionRecordListBean.class);
                                if (inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList() == null) {
                                } else {
                                    for (int j = 0; j < inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList().size(); j++) {
                                        RecordList recordList = new RecordList();
                                        recordList.setId(inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList().get(j).getId());
                                        recordList.setEarTag("耳标:" + inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList().get(j).getEarTag());
                                        // Inspection rows put their status in the time line of the
                                        // item.
                                        recordList.setTime("状态:" + inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList().get(j).getStatus());
                                        recordList.setContent("内容:" + inspectionRecordListBean.getData().getCbCustomerLivestockOthersListPage().getList().get(j).getContent());
                                        datas.add(recordList);
                                    }
                                }
                            }
                            // 是否首次添加
                            if (i == 1) {
                                mSuperRecycle.setRefreshing(false);
                                mAdapter.setDatas(datas, true);
                            } else {
                                mSuperRecycle.setLoadingMore(false);
                                mAdapter.setDatas(datas, false);
                            }
                        } else {
                            // On a non-200 status code the list is not touched. The refresh or
                            // load-more indicator is stopped, a failed later page is handed back
                            // to the counter, and the server message is shown.
                            if (i == 1) {
                                mSuperRecycle.setRefreshing(false);
                            } else {
                                mSuperRecycle.setLoadingMore(false);
                                // The rollback happens only if no newer request has changed
                                // mCurrentPage in the meantime. If page 3 fails, the counter goes
                                // back to 2, so the next load-more asks for page 3 again.
                                if (mCurrentPage == i) {
                                    mCurrentPage = i - 1;
                                }
                            }
                            ToastUtil(response.getMsg());
                        }
                    }
                })
                .LoadNetData(mContext);
    }


    /**
     * Sets the header title as a side effect, so every request also refreshes it. Types outside 3
     * to 7 leave the title unchanged and return an empty path.
     */
    public String getPointUrl() {
        if (SPConfig.MENU_TYPE == 3) {
            mTvTitle.setText("免疫与检疫记录");
            return "cbCustomerLivestockQuarantine/queryPage";
        } else if (SPConfig.MENU_TYPE == 4) {
            mTvTitle.setText("繁育记录");
            return "cbCustomerLivestockReproduction/queryPage";
        } else if (SPConfig.MENU_TYPE == 5) {
            mTvTitle.setText("疾病治疗记录");
            return "cbCustomerLivestockTreatment/queryPage";
        } else if (SPConfig.MENU_TYPE == 6) {
            mTvTitle.setText("育肥记录");
            return "cbCustomerLivestockFattening/queryPage";
        } else if (SPConfig.MENU_TYPE == 7) {
            mTvTitle.setText("巡检记录");
            return "cbCustomerLivestockOthers/queryPage";
        }
        return "";
    }

    private void initSuperRecycle() {

        mOnRefreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the last one requested; excuteNet then stores
                // the same value again.
                mCurrentPage = mCurrentPage + 1;
                excuteNet(mCurrentPage);
            }
        };
        // Both listeners are handed over here, and both gestures are switched on.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }
}
