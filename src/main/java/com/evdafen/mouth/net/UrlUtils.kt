/*
 * Holds every HTTP and WebSocket address the app calls. Each entry other than URL is a string
 * built by appending a fixed path to one base address. The base is read from the JVM system
 * property api.url when the object is first touched, and the built-in default is used if the
 * property is absent; later changes to the property are not picked up. All entries are evaluated
 * once, at that same initialization, and never recomputed, so reassigning a var entry changes only
 * that entry. Most paths fall into a student group under /doctor/student, a teacher group under
 * /doctor/teacher, payment paths under /api/pay, and a /User/Public group.
 */
package com.evdafen.mouth.net

/**
 * A Kotlin object gives one shared instance, which the JVM initializes on first access. Its
 * property initializers run top to bottom at that moment, so URL has to stay declared above every
 * entry that interpolates it. Since the base is fixed from then on, api.url must be set before any
 * code reads a member of this object, for example by passing -Dapi.url=<base> to the JVM.
 */
object UrlUtils {
    //路径最后不要加反斜杠; the JVM property api.url points it elsewhere (the stand-in server)
    val URL = System.getProperty("api.url") ?: "https://api.example"
    val SOCKET_URL = "$URL/websocket/message/"

    //检查App版本更新
    val version = "$URL/version/android"
    //获取手机号
    val getMobile = "$URL/user/public/getMobile"
    //手机号登录
    val postPhoneLogin = "$URL/doctor/student/phoneLogin"
    //隐私声明
    val getPrivacyStatement = "$URL/doctor/student/getPrivacyStatement"
    //用户协议
    val getUserAgreement = "$URL/doctor/student/getUserAgreement"
    //账号密码登录
    val postAccountLogin = "$URL/doctor/student/login"
    //注册
    val postRegister = "$URL/User/Public/post_register"
    //发送验证码
    val sendSms = "$URL/api/pay/sendSms"
    //忘记密码获取验证码
    val getCode1 = "$URL/User/Public/post_sent_message_forgot_password"
    /**
     * Together with getCode1 and findPass, this entry uses the /User/Public prefix rather than
     * /doctor/student. Each path is written out in full, so moving this group to another prefix
     * means editing each of these lines.
     */
    val getCode2 = "$URL/User/Public/bangding_mobile"
    /**
     * This is still a val, like every entry down to checkInByStudent, so it is fixed once the
     * object initializes. From upload onward the entries are var, so any code can reassign them,
     * and every later reader in the same process sees the new string.
     */
    val findPass = "$URL/User/Public/post_reset_password"
    //微信登录
    val loginByWx = "$URL/User/Public/wxLogin"
    //绑定手机号
    val bindPhone = "$URL/doctor/student/bindPhone"

    //首页轮播图
    val getBannerList = "$URL/doctor/student/getBannerList"
    //首页名医名课
    val excellentCourses = "$URL/doctor/student/excellentCourses"
    //行业资讯
    val getBusinessList = "$URL/doctor/student/getBusinessList"
    //行业资讯详情
    val getBusinessDetail = "$URL/doctor/student/getBusinessDetail"

    //获取所有网课
    val selectCourseList = "$URL/doctor/student/selectCourseList"
    //查询章列表
    val selectCourseChapterList = "$URL/doctor/student/selectCourseChapterList"
    //查询节列表
    val selectCourseSectionList = "$URL/doctor/student/selectCourseSectionList"
    //查询章详情
    val selectCourseChapterDetail = "$URL/doctor/student/selectCourseChapterDetail"
    //查询节详情
    val selectCourseSectionDetail = "$URL/doctor/student/selectCourseSectionDetail"
    //收藏节
    val insertYktUserCollect = "$URL/doctor/student/insertYktUserCollect"
    //取消收藏节
    val delYktUserCollect = "$URL/doctor/student/delYktUserCollect"
    //添加笔记
    val insertYktQuestionMark = "$URL/doctor/student/insertYktQuestionMark"
    //删除笔记
    val delYktQuestionMarkByApi = "$URL/doctor/student/delYktQuestionMarkByApi"
    //试卷集合
    val selectStudentPaperList = "$URL/doctor/student/selectStudentPaperList"
    //根据试卷id查询对应试题
    val selectRealPaperQuestionDetail = "$URL/doctor/student/selectRealPaperQuestionDetail"
    //根据题id查询对应题信息
    val selectFragmentQuestionList = "$URL/doctor/student/selectFragmentQuestionList"
    //点击签到
    val checkInByDictType = "$URL/doctor/student/checkInByDictType"
    //会员积分到期时间
    val pointMemberList = "$URL/doctor/student/pointMemberList"
    //开通会员
    val memberList = "$URL/doctor/student/memberList"

    val selectStudentPaperUnitList = "$URL/doctor/student/selectStudentPaperUnitListByApi"

    /**
     * Here the property name matches the last path segment exactly. The address is the base, then
     * /doctor/student/, then that name, evaluated once at initialization like its neighbours.
     */
    val selectStudentPaperUnitQuestionList = "$URL/doctor/student/selectStudentPaperUnitQuestionList"
    //保存答题
    val saveEndStudentFakerPaper = "$URL/doctor/student/saveEndStudentFakerPaper"
    //购物车集合
    val getFragmentList = "$URL/doctor/student/getFragmentList"
    //收藏列表
    val selectStudentCollectList = "$URL/doctor/student/selectStudentCollectList"

    /**
     * This entry shares the /doctor/student prefix with its neighbours. Pointing api.url at
     * another host moves this address and every other entry together, but changing the prefix
     * needs an edit on this line.
     */
    val totalPointByStudent = "$URL/doctor/student/totalPointByStudent"

    /**
     * This is one of three check-in paths in the table, alongside checkInByDictType and
     * checkInToday. Each is a separate string, so renaming one server path touches only its own
     * entry. It is also the last val before the var block that starts at upload.
     */
    val checkInByStudent = "$URL/doctor/student/checkInByStudent"
    //上传文件
     var upload = "$URL/common/uploadByApi"
    //修改用户信息
    var updateYktStudent = "$URL/doctor/student/updateYktStudent"
    //查询用户信息
    var selectYktStudentInfo = "$URL/doctor/student/selectYktStudentInfo"
    //模拟考试得分情况
     var selectGradeEvaluationQuestionList = "$URL/doctor/student/selectGradeEvaluationQuestionList"
    //查看评测
     var getGradeEvaluation = "$URL/doctor/student/getGradeEvaluation"
    //查看错误集锦
     var selectErrorQuestionList = "$URL/doctor/student/selectErrorQuestionList"
    //查询历史模拟考
     var selectStudentExaminationRrcordList = "$URL/doctor/student/selectStudentExaminationRrcordList"
    //根据id查询模拟考试卷明细
     var getStudentPaperDetail = "$URL/doctor/student/getStudentPaperDetail"
    //我的笔记
     var selectQuestionMarkList = "$URL/doctor/student/selectQuestionMarkList"
    //模拟购买列表等
     var selectStudentMyExamList = "$URL/doctor/student/selectStudentMyExamList"
    //网课下单
     var createOrderByCourse = "$URL/doctor/student/createOrderByCourse"
    //创建模拟考订单
     var createOrderByExam = "$URL/doctor/student/createOrderByExam"
    //删除记录
     var delRecordByIds = "$URL/doctor/student/delRecordByIds"
    //删除错误集锦
     var delErrorQuestionByApi = "$URL/doctor/student/delErrorQuestionByApi"
    //搜索
     var searchAll = "$URL/doctor/student/searchAll"
    //每日签到
     var checkInToday = "$URL/doctor/student/checkInToday"
    // 支付宝支付
     var aliPay = "$URL/api/pay/aliPay"
    // 根据节信息    查询订单支付金额
     var calcAmountBySectionIds = "$URL/doctor/student/calcAmountBySectionIds"
    // 根据试卷单元    查询订单支付金额
     var calcAmountByPaperUnitIds = "$URL/doctor/student/calcAmountByPaperUnitIds"
    //关于我们方法
     var getAboutUsInfo = "$URL/doctor/student/getAboutUsInfo"
    //获取节练习列表
     var selectSectionPractice = "$URL/doctor/student/selectSectionPractice"
    //获取模拟考目录
     var selectSectionPracticeUnit = "$URL/doctor/student/selectSectionPracticeUnit"
    //获取评论列表
     var selectCourseCommentList = "$URL/doctor/student/selectCourseCommentList"
    // 评论点赞
     var saveCommentPraise = "$URL/doctor/student/saveCommentPraise"
    // 取消评论点赞
     var cancelCommentPraise = "$URL/doctor/student/cancelCommentPraise"
    //保存课程评论
     var saveCourseComment = "$URL/doctor/student/saveCourseComment"
    //判断用户是否开通会员
     var checkUserIsMember = "$URL/doctor/student/checkUserIsMember"
    //兑换会员
     var exchangeMemberByPoint = "$URL/doctor/student/exchangeMemberByPoint"
    //会员下单
     var createOrderByMember = "$URL/doctor/student/createOrderByMember/"
    //已购网课列表
     var buyCourseList = "$URL/doctor/student/buyCourseList"
    //积分下单
     var createOrderByPoint = "$URL/doctor/student/createOrderByPoint/"
    //客服信息查询
     var contactCustomerList = "$URL/doctor/student/contactCustomerList"
    //积分充值列表
     var pointRechargeByDictType = "$URL/doctor/student/pointRechargeByDictType"
    // 积分充值
     var pointPay = "$URL/api/pay/pointPay"
    // 注销登录
     var cancelAccount = "$URL/doctor/student/cancelAccount"

    /**
     * 聊天记录
     */
     var chatRecordList = "$URL/doctor/student/chatRecordList/"
    /**
     * 客户信息
     */
     var contactCustomer = "$URL/doctor/student/contactCustomer"
    /**
     * 积分记录
     */
     var pointRecordList = "$URL/doctor/student/pointRecordList"
    /**
     * 推送消息（聊天功能）
     */
     var sendMsg = "$URL/webSocket/chat/sendMsg"
    /**
     * 公告列表 系统公告和个人公告
     */
     var publicNoticeList = "$URL/doctor/student/publicNoticeList"
    /**
     * 公告详情 系统公告和个人公告
     */
     var publicNotice = "$URL/doctor/student/publicNotice/"

    /*-------------------教师模块---------------------*/
    /**
     * 老师账号登录
     */
    var teacherLogin = "$URL/doctor/teacher/login"
    /**
     * 查询当前老师的考试列表
     */
    var selectExamList = "$URL/doctor/teacher/selectExamList"
    /*根据试卷id查询试卷及对应的试题和答案（考试端）*/
    var selectPaperRecordQuestionList = "$URL/doctor/teacher/selectPaperRecordQuestionList"
    /**查询老师信息**/
    var selectYktTeacherInfo = "$URL/doctor/teacher/selectYktTeacherInfo"
    /**开始考试**/
    var saveStartStudentPaper = "$URL/doctor/student/saveStartStudentPaper"
    /**结束考试**/
    var saveEndStudentPaper = "$URL/doctor/student/saveEndStudentPaper"
    /**保存考卷评论信息**/
    var insertQuestionComment = "$URL/doctor/teacher/insertQuestionComment"
    /**提交试卷评论信息**/
    var submitQuestionComment = "$URL/doctor/teacher/submitQuestionComment"
    /**查询班级信息**/
    var selectYktClassList = "$URL/doctor/teacher/selectYktClassList"
    /**按班级查询已布置试卷**/
    var selectYktTeacherPaperList = "$URL/doctor/teacher/selectYktTeacherPaperList"
    /**查询学生的分班信息**/
    var selectYktStudentList = "$URL/doctor/teacher/selectYktStudentList"
    /**分班考（老师）**/
    var insertDistinguishExamination = "$URL/doctor/teacher/insertDistinguishExamination"
    /**统一考(老师)**/
    var insertUnifiedExamination = "$URL/doctor/teacher/insertUnifiedExamination"
    /**
     * 修改教师账户信息
     */
    var updateYktTeacher = "$URL/doctor/teacher/updateYktTeacher"
    /**
     * 修改学校信息
     */
    var updateYktSchool = "$URL/doctor/teacher/updateYktSchool"
    /**
     * 老师端新增用户
     */
    var insertYktStudent = "$URL/doctor/teacher/insertYktStudent"
    /**
     * 老师端错误集锦
     */
    var selectErrorQuestionList1 = "$URL/doctor/teacher/selectErrorQuestionList"
    /**
     * 老师端修改学生信息
     */
    var updateYktStudent1 = "$URL/doctor/teacher/updateYktStudent"
    /**
     * 老师端删除学生信息
     */
    var deleteYktStudentById = "$URL/doctor/teacher/deleteYktStudentById"

    /**
     * 修改已布置试题
     */
    var updateYktTeacherPaper = "$URL/doctor/teacher/updateYktTeacherPaper"
    /**
     * 删除试卷（已布置）
     */
    var deleteYktTeacherPaperById = "$URL/doctor/teacher/deleteYktTeacherPaperById"
    /**
     * 分配试卷（老师）
     */
    var insertYktTeacherPaper = "$URL/doctor/teacher/insertYktTeacherPaper"
    /**
     * 试题（老师添加试卷用的）
     */
    var selectAllQuestionList = "$URL/doctor/teacher/selectAllQuestionList"
    /**
     * 按班级查询统计考试人数
     */
    var selectClassScoreList = "$URL/doctor/teacher/selectClassScoreList"
    /**
     * 根据班级和考试查询学生对应成绩
     */
    var selectStudentScoreList = "$URL/doctor/teacher/selectStudentScoreList"
    /**
     * 根据学校统计考试人数
     */
    var selectStudentScoreStatistics = "$URL/doctor/teacher/selectStudentScoreStatistics"
    /**
     * 查询学校老师列表
     */
    var selectSchoolTeacherList = "$URL/doctor/teacher/selectSchoolTeacherList"
    /**
     * 删除老师
     */
    var deleteYktTeacherById = "$URL/doctor/teacher/deleteYktTeacherById"
    /**
     * 新增老师
     */
    var insertYktTeacher = "$URL/doctor/teacher/insertYktTeacher"
    /**
     * 修改班级信息
     */
    var updateYktClass = "$URL/doctor/teacher/updateYktClass"
    /**
     * 删除班级信息
     */
    var deleteYktClassById = "$URL/doctor/teacher/deleteYktClassById"
    /**
     * 新增班级
     */
    var insertYktClass = "$URL/doctor/teacher/insertYktClass"

    /**
     * 练习统计
     */
    var selectYktTeacherPaperStatisticsList = "$URL/doctor/teacher/selectYktTeacherPaperStatisticsList"
    /**
     * 按班级查询已布置试卷的统计
     */
    var selectYktTeacherPaperStatisticsInfo = "$URL/doctor/teacher/selectYktTeacherPaperStatisticsInfo"
    /**
     * 按班级查看答错率
     */
    var selectErrorListByStatistics = "$URL/doctor/teacher/selectErrorListByStatistics"

    /**
     * 保存学生手写信息
     */
    var saveStudentFakerPaperQuestion = "$URL/doctor/student/saveStudentFakerPaperQuestion"

    /**
     *根据id查询已布置试卷的信息
     */
    var selectYktTeacherPaperById = "$URL/doctor/teacher/selectYktTeacherPaperById"

    /**
     *重置密码
     */
    var resetPwdByApi = "$URL/doctor/teacher/resetPwdByApi"

    /**
     *注销账号协议
     */
    var getCancelAgreement = "$URL/doctor/student/getCancelAgreement"
    /**
     *积分协议
     */
    var getPointAgreement = "$URL/doctor/student/getPointAgreement"
    /**
     *联系客服页面信息
     */
    var contactCustomerInfo = "$URL/doctor/student/contactCustomerInfo"
    /**
     *购物车结算金额
     */
    var calcAmountByFragmentId = "$URL/doctor/student/calcAmountByFragmentId"
    /**
     *购物车下单
     */
    var createOrderByFragment = "$URL/doctor/student/createOrderByFragment"
    /**
     *已购买试卷
     */
    var buyPaperList = "$URL/doctor/student/buyPaperList"
    /**
     *通知公告列表
     */
    var selectNoticeList = "$URL/doctor/student/selectNoticeList"
    /**
     *通知公告 未读消息
     */
    var noticeReadCount = "$URL/doctor/student/noticeReadCount"
    /**
     *通知公告详情
     */
    var getNoticeInfo = "$URL/doctor/student/getNoticeInfo"
}
