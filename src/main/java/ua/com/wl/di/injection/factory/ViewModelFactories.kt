/*
 * Adapts an assisted factory, which builds a view model from a Bundle, to ViewModelProvider:
 * create(bundle) returns a factory that hands that bundle to every creation and ignores the
 * requested class.
 */
package ua.com.wl.di.injection.factory

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.di.modules.viewmodel.assisted.AssistedViewModelFactory

/** Turns an assisted factory into a ViewModelProvider.Factory for one creation bundle. */
class ViewModelFactories(private val assisted: AssistedViewModelFactory) {

    /**
     * Each call makes a new provider factory bound to the given bundle; the assisted factory
     * itself is shared.
     */
    fun create(bundle: Bundle): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = assisted.create(bundle) as T
    }
}
