/*
 * Debounced click listener on the home screen's rl_home_reset view; each click goes to
 * HomeFragment.onViewClicked, which flags a restart and asks the proxy to restart.
 */
package com.elnenia.assistant.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ResetClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    ResetClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
