/*
 * Delivers a state change to the listener on the handler thread, then acts on failures. Error
 * codes 7301 to 7305 move the proxy to DISCONNECTED, and any other code stops the proxy.
 */
package com.proxy.tormedex;

final class StateNotifyTask implements Runnable{
    final SoProxyImpl owner;
    final SoState state;
    final SoError error;

    StateNotifyTask(SoProxyImpl o, SoState s, SoError e){
	owner = o;
	state = s;
	error = e;
    }

    @Override
    public final void run() {
	// 执行回调函数 
	if (owner.listener != null) {
	    owner.listener.proxyState(this.state, this.error);
	}
	// Checks the owner's current state, not the delivered one, so a later transition can skip this
	// follow-up.
	if (owner.state != SoState.FAIILED) {
	    return;
	}
	switch (error.getCode()) {
	    case 7301:
	    case 7302:
	    case 7303:
	    case 7304:
	    case 7305:
		owner.updateProxyState(SoState.DISCONNECTED);
		break;
	    default:
		// From FAIILED, stopProxy moves to DISCONNECTING and stops both the library proxy and the
		// service.
		owner.stopProxy();
	}
    }
}
