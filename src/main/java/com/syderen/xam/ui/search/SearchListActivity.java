/*
 * Runs a paged search and shows the results in a pull-to-refresh list. Type 0 queries products,
 * with a sortable header and a two-column grid; any other type queries companies in a single
 * column with no sorting. initDatas depends on the views bound in initViews. It reads the search
 * text and type, sets up the list and requests page 1, while initListeners wires the sort tabs.
 * The tab handlers, the refresh and load-more listeners and the request callbacks all share the
 * sort fields, the arrow flags and mCurrentPage. The callbacks call setDatas with true for page 1
 * and false for later pages.
 */
package com.syderen.xam.ui.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;
import com.syderen.xam.bean.CompanyListBean;
import com.syderen.xam.bean.ShopListBean;
import com.syderen.xam.net.NetUtils;
import com.syderen.xam.ui.main.shop.ShopListSuperRecycleAdapter;
import com.syderen.xam.utils.ResUtils;
import com.wang.swipelayout.OnLoadMoreListener;
import com.wang.swipelayout.OnRefreshListener;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.NetDataBack;

public class SearchListActivity extends XActivity {

	private RelativeLayout mHeadBar;
	private ImageView mImageBack;
	private TextView mTvTitle;
	private TextView mTvRight;
	private LinearLayout mLinearSort;
	private LinearLayout mLinearSortDefault;
	private TextView mTvDefault;
	private LinearLayout mLinearSortSale;
	private TextView mTvSale;
	private LinearLayout mLinearSortPrice;
	private TextView mTvPrice;
	private SuperRefreshRecyclerView mSuperRecycle;

	private String mSearchContent;
	private int mSearchType;
	/**
	 * Starts as "desc", but no sort parameters are sent until mSortName is non-empty, so the first
	 * request uses the server's default order.
	 */
	private String mSortStatus = "desc";
	private String mSortName;
	private ShopListSuperRecycleAdapter mAdapter;
	private boolean isDesc1 = false;
	/**
	 * isDesc2 tracks the price tab and isDesc3 the sales tab, where true means descending with the
	 * down arrow; each handler flips its own flag first, so from true the first tap gives
	 * ascending.
	 */
	private boolean isDesc2 = true;
	private boolean isDesc3 = true;
	/**
	 * Last page that loaded successfully; load-more asks for the page after it.
	 */
	private int mCurrentPage = 1;
	private CompanyListSuperRecycleAdapter mCompanyListSuperRecycleAdapter;
	private OnRefreshListener mOnRefreshListener;
	private OnLoadMoreListener mOnLoadMoreListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_list;
	}

	@Override
	protected void initListeners() {
		// Clearing both sort fields makes the request omit sortStatus and sortName, and resetting
		// both flags makes the next price or sales tap start at ascending.
		mLinearSortDefault.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTvDefault.setTextColor(getResources().getColor(R.color.colorOrange));
				mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
				mTvSale.setTextColor(getResources().getColor(R.color.colorText));
				ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
				ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
				isDesc2 = true;
				isDesc3 = true;
				mSortStatus = "";
				mSortName = "";
				excuteNet(1);
			}
		});
		mLinearSortPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggled before it is read: the first tap turns true into false, giving "asc"
				// with the up arrow, and a second tap gives "desc".
				isDesc2 = !isDesc2;
				mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
				mTvPrice.setTextColor(getResources().getColor(R.color.colorOrange));
				mTvSale.setTextColor(getResources().getColor(R.color.colorText));
				ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
				// Resetting the other tab's flag means switching tabs starts that tab fresh
				// instead of resuming its earlier direction.
				isDesc3 = true;
				if (isDesc2) {
					mSortStatus = "desc";
					ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
				} else {
					mSortStatus = "asc";
					ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_top);
				}
				mSortName = "single_price";
				excuteNet(1);
			}
		});
		mLinearSortSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isDesc3 = !isDesc3;
				mTvDefault.setTextColor(getResources().getColor(R.color.colorText));
				mTvPrice.setTextColor(getResources().getColor(R.color.colorText));
				ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
				isDesc2 = true;
				mTvSale.setTextColor(getResources().getColor(R.color.colorOrange));
				if (isDesc3) {
					mSortStatus = "desc";
					ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
				} else {
					mSortStatus = "asc";
					ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_top);
				}
				mSortName = "sales_num";
				excuteNet(1);
			}
		});
	}

	@Override
	protected void initDatas() {
		ResUtils.setDrawableRight(mContext, mTvPrice, R.drawable.sort_bottom);
		ResUtils.setDrawableRight(mContext, mTvSale, R.drawable.sort_bottom);
		mSearchContent = getExtraString();
		mSearchType = getExtraInt();
		// The list gets the layout manager and listeners for this type before the adapter is
		// attached and page 1 is requested.
		initSuperRecycle(mSearchType);
		if (mSearchType == 0) {
			mTvTitle.setText("搜索商品");
			mAdapter = new ShopListSuperRecycleAdapter(mContext);
			mSuperRecycle.setAdapter(mAdapter);
			excuteNet(1);
		} else {
			mTvTitle.setText("搜索企业");
			// Company results have no sort options, so the sort bar is hidden.
			mLinearSort.setVisibility(View.GONE);
			mCompanyListSuperRecycleAdapter = new CompanyListSuperRecycleAdapter(mContext);
			mSuperRecycle.setAdapter(mCompanyListSuperRecycleAdapter);
			excuteCompany(1);
		}
		mSuperRecycle.showProgress();
	}

	public void excuteNet(final int page) {
		// A fresh query resets the counter at once, but later pages move it only on success, so a
		// failed load-more leaves it unchanged and the next attempt asks for the same page again.
		if (page == 1) mCurrentPage = 1;
		NetUtils.Load()
				.setUrl("nlg/cbProduct/queryPage")
				.setRecycle(mSuperRecycle)
				.isShow(false)
				.setNetData("p", page)
				.setNetData("r", 10)
				.setNetData("name", mSearchContent)
				.setNetData("sortStatus", mSortStatus, !TextUtils.isEmpty(mSortName))
				.setNetData("sortName", mSortName, !TextUtils.isEmpty(mSortName))
				.setCallBack(new NetDataBack<ShopListBean>() {
					@Override
					public void success(ShopListBean bean) {
						// Page 1 replaces the list and ends the refresh spinner; other pages end
						// the load-more spinner and record the page, e.g. once page 2 arrives
						// mCurrentPage becomes 2 and the next load-more asks for 3.
						if (page == 1) {
							mSuperRecycle.setRefreshing(false);
							mAdapter.setDatas(bean.getCbProductListPage().getList(), true);
						} else {
							mSuperRecycle.setLoadingMore(false);
							mCurrentPage = page;
							mAdapter.setDatas(bean.getCbProductListPage().getList(), false);
						}
					}
				})
				.GetNetData(mContext);
	}

	/**
	 * Pages the same way as excuteNet but without sorting, and it does not reset mCurrentPage
	 * itself; the refresh listener does that before calling it with page 1.
	 */
	public void excuteCompany(final int page) {
		NetUtils.Load()
				.setUrl("nlg/cbCustomer/queryForQY")
				.setRecycle(mSuperRecycle)
				.isShow(false)
				.setNetData("p", page)
				.setNetData("r", 10)
				.setNetData("name", mSearchContent)
				.setCallBack(new NetDataBack<CompanyListBean>() {
					@Override
					public void success(CompanyListBean bean) {
						if (page == 1) {
							mSuperRecycle.setRefreshing(false);
							mCompanyListSuperRecycleAdapter.setDatas(bean.getCbCustomerListPage().getList(), true);
						} else {
							mSuperRecycle.setLoadingMore(false);
							mCurrentPage = page;
							mCompanyListSuperRecycleAdapter.setDatas(bean.getCbCustomerListPage().getList(), false);
						}
					}
				})
				.GetNetData(mContext);
	}


	@Override
	protected void initViews() {
		mHeadBar = (RelativeLayout) findViewById(R.id.head_bar);
		mImageBack = (ImageView) findViewById(R.id.image_back);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvRight = (TextView) findViewById(R.id.tv_right);

		mLinearSort = (LinearLayout) findViewById(R.id.linear_sort);
		mLinearSortDefault = (LinearLayout) findViewById(R.id.linear_sort_default);
		mTvDefault = (TextView) findViewById(R.id.tv_default);
		mLinearSortSale = (LinearLayout) findViewById(R.id.linear_sort_sale);
		mTvSale = (TextView) findViewById(R.id.tv_sale);
		mLinearSortPrice = (LinearLayout) findViewById(R.id.linear_sort_price);
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mSuperRecycle = (SuperRefreshRecyclerView) findViewById(R.id.super_recycle);


		mImageBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishSelf();
			}
		});
	}

	private void initSuperRecycle(int type) {
		mOnRefreshListener = new OnRefreshListener() {
			@Override
			public void onRefresh() {
				mCurrentPage = 1;
				// Branching on mSearchType keeps refresh and load-more on the same endpoint as the
				// initial load.
				if (mSearchType == 0) {
					excuteNet(mCurrentPage);
				} else {
					excuteCompany(mCurrentPage);
				}
			}
		};
		mOnLoadMoreListener = new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The counter advances only once the requested page has arrived.
				if (mSearchType == 0) {
					excuteNet(mCurrentPage + 1);
				} else {
					excuteCompany(mCurrentPage + 1);
				}
			}
		};
		// Products show in a two-column grid and companies in one column.
		if (type == 0) {
			mSuperRecycle.init(new GridLayoutManager(mContext, 2), mOnRefreshListener, mOnLoadMoreListener);
		} else {
			mSuperRecycle.init(new LinearLayoutManager(mContext), mOnRefreshListener, mOnLoadMoreListener);
		}
		mSuperRecycle.setRefreshEnabled(true);
		mSuperRecycle.setLoadingMoreEnable(true);
	}
}
