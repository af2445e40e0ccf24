/*
 * Asks the user for VPN permission. onCreate calls VpnService.prepare and opens the system consent
 * screen when consent is still needed. The result is passed to the proxy singleton as granted or
 * denied, and then the activity finishes.
 */
package com.proxy.tormedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

public class SoActivity extends Activity{

    /**
     * 启动VPN界面
     */
    public static void launch(Context c){
	Intent i = new Intent(c,SoActivity.class);
	c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Intent intent = VpnService.prepare(this);    	
	if (intent != null) {
	    // VPN is not prepared, VpnDialog will handle it.
	    startActivityForResult(intent, 0);   	    	
	} else {
	    // Consent is already held, so the activity finishes at once without notifying the proxy.
	    finish();
	}
    }


    @Override
    protected void onActivityResult(int request, int result, Intent data) {	    
	if (result == RESULT_OK) {
	    SoProxy.getInstance().updateProxyEnable(true);
	} else {
	    SoProxy.getInstance().updateProxyEnable(false);
	}
	finish();    	
    }

}
