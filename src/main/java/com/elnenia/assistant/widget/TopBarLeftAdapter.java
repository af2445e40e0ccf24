package com.elnenia.assistant.widget;

import android.view.View;

/**
 * 将标题栏左侧的点击转发给声明的点击方法<br>
 * 
 */
final class TopBarLeftAdapter implements CommonTopBar.OnTitleLeftListener {
	final CommonTopBar topBar;
	final String methodName;

	TopBarLeftAdapter(CommonTopBar commonTopBar, String methodName) {
		topBar = commonTopBar;
		this.methodName = methodName;
	}

	@Override
	public final void onClickTitleLeftListener(View v) {
		// Each click builds a new DeclaredOnClickListener for the left view and this method name.
		new CommonTopBar.DeclaredOnClickListener(topBar.mTitleBarLeftView, methodName).onClick(v);
	}
}
