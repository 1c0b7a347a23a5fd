/*
 * Sends the feedback request straight to feedbackRepository; unlike the fetch functions here, it
 * is not wrapped in execute.
 */
package ua.com.wl.dlp.domain.interactors.impl

import app.dlp.core.data.source.remote.requests.support.feedback.FeedbackRequest

internal suspend fun ConsumerInteractorImpl.leaveFeedback(feedback: FeedbackRequest) =
    feedbackRepository.sendFeedback(feedback)
