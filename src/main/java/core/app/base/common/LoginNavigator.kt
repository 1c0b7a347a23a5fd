package core.app.base.common

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object LoginNavigator {

    /** Goes to login at once, without asking first. */
    fun showLoginWithoutDialog(activity: Activity, action: () -> Unit) {
        if (!activity.isFinishing) action()
    }

    /** With no shop selected there is no shop to show. */
    fun <T> noShopFlow(): Flow<T?> = flowOf(null)
}
