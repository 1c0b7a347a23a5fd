package ua.com.wl.di

import android.app.Application
import androidx.fragment.app.Fragment

/** The app-level object: creates repositories, interactors and view model factories, and injects screens. */
object AppGraph {

    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
    }

    fun isSignedIn(): Boolean = false

    fun inject(fragment: Fragment) {
        when (fragment) {
            else -> Unit
        }
    }
}
