// Stand-in for the app's backend (not here): okhttp's MockWebServer with a dispatcher that answers the
// paths UrlUtils names, from records kept in memory and seeded from the seed-*.json files beside this file.
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.jar.JarFile

/** One record of a table: field name -> value (String, Int, Long, Double, Boolean, Map, List or null). */
typealias Record = MutableMap<String, Any?>

/** A part's endpoints. Each part writes one object and adds it to [StubServer.ROUTES]. */
interface Routes {
    fun register(s: StubServer)
}

/** Thrown by a handler to answer `{"code":code,"msg":message}` instead of its normal reply. */
class Refusal(val code: Int, message: String) : RuntimeException(message)

class StubServer private constructor() {

    companion object {
        /** Every part's routes, in one place. */
        val ROUTES: List<Routes> = listOf(CoreRoutes, OnlineTestRoutes, TheoryRoutes, TeachRoutes, MineRoutes)

        val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        private var instance: StubServer? = null

        /** MockWebServer logs every request at INFO; kept here so that the level holds. */
        private val quiet = java.util.logging.Logger.getLogger(MockWebServer::class.java.name).apply { level = java.util.logging.Level.WARNING }

        /**
         * Starts the server once (per class loader: Robolectric loads its own copy of this class into each
         * sandbox) on 127.0.0.1 and points the app at it through the system property `api.url`.
         */
        @JvmStatic
        @Synchronized
        fun start(): StubServer {
            instance?.let { return it }
            val s = StubServer()
            s.server.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("api.url", s.baseUrl)
            instance = s
            return s
        }

        /** Back to the seeded records: forgets every change, code and token. */
        @JvmStatic
        fun reset() {
            start().reload()
        }

        /** A value as text the way a client would send it: whole numbers without ".0". */
        fun text(v: Any?): String? = when (v) {
            null -> null
            is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()
            is Float -> text(v.toDouble())
            else -> v.toString()
        }

        /** Whether two values are equal as texts (1 == "1" == 1.0). */
        fun same(a: Any?, b: Any?): Boolean = text(a) == text(b)

        /** The time now as the records hold it: "yyyy-MM-dd HH:mm:ss". */
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

        /** Such a time as epoch milliseconds; 0 when it is missing or unreadable. */
        fun time(text: Any?): Long = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text(text)!!)!!.time
        } catch (e: Exception) {
            0L
        }

        /** JSON text -> plain Kotlin values (LinkedHashMap, ArrayList, Int/Long/Double, String, Boolean, null). */
        fun parseJson(json: String): Any? = plain(JsonParser.parseString(json))

        private fun plain(e: JsonElement): Any? = when {
            e.isJsonNull -> null
            e.isJsonObject -> LinkedHashMap<String, Any?>().also { m -> e.asJsonObject.entrySet().forEach { (k, v) -> m[k] = plain(v) } }
            e.isJsonArray -> ArrayList<Any?>().also { l -> e.asJsonArray.forEach { l.add(plain(it)) } }
            e.asJsonPrimitive.isBoolean -> e.asBoolean
            e.asJsonPrimitive.isNumber -> {
                val t = e.asString
                if (t.contains('.') || t.contains('e') || t.contains('E')) e.asDouble
                else t.toLong().let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
            }
            else -> e.asString
        }

        /** A deep copy of a record (or list, or value), so replies never share maps with the tables. */
        @Suppress("UNCHECKED_CAST")
        fun copy(v: Any?): Any? = when (v) {
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> v.forEach { (k, x) -> m[k.toString()] = copy(x) } }
            is List<*> -> ArrayList<Any?>().also { l -> v.forEach { l.add(copy(it)) } }
            else -> v
        }
    }

    private val server = MockWebServer()

    /** e.g. http://127.0.0.1:41234, no trailing slash. */
    val baseUrl: String by lazy { "http://127.0.0.1:${server.port}" }

    private val exact = HashMap<String, (Call) -> MockResponse>()
    private val templates = ArrayList<Pair<List<String>, (Call) -> MockResponse>>()

    /** The tables: name -> records. */
    val tables = HashMap<String, MutableList<Record>>()

    /** Scratch state of the routes (SMS codes, counters...), cleared by reset. */
    val state = HashMap<String, Any?>()

    init {
        ROUTES.forEach { it.register(this) }
        reload()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    @Synchronized
    fun reload() {
        tables.clear()
        state.clear()
        for ((name, json) in seedFiles()) {
            @Suppress("UNCHECKED_CAST")
            val seed = parseJson(json) as? Map<String, Any?> ?: error("$name: not a JSON object")
            for ((table, rows) in seed) {
                val list = rows as? List<*> ?: error("$name: $table is not an array")
                list.forEach {
                    @Suppress("UNCHECKED_CAST")
                    table(table).add(it as? Record ?: error("$name: a record of $table is not an object"))
                }
            }
        }
    }

    // ---- routes ----

    /** Registers a handler for a path (no query); `{name}` segments match any one segment. Any method. */
    fun route(path: String, handler: (Call) -> MockResponse) {
        if (path.contains('{')) templates.add(path.split('/') to handler) else exact[path] = handler
    }

    fun get(path: String, handler: (Call) -> MockResponse) = route(path, handler)
    fun post(path: String, handler: (Call) -> MockResponse) = route(path, handler)

    // ---- records ----

    fun table(name: String): MutableList<Record> = tables.getOrPut(name) { ArrayList() }

    /** Records of a table whose fields equal the given values (as texts). */
    fun where(table: String, vararg match: Pair<String, Any?>): List<Record> =
        table(table).filter { r -> match.all { (k, v) -> same(r[k], v) } }

    fun find(table: String, vararg match: Pair<String, Any?>): Record? = where(table, *match).firstOrNull()

    /** One more than the largest number in the given field (1 for an empty table). */
    fun nextId(table: String, field: String = "id"): Int =
        (table(table).mapNotNull { text(it[field])?.toIntOrNull() }.maxOrNull() ?: 0) + 1

    /** Adds a record and returns it. */
    fun insert(table: String, record: Record): Record = record.also { table(table).add(it) }

    /** An address on this server, e.g. for an uploaded file. */
    fun url(path: String): String = baseUrl + (if (path.startsWith("/")) path else "/$path")

    /** A seed path ("/profile/...") as an address on this server; other values as they are. */
    fun file(path: Any?): String? = text(path)?.let { if (it.startsWith("/")) url(it) else it }

    // ---- answering ----

    private fun seedFiles(): List<Pair<String, String>> {
        val found = java.util.TreeMap<String, String>()
        val res = StubServer::class.java.getResource("StubServer.class")
        val roots = ArrayList<String>()
        if (res != null) roots.add(res.toString())
        for (root in roots) {
            if (root.startsWith("file:")) {
                val dir = File(java.net.URI(root)).parentFile.parentFile.parentFile
                dir.listFiles { f -> f.name.startsWith("seed-") && f.name.endsWith(".json") }?.forEach {
                    found.putIfAbsent(it.name, it.readText(Charsets.UTF_8))
                }
            } else if (root.startsWith("jar:file:")) {
                val jarPath = URLDecoder.decode(root.removePrefix("jar:file:").substringBefore("!/"), "UTF-8")
                JarFile(jarPath).use { jar ->
                    jar.entries().asSequence().filter { !it.name.contains('/') && it.name.startsWith("seed-") && it.name.endsWith(".json") }
                        .forEach { e -> found.putIfAbsent(e.name, jar.getInputStream(e).readBytes().toString(Charsets.UTF_8)) }
                }
            }
        }
        if (found.isEmpty()) {
            StubServer::class.java.getResource("/seed-core.json")?.let { found["seed-core.json"] = it.readText(Charsets.UTF_8) }
        }
        return found.map { it.key to it.value }
    }

    private fun answer(request: RecordedRequest): MockResponse = synchronized(this) {
        val url = request.requestUrl
        val path = "/" + url.pathSegments().joinToString("/")
        val segments = path.split('/')
        var handler = exact[path]
        val pathParams = LinkedHashMap<String, String>()
        if (handler == null) {
            for ((tpl, h) in templates) {
                if (tpl.size != segments.size) continue
                val got = LinkedHashMap<String, String>()
                if (tpl.indices.all { i ->
                        val t = tpl[i]
                        if (t.startsWith("{") && t.endsWith("}")) { got[t.substring(1, t.length - 1)] = segments[i]; true } else t == segments[i]
                    }) { handler = h; pathParams.putAll(got); break }
            }
        }
        if (handler == null) {
            println("stub server: no route for ${request.method} $path")
            return json(404, mapOf("code" to 404, "msg" to "no route: $path"))
        }
        try {
            if (System.getProperty("stub.server.log") == "true") println("stub server: ${request.method} ${request.path}")
            handler(Call(this, request, path, pathParams))
        } catch (r: Refusal) {
            json(200, mapOf("code" to r.code, "msg" to r.message))
        } catch (t: Throwable) {
            println("stub server: ${request.method} $path failed")
            t.printStackTrace(System.out)
            json(200, mapOf("code" to 500, "msg" to "服务器错误: $t"))
        }
    }

    /** A JSON reply with the given HTTP status. */
    fun json(status: Int, body: Any?): MockResponse = MockResponse().setResponseCode(status)
        .setHeader("Content-Type", "application/json;charset=UTF-8")
        .setBody(gson.toJson(body))
}

/** A file part of a multipart request (stored nowhere). */
class Upload(val field: String, val fileName: String, val size: Int)

/**
 * One request, as a handler sees it: merged parameters of the query, a form body, a multipart body's text
 * fields or a JSON body (in that order; later ones win), the logged-in user by the Bearer token, and the
 * reply builders.
 */
class Call(val server: StubServer, val request: RecordedRequest, val path: String, val pathParams: Map<String, String>) {
    val method: String = request.method
    val params: MutableMap<String, Any?> = LinkedHashMap()
    val files = ArrayList<Upload>()
    val body: String

    init {
        val url = request.requestUrl
        for (name in url.queryParameterNames()) params[name] = url.queryParameter(name)
        val bytes = request.body.readByteArray()
        body = String(bytes, Charsets.UTF_8)
        val type = request.getHeader("Content-Type") ?: ""
        when {
            type.startsWith("application/json") || (type.isEmpty() && body.trimStart().startsWith("{")) -> {
                (StubServer.parseJson(body) as? Map<*, *>)?.forEach { (k, v) -> params[k.toString()] = v }
            }
            type.startsWith("application/x-www-form-urlencoded") -> {
                val form = okhttp3.HttpUrl.get("http://form/?$body")
                for (name in form.queryParameterNames()) params[name] = form.queryParameter(name)
            }
            type.startsWith("multipart/") -> readMultipart(bytes, type.substringAfter("boundary=", "").trim('"'))
        }
        params.putAll(pathParams)
    }

    private fun readMultipart(bytes: ByteArray, boundary: String) {
        if (boundary.isEmpty()) return
        val raw = String(bytes, Charsets.ISO_8859_1)
        for (part in raw.split("--$boundary")) {
            val p = part.removePrefix("\r\n")
            val end = p.indexOf("\r\n\r\n")
            if (end < 0) continue
            val head = p.substring(0, end)
            val content = p.substring(end + 4).removeSuffix("\r\n")
            val disposition = head.lines().firstOrNull { it.lowercase().startsWith("content-disposition") } ?: continue
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: continue
            val fileName = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val text = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
            if (fileName != null) files.add(Upload(name, String(fileName.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8), content.length))
            else params[name] = text
        }
    }

    // ---- parameters ----

    /** A parameter as text; null when absent. */
    fun str(name: String): String? = StubServer.text(params[name])

    /** A parameter as text, blank counted as absent. */
    fun text(name: String): String? = str(name)?.takeIf { it.isNotBlank() }

    fun int(name: String): Int? = str(name)?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
    fun long(name: String): Long? = str(name)?.trim()?.let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() }
    fun double(name: String): Double? = str(name)?.trim()?.toDoubleOrNull()

    /** A list parameter: a JSON array, or a comma-separated text ("3,7"). */
    fun list(name: String): List<Any?>? = when (val v = params[name]) {
        null -> null
        is List<*> -> v
        else -> StubServer.text(v)!!.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** A parameter that must be there (and not blank), else a refusal "缺少参数 name". */
    fun need(name: String): String = text(name) ?: refuse("缺少参数 $name")

    // ---- the user ----

    /** The bearer token sent, or null. */
    val token: String? = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /** The user record whose token was sent, or null. */
    val user: Record? by lazy { token?.let { t -> server.find("users", "token" to t) } }

    /** The user, or a `{"code":401}` answer when there is no valid token. */
    fun requireUser(): Record = user ?: throw Refusal(401, "登录状态已过期，请重新登录")

    // ---- replies ----

    /** Stops the handler with `{"code":500,"msg":reason}`. */
    fun refuse(reason: String): Nothing = throw Refusal(500, reason)

    /** `{"code":200,"msg":msg,"data":data}` for getData/post/postJson. */
    fun ok(data: Any? = null, msg: String = "操作成功"): MockResponse =
        server.json(200, linkedMapOf("code" to 200, "msg" to msg, "data" to StubServer.copy(data)))

    /** `{"code":200,"msg":"查询成功","rows":[page],"total":n}` for getListData: pageNum (from 1), pageSize (default 10). */
    fun rows(all: List<Any?>, msg: String = "查询成功"): MockResponse {
        val size = (int("pageSize") ?: 10).coerceAtLeast(1)
        val num = (int("pageNum") ?: 1).coerceAtLeast(1)
        val from = ((num - 1).toLong() * size).coerceAtMost(all.size.toLong()).toInt()
        val page = all.subList(from, minOf(all.size, from + size))
        return server.json(200, linkedMapOf("code" to 200, "msg" to msg, "rows" to StubServer.copy(page), "total" to all.size))
    }

    /** `{"code":200,"msg":msg,"urls":urls}` for uploads. */
    fun urls(urls: Any?, msg: String = "上传成功"): MockResponse =
        server.json(200, linkedMapOf("code" to 200, "msg" to msg, "urls" to urls))

    /** Any other JSON reply. */
    fun json(body: Any?, status: Int = 200): MockResponse = server.json(status, body)
}
