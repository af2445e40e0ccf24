/*
 * Holds loading-dialog settings with fixed defaults: mode 2, cancelable, no delay and a theme
 * style. The factory is created lazily on first request. No setters exist, so each getter returns
 * its default.
 */
package com.alnorio.widget.loading.options;

import com.alnorio.widget.loading.factory.DialogFactory;
import com.elnenia.assistant.R;
import com.elnenia.assistant.widget.LoadingDialogView;

/**
 * 配置选项
 */
public final class LoadingOptions {
	private int mode = 2;

	private boolean cancelable = true;

	private int delay = 0;

	private DialogFactory factory;

	private int themeResId = R.style.LoadingDialog;

	public LoadingOptions() {
	}

	public final int getMode() {
		return mode;
	}

	public final boolean isCancelable() {
		return cancelable;
	}

	public final int getThemeResId() {
		return themeResId;
	}

	public final int getDelay() {
		return delay;
	}

	public final DialogFactory getFactory() {
		if (factory == null) {
			// Built on the first call and cached for later calls.
			factory = new LoadingDialogView();
		}
		return factory;
	}
}
