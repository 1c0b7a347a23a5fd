// Stands in for the loyalty programme's REST server, which can't be had here: a small HTTP server on
// 127.0.0.1 (random free port) serving the endpoints the app's Retrofit interfaces call. Every answer is
// computed from in-memory state: known phones and their auth way, the SMS codes it "sends" (kept in
// `outbox`), tokens, profiles, balances, invite codes, feedback received. Catalogue data (business, ranks,
// cities, shops, news, rubrics, offers) comes from stubs/seed.json. Errors come back as the API's error
// bodies: an HTTP status with {"message": ..., "errors": [{"field", "text"}]}.
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

class StubServer(seedFile: File = File("stubs/seed.json")) {

    class User(val phone: String, var authWay: String, var firstName: String?, val number: Long) {
        var lastName: String? = null
        var email: String? = null
        var balance = 0L
        var cityId: Int? = null
        var cart = 0
    }

    private class HttpError(val status: Int, message: String, val errors: List<Map<String, String>>? = null) : Exception(message)

    private val gson = GsonBuilder().serializeNulls().create()
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    val business: JsonObject = seed["business"].asJsonObject
    val cities: JsonArray = seed["cities"].asJsonArray
    val shops: JsonArray = seed["shops"].asJsonArray
    val news: JsonArray = seed["news"].asJsonArray
    val rubrics: JsonArray = seed["rubrics"].asJsonArray
    val offers: JsonArray = seed["offers"].asJsonArray

    /** Known consumers by phone. */
    val users = ConcurrentHashMap<String, User>()
    /** SMS codes "sent" to each phone, oldest first. */
    val outbox = ConcurrentHashMap<String, MutableList<String>>()
    val tokens = ConcurrentHashMap<String, String>()
    val rejectedPhones: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Invite code -> bonus it adds to the balance; a code is used once. */
    val inviteCodes = ConcurrentHashMap<String, Long>()
    val feedback = CopyOnWriteArrayList<JsonObject>()
    /** Path -> (status, message) answered instead of the endpoint's own answer. */
    val failures = ConcurrentHashMap<String, Pair<Int, String>>()
    private var nextNumber = 100001L
    private var server: HttpServer? = null

    init {
        seed["users"].asJsonArray.map { it.asJsonObject }.forEach { u ->
            addUser(u.str("phone")!!, u.str("first_name"), balance = u["balance"].asLong).apply {
                lastName = u.str("last_name")
                email = u.str("email")
                cityId = u["city_id"]?.asInt
            }
        }
        seed["invite_codes"].asJsonObject.entrySet().forEach { inviteCodes[it.key] = it.value.asLong }
    }

    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): StubServer = apply {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
    }

    fun addUser(phone: String, firstName: String?, authWay: String = "SMS", balance: Long = 0): User =
        User(phone, authWay, firstName, nextNumber++).also { it.balance = balance; users[phone] = it }

    fun lastSmsCode(phone: String): String? = outbox[phone]?.lastOrNull()

    fun fail(path: String, status: Int = 500, message: String = "Internal server error") {
        failures[path] = status to message
    }

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            route(ex)
        } catch (e: HttpError) {
            e.status to mapOf("message" to e.message, "errors" to e.errors)
        }
        val bytes = if (body == null) ByteArray(0) else gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(ex: HttpExchange): Pair<Int, Any?> {
        val path = ex.requestURI.path
        failures[path]?.let { throw HttpError(it.first, it.second) }
        val q = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val text = ex.requestBody.reader().readText()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.let { tokens[it] }?.let { users[it] }
        fun me() = user ?: throw HttpError(401, "Authentication credentials were not provided.")
        val shopPath = Regex("/api/v1/shops/(\\d+)/(rubrics|offers)").matchEntire(path)
        return when ("${ex.requestMethod} $path") {
            "POST /api/v1/auth/phone" -> 200 to mapOf("auth_way" to users[phoneOf(body)]?.authWay)
            "POST /api/v1/auth/sms" -> {
                outbox.getOrPut(phoneOf(body)) { CopyOnWriteArrayList() } += "%06d".format(Random.nextInt(1_000_000))
                200 to mapOf("message" to "SMS code sent")
            }
            "POST /api/v1/auth/sign-in" -> {
                val phone = phoneOf(body)
                val u = users[phone] ?: throw HttpError(404, "No consumer with this phone number")
                checkCode(phone, body)
                200 to session(u)
            }
            "POST /api/v1/auth/sign-up" -> {
                val phone = phoneOf(body)
                if (users.containsKey(phone)) throw HttpError(400, "This phone number is already registered")
                checkCode(phone, body)
                val name = body.str("first_name")
                if (name.isNullOrBlank()) throw fieldError("first_name", "Enter your name")
                if (body["terms_accepted"]?.asBoolean != true) throw fieldError("terms_accepted", "Accept the terms of use")
                201 to session(addUser(phone, name))
            }
            "POST /api/v1/auth/sign-out" -> {
                tokens.values.remove(me().phone)
                204 to null
            }
            "GET /api/v1/consumer/profile" -> 200 to profile(me())
            "PATCH /api/v1/consumer/profile" -> {
                val u = me()
                body.str("first_name")?.let { u.firstName = it }
                body.str("last_name")?.let { u.lastName = it }
                body.str("email")?.let { u.email = it }
                200 to profile(u)
            }
            "GET /api/v1/consumer/rank" -> 200 to rank(me())
            "GET /api/v1/consumer/qr-code" -> 200 to mapOf("qr_code" to "CARD-${me().number}")
            "POST /api/v1/consumer/invite-code" -> {
                val u = me()
                val bonus = inviteCodes.remove(body.str("code")) ?: throw HttpError(400, "Invite code is not valid")
                u.balance += bonus
                200 to mapOf("consumer" to profile(u))
            }
            "POST /api/v1/support/feedback" -> {
                if (body.str("message").isNullOrBlank()) throw fieldError("message", "Enter a message")
                feedback += body
                201 to null
            }
            "GET /api/v1/business" -> 200 to business
            "GET /api/v1/cities" -> 200 to cities
            "GET /api/v1/cart" -> 200 to mapOf("count" to (user?.cart ?: 0))
            "GET /api/v1/news" -> 200 to page(news.objects().filter { o -> q["city_id"].let { it == null || o["city_id"].asString == it } }, q)
            "GET /api/v2/shops" -> {
                val found = shops.objects().filter { o ->
                    (q["id"] == null || o["id"].asString == q["id"]) && (q["city_id"] == null || o["city_id"].asString == q["city_id"]) &&
                        (q["search"] == null || o.str("name")!!.contains(q["search"]!!, true))
                }
                if (q["id"] != null && found.isEmpty()) throw HttpError(404, "Shop not found")
                200 to mapOf("data" to page(found, q))
            }
            else -> if (ex.requestMethod == "GET" && shopPath != null) {
                val (id, what) = shopPath.destructured
                val items = (if (what == "rubrics") rubrics else offers).objects()
                    .filter { it["shop_id"].asString == id && (what == "rubrics" || it.str("type") == q["type"]) }
                200 to page(items, q)
            } else throw HttpError(404, "Not found")
        }
    }

    private fun phoneOf(body: JsonObject): String {
        val phone = body.str("phone")
        if (phone.isNullOrBlank() || phone in rejectedPhones) throw fieldError("phone", "Enter a valid phone number")
        return phone
    }

    private fun checkCode(phone: String, body: JsonObject) {
        if (body.str("code").let { it == null || it != lastSmsCode(phone) }) throw fieldError("code", "Wrong SMS code")
    }

    private fun fieldError(field: String, text: String) = HttpError(400, text, listOf(mapOf("field" to field, "text" to text)))

    private fun session(u: User): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        tokens[token] = u.phone
        return mapOf("token" to token, "consumer" to profile(u))
    }

    private fun profile(u: User) = mapOf(
        "first_name" to u.firstName, "last_name" to u.lastName, "phone" to u.phone, "email" to u.email,
        "number" to u.number, "balance" to u.balance, "balance_title" to seed.str("balance_title"), "city_id" to u.cityId
    )

    /** The rank whose threshold the balance reached, and the progress in percent towards the next one. */
    private fun rank(u: User): Map<String, Any> {
        val ranks = seed["ranks"].asJsonArray.objects()
        val i = ranks.indexOfLast { it["from"].asLong <= u.balance }
        val from = ranks[i]["from"].asLong
        val next = ranks.getOrNull(i + 1)?.get("from")?.asLong
        val progress = if (next == null) 100f else (u.balance - from) * 100f / (next - from)
        return mapOf("title" to ranks[i].str("title")!!, "progress" to progress)
    }

    private fun page(items: List<JsonObject>, q: Map<String, String>): Map<String, Any?> {
        val page = q["page"]?.toInt() ?: 1
        val size = q["page_size"]?.toInt() ?: 20
        return mapOf(
            "items" to items.drop((page - 1) * size).take(size), "count" to items.size,
            "next" to if (page * size < items.size) page + 1 else null
        )
    }

    private fun JsonArray.objects() = map { it.asJsonObject }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
}
