/*
 * Adds page-based list state to BaseFragment and makes pull-to-refresh reset it to the first page;
 * the loading itself is left to subclasses.
 */
package ru.norlemex.android.common.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.braremex.utils.DLog;

public abstract class BaseListFragment<VB extends ViewBinding> extends BaseFragment<VB> implements SwipeRefreshLayout.OnRefreshListener {

    protected boolean mUserScrolled = false;
    protected boolean mIsListEnd = false;
    protected int mOnPage = 20;
    protected int mPage = 1;
    protected int mLimitPages = 0;
    protected int mTotalItemsCount = 0;
    protected int mVisibleThreshold = 10;

    /**
     * Keeps mOnPage, mVisibleThreshold and mUserScrolled; only the position and end-of-list state
     * are cleared.
     */
    protected void resetListView() {
        DLog.d(LOG_TAG, "resetListView");
        mPage = 1;
        mTotalItemsCount = 0;
        mLimitPages = 0;
        mIsListEnd = false;
    }

    protected void fetchNextPage1(){

    }

    @Override public void onRefresh() {
        DLog.d(LOG_TAG, "onRefresh()");
        resetListView();
    }

}
