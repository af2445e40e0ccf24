/*
 * Passes a view click on to the CommonTopBar's mTitleBarRightListener, read again at each click,
 * after logging a debug message; it does nothing, and logs nothing, while that field is null.
 */
package com.elnenia.assistant.widget;

import android.util.Log;
import android.view.View;

/**
 * 
 * 标题栏右侧点击事件，交给已设置的监听器处理<br>
 * 
 */
final class TopBarRightClickListener implements android.view.View.OnClickListener {
	final CommonTopBar topBar;

	TopBarRightClickListener(CommonTopBar commonTopBar) {
		topBar = commonTopBar;
	}

	@Override
	public final void onClick(View v) {
		if (topBar.mTitleBarRightListener != null) {
			Log.d("TAG", "mTitleBarRightListener.onClickTitleRightListener ");
			topBar.mTitleBarRightListener.onClickTitleRightListener(v);
		}
	}
}
