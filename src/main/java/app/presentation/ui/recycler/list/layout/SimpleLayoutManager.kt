package app.presentation.ui.recycler.list.layout

import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list. */
class SimpleLayoutManager : LinearLayoutManager(null)
