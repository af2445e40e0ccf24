/*
 * Callback that receives each proxy state change together with its error value.
 */
package com.proxy.tormedex;

/**
 * 代理状态监听
 */
public interface SoListener {
    void proxyState(SoState state, SoError err);
}
