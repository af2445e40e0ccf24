/*
 * Debounced click listener on the logout dialog's confirm view (rl_login_out); each click it
 * accepts is passed, with the view, to the fragment's onViewClicked.
 */
package com.elnenia.assistant.module.home.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ConfirmClickListener extends DebouncingOnClickListener {
    final LoginOutDialogFragment_ViewBinding binding;
    final LoginOutDialogFragment fragment;

    ConfirmClickListener(LoginOutDialogFragment_ViewBinding binding, LoginOutDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
