/*
 * Binds LoginFragment's views: the constructor looks up both text fields and the submit view in
 * the inflated layout and installs a click listener. unbind undoes each of these assignments, so
 * the fragment and the views are no longer linked.
 */
package com.elnenia.assistant.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnenia.assistant.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtLoginPhone = null;
    target.mEtLoginPassword = null;

    // Clears the listener, which was built with the target, before dropping the view reference.
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
