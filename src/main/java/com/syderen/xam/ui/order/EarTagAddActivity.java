/*
 * Edits the ear tags of an order, which are held in the static list OrderDetailActivity.sEarTags.
 * initDatas copies that list into the adapter, the search field appends typed tags, and the
 * right-hand button writes the adapter's list back and closes. The back button closes without
 * writing, so additions made here are dropped.
 */
package com.syderen.xam.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;

public class EarTagAddActivity extends XActivity {

    private RelativeLayout mHeadBar;
    private ImageView mImageBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private RecyclerView mEarRecycle;
    private ImageView mImage;
    private EditText mEditSearch;
    private TextView mLine;
    private TextView mSearch;
    private EarTagSuperRecycleAdapter mEarTagSuperRecycleAdapter;

    @Override
    protected void initListeners() {
        mTvRight.setText("确定");

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs at least one tag. After this, sEarTags is the adapter's own
                // list object rather than a copy.
                if (mEarTagSuperRecycleAdapter.getDatas().size() > 0) {
                    OrderDetailActivity.sEarTags = mEarTagSuperRecycleAdapter.getDatas();
                    finishSelf();
                } else {
                    ToastUtil("请增加耳标");
                }

            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected. The text is added as typed, so repeated tags are
                // kept.
                if (TextUtils.isEmpty(mEditSearch.getText().toString())) {
                    ToastUtil("请输入耳标");
                    return;
                }
                mEarTagSuperRecycleAdapter.setEarTag(mEditSearch.getText().toString());
                mEditSearch.setText("");
            }
        });
    }

    @Override
    protected void initDatas() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mEarRecycle.setLayoutManager(linearLayoutManager);
        mEarRecycle.setHasFixedSize(true);
        mEarRecycle.setNestedScrollingEnabled(false);
        mEarTagSuperRecycleAdapter = new EarTagSuperRecycleAdapter(mContext);
        mEarRecycle.setAdapter(mEarTagSuperRecycleAdapter);
        // sEarTags must be non-null here, because setDatas calls addAll on it. Passing true clears
        // the new adapter first, and the entries are copied into its own list.
        mEarTagSuperRecycleAdapter.setDatas(
                OrderDetailActivity.sEarTags
                , true);

    }

    @Override
    protected void initViews() {
        mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mEarRecycle = (RecyclerView) findViewById(R.id.ear_recycle);
        mImage = (ImageView) findViewById(R.id.image);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mLine = (TextView) findViewById(R.id.line);
        mSearch = (TextView) findViewById(R.id.search);

        mTvTitle.setText("添加耳标");
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSelf();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ear_tag_add;
    }
}
