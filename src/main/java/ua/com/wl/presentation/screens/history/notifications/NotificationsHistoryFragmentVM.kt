package ua.com.wl.presentation.screens.history.notifications

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** View model type named by NotificationsHistoryFragmentBinding; that screen is not part of this code. */
class NotificationsHistoryFragmentVM(application: Application) : StatelessFragmentViewModel(application)
