/*
 * Holds a news item's id, title and text as public Java fields.
 */
package ua.com.wl.data.network.responses.feed.news

class NewsItem(@JvmField val id: Int, @JvmField val title: String?, @JvmField val text: String?)
