/*
 * Supplies the footer row a paged list shows below its items.
 */
package app.shared.core.presentation.common.paging.state.footer

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** List footer: a progress bar while the next page loads. */
class PagingLoadStateAdapter : LoadStateAdapter<PagingLoadStateAdapter.ViewHolder>() {

    class ViewHolder(val progressBar: ProgressBar) : RecyclerView.ViewHolder(progressBar)

    /**
     * Only Loading shows the row; Error and NotLoading remove it, so a failed page load leaves no
     * footer.
     */
    override fun displayLoadStateAsItem(loadState: LoadState) = loadState is LoadState.Loading

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = ViewHolder(ProgressBar(parent.context))

    /**
     * The progress bar has nothing that varies by state, so binding does nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) = Unit
}
