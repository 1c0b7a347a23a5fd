/*
 * Passes each news paging emission to observePagingData, cancelling stale handling, and does
 * nothing without a view model.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.flow.collectLatest

suspend fun observeNewsPagingData(holder: HomeFragmentHolder) {
      val pagingData = holder.fragment.viewModel?.pagingDataFlow
      pagingData?.collectLatest { observePagingData(holder, it) }
}
