/*
 * Drives the proxy lifecycle as a state machine held in the volatile state field. startProxy
 * stores the credentials and then either asks for VPN permission or calls connect, which moves to
 * CONNECTING and runs authentication on a new thread. A successful auth posts a task that starts
 * SoService. Every state write goes through updateProxyState, which posts a StateNotifyTask so
 * listeners run on the handler's thread. The restarting flag turns a reported disconnect into a
 * delayed reconnect, and init must run before anything else.
 */
package com.proxy.tormedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.util.Log;

import tormedex.AuthResult;
import tormedex.Tormedex;

/**
 * Proxy Manager manage proxy init/start/stop state,receive/send proxy state
 * notify.
 */
public final class SoProxyImpl extends SoProxy {
    SoListener listener;
    /**
     * The Handler binds to the looper of the constructing thread, so this object must be built on
     * a looper thread.
     */
    Handler handler = new Handler();
    volatile SoState state = SoState.DISCONNECTED;
    /**
     * Set by restartProxy and cleared by startProxy and stopProxy; ConnectStateListener reads it
     * on a disconnect to decide whether to retry.
     */
    volatile boolean restarting = false;
    private String user;
    private String key;
    private String serverAddr;

    protected SoProxyImpl(){
	Log.e("SoMgr","versionCode: " + Tormedex.getVersionCode());
    }

    /**
     * 初始化classe等各种配置
     */
    @Override
    public final void init(Context c) {
	// 保存Context 
	ContextHolder.init(c);
	// 关闭SDK中的日志打印
	SoLog.disable();
	// 连接状态监听
	Tormedex.setConnectListener(new ConnectStateListener(this));
    }


    @Override
    public final void enableProxy() {
	// 启动activty以授权和启动服务
	Activity ac = ContextHolder.getActivity();
	// prepare returns an intent only when consent is still needed. If consent is already given,
	// nothing happens here and no connection starts.
	Intent i = VpnService.prepare(ac);
	if(i != null ){
	    SoActivity.launch(ac);
	}
    }


    @Override
    public final void startProxy(String user, String key, String svr) {	    
	// Cleared so that a fresh start does not schedule a retry after a disconnect.
	restarting = false;
	this.user = user;
	this.key = key;
	this.serverAddr = svr;
	// 检测是否开启Vpn功能
	Activity ac = ContextHolder.getActivity();
	Intent i = VpnService.prepare(ac);
	// The credentials are kept. connect runs later from updateProxyEnable, once SoActivity reports
	// the grant.
	if(i != null ){
	    // 启动activty授权
	    SoActivity.launch(ac);
	    return;
	}	    
	connect();
    }


    /**
     * 停止vpn服务
     */
    @Override
    public final void stopProxy() {
	// Returns without doing anything when ContextHolder holds no context.
	if (ContextHolder.getContext() == null) {
	    return;
	}
	this.restarting = false;
	// A CONNECTED or FAIILED proxy is torn down; in any other state this returns without action.
	if (this.state == SoState.CONNECTED || this.state == SoState.FAIILED) {		
	    this.updateProxyState(SoState.DISCONNECTING);
	    Tormedex.stopProxy();
	    SoService.stop(ContextHolder.getContext());
	}
    }


    /**
     * 重启vpn服务
     */
    @Override
    public final void restartProxy() {
	this.restarting = true;
	// From CONNECTED the proxy is stopped first, and the reconnect follows when the listener
	// reports the disconnect with restarting set. In states other than CONNECTED and DISCONNECTED,
	// only the flag changes.
	if (this.state == SoState.CONNECTED) {		
	    this.updateProxyState(SoState.DISCONNECTING);
	    Tormedex.stopProxy();
	    SoService.stop(ContextHolder.getContext());
	    return;
	}
	if (this.state == SoState.DISCONNECTED) {
	    this.connect();
	}
    }


    /**
     * Set a listener to receive status update of proxy <code>update proxy
     * state</code>.
     */
    @Override
    public final void setProxyListener(SoListener l) {
	this.listener = l;
    }


    /**
     * 连接proxy(后台线程)
     */
    final void connect() {
	if (ContextHolder.getContext() == null) {
	    return;
	}
	// Calls made during CONNECTING, DISCONNECTING or FAIILED are dropped, so two auth threads
	// never overlap. A FAIILED state must move on, as StateNotifyTask does, before connect works
	// again.
	if (this.state == SoState.CONNECTING
		|| this.state == SoState.DISCONNECTING
		|| this.state == SoState.FAIILED) {
	    return;
	}
	// The credentials come only from startProxy, so a restart before any start does nothing.
	if (this.user == null || this.key == null || this.serverAddr == null) {
	    return;
	}
	// The state is set before the thread starts, so a second connect call already sees CONNECTING.
	this.updateProxyState(SoState.CONNECTING);
	new Thread(new ConnectTask(this)).start();		 
    }


    /**
     * 向服务器端请求验证
     */
    public final void requestAuth() {
	// Runs on the ConnectTask thread. A nonzero code becomes a FAIILED error carrying that code
	// and message.
	AuthResult res = Tormedex.clientReuqestAuth(this.serverAddr, this.user,this.key);
	if (res.getCode() != 0) {
	    this.updateProxyState(SoState.FAIILED,new SoError((int) res.getCode(), res.getMsg()));
	    return;
	}
	String addr = res.getProxyServerAddr();
	String localIp = res.getTunLocalIP();
	// The service is started from the handler thread, not from this background thread.
	this.handler.post(new ProxyStartTask(this,addr,localIp));
    }


    @Override
    final void updateProxyEnable(boolean granted) {
	if (granted) {
	    this.connect();
	    return;
	}
	// A denial is sent straight to the listener and leaves the state field unchanged, unlike the
	// other failures.
	if (this.listener != null) {
	    this.listener.proxyState(SoState.FAIILED,new SoError(
		    30001, "vpn功能未开启"));
	}
    }


    @Override
    final void updateProxyState(SoState state) {
	// Transitions that are not errors carry code 0 with "ok".
	this.updateProxyState(state, new SoError(0, "ok"));
    }


    @Override
    final void updateProxyState(SoState state, SoError err) {
	// The field changes at once, but the listener hears of it later. A StateNotifyTask may
	// therefore see a newer owner.state than the state it carries.
	this.state = state;
	// State changes and its follow-up run even with no listener; only the notification is skipped.
	this.handler.post(new StateNotifyTask(this,state,err));		
    }
}
