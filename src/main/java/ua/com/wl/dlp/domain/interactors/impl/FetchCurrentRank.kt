/*
 * Fetches the consumer's rank through consumerRepository, run inside the interactor's execute
 * block.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun ConsumerInteractorImpl.fetchCurrentRank() = execute {
    consumerRepository.fetchRank()
}
