/*
 * Sets per-item left and right insets for a horizontal RecyclerView, truncating each offset to
 * whole pixels.
 */
package app.presentation.ui.recycler.list.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Horizontal spacing: [startOffset] before the first item, [endOffset] after the last, [itemOffset] between items. */
class SpacingItemDecoration(
    private val startOffset: Float,
    private val endOffset: Float,
    private val itemOffset: Float
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: offsets 16, 24 and 8.6 give the first item 16 on its left and each later item
        // 8.
        outRect.left = (if (position == 0) startOffset else itemOffset).toInt()
        // With a single item, position 0 is also the last, so it gets both startOffset and
        // endOffset.
        if (position == state.itemCount - 1) outRect.right = endOffset.toInt()
    }
}
