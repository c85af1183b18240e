/*
 * Shows a form for publishing a new supply or purchase listing, or for editing an existing one,
 * and sends it to the server. initViews binds the widgets and initDatas picks the mode. When
 * HallDetailActivity.sHallBean is set, the form is filled from that bean and the tab indicator is
 * hidden; otherwise the two-tab pager is built and the contact fields come from SPConfig user
 * values. initListeners wires the pickers, the preview button and the submit button. Area choices
 * travel through static SPConfig fields: the area screens and initDatas write them, onResume shows
 * them, excuteSubmit sends them and onDestroy clears the names.
 */
package com.syderen.xam.ui.publish;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.eastbasemodule.utils.action.ClickUtil.MG_ClickTool;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectActivity;
import com.syderen.xam.ui.common.AreaSelectTwoActivity;
import com.syderen.xam.ui.common.EmptyFragment;
import com.syderen.xam.ui.main.hall.HallDetailActivity;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.TwoTypePopWindow;
import com.wang.magicindicator.MagicIndicator;
import com.wang.magicindicator.ViewPagerHelper;
import com.wang.magicindicator.buildins.UIUtil;
import com.wang.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.wang.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.wang.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.wang.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form screen whose mode, category codes and status fields are held here and read by excuteSubmit
 * when the form is sent.
 */
public class PublishSACActivity extends XActivity
{
    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private MagicIndicator mIndicator;
    private ViewPager mViewpager;
    private CustomTextView mText1;
    private CustomTextView mText2;
    private CustomTextView mText3;
    private CustomTextView mText4;
    private CustomTextView mText5;
    private CustomTextView mTextName;
    private CustomTextView mTextPhone;
    private TextView mTvRgLeft;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private CustomTextView mTextAddress;
    private LinearLayout mLinearBottom;
    private TextView mTv1;
    private TextView mTv2;
    private List<String> mTypes = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set from the edited bean or from getExtraInt(); it picks the title and mOneCode and is sent
     * as "purpose".
     */
    private int mPurpose;   //0-租牛 1-活畜  2-服务
    /**
     * Passed to the category popup as its title argument: "3" for purpose 0 or 1, "4" for any
     * other purpose.
     */
    private String mOneCode;   //一级码
    /**
     * Replaced by the text after the comma of each category pick; in edit mode it starts as the
     * bean's tag code.
     */
    private String mTagCode; //二级码
    private boolean isUpdate;   //是否是更新
    private int mUpdateId;    //编辑更新id
    /**
     * Sent as "serviceStatus". When creating, it is the pager's current tab (0 for 供应发布, 1 for
     * 采购发布); when editing, it keeps the bean's value.
     */
    private int mServiceStatus;
    public String mTempTime;

    private int mType1Id;    //一级类目id
    private int mType2Id;    //二级类目id

    @Override
    protected void initListeners()
    {
        // The date picker writes the end date back into mText4. This field only matters when rb_2
        // is checked.
        mText4.setRightOnClickListenser(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int j, int k)
                    {
                        // DatePicker months are zero-based, so j + 1 is written. Month index 0
                        // appears as 1, with no zero padding.
                        mText4.setRigntText(i + "-" + (j + 1) + "-" + k);
                    }
                }, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // The dialog cannot be dismissed by touching outside it or pressing back; only its
                // own buttons close it.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        mText1.setRightOnClickListenser(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The popup's text is read as "label,code". The label is shown, the code becomes
                // mTagCode, and both category ids are kept for submission.
                PopUtils.getInstance().setTitle(mOneCode).showProductType(mActivity, mRootView, new TwoTypePopWindow.Click()
                {
                    @Override
                    public void onClick(int i, int j, String text)
                    {
                        mType1Id = i;
                        mType2Id = j;
                        String[] ss = text.split(",");
                        mText1.setRigntText(ss[0]);
                        mTagCode = ss[1];
                    }
                });
            }
        });
        // Opens the product area picker. Its result comes back through
        // SPConfig.ADDRESS_GRADE*_NAME, which onResume reads.
        mText3.setRightOnClickListenser(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goActivity(AreaSelectActivity.class);
            }
        });
        // Opens the contact area picker. Its result comes back through the SPConfig.ADDRESS_TWO_*
        // names, which onResume reads.
        mTextAddress.setRightOnClickListenser(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goActivity(AreaSelectTwoActivity.class);
            }
        });
        // The submit button. It is debounced, then runs the same checks as the preview button
        // before sending.
        mTv2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps that MG_ClickTool reports as too fast only show a toast, so rapid repeats
                // cannot send duplicate requests.
                if (MG_ClickTool.isFastClick())
                {
                    ToastUtil("点击频率过高，请稍后再试");
                } else
                {
                    // When isStringNull returns false for any required field, the click ends here.
                    if (!isStringNull(mText1, mText2, mText3, mText5, mTextName, mTextPhone, mTextAddress))
                        return;
                    // rb_1 means long-term sale. Only the other choice needs a non-empty end date
                    // that parses to a time no earlier than the current clock.
                    if (!mRb1.isChecked())  //不是长期出售
                    {
                        if (!isStringNull(mText4))
                            return;
                        if (DateUtils.getPointTime(mText4.getRightText()).getTime() < System.currentTimeMillis())
                        {
                            ToastUtil("请选择今天以后的日期");
                            return;
                        }
                    }
                    // A name of 5 to 60 characters passes; 4 or 61 characters stop the click.
                    // mText2 is also capped at 60 in initDatas.
                    if (mText2.getRightText().length() < 5)
                    {
                        ToastUtil("商品名称字数需大于5位");
                        return;
                    }
                    if (mText2.getRightText().length() > 60)
                    {
                        ToastUtil("商品名称字数需小于60位");
                        return;
                    }
                    // In edit mode the pager has no adapter and the indicator is hidden, so the
                    // status loaded from the bean is kept instead.
                    if (!isUpdate)
                    {
                        mServiceStatus = mViewpager.getCurrentItem();
                    }
                    excuteSubmit();
                }
            }
        });
        // Preview runs the same checks as submit but has no click throttle, and it sends nothing
        // to the server.
        mTv1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!isStringNull(mText1, mText2, mText3, mText5, mTextName, mTextPhone, mTextAddress))
                    return;
                if (!mRb1.isChecked())  //不是长期出售
                {
                    if (!isStringNull(mText4))
                        return;
                    if (DateUtils.getPointTime(mText4.getRightText()).getTime() < System.currentTimeMillis())
                    {
                        ToastUtil("请选择今天以后的日期");
                        return;
                    }
                }
                if (mText2.getRightText().length() < 5)
                {
                    ToastUtil("商品名称字数需大于5位");
                    return;
                }
                if (mText2.getRightText().length() > 60)
                {
                    ToastUtil("商品名称字数需小于60位");
                    return;
                }
                // The eight values are passed as one ordered list with no keys, so their position
                // alone carries their meaning. Today's date fills the fourth slot, and the fifth
                // shows 长期售卖 instead of the end date when rb_1 is checked.
                List<String> previews = new ArrayList<>();
                previews.add(mText1.getRightText(false));
                previews.add(mText2.getRightText(false));
                previews.add(mText3.getRightText(false));
                previews.add(DateUtils.getCurrentDay());
                previews.add(mRb1.isChecked() ? "长期售卖" : mText4.getRightText(false));
                previews.add(mTextName.getRightText(false));
                previews.add(mTextPhone.getRightText(false));
                previews.add(mText5.getRightText(false));
                Intent intent = new Intent(mContext, HallDetailActivity.class);
                // The cast holds because previews was created as an ArrayList.
                intent.putStringArrayListExtra("preview", (ArrayList<String>) previews);
                startActivity(intent);
            }
        });
        // Keeps the end-date row in step with the sale type: it is hidden for rb_1 and shown for
        // rb_2.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.rb_1:
                        mText4.setVisibility(View.GONE);
                        break;
                    case R.id.rb_2:
                        mText4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Fills the tab titles, then picks the mode. Both modes end by locking the name and phone
     * fields and capping text lengths.
     */
    @Override
    protected void initDatas()
    {
        mTypes.add("供应发布");
        mTypes.add("采购发布");
        // A non-null static bean left by HallDetailActivity means this screen edits that listing.
        if (HallDetailActivity.sHallBean != null)
        {
            isUpdate = true;
            // The listing id is stored so excuteSubmit can call the update URL with it.
            mUpdateId = HallDetailActivity.sHallBean.getCbProductServicesVo().getId();
            mIndicator.setVisibility(View.GONE);
            mPurpose = HallDetailActivity.sHallBean.getCbProductServicesVo().getPurpose();
            mServiceStatus = HallDetailActivity.sHallBean.getCbProductServicesVo().getServiceStatus();
            mTagCode = HallDetailActivity.sHallBean.getCbProductServicesVo().getTagCode();
            mType1Id = HallDetailActivity.sHallBean.getCbProductServicesVo().getTypeId();
            mType2Id = HallDetailActivity.sHallBean.getCbProductServicesVo().getRootTypeId();
            // Both area id sets are copied into SPConfig so that an unchanged form resubmits the
            // listing's own areas.
            SPConfig.ADDRESS_GRADE1_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade1();
            SPConfig.ADDRESS_GRADE2_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade2();
            SPConfig.ADDRESS_GRADE3_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade3();
            SPConfig.ADDRESS_TWO_GRADE1_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade1();
            SPConfig.ADDRESS_TWO_GRADE2_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade2();
            SPConfig.ADDRESS_TWO_GRADE3_ID = HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade3();
            // The category is shown as "typeName/rootTypeName", which is a different format from
            // the label a popup pick writes.
            mText1.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getTypeName() + "/" + HallDetailActivity.sHallBean.getCbProductServicesVo().getRootTypeName());
            mText2.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getName());
            mText3.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade1Name() + HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade2Name() + HallDetailActivity.sHallBean.getCbProductServicesVo().getGrade3Name());
            mText4.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getSaleEndDate() + "");
            mText5.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getDescription());
            mTextName.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getCustomerName());
            mTextPhone.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getContactTelephone());
            mTextAddress.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade1Name() + HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade2Name() + HallDetailActivity.sHallBean.getCbProductServicesVo().getContactGrade3Name());
            // Sale type 1 matches the value excuteSubmit sends when rb_1 is checked, so checking
            // rb_1 and hiding mText4 restores long-term sale.
            if (HallDetailActivity.sHallBean.getCbProductServicesVo().getSaleType() == 1)
            {
                mRb1.setChecked(true);
                mText4.setVisibility(View.GONE);
            } else
            {
                mText4.setRigntText(HallDetailActivity.sHallBean.getCbProductServicesVo().getSaleEndDate() + "");
                mText4.setVisibility(View.VISIBLE);
            }
            if (mPurpose == 0)
            {
                mTvTitle.setText("租牛发布");
                mOneCode = "3";
            } else if (mPurpose == 1)
            {
                mTvTitle.setText("活畜发布");
                mOneCode = "3";
            } else
            {
                mTvTitle.setText("服务发布");
                mOneCode = "4";
            }
        } else
        {
            // New listing. Purpose comes from the launching intent, and the title and category
            // code are chosen the same way as in edit mode.
            isUpdate = false;
            mPurpose = getExtraInt();
            if (mPurpose == 0)
            {
                mTvTitle.setText("租牛发布");
                mOneCode = "3";
            } else if (mPurpose == 1)
            {
                mTvTitle.setText("活畜发布");
                mOneCode = "3";
            } else
            {
                mTvTitle.setText("服务发布");
                mOneCode = "4";
            }
            // One EmptyFragment per title, so the pager has exactly as many pages as the indicator
            // has tabs.
            for (int i = 0; i < mTypes.size(); i++)
            {
                mFragments.add(EmptyFragment.newInstance(i));
            }
            // Keeping every page alive avoids recreating the fragments when the user switches
            // tabs.
            mViewpager.setOffscreenPageLimit(mFragments.size());
            mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
            {
                @Override
                public Fragment getItem(int i)
                {
                    return mFragments.get(i);
                }

                @Override
                public int getCount()
                {
                    return mFragments.size();
                }
            });
            initMagicIndicator(mTypes);
            // The contact fields start from the signed-in user's stored name, phone and area.
            mTextName.setRigntText(SPConfig.CREAT_NAME);
            mTextPhone.setRigntText(SPConfig.CREAT_PHONE);
            mTextAddress.setRigntText(SPConfig.USER_GRADE1_NAME + SPConfig.USER_GRADE2_NAME + SPConfig.USER_GRADE3_NAME);
            // The user's area ids are copied into the contact ids so that submitting without
            // opening the contact picker still sends a contact area.
            SPConfig.ADDRESS_TWO_GRADE1_ID = SPConfig.USER_GRADE1_ID;
            SPConfig.ADDRESS_TWO_GRADE2_ID = SPConfig.USER_GRADE2_ID;
            SPConfig.ADDRESS_TWO_GRADE3_ID = SPConfig.USER_GRADE3_ID;
        }
        // Name and phone are read-only in both modes, so they always keep the stored user values
        // or the bean values.
        mTextName.setRightEditable(false);
        mTextPhone.setRightEditable(false);
        FormatUtils.setTextRequire(mTvRgLeft);
        mText2.setRightMaxLength(60);
        mText5.setRightMaxLength(60);
    }

    /**
     * Sends the form to the add or update endpoint, depending on isUpdate. All twenty fields are
     * read at call time, with area ids taken from static SPConfig fields.
     */
    public void excuteSubmit()
    {
        // The id pair is the only one that also takes isUpdate as an argument.
        NetUtils.Load().setUrl(isUpdate ? "cbProductService/update" : "cbProductService/add")
                .setNetData("id", mUpdateId, isUpdate)
                .setNetData("tagCode", mTagCode)
                .setNetData("typeId", mType1Id)
                .setNetData("rootTypeId", mType2Id)
                .setNetData("purpose", mPurpose)
                .setNetData("serviceStatus", mServiceStatus)
                .setNetData("name", mText2.getRightText())
                .setNetData("grade1", SPConfig.ADDRESS_GRADE1_ID)
                .setNetData("grade2", SPConfig.ADDRESS_GRADE2_ID)
                .setNetData("grade3", SPConfig.ADDRESS_GRADE3_ID)
                .setNetData("saleType", mRb1.isChecked() ? 1 : 0)
                .setNetData("saleEndDate", mText4.getRightText(false))
                .setNetData("description", mText5.getRightText())
                .setNetData("contactName", mTextName.getRightText())
                .setNetData("contactTelephone", mTextPhone.getRightText())
                .setNetData("contactGrade1", SPConfig.ADDRESS_TWO_GRADE1_ID)
                .setNetData("contactGrade2", SPConfig.ADDRESS_TWO_GRADE2_ID)
                .setNetData("contactGrade3", SPConfig.ADDRESS_TWO_GRADE3_ID)
                .setNetData("status", 1)
                .setCallBack(new NetUtils.NetCallBack()
                {
                    @Override
                    public void success(BaseResponse response)
                    {
                        // The server message is always shown. The screen closes only on status
                        // code 200, so on any other code the form stays filled for another try.
                        ToastUtil(response.getMsg());
                        if (response.getStautscode() == 200)
                        {
                            finishSelf();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Runs after returning from either area picker and copies the picked names into their rows.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Each row is rewritten only when its first-grade name is non-empty. This keeps the text
        // from initDatas until a pick is made.
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME))
        {
            mText3.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
        }
        if (!TextUtils.isEmpty(SPConfig.ADDRESS_TWO_GRADE1_NAME))
        {
            mTextAddress.setRigntText(SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME + SPConfig.ADDRESS_TWO_GRADE3_NAME);
        }
    }

    /**
     * Clears the shared area names so the next form opened starts with no leftover picks. The area
     * ids in SPConfig are not reset here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        SPConfig.ADDRESS_GRADE1_NAME = "";
        SPConfig.ADDRESS_GRADE2_NAME = "";
        SPConfig.ADDRESS_GRADE3_NAME = "";

        SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
        SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    }


    /**
     * Binds every widget before initDatas and initListeners use them; the back arrow simply closes
     * the screen.
     */
    @Override
    protected void initViews()
    {
        mHeadBar = findViewById(R.id.head_bar);
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIndicator = findViewById(R.id.indicator);
        mViewpager = findViewById(R.id.viewpager);
        mText1 = findViewById(R.id.text_1);
        mText2 = findViewById(R.id.text_2);
        mText3 = findViewById(R.id.text_3);
        mText4 = findViewById(R.id.text_4);
        mText5 = findViewById(R.id.text_5);
        mTextName = findViewById(R.id.text_name);
        mTextPhone = findViewById(R.id.text_phone);
        mTvRgLeft = findViewById(R.id.tv_rg_left);
        mRg = findViewById(R.id.rg);
        mRb1 = findViewById(R.id.rb_1);
        mRb2 = findViewById(R.id.rb_2);
        mTextAddress = findViewById(R.id.text_address);
        mLinearBottom = findViewById(R.id.linear_bottom);
        mTv1 = findViewById(R.id.tv_1);
        mTv2 = findViewById(R.id.tv_2);
        mImageBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finishSelf();
            }
        });
    }

    /**
     * Builds one tab title per entry in types and ties the tabs to mViewpager. It is only called
     * for new listings.
     */
    private void initMagicIndicator(final List<String> types)
    {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return types.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                // Each title is wrapped in a badge container, which then holds the coloured text
                // view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colours are the same, so only the underline shows the
                // selected tab.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorOrange));//未选中的颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrange));//选中的颜色
                simplePagerTitleView.setText(types.get(index));
                simplePagerTitleView.setTag(index);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.x50));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Tapping a title moves the pager. Through the binding below, the pager's
                        // current item becomes mServiceStatus on submit.
                        mViewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorOrange)); //下标颜色
                return indicator;
            }

        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set, used only for its reported width, which puts a 15 dp
        // gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable()
        {
            @Override
            public int getIntrinsicWidth()
            {
                return UIUtil.dip2px(mContext, 15);
            }
        });
        // Connects the pager's scroll callbacks to the indicator so that swiping pages moves the
        // underline.
        ViewPagerHelper.bind(mIndicator, mViewpager);
    }

    /**
     * Layout inflated for this screen; every id bound in initViews is expected to exist in it.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_publish_sac;
    }
}
