package ua.com.wl.presentation

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import ua.com.wl.di.AppGraph

/** Creates the app-level object and starts WorkManager, which library manifests would start elsewhere. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppGraph.init(this)
        WorkManager.initialize(this, Configuration.Builder().build())
    }
}
