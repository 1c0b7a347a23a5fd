package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest

suspend fun observeHomeState(holder: HomeFragmentHolder) {
      val homeState = holder.fragment.viewModel?.homeStateFlow
      // collectLatest cancels the previous showShopContent call when a newer state arrives. With
      // no view model, nothing is collected.
      homeState?.collectLatest {  showShopContent(holder, it) }
}
