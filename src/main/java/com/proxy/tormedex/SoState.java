/*
 * The five states passed to SoListener.proxyState, with FAIILED spelled as it stands.
 */
package com.proxy.tormedex;

/**
 * 代理状态
 */
public enum SoState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    FAIILED
}
