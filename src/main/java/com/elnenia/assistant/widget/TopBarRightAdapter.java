package com.elnenia.assistant.widget;

import android.util.Log;
import android.view.View;

/**
 * 将标题栏右侧的点击转发给声明的点击方法<br>
 * 
 */
final class TopBarRightAdapter implements CommonTopBar.OnTitleRightListener {
	final CommonTopBar topBar;
	final String title;

	TopBarRightAdapter(CommonTopBar commonTopBar, String title) {
		topBar = commonTopBar;
		this.title = title;
	}

	@Override
	public final void onClickTitleRightListener(View v) {
		Log.d("TAG", "onClickTitleRightListener DeclaredOnClickListener");

		// Each click builds a new DeclaredOnClickListener bound to the right view and the title
		// given at construction.
		new CommonTopBar.DeclaredOnClickListener(topBar.mTitleBarRightView, title).onClick(v);
	}
}
