/*
 * Assisted view-model factory for the sign-in screen. Each create call builds a new
 * SignInFragmentVM from the runtime Bundle and one value freshly taken from each provider in
 * SignInDependencies.
 */
package app.auth.signin;

import android.os.Bundle;

import app.core.di.modules.viewmodel.assisted.AssistedViewModelFactory;

import androidx.lifecycle.ViewModel;

import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM;

public final class SignInFragmentVMFactory implements AssistedViewModelFactory {
    public final SignInDependencies dependencies;

    public SignInFragmentVMFactory(SignInDependencies signInDependencies) {
        this.dependencies = signInDependencies;
    }

    @Override
    public ViewModel create(Bundle bundle) {
        return new SignInFragmentVM(bundle, dependencies.applicationProvider.get(), dependencies.configuratorProvider.get(), dependencies.sessionProvider.get(), dependencies.repositoryProvider.get(), dependencies.settingsProvider.get());
    }
}
