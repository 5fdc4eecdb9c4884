/*
 * Stand-in for the cloud drive's server, which can't be had here: a small HTTP server over an
 * in-memory drive, speaking the API that data/api/ApiService calls. Tests start it in-process
 * and point the app at it with the system property api.base.url; so does StartApp.
 * One account (DriveServer.PASSPORT / PASSWORD); POST /api/qr/confirm plays the phone that
 * scans (step=scan) or scans and confirms a sign-in QR code.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

class DriveServer(port: Int = 0) {
    class Node(
        val id: Long, var name: String, val folder: Boolean, var parentId: Long,
        var bytes: ByteArray = ByteArray(0), var trashed: Boolean = false, var complete: Boolean = true,
        var updateAt: Long = System.currentTimeMillis(), var s3KeyFlag: String? = null, var etag: String? = null,
    )

    private class Qr(var status: Int = 0, var platform: Int = 0, var token: String? = null) {
        val created = System.currentTimeMillis()
    }
    private class Share(val id: Long, val key: String, val name: String)

    private val http = HttpServer.create(InetSocketAddress("localhost", port), 0)
    private val nodes = linkedMapOf<Long, Node>()
    private val tokens = mutableSetOf<String>()
    private val devices = mutableListOf<JsonObject>()
    private val qrCodes = linkedMapOf<String, Qr>()
    private val shares = mutableListOf<Share>()
    private val secret = UUID.randomUUID().toString()
    private var nextId = 1L

    /** Slows the bytes that /storage sends (0: no limit), so a test can pause a download. */
    @Volatile var bytesPerSecond = 0L

    /** The next this many downloads fail with HTTP 500. */
    @Volatile var failNextDownloads = 0

    /** Delays a folder's list (the root's aside) and a later page of shares. */
    @Volatile var folderListDelayMs = 0L

    /** A QR code not confirmed within this long expires (loginStatus 3). */
    @Volatile var qrLifetimeMs = 5 * 60_000L

    val baseUrl get() = "http://localhost:${http.address.port}/"

    /**
     * Every instance seeds the same six nodes in memory (ids 1 to 6) and loses them once dropped,
     * unlike the real drive, which keeps an account's files; each test therefore starts from this
     * same tree.
     */
    init {
        val documents = add("Documents", folder = true, parentId = 0)
        val photos = add("Photos", folder = true, parentId = 0)
        add("readme.txt", parentId = 0, bytes = "Welcome to the drive.\n".toByteArray())
        add("report.pdf", parentId = documents.id, bytes = ByteArray(1_000_000) { (it % 251).toByte() })
        add("beach.jpg", parentId = photos.id, bytes = ByteArray(40_000) { (it % 7).toByte() })
        add("cat.png", parentId = 0, bytes = ByteArray(20_000) { (it % 5).toByte() })
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange -> runCatching { route(exchange) }.onFailure { exchange.close() } }
    }

    fun start() = apply { http.start() }
    fun stop() = http.stop(0)

    fun find(name: String): Node? =
        synchronized(this) { nodes.values.firstOrNull { it.name == name && visible(it) } }

    /** The signed link to a file's bytes, as the app gets it from download_info. */
    fun downloadLink(id: Long) = "${baseUrl}download/$id?sign=${sign(id)}"

    /** The newest QR code issued, as a phone would read it from the screen. */
    fun latestQrCode(): String? = synchronized(this) { qrCodes.keys.lastOrNull() }

    fun children(parentId: Long) =
        synchronized(this) { nodes.values.filter { it.parentId == parentId && visible(it) } }

    /** Complete and not in the bin, neither itself nor through a folder that holds it. */
    private fun visible(n: Node): Boolean =
        n.complete && !n.trashed && nodes[n.parentId]?.let(::visible) != false

    private fun add(name: String, folder: Boolean = false, parentId: Long, bytes: ByteArray = ByteArray(0)) =
        Node(nextId++, name, folder, parentId, bytes).also { nodes[it.id] = it }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.readBytes()
        when {
            path.startsWith("/download/") -> redirectToStorage(ex, path.removePrefix("/download/").toLong(), query)
            path.startsWith("/storage/upload/") -> receiveUpload(ex, path.removePrefix("/storage/upload/").toLong(), query, body)
            path.startsWith("/storage/") -> serveBytes(ex, path.removePrefix("/storage/").toLong(), query)
            else -> {
                val json = if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(body.decodeToString()).jsonObject
                val delayed = path == "/api/file/list" && query["parentFileId"] != "0" ||
                    "next" in query
                if (delayed) Thread.sleep(folderListDelayMs)
                val answer = try {
                    // Offline calls fetch links, maybe this server's own, so they run outside the lock.
                    if (path.startsWith("/api/offline/")) offline(ex, path, json) else synchronized(this) { api(ex, path, query, json) }
                } catch (e: Refused) {
                    buildJsonObject { put("code", e.code); put("message", e.message) }
                }
                send(ex, 200, answer.toString().toByteArray(), "application/json; charset=utf-8")
            }
        }
    }

    private fun authorize(ex: HttpExchange) = synchronized(this) {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (token !in tokens) throw Refused(401, "未登录或 token 已失效")
    }

    private fun offline(ex: HttpExchange, path: String, body: JsonObject): JsonObject {
        authorize(ex)
        when (path) {
            "/api/offline/resolve" -> return ok(JsonArray(body["urls"]!!.jsonPrimitive.content.lines().filter { it.isNotBlank() }.map { url ->
                val (name, size) = probe(url.trim())
                buildJsonObject { put("url", url.trim()); put("name", name); put("size", size) }
            }))
            "/api/offline/submit" -> body["resource_list"]!!.jsonArray.map { it.jsonObject }.forEach { res ->
                val bytes = open(res["url"]!!.jsonPrimitive.content).inputStream.use { it.readBytes() }
                synchronized(this) { add(res["name"]!!.jsonPrimitive.content, parentId = res["uploadDir"]?.jsonPrimitive?.long ?: 0, bytes = bytes) }
            }
        }
        return ok()
    }

    private class Refused(val code: Int, message: String) : Exception(message)

    private fun ok(data: JsonElement = JsonNull) = buildJsonObject { put("code", 0); put("message", "ok"); put("data", data) }

    private fun api(ex: HttpExchange, path: String, q: Map<String, String>, body: JsonObject): JsonObject {
        fun str(key: String) = body[key]?.jsonPrimitive?.content ?: q[key] ?: throw Refused(400, "缺少参数 $key")
        when (path) {
            "/api/user/sign_in" -> {
                if (str("type") != "1") throw Refused(3, "不支持的登录方式")
                if (str("passport") != PASSPORT || str("password") != PASSWORD) throw Refused(1, "账号或密码错误")
                return ok(buildJsonObject { put("token", issueToken(ex.requestHeaders.getFirst("User-Agent") ?: "unknown")) })
            }
            "/api/qr/generate" -> return ok(JsonPrimitive(UUID.randomUUID().toString().also { qrCodes[it] = Qr() }))
            "/api/qr/result" -> {
                val qr = qrCodes[str("uniID")] ?: throw Refused(404, "二维码不存在")
                val age = System.currentTimeMillis() - qr.created
                if (qr.status < 2 && age > qrLifetimeMs) qr.status = 3
                return ok(buildJsonObject {
                    put("loginStatus", qr.status); put("scanPlatform", qr.platform)
                    if (qr.platform != WX_PLATFORM) put("token", qr.token)
                })
            }
            "/api/qr/confirm" -> { // the phone scanning (step=scan), else also confirming it
                val qr = qrCodes[str("uniID")] ?: throw Refused(404, "二维码不存在")
                if (q["step"] == "scan") return ok().also { qr.status = 1 }
                qr.status = 2
                qr.platform = if (q["platform"] == "wx") WX_PLATFORM else 1
                qr.token = issueToken("phone scan")
                return ok()
            }
            "/api/qr/wx_code" -> {
                val qr = qrCodes.remove(str("uniID"))?.takeIf { it.status == 2 } ?: throw Refused(404, "二维码未确认")
                return ok(buildJsonObject { put("token", qr.token) })
            }
        }
        authorize(ex)
        fun node(id: Long) = nodes[id] ?: throw Refused(404, "文件不存在")
        fun ids(key: String) = body[key]!!.jsonArray.map { it.jsonObject["fileId"]!!.jsonPrimitive.long }
        when (path) {
            "/api/user/info" -> return ok(buildJsonObject {
                // uid, nickname, quota and VIP level are fixed here whichever token asks, and only
                // useSpace is computed, from complete nodes; the real service reports each
                // account's own values.
                put("uid", 10001); put("nickname", "演示用户"); put("space", 2L shl 40)
                put("useSpace", nodes.values.filter { it.complete }.sumOf { it.bytes.size.toLong() })
                put("vip", buildJsonObject { put("level", 1); put("name", "VIP 会员") })
            })
            "/api/user/devices" -> return ok(JsonArray(devices))
            "/api/file/list" -> {
                val byField = when (q["orderBy"]) {
                    "size" -> compareBy<Node> { it.bytes.size }
                    "update_time" -> compareBy { it.updateAt }
                    "file_id" -> compareBy { it.id }
                    else -> compareBy { it.name.lowercase() }
                }
                val sorted = children(str("parentFileId").toLong()).sortedWith(byField.thenBy { it.id })
                return ok(list(if (q["orderDirection"] == "desc") sorted.reversed() else sorted))
            }
            "/api/file/search" -> return ok(list(nodes.values.filter {
                visible(it) && it.name.contains(str("keyword"), true)
            }))
            "/api/file/pictures" ->
                return ok(list(nodes.values.filter { visible(it) && category(it) == PICTURE }))
            "/api/file/rename" -> {
                val n = node(str("fileId").toLong())
                val name = str("fileName")
                if (children(n.parentId).any { it.name == name && it !== n }) throw Refused(2, "同一文件夹下已有“$name”")
                n.name = name; n.updateAt = System.currentTimeMillis()
            }
            "/api/file/move" -> {
                val target = str("parentFileId").toLong()
                ids("fileIdList").forEach { node(it).parentId = target }
            }
            "/api/file/copy" -> {
                val target = str("targetFileId").toLong()
                ids("fileList").forEach { copyTree(node(it), target) }
                return ok(buildJsonObject { put("taskId", "copy-${nextId++}") })
            }
            "/api/file/trash" -> {
                val toBin = body["operation"]!!.jsonPrimitive.boolean
                ids("fileTrashInfoList").forEach { id -> node(id).trashed = toBin }
            }
            "/api/file/trash_list" -> return ok(list(nodes.values.filter { it.trashed }))
            "/api/file/download_info" -> {
                return ok(JsonPrimitive(downloadLink(node(str("fileId").toLong()).id)))
            }
            "/api/share/create" -> {
                val n = node(str("fileId").toLong())
                val share = Share(nextId++, UUID.randomUUID().toString().take(4), n.name).also { shares += it }
                return ok(buildJsonObject { put("shareId", share.id) })
            }
            "/api/share/list" -> {
                val from = q["next"]?.toIntOrNull() ?: 0
                val page = shares.drop(from).take(SHARE_PAGE)
                return ok(buildJsonObject {
                    put("InfoList", JsonArray(page.map { buildJsonObject { put("ShareId", it.id.toString()); put("ShareKey", it.key); put("ShareName", it.name) } }))
                    put("Next", if (from + SHARE_PAGE < shares.size) (from + SHARE_PAGE).toString() else null)
                })
            }
            "/api/upload/create" -> {
                val n = add(str("fileName"), parentId = str("parentFileId").toLong())
                n.complete = false; n.etag = str("etag"); n.s3KeyFlag = "node-${UUID.randomUUID().toString().take(8)}"
                return ok(buildJsonObject { put("FileId", n.id); put("S3KeyFlag", n.s3KeyFlag) })
            }
            "/api/upload/url" -> {
                val n = node(str("fileId").toLong())
                if (n.s3KeyFlag != str("s3KeyFlag")) throw Refused(5, "S3KeyFlag 不匹配")
                return ok(JsonPrimitive("${baseUrl}storage/upload/${n.id}?sign=${sign(n.id)}"))
            }
            "/api/upload/complete" -> {
                val n = node(str("fileId").toLong())
                if (md5(n.bytes) != n.etag) throw Refused(6, "文件内容与 etag 不符")
                n.complete = true
                return ok(buildJsonObject { put("file_info", buildJsonObject { put("FileId", n.id) }); put("duration", 0) })
            }
            else -> throw Refused(404, "未知接口 $path")
        }
        return ok()
    }

    private fun issueToken(deviceName: String) = UUID.randomUUID().toString().also {
        tokens += it
        devices += buildJsonObject { put("deviceId", it.take(8)); put("deviceName", deviceName); put("lastLoginTime", Instant.now().toString()) }
    }

    private fun list(items: List<Node>) = JsonArray(items.map {
        buildJsonObject {
            put("fileId", it.id); put("fileName", it.name); put("type", if (it.folder) 1 else 0)
            put("size", it.bytes.size); put("parentFileId", it.parentId); put("category", category(it))
            put("updateAt", Instant.ofEpochMilli(it.updateAt).toString())
        }
    })

    private fun category(n: Node) =
        if (!n.folder && n.name.substringAfterLast('.').lowercase() in setOf("jpg", "jpeg", "png", "gif", "webp")) PICTURE else 0

    private fun copyTree(source: Node, target: Long) {
        val copy = add(source.name, source.folder, target, source.bytes.copyOf())
        children(source.id).filter { it.id != copy.id }.forEach { copyTree(it, copy.id) }
    }

    private fun sign(id: Long) = md5("$secret/$id".toByteArray()).take(16)

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun open(url: String) = (URL(url).openConnection() as HttpURLConnection).also {
        if (it.responseCode !in 200..299) throw Refused(7, "链接无法访问：HTTP ${it.responseCode}")
    }

    private fun probe(url: String): Pair<String, Long> {
        val conn = open(url)
        try {
            val disposition = conn.getHeaderField("Content-Disposition")?.substringAfter("filename*=UTF-8''", "")
            val name = disposition?.takeIf { it.isNotEmpty() }?.let { URLDecoder.decode(it, "UTF-8") }
                ?: URI(url).path.substringAfterLast('/').ifEmpty { "download" }
            return name to conn.contentLengthLong
        } finally {
            conn.disconnect()
        }
    }

    private fun redirectToStorage(ex: HttpExchange, id: Long, q: Map<String, String>) {
        if (q["sign"] != sign(id)) return send(ex, 403, ByteArray(0), "text/plain")
        ex.responseHeaders.add("Location", "${baseUrl}storage/$id?sign=${sign(id)}")
        send(ex, 302, ByteArray(0), "text/plain")
    }

    private fun serveBytes(ex: HttpExchange, id: Long, q: Map<String, String>) {
        val n = synchronized(this) { nodes[id] }
        if (n == null || q["sign"] != sign(id)) return send(ex, 403, ByteArray(0), "text/plain")
        if (failNextDownloads > 0) {
            failNextDownloads--
            return send(ex, 500, ByteArray(0), "text/plain")
        }
        val start = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toIntOrNull() ?: 0
        ex.responseHeaders.add("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(n.name, "UTF-8"))
        if (start > 0) ex.responseHeaders.add("Content-Range", "bytes $start-${n.bytes.size - 1}/${n.bytes.size}")
        val part = n.bytes.copyOfRange(start.coerceAtMost(n.bytes.size), n.bytes.size)
        ex.responseHeaders.add("Content-Type", "application/octet-stream")
        val head = ex.requestMethod == "HEAD" || part.isEmpty()
        ex.sendResponseHeaders(if (start > 0) 206 else 200, if (head) -1 else part.size.toLong())
        if (!head) ex.responseBody.use { out ->
            for (offset in part.indices step CHUNK) {
                val length = minOf(CHUNK, part.size - offset)
                out.write(part, offset, length)
                out.flush()
                val rate = bytesPerSecond
                if (rate > 0) Thread.sleep(length * 1000L / rate)
            }
        }
        ex.close()
    }

    private fun receiveUpload(ex: HttpExchange, id: Long, q: Map<String, String>, body: ByteArray) {
        val n = synchronized(this) { nodes[id] }
        if (n == null || q["sign"] != sign(id) || ex.requestMethod != "PUT") return send(ex, 403, ByteArray(0), "text/plain")
        synchronized(this) { n.bytes = body }
        send(ex, 200, ByteArray(0), "text/plain")
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    companion object {
        const val PASSPORT = "demo"
        const val PASSWORD = "demo123"
        const val WX_PLATFORM = 4
        const val PICTURE = 3
        const val SHARE_PAGE = 2
        const val CHUNK = 16 * 1024
    }
}
