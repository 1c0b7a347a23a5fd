/*
 * Dagger factory that builds an AuthenticationFragmentVM. Each get call takes a value from both
 * providers and passes them to the view model's constructor, so the providers decide whether those
 * dependencies are shared between view models.
 */
package app.auth.authentication;

import android.app.Application;

import app.common.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM;

public final class AuthenticationFragmentVMFactory implements Factory {
    public final Provider<Application> applicationProvider;
    public final Provider<AuthRepository> repositoryProvider;

    /**
     * Returns Object because the class implements the raw Factory type, so callers must cast the
     * result.
     */
    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        AuthRepository repository = this.repositoryProvider.get();
        return new AuthenticationFragmentVM(application, repository);
    }

    public AuthenticationFragmentVMFactory(Provider<Application> applicationProvider, Provider<AuthRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
