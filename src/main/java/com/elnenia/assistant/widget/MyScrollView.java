/*
 * A ScrollView subclass that stores one scroll listener set through setOnScrollListener. Its three
 * constructors pass their arguments unchanged to ScrollView, so it can be built in code or from a
 * layout with or without a default style.
 */
package com.elnenia.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * ScrollView滑动的监听接口
	 * 
	 */
	public interface OnScrollListener {
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.scrollListener = onScrollListener;
	}

	/**
	 * This is null until setOnScrollListener is called, and each later call replaces the stored
	 * listener.
	 */
	private OnScrollListener scrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 当ScrollView发生滚动时触发此事件
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
