/*
 * Application subclass that runs the app's one-time startup in onCreate and makes itself reachable
 * through the static getInstance. onCreate stores the instance first, then sets up language,
 * native libraries, utilities, startup tasks and the OkGo HTTP client, in that order.
 */
package com.elnenia.assistant;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.proxy.tormedex.SoProxy;
import com.elnenia.assistant.util.language.LanguageManager;
import com.elnenia.assistant.util.startup.AppStartupTask;

public class AppContext extends Application {
    private static AppContext instance;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so code reached from them, such as BaseUrlStore, can
        // already use getInstance.
        instance=this;
        //初始化 语言
        LanguageManager.init(this);
        // 初始化加载so文件
        SoProxy.getInstance().init(this);
        // 初始化Utils
        Utils.init(this);
        // 初始化启动任务
        new AppStartupTask(this).run();
        // 初始化okgo
        OkGo.init(this);
        // OkGo.init above must run before this configuration of the shared client. A failure here
        // is only logged, and startup continues.
        try {
            // 初始化功能 
            OkGo.getInstance().setConnectTimeout(20000).setReadTimeOut(20000).setWriteTimeOut(20000).setRetryCount(3)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppContext getInstance(){
        return instance;
    }


    /**
     * Returns the package's versionName, or "1.0.0" if the lookup throws; HeaderFactory sends this
     * value as the version header.
     */
    public final String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0.0";
        }
    }
}
