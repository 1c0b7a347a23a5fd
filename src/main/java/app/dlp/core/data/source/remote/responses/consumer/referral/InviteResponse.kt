package app.dlp.core.data.source.remote.responses.consumer.referral

import app.common.data.remote.model.consumer.profile.UserInfo

/** The server's answer to an accepted invite code: the consumer's updated profile. */
class InviteResponse(val consumer: UserInfo?)
