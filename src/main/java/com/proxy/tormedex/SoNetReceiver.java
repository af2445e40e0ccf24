/*
 * On every broadcast it receives, whatever the intent, it logs and asks Tormedex to test the
 * connection.
 */
package com.proxy.tormedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tormedex.Tormedex;

/**
 * 网络变化时让SDK检测连接状态
 */
public class SoNetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
	SoLog.log("network changed");
	Tormedex.testConnect();
    }
}
