package ua.com.wl

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test

/** The start command (README): the server stand-in, then the launcher activity, and what its first screen shows. */
class AppStart : AppTestBase() {

    @Test
    fun start() {
        println("Server stand-in on ${server.baseUrl}")
        val activity = launchAuth()
        println("${activity.javaClass.simpleName} shows ${activity.currentFragment()?.javaClass?.simpleName}:")
        fun print(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView) listOf(view.text, view.hint).filter { !it.isNullOrBlank() }.forEach { println("  [$it]") }
            if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
        print(activity.window.decorView)
    }
}
