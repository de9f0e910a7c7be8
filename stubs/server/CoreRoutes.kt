// Stand-in backend, core part: logging in, the account, the agreement texts and uploads (paths of UrlUtils).
package stubs.server

import java.util.UUID
import kotlin.random.Random

/**
 * Users live in the table "users" (seed-core.json). Each has userId (= id), userName, password, phoneNumber,
 * userType ("1" student, "2" teacher, "3" school), isStudent (students: 0 school student, 1 own learner),
 * token (set by a login) and the other fields of LoginBean.
 * Also here: "agreements" {type, content}; "news" {id, title, description (the source), showTime, timestamp,
 * seeTotal, collectTotal, content (HTML)}; "collect" {id, userId, targetId, type (1 paper, 2 chapter, 3 news),
 * createTime}, the one table of every part's collects: collecting moves the target record's stored collectTotal.
 */
object CoreRoutes : Routes {

    private const val STUDENT = "1"
    private const val TEACHER = "2"
    private const val SCHOOL = "3"

    /** Collect types (the `type` the callers send): 1 a paper, 2 a course chapter, 3 a news item. */
    const val TYPE_PAPER = 1
    const val TYPE_CHAPTER = 2
    const val TYPE_NEWS = 3

    /** Tables read here, seeded by the home-tab part (TheoryRoutes) and the online tests part (OnlineTestRoutes). */
    const val COURSE = "course"
    const val CHAPTER = "chapter"
    const val SECTION = "section"
    const val PAPER = "papers"

    override fun register(s: StubServer) {
        // account + password (student side)
        s.post("/doctor/student/login") { call ->
            val name = call.need("username")
            val password = call.need("password")
            val user = s.find("users", "userName" to name, "userType" to STUDENT)
            if (user == null || !StubServer.same(user["password"], password)) call.refuse("用户不存在/密码错误")
            call.ok(login(user))
        }
        // teacher tab (postJson: code, password, phone, username, userId) and school tab (postJson1: password, username)
        s.post("/doctor/teacher/login") { call ->
            val name = call.need("username")
            val password = call.need("password")
            val user = s.find("users", "userName" to name)
            if (user == null || !StubServer.same(user["password"], password) ||
                (user["userType"] != TEACHER && user["userType"] != SCHOOL)) call.refuse("用户不存在/密码错误")
            call.ok(login(user))
        }
        // the SMS gateway: a fresh code for the phone, printed as the gateway would send it
        s.get("/api/pay/sendSms") { call ->
            sendCode(s, call, call.need("phone"))
            call.ok(null, "发送成功")
        }
        // phone + SMS code: logs the phone's user in (a phone not known yet gets a new student account)
        s.post("/doctor/student/phoneLogin") { call ->
            val phone = call.need("phone")
            checkCode(s, call, phone, call.need("smsCode"))
            call.ok(login(s.find("users", "phoneNumber" to phone) ?: newStudent(s, phone, null)))
        }
        // one-click login: the carrier's token ("carrier:<phone>" from the auth SDK stand-in) names the phone
        s.post("/user/public/getMobile") { call ->
            val token = call.need("token")
            val phone = token.removePrefix("carrier:")
            if (!token.startsWith("carrier:") || !isPhone(phone)) call.refuse("号码认证失败")
            call.ok(login(s.find("users", "phoneNumber" to phone) ?: newStudent(s, phone, null)))
        }
        s.post("/doctor/student/bindPhone") { call ->
            val user = call.requireUser()
            val phone = call.need("phone")
            val owner = s.find("users", "phoneNumber" to phone)
            if (owner != null && owner !== user) call.refuse("该手机号已绑定其他账号")
            checkCode(s, call, phone, call.need("smsCode"))
            user["phoneNumber"] = phone
            call.ok(null, "绑定成功")
        }
        // the old /User/Public API (RegisterActivity, FindPassActivity)
        s.post("/User/Public/post_register") { call ->
            val phone = call.need("user_phone")
            val password = call.need("user_password")
            if (password != call.str("user_repassword")) call.refuse("两次输入的密码不一致")
            if (s.find("users", "phoneNumber" to phone) != null || s.find("users", "userName" to phone) != null) call.refuse("该手机号已注册")
            checkCode(s, call, phone, call.need("verification_code"))
            // RegisterActivity hands the new account on to the teacher/school login: a teacher's account
            newStudent(s, phone, password).also { u -> u.remove("isStudent"); u["userType"] = "2"; u["name"] = call.text("user_nick_name") ?: u["studentName"] }
            call.ok(null, "注册成功")
        }
        s.post("/User/Public/post_sent_message_forgot_password") { call ->
            val phone = call.need("user_phone")
            if (s.find("users", "phoneNumber" to phone) == null) call.refuse("该手机号未注册")
            sendCode(s, call, phone)
            call.ok(null, "发送成功")
        }
        s.post("/User/Public/bangding_mobile") { call ->
            val phone = call.need("user_phone")
            if (s.find("users", "phoneNumber" to phone) != null) call.refuse("该手机号已绑定其他账号")
            sendCode(s, call, phone)
            call.ok(null, "发送成功")
        }
        s.post("/User/Public/post_reset_password") { call ->
            val phone = call.need("user_phone")
            val password = call.need("user_password")
            if (password != call.str("user_repassword")) call.refuse("两次输入的密码不一致")
            val user = s.find("users", "phoneNumber" to phone) ?: call.refuse("该手机号未注册")
            checkCode(s, call, phone, call.need("verification_code"))
            user["password"] = password
            user["token"] = null
            call.ok(null, "密码已重置")
        }
        s.post("/User/Public/wxLogin") { call -> call.refuse("暂不支持微信登录") }

        // agreement texts (HTML), table "agreements": {type, content}
        for ((path, type) in listOf("getUserAgreement" to "user", "getPrivacyStatement" to "privacy",
                "getCancelAgreement" to "cancel", "getPointAgreement" to "point")) {
            s.get("/doctor/student/$path") { call ->
                call.ok(s.find("agreements", "type" to type)?.get("content") ?: call.refuse("暂无内容"))
            }
        }

        // ---- news (table "news"; NewsBean / NewsDetailBean fields, content only in the detail) ----
        s.get("/doctor/student/getBusinessList") { call ->
            val user = call.user
            call.rows(s.table("news").sortedByDescending { StubServer.text(it["timestamp"])?.toLongOrNull() ?: 0L }
                .map { n -> LinkedHashMap(n).apply { remove("content"); this["isCollect"] = collected(s, user, TYPE_NEWS, n["id"]) } })
        }
        s.get("/doctor/student/getBusinessDetail") { call ->
            val news = s.find("news", "id" to call.need("businessId")) ?: call.refuse("资讯不存在")
            news["seeTotal"] = count(news["seeTotal"]) + 1
            call.ok(LinkedHashMap(news).apply { this["isCollect"] = collected(s, call.user, TYPE_NEWS, news["id"]) })
        }

        // ---- collects: one table "collect" {id, userId, targetId, type} for every part; type 1 paper,
        // 2 course chapter, 3 news. The target's collectTotal follows the rows. ----
        s.post("/doctor/student/insertYktUserCollect") { call ->
            val user = call.requireUser()
            val type = call.int("type") ?: call.refuse("缺少参数 type")
            val targetId = call.need("targetId")
            val target = target(s, type, targetId) ?: call.refuse("收藏的内容不存在")
            if (collected(s, user, type, targetId) == 1) call.refuse("您已收藏过")
            s.insert("collect", linkedMapOf("id" to s.nextId("collect"), "userId" to user["userId"],
                "targetId" to target["id"], "type" to type, "createTime" to System.currentTimeMillis()))
            target["collectTotal"] = count(target["collectTotal"]) + 1
            call.ok(null, "收藏成功")
        }
        s.post("/doctor/student/delYktUserCollect") { call ->
            val user = call.requireUser()
            val type = call.int("type") ?: call.refuse("缺少参数 type")
            val targetId = call.need("targetId")
            val rows = s.where("collect", "userId" to user["userId"], "type" to type, "targetId" to targetId)
            if (rows.isEmpty()) call.refuse("您还未收藏")
            s.table("collect").removeAll { r -> rows.any { it === r } }
            target(s, type, targetId)?.let { it["collectTotal"] = maxOf(0, count(it["collectTotal"]) - 1) }
            call.ok(null, "取消收藏成功")
        }
        // (the list of a user's collects, selectStudentCollectList, is served by MineRoutes from this table)

        // ---- study tab: bought courses, the chapters of which the user has bought a section ----
        s.get("/doctor/student/buyCourseList") { call ->
            val user = call.requireUser()
            val bought = s.table(SECTION).filter { owns(s, user, it) }.map { StubServer.text(it["chapterId"]) }.toSet()
            call.ok(s.table(COURSE).mapNotNull { course ->
                val chapters = s.where(CHAPTER, "courseId" to course["id"]).filter { StubServer.text(it["id"]) in bought }
                if (chapters.isEmpty()) null else linkedMapOf("id" to course["id"], "title" to course["title"],
                    "chapterList" to chapters.map { ch -> LinkedHashMap(ch).apply {
                        this["chapterUuid"] = StubServer.text(ch["id"])
                        this["imgUrl"] = s.file(ch["imgUrl"])
                        this["sectionCount"] = s.where(SECTION, "chapterId" to ch["id"]).size
                        this["progress"] = progress(s, user, ch)
                    } })
            })
        }

        // ---- the price of the ticked sections (BuyCourseDialog, BuyDialog); calcAmountByPaperUnitIds is OnlineTestRoutes' ----
        s.get("/doctor/student/calcAmountBySectionIds") { call ->
            val user = call.requireUser()
            call.ok(price(s, user, call.list("ids") ?: call.refuse("缺少参数 ids")))
        }

        // uploads: nothing is kept; the reply names an address on this server (UploadBean reads urls.url)
        s.post("/common/uploadByApi") { call ->
            if (call.files.isEmpty()) call.refuse("上传文件不能为空")
            val urls = call.files.map { f ->
                val ext = f.fileName.substringAfterLast('.', "").filter { it.isLetterOrDigit() && it.code < 128 }
                s.url("/profile/upload/" + UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext")
            }
            call.urls(linkedMapOf("url" to urls.joinToString(","), "fileName" to call.files.joinToString(",") { it.fileName }))
        }
    }

    /** A fresh token on the user; the reply is the user as LoginBean reads it (no password). */
    fun login(user: Record): Record {
        user["token"] = UUID.randomUUID().toString().replace("-", "")
        return LinkedHashMap(user).apply { remove("password") }
    }

    /** A stored count as a number (null or text counts as 0). */
    fun count(v: Any?): Int = StubServer.text(v)?.toDoubleOrNull()?.toInt() ?: 0

    /** The record a collect of this type points at. */
    fun target(s: StubServer, type: Int, id: Any?): Record? = when (type) {
        TYPE_PAPER -> s.find(PAPER, "id" to id)
        TYPE_CHAPTER -> s.find(CHAPTER, "id" to id)
        TYPE_NEWS -> s.find("news", "id" to id)
        else -> null
    }

    /** 1 when the user has collected the target, else 0 (also 0 with no user), as the beans' isCollect. */
    fun collected(s: StubServer, user: Record?, type: Int, targetId: Any?): Int =
        if (user != null && s.find("collect", "userId" to user["userId"], "type" to type, "targetId" to targetId) != null) 1 else 0

    /** The user's progress in a chapter: the percentage of its sections the user has learnt (table "learn"). */
    fun progress(s: StubServer, user: Record, chapter: Record): Int {
        val sections = s.where(SECTION, "chapterId" to chapter["id"])
        if (sections.isEmpty()) return 0
        val learnt = sections.count { sec -> s.find("learn", "userId" to user["userId"], "sectionId" to sec["id"]) != null }
        return learnt * 100 / sections.size
    }

    /** Whether the user owns a section: a paid order of theirs bought it (TheoryRoutes keeps the orders). */
    fun owns(s: StubServer, user: Record, section: Record): Boolean =
        TheoryRoutes.paidOrder(s, user["userId"], "section", section["id"]) != null

    /**
     * PriceBean for charged sections: totalAmount = the sum of their `charges` (yuan), point = the sum of their
     * `point` (the price in points), totalPoint = the user's points. Unknown or free ids are refused.
     */
    fun price(s: StubServer, user: Record, ids: List<Any?>): Record {
        if (ids.isEmpty()) throw Refusal(500, "请选择付费章节")
        var amount = java.math.BigDecimal.ZERO
        var point = 0
        for (id in ids.distinctBy { StubServer.text(it) }) {
            val item = s.find(SECTION, "id" to id) ?: throw Refusal(500, "章节不存在")
            if (count(item["isCharge"]) != 1) throw Refusal(500, "${item["title"]}免费，无需购买")
            amount += java.math.BigDecimal(StubServer.text(item["charges"]) ?: "0")
            point += count(item["point"])
        }
        return linkedMapOf("totalAmount" to amount.toPlainString(), "point" to point.toString(),
            "totalPoint" to (StubServer.text(user["totalPoint"]) ?: "0"))
    }

    private fun isPhone(phone: String) = Regex("1\\d{10}").matches(phone)

    @Suppress("UNCHECKED_CAST")
    private fun codes(s: StubServer) = s.state.getOrPut("smsCodes") { HashMap<String, String>() } as MutableMap<String, String>

    private fun sendCode(s: StubServer, call: Call, phone: String) {
        if (!isPhone(phone.trim())) call.refuse("手机号格式不正确")
        val code = String.format("%06d", Random.nextInt(1_000_000))
        codes(s)[phone.trim()] = code
        println("== sms to ${phone.trim()}: 验证码 $code")
    }

    /** The code last sent to the phone must match; it is used up by a match. */
    private fun checkCode(s: StubServer, call: Call, phone: String, code: String) {
        val sent = codes(s)[phone.trim()] ?: call.refuse("请先获取验证码")
        if (sent != code.trim()) call.refuse("验证码错误")
        codes(s).remove(phone.trim())
    }

    private fun newStudent(s: StubServer, phone: String, password: String?): Record {
        val id = s.nextId("users", "userId")
        return s.insert("users", linkedMapOf(
            "id" to id, "userId" to id, "userName" to phone, "password" to password, "phoneNumber" to phone,
            "studentName" to "用户" + phone.takeLast(4), "userType" to STUDENT, "isStudent" to 1,
            "isMember" to 0, "memberType" to null, "memberBegin" to null, "memberEnd" to null, "totalPoint" to "0",
            "avatar" to "", "status" to "0", "token" to null))
    }
}
