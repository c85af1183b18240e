/*
 * Shows the user's credit score screen: a total score and four scored sections, each with a list
 * of item scores. initViews binds widgets and sets the title and back button. initListeners wires
 * the header link to CreditImproveActivity and the rule link to AgreementActivity. initDatas
 * starts a single network request. On success the callback writes the total and hands each
 * section's list and score to its initScore method, which fills that section's header and
 * RecyclerView.
 */
package com.syderen.xam.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CreditListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.login.AgreementActivity;
import com.syderen.xam.views.MyNestedScrollView;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.List;

public class CreditListActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvAmount;
    private TextView mTvRule;
    private MyNestedScrollView mScrollRoot;
    private LinearLayout mLinear1;
    private TextView mTvScore1;
    private RecyclerView mRecycle1;
    private LinearLayout mLinear2;
    private TextView mTvScore2;
    private RecyclerView mRecycle2;
    private LinearLayout mLinear3;
    private TextView mTvScore3;
    private RecyclerView mRecycle3;
    private LinearLayout mLinear4;
    private TextView mTvScore4;
    private RecyclerView mRecycle4;

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mScrollRoot = (MyNestedScrollView) findViewById(R.id.scroll_root);
        mLinear1 = (LinearLayout) findViewById(R.id.linear_1);
        mTvScore1 = (TextView) findViewById(R.id.tv_score_1);
        mRecycle1 = (RecyclerView) findViewById(R.id.recycle_1);
        mLinear2 = (LinearLayout) findViewById(R.id.linear_2);
        mTvScore2 = (TextView) findViewById(R.id.tv_score_2);
        mRecycle2 = (RecyclerView) findViewById(R.id.recycle_2);
        mLinear3 = (LinearLayout) findViewById(R.id.linear_3);
        mTvScore3 = (TextView) findViewById(R.id.tv_score_3);
        mRecycle3 = (RecyclerView) findViewById(R.id.recycle_3);
        mLinear4 = (LinearLayout) findViewById(R.id.linear_4);
        mTvScore4 = (TextView) findViewById(R.id.tv_score_4);
        mRecycle4 = (RecyclerView) findViewById(R.id.recycle_4);

        mTvTitle.setText("我的信用");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The header's right text is set here rather than in initViews; it relies on mTvRight
        // having been bound already.
        mTvRight.setText("完善征信");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(CreditImproveActivity.class);
            }
        });

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(AgreementActivity.class, "", "2");
            }
        });
    }

    @Override
    protected void initDatas() {
        // The request runs once per initDatas call. Coming back from CreditImproveActivity does
        // not reload the scores unless initDatas runs again.
        executeNet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_list;
    }

    //请求接口进行数据请求
    private void executeNet() {
        // Only success is handled in this class. If the request fails, the total, section scores
        // and lists keep whatever the layout shows.
        NetUtils.Load().setUrl("cbCustomerCreditInfo/queryForIndex")
                .setCallBack(new NetDataBack<CreditListBean>() {
                    @Override
                    public void success(CreditListBean bean) {
                        // The total is shown with the points unit appended directly, with no
                        // space.
                        mTvAmount.setText(bean.getALLScore() + "分");
                        initScore1(bean.getGRJCList(), bean.getGRJCScore());
                        initScore2(bean.getJRZWList(), bean.getJRZWScore());
                        initScore3(bean.getJTCCList(), bean.getJTCCScore());
                        initScore4(bean.getPTSYList(), bean.getPTSYScore());
                    }
                }).LoadNetData(mContext);
    }

    //子项评分
    private void initScore1(List<CreditListBean.GRJCListBean> GRJCList, float GRJCScore) {
        // GRJCScore is a float, so concatenation shows 12.5f as 12.5 and 80f as 80.0, each
        // followed by the unit.
        mTvScore1.setText(GRJCScore + "分");
        List<String> lLists = new ArrayList<>();
        // Each item becomes one name,scope string: an item named X with scope 10 becomes X,10. A
        // null list throws NullPointerException, and an empty list gives an empty RecyclerView.
        for (int i = 0; i < GRJCList.size(); i++) {
            lLists.add(GRJCList.get(i).getName() + "," + GRJCList.get(i).getScope());
        }
        // A new layout manager and adapter are installed on every call, so a repeated load
        // replaces the rows rather than appending to them.
        mRecycle1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle1.setAdapter(new CreditListSuperRecycleAdapter(mContext, lLists));
    }

    //子项评分
    private void initScore2(List<CreditListBean.JRZWListBean> JRZWList, float JRZWScore) {
        mTvScore2.setText(JRZWScore + "分");
        List<String> lLists = new ArrayList<>();
        // Builds the same comma-joined strings as the first section, for the second section's
        // list.
        for (int i = 0; i < JRZWList.size(); i++) {
            lLists.add(JRZWList.get(i).getName() + "," + JRZWList.get(i).getScope());
        }
        mRecycle2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle2.setAdapter(new CreditListSuperRecycleAdapter(mContext, lLists));
    }

    //子项评分
    private void initScore3(List<CreditListBean.JTCCListBean> JTCCList, float JTCCScore) {
        mTvScore3.setText(JTCCScore + "分");
        List<String> lLists = new ArrayList<>();
        // Third section, same format; the order of the response list is kept in the RecyclerView.
        for (int i = 0; i < JTCCList.size(); i++) {
            lLists.add(JTCCList.get(i).getName() + "," + JTCCList.get(i).getScope());
        }
        mRecycle3.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle3.setAdapter(new CreditListSuperRecycleAdapter(mContext, lLists));
    }

    //子项评分
    private void initScore4(List<CreditListBean.PTSYListBean> PTSYList, float PTSYScore) {
        mTvScore4.setText(PTSYScore + "分");
        List<String> lLists = new ArrayList<>();
        // Fourth section, same format, with its own fresh adapter below.
        for (int i = 0; i < PTSYList.size(); i++) {
            lLists.add(PTSYList.get(i).getName() + "," + PTSYList.get(i).getScope());
        }
        mRecycle4.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle4.setAdapter(new CreditListSuperRecycleAdapter(mContext, lLists));
    }
}
