/*
 * Turns numeric connection updates from the tormedex library into proxy states. 2 means CONNECTED
 * and 0 means DISCONNECTED; other numbers are ignored.
 */
package com.proxy.tormedex;

import tormedex.ConnectListener;

final class ConnectStateListener implements ConnectListener {
    final SoProxyImpl owner;

    ConnectStateListener(SoProxyImpl o){
	owner = o;
    }
    
    @Override
    public final void updateConnect(long number) {				
	if (number == 2){
	    this.owner.updateProxyState(SoState.CONNECTED);
	    return;
	}
	if (number == 0) {
	    this.owner.updateProxyState(SoState.DISCONNECTED);
	    if (this.owner.restarting) {
		// A restart tears the proxy down first, and this retry 3.5 seconds after the disconnect
		// brings it back up.
		this.owner.handler.postDelayed(new ConnectRetryTask(this),3500);
	    }
	}
    }	
}
