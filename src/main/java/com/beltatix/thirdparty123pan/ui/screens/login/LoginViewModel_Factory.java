/*
 * Builds LoginViewModel instances from an auth repository and an API service. get() reads the auth
 * provider and then the API provider, and hands both values to newInstance, which runs the
 * constructor. Because the constructor is private, create is how a factory is made.
 */
package com.beltatix.thirdparty123pan.ui.screens.login;

import com.beltatix.thirdparty123pan.data.api.ApiService;
import com.beltatix.thirdparty123pan.domain.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ApiService> apiProvider;

  private LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ApiService> apiProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get(), apiProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ApiService> apiProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider, apiProvider);
  }

  /**
   * Builds the view model directly when both dependencies are already available, without going
   * through providers.
   */
  public static LoginViewModel newInstance(AuthRepository authRepository, ApiService api) {
    return new LoginViewModel(authRepository, api);
  }
}
