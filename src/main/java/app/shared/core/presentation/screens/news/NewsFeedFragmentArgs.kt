package app.shared.core.presentation.screens.news

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the news feed destination: source is "shop" when opened from the home screen. */
class NewsFeedFragmentArgs(val source: String = "all") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsFeedFragmentArgs {
            bundle.classLoader = NewsFeedFragmentArgs::class.java.classLoader
            return NewsFeedFragmentArgs(bundle.getString("source") ?: "all")
        }
    }
}
