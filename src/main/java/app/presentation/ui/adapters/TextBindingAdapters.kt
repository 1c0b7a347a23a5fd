/*
 * Sets a TextView's text, using default when text is null or empty.
 */
package app.presentation.ui.adapters

import android.widget.TextView

object TextBindingAdapters {
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, default: String?) {
        view.text = if (text.isNullOrEmpty()) default else text
    }
}
