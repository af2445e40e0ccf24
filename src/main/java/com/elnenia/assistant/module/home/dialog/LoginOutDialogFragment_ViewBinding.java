/*
 * Binds the logout dialog's views. The constructor fills mRlLoginOut and attaches click listeners
 * to the confirm and cancel views, keeping both views so that unbind can detach the listeners and
 * drop each reference.
 */
package com.elnenia.assistant.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnenia.assistant.R;

public class LoginOutDialogFragment_ViewBinding<T extends LoginOutDialogFragment> implements Unbinder {
    protected T target;

    private View cancelView;

    private View loginOutView;

    @UiThread
    public LoginOutDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the same found view is kept in the
        // local variable, so the listener below goes on the exact view that was cast into the
        // field.
        target.mRlLoginOut = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_login_out, "field 'mRlLoginOut' and method 'onViewClicked'"), R.id.rl_login_out, "field 'mRlLoginOut'", RelativeLayout.class);
        loginOutView = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be released only once: after the first unbind target is null, and a second
        // call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRlLoginOut = null;

        loginOutView.setOnClickListener(null);
        loginOutView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        this.target = null;
    }
}
