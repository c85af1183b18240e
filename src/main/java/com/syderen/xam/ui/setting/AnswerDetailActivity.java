/*
 * Shows one question, loaded by id, and either a form for answering it or the answer already
 * given, which can be edited and resubmitted. initDatas clears the shared photo array, reads the
 * id and calls excuteNet. Its callback fills in the question and uses isAnswer to pick a mode:
 * unanswered opens editing at once with the button set to "提交"; answered fills in the reply
 * read-only with the button set to "编辑". The button text carries the mode: "编辑" switches to
 * editing, and "提交" checks the inputs, joins the photo paths and calls excuteSubmit, which closes
 * the screen on status 200. Photos move between this screen and PhotoSelectActivity through the
 * static SPConfig.sPhoto array, which onResume reads back into mPhoto1.
 */
package com.syderen.xam.ui.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.QuestionDetailBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.HideUtils;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

public class AnswerDetailActivity extends XActivity {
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
    private TextView mTvTitleAnswer;
    private TextView mTvAnswer;
    private TextView mTvTimeAnswer;
    private LinearLayout mLinearPhoto2;
    private ImageView mImage4;
    private Button mBtSubmit;
    private ImageView mImage5;
    private ImageView mImage6;
    /**
     * The question id from the starting intent. It forms the load URL and is sent as
     * consultativeId on submit.
     */
    private int mId;
    private CustomTextView mText1;
    private CustomPhotoView mPhoto1;
    /**
     * A comma-joined list of the photo paths, built by the submit click just before excuteSubmit
     * sends it as streamUrl.
     */
    private String mPicUrls;
    private LinearLayout mLinearAnswer;
    private boolean isEditStatus=false;// true时允许选择照片

    @Override
    protected void initListeners() {
        mPhoto1.setRightOnClickListenser(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the photo area do nothing until editing is on. For an answered question
                // that means after "编辑" has been pressed.
                if (!isEditStatus)
                    return;
                // The shared array is reset to six empty slots before the selector opens; the
                // photos already chosen go to it through the "photo" extra instead. The selector's
                // results come back through this array in onResume.
                SPConfig.sPhoto=new String[6];
                Intent intent = new Intent(mContext, PhotoSelectActivity.class);
                intent.putExtra("string","照片1,照片2,照片3");
                intent.putExtra("photo",mPhoto1.getPhoto());
                startActivity(intent);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's text is the mode switch: "提交" runs the submit path and "编辑" turns
                // on editing.
                if ("提交".contains(mBtSubmit.getText().toString())) {
                    // Stops the click when the base-class check on mText1 does not pass.
                    if (!isStringNull(mText1))
                        return;
                    if (!mPhoto1.isPhotoEnougn()) {
                        ToastUtil("请选择上传照片");
                        return;
                    }
                    // Joins only the non-empty slots, each followed by a comma, then cuts off the
                    // last character. For example, slots {a, null, c} give "a,c," and then "a,c".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mPhoto1.getPhoto().length; i++) {
                        if (!TextUtils.isEmpty(mPhoto1.getImage(i))) {
                            builder.append(mPhoto1.getImage(i) + ",");
                        }
                    }
                    // If no slot were filled, the builder would be empty and substring(0, -1)
                    // would throw. The catch would then leave mPicUrls at its earlier value, which
                    // is null on a first submit.
                    try {
                        mPicUrls = builder.toString().substring(0, builder.length() - 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    excuteSubmit();

                } else if ("编辑".contains(mBtSubmit.getText().toString())) {
                    // Makes the answer text editable and allows photo picking, and relabels the
                    // button, so the next press submits.
                    mText1.setRightEditable(true);
                    isEditStatus=true;
                    mBtSubmit.setText("提交");

                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starts from six empty slots in the shared array; onResume passes this array to mPhoto1.
        SPConfig.sPhoto = new String[6];
        mLinearAnswer.setVisibility(View.GONE);
        mId = getExtraInt();
        excuteNet(mId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Photos are read back from the shared SPConfig.sPhoto array on every resume, including
        // the return from PhotoSelectActivity. The server response also stores its photos in that
        // array, so they are shown again here.
        mPhoto1.setImage(SPConfig.sPhoto);
    }

    private void excuteNet(int id) {
        NetUtils.Load().setUrl("cbCustomerConsultative/queryByID/" + id).isShow(true).setCallBack(new NetDataBack<QuestionDetailBean>() {
            @Override
            public void success(QuestionDetailBean response) {
                // Every field comes from the first entry of the returned list, so the response is
                // expected to hold at least one entry.
                mTvTitleQuestion.setText(response.getCbCustomerConsultativeListPage().getList().get(0).getTitle());
                // Problem type 0 shows the asker's name. Any other type shows the telephone,
                // masked through HideUtils.
                if (response.getCbCustomerConsultativeListPage().getList().get(0).getProblemType() == 0) {
                    mTvQuestion.setText("提问人:" + response.getCbCustomerConsultativeListPage().getList().get(0).getName1());
                } else {
                    mTvQuestion.setText("提问人:" + HideUtils.getSentivePhoneNumber(response.getCbCustomerConsultativeListPage().getList().get(0).getTelephone() + ""));
                }
                mTvTime.setText(response.getCbCustomerConsultativeListPage().getList().get(0).getCreatorTime() + "");
                mTvContent.setText(response.getCbCustomerConsultativeListPage().getList().get(0).getContent() + "");
                // streamUrl is split on commas. One to three parts load into mImage1 to mImage3 in
                // order; any other count loads none.
                String[] photos = response.getCbCustomerConsultativeListPage().getList().get(0).getStreamUrl().split(",");
                if (photos.length == 1) {
                    GlideUtils.load(mContext, photos[0], mImage1);
                } else if (photos.length == 2) {
                    GlideUtils.load(mContext, photos[0], mImage1);
                    GlideUtils.load(mContext, photos[1], mImage2);
                } else if (photos.length == 3) {
                    GlideUtils.load(mContext, photos[0], mImage1);
                    GlideUtils.load(mContext, photos[1], mImage2);
                    GlideUtils.load(mContext, photos[2], mImage3);
                }
                // isAnswer 1 means unanswered here. The answer field and photos are marked
                // required and editing is enabled straight away.
                if (response.getCbCustomerConsultativeListPage().getList().get(0).getIsAnswer() == 1) {
                    mTvStatus.setText("未回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                    mText1.setLeftRequired(true);
                    mPhoto1.setLeftRequired(true);
                    mBtSubmit.setText("提交");
                    isEditStatus=true;
                } else {
                    mTvStatus.setText("已回答");
                    mTvStatus.setTextColor(getResources().getColor(R.color.colorGreen));
                    // For an answered question, the text and photos come from the first reply in
                    // the question's nested list, and the text starts read-only.
                    mText1.setRigntText("" + response.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getContent());
                    mText1.setRightEditable(false);
                    String[] photos2 = response.getCbCustomerConsultativeListPage().getList().get(0).getList().get(0).getStreamUrl().split(",");
                    // Six slots match the size used for SPConfig.sPhoto elsewhere; only the first
                    // three are ever filled.
                    String[] filePaths = new String[6];
                    if (photos2.length == 1) {
                        GlideUtils.load(mContext, photos2[0], mImage4);
                        // An empty single entry leaves slot 0 of the photo view empty.
                        if (TextUtils.isEmpty(photos2[0])) {
                            filePaths[0] = null;
                        } else {
                            filePaths[0] = photos2[0];
                        }
                    } else if (photos2.length == 2) {
                        GlideUtils.load(mContext, photos2[0], mImage4);
                        GlideUtils.load(mContext, photos2[1], mImage5);
                        filePaths[0] = photos2[0];
                        filePaths[1] = photos2[1];
                    } else if (photos2.length == 3) {
                        GlideUtils.load(mContext, photos2[0], mImage4);
                        GlideUtils.load(mContext, photos2[1], mImage5);
                        GlideUtils.load(mContext, photos2[2], mImage6);
                        filePaths[0] = photos2[0];
                        filePaths[1] = photos2[1];
                        filePaths[2] = photos2[2];
                    }
                    // Stored in the shared array so that later resumes and the photo selector see
                    // the existing photos. Setting mPhoto1 here shows them at once, without
                    // waiting for a resume.
                    SPConfig.sPhoto = filePaths;
                    mPhoto1.setImage(filePaths);
                    mBtSubmit.setText("编辑");
                }
            }
        }).LoadNetData(mContext);

    }

    public void excuteSubmit() {
        // Posts the reply: the question id, the answer text, the joined photo paths and a fixed
        // answer value of 0.
        NetUtils.Load().setUrl("cbCustomerConsultativeItem/add")
                .setNetData("consultativeId", mId)
                .setNetData("content", mText1.getRightText())
                .setNetData("streamUrl", mPicUrls)
                .setNetData("answer", 0)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse response) {
                        ToastUtil(response.getMsg());
                        // The server message is shown in every case. The screen closes only on
                        // status 200; otherwise it stays open with the input kept, so the user can
                        // press submit again.
                        if (response.getStautscode() == 200) {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    @Override
    protected void initViews() {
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
        mTvTitleAnswer = (TextView) findViewById(R.id.tv_title_answer);
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mTvTimeAnswer = (TextView) findViewById(R.id.tv_time_answer);
        mLinearPhoto2 = (LinearLayout) findViewById(R.id.linear_photo_2);
        mImage4 = (ImageView) findViewById(R.id.image4);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        mImage5 = (ImageView) findViewById(R.id.image5);
        mImage6 = (ImageView) findViewById(R.id.image6);
        mText1 = (CustomTextView) findViewById(R.id.text_1);
        mPhoto1 = (CustomPhotoView) findViewById(R.id.photo_1);
        // This container is hidden in initDatas.
        mLinearAnswer = (LinearLayout) findViewById(R.id.linear_answer);
        mTvTitle.setText("回答详情");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }
}
