/*
 * Marks a paging state as either Idle or Updated.
 */
package common.base.app.ui.state

sealed class PagingUiState {
    object Idle : PagingUiState()
    object Updated : PagingUiState()
}
