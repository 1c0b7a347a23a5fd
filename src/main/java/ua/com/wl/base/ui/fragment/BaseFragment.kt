/*
 * Creates each screen's binding and view model once and reuses them whenever the fragment builds
 * its view again. onCreateView inflates, injects and creates, sets and starts the view model;
 * onViewCreated then ties the binding to the current view lifecycle.
 */
package ua.com.wl.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.di.AppGraph
import ua.com.wl.di.injection.Injectable

/**
 * Inflates the layout through DataBindingUtil, creates the view model and sets it on the binding.
 * The binding and its view are kept, so a view created again is the same one (isViewRestored).
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    @JvmField
    var binding: B? = null

    @JvmField
    var viewModel: VM? = null

    var isViewRestored = false
        private set

    abstract fun getLayoutId(): Int

    abstract fun getViewModelId(): Int

    abstract fun createViewModel(state: Bundle?, binding: B): VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A kept binding returns its old root with no new view model and no second start call;
        // isViewRestored then stays true.
        binding?.let {
            isViewRestored = true
            return it.root
        }
        val created = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        binding = created
        // Only classes marked Injectable are injected, and before createViewModel, so it can use
        // injected members.
        if (javaClass.isAnnotationPresent(Injectable::class.java)) AppGraph.inject(this)
        val vm = createViewModel(savedInstanceState, created)
        viewModel = vm
        created.setVariable(getViewModelId(), vm)
        // Observes the fragment's lifecycle, not the view's, so the view model keeps observing
        // when the view is rebuilt.
        if (vm is LifecycleObserver) lifecycle.addObserver(vm)
        (vm as? StatelessFragmentViewModel)?.start()
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so LiveData observed by the binding follows the newest view
        // lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
    }
}
