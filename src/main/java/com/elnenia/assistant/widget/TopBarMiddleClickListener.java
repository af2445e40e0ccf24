/*
 * Passes a view click on to the CommonTopBar's mTitleBarMiddleListener, which is read again at
 * each click, and does nothing while that field is null.
 */
package com.elnenia.assistant.widget;

import android.view.View;

/**
 * 
 * 标题栏中间点击事件，交给已设置的监听器处理<br>
 * 
 */
final class TopBarMiddleClickListener implements android.view.View.OnClickListener {
	final CommonTopBar topBar;

	TopBarMiddleClickListener(CommonTopBar commonTopBar) {
		topBar = commonTopBar;
	}

	@Override
	public final void onClick(View v) {
		if (topBar.mTitleBarMiddleListener != null) {
			topBar.mTitleBarMiddleListener.onClickTitleMiddleListener(v);
		}
	}
}
