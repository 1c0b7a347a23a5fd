/*
 * Shows paged NewsItem titles in plain TextViews built in code, with DiffUtil deciding which rows
 * change between pages.
 */
package app.shared.core.presentation.screens.news

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ua.com.wl.data.network.responses.feed.news.NewsItem

/** Paged news titles; a tap on an item calls onItemClick. */
class NewsFeedAdapter : PagingDataAdapter<NewsItem, NewsFeedAdapter.ViewHolder>(Diff) {

    /**
     * Set by the screen; while it is null, taps do nothing.
     */
    var onItemClick: ((NewsItem) -> Unit)? = null

    class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * The padding is in raw pixels, so its size on screen varies with density.
         */
        setPadding(32, 32, 32, 32)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null for a placeholder; such a row is left without binding.
        val item = getItem(position) ?: return
        holder.view.text = item.title
        // The listener captures the item of this bind, so each rebind replaces it with the row's
        // current item.
        holder.view.setOnClickListener { onItemClick?.invoke(item) }
    }

    private object Diff : DiffUtil.ItemCallback<NewsItem>() {
        /**
         * Rows with the same id count as the same item; a changed title or text then rebinds that
         * row instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) =
            oldItem.title == newItem.title && oldItem.text == newItem.text
    }
}
