package com.mi.trader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可加载更多的ListView：点击底部“加载更多”回调onLoadMore
 */
public class XListView extends ListView {
	private IXListViewListener mListener;
	private TextView mFooterView;
	private boolean mPullLoading = false;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	/**
	 * 显示或隐藏底部“加载更多”
	 */
	public void setPullLoadEnable(boolean enable) {
		if (enable == mPullLoading) {
			return;
		}
		mPullLoading = enable;
		if (mFooterView == null) {
			mFooterView = new TextView(getContext());
			mFooterView.setText("加载更多");
			mFooterView.setGravity(Gravity.CENTER);
			mFooterView.setPadding(0, 30, 0, 30);
			mFooterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onLoadMore();
					}
				}
			});
		}
		if (enable) {
			addFooterView(mFooterView);
		} else {
			removeFooterView(mFooterView);
		}
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
