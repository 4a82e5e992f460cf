package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import okhttp3.MultipartReader
import okio.buffer
import okio.source

/**
 * Stand-in for the rent server, which is not in these sources: every route of RentApi and FoodApi
 * on a port of this machine, answering from data it keeps in memory and computes from the requests
 * it got. Start it alone with the README's command.
 */
class RentServer(port: Int = 0, private val versionCode: Int = 1, private val versionName: String = "1.0") {
    private class HttpError(val status: Int, message: String) : Exception(message)
    private class Session(val role: String, val userId: String, val tenantId: String?, val subscriberId: String?)
    private class Call(val method: String, val path: List<String>, val query: Map<String, String>, val body: Map<String, Any?>, val session: Session?)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    private var admin: MutableMap<String, Any?>? = null
    private val sessions = HashMap<String, Session>()
    private val attempts = ArrayList<Map<String, Any?>>()
    private val tenants = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val payments = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val subscribers = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val foodPayments = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val weekStatus = HashMap<String, String>()
    private val uploads = HashMap<String, Pair<String, ByteArray>>()
    private val lease = mutableMapOf<String, Any?>("id" to "lease", "rentChanges" to mutableListOf<Any?>())

    /** The bearer headers of the requests it got, newest last. */
    val authorizations = ArrayList<String?>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): RentServer = apply {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            200 to route(exchange)
        } catch (e: HttpError) {
            e.status to mapOf("error" to e.message)
        }
        // A stored upload is a pair of its content type and bytes; anything else goes out as JSON.
        val (type, bytes) = if (answer is Pair<*, *>) answer.first as String to answer.second as ByteArray
        else "application/json" to json.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Any? {
        val auth = exchange.requestHeaders.getFirst("Authorization")
        authorizations.add(auth)
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.query.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (contentType.startsWith("multipart/")) {
            session(auth) // an upload needs the bearer token too
            return upload(exchange, contentType)
        }
        val raw = exchange.requestBody.readBytes().decodeToString()
        @Suppress("UNCHECKED_CAST")
        val body = if (raw.isBlank()) emptyMap() else runCatching { json.fromJson(raw) as Map<String, Any?> }
            .getOrElse { throw HttpError(400, "Body is not JSON") }
        val open = path.take(3) in listOf(listOf("api", "auth", "check"), listOf("api", "auth", "setup"), listOf("api", "auth", "mobile-login"))
        val call = Call(exchange.requestMethod, path, query, body, if (open) null else session(auth))
        return when (path.getOrNull(0)) {
            "api" -> api(call, exchange)
            "uploads" -> uploads[path.getOrNull(1)] ?: throw HttpError(404, "No such file")
            else -> throw HttpError(404, "No such route")
        }
    }

    private fun session(auth: String?): Session =
        sessions[auth?.removePrefix("Bearer ")] ?: throw HttpError(401, "Sign in first")

    private fun Call.adminOnly() {
        if (session?.role != "admin") throw HttpError(403, "Only the landlord may do that")
    }

    private fun api(call: Call, exchange: HttpExchange): Any? {
        val route = call.method + " " + call.path.drop(1).joinToString("/")
        val id = call.path.last()
        // Signed-in users read; only the landlord writes, but for signing out and asking for OCR.
        if (call.session != null && (call.method != "GET" || route == "GET security/login-attempts") &&
            route != "POST auth/mobile-logout" && route != "POST ocr") {
            call.adminOnly()
        }
        return when {
            route == "GET auth/check" -> mapOf("hasAdmin" to (admin != null))
            route == "POST auth/setup" -> setup(call.body)
            route == "POST auth/mobile-login" -> login(call.body, exchange)
            route == "POST auth/mobile-logout" -> {
                sessions.remove(exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
                ok()
            }
            route == "PUT auth/change-password" -> changePassword(call)
            route == "GET security/login-attempts" -> attempts.filter { call.query["failedOnly"] == null || it["success"] == false }
            route == "POST auth/register-tenant" -> register(call.body, "tenant")
            route == "POST auth/register-subscriber" -> register(call.body, "subscriber")
            route == "GET lease-settings" -> lease
            route == "PUT lease-settings" -> updateLease(call.body)
            route == "GET tenants" -> tenants.values.filter { call.sees(it) && (call.query["includeArchived"] != "0" || it["archived"] != true) }.map(::tenantDto)
            route == "POST tenants" -> saveTenant(newRecord(), call.body, created = true)
            route.startsWith("PUT tenants/") -> saveTenant(find(tenants, id), call.body, created = false)
            route.startsWith("DELETE tenants/") -> delete(tenants, id).also { payments.values.removeIf { it["tenantId"] == id } }
            route == "GET payments" -> payments.values.filter { p ->
                call.sees(tenants[p["tenantId"]]) && call.query["tenantId"].let { it == null || it == p["tenantId"] }
            }.let { list -> call.query["limit"]?.toIntOrNull()?.let { list.takeLast(it) } ?: list }
            route == "POST payments" -> savePayment(newRecord(), call.body)
            route.startsWith("PUT payments/") -> savePayment(find(payments, id), call.body)
            route.startsWith("DELETE payments/") -> delete(payments, id)
            route == "POST ocr" -> mapOf("ocrUnavailable" to true, "note" to "No OCR engine on this server")
            route == "GET app/version" -> mapOf("versionCode" to versionCode, "versionName" to versionName)
            route == "GET food/subscribers" -> subscribers.values.filter { call.seesSubscriber(it) }.map(::subscriberDto)
            route == "POST food/subscribers" -> saveSubscriber(newRecord(), call.body, created = true)
            route.startsWith("PUT food/subscribers/") -> saveSubscriber(find(subscribers, id), call.body, created = false)
            route.startsWith("DELETE food/subscribers/") -> delete(subscribers, id).also { foodPayments.values.removeIf { it["subscriberId"] == id } }
            route == "GET food/weeks" -> subscribers.values
                .filter { call.seesSubscriber(it) && call.query["subscriberId"].let { s -> s == null || s == it["id"] } }
                .flatMap(::weeksOf)
            route.startsWith("PATCH food/weeks/") -> {
                val week = subscribers.values.flatMap(::weeksOf).firstOrNull { it["id"] == id } ?: throw HttpError(404, "No such week")
                weekStatus[id] = call.body["status"] as? String ?: throw HttpError(400, "status is required")
                week + ("status" to weekStatus[id])
            }
            route == "GET food/payments" -> foodPayments.values.filter { p ->
                call.seesSubscriber(subscribers[p["subscriberId"]]) && call.query["subscriberId"].let { it == null || it == p["subscriberId"] }
            }
            route == "POST food/payments" -> saveFoodPayment(newRecord(), call.body)
            route.startsWith("PUT food/payments/") -> saveFoodPayment(find(foodPayments, id), call.body)
            route.startsWith("DELETE food/payments/") -> delete(foodPayments, id)
            else -> throw HttpError(404, "No such route: $route")
        }
    }

    // ---- sign-in ----

    private fun setup(body: Map<String, Any?>): Any {
        if (admin != null) throw HttpError(409, "An admin exists already")
        val user = newRecord("role" to "admin", "name" to body.text("name"), "email" to body.text("email"), "password" to body.text("password"))
        admin = user
        return user.filterKeys { it != "password" }
    }

    private fun login(body: Map<String, Any?>, exchange: HttpExchange): Any {
        val identifier = (body["email"] ?: body["loginId"] ?: body["tenantId"]) as? String
        val user: Map<String, Any?>? = when (body["method"]) {
            "password" -> admin?.takeIf { it["email"] == identifier && it["password"] == body["password"] && identifier != null }
            "pin" -> (tenants.values + subscribers.values).firstOrNull {
                identifier != null && (it["loginId"] == identifier || it["id"] == identifier) && it["pin"] == body["pin"] && it["pin"] != null
            }
            else -> throw HttpError(400, "method must be password or pin")
        }
        attempts.add(mapOf("id" to UUID.randomUUID().toString(), "identifier" to identifier, "method" to body["method"],
            "ip" to exchange.remoteAddress.address.hostAddress, "userAgent" to exchange.requestHeaders.getFirst("User-Agent"),
            "success" to (user != null), "createdAt" to Instant.now().toString()))
        user ?: throw HttpError(401, "Wrong sign-in details")
        val role = when {
            user === admin -> "admin"
            user in subscribers.values -> "subscriber"
            else -> "tenant"
        }
        val tenantId = if (role == "tenant") user["id"] as String else user["tenantId"] as String?
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(role, user["id"] as String, tenantId, user["id"].takeIf { role == "subscriber" } as String?)
        return mapOf("token" to token, "expiresAt" to System.currentTimeMillis() + 30L * 24 * 3600 * 1000,
            "user" to mapOf("id" to user["id"], "name" to user["name"], "email" to user["email"], "role" to role, "tenantId" to tenantId))
    }

    private fun changePassword(call: Call): Any {
        val user = admin!!
        if (call.body["currentPassword"] != user["password"]) throw HttpError(400, "The current password is wrong")
        user["password"] = call.body.text("newPassword")
        return ok()
    }

    /** Gives a tenant or subscriber a login id (the one asked for, or one made) and a new PIN. */
    private fun register(body: Map<String, Any?>, role: String): Any {
        val record = if (role == "tenant") find(tenants, body.text("tenantId")) else find(subscribers, body.text("subscriberId"))
        val loginId = body["loginId"] as String?
        if (loginId != null) {
            if ((tenants.values + subscribers.values).any { it["loginId"] == loginId && it !== record }) throw HttpError(409, "That login id is taken")
            record["loginId"] = loginId
        }
        if (record["loginId"] == null) record["loginId"] = (record["name"] as String).lowercase().filter(Char::isLetterOrDigit) + (tenants.size + subscribers.size)
        if (loginId == null && body["regenerate"] != false || record["pin"] == null) {
            record["pin"] = (100000..999999).random().toString()
            record["pinResetAt"] = Instant.now().toString()
        }
        return mapOf("tenantId" to record["id"].takeIf { role == "tenant" }, "userId" to record["id"], "loginId" to record["loginId"],
            "pin" to record["pin"], "role" to role)
    }

    // ---- rent ----

    private fun updateLease(body: Map<String, Any?>): Any {
        (body["landlordOwedRent"] as Double?)?.let { rent ->
            @Suppress("UNCHECKED_CAST")
            (lease["rentChanges"] as MutableList<Any?>).add(mapOf("id" to UUID.randomUUID().toString(), "totalRent" to rent,
                "previousRent" to lease["currentRent"], "effectiveDate" to (body["rentEffectiveDate"] ?: today()), "note" to "",
                "createdAt" to Instant.now().toString()))
            lease["landlordOwedRent"] = rent
            lease["currentRent"] = rent
        }
        (body["coveredUntilDate"] as String?)?.let {
            lease["coveredUntilDate"] = date(it).toString()
            lease["nextDueDate"] = date(it).plusDays(1).toString()
        }
        (body["nextDueDate"] as String?)?.let { lease["nextDueDate"] = date(it).toString() }
        lease["updatedAt"] = Instant.now().toString()
        return lease
    }

    private fun saveTenant(tenant: MutableMap<String, Any?>, body: Map<String, Any?>, created: Boolean): Any {
        if (created) {
            tenant["name"] = body.text("name")
            tenant["rentRate"] = body.number("rentRate")
            tenant["leaseStartDate"] = date(body.text("leaseStartDate")).toString()
            tenant["baseCoverageEnd"] = date(body.text("nextDueDate")).minusDays(1).toString()
        }
        body["name"]?.let { tenant["name"] = it }
        body["rentRate"]?.let { tenant["rentRate"] = it }
        tenant["rateType"] = body["rateType"] ?: tenant["rateType"] ?: "fixed"
        (body["leaseStartDate"] as String?)?.let { tenant["leaseStartDate"] = date(it).toString() }
        (body["nextDueDate"] as String?)?.let { tenant["baseCoverageEnd"] = date(it).minusDays(1).toString() }
        tenant["archived"] = body["archived"] ?: tenant["archived"] ?: false
        tenant["updatedAt"] = Instant.now().toString()
        tenants[tenant["id"] as String] = tenant
        return tenantDto(tenant)
    }

    /** Coverage ends where the tenant's latest payment ends; the next payment is due the day after. */
    private fun tenantDto(tenant: Map<String, Any?>): Map<String, Any?> {
        val coverageEnd = payments.values.filter { it["tenantId"] == tenant["id"] }.maxOfOrNull { date(it["coverageEnd"] as String) }
            ?: date(tenant["baseCoverageEnd"] as String)
        return tenant.filterKeys { it !in setOf("baseCoverageEnd", "pin", "loginId", "pinResetAt") } + mapOf(
            "coverageEndDate" to coverageEnd.toString(), "nextDueDate" to coverageEnd.plusDays(1).toString(),
            "nextDueAmount" to tenant["rentRate"], "user" to userDto(tenant, "tenant"))
    }

    private fun savePayment(payment: MutableMap<String, Any?>, body: Map<String, Any?>): Any {
        val tenant = tenants[body["tenantId"] ?: payment["tenantId"]] ?: throw HttpError(400, "Unknown tenant")
        // Coverage starts at the next due date and runs a fortnight unless the request says otherwise.
        val nextDue = tenantDto(tenant)["nextDueDate"]
        payment.takePayment(body, tenant["rentRate"])
        val start = date(payment["coverageStart"] as String? ?: nextDue as String)
        payment["coverageStart"] = start.toString()
        payment["coverageEnd"] = ((payment["coverageEnd"] as String?)?.let(::date) ?: start.plusDays(13)).toString()
        payments[payment["id"] as String] = payment
        return payment
    }

    private fun upload(exchange: HttpExchange, contentType: String): Any {
        val reader = MultipartReader(exchange.requestBody.source().buffer(), contentType.substringAfter("boundary=").trim('"'))
        val part = reader.nextPart() ?: throw HttpError(400, "No file")
        val name = part.headers["Content-Disposition"].orEmpty().substringAfter("filename=\"", "upload").substringBefore('"')
        val id = UUID.randomUUID().toString()
        uploads[id] = (part.headers["Content-Type"] ?: "application/octet-stream") to part.body.readByteArray()
        return mapOf("url" to "${url}uploads/$id", "filename" to name)
    }

    // ---- food ----

    private fun saveSubscriber(subscriber: MutableMap<String, Any?>, body: Map<String, Any?>, created: Boolean): Any {
        if (created) {
            subscriber["weeklyRate"] = body.number("weeklyRate")
            subscriber["tenantId"] = body["tenantId"]?.also { find(tenants, it as String) }
            subscriber["name"] = body["name"] ?: tenants[subscriber["tenantId"]]?.get("name") ?: throw HttpError(400, "name is required")
            subscriber["startDate"] = today()
            subscriber["active"] = true
        }
        for (key in listOf("name", "weeklyRate", "active")) body[key]?.let { subscriber[key] = it }
        (body["startDate"] as String?)?.let { subscriber["startDate"] = date(it).toString() }
        subscriber["updatedAt"] = Instant.now().toString()
        subscribers[subscriber["id"] as String] = subscriber
        return subscriberDto(subscriber)
    }

    private fun subscriberDto(subscriber: Map<String, Any?>) =
        subscriber.filterKeys { it !in setOf("pin", "loginId", "pinResetAt") } +
            mapOf("user" to userDto(subscriber, "subscriber"), "linkedToTenant" to (subscriber["tenantId"] != null))

    private fun userDto(record: Map<String, Any?>, role: String) = record["loginId"]?.let {
        mapOf("id" to record["id"], "loginId" to it, "pin" to record["pin"], "role" to role, "pinResetAt" to record["pinResetAt"])
    }

    /** One week from the start date to today at the weekly rate; "due" until a payment covers it or a PATCH sets it. */
    private fun weeksOf(subscriber: Map<String, Any?>): List<Map<String, Any?>> {
        val paid = foodPayments.values.filter { it["subscriberId"] == subscriber["id"] }
        return generateSequence(date(subscriber["startDate"] as String)) { it.plusWeeks(1) }
            .takeWhile { !it.isAfter(LocalDate.now(ZoneOffset.UTC)) }
            .map { start ->
                val id = "${subscriber["id"]}_$start"
                val payment = paid.firstOrNull { p ->
                    p["weekStart"] == start.toString() || (p["coverageStart"] as String?)?.let { !date(it).isAfter(start) } == true &&
                        (p["coverageEnd"] as String?)?.let { !date(it).isBefore(start) } == true
                }
                mapOf("id" to id, "subscriberId" to subscriber["id"], "weekStart" to start.toString(), "amountDue" to subscriber["weeklyRate"],
                    "status" to (weekStatus[id] ?: if (payment != null) "paid" else "due"), "payment" to payment)
            }.toList()
    }

    private fun saveFoodPayment(payment: MutableMap<String, Any?>, body: Map<String, Any?>): Any {
        val subscriber = subscribers[body["subscriberId"] ?: payment["subscriberId"]] ?: throw HttpError(400, "Unknown subscriber")
        payment.takePayment(body, subscriber["weeklyRate"])
        foodPayments[payment["id"] as String] = payment
        return payment
    }

    // ---- helpers ----

    /** A payment's fields from [body], with the defaults the DTOs state; [rate] is the amount when none is given. */
    private fun MutableMap<String, Any?>.takePayment(body: Map<String, Any?>, rate: Any?) {
        putAll(body.filterValues { it != null })
        this["paymentDate"] = date(this["paymentDate"] as String? ?: throw HttpError(400, "paymentDate is required")).toString()
        this["amount"] = this["amount"] ?: rate
        putIfAbsent("paymentMethod", "Bank Transfer")
        putIfAbsent("notes", "")
        putIfAbsent("status", "completed")
    }

    private fun Call.sees(tenant: Map<String, Any?>?) =
        tenant != null && (session?.role == "admin" || session?.tenantId == tenant["id"])

    private fun Call.seesSubscriber(subscriber: Map<String, Any?>?) = subscriber != null && when (session?.role) {
        "admin" -> true
        "subscriber" -> session.subscriberId == subscriber["id"]
        else -> session?.tenantId != null && session.tenantId == subscriber["tenantId"]
    }

    private fun newRecord(vararg fields: Pair<String, Any?>): MutableMap<String, Any?> = mutableMapOf(
        "id" to UUID.randomUUID().toString(), "createdAt" to Instant.now().toString(), *fields)

    private fun find(table: Map<String, MutableMap<String, Any?>>, id: String) = table[id] ?: throw HttpError(404, "Not found: $id")

    private fun ok() = mapOf("ok" to true)

    private fun delete(table: MutableMap<String, MutableMap<String, Any?>>, id: String) = ok().also { table.remove(find(table, id)["id"]) }

    private fun today() = LocalDate.now(ZoneOffset.UTC).toString()

    private fun date(text: String): LocalDate =
        runCatching { LocalDate.parse(text.take(10)) }.getOrElse { throw HttpError(400, "Not a date: $text") }

    private fun Map<String, Any?>.text(key: String) = this[key] as? String ?: throw HttpError(400, "$key is required")

    private fun Map<String, Any?>.number(key: String) = this[key] as? Double ?: throw HttpError(400, "$key is required")
}

/** Starts the stand-in server alone; -Dport, -DversionCode and -DversionName set what it answers. */
fun main() {
    val server = RentServer(System.getProperty("port", "8080").toInt(), System.getProperty("versionCode", "1").toInt(),
        System.getProperty("versionName", "1.0")).start()
    println("Rent server stand-in at ${server.url}")
}
