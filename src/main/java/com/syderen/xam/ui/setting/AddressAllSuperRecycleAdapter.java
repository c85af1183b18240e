/*
 * Binds a list of address beans to rows that show receiver, phone, a full address text and a
 * default checkbox. The adapter is itself the click listener for four views per row and finds the
 * row index from each view's tag. Delete sends a request and drops the row at once. Edit hands the
 * bean to AddressAddActivity through the static AddressControlActivity.sUpdateBean and opens it
 * with type 1. The checkbox resends the row with status 1, and a tap on the row body is forwarded
 * to OnItemClick.
 */
package com.syderen.xam.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.bean.AddressListBean;
import com.syderen.xam.net.NetUtils;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.netutils.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AddressAllSuperRecycleAdapter extends RecyclerView.Adapter<AddressAllSuperRecycleAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Owned here and changed by setDatas, delete and default updates. getDatas returns this same
     * list, so callers see and share these changes.
     */
    private List<AddressListBean.CbCustomerAddressListBean.ListBean> mDatas = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public AddressAllSuperRecycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * true replaces the contents, as for page 1; false appends, as for later pages. A null list
     * throws from addAll.
     */
    public void setDatas(List<AddressListBean.CbCustomerAddressListBean.ListBean> datas, boolean isClear) {
        if (isClear) {
            mDatas.clear();
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public List<AddressListBean.CbCustomerAddressListBean.ListBean> getDatas() {
        return mDatas;
    }

    @Override
    public AddressAllSuperRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.super_recycle_address_all_item, parent, false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        return new AddressAllSuperRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressAllSuperRecycleAdapter.ViewHolder holder, final int position) {
        holder.mTvName.setText(mDatas.get(position).getReceiver());
        holder.mTvPhone.setText(mDatas.get(position).getTelephone());
        // The three grade names and the detail are joined with no separator between them.
        holder.mTvAddress.setText(mDatas.get(position).getGrade1Name() + mDatas.get(position).getGrade2Name() + mDatas.get(position).getGrade3Name() + mDatas.get(position).getAddress());
        // Only status 1 checks the box; every other value unchecks it.
        if (mDatas.get(position).getStatus() == 1) {
            holder.mCbDefault.setChecked(true);
        } else {
            holder.mCbDefault.setChecked(false);
        }
        // Each tag holds the adapter position at bind time. Every change calls
        // notifyDataSetChanged, so rows are rebound and the tags stay in step with mDatas.
        holder.mTvEdit.setTag(position);
        holder.mTvEdit.setOnClickListener(this);
        holder.mTvDelete.setTag(position);
        holder.mTvDelete.setOnClickListener(this);
        holder.mCbDefault.setTag(position);
        holder.mCbDefault.setOnClickListener(this);
        holder.mLinear.setTag(position);
        holder.mLinear.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        int tag = (int) view.getTag();
        switch (view.getId()) {
            case R.id.tv_delete:
                // The row is removed locally right after the request is sent, without waiting for
                // the reply. For example, deleting index 2 of 5 leaves 4 rows, and rebinding
                // re-tags the rest as 0 to 3.
                excuteDelete(mDatas.get(tag).getId());
                mDatas.remove(tag);
                notifyDataSetChanged();
                break;
            case R.id.tv_edit:
                // Static handoff; AddressAddActivity reads it in initDatas when type is 1.
                AddressControlActivity.sUpdateBean = mDatas.get(tag);
                Intent intent = new Intent(mContext, AddressAddActivity.class);
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
            case R.id.cb_default:
                // The click has already toggled the box. Resetting it to unchecked means it only
                // shows as checked after a successful reply sets status and rebinds.
                excuteUpdate(tag);
                ((CheckBox) view).setChecked(false);
                break;
            case R.id.linear:
                // With no listener set, row taps are ignored.
                if (mOnItemClick == null) {
                    return;
                }
                mOnItemClick.itemClick(tag);
                break;
        }
    }

    /**
     * The id goes in the URL path. The reply is only toasted; the list was already changed by
     * onClick.
     */
    private void excuteDelete(int id) {
        NetUtils.Load().setUrl("cbCustomerAddress/delete/" + id)
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Resends the row's stored fields unchanged, with status forced to 1 and the row's id.
     */
    private void excuteUpdate(final int pos) {
        NetUtils.Load().setUrl("cbCustomerAddress/update")
                .setNetData("receiver", mDatas.get(pos).getReceiver())
                .setNetData("address", mDatas.get(pos).getAddress())
                .setNetData("telephone", mDatas.get(pos).getTelephone())
                .setNetData("zipCode", mDatas.get(pos).getZipCode())
                .setNetData("grade1", mDatas.get(pos).getGrade1())
                .setNetData("grade2", mDatas.get(pos).getGrade2())
                .setNetData("grade3", mDatas.get(pos).getGrade3())
                .setNetData("status", 1)
                .setNetData("id", mDatas.get(pos).getId())
                .setCallBack(new NetUtils.NetCallBack() {
                    @Override
                    public void success(BaseResponse data) {
                        if (data.getStautscode() != 200) {
                            Toast.makeText(mContext, data.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // On success every row is set to 0 and then pos to 1, so only one row
                            // is default locally. For example, three rows with row 0 default, and
                            // a tap on row 2, give statuses 0, 0, 1.
                            for (int i = 0; i < mDatas.size(); i++) {
                                mDatas.get(i).setStatus(0);
                            }
                            mDatas.get(pos).setStatus(1);
                            notifyDataSetChanged();
                        }
                    }
                }).LoadNetData(mContext);
    }

    /**
     * Caches the row views so onBindViewHolder avoids repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvName;
        private final TextView mTvPhone;
        private final TextView mTvAddress;
        private final CheckBox mCbDefault;
        private final TextView mTvEdit;
        private final TextView mTvDelete;
        private final LinearLayout mLinear;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mCbDefault = (CheckBox) itemView.findViewById(R.id.cb_default);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            mLinear = (LinearLayout) itemView.findViewById(R.id.linear);

        }
    }

    /**
     * Receives the tapped row's position in the adapter's list.
     */
    public interface OnItemClick {
        void itemClick(int pos);
    }
}
