package ua.com.wl.data.properties

import android.content.Context

/** App settings: the API base URL (set to the server's address), demo mode and numeric properties. */
class Configurator(context: Context) {
    private val prefs = context.getSharedPreferences("configurator", Context.MODE_PRIVATE)

    var baseUrl: String
        get() = prefs.getString("base_url", null) ?: System.getProperty("api.base.url", "http://127.0.0.1:8080/")
        set(value) = prefs.edit().putString("base_url", value).apply()

    fun isDemoMode() = prefs.getBoolean("demo_mode", false)

    fun setDemoMode(demo: Boolean) = prefs.edit().putBoolean("demo_mode", demo).apply()

    fun getLong(key: String, default: Long) = prefs.getLong(key, default)
}
