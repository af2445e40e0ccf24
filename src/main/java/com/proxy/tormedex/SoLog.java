/*
 * Debug logging under the SOLOG tag that can be switched off. Nothing here turns it back on.
 */
package com.proxy.tormedex;

import android.util.Log;

public final class SoLog {
    private static boolean enabled = true;

    static void log(String str){
	if (enabled == true) {
	    Log.d("SOLOG",str);
	}
    }

    /**
     * init calls this, so logging stops for the rest of the process.
     */
    static void disable(){
	enabled=false;	
    }
}
