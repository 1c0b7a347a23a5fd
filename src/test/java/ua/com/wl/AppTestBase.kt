package ua.com.wl

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import ua.com.wl.data.properties.Configurator
import ua.com.wl.di.AppGraph
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

/** Starts the server stand-in, points the app at it and launches screens as the app does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    val server = StubServer()
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start()
        Configurator(app).baseUrl = server.baseUrl
        AppGraph.init(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(AppGraph.workerFactory).build()
        )
    }

    @After
    fun stopServer() = server.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [done] holds (server calls answer on other threads). */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Signs [phone] in through the app's own repository, as the sign-in screen does. */
    fun signIn(phone: String = "+380501112233") = runBlocking {
        AppGraph.authRepository.sendCode(phone, false)
        AppGraph.authRepository.signIn(phone, server.lastSmsCode(phone)!!)
    }

    fun launchAuth(): AuthActivity = Robolectric.buildActivity(AuthActivity::class.java).setup().get().also { idle() }

    fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The screen fragment currently shown by the activity's navigation host. */
    fun FragmentActivity.currentFragment(): Fragment? = supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    fun Activity.nextStartedActivity() = shadowOf(this).nextStartedActivity
}
