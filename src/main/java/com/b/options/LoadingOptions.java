package com.b.options;

/**
 * 配置选项
 */
public final class LoadingOptions {
	private int mode = 2;

	private boolean cancelable = true;

	private int delay = 0;

	private LoadingFactory factory;

	private int themeResId = LoadingDefaults.DEFAULT_THEME;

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

	/**
	 * Created lazily on first call, so callers never get null; later calls return the same factory
	 * instance.
	 */
	public final LoadingFactory getFactory() {
		if (factory == null) {
			factory = new DefaultLoadingFactory();
		}
		return factory;
	}
}
