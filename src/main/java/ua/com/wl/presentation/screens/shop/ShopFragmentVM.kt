package ua.com.wl.presentation.screens.shop

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** View model type named by ShopFragmentBinding; the shop screen itself is not part of this code. */
class ShopFragmentVM(application: Application) : StatelessFragmentViewModel(application)
