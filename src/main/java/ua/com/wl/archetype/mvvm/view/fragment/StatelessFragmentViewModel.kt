package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** View model of a screen; the base fragment registers it with its lifecycle and calls start() once. */
abstract class StatelessFragmentViewModel(application: Application) :
    AndroidViewModel(application), LifecycleObserver, CoroutineScope, Observable {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    open fun start() = loadData()

    open fun loadData() {}

    // Bindings register with the view model; it publishes its data through LiveData only.
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {}

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {}
}
