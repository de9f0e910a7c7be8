/*
 * Shows the student's profile (avatar, name and phone number) and lets the user edit it. initView
 * attaches the presenter and requests the profile, and the result comes back in
 * selectYktStudentInfo, which caches the values in fields and fills the views. Tapping the header
 * opens a cropping image picker. onActivityResult previews the cropped file, then uploads it
 * through the presenter, and uploadFileSuccess posts the returned URL as the new avatar. Name
 * edits return from ChangeNicknameActivity under request code 1001 and are posted straight to the
 * update endpoint.
 */
package com.evdafen.mouth.ui.mine.userinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.changephone.ChangePhoneActivity
import com.evdafen.mouth.ui.mine.userinfo.nickname.ChangeNicknameActivity
import com.evdafen.mouth.utils.GlideEngine
import com.evdafen.mouth.utils.ImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_userinfo.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.io.File
import java.util.HashMap

class UserInfoActivity : BaseActivity(), UserInfoContract.View {

    /**
     * These three hold the values from the last profile fetch or edit; they are null until the
     * first fetch returns.
     */
    var avatar: String? =null
    var niakName: String? =null
    var phoneNum:String? =null
    /**
     * Last picker result, passed back to the picker as preselected media when it is reopened.
     */
    var localMediaList:List<LocalMedia> = listOf<LocalMedia>();
    /**
     * Lazy, so the presenter is built on first use in initView with this activity as its context.
     */
    val mPresenter:UserInfoPresenter by lazy { UserInfoPresenter(this) }

    override fun layoutId(): Int {
        return R.layout.activity_userinfo
    }

    override fun initData() {
    }

    override fun initView() {
        // Attaching first lets the presenter's callbacks reach this view when the fetch below
        // completes.
        mPresenter.attachView(this) //绑定view
        mPresenter.selectYktStudentInfo()
        setTitleAndClick("个人信息")
        layout_header.setOnClickListener {
            selectImage()
        }
        rv_nickname.setOnClickListener {
            // The currently shown name goes out as the "nickname" extra; 1001 is the code matched
            // in onActivityResult to read the edited name back.
            startActivityForResult<ChangeNicknameActivity>(requestCode = 1001, "nickname" to tv_nickname.text.toString())
        }
        rv_changephone.setOnClickListener {
            // Started without a result, so a changed phone number is not read back here; phoneNum
            // is null if the profile has not loaded yet.
            startActivity<ChangePhoneActivity>("phoneNum" to phoneNum)

        }
    }
    /**
     * 修改姓名
     *
     * */

    override fun updateYktStudent() {
        // Re-fetches the profile so the views show what the server now holds.
        mPresenter.selectYktStudentInfo()
    }

    override fun uploadFileSuccess(uploadBean: UploadBean) {
        // The URL from the upload becomes the new avatar and is the only field sent in this
        // update.
        avatar = uploadBean.url;

        val map = HashMap<String, Any>()
        map["avatar"] = avatar!!

        Net.postJson(this@UserInfoActivity,UrlUtils.updateYktStudent,map,object :Net.Callback(){
            override fun onSuccess(data: Any?, info: String?) {
                val toast =Toast.makeText(this@UserInfoActivity,"修改成功",Toast.LENGTH_SHORT)
                toast.show()
            }
            // On failure the profile is re-fetched, which reloads the server's avatar over the
            // local preview shown in onActivityResult.
            override fun onError(apiException: Throwable?) {
                mPresenter.selectYktStudentInfo()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker result is recognised by its request code and non-null data alone; resultCode
        // is not checked.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST){
            localMediaList = PictureSelector.obtainMultipleResult(data);
            // Single-selection mode gives one item, and crop is enabled, so the cropped file path
            // is used.
            val imagePath = localMediaList[0].getCutPath();
            // The local file is shown at once, before the upload finishes.
            ImageLoader.loadHeadLocal(this, iv_header, imagePath)

            val file = File(imagePath)
            mPresenter.uploadFile(file)//上传头像

        }
        if (data != null && requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            niakName = data?.getStringExtra("nickname").toString()

            val map =HashMap<String,Any>()
            map["studentName"] = niakName!!
            // Only studentName is posted, and tv_nickname changes only after the server accepts
            // it.
            Net.postJson(this,UrlUtils.updateYktStudent,map,object :Net.Callback(){
                override fun onSuccess(data: Any?, info: String?) {

                    tv_nickname.text = niakName

                    val toast =Toast.makeText(this@UserInfoActivity,"修改成功",Toast.LENGTH_SHORT)
                    toast.show()
                }
                override fun onError(apiException: Throwable?) {

                }

            })
        }
    }

    /**
     * Opens the gallery with a camera option for one image, cropped freely inside a circular
     * dimmed overlay. Images are compressed at quality 80, skipping those under 100 KB. The result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    fun selectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMedia(localMediaList)// 是否传入已选图片
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .compress(true)// 是否压缩
                .enableCrop(true)// 是否裁剪
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .minimumCompressSize(100) //小于多少kb的图片不压缩
                .setCircleDimmedColor(Color.parseColor("#8A080F1A"))
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }
    /**
     * 查询个人信息
     *
     * */
    override fun selectYktStudentInfo(bean: UserInfoBean) {
        // The cached fields feed the nickname screen, the phone screen and later updates.
        avatar = bean.avatar
        niakName = bean.studentName
        phoneNum = bean.phoneNumber
        ImageLoader.loadHead(this,iv_header,avatar)
        tv_nickname.text = niakName
        tv_phonenumber.text =phoneNum
    }

    //------------------------统一的回调错误------------------------
    override fun onFail(msg: String) {

    }

    override fun onNetWorkFail(exception: Throwable?) {
    }

}
