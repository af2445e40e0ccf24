/*
 * Runs requestAuth on the background thread that connect starts.
 */
package com.proxy.tormedex;

final class ConnectTask implements Runnable{
    final SoProxyImpl owner;

    ConnectTask(SoProxyImpl o){
	owner = o;
    }

    @Override
    public final void run() {
	owner.requestAuth();
    }
}
