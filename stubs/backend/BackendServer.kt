// Stand-in for the app's backend service (not available): answers the POST api/... paths with a plain JSON
// envelope {code, message, encryptData[, pageInfo]} (code 0 = success) and keeps users, sessions, history,
// favourites and orders in memory. Translation, text and speech recognition are plain transforms of the input.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import javax.imageio.ImageIO
import okhttp3.MultipartReader
import okio.Buffer

class BackendServer(private val dataDir: File = File(System.getProperty("backend.data", "stubs/backend"))) {
    class Fail(val code: Int, message: String) : Exception(message)
    private class Part(val name: String, val fileName: String?, val bytes: ByteArray)
    private class Paged(val list: List<Any?>, val info: Map<String, Int>)
    private class Req(val q: Map<String, String>, val f: Map<String, String>, val files: List<Part>, val host: String) {
        fun str(k: String) = f[k] ?: ""
        fun int(k: String) = f[k]?.toDoubleOrNull()?.toInt() ?: 0
        fun file(k: String) = files.firstOrNull { it.name == k } ?: throw Fail(400, "missing file $k")
    }
    private class User(val id: Int, val kind: String, val key: String, var freeCount: Int) {
        var mobile = ""
        var wx = ""
        var vipUntil = 0L
    }
    private class Order(val no: String, val user: User, val money: Int, val days: Int) {
        var paid = false
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = Random()
    private val filesDir: File = Files.createTempDirectory("backend-files").toFile()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    private var seq = 0
    private val users = ArrayList<User>()
    private val sessions = HashMap<String, User>()
    private val codes = HashMap<String, String>()
    private val orders = HashMap<String, Order>()
    private val history = ArrayList<MutableMap<String, Any?>>()
    private val voices = ArrayList<MutableMap<String, Any?>>()
    private val collects = ArrayList<MutableMap<String, Any?>>()
    private val chats = ArrayList<MutableMap<String, Any?>>()
    private val served = HashSet<Int>() // ids of users a person serves in the feedback chat
    private val listed = HashMap<Int, Int>() // user id -> the last row id when that user last listed the chat

    /** Starts on 127.0.0.1 ([port] 0 = any free port) and gives the bound port. */
    fun start(port: Int = 0): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        pool = Executors.newCachedThreadPool().also { server.executor = it }
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    /** The last verification code sent to [mobile] and not yet used. */
    @Synchronized
    fun verifyCode(mobile: String): String? = codes[mobile]

    /** Marks an order paid (billing itself never does) and extends its user's membership; false if unknown. */
    @Synchronized
    fun markPaid(orderNo: String): Boolean {
        val o = orders[orderNo] ?: return false
        if (!o.paid) o.user.vipUntil = maxOf(o.user.vipUntil, System.currentTimeMillis()) + o.days * 86_400_000L
        o.paid = true
        return true
    }

    private fun log(s: String) = println("[backend] $s")

    private fun handle(ex: HttpExchange) = ex.use {
        val path = ex.requestURI.path.trimStart('/')
        try {
            when {
                ex.requestMethod == "POST" && path.startsWith("api/") -> {
                    val req = request(ex)
                    val reply = synchronized(this) { envelope(path.removePrefix("api/"), req) }
                    log("POST $path ${req.f} -> ${reply["code"]}")
                    send(ex, 200, gson.toJson(reply).toByteArray(), "application/json; charset=utf-8")
                }
                ex.requestMethod == "GET" && path.startsWith("files/") -> {
                    val f = File(filesDir, path.removePrefix("files/"))
                    if (f.isFile && f.canonicalFile.parentFile == filesDir.canonicalFile) {
                        send(ex, 200, f.readBytes(), URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream")
                    } else send(ex, 404, "not found".toByteArray(), "text/plain")
                }
                ex.requestMethod == "GET" && path.startsWith("pay/") -> {
                    val paid = synchronized(this) { orders[path.removePrefix("pay/")]?.paid == true }
                    val text = "<html><body><p>Order ${path.removePrefix("pay/")}: ${if (paid) "paid" else "awaiting payment"}</p></body></html>"
                    send(ex, 200, text.toByteArray(), "text/html; charset=utf-8")
                }
                else -> send(ex, 404, "not found".toByteArray(), "text/plain")
            }
        } catch (e: Exception) {
            log("$path failed: $e")
            send(ex, 500, e.toString().toByteArray(), "text/plain")
        }
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun request(ex: HttpExchange): Req {
        val q = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val host = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}")
        if (type.startsWith("multipart/")) {
            val parts = multipart(body, type.substringAfter("boundary=").trim('"'))
            return Req(q, parts.filter { it.fileName == null }.associate { it.name to String(it.bytes) }, parts.filter { it.fileName != null }, host)
        }
        val json = if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
        return Req(q, json.entrySet().associate { (k, v) -> k to if (v.isJsonPrimitive) v.asString else v.toString() }, emptyList(), host)
    }

    /** Splits a multipart/form-data body into its parts (name and filename from each part's Content-Disposition). */
    private fun multipart(body: ByteArray, boundary: String): List<Part> = MultipartReader(Buffer().write(body), boundary).use { reader ->
        generateSequence { reader.nextPart() }.map { part ->
            part.use {
                val disposition = it.headers["Content-Disposition"] ?: ""
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                Part(name, fileName, it.body.readByteArray())
            }
        }.toList()
    }

    private fun envelope(path: String, r: Req): Map<String, Any?> = try {
        when (val d = answer(path, r)) {
            is Paged -> mapOf("code" to 0, "message" to "ok", "encryptData" to d.list, "pageInfo" to d.info)
            else -> mapOf("code" to 0, "message" to "ok", "encryptData" to d)
        }
    } catch (f: Fail) {
        mapOf("code" to f.code, "message" to f.message)
    }

    private fun answer(path: String, r: Req): Any? = when (path) {
        "app/getConfig" -> config(session(r))
        "user/loginByUserToken" -> session(r)?.let { userData(it, r.q["sessionid"]!!) }
            ?: login(users.firstOrNull { it.kind == "guest" && it.key.isNotEmpty() && it.key == r.q["adrid"] } ?: newUser("guest", r.q["adrid"] ?: ""))
        "user/getUserFreeCount" -> mapOf("freeCount" to user(r).freeCount)
        "user/addUserFree" -> { user(r).freeCount++; "ok" }
        "ad/view" -> data("ads.json").asJsonObject[r.str("key")] ?: JsonArray()
        "user/getVerifyCode" -> {
            val mobile = r.str("mobile")
            if (!mobile.matches(Regex("1\\d{10}"))) throw Fail(1001, "invalid mobile number")
            codes[mobile] = "%06d".format(random.nextInt(1_000_000))
            log("verification code for $mobile: ${codes[mobile]}")
            "ok"
        }
        "user/loginByMobileNew" -> {
            val mobile = r.str("mobile")
            if (codes[mobile] == null || codes[mobile] != r.str("verifyCode")) throw Fail(1002, "wrong verification code")
            codes.remove(mobile)
            login(users.firstOrNull { it.mobile == mobile } ?: newUser("phone", mobile).also { it.mobile = mobile })
        }
        "user/loginOrBindByWxCode" -> {
            val code = r.str("code").ifEmpty { throw Fail(1003, "missing WeChat code") }
            // A code is "<app and device>-<time>": its stable part names one WeChat account, as a real server maps it.
            val openId = code.substringBeforeLast('-')
            val current = session(r)
            if (current != null && current.kind != "guest") { current.wx = openId; userData(current, r.q["sessionid"]!!) }
            else login(users.firstOrNull { it.wx == openId } ?: newUser("wx", openId).also { it.wx = openId })
        }
        "user/logout" -> {
            val u = user(r)
            sessions.remove(r.q["sessionid"])
            if (r.int("isCloseAccount") == 1) {
                users.remove(u)
                sessions.values.removeAll { it === u }
                listOf(history, voices, collects, chats).forEach { l -> l.removeAll { it["userId"] == u.id } }
            }
            "ok"
        }
        "translate/getGeneralTranslate" -> {
            val u = user(r)
            val text = r.str("content").ifBlank { throw Fail(1004, "nothing to translate") }
            spend(u)
            mapOf("history" to record(history, u, "content" to text, "source" to r.str("source"), "target" to r.str("target"),
                "transResult" to translate(text, r.str("source"), r.str("target")), "type" to 1, "isCollect" to 0))
        }
        "translate/getPictureTranslate" -> {
            val u = user(r)
            val image = r.file("file")
            spend(u)
            val text = recognize(image.bytes, "photo")
            val dst = translate(text, r.str("source"), r.str("target"))
            val result = mapOf("from" to r.str("source"), "to" to r.str("target"), "pasteImg" to store(paste(image, dst), r),
                "sumSrc" to text, "sumDst" to dst)
            mapOf("history" to record(history, u, "content" to store(image, r), "source" to r.str("source"), "target" to r.str("target"),
                "transResult" to gson.toJson(result), "type" to 2, "isCollect" to 0))
        }
        "translate/getVoiceTranslate" -> {
            val u = user(r)
            val audio = r.file("file")
            spend(u)
            val (src, dst) = if (r.str("type") == "2") r.str("target") to r.str("source") else r.str("source") to r.str("target")
            val text = recognize(audio.bytes, "voice")
            val result = translate(text, src, dst)
            record(voices, u, "content" to text, "transResult" to result, "source" to src, "target" to dst,
                "type" to r.int("type"), "fileUrl" to store(audio, r), "isDefault" to 0, "voiceId" to UUID.randomUUID().toString(), "isCollect" to 0)
            result
        }
        "translate/uploadFile" -> { user(r); store(r.file("file"), r) }
        "translate/getUserHistoryList" -> page(mine(history, r).filter { r.int("type") == 0 || it["type"] == r.int("type") }, r)
        "translate/getLastUserHistoryList" -> mine(history, r).filter { it["type"] == 1 }.take(10)
        "translate/clearUserHistory" -> {
            val u = user(r)
            history.removeAll { it["userId"] == u.id && (r.int("type") == 0 || it["type"] == r.int("type")) }
            "ok"
        }
        "translate/addUserCollect" -> {
            val u = user(r)
            val hid = r.int("userHistoryId")
            val vid = r.int("userVoiceId")
            val item = (if (hid != 0) history.find { it["id"] == hid } else voices.find { it["id"] == vid })?.takeIf { it["userId"] == u.id }
            item?.set("isCollect", 1)
            if (collects.none { it["userId"] == u.id && ((hid != 0 && it["userHistoryId"] == hid) || (vid != 0 && it["userVoiceId"] == vid)) }) {
                record(collects, u, "content" to r.str("content"), "source" to r.str("source"), "target" to r.str("target"),
                    "transResult" to r.str("transResult"), "fileUrl" to (item?.get("fileUrl") ?: ""), "userHistoryId" to hid, "userVoiceId" to vid)
            }
            "ok"
        }
        "translate/removeUserCollect" -> {
            val key = if (r.int("type") == 2) "userHistoryId" else "userVoiceId"
            uncollect(mine(collects, r).filter { it[key] == r.int("contentId") })
        }
        "translate/delUserCollect" -> uncollect(mine(collects, r).filter { it["id"] == r.int("userCollectId") })
        "translate/getUserCollectList" -> page(mine(collects, r), r)
        "translate/getUserVoiceListByPage" -> page(mine(voices, r).filter { samePair(it, r) }, r)
        "translate/delUserVoice" -> {
            val u = user(r)
            voices.removeAll { it["userId"] == u.id && samePair(it, r) }
            "ok"
        }
        "order/getPrice" -> {
            val d = data("prices.json").asJsonObject
            val prices = d["payPrices"].asJsonArray.filter { it.asJsonObject["scheme"].asString == r.str("scheme") }
                .ifEmpty { d["payPrices"].asJsonArray.filter { it.asJsonObject["scheme"].asString.isEmpty() } }
            mapOf("payPrices" to prices, "payWays" to d["payWays"])
        }
        "order/getCoupons" -> mapOf("payCoupons" to coupons(r.str("scheme")))
        "pay/createOrder" -> {
            val u = user(r)
            val d = data("prices.json").asJsonObject
            val price = d["payPrices"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == r.int("payPriceId") }
                ?: throw Fail(1005, "unknown price")
            val way = d["payWays"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == r.int("payWayId") }
                ?: throw Fail(1006, "unknown payment method")
            val coupon = data("coupons.json").asJsonObject.entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }
                .find { r.f["couponId"] != null && it["id"].asInt == r.int("couponId") }
            val money = maxOf(1, price["discountPrice"].asInt - (coupon?.get("money")?.asInt ?: 0))
            val order = Order("T%d%04d".format(System.currentTimeMillis(), ++seq), u, money, price["quantity"].asInt)
            orders[order.no] = order
            if (way["channel"].asString == "wxpay") mapOf("money" to money, "orderNo" to order.no, "payParam" to mapOf(
                "appid" to data("config.json").asJsonObject["wxAppId"].asString, "noncestr" to UUID.randomUUID().toString().take(16),
                "partnerid" to "stand-in", "paypackage" to "Sign=WXPay", "prepayid" to "prepay-${order.no}",
                "sign" to "%08x".format(crc(order.no.toByteArray())), "timestamp" to (System.currentTimeMillis() / 1000).toString()))
            else mapOf("money" to money, "orderNo" to order.no, "payUrl" to "${r.host}/pay/${order.no}")
        }
        "order/queryOrder" -> {
            val o = orders[r.str("orderNo")]?.takeIf { it.user === user(r) } ?: throw Fail(1007, "unknown order")
            mapOf("isLogin" to (if (o.user.kind == "guest") 0 else 1), "orderNo" to o.no, "orderStatus" to (if (o.paid) 1 else 0),
                "vipIsValid" to (if (vip(o.user)) 1 else 0), "vipTime" to vipTime(o.user))
        }
        "customer/getIsArtificial" -> mapOf("isArtificial" to if (user(r).id in served) 1 else 0)
        "customer/upUserServiceStatus" -> { if (r.int("type") == 3) served -= user(r).id; "ok" }
        "customer/userSendMsg" -> {
            val u = user(r)
            val text = r.str("content")
            val contentType = when (r.int("type")) { 3 -> 2; 4 -> 3; else -> 1 }
            val parts = if (contentType == 2) text.split('&') else listOf(text)
            val sent = parts.map { record(chats, u, "content" to it, "contentType" to contentType, "userType" to 1, "type" to r.int("type"), "appProblemReplyId" to "") }
            fun answer(kind: Int, content: String) =
                record(chats, u, "content" to content, "contentType" to 1, "userType" to 3, "type" to kind, "appProblemReplyId" to sent.last()["id"].toString())
            val faq = data("faq.json").asJsonObject
            val words = tokens(text)
            val hits = faq.keySet().filter { q -> tokens(q).any(words::contains) }
            when {
                contentType == 2 -> answer(8, "Received ${parts.size} photo(s)")
                contentType == 3 -> answer(8, "Received your video")
                text == "人工服务" -> { served += u.id; answer(6, "人工客服已接入"); answer(4, "您好，我是人工客服，请问有什么可以帮您？") }
                u.id in served -> answer(4, "人工客服已收到：$text")
                r.int("type") == 1 -> answer(8, faq[text]?.asString ?: "Received: $text")
                hits.isEmpty() -> answer(7, "抱歉，机器人没有理解您的问题，您可以换个说法或点击人工服务")
                else -> answer(10, hits.joinToString("&"))
            }
            "ok"
        }
        "customer/getNoReadCount" -> {
            val since = listed[user(r).id] ?: 0
            mapOf("msgCount" to mine(chats, r).count { it["userType"] == 3 && it["id"] as Int > since }.toString())
        }
        "customer/getUserChatList" -> {
            val u = user(r)
            if (chats.none { it["userId"] == u.id }) {
                record(chats, u, "content" to "Hello ${nickName(u)}, how can we help?&${u.mobile.ifEmpty { "-" }}&" +
                    data("config.json").asJsonObject["customerService"].asString, "contentType" to 1, "userType" to 3, "type" to 1, "appProblemReplyId" to "")
                record(chats, u, "content" to data("faq.json").asJsonObject.keySet().joinToString("&"), "contentType" to 1, "userType" to 3, "type" to 2, "appProblemReplyId" to "")
            }
            listed[u.id] = seq
            page(mine(chats, r), r).let { Paged(it.list.reversed(), it.info) } // newest page first, oldest row first within it
        }
        "customer/getImageFileUrl" -> { user(r); r.files.filter { it.name == "imageFile" }.map { store(it, r) } }
        "customer/getVideoFileUrl" -> { user(r); mapOf("videoFileUrl" to store(r.file("videoFile"), r)) }
        else -> throw Fail(404, "unknown path api/$path")
    }

    private fun data(name: String): JsonElement = JsonParser.parseString(
        javaClass.getResourceAsStream("/backend/$name")?.use { String(it.readBytes()) } ?: File(dataDir, name).readText())

    private fun session(r: Req) = sessions[r.q["sessionid"]]

    private fun user(r: Req) = session(r) ?: throw Fail(401, "not logged in")

    private fun mine(list: List<MutableMap<String, Any?>>, r: Req): List<MutableMap<String, Any?>> {
        val u = user(r)
        return list.filter { it["userId"] == u.id }
    }

    /** Whether a voice record belongs to the request's language pair (a type 2 record was translated target→source). */
    private fun samePair(it: Map<String, Any?>, r: Req) =
        if (it["type"] == 2) it["source"] == r.str("target") && it["target"] == r.str("source")
        else it["source"] == r.str("source") && it["target"] == r.str("target")

    private fun newUser(kind: String, key: String) =
        User(++seq, kind, key, data("config.json").asJsonObject["newUserFreeCount"].asInt).also { users += it }

    private fun login(u: User): Map<String, Any?> {
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = u
        return userData(u, sid)
    }

    private fun userData(u: User, sid: String) = mapOf("sessionId" to sid, "user" to mapOf(
        "bindMobile" to u.mobile.isNotEmpty(), "bindQq" to false, "bindWx" to u.wx.isNotEmpty(), "coinAmount" to 0,
        "downTime" to "", "fullVipTime" to vipTime(u), "id" to u.id, "intro" to "", "isGuest" to (if (u.kind == "guest") 1 else 0),
        "mobile" to u.mobile, "nickName" to nickName(u), "qqName" to "", "vipTime" to vipTime(u), "wxName" to (if (u.wx.isEmpty()) "" else nickName(u))))

    private fun nickName(u: User) = when (u.kind) {
        "phone" -> u.mobile.take(3) + "****" + u.mobile.takeLast(4)
        "wx" -> "WeChat user ${u.id}"
        else -> "Guest ${u.id}"
    }

    private fun vip(u: User) = u.vipUntil > System.currentTimeMillis()

    private fun vipTime(u: User?) = if (u == null || u.vipUntil == 0L) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(u.vipUntil))

    /** Config values a test sets over config.json's (e.g. "member" to true). */
    val configOverrides = JsonObject()

    private fun config(u: User?): JsonObject = data("config.json").asJsonObject.apply {
        val vip = u != null && vip(u)
        remove("newUserFreeCount")
        addProperty("isLoggedIn", u != null)
        addProperty("languageTypes", data("languages.json").toString())
        addProperty("speakSupport", get("speakSupport").toString())
        addProperty("freeCount", u?.freeCount ?: 0)
        addProperty("free", !vip)
        addProperty("isVip", vip)
        addProperty("vipValid", if (vip) 1 else 0)
        addProperty("vipTime", vipTime(u))
        addProperty("vipExpireDate", vipTime(u))
        addProperty("vipStatusText", get("vipStatusTexts").asJsonObject[if (u == null || u.kind == "guest") "guest" else if (vip) "member" else "user"].asString)
        remove("vipStatusTexts")
        configOverrides.entrySet().forEach { add(it.key, it.value) }
    }

    private fun coupons(scheme: String): List<JsonElement> =
        (data("coupons.json").asJsonObject[scheme]?.asJsonArray ?: JsonArray()).map {
            it.asJsonObject.apply { addProperty("couponType", scheme); addProperty("isActive", 0) }
        }

    private fun spend(u: User) {
        if (vip(u)) return
        if (u.freeCount <= 0) throw Fail(1008, "no free uses left")
        u.freeCount--
    }

    private fun record(list: MutableList<MutableMap<String, Any?>>, u: User, vararg fields: Pair<String, Any?>): MutableMap<String, Any?> =
        linkedMapOf<String, Any?>("id" to ++seq, "userId" to u.id, "createTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            .apply { putAll(fields) }.also { list.add(0, it) }

    private fun uncollect(found: List<MutableMap<String, Any?>>): String {
        found.forEach { c ->
            collects.remove(c)
            history.find { it["id"] == c["userHistoryId"] }?.set("isCollect", 0)
            voices.find { it["id"] == c["userVoiceId"] }?.set("isCollect", 0)
        }
        return "ok"
    }

    private fun page(list: List<Any?>, r: Req): Paged {
        val size = 20
        val page = maxOf(1, r.int("page"))
        return Paged(list.drop((page - 1) * size).take(size),
            mapOf("currentPage" to page, "totalPage" to maxOf(1, (list.size + size - 1) / size), "totalCount" to list.size))
    }

    private fun store(p: Part, r: Req): String {
        val ext = p.fileName?.substringAfterLast('.', "")?.takeIf { it.matches(Regex("[A-Za-z0-9]{1,5}")) } ?: "bin"
        val f = File(filesDir, "${UUID.randomUUID()}.$ext")
        f.writeBytes(p.bytes)
        return "${r.host}/files/${f.name}"
    }

    /** The stand-in translated picture: [text] drawn over the upload (the upload itself when it can't be drawn on). */
    private fun paste(p: Part, text: String): Part = runCatching {
        val img = ImageIO.read(p.bytes.inputStream())!!
        img.createGraphics().apply { color = Color.RED; font = font.deriveFont(img.height / 12f); drawString(text, img.width / 20f, img.height / 2f); dispose() }
        Part(p.name, "pasted.png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }.getOrDefault(p)

    private fun crc(b: ByteArray) = CRC32().apply { update(b) }.value

    /** Text found in an upload: the upload itself when it is short plain text, otherwise a description of it. */
    private fun recognize(b: ByteArray, what: String): String {
        val s = String(b)
        val plain = b.size in 1..2000 && '\uFFFD' !in s && s.none { it.isISOControl() && !it.isWhitespace() }
        return if (plain) s.trim() else "$what %d bytes %08x".format(b.size, crc(b))
    }

    /** Words of [s] for matching chat questions: lower-cased Latin/digit words and each 2-character run of CJK text. */
    private fun tokens(s: String) = Regex("[a-z0-9]+").findAll(s.lowercase()).map { it.value }.toSet() +
        Regex("[\\u4e00-\\u9fff]+").findAll(s).flatMap { it.value.windowed(2).asSequence() }

    /** The stand-in translation: a marker naming both languages, then the text reversed. */
    private fun translate(text: String, from: String, to: String) = "[$from>$to] " + text.reversed()

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = BackendServer().start(args.firstOrNull()?.toInt() ?: 8399)
            println("[backend] listening on http://127.0.0.1:$port/")
        }
    }
}
