/*
 * Shows one information item: it reads the "title" and "content" extras sent by the list adapter,
 * puts the title in the heading view and renders the content as HTML through RichText. RichText's
 * resources are released when the screen is destroyed, and the back image closes it.
 */
package com.syderen.xam.ui.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.zzhoujay.richtext.RichText;

public class InformationDetailActivity extends XActivity {

    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvHead;
    private TextView mTvTip;
    private TextView mTvContent;

    @Override
    protected void initDatas() {
        // Needs initViews to have run already, since the views filled here are looked up there.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        mTvHead.setText(title);
        // Parses the content string as HTML and renders the result into the content view.
        RichText.fromHtml(content).into(mTvContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown so RichText releases what it held for rendering once
        // the screen is gone.
        RichText.recycle();
    }

    @Override
    protected void initViews() {
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvHead = (TextView) findViewById(R.id.tv_head);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mTvTitle.setText("详情");

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initListeners() {

    }
}
