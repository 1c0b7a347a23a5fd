package app.auth.signin;

import android.app.Application;

import app.common.data.repository.AuthRepository;
import app.common.data.repository.SessionRepository;
import app.common.data.repository.SettingsRepository;

import ua.com.wl.data.properties.Configurator;

/**
 * Holds providers rather than instances, so each SignInFragmentVM gets whatever the providers
 * return when it is created.
 */
public final class SignInDependencies {
    public final m.a.a<Application> applicationProvider;
    public final m.a.a<Configurator> configuratorProvider;
    public final m.a.a<SessionRepository> sessionProvider;
    public final m.a.a<AuthRepository> repositoryProvider;
    public final m.a.a<SettingsRepository> settingsProvider;

    public SignInDependencies(m.a.a<Application> applicationProvider, m.a.a<Configurator> configuratorProvider, m.a.a<SessionRepository> sessionProvider, m.a.a<AuthRepository> repositoryProvider, m.a.a<SettingsRepository> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.configuratorProvider = configuratorProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
    }
}
