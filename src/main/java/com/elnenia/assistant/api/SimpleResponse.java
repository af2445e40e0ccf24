/*
 * Data-less API envelope; toBaseResponse copies code and msg into a BaseResponse whose data is
 * null.
 */
package com.elnenia.assistant.api;

import java.io.Serializable;

public class SimpleResponse  implements Serializable{
    public int code;
    public String msg;

    public BaseResponse toBaseResponse() {
        return new BaseResponse(code, msg);
    }
}
