/*
 * Loads the saved account into the AccountModel singleton, using the given Application as the
 * Context for the preferences file, on whichever thread runs this task.
 */
package com.elnenia.assistant.util.startup;

import android.app.Application;

import com.elnenia.assistant.model.AccountModel;

/**
 * 启动任务：恢复保存的账号，登录页据此自动登录
 */
public final class AppStartupTask implements Runnable {

    private final Application application;

    public AppStartupTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        AccountModel.getInstance().readFromCache(application);
    }
}
