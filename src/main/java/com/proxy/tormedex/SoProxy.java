/*
 * Abstract API over one shared SoProxyImpl, created on the first getInstance call. The
 * synchronized getter keeps concurrent first calls from creating two instances.
 */
package com.proxy.tormedex;

import android.content.Context;

/**
 * 代理SDK入口：初始化、授权、启动、停止和重启代理，并通知代理状态
 */
public abstract class SoProxy {
    private static SoProxy instance;

    public static synchronized SoProxy getInstance() {
	if (instance == null) {
	    instance = new SoProxyImpl();
	}
	return instance;
    }

    public abstract void init(Context c);

    public abstract void enableProxy();

    public abstract void startProxy(String user, String key, String svr);

    public abstract void stopProxy();

    public abstract void restartProxy();

    public abstract void setProxyListener(SoListener l);

    /**
     * These three methods are package-private, so only code in com.proxy.tormedex can push
     * permission and state updates.
     */
    abstract void updateProxyEnable(boolean granted);

    abstract void updateProxyState(SoState state);

    abstract void updateProxyState(SoState state, SoError err);
}
