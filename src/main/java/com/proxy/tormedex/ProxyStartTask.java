/*
 * Carries the proxy address and tunnel local IP returned by authentication, and starts SoService
 * with them when run on the handler. The service builds its tunnel from these two values.
 */
package com.proxy.tormedex;

final class ProxyStartTask implements Runnable{
    final SoProxyImpl owner;
    final String serverAddr;
    final String tunLocalIp;
    ProxyStartTask(SoProxyImpl o, String addr, String localIp){
	owner = o;
	serverAddr = addr;
	tunLocalIp = localIp;
    }
    
    @Override
    public final void run(){
	// 启动服务
	SoService.start(ContextHolder.getContext(),this.serverAddr,this.tunLocalIp);
    }
}
