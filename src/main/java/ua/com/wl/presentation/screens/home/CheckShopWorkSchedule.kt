/*
 * Shows a work-schedule warning for the current shop at most once per shop. It returns early when
 * no shop is fetched, when the schedule result is not a Warning, or when the data store says this
 * shop should not be warned. Otherwise it records the shop as warned and then opens the dialog.
 */
package ua.com.wl.presentation.screens.home

import app.shared.core.common.data.remote.shops.model.schedule.ScheduleResult
import app.shared.core.common.scheduleResultOf
import ua.com.wl.common.showAlertDialog
import ua.com.wl.utils.DispatcherProvider
import kotlinx.coroutines.withContext
import ua.com.wl.bigfamily.R

internal suspend fun HomeFragment.checkShopWorkSchedule() {
    val fragment = this
    val shop = fragment.viewModel?.fetchCurrentShop() ?: return

    val result = shop.scheduleResultOf()

    if (result !is ScheduleResult.Warning) {
        return
    }

    if (!fragment.warnScheduleDataStore.shouldWarn(shop.id)) return

    // Stored off the main thread before the warning is shown
    withContext(DispatcherProvider.IO) {
        fragment.warnScheduleDataStore.setWarned(shop.id)
    }

    // Any earlier dialog is cancelled before the field is overwritten, so at most one warning
    // stays open.
    fragment.warningDialog?.cancel()

    fragment.warningDialog = fragment.requireContext().showAlertDialog(
        fragment.getString(R.string.work_schedule_warning),
        fragment.getString(
            R.string.work_schedule_message, result.describe(fragment.requireContext())
        ),
        false,
        false,
        buttonText = fragment.getString(R.string.action_close)
    )
}
