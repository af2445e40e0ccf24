/*
 * An immutable pair of error code and message, set once in the constructor.
 */
package com.proxy.tormedex;

/**
 * 代理错误：错误码和错误信息
 */
public final class SoError {
    private final int code;
    private final String msg;

    public SoError(int code, String msg) {
	this.code = code;
	this.msg = msg;
    }

    public int getCode() {
	return code;
    }

    public String getMsg() {
	return msg;
    }
}
