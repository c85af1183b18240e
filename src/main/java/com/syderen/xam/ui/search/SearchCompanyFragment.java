/*
 * Shows past search keywords as tappable tags and opens a company search for the tapped keyword.
 * onResume rebuilds the tags from the history table each time the fragment resumes. The delete
 * icon clears both the table and the tags on screen.
 */
package com.syderen.xam.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.SProductHistoryBean;
import com.syderen.xam.utils.DBUtils;
import com.wang.views.WarpLinearLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 企业
 */

public class SearchCompanyFragment extends XFragment implements View.OnClickListener {

    private ImageView mImageDelete;
    private WarpLinearLayout mWarp; // 标签容器
    private List<SProductHistoryBean> mList;// 搜索记录

    @Override
    protected void initListeners() {
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBUtils.deleteAll(SProductHistoryBean.class);
                mWarp.removeAllViews();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mWarp.removeAllViews();

        // A null result leaves the container empty after the removeAllViews above.
        mList = DBUtils.findAll(SProductHistoryBean.class);

        if (mList == null){
            return;
        }

        // Repeated keywords get one tag, taken from their first record: keys a, b, a give tags for
        // records 0 and 1.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < mList.size(); i++) {
            if (!set.contains(mList.get(i).getKey())){
                // 标签
                TextView mTv = new TextView(mContext);
                mTv.setText(""+mList.get(i).getKey());
                set.add(""+mList.get(i).getKey());
                mTv.setBackgroundResource(R.drawable.circle_layout_background_white);
                mTv.setPadding(40, 20, 40, 20);
                // The tag is the record's index in mList, which onClick uses to read the keyword
                // back.
                mTv.setTag(i);
                mTv.setOnClickListener(this);
                mWarp.addView(mTv);
            }
        }
    }

    @Override
    protected void initViews(){
        mImageDelete = (ImageView) findViewById(R.id.image_delete);
        mWarp = (WarpLinearLayout) findViewById(R.id.warp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View view) {
        // Code "1" matches the one SearchActivity sends from its company page.
        int position = (int) view.getTag();
        ((XActivity)mContext).goActivity(SearchListActivity.class, mList.get(position).getKey(),"1");
    }
}
