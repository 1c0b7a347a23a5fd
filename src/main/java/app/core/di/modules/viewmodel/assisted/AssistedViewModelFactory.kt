package app.core.di.modules.viewmodel.assisted

import android.os.Bundle
import androidx.lifecycle.ViewModel

/** Creates a view model from a Bundle the caller supplies at creation. */
interface AssistedViewModelFactory {
    fun create(bundle: Bundle): ViewModel
}
