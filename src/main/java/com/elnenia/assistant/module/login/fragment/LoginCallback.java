/*
 * Finishes a login request. On success it hides the loading indicator, copies the session and user
 * fields into the AccountModel singleton, persists them with writeToCache and opens the home page.
 * On error it hides the indicator after the base handling.
 */
package com.elnenia.assistant.module.login.fragment;

import com.elnenia.assistant.api.BaseResponse;
import com.elnenia.assistant.api.callback.ApiCallback;
import com.elnenia.assistant.model.AccountModel;
import com.elnenia.assistant.model.entity.SessionEntity;
import com.elnenia.assistant.model.entity.UserEntity;
import com.elnenia.assistant.module.UIHelper;

import okhttp3.Response;

final class LoginCallback extends ApiCallback<BaseResponse<SessionEntity>> {

  private final LoginFragment fragment;
  /**
   * The stored name and password come from these typed credentials, not from the response.
   */
  private final String username;
  private final String password;

  LoginCallback(LoginFragment fragment, String username, String password) {
    this.fragment = fragment;
    this.username = username;
    this.password = password;
  }

  @Override
  public void onData(BaseResponse<SessionEntity> response) {
    LoginFragment.dismissLoading();

    SessionEntity result = response.data;
    UserEntity user = result.getUser();
    AccountModel.getInstance().setSessionId(result.getSeesionId());
    AccountModel.getInstance().setId(user.getId());
    AccountModel.getInstance().setName(username);
    AccountModel.getInstance().setPassword(password);
    AccountModel.getInstance().setRadius(user.getRadiusPass());
    AccountModel.getInstance().setLogin(true);
    AccountModel.getInstance().setTime(user.getVipTime());
    AccountModel.getInstance().setNum(user.getNum());
    // Called after all the setters above, so the cached copy includes every field set in this
    // method.
    AccountModel.getInstance().writeToCache();

    UIHelper.showHomePage(fragment.getActivity());
  }

  @Override
  public void handleError(Response response, Exception e) {
    super.handleError(response, e);
    LoginFragment.dismissLoading();
  }
}
