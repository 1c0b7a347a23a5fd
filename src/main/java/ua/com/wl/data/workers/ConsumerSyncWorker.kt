/*
 * Runs a list of consumer data calls chosen by the work_step input inside a WorkManager coroutine
 * worker; its Factory builds the worker with its interactor.
 */
package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import javax.inject.Provider
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.Result as DataResult

/** Loads the consumer's data into the in-memory stores after sign-in. */
class ConsumerSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val consumerInteractor: ConsumerInteractor
) : CoroutineWorker(context, params) {

    enum class WorkStep { ALL }

    override suspend fun doWork(): Result {
        // A missing work_step key throws NullPointerException and an unknown name throws
        // IllegalArgumentException, before any call runs.
        val calls: List<suspend () -> DataResult<*>> = when (WorkStep.valueOf(inputData.getString("work_step")!!)) {
            // ALL runs profile, rank and business info, in that order.
            WorkStep.ALL -> listOf({ consumerInteractor.fetchProfile() }, { consumerInteractor.fetchRank() }, { consumerInteractor.loadBusinessInfo() })
        }
        for (call in calls) {
            val result = call()
            // The first error stops the calls after it and fails the work, with the error's
            // message under error_msg.
            if (result is DataResult.Error) return Result.failure(workDataOf("error_msg" to result.error.message))
        }
        return Result.success()
    }

    /** Lets WorkManager create the worker with its dependency. */
    class Factory(private val consumerInteractor: Provider<ConsumerInteractor>) : WorkerFactory() {
        /**
         * Returns null for other worker class names so WorkManager can fall back to its default
         * creation; each worker takes a fresh interactor from the provider.
         */
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName == ConsumerSyncWorker::class.java.name) ConsumerSyncWorker(appContext, workerParameters, consumerInteractor.get()) else null
    }
}
