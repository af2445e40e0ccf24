/*
 * Lets the tormedex library keep its own sockets out of the VPN by passing each socket id to
 * VpnService.protect and logging the result.
 */
package com.proxy.tormedex;

import tormedex.SocketProtector;

/**
 * 保护所有经过系统的socket
 */
final class ServiceSocketProtector implements SocketProtector {
    final SoService service;

    ServiceSocketProtector(SoService s){
	service = s;	
    }
    
    @Override
    public final void protectSocks(long id) {
	// The long id is narrowed to int because protect takes an int descriptor.
	if (service.protect((int) id)) {
	    SoLog.log("protect " + id);
	} else {
	    SoLog.log("protect fail");
	}
    }
}
