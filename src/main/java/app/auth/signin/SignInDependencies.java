/*
 * Holds the five providers SignInFragmentVMFactory needs to build a SignInFragmentVM, so the
 * factory takes a single argument. The constructor only stores the providers. Values are taken
 * from them only when the factory creates a view model.
 */
package app.auth.signin;

import android.app.Application;

import app.common.data.repository.AuthRepository;
import app.common.data.repository.SessionRepository;
import app.common.data.repository.SettingsRepository;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;

public final class SignInDependencies {
    /**
     * The fields are listed in the order the factory passes them to SignInFragmentVM, after the
     * bundle.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<Configurator> configuratorProvider;
    public final Provider<SessionRepository> sessionProvider;
    public final Provider<AuthRepository> repositoryProvider;
    public final Provider<SettingsRepository> settingsProvider;

    public SignInDependencies(Provider<Application> applicationProvider, Provider<Configurator> configuratorProvider, Provider<SessionRepository> sessionProvider, Provider<AuthRepository> repositoryProvider, Provider<SettingsRepository> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }
}
