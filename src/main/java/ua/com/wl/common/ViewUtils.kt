/*
 * Helpers for dialogs, toasts, the keyboard and SMS user consent; Java sees them as static
 * ViewUtils methods.
 */
@file:JvmName("ViewUtils")

package ua.com.wl.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.phone.SmsRetriever
import ua.com.wl.services.sms.SmsBroadcastReceiver

fun Context.showAlertDialog(
    title: String?,
    message: String?,
    cancelable: Boolean = true,
    cancelOnTouchOutside: Boolean = true,
    subtitle: String? = null,
    secondaryText: String? = null,
    buttonText: String? = null,
    buttonClick: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = MaterialDialog(this).show {
    title(text = title)
    // Joins message and subtitle on a newline, skipping nulls: message Paid with no subtitle gives
    // Paid, and with subtitle Thanks gives two lines; both null give an empty message.
    message(text = listOfNotNull(message, subtitle).joinToString("\n"))
    cancelable(cancelable)
    cancelOnTouchOutside(cancelOnTouchOutside)
    // Without buttonText the button shows the platform OK text; the click calls buttonClick only
    // if one is given.
    positiveButton(text = buttonText ?: context.getString(android.R.string.ok)) { buttonClick?.invoke(it) }
    // A negative button appears only with secondaryText, and it has no click action of its own.
    secondaryText?.let { negativeButton(text = it) }
}

/**
 * Unlike showAlertDialog, it defaults to not cancelable and adds a title and a button only when
 * their texts are given.
 */
fun showProgressDialog(
    context: Context,
    title: String? = null,
    message: String? = null,
    cancelable: Boolean = false,
    cancelOnTouchOutside: Boolean = false,
    buttonText: String? = null,
    buttonClick: ((MaterialDialog) -> Unit)? = null
): MaterialDialog = MaterialDialog(context).show {
    title?.let { title(text = it) }
    message(text = message)
    cancelable(cancelable)
    cancelOnTouchOutside(cancelOnTouchOutside)
    buttonText?.let { positiveButton(text = it) { dialog -> buttonClick?.invoke(dialog) } }
}

/** Cancels the previous toast and shows a new one, which is returned. */
fun showToast(toast: Toast?, context: Context, message: String): Toast {
    // Passing back the toast from the last call makes a new message replace the old one instead of
    // queuing behind it.
    toast?.cancel()
    return Toast.makeText(context, message, Toast.LENGTH_SHORT).also { it.show() }
}

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view still supplies the window token.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Starts SMS user consent and listens for its broadcast, whose consent intent goes to [launch]. */
fun startSmsUserConsent(view: View, activity: Activity, receiver: SmsBroadcastReceiver, launch: (Intent) -> Unit) {
    // A null sender lets consent match a message from any sender.
    SmsRetriever.getClient(view.context).startSmsUserConsent(null)
    // Set before registering, so the first broadcast already has a target.
    receiver.onConsentIntent = launch
    val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
    // The overload with flags exists from API 33; there the receiver is exported so Play services
    // can deliver to it, and SEND_PERMISSION limits senders to holders of that permission.
    if (Build.VERSION.SDK_INT >= 33) {
        activity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
    } else {
        activity.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }
}

/** Calls [onCode] with the first run of 4 to 6 digits in the SMS text, if there is one. */
fun parseSmsCode(message: String?, onCode: (String) -> Unit) {
    // The leftmost run wins and takes up to six digits: code 1234567 gives 123456; a null message
    // or no match skips onCode.
    message?.let { Regex("\\d{4,6}").find(it)?.value }?.let(onCode)
}
