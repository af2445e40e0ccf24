/*
 * Generic API envelope holding a numeric code, a message and a typed payload; the constructor
 * leaves data null.
 */
package com.elnenia.assistant.api;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable{


    public BaseResponse (int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int code;
    public String msg;
    public T data;
}
