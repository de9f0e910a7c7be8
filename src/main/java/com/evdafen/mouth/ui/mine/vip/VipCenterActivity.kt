/*
 * Shows membership plans and opens payment for the chosen one. On start the presenter is asked for
 * the plan list, which memberList stores and shows in three cards. Tapping a card copies that
 * plan's dictCode and price into shared fields and restyles the cards. The open button asks the
 * presenter to create an order with dictCode, and createOrderByMember then passes the order id,
 * the price and the selected plan's points to PayOrderActivity. Each onResume reloads the
 * student's info to choose between the open and renew states.
 */
package com.evdafen.mouth.ui.mine.vip

import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.example.larryutils.util.textColor
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.userinfo.UserInfoBean
import com.evdafen.mouth.ui.theorystudy.coursedetails.payorder.PayOrderActivity
import kotlinx.android.synthetic.main.activity_vipcenter.*
import org.jetbrains.anko.startActivity

class VipCenterActivity : BaseActivity(), VipCenterContract.View {
    /**
     * Created on first use in initView, where this view is attached before the plan list is
     * requested.
     */
    val mPresenter by lazy { VipCenterPresenter(this) }
    override fun useImmersionBar(): Boolean = true
    /**
     * Set on each successful onResume fetch and only stored in the code here.
     */
    var userInfoBean: UserInfoBean? = null;
    override fun initData() {

    }

    /**
     * The price is read back from tv_price, so it is the text last shown for a plan. The points
     * come from huiyuanList at vipType, which defaults to 0, so the list must already hold that
     * entry.
     */
    override fun createOrderByMember(orderId: Int) {
        var price=tv_price.text.toString()
        startActivity<PayOrderActivity>(
            "orderId" to orderId.toString(),
            "price" to price,
            "dictCode" to dictCode,
            "totalPoint" to huiyuanList[vipType].totalPoint.toString(),
            "point" to huiyuanList[vipType].point.toString()
        )
    }


    override fun layoutId(): Int = R.layout.activity_vipcenter

    /**
     * Plan code sent when ordering; it stays 0 until memberList or a card tap sets it.
     */
    var dictCode = 0
    /**
     * Filled by memberList; entries 0, 1 and 2 back the month, quarter and year cards in that
     * order.
     */
    var huiyuanList: MutableList<MemberBean> = ArrayList()
    var vipType=0;//0月卡，1季卡，2年卡
    override fun initView() {
        // attachView runs before memberList, so this view is already attached when the plans are
        // requested.
        mPresenter.attachView(this)
        mPresenter.memberList()
        iv_back.clickWithTrigger {
            finish()
        }

        layout_yueka.setOnClickListener {
            // Each card ignores taps until the list holds its index; for example, the third card
            // needs a size of 3. A tap then sets dictCode, the price, the highlight colours and
            // vipType together so they stay in step.
            if (huiyuanList.isEmpty()) return@setOnClickListener
            dictCode = huiyuanList[0].dictCode.toInt()
            tv_price.text = huiyuanList[0].dictValue
            layout_yueka.setBackgroundResource(R.mipmap.bg_vip_s)
            layout_jika.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_nianka.setBackgroundResource(R.mipmap.icon_duihuan2)
            tv_yueka_title.textColor = Color.parseColor("#3FAD98")
            tv_jika_title.textColor = Color.parseColor("#707070")
            tv_nianka_title.textColor = Color.parseColor("#707070")
            tv_yueka_num.textColor = Color.parseColor("#FF4600")
            tv_jika_num.textColor = Color.parseColor("#0A0A0A")
            tv_nianka_num.textColor = Color.parseColor("#0A0A0A")
            vipType=0
        }

        layout_jika.setOnClickListener {
            if (huiyuanList.size < 2) return@setOnClickListener
            dictCode = huiyuanList[1].dictCode.toInt()
            tv_price.text = huiyuanList[1].dictValue
            layout_yueka.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_jika.setBackgroundResource(R.mipmap.bg_vip_s)
            layout_nianka.setBackgroundResource(R.mipmap.icon_duihuan2)
            tv_yueka_title.textColor = Color.parseColor("#707070")
            tv_jika_title.textColor = Color.parseColor("#3FAD98")
            tv_nianka_title.textColor = Color.parseColor("#707070")
            tv_yueka_num.textColor = Color.parseColor("#0A0A0A")
            tv_jika_num.textColor = Color.parseColor("#FF4600")
            tv_nianka_num.textColor = Color.parseColor("#0A0A0A")
            vipType=1
        }
        layout_nianka.setOnClickListener {
            if (huiyuanList.size < 3) return@setOnClickListener
            dictCode = huiyuanList[2].dictCode.toInt()
            tv_price.text = huiyuanList[2].dictValue
            layout_yueka.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_jika.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_nianka.setBackgroundResource(R.mipmap.bg_vip_s)
            tv_yueka_title.textColor = Color.parseColor("#707070")
            tv_jika_title.textColor = Color.parseColor("#707070")
            tv_nianka_title.textColor = Color.parseColor("#3FAD98")
            tv_yueka_num.textColor = Color.parseColor("#0A0A0A")
            tv_jika_num.textColor = Color.parseColor("#0A0A0A")
            tv_nianka_num.textColor = Color.parseColor("#FF4600")
            vipType=2
        }
        // Orders with the dictCode of the last tapped card, or of the first plan if no card was
        // tapped.
        layout_open.clickWithTrigger {
            mPresenter.createOrderByMember(dictCode)
        }
    }


    /**
     * Reads indices 0 to 2 directly, so it needs at least three plans. The first plan starts
     * selected, which matches vipType 0, while the card colours stay as the layout sets them.
     */
    override fun memberList(list: List<MemberBean>) {
        dictCode = list[0].dictCode.toInt()
        huiyuanList.addAll(list)
        tv_price.text = list[0].dictValue
        tv_yueka_title.text = list[0].checkInDayName
        tv_jika_title.text = list[1].checkInDayName
        tv_nianka_title.text = list[2].checkInDayName
        tv_yueka_num.text = list[0].dictValue
        tv_jika_num.text = list[1].dictValue
        tv_nianka_num.text = list[2].dictValue
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from PayOrderActivity shows the current
        // membership state.
        Net.getData(this, UrlUtils.selectYktStudentInfo, hashMapOf(), object : Net.Callback(this, true) {
            override fun onSuccess(data: Any?, info: String?) {
                // fastjson turns the response data back into JSON, and Gson, through Convert,
                // parses it into UserInfoBean.
                val bean =
                    Convert.fromJson<UserInfoBean>(
                        JSON.toJSONString(data),
                        object : TypeToken<UserInfoBean>() {}.type
                    )
                userInfoBean = bean
                // Any isMember other than 1 counts as not a member: the end date is hidden and the
                // button reads open now. A value of 1 shows the end date and the renew text.
                if (bean.isMember != 1) {
                    iv_vip1.setImageResource(R.mipmap.icon_open_now)
                    iv_vip_tip.setImageResource(R.mipmap.icon_sidatequan)
                    tv_memberEnd.text=""
                    tv_memberEnd.visibility=View.GONE
                    tv_open.text="立即开通"
                } else {
                    tv_open.text="立即续费"
                    iv_vip1.setImageResource(R.mipmap.icon_xufei_vip)
                    iv_vip_tip.setImageResource(R.mipmap.icon_vip_changxiang)
                    tv_memberEnd.text="到期时间："+bean.memberEnd
                    tv_memberEnd.visibility=View.VISIBLE
                }
            }

            // On error the previous membership state stays on screen.
            override fun onError(apiException: Throwable?) {
            }
        })
    }

    /**
     * Presenter failures are not shown to the user.
     */
    override fun onFail(msg: String) {
    }

    override fun onNetWorkFail(exception: Throwable?) {

    }
}
