/*
 * Routes a click to LoginFragment.onViewClicked through ButterKnife's debouncing base class. That
 * class drops further clicks until the main thread has run once more after the first click.
 */
package com.elnenia.assistant.module.login.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
  private final LoginFragment_ViewBinding binding;
  private final LoginFragment fragment;

  SubmitClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
