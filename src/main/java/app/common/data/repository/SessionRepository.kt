/*
 * Persists the auth response in a private preferences file and supplies an OkHttp interceptor that
 * reads the token from it on every request.
 */
package app.common.data.repository

import android.content.Context
import app.common.data.remote.model.AuthResponse
import app.common.data.remote.model.consumer.profile.UserInfo
import com.google.gson.Gson
import okhttp3.Interceptor

/** The signed-in consumer's token (and profile at sign-in) kept in SharedPreferences. */
class SessionRepository(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun token(): String? = prefs.getString("token", null)

    /**
     * Null when there is no token; a missing consumer entry makes Gson return a null profile.
     */
    fun consumer(): AuthResponse? =
        token()?.let { AuthResponse(it, gson.fromJson(prefs.getString("consumer", null), UserInfo::class.java)) }

    /**
     * apply writes asynchronously, but the in-memory preferences change at once, so token() sees
     * the new value right away.
     */
    fun save(auth: AuthResponse) =
        prefs.edit().putString("token", auth.token).putString("consumer", gson.toJson(auth.consumer)).apply()

    /**
     * Removes every key in this file, token and consumer alike.
     */
    fun clear() = prefs.edit().clear().apply()

    /** Adds "Authorization: Token ..." to requests while signed in. */
    fun interceptor() = Interceptor { chain ->
        val token = token()
        chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("Authorization", "Token $token").build())
    }
}
