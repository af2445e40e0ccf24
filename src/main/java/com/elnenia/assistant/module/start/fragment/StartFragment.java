/*
 * Splash screen: initView configures the immersion bar and requests the host list.
 * DomainLoadCallback then stores the hosts in domains and calls navigateToLogin, which opens the
 * login screen 1.5 seconds later.
 */
package com.elnenia.assistant.module.start.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.elnenia.assistant.R;
import com.elnenia.assistant.base.BaseLoadingFragment;

import java.util.List;

public final class StartFragment extends BaseLoadingFragment {


    public static StartFragment newInstance() {

        Bundle args = new Bundle();

        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        ImmersionBar.with(getActivity()).a().b();
        String url = "http://cdn.example/pc/youxi.png";

        requestDomain(url);
    }

    void requestDomain(String url) {
        // The timestamp query makes each request URL unique; the callback receives the bare url.
        String fullUrl = url + "?t=" + String.valueOf(System.currentTimeMillis());
        OkGo.<String>get(fullUrl).tag("base")
            .execute(new DomainLoadCallback(this, url));
    }

    List<String> domains;


    void navigateToLogin() {
        // new Handler() uses the calling thread's looper, so callers must be on a looper thread
        // such as the main thread.
        new Handler().postDelayed(new NavigateTask(this), 1500);
    }

    /**
     * 处理返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // True only for the back key's down event; for example, a back up event or a volume key
        // returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

}
