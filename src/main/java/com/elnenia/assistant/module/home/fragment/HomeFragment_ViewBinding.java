/*
 * Binds HomeFragment's views and click handlers. The constructor assigns each annotated view field
 * on the target and attaches a debounced listener to each of the four clickable views, keeping
 * those views for unbind. unbind nulls every target field and kept view and may run only once.
 */
package com.elnenia.assistant.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnenia.assistant.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    protected T target;

    private View logoutView;

    private View changeView;

    private View breakView;

    private View resetView;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing from the inflated layout, and the
        // quoted description names the field or method in that error.
        target.mRlHomeTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'mRlHomeTitle'", RelativeLayout.class);
        // The local view gets the found view within the same expression, so the listener below is
        // attached to the exact view that was cast into the field.
        target.mRlHomeChange = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_home_change, "field 'mRlHomeChange' and method 'onViewClicked'"), R.id.rl_home_change, "field 'mRlHomeChange'", RelativeLayout.class);
        changeView = view;
        view.setOnClickListener(new ChangeClickListener(this, target));

        target.mLlHomeRest = Utils.findRequiredViewAsType(source, R.id.ll_home_rest, "field 'mLlHomeRest'", LinearLayout.class);
        target.mTvHomeOut = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_home_out, "field 'mTvHomeOut' and method 'onViewClicked'"), R.id.tv_home_out, "field 'mTvHomeOut'", TextView.class);
        logoutView = view;
        // tv_home_out is both a field and a click target; like the other listeners, its listener
        // routes to onViewClicked, which switches on the view id.
        view.setOnClickListener(new LogoutClickListener(this, target));

        target.mTvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'mTvHomeStatus'", TextView.class);
        target.mTvHomeChange = Utils.findRequiredViewAsType(source, R.id.tv_home_change, "field 'mTvHomeChange'", TextView.class);
        target.mTvHomeBreak = Utils.findRequiredViewAsType(source, R.id.tv_home_break, "field 'mTvHomeBreak'", TextView.class);
        target.mTvHomeReset = Utils.findRequiredViewAsType(source, R.id.tv_home_reset, "field 'mTvHomeReset'", TextView.class);
        target.mTvHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'mTvHomeTime'", TextView.class);
        target.mTvHomeIp = Utils.findRequiredViewAsType(source, R.id.tv_home_ip, "field 'mTvHomeIp'", TextView.class);
        target.mTvHomeArea = Utils.findRequiredViewAsType(source, R.id.tv_home_area, "field 'mTvHomeArea'", TextView.class);
        target.mTvHomeNum = Utils.findRequiredViewAsType(source, R.id.tv_home_num, "field 'mTvHomeNum'", TextView.class);
        target.mIvHomeCenter = Utils.findRequiredViewAsType(source, R.id.iv_home_center, "field 'mIvHomeCenter'", ImageView.class);

        // rl_home_break and rl_home_reset have no fields, so only the views holding listeners are
        // kept, for unbind to detach.
        breakView = view = Utils.findRequiredView(source, R.id.rl_home_break, "method 'onViewClicked'");
        view.setOnClickListener(new BreakClickListener(this, target));

        resetView = view = Utils.findRequiredView(source, R.id.rl_home_reset, "method 'onViewClicked'");
        view.setOnClickListener(new ResetClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After these lines, HomeFragment code that reads its view fields sees null.
        target.mRlHomeTitle = null;
        target.mRlHomeChange = null;
        target.mLlHomeRest = null;
        target.mTvHomeOut = null;
        target.mTvHomeStatus = null;
        target.mTvHomeChange = null;
        target.mTvHomeBreak = null;
        target.mTvHomeReset = null;
        target.mTvHomeTime = null;
        target.mTvHomeIp = null;
        target.mTvHomeArea = null;
        target.mTvHomeNum = null;
        target.mIvHomeCenter = null;

        // Each kept view loses its listener, so later clicks no longer reach the fragment.
        changeView.setOnClickListener(null);
        changeView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        breakView.setOnClickListener(null);
        breakView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        // target is cleared last, so a second unbind throws IllegalStateException.
        this.target = null;
    }
}
