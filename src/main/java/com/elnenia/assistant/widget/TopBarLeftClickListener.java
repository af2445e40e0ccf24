/*
 * Passes a view click on to the CommonTopBar's mTitleBarLeftListener, read again at each click,
 * and does nothing while that field is null.
 */
package com.elnenia.assistant.widget;

import android.view.View;

/**
 * 
 * 标题栏左侧点击事件，交给已设置的监听器处理<br>
 * 
 */
final class TopBarLeftClickListener implements android.view.View.OnClickListener {
	final CommonTopBar topBar;

	TopBarLeftClickListener(CommonTopBar commonTopBar) {
		topBar = commonTopBar;
	}

	@Override
	public final void onClick(View v) {
		if (topBar.mTitleBarLeftListener != null) {
			topBar.mTitleBarLeftListener.onClickTitleLeftListener(v);
		}
	}
}
