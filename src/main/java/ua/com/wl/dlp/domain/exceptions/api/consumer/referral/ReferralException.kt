/*
 * An ApiException subtype whose message and cause are both required.
 */
package ua.com.wl.dlp.domain.exceptions.api.consumer.referral

import ua.com.wl.dlp.domain.exceptions.api.ApiException

class ReferralException(message: String, cause: Throwable) : ApiException(message, cause)
