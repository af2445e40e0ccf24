/*
 * Holds a login authentication result whose fields live on the Go side of gomobile's Seq bridge.
 * Each instance keeps only a reference number, and every getter and setter is a native call on
 * that object. The public constructor asks native code for a new object, while the package
 * constructor wraps one that already exists. Both register the number with Seq so its lifetime is
 * tracked.
 */
package tormedex;

import go.Seq;

import java.util.Arrays;

/**
 * AuthResult 登陆认证结果<br>
 * 
 */
public final class AuthResult implements Seq.Proxy {
    static {
        // Touching Tormedex runs its static initializer, so the native bridge is set up before any
        // native method here is called.
        Tormedex.touch();
    }

    /**
     * This is the only state held in Java and is fixed for the life of the wrapper.
     */
    private final int refnum;

    /**
     * Raises the Go-side count for refnum before returning it, so the native object stays alive
     * for whoever receives the number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    AuthResult(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public AuthResult() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public final native long getCode();
    public final native void setCode(long v);

    public final native String getMsg();
    public final native void setMsg(String v);

    public final native String getClientID();
    public final native void setClientID(String v);

    public final native String getTunLocalIP();
    public final native void setTunLocalIP(String v);

    public final native String getTunRemoteIP();
    public final native void setTunRemoteIP(String v);

    public final native String getProxyServerAddr();
    public final native void setProxyServerAddr(String v);

    /**
     * Compares Code as a number, then each string in turn, treating two nulls as equal and one
     * null as unequal. The first difference returns false, and every value is fetched fresh
     * through a native getter.
     */
    @Override public final boolean equals(Object o) {
        if (o == null || !(o instanceof AuthResult)) {
            return false;
        }
        AuthResult that = (AuthResult)o;
        if (this.getCode() != that.getCode()) {
            return false;
        }
        String thisMsg = this.getMsg();
        String thatMsg = that.getMsg();
        if (thisMsg == null) {
            if (thatMsg != null) {
                return false;
            }
        } else if (!thisMsg.equals(thatMsg)) {
            return false;
        }
        String thisClientID = this.getClientID();
        String thatClientID = that.getClientID();
        if (thisClientID == null) {
            if (thatClientID != null) {
                return false;
            }
        } else if (!thisClientID.equals(thatClientID)) {
            return false;
        }
        String thisTunLocalIP = this.getTunLocalIP();
        String thatTunLocalIP = that.getTunLocalIP();
        if (thisTunLocalIP == null) {
            if (thatTunLocalIP != null) {
                return false;
            }
        } else if (!thisTunLocalIP.equals(thatTunLocalIP)) {
            return false;
        }
        String thisTunRemoteIP = this.getTunRemoteIP();
        String thatTunRemoteIP = that.getTunRemoteIP();
        if (thisTunRemoteIP == null) {
            if (thatTunRemoteIP != null) {
                return false;
            }
        } else if (!thisTunRemoteIP.equals(thatTunRemoteIP)) {
            return false;
        }
        String thisProxyServerAddr = this.getProxyServerAddr();
        String thatProxyServerAddr = that.getProxyServerAddr();
        if (thisProxyServerAddr == null) {
            if (thatProxyServerAddr != null) {
                return false;
            }
        } else if (!thisProxyServerAddr.equals(thatProxyServerAddr)) {
            return false;
        }
        return true;
    }

    @Override public final int hashCode() {
        // Code is boxed to a Long and the six fields are hashed together, so equal results give
        // equal hashes; a null string adds 0.
        return Arrays.hashCode(new Object[] {getCode(), getMsg(), getClientID(), getTunLocalIP(), getTunRemoteIP(), getProxyServerAddr()});
    }

    /**
     * For example, Code 0 with all strings null prints
     * AuthResult{Code:0,Msg:null,ClientID:null,TunLocalIP:null,TunRemoteIP:null,ProxyServerAddr:null,}
     * with a comma kept before the brace.
     */
    @Override public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AuthResult").append("{");
        b.append("Code:").append(getCode()).append(",");
        b.append("Msg:").append(getMsg()).append(",");
        b.append("ClientID:").append(getClientID()).append(",");
        b.append("TunLocalIP:").append(getTunLocalIP()).append(",");
        b.append("TunRemoteIP:").append(getTunRemoteIP()).append(",");
        b.append("ProxyServerAddr:").append(getProxyServerAddr()).append(",");
        return b.append("}").toString();
    }
}
