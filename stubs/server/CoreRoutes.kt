// Stand-in backend, core part: logging in, the account, the agreement texts and uploads (paths of UrlUtils).
package stubs.server

import java.util.UUID
import kotlin.random.Random

/**
 * Users live in the table "users" (seed-core.json). Each has userId (= id), userName, password, phoneNumber,
 * userType ("1" student, "2" teacher, "3" school), isStudent (students: 0 school student, 1 own learner),
 * token (set by a login) and the other fields of LoginBean.
 */
object CoreRoutes : Routes {

    private const val STUDENT = "1"
    private const val TEACHER = "2"
    private const val SCHOOL = "3"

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
            newStudent(s, phone, password).also { u -> call.text("user_nick_name")?.let { u["studentName"] = it } }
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
