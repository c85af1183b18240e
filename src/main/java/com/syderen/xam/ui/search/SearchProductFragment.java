/*
 * Shows saved product search keys as tappable chips and opens SearchListActivity for the key
 * tapped. onResume rebuilds the chips from the database each time the fragment resumes, skips
 * repeated keys, and keeps the loaded list so a click can find its key by index. The delete icon
 * wipes the stored history and removes the chips.
 */
package com.syderen.xam.ui.search;

import android.view.Gravity;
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

public class SearchProductFragment extends XFragment implements View.OnClickListener {


    private ImageView mImageDelete;
    private WarpLinearLayout mWarp;
    private List<SProductHistoryBean> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }

    @Override
    protected void initListeners() {
        mImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBUtils.deleteAll(SProductHistoryBean.class);
                mWarp.removeAllViews();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mWarp.removeAllViews();
        mList = DBUtils.findAll(SProductHistoryBean.class);
        // A null result leaves the layout empty, since it was already cleared.
        if(mList==null) return;
        // Keys already shown: only the first row with a given key gets a chip, e.g. rows
        // "a","b","a" give two chips tagged 0 and 1.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < mList.size(); i++) {
            if(!set.contains(mList.get(i).getKey())){
                TextView textView = new TextView(mContext);
                textView.setText("" + mList.get(i).getKey());
                set.add(""+mList.get(i).getKey());
                textView.setBackgroundResource(R.drawable.circle_layout_background_white);
                textView.setPadding(40, 20, 40, 20);
                textView.setGravity(Gravity.CENTER);
                // The tag holds the row index in mList, not the chip position, so onClick reads
                // the key from that same row.
                textView.setTag(i);
                textView.setOnClickListener(this);
                mWarp.addView(textView);
            }
        }
    }

    @Override
    protected void initViews() {
        mImageDelete = (ImageView) findViewById(R.id.image_delete);
        mWarp = (WarpLinearLayout) findViewById(R.id.warp);
    }

    @Override
    public void onClick(View view) {
        int mTag = (Integer) view.getTag();
        ((XActivity) mContext).goActivity(SearchListActivity.class, mList.get(mTag).getKey(), "0");
    }
}
