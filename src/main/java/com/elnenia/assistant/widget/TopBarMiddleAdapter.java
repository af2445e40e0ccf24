package com.elnenia.assistant.widget;

import android.view.View;

/**
 * 将标题栏中间的点击转发给声明的点击方法<br>
 * 
 */
final class TopBarMiddleAdapter implements CommonTopBar.OnTitleMiddleListener {
	final CommonTopBar topBar;
	final String methodName;

	TopBarMiddleAdapter(CommonTopBar commonTopBar, String methodName) {
		topBar = commonTopBar;
		this.methodName = methodName;
	}

	@Override
	public final void onClickTitleMiddleListener(View v) {
		// Each click builds a new DeclaredOnClickListener for the middle view and this method name.
		new CommonTopBar.DeclaredOnClickListener(topBar.mTitleBarMiddleView, methodName).onClick(v);
	}
}
