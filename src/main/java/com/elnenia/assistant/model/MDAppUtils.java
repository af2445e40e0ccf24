/*
 * Plain static fields that callers read and write directly, with no synchronization.
 */
package com.elnenia.assistant.model;

/**
 * 验证码倒计时状态
 */
public final class MDAppUtils {

    /**
     * 倒计时剩余秒数
     */
    public static long countRemainTime;

    public static int timenubmer;
}
