/*
 * Shorthands for setting Resource and PagingUiState flows and for updating LiveData values.
 */
package shared.common.extensions.flow.state

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import app.core.base.presentation.ui.Resource
import common.base.app.ui.state.PagingUiState
import kotlinx.coroutines.flow.MutableStateFlow
import ua.com.wl.presentation.screens.ResultState

fun <T> MutableStateFlow<Resource<T>>.setLoading() { value = Resource.Loading(true) }

/**
 * Loading(false) is still a Loading state, not Idle.
 */
fun <T> MutableStateFlow<Resource<T>>.stopLoading() { value = Resource.Loading(false) }

fun <T> MutableStateFlow<Resource<T>>.setSuccess(data: T? = null) { value = Resource.Success(data) }

fun <T> MutableStateFlow<Resource<T>>.setError(error: Throwable?) { value = Resource.Error(error) }

/**
 * StateFlow skips values equal to the current one, so resetting a flow already at Idle emits
 * nothing.
 */
fun <T> MutableStateFlow<Resource<T>>.resetState() { value = Resource.Idle }

/**
 * Throws IllegalArgumentException when the value is null.
 */
fun <T> MutableLiveData<T>.requireValue(): T = requireNotNull(value)

/**
 * Assigns only when the value differs by equals, so observers hear no repeats; must run on the
 * main thread.
 */
fun <T> MutableLiveData<T>.updateValue(newValue: T) { if (value != newValue) value = newValue }

/**
 * Callable from any thread; if several posts arrive before the main thread runs, observers get
 * only the last.
 */
fun <T> MutableLiveData<T>.update(newValue: T) { postValue(newValue) }

suspend fun LiveDataScope<ResultState>.emitEmptyState(shouldShowEmptyState: Boolean, isEnabled: Boolean) =
    emit(ResultState.Success(shouldShowEmptyState, isEnabled))

fun MutableStateFlow<PagingUiState>.consumeShopUpdate() { value = PagingUiState.Idle }
