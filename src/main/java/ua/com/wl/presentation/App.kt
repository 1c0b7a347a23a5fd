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
        // Once a process: tests keep WorkManager's instance (their test WorkManager) across applications.
        if (!WorkManager.isInitialized()) WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(AppGraph.workerFactory).build())
    }
}
