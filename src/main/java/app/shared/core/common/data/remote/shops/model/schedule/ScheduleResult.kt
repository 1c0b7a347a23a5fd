package app.shared.core.common.data.remote.shops.model.schedule

import android.content.Context
import ua.com.wl.bigfamily.R

sealed class ScheduleResult {
    object Open : ScheduleResult()

    /** closed: the shop is closed now and opens at [time]; otherwise it closes soon, at [time]. */
    class Warning(val closed: Boolean, val time: String) : ScheduleResult() {
        fun describe(context: Context): String =
            context.getString(if (closed) R.string.dlp_schedule_closed else R.string.dlp_schedule_closing, time)
    }
}
