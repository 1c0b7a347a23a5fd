/*
 * Gives Java callers a view model's scope context through CoroutineExtensions.getViewModelContext.
 */
@file:JvmName("CoroutineExtensions")

package shared.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext

fun ViewModel.getViewModelContext(): CoroutineContext = viewModelScope.coroutineContext
