/*
 * Fetches the consumer's profile info through consumerRepository, run inside the interactor's
 * execute block.
 */
package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun ConsumerInteractorImpl.fetchProfile() = execute {
    consumerRepository.fetchProfileInfo()
}
