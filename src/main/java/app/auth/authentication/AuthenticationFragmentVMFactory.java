package app.auth.authentication;

import android.app.Application;

import app.common.data.repository.AuthRepository;

import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM;

/**
 * Each get() builds a new AuthenticationFragmentVM from whatever the two providers return at that
 * moment.
 */
public final class AuthenticationFragmentVMFactory implements l.b.c {
    public final m.a.a<Application> applicationProvider;
    public final m.a.a<AuthRepository> repositoryProvider;

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        AuthRepository repository = this.repositoryProvider.get();
        return new AuthenticationFragmentVM(application, repository);
    }

    public AuthenticationFragmentVMFactory(m.a.a<Application> applicationProvider, m.a.a<AuthRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
