/*
 * Adapter for the system message list, with an optional multi-select mode. Pages of messages
 * arrive through setDatas, and each row shows a title, a creation time and a read/unread badge.
 * The check state lives in each data item rather than in the views, so it survives view recycling.
 * The hosting fragment shows the check boxes with setShowCheck, selects rows with setAllCheck and
 * reads the selection with getCheckIds. It must register an OnTextClick before any row is tapped,
 * because a tap both reports the message id and opens the detail screen.
 */
package com.syderen.xam.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.bean.SysMessageListBean;
import com.syderen.xam.ui.information.InformationDetailActivity;
import com.wang.screenadaptation.ScreenAdapterTools;

import java.util.ArrayList;
import java.util.List;

public class MessageSysListSuperRecycleAdapter extends RecyclerView.Adapter<MessageSysListSuperRecycleAdapter.ViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    private Context mContext;
    private List<SysMessageListBean.CbMessageSysListPageBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Whether rows show their check box; the change takes effect on the next bind.
     */
    private boolean isShowCheck;
    /**
     * Remembers select-all, so that items appended later by paging also start checked.
     */
    private boolean isSelectAll = false;


    public MessageSysListSuperRecycleAdapter(Context context)
    {
        this.mContext = context;
    }

    /**
     * With isInit true the list is replaced, as for a first page or a refresh; otherwise the page
     * is appended to the items already shown.
     */
    public void setDatas(List<SysMessageListBean.CbMessageSysListPageBean.ListBean> datas, boolean isInit)
    {
        if (isInit)
        {
            this.mDatas.clear();
        }
        mDatas.addAll(datas);
        reInitALLCheck();
        notifyDataSetChanged();
    }

    private void reInitALLCheck()
    {
        if (mDatas == null)
        {
            return;
        }
        // This only ever marks items checked; when select-all is off, items keep whatever check
        // flag they arrived with.
        if (isSelectAll)
        {
            for (SysMessageListBean.CbMessageSysListPageBean.ListBean data : mDatas)
            {
                data.setCheck(true);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_message_list_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) inflate);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.mTv1.setText(mDatas.get(position).getTitle());
        holder.mTv3.setText(mDatas.get(position).getCreatorTime()+"");
        // Status 2 is shown as read (已读) in green; any other status is shown as unread (未读) in
        // orange.
        if(mDatas.get(position).getStatus() == 2)
        {
            holder.mTvCollection.setText("已读");
            holder.mTvCollection.setCompoundDrawables(null,null,null,null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

        }else
        {
            holder.mTvCollection.setText("未读");
            holder.mTvCollection.setCompoundDrawables(null,null,null,null);
            holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.colorOrange));

        }

        //多选逻辑处理
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // The stored flag is restored while the listener is detached. A recycled holder still
        // carries the listener, and onCheckedChanged flips the item's flag, so firing it here
        // would invert that item's selection.
        holder.mCheckBox.setChecked(mDatas.get(position).isCheck());
        if (isShowCheck)
        {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else
        {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        holder.mLinearRight.setVisibility(View.VISIBLE);

        // The row, the check box and the badge are tagged with the adapter position, which the
        // shared listeners read back.
        holder.mLinearRoot.setTag(position);
        holder.mLinearRoot.setOnClickListener(this);
        holder.mCheckBox.setTag(position);
        holder.mCheckBox.setOnCheckedChangeListener(this);
        holder.mTvCollection.setTag(position);
        holder.mTvCollection.setOnClickListener(this);

    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }


    /**
     * Builds the comma-separated ids for the batch requests. For example, checked ids 3 and 7 give
     * "3,7,", and the trailing comma is cut to leave "3,7". With nothing checked, the method
     * returns an empty string.
     */
    public String getCheckIds()
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mDatas.size(); i++)
        {
            if (mDatas.get(i).isCheck())
            {
                stringBuilder.append(mDatas.get(i).getId() + ",");
            }
        }
        if (stringBuilder.length() <= 0)
        {
            return "";
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    public void setShowCheck(boolean isShowCheck)
    {
        this.isShowCheck = isShowCheck;
        notifyDataSetChanged();
    }

    /**
     * Overwrites the flag of every loaded item and records the choice, so reInitALLCheck applies
     * it to pages loaded later.
     */
    public void setAllCheck(boolean isAllCheck)
    {
        for (int i = 0; i < mDatas.size(); i++)
        {
            mDatas.get(i).setCheck(isAllCheck);
        }
        isSelectAll = isAllCheck;
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v)
    {
        // Both the row and the badge lead here. The id goes to the OnTextClick listener, which
        // must already be set, and the title and content travel as extras to the detail activity.
        int position = (int) v.getTag();
        {
            Intent intent = new Intent(mContext,InformationDetailActivity.class);
            intent.putExtra("title",mDatas.get(position).getTitle());
            intent.putExtra("content",mDatas.get(position).getContent());
            mOnTextClick.click(mDatas.get(position).getId());
            mContext.startActivity(intent);
        }
    }

    private OnTextClick mOnTextClick;

    interface  OnTextClick
    {
        void click(int id);
    }

    public void setOnTextClick(OnTextClick onTextClick)
    {
        this.mOnTextClick = onTextClick;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        int position = (int) buttonView.getTag();
        // The stored flag is toggled instead of copied from isChecked. It therefore stays correct
        // only while each user change fires this exactly once, which is why binding detaches the
        // listener before calling setChecked.
        mDatas.get(position).setCheck(!mDatas.get(position).isCheck());

    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout mLinearRoot;
        private CheckBox mCheckBox;
        private TextView mTv1;
        private TextView mTv3;
        private LinearLayout mLinearRight;
        private TextView mTvCollection;


        public ViewHolder(View itemView)
        {
            super(itemView);
            mLinearRoot = (LinearLayout) itemView.findViewById(R.id.linear_root);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mTv1 = (TextView) itemView.findViewById(R.id.tv_1);
            mTv3 = (TextView) itemView.findViewById(R.id.tv_3);
            mLinearRight = (LinearLayout) itemView.findViewById(R.id.linear_right);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_collection);
        }
    }
}
