package app.common.data.remote.model

import app.common.data.remote.model.consumer.profile.UserInfo
import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum

class City(@JvmField val id: Int, @JvmField val name: String?)

/** Business contacts; phone may hold several numbers separated by commas. */
class BusinessInfo(@JvmField val name: String?, @JvmField val phone: String)

/** Sign-in / sign-up answer, also the stored session. */
class AuthResponse(@JvmField val token: String, @JvmField val consumer: UserInfo?)

/** auth_way is null when the phone is unknown and must sign up. */
class PhoneCheckResponse(@SerializedName("auth_way") val authWay: AuthWayEnum?)

class QrCode(@SerializedName("qr_code") val qrCode: String)

class CartCounter(val count: Int)

class PagedResponse<T>(private val items: List<T>?, val count: Int, val next: Int?) {
    fun items(): List<T> = items.orEmpty()
}

class DataResponse<T>(private val data: T?) {
    fun data(): T? = data
}
