/*
 * Hosts the system message list fragment under a title bar whose right-hand text toggles an edit
 * mode. The label itself holds the mode: "编辑" (edit) means the check boxes are hidden and "完成"
 * (done) means they are shown. Each tap flips the label and tells the fragment to match.
 */
package com.syderen.xam.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;

public class MessageCenterActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    /**
     * Created along with the activity, so initDatas adds this same instance and the edit toggle
     * later reaches it.
     */
    private MessageSystemFragment mMessageSystemFragment = new MessageSystemFragment();


    @Override
    protected void initListeners() {
        // Sets the starting label that the click handler compares against, so the toggle depends
        // on this exact text.
        mTvRight .setText("编辑");
        mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(mTvRight.getText().toString().equals("编辑"))
                {
                    mTvRight.setText("完成");
                    mMessageSystemFragment.setCheckBoxVisiable(true);
                }else
                {
                    mTvRight.setText("编辑");
                    mMessageSystemFragment.setCheckBoxVisiable(false);
                }
            }
        });

    }

    @Override
    protected void initDatas() {
        addFragment(R.id.fragment_frame, mMessageSystemFragment);
    }

    @Override
    protected void initViews() {
        mImageBack = findViewById(R.id.image_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        // The title reads "My messages".
        mTvTitle.setText("我的消息");
        mImageBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_message_center;
    }
}
