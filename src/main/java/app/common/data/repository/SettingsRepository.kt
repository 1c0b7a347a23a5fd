/*
 * Keeps the chosen city id in preferences and in a state flow, storing -1 for no city.
 */
package app.common.data.repository

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SettingsRepository(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * Any negative stored value reads back as null.
     */
    private val city = MutableStateFlow(prefs.getInt("city_id", -1).takeIf { it >= 0 })

    fun cityFlow(): StateFlow<Int?> = city

    fun setCity(id: Int?) {
        prefs.edit().putInt("city_id", id ?: -1).apply()
        city.value = id
    }
}
