/*
 * Runnable posted by StartFragment.navigateToLogin; when it runs, it opens the login page from the
 * fragment's activity at that moment.
 */
package com.elnenia.assistant.module.start.fragment;

import com.elnenia.assistant.module.UIHelper;

final class NavigateTask implements Runnable {
  private final StartFragment fragment;

  NavigateTask(StartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    UIHelper.goLoginPage(fragment.getActivity());
  }
}
