/*
 * Dialog button callback that ignores the dialog and restarts consumer sync on the fragment held
 * by the given observer.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import com.afollestad.materialdialogs.MaterialDialog

class ConsumerSyncRetry(
    private val observer: WorkInfoObserver
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        observer.fragment.startConsumerSync()
    }
}
