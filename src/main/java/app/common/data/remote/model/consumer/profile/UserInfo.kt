/*
 * Profile model parsed by Gson, with @SerializedName mapping the snake_case keys.
 */
package app.common.data.remote.model.consumer.profile

import com.google.gson.annotations.SerializedName

class UserInfo(
    @JvmField @SerializedName("first_name") val name: String?,
    @JvmField @SerializedName("last_name") val lastName: String?,
    @JvmField val phone: String?,
    @JvmField val email: String?,
    @JvmField val number: Long?,
    @JvmField val balance: Long?,
    @JvmField @SerializedName("balance_title") val balanceTitle: String?,
    @JvmField @SerializedName("city_id") val cityId: Int?
) {
    /**
     * Skips null parts: name Ann with no last name gives Ann, and both null give an empty string.
     */
    val fullName: String get() = listOfNotNull(name, lastName).joinToString(" ")
}
