/*
 * Pull-to-refresh header that shows an arrow view and hint text while the user pulls and a
 * progress bar while it refreshes. setVisiableHeight resizes the inflated container, and setState
 * switches among the normal, ready and refreshing states, updating visibility and hint text on
 * each real change. The header starts collapsed at height 0 in the normal state.
 */
package com.jalveza.CustomerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalveza.weather.R;

public class SingleListViewHeader extends LinearLayout {

	private TextView mHintTextView;
	private MeiTuanRefreshFirstStepView mArrowImageView;
	private ProgressBar mProgressBar;

	/**
	 * Holds one of STATE_NORMAL, STATE_READY or STATE_REFRESHING; setState compares against it so
	 * that repeated calls with the same state are skipped.
	 */
	private int mState = STATE_NORMAL;
	int i=0;

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	public SingleListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public SingleListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始情况，设置下拉刷新view高度为0
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		// Added with height 0, so the header takes no space until setVisiableHeight grows it;
		// bottom gravity keeps the content at the bottom edge as it grows.
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);

		// These ids live inside the inflated container, so the lookups work only after it has been
		// added.
		mArrowImageView = (MeiTuanRefreshFirstStepView) findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public void setState(int state) {
		// A repeated state returns early, so text and visibility change only on a real transition.
		if (state == mState)
			return;


		if (state == STATE_REFRESHING) { // 显示进度
			// Stops any view animation on the arrow before it is hidden.
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
		} else { // 显示箭头图片
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
		}

		switch (state) {
		case STATE_NORMAL:
			mHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (mState != STATE_READY) {
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			mHintTextView.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}

		mState = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, so a value such as -15 collapses the header instead of
		// reaching the layout params.
		if (height < 0)
			height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer
				.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the height last set through setVisiableHeight, which starts at 0.
		return mContainer.getLayoutParams().height;
	}
}
