/*
 * Lets the user create a new product or service listing, or edit an existing one, and send it to
 * the server. initDatas picks edit or add mode from the static
 * MineProductListActivity.sProductBean, fills the form, seeds one empty detail row and starts
 * loading the unit list. The listeners gather values from popups, date and time pickers and other
 * screens. Area and photo results come back either through onActivityResult or through static
 * SPConfig fields and sType, which onResume reads. Each submit or preview first runs doLimit,
 * which validates the form and rebuilds mPicUrls and mProductDes; excuteSubmit then posts
 * everything and closes the screen on status 200.
 */
package com.syderen.xam.ui.publish;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syderen.xam.R;
import com.syderen.xam.base.PopTempletBean;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.bean.UnitListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.ui.common.AreaSelectResultActivity;
import com.syderen.xam.ui.common.AreaSelectTwoActivity;
import com.syderen.xam.ui.common.PhotoSelectActivity;
import com.syderen.xam.ui.main.shop.ProductDetailActivity;
import com.syderen.xam.ui.personal.MineProductListActivity;
import com.syderen.xam.utils.DateUtils;
import com.syderen.xam.utils.DoubleUtils;
import com.syderen.xam.utils.FormatUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.syderen.xam.views.CustomPhotoView;
import com.syderen.xam.views.CustomTextView;
import com.syderen.xam.views.TwoTypePopWindow;
import com.wang.logger.Logger;
import com.wang.views.FullyLinearLayoutManager;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PublishProductActivity
  extends XActivity
{
  /**
   * Static and shared with the photo selection flow. The main photo button sets it to 1, so
   * onResume copies SPConfig.sPhoto into mPhoto1; when it is 2, onResume passes the first slot to
   * the detail adapter instead.
   */
  public static int sType;
  private PublishProductSuperRecycleAdapter mAdapter;
  private Button mBtAdd;
  private Button mBtSubmit;
  /**
   * The three mFGrade ids come from the mText7 area (request 1111) and are sent as grade1 to
   * grade3; the three mSGrade ids below come from the mText8 area (request 1112) and are sent as
   * sourceGrade1 to sourceGrade3.
   */
  private int mFGrade1Id;
  private String mFGrade1Name;
  private int mFGrade2Id;
  private String mFGrade2Name;
  private int mFGrade3Id;
  private String mFGrade3Name;
  private RelativeLayout mHeadBar;
  private ImageView mImageBack;
  private LinearLayout mLinearBottom;
  private LinearLayout mLinearDetail;
  /**
   * "4" puts the screen in service mode and "1,2,3" in product mode. It is also passed as the
   * title of the type popup, and doLimit uses it to choose which fields are required.
   */
  private String mOneCode;
  private CustomPhotoView mPhoto1;
  /**
   * Comma-joined non-empty image urls that doLimit builds from mPhoto1; in edit mode it starts as
   * the loaded imageUrl.
   */
  private String mPicUrls;
  /**
   * HTML description that doLimit builds only for new listings; in edit mode it keeps the loaded
   * productDec.
   */
  private String mProductDes;
  /**
   * Sent as purpose. The mRg listener sets it to 0 for rb_1 and 1 for rb_2; initDatas first loads
   * it from the bean or from the intent extra.
   */
  private int mPurpose;
  private RadioButton mRb1;
  private RadioButton mRb12;
  private RadioButton mRb2;
  private RadioButton mRb22;
  private RelativeLayout mRelativeRadio;
  private RelativeLayout mRelativeRadio2;
  private RadioGroup mRg;
  private RadioGroup mRg2;
  private int mSGrade1Id;
  private String mSGrade1Name;
  private int mSGrade2Id;
  private String mSGrade2Name;
  private int mSGrade3Id;
  private String mSGrade3Name;
  /**
   * Sent as status: 0 from the save-unlisted button, 1 from the other submit button. In add mode
   * initDatas starts it at 1; in edit mode it starts at the int default 0.
   */
  private int mStatus;
  private RecyclerView mSuperRecycle;
  /**
   * Second part of the comma-separated value returned by the type popup, or the loaded tagCode. A
   * value of "3" shows the purpose radio row.
   */
  private String mTagCode;
  /**
   * Holds the date part picked in the date dialog. The time callback appends to it, so a time is
   * applied only after a date has been picked.
   */
  public String mTempTime;
  private CustomTextView mText1;
  private CustomTextView mText2;
  private CustomTextView mText3;
  private CustomTextView mText4;
  private CustomTextView mText41;
  private CustomTextView mText5;
  private CustomTextView mText51;
  private CustomTextView mText6;
  private CustomTextView mText61;
  private CustomTextView mText7;
  private CustomTextView mText8;
  private CustomTextView mTextAddress;
  private CustomTextView mTextName;
  private CustomTextView mTextPhone;
  private TextView mTv1;
  private TextView mTv2;
  private TextView mTvRgLeft;
  private TextView mTvRgLeft2;
  private TextView mTvRight;
  private TextView mTvTitle;
  /**
   * mType1Id and mType2Id are sent as typeId and rootTypeId. They come from the type popup's two
   * ids, or from the loaded bean.
   */
  private int mType1Id;
  private int mType2Id;
  private int mUnitId;
  /**
   * Id of the listing being edited; it is sent as "id" only through the isUpdate flag.
   */
  private int mUpdateId;
  /**
   * Rows of the description editor, shared by reference with mAdapter through setDatas; doLimit
   * reads their content and image fields.
   */
  private List<PublishProductSuperRecycleAdapter.PublishProduct> mDetails = new ArrayList();
  /**
   * Filled asynchronously by excuteUnit and used as the choices of the unit popup; it is empty
   * until that request returns.
   */
  private List<PopTempletBean> mUnitList = new ArrayList();
  /**
   * True only when initDatas found sProductBean. It selects the update endpoint, skips rebuilding
   * the description and picks which purpose radio is checked.
   */
  private boolean isUpdate = false;
  
  /**
   * Wires every interactive control; it must run after initViews has assigned the fields it
   * dereferences.
   */
  protected void initListeners()
  {
    this.mText6.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, and 1, 2 and 5 are YEAR, MONTH and
        // DAY_OF_MONTH, so both dialogs open at the current moment.
        final Calendar localCalendar = Calendar.getInstance();
        // The date dialog is shown on top of the time dialog, so the date is picked first
        new TimePickerDialog(PublishProductActivity.this.mContext, new TimePickerDialog.OnTimeSetListener()
        {
          public void onTimeSet(TimePicker picker, int hourOfDay, int minute)
          {
            // A cancelled or not yet chosen date leaves mTempTime empty, and then the picked time
            // is dropped.
            if (TextUtils.isEmpty(PublishProductActivity.this.mTempTime)) {
              return;
            }
            // Numbers are not zero-padded: a date of Y-M-D with hour 9 and minute 5 becomes "Y-M-D
            // 9:5:00", and doLimit later parses that text with DateUtils.getPointTime.
            PublishProductActivity.this.mText6.setRigntText(PublishProductActivity.this.mTempTime + " " + hourOfDay + ":" + minute + ":" + "00");
          }
        }, localCalendar.get(11), localCalendar.get(12), true).show();
        DatePickerDialog dateDialog = new DatePickerDialog(PublishProductActivity.this.mContext, new DatePickerDialog.OnDateSetListener()
        {
          public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
          {
            // DatePicker months are zero-based, so month 0 is written as 1. The text set here is
            // read straight back into mTempTime for the time callback.
            PublishProductActivity.this.mText6.setRigntText(year + "-" + (month + 1) + "-" + dayOfMonth);
            PublishProductActivity.this.mTempTime = PublishProductActivity.this.mText6.getRightText();
          }
        }, localCalendar.get(1), localCalendar.get(2), localCalendar.get(5));
        // The date dialog cannot be dismissed by tapping outside or pressing back.
        dateDialog.setCancelable(false);
        dateDialog.show();
      }
    });
    this.mText1.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PopUtils.getInstance().setTitle(PublishProductActivity.this.mOneCode).showProductType(PublishProductActivity.this.mActivity, PublishProductActivity.this.mRootView, new TwoTypePopWindow.Click()
        {
          public void onClick(int typeId, int rootTypeId, String value)
          {
            PublishProductActivity.this.mType1Id = typeId;
            PublishProductActivity.this.mType2Id = rootTypeId;
            // The popup value is expected as "label,tagCode", for example "name,3", which shows
            // "name" and sets mTagCode to "3". A value without a comma would make parts[1] throw.
            String[] parts = value.split(",");
            PublishProductActivity.this.mText1.setRigntText(parts[0]);
            PublishProductActivity.this.mTagCode = parts[1];
            if ("3".equals(PublishProductActivity.this.mTagCode))
            {
              // 0 is View.VISIBLE and 8 is View.GONE; only tag code "3" offers the purpose choice.
              PublishProductActivity.this.mRelativeRadio.setVisibility(0);
              return;
            }
            PublishProductActivity.this.mRelativeRadio.setVisibility(8);
          }
        });
      }
    });
    this.mText51.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Single-choice bottom popup over the units excuteUnit loaded; the picked id is kept for
        // submit and the name is shown.
        PopUtils.getInstance().setMultiple(false).setTempletBeans(PublishProductActivity.this.mUnitList).setTitle("").setOnItemClick(new BottomPopWindow.OnItemClick()
        {
          public void onClick(int unitId, String unitName)
          {
            PublishProductActivity.this.mUnitId = unitId;
            PublishProductActivity.this.mText51.setRigntText(unitName);
          }
        }).showBottom(PublishProductActivity.this.mActivity, PublishProductActivity.this.mRootView);
      }
    });
    this.mPhoto1.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Marks the pending photo result as main photos and gives the picker a fresh six-slot
        // shared array, so that onResume later copies this selection into mPhoto1.
        PublishProductActivity.sType = 1;
        SPConfig.sPhoto = new String[6];
        Intent intent = new Intent(PublishProductActivity.this.mContext, PhotoSelectActivity.class);
        // Passes one display label per slot as a comma-separated string, together with the photos
        // already chosen, to the picker.
        intent.putExtra("string", "商品图片,商品图片,商品图片,商品图片");
        intent.putExtra("photo", PublishProductActivity.this.mPhoto1.getPhoto());
        PublishProductActivity.this.startActivity(intent);
      }
    });
    this.mText7.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Request 1111 is matched in onActivityResult to fill mText7 and the mFGrade ids; mText8
        // below uses 1112 for the mSGrade ids.
        PublishProductActivity.this.startActivityForResult(new Intent(PublishProductActivity.this.mContext, AreaSelectResultActivity.class), 1111);
      }
    });
    this.mText8.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PublishProductActivity.this.startActivityForResult(new Intent(PublishProductActivity.this.mContext, AreaSelectResultActivity.class), 1112);
      }
    });
    this.mTextAddress.setRightOnClickListenser(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Started without a result; the chosen contact area comes back through the SPConfig
        // ADDRESS_TWO fields read in onResume and sent by excuteSubmit.
        PublishProductActivity.this.goActivity(AreaSelectTwoActivity.class);
      }
    });
    this.mTv2.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (!PublishProductActivity.this.doLimit()) {
          return;
        }
        // Set on every press: the save button leaves 0 behind even when its submit was refused.
        PublishProductActivity.this.mStatus = 1;
        PublishProductActivity.this.excuteSubmit();
      }
    });
    this.mTv1.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Set before validation, unlike the other submit button.
        PublishProductActivity.this.mStatus = 0;
        if (!PublishProductActivity.this.doLimit()) {
          return;
        }
        PublishProductActivity.this.excuteSubmit();
      }
    });
    this.mBtAdd.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // PublishProduct is an inner class of the adapter, so a row is created through the adapter
        // instance; the whole list is then handed to the adapter again.
        PublishProductActivity.this.mDetails.add(PublishProductActivity.this.mAdapter.new PublishProduct());
        PublishProductActivity.this.mAdapter.setDatas(PublishProductActivity.this.mDetails, true);
      }
    });
    this.mTvRight.setText("新增预览");
    this.mTvRight.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // doLimit runs first because it rebuilds mPicUrls and mProductDes, which the preview
        // sends.
        if (!PublishProductActivity.this.doLimit()) {
          return;
        }
        // ProductDetailActivity receives the values by position: name, type, origin area, second
        // area, "price元/unit", image urls, description.
        ArrayList<String> previewList = new ArrayList<>();
        previewList.add(PublishProductActivity.this.mText2.getRightText(false));
        previewList.add(PublishProductActivity.this.mText1.getRightText(false));
        previewList.add(PublishProductActivity.this.mText7.getRightText(false));
        previewList.add(PublishProductActivity.this.mText8.getRightText(false));
        // The price is parsed with DoubleUtils.getDouble, so an entry of "5" is shown as its
        // double form followed by the unit name.
        previewList.add(DoubleUtils.getDouble(PublishProductActivity.this.mText5.getRightText(false)) + "元/" + PublishProductActivity.this.mText51.getRightText(false));
        previewList.add(PublishProductActivity.this.mPicUrls);
        previewList.add(PublishProductActivity.this.mProductDes);
        Logger.e(previewList.toString());
        Intent localIntent = new Intent(PublishProductActivity.this.mContext, ProductDetailActivity.class);
        localIntent.putStringArrayListExtra("preview", previewList);
        PublishProductActivity.this.startActivity(localIntent);
      }
    });
    this.mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      public void onCheckedChanged(RadioGroup group, int checkedId)
      {
        // Any id other than rb_1 or rb_2 leaves mPurpose unchanged.
        if (checkedId == R.id.rb_1)
        {
          PublishProductActivity.this.mPurpose = 0;
          return;
        }
        if (checkedId == R.id.rb_2) {
          PublishProductActivity.this.mPurpose = 1;
        }
      }
    });
    this.mRg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      public void onCheckedChanged(RadioGroup group, int checkedId)
      {
        // rb_1_2 is the choice sent as saleType 1, and it hides the end date; rb_2_2 shows it, and
        // doLimit then requires a future date.
        if (checkedId == R.id.rb_1_2)
        {
          PublishProductActivity.this.mText6.setVisibility(8);
          return;
        }
        if (checkedId == R.id.rb_2_2) {
          PublishProductActivity.this.mText6.setVisibility(0);
        }
      }
    });
  }
  
  /**
   * Binds the layout views to fields; it must run before initListeners and initDatas, which
   * dereference them.
   */
  protected void initViews()
  {
    this.mHeadBar = ((RelativeLayout)findViewById(R.id.head_bar));
    this.mImageBack = ((ImageView)findViewById(R.id.image_back));
    this.mTvTitle = ((TextView)findViewById(R.id.tv_title));
    this.mTvRight = ((TextView)findViewById(R.id.tv_right));
    this.mText1 = ((CustomTextView)findViewById(R.id.text_1));
    this.mRelativeRadio = ((RelativeLayout)findViewById(R.id.relative_radio));
    this.mTvRgLeft = ((TextView)findViewById(R.id.tv_rg_left));
    this.mRg = ((RadioGroup)findViewById(R.id.rg));
    this.mRb1 = ((RadioButton)findViewById(R.id.rb_1));
    this.mRb2 = ((RadioButton)findViewById(R.id.rb_2));
    this.mText2 = ((CustomTextView)findViewById(R.id.text_2));
    this.mText3 = ((CustomTextView)findViewById(R.id.text_3));
    this.mText4 = ((CustomTextView)findViewById(R.id.text_4));
    this.mText41 = ((CustomTextView)findViewById(R.id.text_41));
    this.mText5 = ((CustomTextView)findViewById(R.id.text_5));
    this.mText51 = ((CustomTextView)findViewById(R.id.text_51));
    this.mText6 = ((CustomTextView)findViewById(R.id.text_6));
    this.mText61 = ((CustomTextView)findViewById(R.id.text_61));
    this.mText7 = ((CustomTextView)findViewById(R.id.text_7));
    this.mText8 = ((CustomTextView)findViewById(R.id.text_8));
    this.mPhoto1 = ((CustomPhotoView)findViewById(R.id.photo_1));
    this.mTextName = ((CustomTextView)findViewById(R.id.text_name));
    this.mTextPhone = ((CustomTextView)findViewById(R.id.text_phone));
    this.mRelativeRadio2 = ((RelativeLayout)findViewById(R.id.relative_radio_2));
    this.mTvRgLeft2 = ((TextView)findViewById(R.id.tv_rg_left_2));
    this.mRg2 = ((RadioGroup)findViewById(R.id.rg_2));
    this.mRb12 = ((RadioButton)findViewById(R.id.rb_1_2));
    this.mRb22 = ((RadioButton)findViewById(R.id.rb_2_2));
    this.mTextAddress = ((CustomTextView)findViewById(R.id.text_address));
    this.mBtSubmit = ((Button)findViewById(R.id.bt_submit));
    this.mSuperRecycle = ((RecyclerView)findViewById(R.id.super_recycle));
    this.mLinearBottom = ((LinearLayout)findViewById(R.id.linear_bottom));
    this.mTv1 = ((TextView)findViewById(R.id.tv_1));
    this.mTv2 = ((TextView)findViewById(R.id.tv_2));
    this.mBtAdd = ((Button)findViewById(R.id.bt_add));
    this.mLinearDetail = ((LinearLayout)findViewById(R.id.linear_detail));
    this.mImageBack.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        PublishProductActivity.this.finishSelf();
      }
    });
  }
  
  protected int getLayoutId()
  {
    return R.layout.activity_publish_product;
  }
  
  /**
   * The two branches differ in what they set. Edit mode copies every stored value from the bean,
   * including the contact area ids into the shared SPConfig ADDRESS_TWO fields, and hides the
   * description editor. Add mode takes the purpose from the intent extra and the contact data from
   * the logged-in user's SPConfig values. The common tail then configures input limits and the
   * detail list, and starts the unit request.
   */
  protected void initDatas()
  {
    if (MineProductListActivity.sProductBean != null)
    {
      ShopListBean.CbProductListPageBean.ListBean productBean = MineProductListActivity.sProductBean;
      this.mUpdateId = productBean.getId();
      this.isUpdate = true;
      this.mType1Id = productBean.getTypeId();
      this.mType2Id = productBean.getRootTypeId();
      this.mTagCode = productBean.getTagCode();
      // A saleType of 1 checks rb_1_2, and any other value checks rb_2_2, which the mRg2 listener
      // turns into showing or hiding the end date.
      if (productBean.getSaleType() == 1) {
        this.mRb12.setChecked(true);
      } else {
        this.mRb22.setChecked(true);
      }
      // Tag code "4" loads the listing as a service and hides the quantity, stock warning, unit
      // and purpose inputs.
      if ("4".equals(productBean.getTagCode()))
      {
        this.mTvTitle.setText("编辑服务");
        this.mOneCode = "4";
        this.mText1.setLeftText("服务类型");
        this.mText1.setLeftRequired(true);
        this.mText3.setVisibility(8);
        this.mText4.setVisibility(8);
        this.mText41.setVisibility(8);
        this.mText51.setVisibility(8);
        this.mRelativeRadio.setVisibility(8);
        this.mText1.setRigntText(productBean.getTypeName());
      }
      else
      {
        this.mTvTitle.setText("编辑商品");
        this.mOneCode = "1,2,3";
        this.mText1.setRigntText(productBean.getTypeName() + "/" + productBean.getRootTypeName());
        this.mText61.setVisibility(0);
        this.mText41.setVisibility(0);
      }
      this.mPurpose = productBean.getPurpose();
      this.mText2.setRigntText(productBean.getName());
      this.mText3.setRigntText(productBean.getLeastNumber() + "");
      this.mText4.setRigntText(productBean.getSupplyNumber() + "");
      // The price is stored in cents and sent back in cents by excuteSubmit, so it is shown in yuan.
      this.mText5.setRigntText(DoubleUtils.getDoubleString(productBean.getSinglePrice() / 100.0));
      this.mText51.setRigntText(productBean.getUnitName());
      this.mUnitId = productBean.getUnitId();
      // The saleEndDate value is appended to an empty string, so a null value shows as the text
      // "null".
      this.mText6.setRigntText(productBean.getSaleEndDate() + "");
      this.mText61.setRigntText(productBean.getSource() + "");
      this.mText7.setRigntText(productBean.getGrade1Name() + productBean.getGrade2Name() + productBean.getGrade3Name());
      this.mFGrade1Id = productBean.getGrade1();
      this.mFGrade2Id = productBean.getGrade2();
      this.mFGrade3Id = productBean.getGrade3();
      this.mText8.setRigntText(productBean.getSourceGrade1Name() + productBean.getSourceGrade2Name() + productBean.getSourceGrade3Name());
      this.mSGrade1Id = productBean.getSourceGrade1();
      this.mSGrade2Id = productBean.getSourceGrade2();
      this.mSGrade3Id = productBean.getSourceGrade3();
      this.mProductDes = productBean.getProductDec();
      this.mPicUrls = productBean.getImageUrl();
      this.mTextName.setRigntText(productBean.getContactName());
      this.mTextPhone.setRigntText(productBean.getContactTelephone());
      this.mTextAddress.setRigntText(productBean.getContactGrade1Name() + productBean.getContactGrade2Name() + productBean.getContactGrade3Name());
      // These shared ids, not fields of this activity, are what excuteSubmit sends as
      // contactGrade1 to contactGrade3.
      SPConfig.ADDRESS_TWO_GRADE1_ID = productBean.getContactGrade1();
      SPConfig.ADDRESS_TWO_GRADE2_ID = productBean.getContactGrade2();
      SPConfig.ADDRESS_TWO_GRADE3_ID = productBean.getContactGrade3();
      // The description editor is hidden in edit mode, because doLimit keeps the loaded
      // description when isUpdate is true.
      this.mLinearDetail.setVisibility(8);
    }
    else
    {
      this.mStatus = 1;
      this.mPurpose = getExtraInt();
      // An extra of 1 selects product mode and any other non-zero value selects service mode; 0
      // sets neither the title nor mOneCode.
      if (this.mPurpose != 0)
      {
        if (this.mPurpose == 1)
        {
          this.mTvTitle.setText("新增商品");
          this.mOneCode = "1,2,3";
          this.mText61.setVisibility(0);
          this.mText41.setVisibility(0);
        }
        else
        {
          this.mTvTitle.setText("新增服务");
          this.mOneCode = "4";
          this.mText1.setLeftText("服务类型");
          this.mText1.setLeftRequired(true);
          this.mText3.setVisibility(8);
          this.mText4.setVisibility(8);
          this.mText41.setVisibility(8);
          this.mText51.setVisibility(8);
          this.mRelativeRadio.setVisibility(8);
        }
      }
      this.mTextName.setRigntText(SPConfig.CREAT_NAME);
      this.mTextPhone.setRigntText(SPConfig.CREAT_PHONE);
      this.mTextAddress.setRigntText(SPConfig.USER_GRADE1_NAME + SPConfig.USER_GRADE2_NAME + SPConfig.USER_GRADE3_NAME);
      SPConfig.ADDRESS_TWO_GRADE1_ID = SPConfig.USER_GRADE1_ID;
      SPConfig.ADDRESS_TWO_GRADE2_ID = SPConfig.USER_GRADE2_ID;
      SPConfig.ADDRESS_TWO_GRADE3_ID = SPConfig.USER_GRADE3_ID;
    }
    this.mTv1.setText("保存未上架");
    // The list sits inside a scrolling form, so it measures all its rows and leaves scrolling to
    // the parent.
    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this.mContext);
    layoutManager.setSmoothScrollbarEnabled(true);
    layoutManager.setAutoMeasureEnabled(true);
    this.mSuperRecycle.setLayoutManager(layoutManager);
    this.mSuperRecycle.setHasFixedSize(true);
    this.mSuperRecycle.setNestedScrollingEnabled(false);
    this.mAdapter = new PublishProductSuperRecycleAdapter(this.mContext);
    this.mSuperRecycle.setAdapter(this.mAdapter);
    // Starts the description editor with one empty row.
    this.mDetails.add(this.mAdapter.new PublishProduct());
    this.mAdapter.setDatas(this.mDetails, true);
    excuteUnit();
    FormatUtils.setTextRequire(this.mTvRgLeft);
    FormatUtils.setTextRequire(this.mTvRgLeft2);
    // Resets the shared photo array so slots left from an earlier screen are not applied in
    // onResume.
    SPConfig.sPhoto = new String[6];
    this.mText3.setOnlyNumber();
    this.mText4.setOnlyNumber();
    this.mText41.setOnlyNumber();
    // Quantities are limited to 11 digits, at most 99,999,999,999, so the Long.parseLong
    // comparison in doLimit cannot overflow.
    this.mText3.setRightMaxLength(11);
    this.mText4.setRightMaxLength(11);
    this.mText5.setNumber();
    this.mText5.setRightMaxLength(13);
    this.mTextPhone.setOnlyNumber();
    this.mTextPhone.setRightMaxLength(11);
    // The purpose row always starts hidden, even for a loaded tag code of "3"; it appears only
    // after a type is picked again.
    this.mRelativeRadio.setVisibility(8);
    // The checked button sets mPurpose through the listener, so an edit keeps the loaded purpose.
    (this.isUpdate && this.mPurpose == 1 ? this.mRb2 : this.mRb1).setChecked(true);
  }
  
  /**
   * Sends the add or update request with every form value. The id is paired with isUpdate and
   * saleEndDate with mRb22.isChecked() as extra arguments to setNetData. A toast shows the server
   * message on success, and the screen closes only when the status code is 200.
   */
  public void excuteSubmit()
  {
    String str;
    if (this.isUpdate) {
      str = "cbProduct/update";
    } else {
      str = "cbProduct/add";
    }
    // The price is sent in cents, rounded (19.99 * 100 is 1998.9999... in double)
    NetUtils.Load().setUrl(str).setNetData("id", Integer.valueOf(this.mUpdateId), this.isUpdate).setNetData("customerId", Integer.valueOf(SPConfig.USER_TOKEN)).setNetData("name", this.mText2.getRightText()).setNetData("leastNumber", this.mText3.getRightText(false)).setNetData("supplyNumber", this.mText4.getRightText(false)).setNetData("warningSupplyNumber", this.mText41.getRightText(false)).setNetData("singlePrice", Long.valueOf(Math.round(DoubleUtils.getDouble(this.mText5.getRightText()) * 100.0D))).setNetData("saleEndDate", this.mText6.getRightText(false), this.mRb22.isChecked()).setNetData("imageUrl", this.mPicUrls).setNetData("unitId", Integer.valueOf(this.mUnitId)).setNetData("tagCode", this.mTagCode).setNetData("typeId", Integer.valueOf(this.mType1Id)).setNetData("rootTypeId", Integer.valueOf(this.mType2Id)).setNetData("purpose", Integer.valueOf(this.mPurpose)).setNetData("saleType", Integer.valueOf(this.mRb12.isChecked() ? 1 : 0)).setNetData("source", this.mText61.getRightText(false)).setNetData("contactName", this.mTextName.getRightText()).setNetData("contactTelephone", this.mTextPhone.getRightText()).setNetData("contactAddress", " ").setNetData("contactGrade1", Integer.valueOf(SPConfig.ADDRESS_TWO_GRADE1_ID)).setNetData("contactGrade2", Integer.valueOf(SPConfig.ADDRESS_TWO_GRADE2_ID)).setNetData("contactGrade3", Integer.valueOf(SPConfig.ADDRESS_TWO_GRADE3_ID)).setNetData("grade1", Integer.valueOf(this.mFGrade1Id)).setNetData("grade2", Integer.valueOf(this.mFGrade2Id)).setNetData("grade3", Integer.valueOf(this.mFGrade3Id)).setNetData("sourceGrade1", Integer.valueOf(this.mSGrade1Id)).setNetData("sourceGrade2", Integer.valueOf(this.mSGrade2Id)).setNetData("sourceGrade3", Integer.valueOf(this.mSGrade3Id)).setNetData("productDec", this.mProductDes).setNetData("status", Integer.valueOf(this.mStatus)).setCallBack(new NetUtils.NetCallBack()
    {
      public void success(BaseResponse response)
      {
        PublishProductActivity.this.ToastUtil(response.getMsg());
        if (response.getStautscode() == 200) {
          PublishProductActivity.this.finishSelf();
        }
      }
    }).LoadNetData(this.mContext);
  }
  
  /**
   * Returns false after showing a message at the first failed rule. Service mode requires fewer
   * fields, and product mode also requires minimum quantity ≤ supply quantity. A date sale needs a
   * future end time, the name must be 5 to 60 characters long, and enough photos are required. On
   * success it also rebuilds mPicUrls and, for new listings, mProductDes, so submit and preview
   * must call it first.
   */
  private boolean doLimit()
  {
    if ("4".equals(this.mOneCode))
    {
      if (!isStringNull(this.mText1, this.mText2, this.mText5, this.mText7, this.mTextName, this.mTextPhone, this.mTextAddress)) {
        return false;
      }
    }
    else
    {
      if (!isStringNull(this.mText1, this.mText2, this.mText3, this.mText4, this.mText5, this.mText51, this.mText7, this.mTextName, this.mTextPhone, this.mTextAddress)) {
        return false;
      }
      // Example: a minimum of 50 against a supply of 20 is refused, while equal values pass.
      if (Long.parseLong(this.mText3.getRightText()) > Long.parseLong(this.mText4.getRightText()))
      {
        ToastUtil("起订量必须大于起购量");
        return false;
      }
    }
    if (!this.mRb12.isChecked())
    {
      if (!isStringNull(this.mText6)) {
        return false;
      }
      // Compares the whole picked date and time with the current clock, so a time earlier today is
      // also refused.
      if (DateUtils.getPointTime(this.mText6.getRightText()).getTime() < System.currentTimeMillis())
      {
        ToastUtil("请选择今天以后的日期");
        return false;
      }
    }
    // Length counts chars: a 5-character name passes, 4 fails, and 61 fails the next check.
    if (this.mText2.getRightText().length() < 5)
    {
      ToastUtil("商品名称字数需大于5位");
      return false;
    }
    if (this.mText2.getRightText().length() > 60)
    {
      ToastUtil("商品名称字数需小于60位");
      return false;
    }
    if (!this.mPhoto1.isPhotoEnougn())
    {
      ToastUtil("请选择上传照片");
      return false;
    }
    StringBuilder picBuilder = new StringBuilder();
    // Joins only the non-empty slots, for example "a", "", "b" gives "a,b," and the trailing comma
    // is cut to "a,b". If no slot is filled, the previous mPicUrls is kept.
    for (int i = 0; i < this.mPhoto1.getPhoto().length; i++) {
      if (!TextUtils.isEmpty(this.mPhoto1.getImage(i))) {
        picBuilder.append(this.mPhoto1.getImage(i) + ",");
      }
    }
    if (picBuilder.length() >= 1) {
      this.mPicUrls = picBuilder.toString().substring(0, picBuilder.length() - 1);
    }
    // Build the product description as HTML from the detail rows
    StringBuilder desBuilder = new StringBuilder();
    // Each row adds its text as a paragraph followed by its image tag; a row with content "hi" and
    // image "x.jpg" gives "<p>hi</p><img src=\"x.jpg\"/>", and an empty row adds nothing.
    for (int i = 0; i < this.mDetails.size(); i++)
    {
      String paragraph;
      if (TextUtils.isEmpty(this.mDetails.get(i).content)) {
        paragraph = "";
      } else {
        paragraph = "<p>" + this.mDetails.get(i).content + "</p>";
      }
      if (TextUtils.isEmpty(this.mDetails.get(i).image))
      {
        desBuilder.append(paragraph);
      }
      else
      {
        String image = "<img src=\"" + this.mDetails.get(i).image + "\"/>";
        desBuilder.append(paragraph + image);
      }
    }
    // Only new listings must have a non-empty description and take the rebuilt one; edits send the
    // loaded mProductDes unchanged.
    if (!this.isUpdate)
    {
      if (TextUtils.isEmpty(desBuilder.toString()))
      {
        ToastUtil("请输入商品详情");
        return false;
      }
      this.mProductDes = desBuilder.toString();
    }
    Logger.e(desBuilder.toString());
    return true;
  }
  
  /**
   * Loads page 1 with 100 rows of units without a progress display, then replaces mUnitList with
   * one unselected popup entry per unit.
   */
  private void excuteUnit()
  {
    NetUtils.Load().setUrl("nlg/cbBaseUnit/queryPage").isShow(false).setNetData("p", Integer.valueOf(1)).setNetData("r", Integer.valueOf(100)).setCallBack(new NetDataBack<UnitListBean>()
    {
      public void success(UnitListBean bean)
      {
        PublishProductActivity.this.mUnitList.clear();
        for (int i = 0; i < bean.getCbBaseUnitListPage().getList().size(); i++)
        {
          UnitListBean.CbBaseUnitListPageBean.ListBean unit = (UnitListBean.CbBaseUnitListPageBean.ListBean)bean.getCbBaseUnitListPage().getList().get(i);
          PopTempletBean templetBean = new PopTempletBean(unit.getId(), unit.getName(), false);
          PublishProductActivity.this.mUnitList.add(templetBean);
        }
      }
    }).GetNetData(this.mContext);
  }
  
  /**
   * Both area pickers return a display name and an "id" extra of three comma-separated ids, for
   * example "3,45,678", which sets grade ids 3, 45 and 678. Only result code 1011 is accepted, and
   * a null intent returns before the super call.
   */
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent)
  {
    if (intent == null) {
      return;
    }
    if ((requestCode == 1111) && (resultCode == 1011))
    {
      this.mText7.setRigntText(intent.getStringExtra("name"));
      String[] ids = intent.getStringExtra("id").split(",");
      this.mFGrade1Id = DoubleUtils.getInt(ids[0]);
      this.mFGrade2Id = DoubleUtils.getInt(ids[1]);
      this.mFGrade3Id = DoubleUtils.getInt(ids[2]);
    }
    if ((requestCode == 1112) && (resultCode == 1011))
    {
      this.mText8.setRigntText(intent.getStringExtra("name"));
      String[] ids = intent.getStringExtra("id").split(",");
      this.mSGrade1Id = DoubleUtils.getInt(ids[0]);
      this.mSGrade2Id = DoubleUtils.getInt(ids[1]);
      this.mSGrade3Id = DoubleUtils.getInt(ids[2]);
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }
  
  /**
   * Clears the shared area names so the next screen that reads them does not show this screen's
   * choices. It also clears sProductBean, so the next opening of this screen starts in add mode.
   */
  protected void onDestroy()
  {
    super.onDestroy();
    SPConfig.ADDRESS_GRADE1_NAME = "";
    SPConfig.ADDRESS_GRADE2_NAME = "";
    SPConfig.ADDRESS_GRADE3_NAME = "";
    SPConfig.ADDRESS_TWO_GRADE1_NAME = "";
    SPConfig.ADDRESS_TWO_GRADE2_NAME = "";
    SPConfig.ADDRESS_TWO_GRADE3_NAME = "";
    try
    {
      MineProductListActivity.sProductBean = null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Picks up results that other screens left in SPConfig. A non-empty first-level name means a new
   * area was chosen, and the three names are shown joined. The sType value tells whether the
   * shared photo array belongs to the main photos or to the detail adapter.
   */
  protected void onResume()
  {
    super.onResume();
    if (!TextUtils.isEmpty(SPConfig.ADDRESS_GRADE1_NAME)) {
      this.mText7.setRigntText(SPConfig.ADDRESS_GRADE1_NAME + SPConfig.ADDRESS_GRADE2_NAME + SPConfig.ADDRESS_GRADE3_NAME);
    }
    if (!TextUtils.isEmpty(SPConfig.ADDRESS_TWO_GRADE1_NAME)) {
      this.mTextAddress.setRigntText(SPConfig.ADDRESS_TWO_GRADE1_NAME + SPConfig.ADDRESS_TWO_GRADE2_NAME + SPConfig.ADDRESS_TWO_GRADE3_NAME);
    }
    if (sType == 1) {
      this.mPhoto1.setImage(SPConfig.sPhoto);
    }
    if (sType == 2) {
      this.mAdapter.setPhoto(SPConfig.sPhoto[0]);
    }
  }
}
