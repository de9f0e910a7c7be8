// Stand-in backend, home tab and courses part (ui/theorystudy): banners, notices, courses, chapters and sections,
// comments, the after-class practice list, orders and their payment, search, and the customer-service chat with
// its WebSocket (paths of UrlUtils).
package stubs.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import stubs.server.StubServer.Companion.now
import stubs.server.StubServer.Companion.time
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Tables (seed-theorystudy.json):
 * - banner {id, filePath, hrefUrl}; publicNotice {id, title, content, createTime} with publicNoticeRead {noticeId, userId};
 *   notice (homework notices) {id, userId, sendUserId, type, content, url, createTime, isRead}.
 * - course (the categories) {id, title}; chapter {id, courseId, title, description, imgUrl, excellent, seeTotal,
 *   createTime}; section {id, chapterId, pos, title, description, imgUrl, sectionType (1 video, 2 HTML), videoUrl,
 *   videoImgUrl, content, isCharge (0/1), charges (price in yuan, text), point (price in points), paperId, seeTotal};
 *   learn {userId, sectionId} (sections a user has opened). Collect counts come from core's `collect` (type 2 = chapter).
 * - comment {id, sectionId, userId, commentId (-1 = top level, else the comment answered), content, createTime};
 *   praise {commentId, userId}.
 * - orders (shared with the online tests part, which makes its own "paperUnit"/"fragment" orders): {id, orderNo,
 *   userId, orderType ("section" here; "member" orders carry dictCode and months), type, targetIds (ids,
 *   comma-separated; CoreRoutes reads the same as kind/ids, written too), title, totalAmount (yuan, text), point (points), status ("0" unpaid, "1" paid), payType
 *   ("point"), createTime, payTime}. Only pointPay pays an order (Alipay/WeChat never do here); a paid "member" order
 *   makes the user a member. A bought section is owned for a year from payTime ([paidOrder]).
 * - pointRecord {id, userId, typeStr (1 spent), expense, remark, orderId, createTime}: points spent by pointPay.
 * - the after-class practice of a section is a paper of the online tests part (papers/paperUnits, type 2 here).
 * - agent {id, userName, avatar} (customer service); communicate {id, userId, otherUserId, createTime};
 *   chatRecord {id, communicateId, userId, otherUserId, sendType (0 the user sent it, 1 the agent), msgType (0 text,
 *   1 image), msg, isRead, createTime}. The agent answers each message the user sends with a short note, pushed
 *   a moment later over the socket `/websocket/message/{userId}` as `{"msg":..,"type":msgType}`; [push] sends any
 *   such message (to the user's newest socket).
 * The user's points are the text field `totalPoint` of the users record; membership is `isMember` (1) until `memberEnd`.
 */
object TheoryRoutes : Routes {

    private const val S = "/doctor/student"
    private const val CUSTOMER_SERVICE = 100

    private fun day(t: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(t))
    private const val YEAR = 365L * 24 * 3600 * 1000

    private val later = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stub-agent").apply { isDaemon = true } }

    /** The open socket of each user id: a new connection takes the place of the user's older one. */
    private val sockets = ConcurrentHashMap<String, WebSocket>()

    /** Sends a message to the user's open socket, as the chat server pushes one; false when none is open. */
    fun push(userId: Any?, msg: String, msgType: Int = 0): Boolean {
        val open = sockets[StubServer.text(userId)] ?: return false
        val json = StubServer.gson.toJson(linkedMapOf("msg" to msg, "type" to msgType))
        return open.send(json)
    }

    /** The user's latest paid order of this type that bought the item, or null. */
    fun lastPaidOrder(s: StubServer, userId: Any?, type: String, itemId: Any?): Record? =
        s.where("orders", "userId" to userId, "status" to "1").filter { (it["orderType"] ?: it["kind"]) == type }
            .filter { o -> (StubServer.text(o["targetIds"] ?: o["ids"]) ?: "").split(',').any { StubServer.same(it.trim(), itemId) } }
            .maxByOrNull { time(it["payTime"]) }

    /** The same while the item is owned: for a year from the payment. */
    fun paidOrder(s: StubServer, userId: Any?, type: String, itemId: Any?): Record? =
        lastPaidOrder(s, userId, type, itemId)?.takeIf { time(it["payTime"]) + YEAR > System.currentTimeMillis() }

    fun isMember(user: Record?): Boolean = user != null && StubServer.same(user["isMember"], 1) &&
        (user["memberEnd"] == null || day(System.currentTimeMillis()) <= StubServer.text(user["memberEnd"])!!.take(10))

    override fun register(s: StubServer) {
        home(s)
        courses(s)
        comments(s)
        orders(s)
        chat(s)
        notices(s)
        search(s)
    }

    // ---- the home tab ----

    private fun home(s: StubServer) {
        s.get("$S/getBannerList") { call ->
            call.ok(s.table("banner").map { linkedMapOf("id" to it["id"], "filePath" to s.file(it["filePath"]), "hrefUrl" to it["hrefUrl"]) })
        }
        s.get("$S/excellentCourses") { call ->
            call.ok(s.table("chapter").filter { StubServer.same(it["excellent"], 1) }.map { chapterOut(s, it, call.user) })
        }
    }

    // ---- courses, chapters, sections ----

    private fun sections(s: StubServer, chapterId: Any?) =
        s.where("section", "chapterId" to chapterId).sortedBy { StubServer.text(it["pos"])?.toIntOrNull() ?: 0 }

    private fun learned(s: StubServer, user: Record?, section: Record) =
        user != null && s.find("learn", "userId" to user["userId"], "sectionId" to section["id"]) != null

    /** A chapter as FineCourseBean / CourseDetailBean.CourseChapterDTO / SearchLessonBean read it. */
    private fun chapterOut(s: StubServer, c: Record, user: Record?): Record {
        val all = sections(s, c["id"])
        val learnt = all.count { learned(s, user, it) }
        return LinkedHashMap(c).apply {
            this["imgUrl"] = s.file(c["imgUrl"])
            this["collectTotal"] = StubServer.text(c["collectTotal"])?.toIntOrNull() ?: 0
            this["isCollect"] = if (user != null && s.find("collect", "userId" to user["userId"], "targetId" to c["id"], "type" to 2) != null) 1 else 0
            this["learnCount"] = learnt
            this["sectionCount"] = learnt
            this["totalSectionCount"] = all.size
            this["progress"] = if (all.isEmpty()) "0" else (learnt * 100 / all.size).toString()
        }
    }

    /** A section as CourseDetailListBean / SearchChapterBean read it, with the user's ownership. */
    private fun sectionOut(s: StubServer, sec: Record, user: Record?): Record = LinkedHashMap(sec).apply {
        this["imgUrl"] = s.file(sec["imgUrl"])
        this["videoUrl"] = s.file(sec["videoUrl"])
        this["videoImgUrl"] = s.file(sec["videoImgUrl"])
        this["isLearn"] = if (learned(s, user, sec)) 1 else 0
        val order = user?.let { lastPaidOrder(s, it["userId"], "section", sec["id"]) }
        val end = order?.let { time(it["payTime"]) + YEAR }
        this["isExpire"] = end?.let { if (it > System.currentTimeMillis()) 0 else 1 }
        this["expireTime"] = end?.let { day(it) }
        remove("content")
    }

    private fun courses(s: StubServer) {
        s.get("$S/selectCourseList") { call ->
            call.rows(s.table("course").map { linkedMapOf("id" to it["id"], "title" to it["title"]) })
        }
        s.get("$S/selectCourseChapterList") { call ->
            val courseId = call.need("courseId")
            call.rows(s.where("chapter", "courseId" to courseId).map { chapterOut(s, it, call.user) }
                .map { it.apply { this["sectionCount"] = this["totalSectionCount"] } })
        }
        s.get("$S/selectCourseChapterDetail") { call ->
            val chapter = s.find("chapter", "id" to call.need("chapterId")) ?: call.refuse("课程不存在")
            chapter["seeTotal"] = (StubServer.text(chapter["seeTotal"])?.toIntOrNull() ?: 0) + 1
            val out = chapterOut(s, chapter, call.user).apply { this["sectionCount"] = this["totalSectionCount"] }
            val others = s.where("chapter", "courseId" to chapter["courseId"]).filter { it !== chapter }
                .map { chapterOut(s, it, call.user).apply { this["sectionCount"] = this["totalSectionCount"] } }
            call.ok(linkedMapOf("courseChapter" to out, "courseChapterList" to others))
        }
        s.get("$S/selectCourseSectionList") { call ->
            val chapterId = call.need("chapterId")
            call.rows(sections(s, chapterId).map { sectionOut(s, it, call.user) })
        }
        // the content of a charged section goes to members and buyers only
        s.get("$S/selectCourseSectionDetail") { call ->
            val sec = s.find("section", "id" to call.need("sectionId")) ?: call.refuse("章节不存在")
            val user = call.user
            if (StubServer.same(sec["isCharge"], 1)) {
                if (user == null) call.requireUser()
                if (!isMember(user) && paidOrder(s, user!!["userId"], "section", sec["id"]) == null) call.refuse("该章节为付费内容，请先购买或开通会员")
            }
            sec["seeTotal"] = (StubServer.text(sec["seeTotal"])?.toIntOrNull() ?: 0) + 1
            if (user != null && !learned(s, user, sec)) s.insert("learn", linkedMapOf("userId" to user["userId"], "sectionId" to sec["id"]))
            call.ok(linkedMapOf("id" to sec["id"], "title" to sec["title"], "content" to sec["content"], "seeTotal" to sec["seeTotal"],
                "imgUrl" to s.file(sec["imgUrl"]), "video_img_url" to s.file(sec["videoImgUrl"]),
                "video_url" to s.file(sec["videoUrl"]), "section_type" to sec["sectionType"]))
        }
        // the after-class practice of a section: the units of its paper (tables of the online tests part)
        s.get("$S/selectSectionPractice") { call ->
            val paperId = call.need("paperId")
            val paper = s.find("papers", "id" to paperId) ?: call.refuse("暂无课后练习")
            val units = s.where("paperUnits", "paperId" to paperId).sortedBy { StubServer.text(it["sort"])?.toIntOrNull() ?: 0 }
            val user = call.user
            call.ok(LinkedHashMap(paper).apply {
                this["imgUrl"] = s.file(paper["imgUrl"])
                this["unitCount"] = units.size
                this["paperUnitList"] = units.map { u ->
                    LinkedHashMap(u).apply {
                        remove("questionIds"); remove("price")
                        this["imgUrl"] = s.file(u["imgUrl"])
                        val paid = if (user != null && StubServer.same(u["isCharge"], 1)) paidOrder(s, user["userId"], "paperUnit", u["id"]) else null
                        this["isExpire"] = if (paid != null) 0 else null
                        this["expireTime"] = paid?.let { "永久有效" }
                    }
                }
            })
        }
    }

    // ---- comments and likes ----

    private fun commentOut(s: StubServer, c: Record, user: Record?): Record {
        val author = s.find("users", "userId" to c["userId"])
        return linkedMapOf(
            "id" to c["id"], "strId" to StubServer.text(c["id"]), "questionId" to null, "userId" to c["userId"],
            "userName" to (author?.get("studentName") ?: author?.get("name") ?: author?.get("userName")),
            "avatar" to s.file(author?.get("avatar")), "commentId" to c["commentId"], "type" to 1, "content" to c["content"],
            "praiseNum" to s.where("praise", "commentId" to c["id"]).size, "createTime" to c["createTime"],
            "isPraise" to if (user != null && s.find("praise", "commentId" to c["id"], "userId" to user["userId"]) != null) 1 else 0,
            "children" to ArrayList<Any?>())
    }

    /** The top-level comment a comment belongs to (replies to replies are shown under it). */
    private fun root(s: StubServer, c: Record): Record {
        var r = c
        repeat(100) {
            if (StubServer.same(r["commentId"], -1)) return r
            r = s.find("comment", "id" to r["commentId"]) ?: return r
        }
        return r
    }

    private fun comments(s: StubServer) {
        s.get("$S/selectCourseCommentList") { call ->
            val sectionId = call.need("courseId")
            val all = s.where("comment", "sectionId" to sectionId).sortedBy { time(it["createTime"]) }
            val tops = all.filter { StubServer.same(it["commentId"], -1) }.reversed()
            call.ok(tops.map { top ->
                commentOut(s, top, call.user).apply {
                    this["children"] = all.filter { it !== top && !StubServer.same(it["commentId"], -1) && root(s, it) === top }
                        .map { commentOut(s, it, call.user) }
                }
            })
        }
        s.post("$S/saveCourseComment") { call ->
            val user = call.requireUser()
            val content = call.text("content")?.trim() ?: call.refuse("请输入评论内容")
            val sectionId = call.need("courseId")
            s.find("section", "id" to sectionId) ?: call.refuse("章节不存在")
            val parent = call.text("commentId") ?: "-1"
            if (parent != "-1" && s.find("comment", "id" to parent, "sectionId" to sectionId) == null) call.refuse("评论不存在")
            s.insert("comment", linkedMapOf("id" to s.nextId("comment"), "sectionId" to sectionId.toIntOrNull(), "userId" to user["userId"],
                "commentId" to parent.toIntOrNull(), "content" to content, "createTime" to now()))
            call.ok(null, "评论成功")
        }
        s.post("$S/saveCommentPraise") { call ->
            val user = call.requireUser()
            val id = call.need("commentId")
            s.find("comment", "id" to id) ?: call.refuse("评论不存在")
            if (s.find("praise", "commentId" to id, "userId" to user["userId"]) != null) call.refuse("已点赞")
            s.insert("praise", linkedMapOf("commentId" to id.toIntOrNull(), "userId" to user["userId"]))
            call.ok(null, "点赞成功")
        }
        s.post("$S/cancelCommentPraise") { call ->
            val user = call.requireUser()
            val id = call.need("commentId")
            val p = s.find("praise", "commentId" to id, "userId" to user["userId"]) ?: call.refuse("尚未点赞")
            s.table("praise").remove(p)
            call.ok(null, "取消点赞成功")
        }
    }

    // ---- orders and payment ----

    private fun money(v: Double) = String.format(Locale.US, "%.2f", v)
    private fun amount(v: Any?) = StubServer.text(v)?.toDoubleOrNull() ?: 0.0

    /** Charged sections among the ids that the user does not own yet (free or unknown ids are left out). */
    private fun toBuy(s: StubServer, user: Record, ids: List<Any?>) = ids.mapNotNull { s.find("section", "id" to it) }
        .filter { StubServer.same(it["isCharge"], 1) && paidOrder(s, user["userId"], "section", it["id"]) == null }
        .distinctBy { StubServer.text(it["id"]) }

    /** A new unpaid order in the shared `orders` table, with both spellings of its type and ids as the parts read them; its id. */
    fun newOrder(s: StubServer, user: Record, type: String, ids: List<Any?>, title: String, amount: Any?, point: Int?,
                 extra: Map<String, Any?> = emptyMap()): Int {
        val id = s.nextId("orders")
        val targets = ids.joinToString(",") { StubServer.text(it)!! }
        s.insert("orders", linkedMapOf("id" to id, "orderNo" to "NO" + System.currentTimeMillis() + id, "userId" to user["userId"],
            "orderType" to type, "kind" to type, "targetIds" to targets, "ids" to targets, "title" to title,
            "totalAmount" to StubServer.text(amount), "point" to point, "status" to "0", "payType" to null, "createTime" to now(),
            "payTime" to null).apply { putAll(extra) })
        return id
    }

    private fun orders(s: StubServer) {
        // (the price, calcAmountBySectionIds, is served by CoreRoutes from the same section records)
        s.post("$S/createOrderByCourse") { call ->
            val user = call.requireUser()
            val buy = toBuy(s, user, call.list("ids") ?: emptyList())
            if (buy.isEmpty()) call.refuse("所选章节无需购买")
            call.ok(newOrder(s, user, "section", buy.map { it["id"] }, buy.joinToString("、") { StubServer.text(it["title"])!! },
                money(buy.sumOf { amount(it["charges"]) }), buy.sumOf { amount(it["point"]).toInt() }))
        }
        // Alipay: the signed order text for the SDK; the order stays unpaid (no payment notice ever comes here)
        s.get("/api/pay/aliPay") { call ->
            val order = payable(s, call)
            call.ok("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" +
                java.net.URLEncoder.encode("{\"out_trade_no\":\"${order["orderNo"]}\",\"total_amount\":\"${order["totalAmount"]}\",\"subject\":\"${order["title"]}\"}", "UTF-8") +
                "&sign_type=RSA2&timestamp=" + java.net.URLEncoder.encode(now(), "UTF-8") + "&sign=stand-in")
        }
        // points: pays when the stored points cover the order's price
        s.get("/api/pay/pointPay") { call ->
            val order = payable(s, call)
            val user = call.requireUser()
            val price = amount(order["point"]).toInt()
            if (MineRoutes.points(user) < price) call.refuse("积分不足")
            user["totalPoint"] = (MineRoutes.points(user) - price).toString()
            order["status"] = "1"
            // both spellings of what the order bought, as the other parts read paid orders
            order["orderType"] = order["orderType"] ?: order["kind"]
            order["kind"] = order["kind"] ?: order["orderType"]
            order["targetIds"] = order["targetIds"] ?: order["ids"]
            order["ids"] = order["ids"] ?: order["targetIds"]
            order["payType"] = "point"
            order["payTime"] = now()
            MineRoutes.pointRecord(s, user, 1, "积分支付：" + order["title"], "积分支付", expense = price, orderId = order["id"])
            if (order["orderType"] == "member") grantMember(user, StubServer.text(order["months"])?.toIntOrNull() ?: 1, order["dictCode"])
            call.ok(null, "支付成功")
        }
    }

    private fun payable(s: StubServer, call: Call): Record {
        val user = call.requireUser()
        val order = s.find("orders", "id" to call.need("orderId"), "userId" to user["userId"]) ?: call.refuse("订单不存在")
        if (StubServer.same(order["status"], 1)) call.refuse("订单已支付")
        return order
    }

    /** Membership for some months (a paid member order's, or a card's bought with points) from today, or from the end of a running term. */
    fun grantMember(user: Record, months: Int, dictCode: Any?) {
        val cal = java.util.Calendar.getInstance()
        val end = StubServer.text(user["memberEnd"])
        if (isMember(user) && end != null) cal.time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(end.take(10))!!
        else user["memberBegin"] = day(System.currentTimeMillis())
        cal.add(java.util.Calendar.MONTH, months)
        user["isMember"] = 1
        user["memberType"] = StubServer.text(dictCode)?.toIntOrNull()
        user["memberEnd"] = day(cal.timeInMillis)
    }

    // ---- customer service ----

    private fun conversation(s: StubServer, user: Record, id: Any?): Record =
        s.find("communicate", "id" to id, "userId" to user["userId"]) ?: throw Refusal(500, "会话不存在")

    private fun messageOut(s: StubServer, c: Record, user: Record): Record {
        val agent = s.find("agent", "id" to c["otherUserId"])
        val last = s.where("chatRecord", "communicateId" to c["id"]).maxByOrNull { time(it["createTime"]) * 1000 + (StubServer.text(it["id"])?.toLongOrNull() ?: 0) }
        val unread = s.where("chatRecord", "communicateId" to c["id"], "sendType" to 1, "isRead" to 0).isNotEmpty()
        return linkedMapOf("id" to c["id"], "createTime" to c["createTime"], "userId" to user["userId"],
            "userName" to (user["studentName"] ?: user["userName"]), "otherUserId" to c["otherUserId"],
            "otherUserName" to agent?.get("userName"), "receiceUserAvatar" to s.file(agent?.get("avatar")),
            "sendUserAvatar" to s.file(agent?.get("avatar")),
            "lastMessage" to when { last == null -> "" ; StubServer.same(last["msgType"], 1) -> "[图片]" ; else -> last["msg"] },
            "lastMessageTime" to (last?.get("createTime") ?: c["createTime"]), "lastMessageType" to (last?.get("msgType") ?: 0),
            "isRead" to if (unread) 0 else 1)
    }

    private fun chat(s: StubServer) {
        // the user's conversation with customer service (made on first contact)
        s.post("$S/contactCustomer") { call ->
            val user = call.requireUser()
            val c = s.find("communicate", "userId" to user["userId"], "otherUserId" to CUSTOMER_SERVICE)
                ?: s.insert("communicate", linkedMapOf("id" to s.nextId("communicate"), "userId" to user["userId"],
                    "otherUserId" to CUSTOMER_SERVICE, "createTime" to now()))
            call.ok(c["id"])
        }
        s.get("$S/contactCustomerInfo") { call ->
            val user = call.requireUser()
            call.ok(messageOut(s, conversation(s, user, call.need("id")), user))
        }
        s.get("$S/contactCustomerList") { call ->
            val user = call.requireUser()
            call.ok(s.where("communicate", "userId" to user["userId"]).map { messageOut(s, it, user) }
                .sortedByDescending { StubServer.text(it["lastMessageTime"]) })
        }
        // the history, oldest first; reading it marks the agent's messages read
        s.get("$S/chatRecordList/{communicateId}") { call ->
            val user = call.requireUser()
            val c = conversation(s, user, call.str("communicateId"))
            val records = s.where("chatRecord", "communicateId" to c["id"]).sortedWith(compareBy({ time(it["createTime"]) }, { StubServer.text(it["id"])?.toIntOrNull() ?: 0 }))
            records.filter { StubServer.same(it["sendType"], 1) }.forEach { it["isRead"] = 1 }
            call.ok(records.map { LinkedHashMap(it).apply { this["communicateId"] = StubServer.text(it["communicateId"]) } })
        }
        s.post("/webSocket/chat/sendMsg") { call ->
            val user = call.requireUser()
            val c = conversation(s, user, call.need("communicateId"))
            val msg = call.text("msg") ?: call.refuse("消息不能为空")
            val type = call.int("msgType") ?: 0
            if (type != 0 && type != 1) call.refuse("不支持的消息类型")
            s.insert("chatRecord", linkedMapOf("id" to s.nextId("chatRecord"), "communicateId" to c["id"], "userId" to user["userId"],
                "otherUserId" to c["otherUserId"], "sendType" to 0, "msgType" to type, "msg" to msg, "isRead" to 1, "createTime" to now()))
            val answer = if (type == 1) "您好，图片已收到，客服稍后为您查看。" else "您好，已收到您的消息，客服稍后回复您。"
            s.insert("chatRecord", linkedMapOf("id" to s.nextId("chatRecord"), "communicateId" to c["id"], "userId" to user["userId"],
                "otherUserId" to c["otherUserId"], "sendType" to 1, "msgType" to 0, "msg" to answer, "isRead" to 0, "createTime" to now()))
            // pushed a moment after this reply, as an agent answers after the message is sent
            val to = user["userId"]
            later.schedule({ push(to, answer) }, 50, java.util.concurrent.TimeUnit.MILLISECONDS)
            call.ok(null, "发送成功")
        }
        // the chat socket: kept open per user for pushes; answers the client's {"type":"ping"}
        s.get("/websocket/message/{userId}") { call ->
            val userId = call.need("userId")
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    sockets[userId] = webSocket
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text.contains("\"ping\"")) webSocket.send("{\"type\":\"ping\"}")
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    sockets.remove(userId, webSocket)
                    webSocket.close(1000, null)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    sockets.remove(userId, webSocket)
                }
            })
        }
    }

    // ---- notices ----

    private fun notices(s: StubServer) {
        fun publicOut(n: Record, user: Record?) = LinkedHashMap(n).apply {
            this["isRead"] = if (user != null && s.find("publicNoticeRead", "noticeId" to n["id"], "userId" to user["userId"]) != null) 1 else 0
        }
        s.get("$S/publicNoticeList") { call ->
            call.rows(s.table("publicNotice").sortedByDescending { StubServer.text(it["createTime"]) }.map { publicOut(it, call.user) })
        }
        // the detail marks the notice read for the user
        s.get("$S/publicNotice/{id}") { call ->
            val user = call.requireUser()
            val n = s.find("publicNotice", "id" to call.str("id")) ?: call.refuse("公告不存在")
            if (s.find("publicNoticeRead", "noticeId" to n["id"], "userId" to user["userId"]) == null)
                s.insert("publicNoticeRead", linkedMapOf("noticeId" to n["id"], "userId" to user["userId"]))
            call.ok(publicOut(n, user))
        }
        // homework notices of the user, newest first
        s.get("$S/selectNoticeList") { call ->
            val user = call.requireUser()
            call.ok(s.where("notice", "userId" to user["userId"]).sortedByDescending { StubServer.text(it["createTime"]) })
        }
        s.get("$S/getNoticeInfo") { call ->
            val user = call.requireUser()
            val n = s.find("notice", "id" to call.need("id"), "userId" to user["userId"]) ?: call.refuse("通知不存在")
            n["isRead"] = 1
            call.ok(n)
        }
        // unread homework notices (no user: none)
        s.get("$S/noticeReadCount") { call ->
            val user = call.user
            call.ok(if (user == null) 0 else s.where("notice", "userId" to user["userId"], "isRead" to 0).size)
        }
    }

    // ---- search ----

    private fun search(s: StubServer) {
        // type 0 courses (chapters), 1 sections, 2 news (core's table "news"); a blank keyword finds nothing
        s.get("$S/searchAll") { call ->
            val word = call.str("keyword")?.trim() ?: ""
            fun hit(r: Record, vararg fields: String) = word.isNotEmpty() && fields.any { StubServer.text(r[it])?.contains(word, true) == true }
            when (call.int("type") ?: 0) {
                0 -> call.ok(s.table("chapter").filter { hit(it, "title", "description") }.map { chapterOut(s, it, call.user) })
                1 -> call.ok(s.table("section").filter { hit(it, "title", "description") }.map { sectionOut(s, it, call.user) })
                2 -> call.ok(s.table("news").filter { hit(it, "title", "description") }.map { n ->
                    LinkedHashMap(n).apply {
                        this["imgUrl"] = s.file(n["imgUrl"])
                        this["collectTotal"] = n["collectTotal"] ?: s.where("collect", "targetId" to n["id"], "type" to 3).size
                    }
                })
                else -> call.refuse("搜索类型错误")
            }
        }
    }
}
