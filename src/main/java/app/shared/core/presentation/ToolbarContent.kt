/*
 * Describes what a screen puts in the toolbar and lets screens supply it through
 * ToolbarContentProvider.
 */
package app.shared.core.presentation

import android.view.View

/** What the main activity's toolbar shows for a screen. */
class ToolbarContent(
    val logo: Int?,
    val menu: Int?,
    val navigationIcon: Int?,
    val title: String?,
    val navigationClickListener: View.OnClickListener?
) {
    /**
     * Each setter runs its block at once and stores the result; a later call overwrites an earlier
     * one, and values never set stay null.
     */
    class Builder {
        private var logo: Int? = null
        private var menu: Int? = null
        private var navigationIcon: Int? = null
        private var title: String? = null
        private var navigationClickListener: View.OnClickListener? = null

        fun logo(block: () -> Int?) { logo = block() }
        fun menu(block: () -> Int?) { menu = block() }
        fun navigationIcon(block: () -> Int?) { navigationIcon = block() }
        fun title(block: () -> String?) { title = block() }
        fun navigationClickListener(block: () -> View.OnClickListener?) { navigationClickListener = block() }

        /**
         * Copies the current values, so the builder can be changed and built again without
         * altering a ToolbarContent already built.
         */
        fun build() = ToolbarContent(logo, menu, navigationIcon, title, navigationClickListener)
    }
}

interface ToolbarContentProvider {
    fun getToolbarContent(): ToolbarContent
}
