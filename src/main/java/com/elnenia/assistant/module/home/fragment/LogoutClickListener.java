/*
 * Debounced click listener on the home screen's tv_home_out view; each click goes to
 * HomeFragment.onViewClicked, which opens the logout dialog.
 */
package com.elnenia.assistant.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LogoutClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    LogoutClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
