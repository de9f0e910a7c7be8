/*
 * Shows the logged-in user's profile (avatar, name and, except for user type "3", an introduction)
 * and lets each be edited. initView asks the presenter for the profile, and the
 * selectYktTeacherInfo callback caches it in teacherInfoBean plus the name, avatar and introduce
 * fields. Each later edit posts all three cached values together with the profile id, so changing
 * one resends the others unchanged. Name and introduction come back from editor activities through
 * onActivityResult. A picked image is first uploaded through the presenter, and uploadFileSuccess
 * then posts the returned URL.
 */
package com.evdafen.mouth.ui.teachschool.mine.userinfo

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UploadBean
import com.evdafen.mouth.ui.mine.userinfo.nickname.ChangeNicknameActivity
import com.evdafen.mouth.ui.teachschool.mine.TeacherInfoBean
import com.evdafen.mouth.ui.teachschool.mine.userinfo.introduce.ChangeIntroduceActivity
import com.evdafen.mouth.utils.GlideEngine
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.LoginUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.activity_teacherschool_userinfo.*
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

class TeacherSchoolUserInfoActivity : BaseActivity(),TeacherSchoolUserInfoContract.View {

    /**
     * These hold the current profile values; every update request sends all of them, so they must
     * be filled by selectYktTeacherInfo before an edit is posted.
     */
    var name = ""
    var avatar = ""
    var introduce = ""

    /**
     * Lazy, so it is first created in initView, where it is attached to this view.
     */
    val mPresenter by lazy { TeacherSchoolUserInfoPresenter(this) }

    /**
     * The last picker result, passed back to selectionMedia so the gallery reopens with that image
     * already selected.
     */
    var localMediaList: List<LocalMedia> = emptyList()

    /**
     * Null until the profile loads; every update request reads its id.
     */
    var teacherInfoBean : TeacherInfoBean?= null

    override fun layoutId(): Int {
        return R.layout.activity_teacherschool_userinfo
    }

    override fun initData() {
        layout_header.setOnClickListener {
            selectImage()
        }

        layout_nickname.setOnClickListener {
            // Request code 1001 is matched in onActivityResult; the editor starts from the name
            // currently on screen.
            startActivityForResult<ChangeNicknameActivity>(1001,"nickname" to tv_name.text.toString())
        }

        layout_introduce.setOnClickListener {
            // Request code 1002; the editor starts from the cached introduce value, because no
            // view shows the introduction text.
            startActivityForResult<ChangeIntroduceActivity>(1002,"introduce" to introduce)
        }
    }

    override fun initView() {
        // Attaching before the request gives the presenter a view to deliver selectYktTeacherInfo
        // to.
        mPresenter.attachView(this)
        mPresenter.selectYktTeacherInfo()
        setTitleAndClick("个人信息")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a loaded profile there is no id to send, so every result is ignored, the image
        // picker's included.
        if (teacherInfoBean == null) return
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            localMediaList = PictureSelector.obtainMultipleResult(data)
            // The picker runs in single-selection mode with cropping on, so the first item is the
            // chosen image and cutPath is its cropped file.
            val imagePath = localMediaList[0].cutPath

            // The cropped image is shown at once, before the upload finishes.
            ImageLoader.loadHeadLocal(this,iv_header,imagePath)

            mPresenter.uploadFile(File(imagePath))
        }

        if (data != null && requestCode == 1001 && resultCode == RESULT_OK){
            // Calling toString on the nullable extra turns a missing value into the text "null"
            // rather than null.
            name = data.getStringExtra("nickname").toString()

            //更新名字
            val userInfo = LoginUtils.getUserInfo()
            // User type "2" is updated through the teacher endpoint, which takes the introduction
            // as certificates and the name as name; any other type uses the school endpoint with
            // nickName and sends no introduction.
            if (userInfo?.userType == "2"){
                val params = hashMapOf<String,Any>(
                    "certificates" to introduce,
                    "name" to name,
                    "avatar" to avatar,
                    "id" to teacherInfoBean?.id!!
                )
                Net.postJson(this,UrlUtils.updateYktTeacher,params,object : Net.Callback(){
                    override fun onSuccess(data: Any?, info: String?) {
                        // The screen shows the new name only after the server accepts it.
                        tv_name.text = name
                        toast("修改成功")
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
            }else{
                val params = hashMapOf<String,Any>(
                    "nickName" to name,
                    "avatar" to avatar,
                    "id" to teacherInfoBean?.id!!
                )
                Net.postJson(this,UrlUtils.updateYktSchool,params,object : Net.Callback(){
                    override fun onSuccess(data: Any?, info: String?) {
                        tv_name.text = name
                        toast("修改成功")
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
            }

        }
        if (data != null && requestCode == 1002 && resultCode == RESULT_OK){
            // The new text is kept in introduce, where the next update of any field will send it
            // again.
            introduce = data.getStringExtra("introduce").toString()

            //更新简介
            val userInfo = LoginUtils.getUserInfo()
            // Same endpoint split by user type as for the name.
            if (userInfo?.userType == "2"){
                val params = hashMapOf<String,Any>(
                    "certificates" to introduce,
                    "name" to name,
                    "avatar" to avatar,
                    "id" to teacherInfoBean?.id!!
                )
                Net.postJson(this,UrlUtils.updateYktTeacher,params,object : Net.Callback(){
                    override fun onSuccess(data: Any?, info: String?) {
                        tv_name.text = name
                        toast("修改成功")
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
            }else{
                val params = hashMapOf<String,Any>(
                    "nickName" to name,
                    "avatar" to avatar,
                    "id" to teacherInfoBean?.id!!
                )
                Net.postJson(this,UrlUtils.updateYktSchool,params,object : Net.Callback(){
                    override fun onSuccess(data: Any?, info: String?) {
                        tv_name.text = name
                        toast("修改成功")
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
            }
        }
    }

    fun selectImage() {

            // Opens the gallery, with a camera option, for one image. The image is cropped under a
            // dimmed circular overlay with a free-style crop and compressed at quality 80. The
            // result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMedia(localMediaList)
                .isWeChatStyle(true)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .isCamera(true)
                .rotateEnabled(false)
                .compress(true)
                .enableCrop(true)
                .compressQuality(80)
                .minimumCompressSize(100)
                .setCircleDimmedColor(Color.parseColor("#8A080F1A"))
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)

    }

    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

    /**
     * Presenter callback with the loaded profile; it refills the cache that every update request
     * reads.
     */
    override fun selectYktTeacherInfo(bean: TeacherInfoBean) {
        teacherInfoBean = bean

        avatar = bean.avatar
        name = bean.name
        ImageLoader.loadHead(this,iv_header,avatar)
        tv_name.text = name

        //类型 3 不显示简介
        if (bean.userType=="3"){
            layout_introduce.visibility = View.GONE
        }else{
            layout_introduce.visibility = View.VISIBLE
            // A null certificates value becomes an empty string, so the introduction editor never
            // starts from "null".
            introduce = if (bean.certificates==null) "" else bean.certificates.toString()
        }

    }

    /**
     * After the presenter's update completes, the profile is reloaded so the screen and cache
     * match the server.
     */
    override fun updateYktTeacher() {
        mPresenter.selectYktTeacherInfo()
    }

    override fun uploadFileSuccess(uploadBean: UploadBean) {
        // The uploaded file's URL replaces the cached avatar and is posted with the cached name
        // and introduction.
        avatar = uploadBean.url
        //更新头像
        val userInfo = LoginUtils.getUserInfo()
        if (userInfo?.userType == "2"){
            val params = hashMapOf<String,Any>(
                "certificates" to introduce,
                "name" to name,
                "avatar" to avatar,
                "id" to teacherInfoBean?.id!!
            )
            Net.postJson(this,UrlUtils.updateYktTeacher,params,object : Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {
                    tv_name.text = name
                    toast("修改成功")
                }

                override fun onError(apiException: Throwable?) {
                    // On failure the profile is reloaded, which puts the server's avatar back in
                    // place of the locally shown crop.
                    mPresenter.selectYktTeacherInfo()
                }

            })
        }else{
            val params = hashMapOf<String,Any>(
                "nickName" to name,
                "avatar" to avatar,
                "id" to teacherInfoBean?.id!!
            )
            Net.postJson(this,UrlUtils.updateYktSchool,params,object : Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {
                    tv_name.text = name
                    toast("修改成功")
                }

                override fun onError(apiException: Throwable?) {
                    // Same reload on failure for the school endpoint.
                    mPresenter.selectYktTeacherInfo()
                }

            })
        }
    }
}
