/*
 * Robolectric tests for the loading dialog. One test drives a page's showLoading and
 * dismissLoading through the real login page, and the other checks the LoadingOptions defaults.
 */
package com.alnorio.widget.loading.dialog;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alnorio.widget.loading.options.LoadingOptions;
import com.elnenia.assistant.Host;
import com.elnenia.assistant.R;
import com.elnenia.assistant.base.BaseLoadingFragment;
import com.elnenia.assistant.module.login.activity.LoginActivity;
import com.elnenia.assistant.widget.LoadingDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogLoaderTest {

    /** A page's loading dialog shows its message, replaces the previous one and closes on dismiss. */
    @Test
    public void pageShowsOneLoadingDialog() {
        // The login page expects saved hosts, which the splash screen would store; this test opens
        // the login page without the splash.
        Host.saveHosts();
        FragmentActivity a = (FragmentActivity) new Host().launch(LoginActivity.class).front();
        // The cast assumes the fragment in fragment_container extends BaseLoadingFragment.
        BaseLoadingFragment page = (BaseLoadingFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.showLoading("登录中...");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("登录中...", ((TextView) first.findViewById(R.id.tv_loading_message)).getText().toString());
        // A second call must close the first dialog and open a new one, so at most one dialog
        // shows per page.
        page.showLoading("b");
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // dismissLoading is static, so it closes the dialog without a page reference.
        BaseLoadingFragment.dismissLoading();
        assertFalse(second.isShowing());
    }

    @Test
    public void optionsDefaults() {
        LoadingOptions o = new LoadingOptions();
        assertEquals(2, o.getMode());
        assertTrue(o.isCancelable());
        assertEquals(0, o.getDelay());
        assertEquals(R.style.LoadingDialog, o.getThemeResId());
        assertTrue(o.getFactory() instanceof LoadingDialogView);
        // The factory getter must return one cached instance rather than a new one on each call.
        assertSame(o.getFactory(), o.getFactory());
    }
}
