/*
 * Holds the refresh and load-more callback interface for a list's owner.
 */
package com.mi.trader.view;

/**
 * 可刷新、加载更多的列表的回调
 */
public class XListView {
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
