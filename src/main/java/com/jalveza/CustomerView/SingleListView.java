/*
 * Follows vertical finger movement in onTouchEvent to grow or shrink the header, and on release
 * decides whether a refresh starts. mPullRefreshing holds the state from a started refresh until
 * stopRefresh, and pulls are ignored in between. The list is its own scroll listener and passes
 * each scroll event on to the listener last given to setOnScrollListener.
 */
package com.jalveza.CustomerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a SingleListViewHeader on top: pulling down at the top of the list opens the
 * header, and letting go past the refresh height starts a refresh through IXListViewListener.
 * A scroll listener set on it hears the list's scrolls from then on, not at once.
 */
public class SingleListView extends ListView implements AbsListView.OnScrollListener {

    /** The pull moves the header by a third of the finger's distance. */
    private static final float OFFSET_RADIO = 3.0f;

    private final SingleListViewHeader mHeaderView;
    private final int mRefreshHeight;
    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    /**
     * -1 means no finger position is tracked; it is reset on release or cancel and set again on
     * the next event.
     */
    private float mLastY = -1;
    private boolean mPullRefreshing = false;

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderView = new SingleListViewHeader(context);
        // 60dp converted to pixels, so at density 2.0 it is 120; a release with the header taller
        // than this starts a refresh.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // Added as a non-selectable header, so while it is on screen getFirstVisiblePosition() is
        // 0, which is how a pull tells that the list is at its top.
        addHeaderView(mHeaderView, null, false);
        // The super call is what registers this object with ListView, because the override below
        // only stores the outside listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /** Closes the header after a refresh. */
    public void stopRefresh() {
        // The guard makes a call with no refresh running do nothing, so a header the user is still
        // pulling is not closed.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setVisiableHeight(0);
            mHeaderView.setState(SingleListViewHeader.STATE_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move with no earlier down sets mLastY first, so its delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A move counts only when no refresh runs, the list shows its top, and the header
                // is already open or the finger moves down; returning true keeps the list from
                // scrolling as well.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // For example, a 30px finger move adds 10px to the header, and an upward move
                    // takes it away.
                    int height = (int) (mHeaderView.getVisiableHeight() + deltaY / OFFSET_RADIO);
                    mHeaderView.setVisiableHeight(height);
                    mHeaderView.setState(height > mRefreshHeight
                            ? SingleListViewHeader.STATE_READY : SingleListViewHeader.STATE_NORMAL);
                    return true;
                }
                break;
            // Any other action, such as up or cancel, ends the pull: past mRefreshHeight the
            // header settles at that height and a refresh starts, otherwise the header closes.
            default:
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getVisiableHeight() > mRefreshHeight) {
                    mPullRefreshing = true;
                    mHeaderView.setVisiableHeight(mRefreshHeight);
                    mHeaderView.setState(SingleListViewHeader.STATE_REFRESHING);
                    // With no listener set, the header still stays in the refreshing state until
                    // stopRefresh is called.
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisiableHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
