/*
 * Exposes a PagingDataAdapter's combined load states as LiveData, collected in the given coroutine
 * context while the LiveData has active observers.
 */
package app.shared.core.infrastructure.paging.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import kotlin.coroutines.CoroutineContext

fun loadStateLiveData(adapter: PagingDataAdapter<*, *>, context: CoroutineContext): LiveData<CombinedLoadStates> =
    adapter.loadStateFlow.asLiveData(context)
