/*
 * Home screen of the proxy client. A connect click starts a chain: CheckAccountCallback checks the
 * account, RandServerCallback picks a server and starts SoProxy, and SoStateListener updates the
 * views on each proxy state and loads line details through LineInfoCallback. Those classes read
 * and write the package-private fields below directly.
 */
package com.elnenia.assistant.module.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.proxy.tormedex.SoProxy;
import com.elnenia.assistant.R;
import com.elnenia.assistant.api.request.ApiRequest;
import com.elnenia.assistant.base.BaseLoadingFragment;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.model.entity.IpEntity;
import com.elnenia.assistant.module.UIHelper;

/**
 * @description: 首页碎片
 */
public class HomeFragment extends BaseLoadingFragment {

    @BindView(R.id.rl_home_title)
    RelativeLayout mRlHomeTitle;
    @BindView(R.id.rl_home_change)
    RelativeLayout mRlHomeChange;
    @BindView(R.id.ll_home_rest)
    LinearLayout mLlHomeRest;
    @BindView(R.id.tv_home_out)
    TextView mTvHomeOut;
    @BindView(R.id.tv_home_status)
    TextView mTvHomeStatus;
    @BindView(R.id.tv_home_change)
    TextView mTvHomeChange;
    @BindView(R.id.tv_home_break)
    TextView mTvHomeBreak;
    @BindView(R.id.tv_home_reset)
    TextView mTvHomeReset;
    @BindView(R.id.tv_home_time)
    TextView mTvHomeTime;
    @BindView(R.id.tv_home_ip)
    TextView mTvHomeIp;
    @BindView(R.id.tv_home_area)
    TextView mTvHomeArea;
    @BindView(R.id.tv_home_num)
    TextView mTvHomeNum;
    @BindView(R.id.iv_home_center)
    ImageView mIvHomeCenter;

    Animation rotateAnimation;
    IpEntity ipEntity;
    /**
     * Server address as "ip:port", written by RandServerCallback before startProxy and read by
     * SoStateListener when it builds the line lookup on CONNECTED.
     */
    String nasIp;
    /**
     * Set by the reset click and cleared by SoStateListener on the next DISCONNECTED state, which
     * then shows the connecting state again instead of stopping the spinner.
     */
    boolean restartRequested = false;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置加速回调
        SoProxy.getInstance().setProxyListener(new SoStateListener(this));
    }

    @Override
    public void onDestroy() {
        // Clears the listener set in onStart, so the proxy singleton is not left holding this
        // fragment's listener once it is destroyed.
        SoProxy.getInstance().setProxyListener(null);
        super.onDestroy();
    }


    @Override
    protected final void initView(View root) {
        super.initView(root);
        //根据状态栏高度，设置标题栏的上边距
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, statusHeight stays -1 and the title gets a top
        // margin of -1 px.
        int statusHeight = -1;
        if (resId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlHomeTitle.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        mRlHomeTitle.setLayoutParams(params);

        //个人资料设置
        mTvHomeOut.setText(AccountModel.getInstance().getName());
        mTvHomeTime.setText("有效期至：" + AccountModel.getInstance().getTime());
    }

    @OnClick({R.id.rl_home_change, R.id.rl_home_break, R.id.rl_home_reset, R.id.tv_home_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_out:
                //退出登陆
                UIHelper.showLoginOutDialog(getActivity());
                break;
            case R.id.rl_home_change:
                //连接线路
                showConnecting();
                // The spinner starts before the request: if the check fails, CheckAccountCallback
                // clears it, and on success the chain goes on to the server request.
                ApiRequest.post("appapi/account/chk_account_enable", new CheckAccountCallback(this), this);

                break;
            case R.id.rl_home_break:
                //断开连接
                SoProxy.getInstance().stopProxy();
                break;
            case R.id.rl_home_reset:
                //重置线路
                restartRequested = true;
                SoProxy.getInstance().restartProxy();
                break;
            default:
                break;
        }
    }

    /**
     * Package-private so that SoStateListener can call it; it loads the rotate animation again on
     * each call and stores it in rotateAnimation.
     */
    final void showConnecting() {
        mTvHomeStatus.setText("连接中");
        //播放动画
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_start);
        mIvHomeCenter.startAnimation(rotateAnimation);
    }

}
