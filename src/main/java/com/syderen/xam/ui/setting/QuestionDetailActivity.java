/*
 * Shows one consultation question and, once it is answered, its first reply, and lets the user
 * send a praise for that reply. initDatas sets up the reply list and reads an id and a string from
 * the launching intent. It then picks one of two URLs to fetch a QuestionDetailBean, and both
 * callbacks fill the same views from the first entry of the returned page. An answered response
 * also fills the adapter and stores the first reply's customer id, which excutePraise later posts
 * together with the question id. initViews has to run before initListeners and initDatas, because
 * both use the views it looks up.
 */
package com.syderen.xam.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.QuestionDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.vet.QuizVetActivity;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.HideUtils;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

/***
 *
 *提问详情
 */

public class QuestionDetailActivity extends XActivity {
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvTitleQuestion;
    private TextView mTvStatus;
    private TextView mTvQuestion;
    private TextView mTvTime;
    private TextView mTvContent;
    private LinearLayout mLinearPhoto1;
    private ImageView mImage1;
    private ImageView mImage2;
    private ImageView mImage3;
    private LinearLayout mLinearAnswer;
    private TextView mTvTitleAnswer;
    private TextView mTvAnswer;
    private TextView mTvTimeAnswer;
    private LinearLayout mLinearPhoto2;
    private ImageView mImage4;
    private ImageView mImage5;
    private ImageView mImage6;
    private TextView mTvPraise;
    private RecyclerView mSuperRecycle;
    /**
     * Question id taken from the launching intent. It is appended to the fetch URL and sent as
     * consultativeId in the praise request.
     */
    private int mId;
    /**
     * Lists every reply of an answered question and also receives the question's creator, customer
     * name and id.
     */
    private QuestionDetailListSuperRecycleAdapter mAdapter;

    @Override
    protected void initListeners() {
        // The right header text, labelled "add question", opens the question-asking screen.
        mTvRight.setText("新增提问");
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(QuizVetActivity.class);
            }
        });
        // Each tap sends a new praise request. The label changes only when the server answers with
        // status 200.
        mTvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                excutePraise();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Auto-measure is on and nested scrolling is off, so the list measures to its full content
        // instead of scrolling by itself. Fixed size tells RecyclerView that adapter changes do
        // not resize the view.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mSuperRecycle.setLayoutManager(manager);
        mSuperRecycle.setHasFixedSize(true);
        mSuperRecycle.setNestedScrollingEnabled(false);

        // The adapter is attached before any fetch starts, so the response callbacks always find
        // it ready for setDatas.
        mAdapter = new QuestionDetailListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mId = getExtraInt();
        // Only the exact extra "nlg" selects the second endpoint. Any other value, null included,
        // uses the default endpoint.
        if ("nlg".equals(getExtraString())) {
            excuteNlg(mId);
        } else {
            excuteNet(mId);
        }

    }

    /**
     * Customer id of the first reply. It stays 0 until an answered response arrives, and
     * excutePraise sends it as customerId.
     */
    private int mPraiseCustomerId;

    private void excuteNet(int mId) {
        // The id is appended to the path, for example id 42 gives
        // "cbCustomerConsultative/queryByID/42". The response must hold at least one entry in the
        // page list, and entry 0 is the question shown.
        NetUtils.Load().setUrl("cbCustomerConsultative/queryByID/" + mId)
                .isShow(true).setCallBack(new NetDataBack<QuestionDetailBean>() {
            @Override
            public void success(QuestionDetailBean bean) {
                mTvTitleQuestion.setText(bean.getCbCustomerConsultativeListPage().getList().get(0).getTitle());

                //按提问类型显示提问人姓名或脱敏手机号
                if (bean.getCbCustomerConsultativeListPage().getList().get(0).getProblemType() == 0) {
                    mTvQuestion.setText("提问人:" + bean.getCbCustomerConsultativeListPage().getList().get(0).getName1());
                } else {
                    mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getTelephone()));
                }
                mTvTime.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorTime());
                mTvContent.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getContent());
                // The comma-separated URLs fill mImage1 to mImage3 in order. For "a,b" the split
                // gives two entries, so mImage1 loads a, mImage2 loads b and mImage3 is left
                // alone. Four or more entries match no branch and load nothing.
                String[] ss = bean.getCbCustomerConsultativeListPage().getList().get(0).getStreamUrl().split(",");
                if (ss.length == 1) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                } else if (ss.length == 2) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                    GlideUtils.load(mContext, ss[1], mImage2);
                } else if (ss.length == 3) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                    GlideUtils.load(mContext, ss[1], mImage2);
                    GlideUtils.load(mContext, ss[2], mImage3);
                }
                // An isAnswer value of 1 is shown as unanswered in orange and skips every reply
                // field. Any other value takes the answered branch.
                if (bean.getCbCustomerConsultativeListPage().getList().get(0).getIsAnswer() == 1) {
                    mTvStatus.setText("未回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                    mLinearAnswer.setVisibility(View.GONE);
                } else {
                    // The adapter receives the whole nested reply list, while the fields below
                    // show only its entry 0. An answered question therefore needs at least one
                    // reply in that list.
                    mAdapter.setDatas(bean.getCbCustomerConsultativeListPage().getList().get(0).getList(), true);
                    mAdapter.setCreatorId(bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorId());
                    mAdapter.setCreatorName(bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorName());
                    mAdapter.setDoctorName(bean.getCbCustomerConsultativeListPage().getList().get(0).getCustomerName());
                    mAdapter.setId(bean.getCbCustomerConsultativeListPage().getList().get(0).getId());

                    mTvStatus.setText("已回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                    mLinearAnswer.setVisibility(View.GONE);
                    mTvTitleAnswer.setText(bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getContent());
                    // The responder label uses the question's customer name, not a field of the
                    // reply itself.
                    mTvAnswer.setText("畜牧师:" + bean.getCbCustomerConsultativeListPage().getList().get(0).getCustomerName());
                    mTvTimeAnswer.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getCreatorTime());
                    // The reply's images follow the same one-to-three rule as the question's,
                    // filling mImage4 to mImage6.
                    String[] ss1 = bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getStreamUrl().split(",");
                    if (ss1.length == 1) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                    } else if (ss1.length == 2) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                        GlideUtils.load(mContext, ss1[1], mImage5);
                    } else if (ss1.length == 3) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                        GlideUtils.load(mContext, ss1[1], mImage5);
                        GlideUtils.load(mContext, ss1[2], mImage6);
                    }
                    // Keeps the customer id of the first reply so that a later praise tap targets
                    // that reply's author.
                    mPraiseCustomerId = bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getCustomerId();
                }
            }
        }).LoadNetData(mContext);
    }

    private void excuteNlg(int mId) {
        // Same display logic as excuteNet, but with a different path and the GetNetData load call
        // instead of LoadNetData.
        NetUtils.Load().setUrl("nlg/cbCustomer/queryByID2/" + mId)
                .isShow(true).setCallBack(new NetDataBack<QuestionDetailBean>() {
            @Override
            public void success(QuestionDetailBean bean) {
                mTvTitleQuestion.setText(bean.getCbCustomerConsultativeListPage().getList().get(0).getTitle());

                //按提问类型显示提问人姓名或脱敏手机号
                if (bean.getCbCustomerConsultativeListPage().getList().get(0).getProblemType() == 0) {
                    mTvQuestion.setText("提问人:" + bean.getCbCustomerConsultativeListPage().getList().get(0).getName1());
                } else {
                    mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getTelephone()));
                }
                mTvTime.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorTime());
                mTvContent.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getContent());
                // Up to three question images are loaded into mImage1 to mImage3. A count above
                // three loads none.
                String[] ss = bean.getCbCustomerConsultativeListPage().getList().get(0).getStreamUrl().split(",");
                if (ss.length == 1) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                } else if (ss.length == 2) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                    GlideUtils.load(mContext, ss[1], mImage2);
                } else if (ss.length == 3) {
                    GlideUtils.load(mContext, ss[0], mImage1);
                    GlideUtils.load(mContext, ss[1], mImage2);
                    GlideUtils.load(mContext, ss[2], mImage3);
                }
                // An isAnswer value of 1 again means unanswered. Every other value fills the
                // adapter and the reply fields from entry 0.
                if (bean.getCbCustomerConsultativeListPage().getList().get(0).getIsAnswer() == 1) {
                    mTvStatus.setText("未回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                    mLinearAnswer.setVisibility(View.GONE);
                } else {
                    mAdapter.setDatas(bean.getCbCustomerConsultativeListPage().getList().get(0).getList(), true);
                    mAdapter.setCreatorId(bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorId());
                    mAdapter.setCreatorName(bean.getCbCustomerConsultativeListPage().getList().get(0).getCreatorName());
                    mAdapter.setDoctorName(bean.getCbCustomerConsultativeListPage().getList().get(0).getCustomerName());
                    mAdapter.setId(bean.getCbCustomerConsultativeListPage().getList().get(0).getId());

                    mTvStatus.setText("已回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                    mLinearAnswer.setVisibility(View.GONE);
                    mTvTitleAnswer.setText(bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getContent());
                    mTvAnswer.setText("畜牧师:" + bean.getCbCustomerConsultativeListPage().getList().get(0).getCustomerName());
                    mTvTimeAnswer.setText("" + bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getCreatorTime());
                    // The reply images use the same split-and-count rule, filling mImage4 to
                    // mImage6.
                    String[] ss1 = bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getStreamUrl().split(",");
                    if (ss1.length == 1) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                    } else if (ss1.length == 2) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                        GlideUtils.load(mContext, ss1[1], mImage5);
                    } else if (ss1.length == 3) {
                        GlideUtils.load(mContext, ss1[0], mImage4);
                        GlideUtils.load(mContext, ss1[1], mImage5);
                        GlideUtils.load(mContext, ss1[2], mImage6);
                    }
                    // Overwrites the praise target, so whichever response arrives last decides the
                    // customerId that excutePraise sends.
                    mPraiseCustomerId = bean.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getCustomerId();
                }
            }
        }).GetNetData(mContext);
    }

    private void excutePraise() {
        // Posts the question id and the stored reply customer id. If no answered response has
        // arrived yet, customerId goes out as 0.
        NetUtils.Load().setUrl("cbCustomerConsultativeItemPraise/add")
                .setNetData("consultativeId", mId)
                .setNetData("customerId", mPraiseCustomerId)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        // Any status other than 200 only shows the server message. On 200 the
                        // label becomes "liked" and the same message is shown too.
                        if (response.getStautscode() != 200) {
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {

                            mTvPraise.setText("已点赞");
                            Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .LoadNetData(this);
    }

    @Override
    protected void initViews() {
        // Every view is looked up here. The listener and data setup that follow depend on these
        // fields being non-null.
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvTitleQuestion = (TextView) findViewById(R.id.tv_title_question);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvQuestion = (TextView) findViewById(R.id.tv_question);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mLinearPhoto1 = (LinearLayout) findViewById(R.id.linear_photo_1);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);
        mImage3 = (ImageView) findViewById(R.id.image3);
        mLinearAnswer = (LinearLayout) findViewById(R.id.linear_answer);
        mTvTitleAnswer = (TextView) findViewById(R.id.tv_title_answer);
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mTvTimeAnswer = (TextView) findViewById(R.id.tv_time_answer);
        mLinearPhoto2 = (LinearLayout) findViewById(R.id.linear_photo_2);
        mImage4 = (ImageView) findViewById(R.id.image4);
        mImage5 = (ImageView) findViewById(R.id.image5);
        mImage6 = (ImageView) findViewById(R.id.image6);
        mTvPraise = (TextView) findViewById(R.id.tv_praise);
        mSuperRecycle = (RecyclerView) findViewById(R.id.super_recycle);

        // Sets the header title to "question details". The back image closes this screen through
        // finishSelf.
        mTvTitle.setText("提问详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initViews; otherwise findViewById returns
        // null and the later calls on those views fail.
        return R.layout.activity_question_detail;
    }
}
