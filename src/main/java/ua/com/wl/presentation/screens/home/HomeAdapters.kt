/*
 * Adapters for the home screen's three lists: a paged news feed, paged novelties and a plain list
 * of promotions. All three diff with diffById, and both offer adapters share OfferViewHolder,
 * which shows name and price and calls the adapter's click lambda.
 */
package ua.com.wl.presentation.screens.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import core.app.base.common.data.remote.models.offers.OfferItem
import ua.com.wl.bigfamily.R
import ua.com.wl.data.network.responses.feed.news.NewsItem


/**
 * Rows match by id; contents count as equal only for the very same object.
 */
private fun <T : Any> diffById(id: (T) -> Int) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
    // A reload that brings new objects rebinds every matching row, even when no field changed.
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
}

/**
 * attachToRoot is false: RecyclerView attaches the row itself, while parent still supplies the
 * layout params.
 */
private fun inflate(parent: ViewGroup, layoutId: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

class HomeNewsFeedAdapter : PagingDataAdapter<NewsItem, HomeNewsFeedAdapter.NewsItemViewHolder>(diffById { it.id }) {
    var onItemClick: ((NewsItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewsItemViewHolder(inflate(parent, R.layout.item_home_news))

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        // getItem can return null for a position not loaded yet; such a row keeps whatever it
        // showed before.
        val item = getItem(position) ?: return
        (holder.itemView as TextView).text = item.title
        holder.itemView.setOnClickListener { onSafeBindClick(holder, item) }
    }

    inner class NewsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Gives code that holds only the holder access to the adapter that created it.
         */
        val adapter: HomeNewsFeedAdapter get() = this@HomeNewsFeedAdapter
    }
}

class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(offer: OfferItem, onClick: (OfferItem) -> Unit) {
        itemView.findViewById<TextView>(R.id.name_text_view).text = offer.name
        // A null price leaves the text empty.
        itemView.findViewById<TextView>(R.id.price_text_view).text = offer.price?.toString()
        itemView.setOnClickListener { onClick(offer) }
    }
}

/** Novelties show without labels and ingredients. */
class NoveltiesAdapter(private val onClick: (OfferItem) -> Unit) :
    PagingDataAdapter<OfferItem, OfferViewHolder>(diffById { it.id }) {
    // Labels and ingredients are hidden once, when the holder is made; bind never touches them, so
    // recycled rows stay without them.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferViewHolder(inflate(parent, R.layout.item_home_offer)).apply {
        hideLabelsAndIngredients(itemView.findViewById(R.id.labels_layout), itemView.findViewById(R.id.ingredients_text_view))
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it, onClick) }
    }
}

/**
 * ListAdapter: submitList diffs the new list off the main thread before it updates the rows.
 */
class PromotionsAdapter(private val onClick: (OfferItem) -> Unit) : ListAdapter<OfferItem, OfferViewHolder>(diffById { it.id }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferViewHolder(inflate(parent, R.layout.item_home_offer))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) = holder.bind(getItem(position), onClick)
}
