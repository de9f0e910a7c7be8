// Stand-in backend, Mine tab part (ui/mine): the profile, cancelling the account, about us, the daily check-in and
// the points (records, recharge orders, VIP by points), VIP orders, what the user bought, the test history, marked
// and wrong questions, the level test and the homework a teacher issued (paths of UrlUtils under /doctor/student).
package stubs.server

import okhttp3.mockwebserver.MockResponse
import stubs.server.StubServer.Companion.now
import stubs.server.StubServer.Companion.time
import java.time.LocalDate

/**
 * Tables (seed-mine.json):
 * - aboutUs {id, title, logo, phone, email}
 * - signDays: the 7-day check-in strip {dictCode, dictSort, dictValue (label), point, checkInDayName}
 * - checkIns (written) {id, userId, dictCode, day (yyyy-MM-dd), point, createTime}: one a day; the strip shows the
 *   run of consecutive days that ends today or yesterday, seven at a time, and only the next day's code checks in.
 * - pointMembers: VIP cards bought with points on the check-in screen {dictCode, checkInDayName, dictValue, point, months}
 * - memberCards: VIP cards of the VIP center {dictCode, checkInDayName, dictValue (yuan), point (price in points), months}
 * - rechargeItems: {dictCode, dictValue (label), points, checkInDayName (yuan)}
 * - gradeQuestions: the level test, questions like the online tests' {id, sort, title, answerType, content, answer,
 *   analyseText}; gradeLevels {level, minRate (percent right), text}; gradeEvaluations (written)
 * - homeworkTaps (written): the latest tap per homework question {id, recordId, questionId, mainAnswer, content}
 * - wrongDeleted (written): wrong answers the user took out of the wrong-question set {userId, source, rowId, questionId}
 * Read and written here, kept by the other parts:
 * - users (core): the profile; points are the text `totalPoint`, points come only from check-ins; membership is
 *   isMember 1 until memberEnd.
 * - pointRecord (courses part): {id, userId, typeStr (0 earned, 1 spent), checkInDay, checkInPoint, expense, title,
 *   remark, orderId, createTime}; orders (courses and online tests parts): VIP orders here are orderType "member" with
 *   dictCode and months (pointPay of the courses part pays them and makes the user a member), recharge orders are
 *   orderType "recharge" (Alipay and WeChat never pay them here, so no points come from them).
 * - collect (core part: insert/del) {id, userId, targetId, type}: the Collect lists are served here.
 * - online tests: papers, paperUnits, questions, fragments, paperRecords (a sitting; status "1" handed in),
 *   orders "paperUnit"/"fragment" (a paid one owns its items for good, unless the order names an expireTime),
 *   answerRecords (one per question of a sitting: mainAnswer, content, right), questionMarks {userId, questionId}.
 * - teacher part: tsPapers, tsQuestions, tsExamRecords (a student's copy of an issued paper: status "1" open, "2"
 *   handed in, "3" graded) and tsExamAnswers (written here when the student hands the copy in).
 * getStudentPaperDetail serves both a graded homework copy (its tsExamRecords id) and a mock-exam sitting of the test
 * history, which the history lists under the id [SITTING] + its paperRecords id (recordId is the sitting's own id).
 */
object MineRoutes : Routes {

    private const val S = "/doctor/student"

    /** Offset of the mock-exam sittings' ids in the test history (one id space with the homework copies). */
    const val SITTING = 1_000_000

    override fun register(s: StubServer) {
        account(s)
        checkIn(s)
        points(s)
        collections(s)
        bought(s)
        history(s)
        levelTest(s)
        homework(s)
    }

    // ---- the profile, the account, about us ----

    private fun account(s: StubServer) {
        s.get("$S/selectYktStudentInfo") { call -> call.ok(profile(call.requireUser())) }
        // the profile screen posts one field at a time (postJson {avatar} or {studentName})
        s.post("$S/updateYktStudent") { call ->
            val user = call.requireUser()
            if (call.params.containsKey("studentName")) {
                val name = call.str("studentName")?.trim() ?: ""
                if (name.isEmpty()) call.refuse("昵称不能为空")
                if (name.length > 20) call.refuse("昵称不能超过20个字")
                user["studentName"] = name
            }
            if (call.params.containsKey("avatar")) user["avatar"] = call.text("avatar") ?: call.refuse("头像不能为空")
            call.ok(null, "修改成功")
        }
        // the account goes with its records of the check-in and the points
        s.get("$S/cancelAccount") { call ->
            val user = call.requireUser()
            s.table("users").removeIf { it === user }
            for (t in listOf("checkIns", "pointRecord", "collect", "questionMarks")) s.table(t).removeIf { same(it["userId"], user["userId"]) }
            call.ok(null, "注销成功")
        }
        s.get("$S/getAboutUsInfo") { call ->
            val about = s.table("aboutUs").firstOrNull() ?: call.refuse("暂无内容")
            call.ok(LinkedHashMap(about).apply { this["logo"] = s.file(about["logo"]) })
        }
    }

    /** The user as UserInfoBean reads it: no password or token, isMember 0 once memberEnd has passed. */
    fun profile(user: Record): Record = LinkedHashMap(user).apply {
        remove("password")
        remove("token")
        this["isMember"] = if (TheoryRoutes.isMember(user)) 1 else 0
        this["totalPoint"] = points(user).toString()
    }

    // ---- the daily check-in ----

    private fun checkIn(s: StubServer) {
        s.get("$S/checkInByDictType") { call ->
            val done = doneDays(s, call.requireUser())
            call.ok(days(s).mapIndexed { i, d -> LinkedHashMap(d).apply { this["isCheckIn"] = if (i < done) 1 else 0 } })
        }
        s.get("$S/checkInToday") { call -> call.ok(if (checkedToday(s, call.requireUser())) 1 else 0) }
        // the day due is the one after the run of days already checked in; its points go to the user
        s.post("$S/checkInByStudent") { call ->
            val user = call.requireUser()
            val code = call.int("dictCode") ?: call.refuse("缺少参数 dictCode")
            if (checkedToday(s, user)) call.refuse("今日已签到")
            val due = days(s).getOrNull(doneDays(s, user)) ?: call.refuse("签到配置有误")
            if (!same(due["dictCode"], code)) call.refuse("签到失败：今天应签${due["checkInDayName"]}")
            val point = int(due["point"])
            s.insert("checkIns", linkedMapOf("id" to s.nextId("checkIns"), "userId" to user["userId"], "dictCode" to code,
                "day" to LocalDate.now().toString(), "point" to point, "createTime" to now()))
            user["totalPoint"] = (points(user) + point).toString()
            pointRecord(s, user, 0, "签到${due["checkInDayName"]}", "每日签到", checkInDay = due["dictSort"], checkInPoint = point)
            call.ok(null, "签到成功")
        }
    }

    private fun days(s: StubServer) = s.table("signDays").sortedBy { int(it["dictSort"]) }

    private fun checkedToday(s: StubServer, user: Record) =
        s.find("checkIns", "userId" to user["userId"], "day" to LocalDate.now().toString()) != null

    /** How many days of the current 7-day strip are checked in (0..7). */
    private fun doneDays(s: StubServer, user: Record): Int {
        val days = s.where("checkIns", "userId" to user["userId"]).mapNotNull { StubServer.text(it["day"]) }.toSet()
        val today = LocalDate.now()
        val checked = today.toString() in days
        var d = if (checked) today else today.minusDays(1)
        var run = 0
        while (d.toString() in days) {
            run++
            d = d.minusDays(1)
        }
        return when {
            run == 0 -> 0
            checked -> (run - 1) % 7 + 1
            else -> run % 7
        }
    }

    // ---- points: balance, records, recharge, VIP by points; VIP orders ----

    private fun points(s: StubServer) {
        s.get("$S/totalPointByStudent") { call -> call.ok(points(call.requireUser()).toString()) }
        s.get("$S/pointRecordList") { call ->
            val user = call.requireUser()
            val typeStr = call.int("typeStr") ?: call.refuse("缺少参数 typeStr")
            call.rows(s.where("pointRecord", "userId" to user["userId"], "typeStr" to typeStr)
                .sortedByDescending { int(it["id"]) }
                .map { r ->
                    linkedMapOf("id" to StubServer.text(r["id"]), "userId" to r["userId"], "type" to (r["type"] ?: typeStr),
                        "typeStr" to typeStr, "title" to (r["title"] ?: r["remark"]), "createTime" to r["createTime"],
                        "checkInDay" to r["checkInDay"], "checkInPoint" to r["checkInPoint"],
                        "expense" to r["expense"]?.let { int(it) }, "remark" to r["remark"])
                })
        }
        s.get("$S/pointMemberList") { call -> call.ok(s.table("pointMembers").sortedBy { int(it["dictSort"]) }) }
        // exchanging points for a card: only when the stored points cover it
        s.post("$S/exchangeMemberByPoint") { call ->
            val user = call.requireUser()
            val card = s.find("pointMembers", "dictCode" to (call.int("dictCode") ?: call.refuse("缺少参数 dictCode")))
                ?: call.refuse("兑换的会员卡不存在")
            val cost = int(card["point"])
            if (points(user) < cost) call.refuse("积分不足")
            user["totalPoint"] = (points(user) - cost).toString()
            TheoryRoutes.grantMember(user, int(card["months"]), card["dictCode"])
            pointRecord(s, user, 1, "兑换${card["checkInDayName"]}会员", "积分兑换会员", expense = cost)
            call.ok(null, "兑换成功")
        }
        s.get("$S/pointRechargeByDictType") { call -> call.ok(s.table("rechargeItems").sortedBy { int(it["dictSort"]) }) }
        // a recharge order (the app pays it through Alipay, which never pays here, or WeChat, which it leaves out)
        s.post("$S/createOrderByPoint/") { call ->
            val user = call.requireUser()
            val item = s.find("rechargeItems", "dictCode" to (call.int("dictCode") ?: call.refuse("请选择充值金额")))
                ?: call.refuse("充值金额不存在")
            call.ok(TheoryRoutes.newOrder(s, user, "recharge", listOf(item["dictCode"]), "充值${item["dictValue"]}", item["checkInDayName"], null,
                mapOf("dictCode" to item["dictCode"], "points" to item["points"])))
        }
        s.get("$S/memberList") { call ->
            val user = call.requireUser()
            call.ok(s.table("memberCards").sortedBy { int(it["dictSort"]) }.map { c ->
                LinkedHashMap(c).apply {
                    this["point"] = StubServer.text(c["point"])
                    this["totalPoint"] = points(user).toString()
                }
            })
        }
        // a VIP order: PayOrderActivity pays it with points (pointPay) or leaves it to Alipay/WeChat (unpaid)
        s.post("$S/createOrderByMember/") { call ->
            val user = call.requireUser()
            val card = s.find("memberCards", "dictCode" to (call.int("dictCode") ?: call.refuse("请选择会员卡")))
                ?: call.refuse("会员卡不存在")
            call.ok(TheoryRoutes.newOrder(s, user, "member", listOf(card["dictCode"]), "开通${card["checkInDayName"]}会员", card["dictValue"], int(card["point"]),
                mapOf("dictCode" to card["dictCode"], "months" to card["months"])))
        }
    }

    /** A line of the user's points record: type (and typeStr) 0 points earned by a check-in, 1 points spent. */
    fun pointRecord(s: StubServer, user: Record, type: Int, title: String, remark: String, checkInDay: Any? = null,
                    checkInPoint: Int? = null, expense: Int? = null, orderId: Any? = null) {
        s.insert("pointRecord", linkedMapOf("id" to s.nextId("pointRecord"), "userId" to user["userId"], "typeStr" to type,
            "type" to type, "checkInDay" to checkInDay, "checkInPoint" to checkInPoint, "expense" to expense,
            "title" to title, "remark" to remark, "orderId" to orderId, "createTime" to now()))
    }

    // ---- collections (rows of core's `collect` {userId, targetId, type}: 1 a paper, 2 a course chapter, 3 a news item) ----

    private fun collections(s: StubServer) {
        // one page of the user's collects of a type, newest first, each the collected record as its bean reads it
        s.get("$S/selectStudentCollectList") { call ->
            val user = call.requireUser()
            val type = call.int("type") ?: call.refuse("缺少参数 type")
            call.rows(s.where("collect", "userId" to user["userId"], "type" to type).sortedByDescending { int(it["id"]) }.mapNotNull { c ->
                val t = CoreRoutes.target(s, type, c["targetId"]) ?: return@mapNotNull null
                LinkedHashMap(t).apply {
                    remove("content")
                    this["imgUrl"] = s.file(t["imgUrl"])
                    this["collectId"] = c["id"]
                    when (type) {
                        // CollectChapterBean: counts as text, type 0 mock exam / 1 past paper
                        1 -> for (k in listOf("questionCount", "collectTotal", "seeTotal")) this[k] = int(t[k]).toString()
                        // StudyClassBean: chapterId, counts (text), progress (percent learnt)
                        2 -> {
                            this["chapterId"] = t["id"]
                            this["collectTotal"] = int(t["collectTotal"])
                            this["seeTotal"] = int(t["seeTotal"])
                            this["counts"] = s.where("section", "chapterId" to t["id"]).size.toString()
                            this["progress"] = CoreRoutes.progress(s, user, t).toDouble()
                        }
                        // CollectNewsBean: counts and times as text
                        else -> {
                            for (k in listOf("collectTotal", "seeTotal")) this[k] = int(t[k]).toString()
                            this["timestamp"] = StubServer.text(t["timestamp"])
                        }
                    }
                }
            })
        }
    }

    // ---- what the user bought: papers (type 3 mock exams, 4 past papers) and practice sets (5) ----

    private fun bought(s: StubServer) {
        s.get("$S/buyPaperList") { call ->
            val user = call.requireUser()
            when (val type = call.int("type") ?: call.refuse("缺少参数 type")) {
                5 -> call.ok(paid(s, user, "fragment").mapNotNull { (id, order) ->
                    val set = s.find("fragments", "id" to id) ?: return@mapNotNull null
                    val end = StubServer.text(order["expireTime"])
                    LinkedHashMap(set).apply {
                        remove("questionIds")
                        remove("price")
                        this["isExpire"] = if (end != null && end.take(10) < LocalDate.now().toString()) 1 else 0
                        this["expireTime"] = end ?: "永久有效"
                        this["imgUrl"] = s.file(set["imgUrl"])
                    }
                })
                3, 4 -> call.ok(paid(s, user, "paperUnit").mapNotNull { (id, _) -> s.find("paperUnits", "id" to id)?.get("paperId") }
                    .distinctBy { StubServer.text(it) }
                    .mapNotNull { s.find("papers", "id" to it) }
                    .filter { same(it["type"], if (type == 3) 0 else 1) }
                    .map { p ->
                        LinkedHashMap(p).apply {
                            this["imgUrl"] = s.file(p["imgUrl"])
                            this["collectTotal"] = int(p["collectTotal"])
                            this["seeTotal"] = int(p["seeTotal"])
                            this["questionCount"] = int(p["questionCount"])
                            this["type"] = type
                        }
                    })
                else -> call.refuse("不支持的类型")
            }
        }
    }

    /** The ids the user's paid orders of this kind bought, each with its latest paid order, newest first. */
    private fun paid(s: StubServer, user: Record, kind: String): List<Pair<String, Record>> =
        s.where("orders", "userId" to user["userId"], "status" to "1").filter { (it["orderType"] ?: it["kind"]) == kind }
            .sortedByDescending { time(it["payTime"]) }
            .flatMap { o -> (StubServer.text(o["targetIds"] ?: o["ids"]) ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { it to o } }
            .distinctBy { it.first }

    // ---- test history, marked and wrong questions ----

    private fun history(s: StubServer) {
        s.get("$S/selectStudentExaminationRrcordList") { call ->
            val user = call.requireUser()
            call.rows(s.where("paperRecords", "userId" to user["userId"], "status" to "1")
                .sortedByDescending { time(it["endTime"]) }
                .map { r ->
                    val unit = s.find("paperUnits", "id" to r["unitId"])
                    val paper = s.find("papers", "id" to (r["paperId"] ?: unit?.get("paperId")))
                    val taken = (time(r["endTime"]) - time(r["startTime"])).takeIf { time(r["startTime"]) > 0 }?.let { (it / 60000).toInt() }
                    linkedMapOf("id" to SITTING + int(r["id"]), "recordId" to r["id"],
                        "title" to listOfNotNull(paper?.get("title"), unit?.get("title")).joinToString(" "),
                        "endTime" to r["endTime"], "duration" to (taken ?: int(unit?.get("duration"))),
                        "durationMinutes" to int(unit?.get("duration")), "score" to StubServer.text(r["score"]),
                        "totalScore" to int(unit?.get("totalScore")), "questionCount" to ids(unit?.get("questionIds")).size)
                })
        }
        s.post("$S/delRecordByIds") { call ->
            val user = call.requireUser()
            val ids = call.list("recordIds")?.map { StubServer.text(it) }?.takeIf { it.isNotEmpty() } ?: call.refuse("请选择要删除的记录")
            val mine = s.where("paperRecords", "userId" to user["userId"], "status" to "1").filter { StubServer.text(it["id"]) in ids }
            if (mine.size != ids.toSet().size) call.refuse("记录不存在")
            s.table("paperRecords").removeIf { r -> mine.any { it === r } }
            call.ok(null, "删除成功")
        }
        // a handed-in sitting or homework copy, question by question with the user's answers
        s.get("$S/getStudentPaperDetail") { call ->
            val user = call.requireUser()
            val id = call.int("id") ?: call.refuse("缺少参数 id")
            if (id > SITTING) {
                val r = s.find("paperRecords", "id" to id - SITTING, "userId" to user["userId"], "status" to "1") ?: call.refuse("考试记录不存在")
                val unit = s.find("paperUnits", "id" to r["unitId"])
                call.ok(ids(unit?.get("questionIds")).mapNotNull { qid ->
                    val q = question(s, qid) ?: return@mapNotNull null
                    val a = s.find("answerRecords", "recordId" to r["id"], "questionId" to qid)
                    detail(s, user, q, StubServer.text(a?.get("mainAnswer")) ?: submitted(r["questionList"], qid) ?: "", a?.get("id") ?: "${id}-$qid", id, r["paperId"], null)
                })
            } else {
                val r = s.find("tsExamRecords", "id" to id, "studentId" to user["id"]) ?: call.refuse("考试记录不存在")
                if (r["status"] == "1") call.refuse("作业还未提交")
                call.ok(s.where("tsExamAnswers", "paperRecordId" to id).sortedBy { int(it["sort"]) }.mapNotNull { a ->
                    val q = question(s, a["questionId"]) ?: return@mapNotNull null
                    detail(s, user, q, StubServer.text(a["mainAnswer"]) ?: "", a["id"], id, r["paperId"], a)
                })
            }
        }

        s.get("$S/selectQuestionMarkList") { call ->
            val user = call.requireUser()
            call.rows(s.where("questionMarks", "userId" to user["userId"]).sortedByDescending { int(it["id"]) }.mapNotNull { m ->
                val q = question(s, m["questionId"]) ?: return@mapNotNull null
                analysis(q, lastAnswer(s, user, q["id"]))
            })
        }
        s.get("$S/selectErrorQuestionList") { call ->
            val user = call.requireUser()
            call.rows(wrong(s, user).map { w -> analysis(question(s, w.questionId)!!, w.mainAnswer) })
        }
        // taking questions out of the wrong-question set (ids = question ids); a later wrong answer puts one back
        s.post("$S/delErrorQuestionByApi") { call ->
            val user = call.requireUser()
            val ids = call.list("ids")?.map { StubServer.text(it) }?.takeIf { it.isNotEmpty() } ?: call.refuse("请选择要删除的错题")
            val rows = wrongRows(s, user).filter { StubServer.text(it.questionId) in ids }
            if (rows.isEmpty()) call.refuse("错题不存在")
            rows.forEach { w ->
                s.insert("wrongDeleted", linkedMapOf("id" to s.nextId("wrongDeleted"), "userId" to user["userId"],
                    "source" to w.source, "rowId" to w.rowId, "questionId" to w.questionId, "createTime" to now()))
            }
            call.ok(null, "删除成功")
        }
    }

    /** A question of any bank: the online tests', the teachers' or the level test's. */
    private fun question(s: StubServer, id: Any?): Record? =
        s.find("questions", "id" to id) ?: s.find("tsQuestions", "id" to id) ?: s.find("gradeQuestions", "id" to id)

    /** The options of a question, `checked` where the given answer picked them (the analysis screens draw those). */
    private fun picked(q: Record, mainAnswer: String?): String {
        val chosen = (mainAnswer ?: "").split(',').map { it.trim() }.toSet()
        @Suppress("UNCHECKED_CAST")
        val options = runCatching { StubServer.parseJson(StubServer.text(q["content"]) ?: "[]") as List<Map<String, Any?>> }.getOrElse { emptyList() }
        return StubServer.gson.toJson(options.map { o -> linkedMapOf("option" to o["option"], "text" to o["text"], "checked" to (StubServer.text(o["option"]) in chosen)) })
    }

    /** The options of a question as a paper shows them, nothing picked. */
    private fun blank(q: Record) = picked(q, null)

    private fun analysis(q: Record, mainAnswer: String?): Record = linkedMapOf("questionId" to q["id"], "title" to q["title"],
        "answerType" to q["answerType"], "content" to picked(q, mainAnswer), "answer" to q["answer"],
        "mainAnswer" to (mainAnswer ?: ""), "analyseText" to q["analyseText"])

    private fun detail(s: StubServer, user: Record, q: Record, mainAnswer: String, rowId: Any?, sheet: Int, paperId: Any?, a: Record?): Record =
        linkedMapOf("id" to StubServer.text(rowId), "paperStudentId" to sheet, "paperId" to paperId, "questionId" to q["id"],
            "title" to q["title"], "answerType" to q["answerType"], "questionType" to q["questionType"], "content" to blank(q),
            "answer" to q["answer"], "mainAnswer" to mainAnswer, "analyseText" to q["analyseText"],
            "markFlag" to if (marked(s, user, q["id"])) 1 else 0, "result" to a?.get("result"), "comment" to a?.get("comment"),
            "sort" to a?.get("sort"), "userId" to user["userId"])

    private fun marked(s: StubServer, user: Record, questionId: Any?) =
        s.find("questionMarks", "userId" to user["userId"], "questionId" to questionId) != null

    /** The mainAnswer of one question in the questionList JSON the app handed in, or null. */
    private fun submitted(list: Any?, questionId: Any?): String? = runCatching {
        (StubServer.parseJson(StubServer.text(list)!!) as List<*>).filterIsInstance<Map<*, *>>()
            .firstOrNull { same(it["questionId"], questionId) }?.get("mainAnswer")?.let { StubServer.text(it) }
    }.getOrNull()

    /** One wrong answer: a mock-exam answer (answerRecords) or a handed-in homework answer (tsExamAnswers). */
    private class Wrong(val source: String, val rowId: Int, val questionId: Any?, val mainAnswer: String?)

    private fun wrongRows(s: StubServer, user: Record): List<Wrong> {
        val mock = s.where("answerRecords", "userId" to user["userId"]).filter { it["right"] == false }
            .map { Wrong("answerRecords", int(it["id"]), it["questionId"], StubServer.text(it["mainAnswer"])) }
        val sheets = s.where("tsExamRecords", "studentId" to user["id"]).filter { it["status"] != "1" }.map { StubServer.text(it["id"]) }.toSet()
        val homework = s.table("tsExamAnswers").filter { StubServer.text(it["paperRecordId"]) in sheets && it["result"] == "2" }
            .map { Wrong("tsExamAnswers", int(it["id"]), it["questionId"], StubServer.text(it["mainAnswer"])) }
        val gone = s.where("wrongDeleted", "userId" to user["userId"]).map { "${it["source"]}:${StubServer.text(it["rowId"])}" }.toSet()
        return (mock + homework).filter { "${it.source}:${it.rowId}" !in gone && question(s, it.questionId) != null }
    }

    /** The wrong-question set: one entry a question, with its latest wrong answer. */
    private fun wrong(s: StubServer, user: Record) =
        wrongRows(s, user).reversed().distinctBy { StubServer.text(it.questionId) }

    /** The user's latest answer to a question, in a mock exam or a homework copy, or null. */
    private fun lastAnswer(s: StubServer, user: Record, questionId: Any?): String? {
        s.where("answerRecords", "userId" to user["userId"], "questionId" to questionId).maxByOrNull { int(it["id"]) }
            ?.let { return StubServer.text(it["mainAnswer"]) }
        val sheets = s.where("tsExamRecords", "studentId" to user["id"]).map { StubServer.text(it["id"]) }.toSet()
        return s.table("tsExamAnswers").filter { StubServer.text(it["paperRecordId"]) in sheets && same(it["questionId"], questionId) }
            .maxByOrNull { int(it["id"]) }?.let { StubServer.text(it["mainAnswer"]) }
    }

    // ---- the level test ----

    private fun levelTest(s: StubServer) {
        s.get("$S/selectGradeEvaluationQuestionList") { call ->
            val user = call.requireUser()
            call.ok(s.table("gradeQuestions").sortedBy { int(it["sort"]) }.map { q ->
                linkedMapOf("id" to StubServer.text(q["id"]), "questionId" to q["id"], "title" to q["title"],
                    "answerType" to q["answerType"], "questionType" to q["questionType"], "content" to blank(q),
                    "answer" to q["answer"], "analyseText" to q["analyseText"], "mainAnswer" to null,
                    "markFlag" to if (marked(s, user, q["id"])) "1" else "0", "sort" to q["sort"])
            })
        }
        // the level from the share of right answers (gradeLevels: the highest level whose minRate is reached)
        s.post("$S/getGradeEvaluation") { call ->
            val user = call.requireUser()
            val total = call.int("total") ?: call.refuse("缺少参数 total")
            val right = call.int("rightCount") ?: call.refuse("缺少参数 rightCount")
            if (total <= 0) call.refuse("没有可评测的试题")
            if (right < 0 || right > total) call.refuse("答题数据有误")
            val rate = right * 100 / total
            val level = s.table("gradeLevels").filter { int(it["minRate"]) <= rate }.maxByOrNull { int(it["level"]) }
                ?: call.refuse("评测等级配置有误")
            s.insert("gradeEvaluations", linkedMapOf("id" to s.nextId("gradeEvaluations"), "userId" to user["userId"],
                "rightCount" to right, "total" to total, "level" to level["level"], "createTime" to now()))
            call.ok(linkedMapOf("level" to int(level["level"]), "text" to level["text"]))
        }
    }

    // ---- homework: the copies of issued papers (tsExamRecords of the teacher part) ----

    private fun homework(s: StubServer) {
        s.get("$S/selectStudentMyExamList") { call ->
            val user = call.requireUser()
            val status = call.need("status")
            call.rows(s.where("tsExamRecords", "studentId" to user["id"], "status" to status).sortedByDescending { int(it["id"]) }.map { r ->
                linkedMapOf("id" to r["id"], "paperId" to r["paperId"], "title" to s.find("tsPapers", "id" to r["paperId"])?.get("title"),
                    "score" to StubServer.text(r["score"]), "submitTime" to r["submitTime"], "status" to r["status"])
            })
        }
        // opening a copy: its questions with the taps saved so far and the marks
        s.post("$S/saveStartStudentPaper") { call ->
            val user = call.requireUser()
            val r = openCopy(s, call, user, call.need("id"))
            if (r["startTime"] == null) r["startTime"] = now()
            call.ok(paperQuestions(s, r).mapIndexed { i, q ->
                val tap = s.find("homeworkTaps", "recordId" to r["id"], "questionId" to q["id"])
                linkedMapOf("id" to "${r["id"]}-${q["id"]}", "paperStudentId" to r["id"], "paperId" to r["paperId"],
                    "questionId" to q["id"], "title" to q["title"], "answerType" to q["answerType"], "questionType" to q["questionType"],
                    "content" to blank(q), "answer" to q["answer"], "analyseText" to q["analyseText"],
                    "mainAnswer" to tap?.get("mainAnswer"), "markFlag" to if (marked(s, user, q["id"])) "1" else "0", "sort" to i + 1)
            })
        }
        // handing a copy in: every question gets an answer row (right "1" / wrong "2"); the score is on the paper's scale
        s.post("$S/saveEndStudentPaper") { call ->
            val user = call.requireUser()
            val r = openCopy(s, call, user, call.need("id"))
            val questions = paperQuestions(s, r)
            if (questions.isEmpty()) call.refuse("试卷没有试题")
            var right = 0
            questions.forEachIndexed { i, q ->
                val main = submitted(call.str("questionList"), q["id"])
                    ?: StubServer.text(s.find("homeworkTaps", "recordId" to r["id"], "questionId" to q["id"])?.get("mainAnswer")) ?: ""
                val ok = main.isNotEmpty() && main == StubServer.text(q["answer"])
                if (ok) right++
                s.insert("tsExamAnswers", linkedMapOf("id" to s.nextId("tsExamAnswers"), "paperRecordId" to r["id"],
                    "questionId" to q["id"], "sort" to i + 1, "mainAnswer" to main, "result" to if (ok) "1" else "2", "comment" to null))
            }
            val full = int(s.find("tsPapers", "id" to r["paperId"])?.get("score")).takeIf { it > 0 } ?: 100
            r["status"] = "2"
            r["score"] = Math.round(right * full.toDouble() / questions.size).toString()
            r["endTime"] = now()
            call.ok(null, "提交成功")
        }
    }

    /** One tap in a homework copy (saveStudentFakerPaperQuestion with type "1", which OnlineTestRoutes hands on; paperStudentId is the copy). */
    fun homeworkTap(s: StubServer, call: Call): MockResponse {
        val user = call.requireUser()
        val r = openCopy(s, call, user, call.need("paperStudentId"))
        val q = paperQuestions(s, r).firstOrNull { same(it["id"], call.need("questionId")) } ?: call.refuse("试题不存在")
        val tap = s.find("homeworkTaps", "recordId" to r["id"], "questionId" to q["id"])
            ?: s.insert("homeworkTaps", linkedMapOf("id" to s.nextId("homeworkTaps"), "recordId" to r["id"], "questionId" to q["id"]))
        tap["mainAnswer"] = call.str("mainAnswer") ?: ""
        tap["content"] = call.str("content")
        tap["updateTime"] = now()
        return call.ok(null)
    }

    /** The user's copy that is still open, else the refusal the app closes its screen on. */
    private fun openCopy(s: StubServer, call: Call, user: Record, id: Any?): Record {
        val r = s.find("tsExamRecords", "id" to id, "studentId" to user["id"]) ?: call.refuse("作业不存在")
        if (r["status"] != "1") call.refuse("考试已结束，请勿重复提交")
        return r
    }

    /** The questions of a copy's paper, from the paper's questionList (ids of the teachers' bank). */
    private fun paperQuestions(s: StubServer, r: Record): List<Record> {
        val list = runCatching { StubServer.parseJson(StubServer.text(s.find("tsPapers", "id" to r["paperId"])?.get("questionList"))!!) as List<*> }
            .getOrElse { emptyList<Any?>() }
        return list.mapNotNull { (it as? Map<*, *>)?.get("id") }.mapNotNull { s.find("tsQuestions", "id" to it) }
    }

    // ---- small helpers ----


    private fun same(a: Any?, b: Any?) = StubServer.same(a, b)

    private fun int(v: Any?): Int = StubServer.text(v)?.toDoubleOrNull()?.toInt() ?: 0

    /** The user's stored points. */
    fun points(user: Record): Int = int(user["totalPoint"])

    @Suppress("UNCHECKED_CAST")
    private fun ids(v: Any?): List<Any?> = v as? List<Any?> ?: emptyList()
}
