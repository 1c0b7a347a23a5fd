package app.presentation.ui.recycler.list.layout

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** A horizontal list whose items each take [ratio] of the list's width. */
class RatioLayoutManager(private val ratio: Double) : LinearLayoutManager(null, HORIZONTAL, false) {
    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        child.layoutParams.width = (width * ratio).toInt()
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
