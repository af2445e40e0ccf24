package com.elnenia.assistant.widget;

import android.util.Log;
import android.view.View;

/**
 * 将标题栏右侧的点击转发给声明的点击方法<br>
 * 
 */
final class TopBarRightAdapter implements CommonTopBar.OnTitleRightListener {
	final CommonTopBar topBar;
	final String methodName;

	TopBarRightAdapter(CommonTopBar commonTopBar, String methodName) {
		topBar = commonTopBar;
		this.methodName = methodName;
	}

	@Override
	public final void onClickTitleRightListener(View v) {
		Log.d("TAG", "onClickTitleRightListener DeclaredOnClickListener");

		// Each click builds a new DeclaredOnClickListener bound to the right view and the method
		// name given at construction.
		new CommonTopBar.DeclaredOnClickListener(topBar.mTitleBarRightView, methodName).onClick(v);
	}
}
