/*
 * Static helpers that set a RecyclerView's layout manager, item decoration and nested scrolling;
 * @JvmStatic lets Java call them on the class.
 */
package app.presentation.ui.adapters

import androidx.recyclerview.widget.RecyclerView

object RecyclerBindingAdapters {
    @JvmStatic
    fun setLayoutManager(view: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        view.layoutManager = layoutManager
    }

    @JvmStatic
    fun addItemDecoration(view: RecyclerView, decoration: RecyclerView.ItemDecoration) {
        // Adds rather than replaces, so each call stacks one more decoration.
        view.addItemDecoration(decoration)
    }

    @JvmStatic
    fun setNestedScrollingEnabled(view: RecyclerView, enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }
}
