/*
 * Shows the paged system message list, with pull-to-refresh, load-more, search and a bottom bar
 * for marking selected messages read or deleting them. excuteNet fetches one page of ten and hands
 * it to the adapter, which replaces the list for page 1 and appends otherwise. mCurrentPage tracks
 * the last page that arrived. Mark-read and delete send the adapter's checked ids and, on a 200
 * status, reload from page 1. The host activity turns selection mode on and off through
 * setCheckBoxVisiable, which needs initViews and initDatas to have run first so that the bottom
 * bar and the adapter exist.
 */
package com.syderen.xam.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.syderen.xam.R;
import com.syderen.xam.base.XFragment;
import com.syderen.xam.bean.SysMessageListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.NetDataBack;

public class MessageSystemFragment extends XFragment
{

    private SuperRefreshRecyclerView mSuperRecycle;
    private MessageSysListSuperRecycleAdapter mAdapter;
    /**
     * The last page loaded; load-more requests the page after it.
     */
    private int mCurrentPage = 1;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Sent as the name filter only when non-empty, so a null or empty value lists all messages.
     */
    private String mSearchName;
    private LinearLayout mLinearBottom;
    private CheckBox mCheckboxAll;
    private Button mBtSubmit;
    private Button btDelete;

    @Override
    protected void initListeners()
    {
        mCheckboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checks or clears every loaded row, and this choice also carries over to rows
                // from pages loaded afterwards.
                mAdapter.setAllCheck(isChecked);
            }
        });
        mBtSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The submit button marks the checked messages read; with none checked, the ids
                // parameter is an empty string.
                excuteCancelRead(mAdapter.getCheckIds());
            }
        });
        btDelete .setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                excuteDelete(mAdapter.getCheckIds());
            }
        });
    }

    /**
     * Shows or hides the row check boxes and the bottom action bar together.
     */
    public void setCheckBoxVisiable(boolean isShowCheckBox)
    {
        mAdapter.setShowCheck(isShowCheckBox);
        if (isShowCheckBox)
        {
            mLinearBottom.setVisibility(View.VISIBLE);
        } else
        {
            mLinearBottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas()
    {
        // The list must be initialised before the adapter is attached. The adapter must also be
        // created before excuteNet, because its success callback fills mAdapter.
        initSuperRecycle();
        mAdapter = new MessageSysListSuperRecycleAdapter(mContext);
        mSuperRecycle.setAdapter(mAdapter);
        mSuperRecycle.showProgress();
        excuteNet(1);
        mAdapter.setOnTextClick(new MessageSysListSuperRecycleAdapter.OnTextClick()
        {
            @Override
            public void click(int id)
            {
                // Opening a message also marks it read on the server. The list then reloads from
                // page 1, so the message's badge updates.
                excuteCancelRead(id+"");
            }
        });
        mBtSubmit.setText("设为已读");
    }

    /**
     * 搜索数据
     *
     * @param name
     */
    public void startSearchName(String name)
    {
        this.mSearchName = name;
        // A new search starts over at the first page, and the page-1 response replaces the current
        // rows.
        mCurrentPage = 1;
        excuteNet(1);
    }

    /**
     * p	当前页
     * r	每页显示记录数
     * name	消息系统名称
     *
     * @param page
     */
    private void excuteNet(final int page)
    {
        NetUtils
                .Load()
                .setUrl("cbMessageSys/queryPage")
                .setRecycle(mSuperRecycle)
                .isShow(false)
                .setNetData("p", page)
                .setNetData("r", 10)
                .setNetData("name", mSearchName, !TextUtils.isEmpty(mSearchName))
                .setCallBack(new NetDataBack<SysMessageListBean>()
                {
                    @Override
                    public void success(SysMessageListBean sysMessageListBean)
                    {
                        if (page == 1)
                        {
                            mSuperRecycle.setRefreshing(false);
                            mAdapter.setDatas(sysMessageListBean.getCbMessageSysListPage().getList(), true);
                        } else
                        {
                            mSuperRecycle.setLoadingMore(false);
                            // For example, with mCurrentPage at 2, load-more asks for page 3 and
                            // stores 3 only when that page arrives. A failed request leaves 2 in
                            // place, so the next load-more asks for page 3 again.
                            mCurrentPage = page;
                            mAdapter.setDatas(sysMessageListBean.getCbMessageSysListPage().getList(), false);
                        }
                    }
                })
                .LoadNetData(mContext);
    }

    private void excuteCancelRead(String ids)
    {
        NetUtils
                .Load()
                .setUrl("cbMessageSys/batchRead")
                .isShow(false)
                .isShowToast(false)
                .setNetData("ids", ids)
                .setCallBack(new NetUtils.NetCallBack()
                {
                    @Override
                    public void success(BaseResponse response)
                    {
                        // Only a 200 status code triggers the reload; any other response leaves
                        // the list as it is.
                        if (response.getStautscode() == 200)
                        {
                            mCurrentPage = 1;
                            excuteNet(1);
                        }

                    }
                })
                .LoadNetData(mContext);
    }

    private void excuteDelete(String ids)
    {
        NetUtils
                .Load()
                .setUrl("cbMessageSys/batchRemove")
                .isShow(false)
                .isShowToast(false)
                .setNetData("ids", ids)
                .setCallBack(new NetUtils.NetCallBack()
                {
                    @Override
                    public void success(BaseResponse response)
                    {
                        if (response.getStautscode() == 200)
                        {
                            // The reload from page 1 replaces the rows, so the deleted messages
                            // drop out of the list.
                            mCurrentPage = 1;
                            excuteNet(1);
                        }

                    }
                })
                .LoadNetData(mContext);
    }

    @Override
    protected void initViews()
    {
        // Finds the list, the bottom bar and its controls; these views must exist before initDatas
        // and initListeners use them.
        mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);
        mLinearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        mCheckboxAll = (CheckBox) findViewById(R.id.checkbox_all);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);
        btDelete  = (Button) findViewById(R.id.bt_delete);
    }

    /**
     * 初始化列表
     */
    private void initSuperRecycle()
    {
        //上拉加载下刷新
        mOnRefreshListener = new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh resets the paging and replaces the rows with page 1.
                mCurrentPage = 1;
                excuteNet(mCurrentPage);
            }
        };
        mOnLoadMoreListener = new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The counter is advanced only once the requested page has arrived.
                excuteNet(mCurrentPage + 1);
            }
        };
        // The list gets a vertical layout manager and both listeners, and refresh and load-more
        // are both switched on.
        mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
        mSuperRecycle.setRefreshEnabled(true);
        mSuperRecycle.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_collection_list;
    }
}
