// Stand-in backend, teacher/school part (ui/teachschool): classes, students, teachers, the question bank, papers,
// issued exams with their grading, and the statistics read from them (paths of UrlUtils under /doctor/teacher).
package stubs.server

import stubs.server.StubServer.Companion.now

/**
 * Tables (seed-teachschool.json):
 * - users (shared with the core part): teachers (userType "2": name, certificates, schoolId) and school students
 *   (userType "1", isStudent 0: studentName, classId, className, teacherId, schoolId); the school is userType "3".
 * - tsClasses: {id, className, teacherId, schoolId}
 * - tsQuestions: the question bank {id, title, content (options, JSON text [{option, text}]), answer, answerType
 *   (0 single, 1 multiple choice), questionType (A1..A4, B1), createType (1 platform bank, 2 school bank: schoolId),
 *   analyseText}
 * - tsPapers: {id, title, score (total), questionList (JSON text of the chosen questions, as the app sends it),
 *   teacherId (the creator), schoolId, createBy, createTime}
 * - tsExamRecords: one student's copy of an issued paper {id, paperId, studentId, classId, teacherId, status ("1" in
 *   exam, "2" handed in, awaiting grading, "3" graded), score (text), submitTime (deadline), createTime}
 * - tsExamAnswers: a handed-in answer {id, paperRecordId, questionId, sort, mainAnswer, result ("1" right, "2"
 *   wrong), comment (the teacher's)}
 * A teacher sees the classes he teaches, their students, his own papers and the exams he issued; the school sees
 * all of these of its school and alone manages teachers and classes.
 */
object TeachRoutes : Routes {

    private const val STUDENT = "1"
    private const val TEACHER = "2"
    private const val SCHOOL = "3"

    private const val CLASSES = "tsClasses"
    private const val QUESTIONS = "tsQuestions"
    private const val PAPERS = "tsPapers"
    private const val RECORDS = "tsExamRecords"
    private const val ANSWERS = "tsExamAnswers"

    private const val P = "/doctor/teacher"

    override fun register(s: StubServer) {
        // ---- the signed-in teacher or school ----
        s.get("$P/selectYktTeacherInfo") { call -> call.ok(profile(me(call))) }
        s.post("$P/updateYktTeacher") { call ->
            val user = me(call)
            val teacher = s.find("users", "id" to call.need("id"), "userType" to TEACHER) ?: call.refuse("教师不存在")
            if (teacher !== user && !(user["userType"] == SCHOOL && same(teacher["schoolId"], user["schoolId"]))) call.refuse("无权限")
            val name = call.str("name")?.trim() ?: teacher["name"]
            if (name == "") call.refuse("请输入教师姓名")
            call.text("userName")?.trim()?.let { un ->
                if (s.table("users").any { it !== teacher && same(it["userName"], un) }) call.refuse("账号已存在")
                teacher["userName"] = un
            }
            teacher["name"] = name
            call.str("certificates")?.let { teacher["certificates"] = it }
            call.str("avatar")?.let { teacher["avatar"] = it }
            call.ok(null, "修改成功")
        }
        s.post("$P/updateYktSchool") { call ->
            val user = me(call)
            if (user["userType"] != SCHOOL || !same(user["id"], call.need("id"))) call.refuse("无权限")
            val name = call.text("nickName")?.trim() ?: call.refuse("请输入学校名称")
            user["name"] = name
            call.str("avatar")?.let { user["avatar"] = it }
            s.where("users", "schoolId" to user["schoolId"]).forEach { it["schoolName"] = name }
            call.ok(null, "修改成功")
        }
        s.post("$P/resetPwdByApi") { call ->
            val user = me(call)
            val password = call.text("password")?.trim() ?: call.refuse("新密码不能为空")
            if (password.length < 6) call.refuse("密码长度不能少于6位")
            user["password"] = password
            call.ok(null, "修改成功")
        }

        // ---- classes ----
        s.get("$P/selectYktClassList") { call -> rows(call, classes(s, me(call)).map { klass(s, it) }) }
        s.post("$P/insertYktClass") { call ->
            val school = school(call)
            val name = call.text("name")?.trim() ?: call.refuse("请输入班级名称")
            val teacher = teacherOf(s, call, school)
            if (s.where(CLASSES, "schoolId" to school["schoolId"], "className" to name).isNotEmpty()) call.refuse("班级名称已存在")
            s.insert(CLASSES, linkedMapOf("id" to s.nextId(CLASSES), "className" to name, "teacherId" to teacher["id"],
                "schoolId" to school["schoolId"]))
            call.ok(null, "添加成功")
        }
        s.post("$P/updateYktClass") { call ->
            val school = school(call)
            val klass = classOf(s, call, school, call.need("id"))
            val name = call.text("name")?.trim() ?: call.refuse("请输入班级名称")
            val teacher = teacherOf(s, call, school)
            if (s.table(CLASSES).any { it !== klass && same(it["schoolId"], school["schoolId"]) && it["className"] == name }) call.refuse("班级名称已存在")
            klass["className"] = name
            klass["teacherId"] = teacher["id"]
            studentsOf(s, klass).forEach { it["className"] = name; it["teacherId"] = teacher["id"] }
            call.ok(null, "修改成功")
        }
        s.post("$P/deleteYktClassById") { call ->
            val school = school(call)
            val klass = classOf(s, call, school, call.need("id"))
            if (studentsOf(s, klass).isNotEmpty()) call.refuse("该班级还有学生，不能删除")
            s.table(CLASSES).remove(klass)
            call.ok(null, "删除成功")
        }

        // ---- students ----
        s.get("$P/selectYktStudentList") { call ->
            rows(call, classes(s, me(call)).flatMap { studentsOf(s, it) }.map { student(it) })
        }
        s.post("$P/insertYktStudent") { call ->
            val user = me(call)
            val klass = classOf(s, call, user, call.need("classId"))
            val name = call.text("studentName")?.trim() ?: call.refuse("请输入学生姓名")
            val userName = call.text("userName")?.trim() ?: call.refuse("请输入学生账号")
            if (s.find("users", "userName" to userName) != null) call.refuse("账号已存在")
            val id = s.nextId("users", "userId")
            s.insert("users", linkedMapOf("id" to id, "userId" to id, "userName" to userName, "password" to "123456",
                "phoneNumber" to null, "studentName" to name, "userType" to STUDENT, "isStudent" to 0,
                "classId" to klass["id"], "className" to klass["className"], "schoolId" to klass["schoolId"],
                "schoolName" to school(s, klass)?.get("name"), "teacherId" to klass["teacherId"], "isMember" to 0,
                "memberType" to null, "memberBegin" to null, "memberEnd" to null, "totalPoint" to "0", "avatar" to "",
                "status" to "0", "token" to null))
            call.ok(null, "添加成功")
        }
        s.post("$P/updateYktStudent") { call ->
            val user = me(call)
            val student = studentOf(s, call, user, call.need("id"))
            val klass = classOf(s, call, user, call.need("classId"))
            val name = call.text("studentName")?.trim() ?: call.refuse("请输入学生姓名")
            val userName = call.text("userName")?.trim() ?: call.refuse("请输入学生账号")
            if (s.table("users").any { it !== student && same(it["userName"], userName) }) call.refuse("账号已存在")
            student["studentName"] = name
            student["userName"] = userName
            student["classId"] = klass["id"]
            student["className"] = klass["className"]
            student["teacherId"] = klass["teacherId"]
            call.ok(null, "修改成功")
        }
        s.post("$P/deleteYktStudentById") { call ->
            val student = studentOf(s, call, me(call), call.need("id"))
            s.table("users").remove(student)
            val gone = s.where(RECORDS, "studentId" to student["id"]).map { it["id"] }
            s.table(RECORDS).removeAll { r -> gone.any { same(it, r["id"]) } }
            s.table(ANSWERS).removeAll { a -> gone.any { same(it, a["paperRecordId"]) } }
            call.ok(null, "删除成功")
        }
        // one student's wrong answers in the exams this user may see (getListData1: userId is the student)
        s.get("$P/selectErrorQuestionList") { call ->
            val user = me(call)
            val student = studentOf(s, call, user, call.need("userId"))
            val wrong = s.where(RECORDS, "studentId" to student["id"]).filter { r -> paperOf(s, user, r["paperId"]) != null }
                .flatMap { r -> answersOf(s, r) }.filter { it["result"] == "2" }
                .mapNotNull { a ->
                    val q = s.find(QUESTIONS, "id" to a["questionId"]) ?: return@mapNotNull null
                    linkedMapOf("questionId" to q["id"], "title" to q["title"], "content" to q["content"],
                        "answer" to q["answer"], "answerType" to q["answerType"], "mainAnswer" to a["mainAnswer"],
                        "analyseText" to q["analyseText"])
                }
            rows(call, wrong.distinctBy { StubServer.text(it["questionId"]) }, "查询成功")
        }

        // ---- teachers (the school's) ----
        s.get("$P/selectSchoolTeacherList") { call ->
            val user = me(call)
            rows(call, s.where("users", "userType" to TEACHER, "schoolId" to user["schoolId"]).map { profile(it) })
        }
        s.post("$P/insertYktTeacher") { call ->
            val school = school(call)
            val name = call.text("name")?.trim() ?: call.refuse("请输入教师姓名")
            val userName = call.text("userName")?.trim() ?: call.refuse("请输入教师账号")
            if (s.find("users", "userName" to userName) != null) call.refuse("账号已存在")
            val id = s.nextId("users", "userId")
            s.insert("users", linkedMapOf("id" to id, "userId" to id, "userName" to userName, "password" to "123456",
                "phoneNumber" to null, "name" to name, "certificates" to (call.str("certificates") ?: ""),
                "userType" to TEACHER, "teacherId" to id, "schoolId" to school["schoolId"],
                "schoolName" to school["schoolName"], "isMember" to 0, "totalPoint" to "0", "avatar" to "",
                "status" to "0", "token" to null, "createTime" to now()))
            call.ok(null, "添加成功")
        }
        s.post("$P/deleteYktTeacherById") { call ->
            val school = school(call)
            val teacher = s.find("users", "id" to call.need("id"), "userType" to TEACHER, "schoolId" to school["schoolId"])
                ?: call.refuse("教师不存在")
            if (s.where(CLASSES, "teacherId" to teacher["id"]).isNotEmpty()) call.refuse("该教师还有班级，不能删除")
            s.table("users").remove(teacher)
            call.ok(null, "删除成功")
        }

        // ---- the question bank and papers ----
        s.get("$P/selectAllQuestionList") { call ->
            val user = me(call)
            val createType = call.text("createType") ?: "1"
            val type = call.text("questionType")
            val title = call.text("title")
            rows(call, s.table(QUESTIONS).filter { q ->
                same(q["createType"], createType) && (createType == "1" || same(q["schoolId"], user["schoolId"])) &&
                    (type == null || q["questionType"] == type) && (title == null || q["title"].toString().contains(title))
            }.map { q -> linkedMapOf("id" to q["id"], "title" to q["title"], "content" to q["content"],
                "answerType" to q["answerType"], "questionType" to q["questionType"]) })
        }
        s.get("$P/selectYktTeacherPaperList") { call ->
            val user = me(call)
            rows(call, papers(s, user).sortedByDescending { it["createTime"].toString() }.map { paper(it) })
        }
        s.get("$P/selectYktTeacherPaperById") { call ->
            call.ok(paper(paperOf(s, me(call), call.need("id")) ?: call.refuse("试卷不存在")))
        }
        s.post("$P/insertYktTeacherPaper") { call ->
            val user = me(call)
            val title = call.text("title")?.trim() ?: call.refuse("请输入试卷名称")
            val score = score(call)
            val list = questionList(s, call) ?: call.refuse("请选择试题")
            s.insert(PAPERS, linkedMapOf("id" to s.nextId(PAPERS), "title" to title, "score" to score,
                "questionList" to list, "teacherId" to user["id"], "schoolId" to user["schoolId"],
                "createBy" to user["userName"], "createTime" to now()))
            call.ok(null, "添加成功")
        }
        // EditTestActivity sends id, title and score; ChooseQuestionActivity also the questionList
        s.post("$P/updateYktTeacherPaper") { call ->
            val user = me(call)
            val paper = paperOf(s, user, call.need("id")) ?: call.refuse("试卷不存在")
            val title = call.text("title")?.trim() ?: call.refuse("请输入试卷名称")
            val score = score(call)
            val list = if (call.params.containsKey("questionList")) questionList(s, call) ?: call.refuse("请选择试题") else null
            paper["title"] = title
            paper["score"] = score
            if (list != null) paper["questionList"] = list
            paper["updateTime"] = now()
            call.ok(null, "修改成功")
        }
        s.post("$P/deleteYktTeacherPaperById") { call ->
            val paper = paperOf(s, me(call), call.need("id")) ?: call.refuse("试卷不存在")
            if (s.where(RECORDS, "paperId" to paper["id"]).isNotEmpty()) call.refuse("该试卷已发放考试，不能删除")
            s.table(PAPERS).remove(paper)
            call.ok(null, "删除成功")
        }

        // ---- issuing exams ----
        s.post("$P/insertUnifiedExamination") { call ->
            val user = me(call)
            val paper = paperOf(s, user, call.need("paperId")) ?: call.refuse("试卷不存在")
            val klass = classOf(s, call, user, call.need("classId"))
            val students = studentsOf(s, klass)
            if (students.isEmpty()) call.refuse("该班级还没有学生")
            issue(s, call, user, paper, students)
        }
        s.post("$P/insertDistinguishExamination") { call ->
            val user = me(call)
            val paper = paperOf(s, user, call.need("paperId")) ?: call.refuse("试卷不存在")
            val students = (call.list("studentIds") ?: emptyList()).map { studentOf(s, call, user, it) }
            if (students.isEmpty()) call.refuse("请选择学生")
            issue(s, call, user, paper, students)
        }

        // ---- exams by status, grading ----
        s.get("$P/selectExamList") { call ->
            val user = me(call)
            val status = call.need("status")
            rows(call, records(s, user).filter { same(it["status"], status) }
                .sortedByDescending { StubServer.text(it["id"])?.toIntOrNull() ?: 0 }.map { r ->
                    val answers = answersOf(s, r)
                    linkedMapOf("id" to r["id"], "paperName" to paperTitle(s, r), "className" to className(s, r),
                        "studentName" to s.find("users", "id" to r["studentId"])?.get("studentName"),
                        "status" to r["status"], "score" to r["score"], "questionCount" to answers.size,
                        "rightQuestion" to answers.count { it["result"] == "1" },
                        "errorQuestion" to answers.count { it["result"] == "2" })
                })
        }
        s.get("$P/selectPaperRecordQuestionList") { call ->
            val user = me(call)
            val record = recordOf(s, call, user, call.need("paperRecordId"))
            rows(call, answersOf(s, record).mapNotNull { a ->
                val q = s.find(QUESTIONS, "id" to a["questionId"]) ?: return@mapNotNull null
                linkedMapOf("id" to StubServer.text(a["id"]), "paperStudentId" to record["id"], "paperId" to record["paperId"],
                    "questionId" to q["id"], "title" to q["title"], "content" to q["content"], "answer" to q["answer"],
                    "answerType" to q["answerType"], "questionType" to q["questionType"], "analyseText" to q["analyseText"],
                    "mainAnswer" to a["mainAnswer"], "result" to a["result"], "comment" to a["comment"], "sort" to a["sort"],
                    "userId" to record["studentId"])
            }, "查询成功")
        }
        s.post("$P/insertQuestionComment") { call ->
            val user = me(call)
            val answer = s.find(ANSWERS, "id" to call.need("id")) ?: call.refuse("试题不存在")
            // the app posts the last comment and the grading one after the other without waiting: a comment is
            // taken on a handed-in copy, graded or not
            val record = recordOf(s, call, user, answer["paperRecordId"])
            if (record["status"] == "1") call.refuse("该试卷还未交卷")
            answer["comment"] = call.text("comment") ?: call.refuse("请输入点评内容")
            call.ok(null, "点评成功")
        }
        s.post("$P/submitQuestionComment") { call ->
            val user = me(call)
            val record = recordOf(s, call, user, call.need("paperStudentId"))
            if (record["status"] != "2") call.refuse("该试卷不在待批改状态")
            record["status"] = "3"
            record["correctTime"] = now()
            call.ok(null, "批改完成")
        }

        // ---- statistics ----
        // the issued papers with how many copies went out and how many were handed in
        s.get("$P/selectYktTeacherPaperStatisticsList") { call ->
            val user = me(call)
            val records = records(s, user)
            rows(call, papers(s, user).filter { p -> records.any { same(it["paperId"], p["id"]) } }
                .sortedByDescending { it["createTime"].toString() }.map { p ->
                    val mine = records.filter { same(it["paperId"], p["id"]) }
                    linkedMapOf("id" to p["id"], "title" to p["title"], "create_time" to p["createTime"],
                        "teacher_id" to StubServer.text(p["teacherId"]), "allCount" to mine.size,
                        "overCount" to mine.count { it["status"] != "1" })
                })
        }
        // each student's copy of one paper: status "0" not handed in, "1" handed in
        s.get("$P/selectYktTeacherPaperStatisticsInfo") { call ->
            val user = me(call)
            val paper = paperOf(s, user, call.need("paperId")) ?: call.refuse("试卷不存在")
            call.ok(records(s, user).filter { same(it["paperId"], paper["id"]) }.map { r ->
                val done = if (r["status"] == "1") "0" else "1"
                linkedMapOf("id" to r["id"], "student_id" to r["studentId"], "paper_id" to r["paperId"],
                    "name" to s.find("users", "id" to r["studentId"])?.get("studentName"), "className" to className(s, r),
                    "status" to done, "isFinish" to done)
            })
        }
        // the questions of one paper that students got wrong, most wrong first; questionCount = students wrong
        s.get("$P/selectErrorListByStatistics") { call ->
            val user = me(call)
            val paper = paperOf(s, user, call.need("paperId")) ?: call.refuse("试卷不存在")
            val answers = records(s, user).filter { same(it["paperId"], paper["id"]) }.flatMap { answersOf(s, it) }
            rows(call, answers.filter { it["result"] == "2" }.groupBy { StubServer.text(it["questionId"]) }
                .mapNotNull { (qid, wrong) ->
                    val q = s.find(QUESTIONS, "id" to qid) ?: return@mapNotNull null
                    linkedMapOf("id" to StubServer.text(q["id"]), "title" to q["title"], "content" to q["content"],
                        "answer" to q["answer"], "answerType" to q["answerType"], "analyseText" to q["analyseText"],
                        "result" to "2", "questionCount" to wrong.size)
                }.sortedByDescending { it["questionCount"] as Int })
        }
        // class × paper pairs of the exams with handed-in copies
        s.get("$P/selectClassScoreList") { call ->
            val user = me(call)
            call.ok(records(s, user).filter { it["status"] != "1" }.map { StubServer.text(it["classId"]) to StubServer.text(it["paperId"]) }.distinct()
                .sortedWith(compareBy({ it.first?.toIntOrNull() }, { it.second?.toIntOrNull() })).map { (classId, paperId) ->
                    linkedMapOf("classId" to classId?.toInt(), "className" to s.find(CLASSES, "id" to classId)?.get("className"),
                        "paperId" to paperId?.toInt(), "paperTitle" to s.find(PAPERS, "id" to paperId)?.get("title"))
                })
        }
        s.get("$P/selectStudentScoreList") { call ->
            call.ok(scored(s, call).map { r ->
                linkedMapOf("studentId" to r["studentId"], "studentName" to s.find("users", "id" to r["studentId"])?.get("studentName"),
                    "className" to className(s, r), "paperTitle" to paperTitle(s, r), "score" to r["score"])
            })
        }
        // how many handed-in copies fall in each band of the paper's total: 50 (below 60%), 60, 70, 80, 90 (90% up)
        s.get("$P/selectStudentScoreStatistics") { call ->
            val records = scored(s, call)
            val total = (s.find(PAPERS, "id" to call.need("paperId"))?.get("score") as? Number)?.toDouble() ?: 100.0
            val bands = records.map { r ->
                val pct = (StubServer.text(r["score"])?.toDoubleOrNull() ?: 0.0) * 100 / total
                if (pct < 60) 50 else minOf(90, (pct.toInt() / 10) * 10)
            }
            call.ok(listOf(50, 60, 70, 80, 90).map { b -> linkedMapOf("score" to b, "counts" to bands.count { it == b }) })
        }
    }

    // ---- who may see what ----

    /** The signed-in teacher or school, else a refusal. */
    private fun me(call: Call): Record {
        val user = call.requireUser()
        if (user["userType"] != TEACHER && user["userType"] != SCHOOL) call.refuse("无权限")
        return user
    }

    /** The signed-in school, else a refusal (teachers and classes are the school's to manage). */
    private fun school(call: Call): Record = me(call).also { if (it["userType"] != SCHOOL) call.refuse("只有学校账号可以操作") }

    private fun school(s: StubServer, klass: Record): Record? = s.find("users", "userType" to SCHOOL, "schoolId" to klass["schoolId"])

    private fun classes(s: StubServer, user: Record): List<Record> =
        if (user["userType"] == SCHOOL) s.where(CLASSES, "schoolId" to user["schoolId"]) else s.where(CLASSES, "teacherId" to user["id"])

    private fun classOf(s: StubServer, call: Call, user: Record, id: Any?): Record =
        classes(s, user).firstOrNull { same(it["id"], id) } ?: call.refuse("班级不存在")

    private fun studentsOf(s: StubServer, klass: Record): List<Record> =
        s.where("users", "userType" to STUDENT, "classId" to klass["id"])

    private fun studentOf(s: StubServer, call: Call, user: Record, id: Any?): Record =
        classes(s, user).flatMap { studentsOf(s, it) }.firstOrNull { same(it["id"], id) } ?: call.refuse("学生不存在")

    private fun teacherOf(s: StubServer, call: Call, school: Record): Record {
        val id = call.text("teacherId") ?: call.refuse("请选择教师")
        return s.find("users", "id" to id, "userType" to TEACHER, "schoolId" to school["schoolId"]) ?: call.refuse("教师不存在")
    }

    private fun papers(s: StubServer, user: Record): List<Record> =
        if (user["userType"] == SCHOOL) s.where(PAPERS, "schoolId" to user["schoolId"]) else s.where(PAPERS, "teacherId" to user["id"])

    private fun paperOf(s: StubServer, user: Record, id: Any?): Record? = papers(s, user).firstOrNull { same(it["id"], id) }

    /** The exam copies of the papers this user may see. */
    private fun records(s: StubServer, user: Record): List<Record> {
        val ids = papers(s, user).map { StubServer.text(it["id"]) }.toSet()
        return s.table(RECORDS).filter { StubServer.text(it["paperId"]) in ids }
    }

    private fun recordOf(s: StubServer, call: Call, user: Record, id: Any?): Record =
        records(s, user).firstOrNull { same(it["id"], id) } ?: call.refuse("考试记录不存在")

    private fun answersOf(s: StubServer, record: Record): List<Record> =
        s.where(ANSWERS, "paperRecordId" to record["id"]).sortedBy { StubServer.text(it["sort"])?.toIntOrNull() ?: 0 }

    /** The handed-in copies of one paper in one class (paperId, classId). */
    private fun scored(s: StubServer, call: Call): List<Record> {
        val user = me(call)
        val paperId = call.need("paperId")
        val classId = call.need("classId")
        return records(s, user).filter { same(it["paperId"], paperId) && same(it["classId"], classId) && it["status"] != "1" }
    }

    // ---- writing ----

    private fun issue(s: StubServer, call: Call, user: Record, paper: Record, students: List<Record>): okhttp3.mockwebserver.MockResponse {
        val open = students.filter { st -> s.where(RECORDS, "paperId" to paper["id"], "studentId" to st["id"], "status" to "1").isEmpty() }
        if (open.isEmpty()) call.refuse("该试卷已发放给所选学生")
        for (st in open) {
            s.insert(RECORDS, linkedMapOf("id" to s.nextId(RECORDS), "paperId" to paper["id"], "studentId" to st["id"],
                "classId" to st["classId"], "teacherId" to user["id"], "status" to "1", "score" to null,
                "submitTime" to call.str("submitTime"), "createTime" to now()))
        }
        return call.ok(null, "发放成功")
    }

    /** The total score: a positive whole number. */
    private fun score(call: Call): Int {
        val score = call.text("score")?.trim() ?: call.refuse("请输入试卷总分")
        return score.toIntOrNull()?.takeIf { it > 0 } ?: call.refuse("试卷总分须为正整数")
    }

    /** The chosen questions as sent (JSON text), when it names at least one question of the bank; else null. */
    private fun questionList(s: StubServer, call: Call): String? {
        val text = call.text("questionList") ?: return null
        val list = runCatching { StubServer.parseJson(text) as? List<*> }.getOrNull() ?: call.refuse("试题格式错误")
        val ids = list.map { (it as? Map<*, *>)?.get("id") }
        if (ids.any { id -> s.find(QUESTIONS, "id" to id) == null }) call.refuse("试题不存在")
        if (ids.map { StubServer.text(it) }.toSet().size != ids.size) call.refuse("试题重复")
        return if (ids.isEmpty()) null else text
    }

    // ---- replies ----

    /** A list reply (`rows`): one page when the app asks for one (pageNum), else every row. */
    private fun rows(call: Call, all: List<Any?>, msg: String = "查询成功"): okhttp3.mockwebserver.MockResponse =
        if (call.params.containsKey("pageNum")) call.rows(all, msg)
        else call.json(linkedMapOf("code" to 200, "msg" to msg, "rows" to StubServer.copy(all), "total" to all.size))

    private fun profile(u: Record): Record = linkedMapOf("id" to u["id"], "userId" to u["userId"], "userName" to u["userName"],
        "name" to u["name"], "avatar" to (u["avatar"] ?: ""), "certificates" to u["certificates"], "userType" to u["userType"],
        "schoolId" to u["schoolId"], "phonenumber" to u["phoneNumber"], "status" to (u["status"] ?: "0"),
        "createTime" to u["createTime"])

    private fun klass(s: StubServer, c: Record): Record = linkedMapOf("id" to c["id"], "className" to c["className"],
        "teacherId" to c["teacherId"], "teacherName" to s.find("users", "id" to c["teacherId"])?.get("name"))

    private fun student(u: Record): Record = linkedMapOf("id" to u["id"], "classId" to u["classId"],
        "className" to u["className"], "studentName" to u["studentName"], "userName" to u["userName"])

    private fun paper(p: Record): Record = linkedMapOf("id" to p["id"], "title" to p["title"], "score" to p["score"],
        "questionList" to p["questionList"], "teacherId" to p["teacherId"], "createBy" to p["createBy"],
        "createTime" to p["createTime"], "updateTime" to p["updateTime"],
        "questionCount" to ((StubServer.parseJson(p["questionList"].toString()) as? List<*>)?.size ?: 0))

    private fun paperTitle(s: StubServer, r: Record) = s.find(PAPERS, "id" to r["paperId"])?.get("title")
    private fun className(s: StubServer, r: Record) = s.find(CLASSES, "id" to r["classId"])?.get("className")

    private fun same(a: Any?, b: Any?) = StubServer.same(a, b)
}
