/*
 * Small view, navigation and system helpers shared by screens; Java sees them as static methods of
 * a class named Extensions. Click and text helpers turn view callbacks into coroutine launches or
 * a Flow, while the work helpers go through WorkManager.getInstance, so they need WorkManager to
 * be initialized first, which App.onCreate does.
 */
@file:JvmName("Extensions")

package ua.com.wl.extensions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import ua.com.wl.common.hideKeyboard

/** Runs [action] in [scope] on each click; with [disableOnClick] the view stays disabled until re-enabled. */
fun View.clicks(disableOnClick: Boolean = false, scope: CoroutineScope, action: suspend () -> Unit) {
    setOnClickListener {
        // Nothing here re-enables the view; the caller must call setClickEnabled(true) when the
        // action is done.
        if (disableOnClick) setClickEnabled(false)
        // Each click launches a new coroutine, so without disableOnClick quick repeated clicks run
        // action concurrently.
        scope.launch { action() }
    }
}

fun View.setClickEnabled(enabled: Boolean) {
    // Both flags are cleared so the view neither looks enabled nor takes clicks.
    isEnabled = enabled
    isClickable = enabled
}

/** The text after each pause of [debounceMs]; the current text first when [emitInitial]. */
@OptIn(FlowPreview::class)
fun TextView.textChanges(debounceMs: Long, emitInitial: Boolean): Flow<String> = callbackFlow {
    // The current text is always sent first and removed by drop(1) below when emitInitial is
    // false. Example: with "ab" shown and emitInitial false, typing "c" emits only "abc", once
    // debounceMs pass with no newer change.
    trySend(text.toString())
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        // trySend does not suspend, so the UI callback never blocks.
        override fun afterTextChanged(s: Editable?) { trySend(s.toString()) }
    }
    addTextChangedListener(watcher)
    // The flow stays open until its collector stops; then the watcher is removed so the view no
    // longer calls into it.
    awaitClose { removeTextChangedListener(watcher) }
}.let { if (emitInitial) it else it.drop(1) }.debounce(debounceMs)

fun TextView.setOnEditorAction(actionId: Int, hideKeyboard: Boolean, action: () -> Unit) {
    setOnEditorActionListener { view, id, _ ->
        if (id != actionId) return@setOnEditorActionListener false
        // The keyboard is hidden only when the view's context is an Activity; otherwise this step
        // is skipped.
        if (hideKeyboard) (view.context as? android.app.Activity)?.hideKeyboard()
        action()
        true
    }
}

fun Fragment.appContext(): Context = requireContext().applicationContext

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

/** The nav controller of this fragment while its current destination is [currentDestinationId], else null. */
fun Fragment.findNavController(currentDestinationId: Int): NavController? =
    NavHostFragment.findNavController(this).takeIf { it.currentDestination?.id == currentDestinationId }

fun Context.enqueueUniqueWork(name: String, request: OneTimeWorkRequest) {
    // REPLACE cancels and replaces any pending or running work of the same name.
    WorkManager.getInstance(this).enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
}

fun Context.workInfoLiveData(id: UUID): LiveData<WorkInfo> = WorkManager.getInstance(this).getWorkInfoByIdLiveData(id)

fun Context.callToNumber(number: String) {
    // ACTION_DIAL opens the dialer with the trimmed number without placing the call; NEW_TASK lets
    // a non-Activity context start it.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
