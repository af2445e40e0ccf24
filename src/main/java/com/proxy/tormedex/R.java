package com.proxy.tormedex;

public final class R {
    public static final class string {
	public static final int app_name=0x7f0d001e;
    };
    public static final class style {
	public static final int ProxyDialog=0x7f0e00c0;
    };
};
