package app.common.data.remote.model.shop

import com.google.gson.annotations.SerializedName

class ShopInfo(
    @JvmField val id: Int,
    @JvmField val name: String?,
    @JvmField val description: String?,
    @SerializedName("content_state") val contentState: ContentState?,
    val schedule: Schedule?,
    @SerializedName("booking_enabled") val bookingEnabled: Boolean
) {
    fun id() = id
}

class ContentState(val flag: Boolean)

/** Daily opening hours, "HH:mm"; equal times mean open round the clock. */
class Schedule(val opens: String, val closes: String)
