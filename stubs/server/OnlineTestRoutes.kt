// Stand-in backend, online tests part (ui/onlinetest): past papers and mock exams with their units and
// questions, the fragment-time practice sets, question marks, answers and the orders that buy charged units.
package stubs.server

import stubs.server.StubServer.Companion.now
import stubs.server.StubServer.Companion.time
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Tables (seed-onlinetest.json):
 * - papers: {id, type (1 past-paper analysis, 0 mock exam), title, description, imgUrl, seeTotal, collectTotal,
 *   takersTotal, questionCount, is_charge}
 * - paperUnits: {id, paperId, title, questionIds [question ids], questionCount, duration (minutes), totalScore,
 *   isCharge, price (yuan, text), point, sort}
 * - questions: {id, title, answerType (0 single, 1 multiple choice), content (JSON text of the options
 *   [{option, text, checked}], checked = a right option), answer (the right letters joined by "," in option
 *   order, as the app compares them), analyseText}
 * - fragments: fragment-time practice sets {id, title, subject, imgUrl, isCharge, price, point, charges, duration,
 *   score (total score, text), questionIds, questionCount}
 * Written by the routes:
 * - questionMarks: {id, userId, questionId}
 * - paperRecords: one sitting of a unit {id, userId, unitId, paperId, status "0" open / "1" handed in, score,
 *   errorQuestion, questionList, startTime, endTime}
 * - answerRecords: the latest answer per tap {id, recordId, userId, unitId, questionId, mainAnswer, content, right}
 * Read from the other parts: core's "collect" (type 1 = a paper; CoreRoutes keeps papers' collectTotal) and the
 * "orders" table the courses part pays (TheoryRoutes): orders made here have orderType/kind "paperUnit" (type 3 mock,
 * 4 analysis, as the app sends) or "fragment" (type 5), targetIds/ids the unit or set ids, status "0" until
 * pointPay sets "1" and payTime. As for sections, a paid order owns its units or set for a year from payTime.
 * A charged unit or set is open to members (TheoryRoutes.isMember) and to owners only; the question lists check
 * that too.
 */
object OnlineTestRoutes : Routes {

    private const val YEAR = 365L * 24 * 3600 * 1000

    override fun register(s: StubServer) {
        // the paper lists (getListData): type 1 past papers, type 0 mock exams
        s.get("/doctor/student/selectStudentPaperList") { call ->
            val type = call.int("type") ?: 1
            val user = call.user
            call.rows(s.where("papers", "type" to type).map { paper(s, it, user) })
        }
        // one paper with its units, as the user may use them
        s.get("/doctor/student/selectStudentPaperUnitListByApi") { call ->
            val user = call.requireUser()
            val paper = s.find("papers", "id" to call.need("paperId")) ?: call.refuse("试卷不存在")
            paper["seeTotal"] = (StubServer.text(paper["seeTotal"])?.toIntOrNull() ?: 0) + 1
            val units = units(s, paper).map { unit(s, it, user) }
            call.ok(paper(s, paper, user).apply {
                put("paperUnitList", units)
                put("unitCount", units.size)
                put("doneCount", units.count { it["score"] != null })
                put("overUnitCount", units.count { it["score"] != null })
                put("totalScore", units.sumOf { StubServer.text(it["totalScore"])?.toIntOrNull() ?: 0 })
            })
        }
        // the questions of a unit; opening a unit starts a sitting that collects the taps
        s.get("/doctor/student/selectStudentPaperUnitQuestionList") { call ->
            val user = call.requireUser()
            val unit = s.find("paperUnits", "id" to call.need("unitId")) ?: call.refuse("单元不存在")
            if (!open(s, user, unit, "paperUnit")) call.refuse("该单元为付费内容，请购买或开通会员后使用")
            val record = s.where("paperRecords", "userId" to user["userId"], "unitId" to unit["id"], "status" to "0").firstOrNull()
                ?: s.insert("paperRecords", linkedMapOf("id" to s.nextId("paperRecords"), "userId" to user["userId"],
                    "unitId" to unit["id"], "paperId" to unit["paperId"], "status" to "0", "score" to null,
                    "errorQuestion" to null, "questionList" to null, "startTime" to now(), "endTime" to null))
            val questions = questions(s, unit["questionIds"]).map { q ->
                question(s, q, user).apply { put("mainAnswer", null) }
            }
            call.ok(linkedMapOf("id" to unit["id"], "paperId" to unit["paperId"], "title" to unit["title"],
                "duration" to unit["duration"], "totalScore" to unit["totalScore"], "questionCount" to questions.size,
                "recordId" to record["id"], "status" to 0, "questionBankList" to questions))
        }
        // one tap in a mock exam: the whole state of the question (paperStudentId is the unit's id)
        s.post("/doctor/student/saveStudentFakerPaperQuestion") { call ->
            if (call.str("type") == "1") return@post MineRoutes.homeworkTap(s, call) // a homework tap
            val user = call.requireUser()
            val unitId = call.need("paperStudentId")
            val questionId = call.need("questionId")
            val record = s.where("paperRecords", "userId" to user["userId"], "unitId" to unitId, "status" to "0").firstOrNull()
                ?: call.refuse("考试已结束，请勿重复提交")
            val question = s.find("questions", "id" to questionId) ?: call.refuse("试题不存在")
            val mainAnswer = call.str("mainAnswer") ?: ""
            val row = s.find("answerRecords", "recordId" to record["id"], "questionId" to questionId)
                ?: s.insert("answerRecords", linkedMapOf("id" to s.nextId("answerRecords"), "recordId" to record["id"],
                    "userId" to user["userId"], "unitId" to record["unitId"], "questionId" to question["id"]))
            row["mainAnswer"] = mainAnswer
            row["content"] = call.str("content")
            row["right"] = mainAnswer == question["answer"]
            call.ok(null)
        }
        // handing a unit in: id = the paper, paperId = the unit (as the app sends them)
        s.post("/doctor/student/saveEndStudentFakerPaper") { call ->
            val user = call.requireUser()
            val unitId = call.need("paperId")
            val record = s.where("paperRecords", "userId" to user["userId"], "unitId" to unitId, "status" to "0").firstOrNull()
                ?: call.refuse("考试已结束，请勿重复提交")
            record["status"] = "1"
            record["score"] = call.int("score") ?: 0
            record["errorQuestion"] = call.int("errorQuestion") ?: 0
            record["questionList"] = call.str("questionList")
            record["endTime"] = now()
            call.ok(null, "提交成功")
        }

        // marks, by question id
        s.post("/doctor/student/insertYktQuestionMark") { call ->
            val user = call.requireUser()
            val questionId = call.need("questionId")
            if (s.find("questionMarks", "userId" to user["userId"], "questionId" to questionId) != null) call.refuse("该题已标记")
            s.insert("questionMarks", linkedMapOf("id" to s.nextId("questionMarks"), "userId" to user["userId"],
                "questionId" to (questionId.toIntOrNull() ?: questionId), "createTime" to now()))
            call.ok(null, "标记成功")
        }
        s.post("/doctor/student/delYktQuestionMarkByApi") { call ->
            val user = call.requireUser()
            val ids = call.list("questionIds")?.map { StubServer.text(it) } ?: call.refuse("缺少参数 questionIds")
            val gone = s.table("questionMarks").removeIf { StubServer.same(it["userId"], user["userId"]) && StubServer.text(it["questionId"]) in ids }
            if (!gone) call.refuse("该题未标记")
            call.ok(null, "取消标记成功")
        }

        // buying units: the price of some units, then an unpaid order
        s.get("/doctor/student/calcAmountByPaperUnitIds") { call ->
            val user = call.requireUser()
            val units = chargedUnits(s, call)
            call.ok(price(user, units))
        }
        s.post("/doctor/student/createOrderByExam") { call ->
            val user = call.requireUser()
            val units = chargedUnits(s, call)
            units.firstOrNull { owned(s, user, "paperUnit", it["id"]) }?.let { call.refuse("${it["title"]}已购买，无需重复购买") }
            val paper = s.find("papers", "id" to units.first()["paperId"])
            call.ok(order(s, user, "paperUnit", call.int("type") ?: 0, units,
                "${paper?.get("title") ?: ""} " + units.joinToString("、") { it["title"].toString() }))
        }

        // fragment-time practice
        s.get("/doctor/student/getFragmentList") { call ->
            val user = call.requireUser()
            call.ok(s.table("fragments").map { f -> item(s, f, user, "fragment") })
        }
        s.get("/doctor/student/selectFragmentQuestionList") { call ->
            val user = call.requireUser()
            val set = s.find("fragments", "id" to call.need("id")) ?: call.refuse("练习不存在")
            if (!open(s, user, set, "fragment")) call.refuse("该练习为付费内容，请购买或开通会员后使用")
            call.ok(questions(s, set["questionIds"]).mapIndexed { i, q ->
                question(s, q, user).apply {
                    put("questionId", remove("id"))
                    put("id", "${set["id"]}-${i + 1}")
                    put("mainAnswer", null)
                }
            })
        }
        s.get("/doctor/student/calcAmountByFragmentId") { call ->
            val user = call.requireUser()
            val set = s.find("fragments", "id" to call.need("id")) ?: call.refuse("练习不存在")
            if (!StubServer.same(set["isCharge"], 1)) call.refuse("该练习免费，无需购买")
            call.ok(price(user, listOf(set)))
        }
        s.post("/doctor/student/createOrderByFragment") { call ->
            val user = call.requireUser()
            val set = s.find("fragments", "id" to call.need("fragmentId")) ?: call.refuse("练习不存在")
            if (!StubServer.same(set["isCharge"], 1)) call.refuse("该练习免费，无需购买")
            if (owned(s, user, "fragment", set["id"])) call.refuse("已购买，无需重复购买")
            call.ok(order(s, user, "fragment", 5, listOf(set), set["title"].toString()))
        }
    }

    // ---- replies ----

    private fun paper(s: StubServer, p: Record, user: Record?): Record = linkedMapOf(
        "id" to p["id"], "type" to p["type"], "title" to p["title"], "description" to p["description"],
        "imgUrl" to p["imgUrl"], "seeTotal" to p["seeTotal"],
        "collectTotal" to p["collectTotal"],
        "takersTotal" to p["takersTotal"], "questionCount" to p["questionCount"], "is_charge" to p["is_charge"],
        "doneCount" to if (user == null) 0 else units(s, p).count { u -> done(s, user, u) != null },
        "isCollect" to CoreRoutes.collected(s, user, CoreRoutes.TYPE_PAPER, p["id"]),
        "status" to p["status"], "createTime" to p["createTime"])

    private fun units(s: StubServer, p: Record) =
        s.where("paperUnits", "paperId" to p["id"]).sortedBy { StubServer.text(it["sort"])?.toIntOrNull() ?: 0 }

    /** A unit or practice set as the user sees it: a bought one has isExpire 0 (1 once past) and its expireTime. */
    private fun item(s: StubServer, r: Record, user: Record, kind: String): Record = LinkedHashMap<String, Any?>(r).apply {
        remove("questionIds"); remove("price")
        val end = if (StubServer.same(r["isCharge"], 1)) boughtUntil(s, user, kind, r["id"]) else null
        put("isExpire", end?.let { if (it > System.currentTimeMillis()) 0 else 1 })
        put("expireTime", end?.let { SimpleDateFormat("yyyy-MM-dd").format(Date(it)) })
    }

    private fun unit(s: StubServer, u: Record, user: Record): Record = item(s, u, user, "paperUnit").apply {
        val last = done(s, user, u)
        put("score", last?.get("score"))
        put("errorQuestion", last?.get("errorQuestion"))
    }

    /** The user's latest handed-in sitting of a unit. */
    private fun done(s: StubServer, user: Record, u: Record) =
        s.where("paperRecords", "userId" to user["userId"], "unitId" to u["id"], "status" to "1").lastOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun questions(s: StubServer, ids: Any?): List<Record> =
        (ids as? List<Any?> ?: emptyList()).mapNotNull { id -> s.find("questions", "id" to id) }

    private fun question(s: StubServer, q: Record, user: Record): Record = LinkedHashMap<String, Any?>(q).apply {
        put("markFlag", if (s.find("questionMarks", "userId" to user["userId"], "questionId" to q["id"]) != null) "1" else "0")
    }

    // ---- access and buying ----

    /** When the user's latest paid order of the item runs out (payTime + a year), or null when never bought. */
    private fun boughtUntil(s: StubServer, user: Record, kind: String, id: Any?): Long? =
        TheoryRoutes.lastPaidOrder(s, user["userId"], kind, id)?.let { time(it["payTime"]) + YEAR }

    private fun owned(s: StubServer, user: Record, kind: String, id: Any?) =
        (boughtUntil(s, user, kind, id) ?: 0L) > System.currentTimeMillis()

    /** A free unit or set is open to all; a charged one to members and buyers. */
    private fun open(s: StubServer, user: Record, r: Record, kind: String) =
        !StubServer.same(r["isCharge"], 1) || TheoryRoutes.isMember(user) || owned(s, user, kind, r["id"])

    /** The units named by "paperUnitIds" or "ids": all must exist and be charged. */
    private fun chargedUnits(s: StubServer, call: Call): List<Record> {
        val ids = (call.list("paperUnitIds") ?: call.list("ids"))?.takeIf { it.isNotEmpty() } ?: call.refuse("请选择要购买的单元")
        return ids.map { id ->
            val u = s.find("paperUnits", "id" to id) ?: call.refuse("单元不存在")
            if (!StubServer.same(u["isCharge"], 1)) call.refuse("${u["title"]}免费，无需购买")
            u
        }
    }

    private fun price(user: Record, items: List<Record>): Record = linkedMapOf(
        "totalAmount" to items.fold(BigDecimal.ZERO) { a, r -> a + BigDecimal(StubServer.text(r["price"]) ?: "0") }.setScale(2).toPlainString(),
        "point" to items.sumOf { StubServer.text(it["point"])?.toIntOrNull() ?: 0 }.toString(),
        "totalPoint" to (StubServer.text(user["totalPoint"]) ?: "0"))

    private fun order(s: StubServer, user: Record, kind: String, type: Int, items: List<Record>, title: String): Int {
        val p = price(user, items)
        return TheoryRoutes.newOrder(s, user, kind, items.map { it["id"] }, title, p["totalAmount"],
            StubServer.text(p["point"])!!.toInt(), mapOf("type" to type))
    }
}
