package com.elnenia.assistant.util;

import android.os.Handler;
import android.os.Looper;

import com.elnenia.assistant.config.AppPaths;
import com.elnenia.assistant.util.toast.ToastUtils;

import java.io.File;

/**
 * 显示错误提示,并追加到日志文件
 */
public final class ErrorToaster {

    public static void show(String msg) {
        // A toast needs the main thread: a call from a worker thread, such as JsonCallback's, is
        // posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastTask(msg));
        }
        // FileLogTask doesn't create the folder.
        new File(AppPaths.rootDir).mkdirs();
        new Thread(new FileLogTask(AppPaths.rootDir + "error.log", msg + "\n", "ErrorToaster")).start();
    }
}
