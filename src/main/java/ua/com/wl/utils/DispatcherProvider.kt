/*
 * Exposes the coroutine IO and Main dispatchers through one object, reading Dispatchers again on
 * each property access.
 */
package ua.com.wl.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DispatcherProvider {
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}
