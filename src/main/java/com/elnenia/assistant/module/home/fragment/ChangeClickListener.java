/*
 * Debounced click listener on the home screen's rl_home_change view; each click goes to
 * HomeFragment.onViewClicked, which shows the connecting state and starts the account check.
 */
package com.elnenia.assistant.module.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeClickListener extends DebouncingOnClickListener {
    final HomeFragment_ViewBinding binding;
    final HomeFragment fragment;

    ChangeClickListener(HomeFragment_ViewBinding binding, HomeFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
