/*
 * Debounced click listener on the home screen's rl_home_break view; each click goes to
 * HomeFragment.onViewClicked, whose case for that id stops the proxy.
 */
package com.elnenia.assistant.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BreakClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    BreakClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
