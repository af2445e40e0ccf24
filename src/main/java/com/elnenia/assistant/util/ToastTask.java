/*
 * A Runnable that carries one message, to be posted to the main looper, where ToastUtils.show can
 * display it.
 */
package com.elnenia.assistant.util;

import com.elnenia.assistant.util.toast.ToastUtils;

/**
 * 在主线程显示提示
 */
final class ToastTask implements Runnable {
    private final String message;

    ToastTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.show(message);
    }
}
