/*
 * Lets the user fill up to six labelled photo slots, each by choosing or shooting a cropped image
 * that is then uploaded. initViews binds the views, initDatas labels and reveals slots from the
 * "string" extra and preloads photos from the "photo" extra, and initListeners wires the six
 * images, the preview overlay and the submit button. Tapping a slot records its number in mInt and
 * opens a bottom menu. A crop result reaches takeSuccess, whose upload callback stores the
 * returned path in that slot's mPhoto field and displays it. Submit copies all six fields into the
 * shared SPConfig.sPhoto array and closes the screen.
 */
package com.syderen.xam.ui.common;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XPhotoActivity;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.net.SPConfig;
import com.syderen.xam.utils.GlideUtils;
import com.syderen.xam.utils.PopUtils;
import com.syderen.xam.views.BottomPopWindow;
import com.wang.logger.Logger;
import com.wang.takephoto.app.TakePhoto;
import com.wang.takephoto.model.TResult;
import com.yang.library.netutils.BaseResponse;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSelectActivity extends XPhotoActivity implements View.OnClickListener {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RelativeLayout mRelativeRoot;
    /**
     * Each slot is a container, an image and a label, bound by matching numbered ids in initViews.
     */
    private RelativeLayout mLinear1;
    private ImageView mImage1;
    private TextView mTv1;
    private RelativeLayout mLinear2;
    private ImageView mImage2;
    private TextView mTv2;
    private RelativeLayout mLinear3;
    private ImageView mImage3;
    private TextView mTv3;
    private RelativeLayout mLinear4;
    private ImageView mImage4;
    private TextView mTv4;
    private RelativeLayout mLinear5;
    private ImageView mImage5;
    private TextView mTv5;
    private RelativeLayout mLinear6;
    private ImageView mImage6;
    private TextView mTv6;
    private Button mButtonSubmit;
    /**
     * Full-screen overlay holding mBigImage for previews; tapping it hides it again.
     */
    private FrameLayout mFrame;
    private ImageView mBigImage;

    @Override
    protected void initListeners() {

        // All six images share this activity's onClick, which tells them apart by view id.
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mImage3.setOnClickListener(this);
        mImage4.setOnClickListener(this);
        mImage5.setOnClickListener(this);
        mImage6.setOnClickListener(this);

        mFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFrame.setVisibility(View.GONE);
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slots that were never filled keep their initial empty string, so uploading only
                // slot 2 writes ["", path, "", "", "", ""] into the shared array.
                SPConfig.sPhoto[0] = mPhoto1;
                SPConfig.sPhoto[1] = mPhoto2;
                SPConfig.sPhoto[2] = mPhoto3;
                SPConfig.sPhoto[3] = mPhoto4;
                SPConfig.sPhoto[4] = mPhoto5;
                SPConfig.sPhoto[5] = mPhoto6;
                finishSelf();
            }
        });
    }

    @Override
    protected void initDatas() {
        // A separate inflation of the layout; the code here uses it only as the anchor view passed
        // to showBottom.
        mRootView = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
        // Passed as the output uri to both take-photo calls, so every pick or capture reuses this
        // one file.
        mImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp.jpg"));

        // The "string" extra is required. Each comma-separated part labels one slot in order, so
        // "A,B,C" shows rows 1 to 3; split drops trailing empty parts, so "A,B," counts as two.
        // Only one to six parts reveal rows, and any other count leaves every row as the layout
        // defines it.
        String stringExtra = getIntent().getStringExtra("string");
        String[] split = stringExtra.split(",");
        if (split.length == 1) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
        }else if (split.length == 2) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(split[1]);
            mLinear2.setVisibility(View.VISIBLE);
        }else if (split.length == 3) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(split[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(split[2]);
            mLinear3.setVisibility(View.VISIBLE);
        }else if (split.length == 4) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(split[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(split[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(split[3]);
            mLinear4.setVisibility(View.VISIBLE);
        }else if (split.length == 5) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(split[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(split[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(split[3]);
            mLinear4.setVisibility(View.VISIBLE);
            mTv5.setText(split[4]);
            mLinear5.setVisibility(View.VISIBLE);
        }else if (split.length == 6) {
            mTv1.setText(split[0]);
            mLinear1.setVisibility(View.VISIBLE);
            mTv2.setText(split[1]);
            mLinear2.setVisibility(View.VISIBLE);
            mTv3.setText(split[2]);
            mLinear3.setVisibility(View.VISIBLE);
            mTv4.setText(split[3]);
            mLinear4.setVisibility(View.VISIBLE);
            mTv5.setText(split[4]);
            mLinear5.setVisibility(View.VISIBLE);
            mTv6.setText(split[5]);
            mLinear6.setVisibility(View.VISIBLE);
        }

        // Without a photo extra the method returns here and leaves SPConfig.sPhoto untouched until
        // submit.
        String[] stringArrayExtra = getIntent().getStringArrayExtra("photo");
        if (stringArrayExtra == null) {
            return;
        }
        // The array must hold at least six entries, one per slot in order. A null or empty entry
        // leaves that slot's image as laid out and its mPhoto value empty.
        if (!TextUtils.isEmpty(stringArrayExtra[0])) {
            GlideUtils.load(mContext, stringArrayExtra[0], mImage1);
            mPhoto1 = stringArrayExtra[0];
        }
        if (!TextUtils.isEmpty(stringArrayExtra[1])) {
            GlideUtils.load(mContext, stringArrayExtra[1], mImage2);
            mPhoto2 = stringArrayExtra[1];
        }
        if (!TextUtils.isEmpty(stringArrayExtra[2])) {
            GlideUtils.load(mContext, stringArrayExtra[2], mImage3);
            mPhoto3 = stringArrayExtra[2];
        }
        if (!TextUtils.isEmpty(stringArrayExtra[3])) {
            GlideUtils.load(mContext, stringArrayExtra[3], mImage4);
            mPhoto4 = stringArrayExtra[3];
        }
        if (!TextUtils.isEmpty(stringArrayExtra[4])) {
            GlideUtils.load(mContext, stringArrayExtra[4], mImage5);
            mPhoto5 = stringArrayExtra[4];
        }
        if (!TextUtils.isEmpty(stringArrayExtra[5])) {
            GlideUtils.load(mContext, stringArrayExtra[5], mImage6);
            mPhoto6 = stringArrayExtra[5];
        }
        // Publishes the preloaded paths immediately, so the shared array already matches the
        // screen before submit.
        SPConfig.sPhoto[0] = mPhoto1;
        SPConfig.sPhoto[1] = mPhoto2;
        SPConfig.sPhoto[2] = mPhoto3;
        SPConfig.sPhoto[3] = mPhoto4;
        SPConfig.sPhoto[4] = mPhoto5;
        SPConfig.sPhoto[5] = mPhoto6;
    }

    private View mRootView;
    /**
     * Slot number, 1 to 6, of the image tapped last; it stays 0 until the first tap, and
     * excuteUpLoad treats 0 as no slot.
     */
    private int mInt;
    private Uri mImageUri;
    /**
     * Uploaded or preloaded path for each slot; the empty string means nothing has been chosen.
     */
    private String mPhoto1 = "";
    private String mPhoto2 = "";
    private String mPhoto3 = "";
    private String mPhoto4 = "";
    private String mPhoto5 = "";
    private String mPhoto6 = "";
    @Override
    public void onClick(View view) {
        // The menu is shown before the switch below sets mInt. This works because the item
        // callback runs only after the user picks, and by then mInt already holds the tapped slot.
        PopUtils.getInstance().setMultiple(false)
                .setTempletBeans(SPConfig.sSelectPhotoTypes)
                .setTitle("选择方式")
                .setOnItemClick(new BottomPopWindow.OnItemClick() {
                    @Override
                    public void onClick(int index, String content) {
                        Logger.e(index+content);
                        TakePhoto takePhoto = getTakePhoto();
                        initTakePhotoParams(takePhoto);
                        // Index 0 picks an existing image and index 1 captures a new one; both
                        // crop into mImageUri with the shared crop options.
                        if (index==0) {
                            takePhoto.onPickFromDocumentsWithCrop(mImageUri, getCropOptions());
                        }else if (index==1) {
                            takePhoto.onPickFromCaptureWithCrop(mImageUri,getCropOptions());
                        }else {
                            // any other choice previews the clicked image full size
                            ImageView image = (ImageView) view;
                            // Copies the drawable currently on screen, so the preview shows
                            // whatever was last loaded into that slot.
                            mBigImage.setImageDrawable(image.getDrawable());
                            mFrame.setVisibility(View.VISIBLE);
                        }
                    }
                }).showBottom(mActivity, mRootView);


        // Maps the tapped view id to its slot number; any other id leaves mInt unchanged.
        switch (view.getId()) {
            case R.id.image_1:
                mInt = 1;
                break;
            case R.id.image_2:
                mInt = 2;
                break;
            case R.id.image_3:
                mInt = 3;
                break;
            case R.id.image_4:
                mInt = 4;
                break;
            case R.id.image_5:
                mInt = 5;
                break;
            case R.id.image_6:
                mInt = 6;
                break;
            default:
                break;

        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the compressed file is uploaded. takeCancel and takeFail just defer to the base
        // class and start no upload.
        String compressPath = result.getImage().getCompressPath();
        excuteUpLoad(new File(compressPath));
    }

    private void excuteUpLoad(File file) {
        // Copied into a final local because the callback runs later. A tap on another slot while
        // this upload is pending changes mInt but not the slot this result goes to.
        final int slot = mInt;
        NetUtils.Load().setUrl("common/uploadFile").setCallBack(new NetUtils.NetCallBack() {
            @Override
            public void success(BaseResponse result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result.getJson());
                    // The stored file path is read from the "data" key. If the key is missing,
                    // getString throws JSONException, which is only printed, so the slot keeps its
                    // old value. An empty path shows a toast and also leaves the slot unchanged.
                    String data = jsonObject.getString("data");
                    if (TextUtils.isEmpty(data)) {
                        PhotoSelectActivity.this.ToastUtil("上传失败，请稍后再试");
                        return;
                    }
                    // The slot is the one recorded in mInt when the upload started.
                    switch (slot) {
                        // Case 2, for example, stores the path in mPhoto2 and shows it in mImage2;
                        // slot 0, reached when no image was tapped before the upload began, falls
                        // to default and changes nothing.
                        case 1:
                            mPhoto1 = data;
                            GlideUtils.load(mContext,mPhoto1,mImage1);
                            break;
                        case 2:
                            mPhoto2= data;
                            GlideUtils.load(mContext,mPhoto2,mImage2);
                            break;
                        case 3:
                            mPhoto3 = data;
                            GlideUtils.load(mContext,mPhoto3,mImage3);
                            break;
                        case 4:
                            mPhoto4 = data;
                            GlideUtils.load(mContext,mPhoto4,mImage4);
                            break;
                        case 5:
                            mPhoto5 = data;
                            GlideUtils.load(mContext,mPhoto5,mImage5);
                            break;
                        case 6:
                            mPhoto6 = data;
                            GlideUtils.load(mContext,mPhoto6,mImage6);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).UpLoadData(mContext,file);
    }

    @Override
    protected void initViews() {
        // initListeners and initDatas dereference these fields, so this lookup has to run before
        // either of them.
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mRelativeRoot = (RelativeLayout) findViewById(R.id.relative_root);
        mLinear1 = (RelativeLayout) findViewById(R.id.linear_1);
        mImage1 = (ImageView) findViewById(R.id.image_1);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mLinear2 = (RelativeLayout) findViewById(R.id.linear_2);
        mImage2 = (ImageView) findViewById(R.id.image_2);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mLinear3 = (RelativeLayout) findViewById(R.id.linear_3);
        mImage3 = (ImageView) findViewById(R.id.image_3);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mLinear4 = (RelativeLayout) findViewById(R.id.linear_4);
        mImage4 = (ImageView) findViewById(R.id.image_4);
        mTv4 = (TextView) findViewById(R.id.tv_4);
        mLinear5 = (RelativeLayout) findViewById(R.id.linear_5);
        mImage5 = (ImageView) findViewById(R.id.image_5);
        mTv5 = (TextView) findViewById(R.id.tv_5);
        mLinear6 = (RelativeLayout) findViewById(R.id.linear_6);
        mImage6 = (ImageView) findViewById(R.id.image_6);
        mTv6 = (TextView) findViewById(R.id.tv_6);
        mButtonSubmit = (Button) findViewById(R.id.button_submit);
        mFrame = (FrameLayout) findViewById(R.id.frame);
        mBigImage = (ImageView) findViewById(R.id.big_image);

        mTvTitle.setText("选择照片");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike submit, back closes the screen without writing the current slots into
                // SPConfig.sPhoto.
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Also inflated a second time in initDatas to build the popup anchor.
        return R.layout.activity_select_photo;
    }
}
