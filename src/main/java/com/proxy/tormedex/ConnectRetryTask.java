/*
 * Retries a proxy connection by calling connect on the SoProxyImpl reached through its listener;
 * the listener posts it with a delay.
 */
package com.proxy.tormedex;

final class ConnectRetryTask implements Runnable{
    final ConnectStateListener owner;
    
    ConnectRetryTask(ConnectStateListener l){
        owner = l;
    }
    
    @Override
    public final void run(){
        owner.owner.connect();        
    }
}
