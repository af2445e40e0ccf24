package com.elnenia.assistant.api.error;

/**
 * Api请求异常
 */

public final class ApiException extends RuntimeException {

    private int code;

    private String message;

    public ApiException(int code, String message) {
        super(message);

        this.code = code;
        this.message = message;
    }

    public final String getErrorMessage() {
        return message;
    }
}
