/*
 * A VPN service that builds the tunnel and hands it to the tormedex library. start passes the
 * proxy address and the tunnel local IP as intent extras. onStartCommand requires both to be
 * non-empty and runs TunnelTask on a new thread, which establishes the interface and starts the
 * proxy on its file descriptor. onCreate registers a connectivity receiver and a socket protector,
 * and onDestroy unregisters the receiver and closes the tunnel descriptor. Tunnel failures reach
 * the proxy singleton as FAIILED with code 30002.
 */
package com.proxy.tormedex;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.IOException;

import tormedex.Tormedex;

/**
 * VPN Service
 * 用来在启动服务时加载各种配置参数
 * 
 * 开启VPNService步骤:
 *  1、调用VpnService.prepare(),回传RESULT_OK代表用户授权
 *  2、调用VPNService.Builder.establish()生成一个ParcelFileDescriptor
 *  3、使用流向ParcelFileDescriptor的数据
 *
 */
public class SoService extends VpnService {

    /**
     *启动服务
     */
    public static void start(final Context context, String addr,String localIp) {
	Intent tunnelService = new Intent(context, SoService.class);
	tunnelService.putExtra("extra_proxy_addr", addr);        
	tunnelService.putExtra("extra_tun_local_ip", localIp);
	context.startService(tunnelService);
    }


    /**
     * 停止服务
     */
    public static void stop(final Context context) {
	Intent tunnelService = new Intent(context, SoService.class);
	context.stopService(tunnelService);
    }

    private int mtu = 1390;//MTU是链路层对一次能够发送的最大数据的限制。
    private String proxyAddr;
    private String tunLocalIp;
    private String dnsServer = "8.8.8.8"; 
    private TunnelTask startTask;
    private ParcelFileDescriptor tunFd;
    private SoNetReceiver netReceiver;

    @Override
    public void onCreate() {
	super.onCreate();
	// The receiver is created once per instance, registered here and unregistered in onDestroy.
	if(null == netReceiver){
	    netReceiver = new SoNetReceiver();
	}
	IntentFilter filter = new IntentFilter();  
	filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);  
	registerReceiver(netReceiver, filter);  
	// Gives tormedex the protector so the library's own sockets bypass the tunnel.
	Tormedex.protectConnections(new ServiceSocketProtector(this));
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
	SoLog.log("VersionName: " + Tormedex.getVersionName());
	SoLog.log("VersionCode: " + Tormedex.getVersionCode() );
	// After a START_STICKY restart the intent can be null, so both fields become null and the
	// check below stops the service.
	this.proxyAddr = intent != null ? intent.getStringExtra("extra_proxy_addr") : null;
	this.tunLocalIp = intent != null ? intent.getStringExtra("extra_tun_local_ip") : null;
	// For example, a valid address with an empty local IP fails this check and stopSelf runs.
	boolean ok = !TextUtils.isEmpty(this.proxyAddr) && !TextUtils.isEmpty(this.tunLocalIp);
	if (ok) {
	    this.startTask = new TunnelTask();
	    new Thread(this.startTask).start();
	} else {
	    // rejected
	    this.stopSelf();
	}
	return START_STICKY;
    }


    @Override
    public void onDestroy() {
	super.onDestroy();
	unregisterReceiver(netReceiver);    	
	if (tunFd != null) {
	    try {
		tunFd.close();
	    } catch (IOException e) {
		SoLog.log("close fail");
	    }
	}
    }


    @Override
    public void onRevoke() {
	super.onRevoke();
    }

    final class TunnelTask implements Runnable {
	@Override
	public final void run() {
	    // Nothing starts if the tunnel fails, because establishTunnel has already reported the
	    // error.
	    if (!establishTunnel()) {
		return;
	    }
	    // tunFd is read on the same thread that establishTunnel just set it on.
	    Tormedex.startProxy(SoService.this.proxyAddr, SoService.this.tunFd.getFd());
	}
    }

    /**
     * addRoute: 添加一条路由
     * setSession： 设置VPN Session名
     */
    private boolean establishTunnel() {
	Builder builder = new Builder();
	builder.setMtu(this.mtu);
	int prefixlength = 16;
	builder.addAddress(this.tunLocalIp, prefixlength);
	// Route everything through tunnel.
	builder.addRoute("0.0.0.0", 0);
	// set DNS server
	builder.addDnsServer(dnsServer);
	// The session name is the label the system shows for this VPN.
	builder.setSession(ContextHolder.getSessionName());
	try {
	    // On an exception or a null tunnel (no VPN permission), FAIILED with code 30002 is
	    // reported and the proxy is not started. A tunnel set up before is closed first.
	    if (tunFd != null) {
		tunFd.close();
	    }
	    tunFd = builder.establish();
	    if (tunFd == null) {
		throw new IllegalStateException("vpn功能未开启");
	    }
	    return true;
	} catch (Exception e) {
	    SoProxy.getInstance().updateProxyState(SoState.FAIILED,new SoError(30002,e.getMessage()));
	    return false;
	}
    }


}
