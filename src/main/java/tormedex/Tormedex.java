/*
 * Gathers the SDK's static native entry points: version and client type queries, authentication
 * returning an AuthResult, and connect and disconnect notices. It also covers proxy start, stop
 * and test, and the registration of a connect listener and a socket protector. Loading the class
 * runs the static block, which prepares the bridge, and other classes call the empty touch method
 * only to force that load.
 */
package tormedex;

import go.Seq;

public abstract class Tormedex {

    private Tormedex() {} // uninstantiable

    /**
     * getVersionCode 获取sdk版本号<br>
     * 
     */
    public static native long getVersionCode();

    /**
     * getVersionName 获取sdk版本名称<br>
     * 
     */
    public static native String getVersionName();

    /**
     * getClientType 获取sdk客户端类型<br>
     * 
     */
    public static native long getClientType();

    /**
     * clientReuqestAuth 客户端登陆认证<br>
     * 
     * @return AuthResult
     */
    public static native AuthResult clientReuqestAuth(String appID, String appKey, String appSecret);

    /**
     * connectSucc 连接通道建立成功<br>
     * 
     */
    public static native void connectSucc();

    /**
     * disconnectSucc 连接通道连接断开<br>
     * 
     */
    public static native void disconnectSucc();

    /**
     * protectConnections 保护通道<br>
     * 
     * @param sp
     *            socket通道保护器
     */
    public static native void protectConnections(SocketProtector sp);

    /**
     * setConnectListener 设置连接监听回调函数<br>
     * 
     * @param l
     *            ConnectListener接口
     */
    public static native void setConnectListener(ConnectListener l);

    /**
     * 
     * startProxy 启动服务代理<br>
     * 
     */
    public static native void startProxy(String appID, long port);

    /**
     * 
     * 停止服务代理<br>
     * 
     */
    public static native void stopProxy();

    /**
     * 
     * 测试连接状态<br>
     * 
     */
    public static native void testConnect();

    /**
     * Wraps a ConnectListener that lives on the Go side; Seq tracks its refnum, and updateConnect
     * goes straight to native code.
     */
    private static final class proxyConnectListener implements Seq.Proxy, ConnectListener {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyConnectListener(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public final native void updateConnect(long number);
    }

    /**
     * This is the same kind of wrapper for a Go-side SocketProtector, whose protectSocks is
     * native.
     */
    private static final class proxySocketProtector implements Seq.Proxy, SocketProtector {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxySocketProtector(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        @Override
        public final native void protectSocks(long id);
    }

    private static native void _init();

    public static void touch() {
    }

    static {
        // Seq is touched first so that its setup is finished before _init runs.
        Seq.touch();
        _init();
    }
}
