/*
 * Runs a seven-day check-in screen and an exchange of points for one of three membership cards.
 * initView attaches SignPresenter and asks it for the day list, today's check-in state and the
 * membership options. The presenter answers through the SignContract.View callbacks below, which
 * fill the views and store isSign, dictCode, huiyuanList and dictCode_Vip. Taps on the check-in
 * button and the exchange row send those stored values back to the presenter. The points balance
 * is fetched straight through Net in onResume, and the success callbacks call onResume again so
 * the balance is refetched after points change.
 */
package com.evdafen.mouth.ui.mine.sign

import android.graphics.Color
import android.view.View
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.example.larryutils.util.clickWithTrigger
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseActivity
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.mine.smartscoin.SmartsCoinActivity
import com.evdafen.mouth.ui.xpdialog.PointsNotEnoughDialog
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_sign.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class SignActivity : BaseActivity(), SignContract.View {

    /**
     * Built lazily with this activity; initView also passes this to attachView before making any
     * request.
     */
    val mPresenter by lazy { SignPresenter(this) }
    /**
     * Set only by checkInToday. While it is true, a tap on iv_sign shows a toast instead of
     * sending a check-in. It stays false until the first answer arrives, so an early tap still
     * sends a request.
     */
    var isSign = false

    /**
     * Runs on every resume and is also called directly after a successful check-in or exchange, so
     * each of these refetches the balance. The request sends an empty parameter map.
     */
    override fun onResume() {
        super.onResume()
        //查询用户的当前积分
        val netWorkParams = HashMap<String, Any>()
        Net.getData(
            this,
            UrlUtils.totalPointByStudent,
            netWorkParams,
            object : Net.Callback() {
                override fun onSuccess(data: Any?, info: String?) {
                    // The response data is serialized with fastjson and handed to Convert.fromJson
                    // with a String type token. Whatever that returns is shown as the balance
                    // text.
                    val dataJson = JSON.toJSONString(data)
                    val type = object : TypeToken<String>() {}.type
                    val bean = Convert.fromJson<String>(dataJson, type)
                    tv_integral.text = bean
                }

                // Errors are ignored, so tv_integral keeps the last balance it showed.
                override fun onError(apiException: Throwable?) {

                }
            })

    }


    /**
     * attachView comes before the three requests whose answers arrive through this view's
     * callbacks. The three requests are independent, and each one fills its own part of the
     * screen.
     */
    override fun initView() {
        mPresenter.attachView(this)
        mPresenter.checkInByDictType()

        mPresenter.checkInToday()
        mPresenter.pointMemberList()

        iv_back.setOnClickListener {
            finish()
        }

        // Opens the recharge screen. The balance is refetched by onResume when the user comes back
        // here.
        layout_recharge.clickWithTrigger {
            startActivity<SmartsCoinActivity>()
        }

        // The three cards work as a single choice. The tapped card stores its entry's dictCode in
        // dictCode_Vip, shows that entry's dictValue in tv_jifen_num, and takes the icon_duihuan1
        // background with highlight colours. The other two cards are reset to icon_duihuan2 with
        // grey and black text.
        layout_yueka.clickWithTrigger {
            // This requires pointMemberList to have delivered its entries. Before that,
            // huiyuanList is empty and the tap does nothing.
            if (huiyuanList.size < 1) return@clickWithTrigger
            dictCode_Vip = huiyuanList[0].dictCode.toInt()
            tv_jifen_num.text = huiyuanList[0].dictValue

            layout_yueka.setBackgroundResource(R.mipmap.icon_duihuan1)
            layout_jika.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_nianka.setBackgroundResource(R.mipmap.icon_duihuan2)

            tv_yueka.textColor = Color.parseColor("#3FAD98")
            tv_yueka_num.textColor = Color.parseColor("#FF4600")
            tv_yueka_jifen.textColor = Color.parseColor("#3FAD98")

            tv_jika.textColor = Color.parseColor("#707070")
            tv_jika_num.textColor = Color.parseColor("#0A0A0A")
            tv_jika_jifen.textColor = Color.parseColor("#707070")

            tv_nianka.textColor = Color.parseColor("#707070")
            tv_nianka_num.textColor = Color.parseColor("#0A0A0A")
            tv_nianka_jifen.textColor = Color.parseColor("#707070")
        }

        // Reads index 1, so it needs at least two delivered entries.
        layout_jika.clickWithTrigger {
            if (huiyuanList.size < 2) return@clickWithTrigger
            dictCode_Vip = huiyuanList[1].dictCode.toInt()
            tv_jifen_num.text = huiyuanList[1].dictValue
            layout_yueka.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_jika.setBackgroundResource(R.mipmap.icon_duihuan1)
            layout_nianka.setBackgroundResource(R.mipmap.icon_duihuan2)

            tv_yueka.textColor = Color.parseColor("#707070")
            tv_yueka_num.textColor = Color.parseColor("#0A0A0A")
            tv_yueka_jifen.textColor = Color.parseColor("#707070")

            tv_jika.textColor = Color.parseColor("#3FAD98")
            tv_jika_num.textColor = Color.parseColor("#FF4600")
            tv_jika_jifen.textColor = Color.parseColor("#3FAD98")

            tv_nianka.textColor = Color.parseColor("#707070")
            tv_nianka_num.textColor = Color.parseColor("#0A0A0A")
            tv_nianka_jifen.textColor = Color.parseColor("#707070")
        }

        // Reads index 2, so it needs at least three delivered entries.
        layout_nianka.clickWithTrigger {
            if (huiyuanList.size < 3) return@clickWithTrigger
            dictCode_Vip = huiyuanList[2].dictCode.toInt()
            tv_jifen_num.text = huiyuanList[2].dictValue
            layout_yueka.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_jika.setBackgroundResource(R.mipmap.icon_duihuan2)
            layout_nianka.setBackgroundResource(R.mipmap.icon_duihuan1)

            tv_yueka.textColor = Color.parseColor("#707070")
            tv_yueka_num.textColor = Color.parseColor("#0A0A0A")
            tv_yueka_jifen.textColor = Color.parseColor("#707070")

            tv_jika.textColor = Color.parseColor("#707070")
            tv_jika_num.textColor = Color.parseColor("#0A0A0A")
            tv_jika_jifen.textColor = Color.parseColor("#707070")

            tv_nianka.textColor = Color.parseColor("#3FAD98")
            tv_nianka_num.textColor = Color.parseColor("#FF4600")
            tv_nianka_jifen.textColor = Color.parseColor("#3FAD98")
        }

        // Sends whatever dictCode_Vip holds. That is the first entry after pointMemberList until
        // another card is tapped, or 0 if the list has not arrived.
        rv_exchange.clickWithTrigger {
            mPresenter.exchangeMemberByPoint(dictCode_Vip)
        }

        // The check-in sends dictCode, which comes from the latest day list (see
        // checkInByDictType(list)).
        iv_sign.clickWithTrigger {
            if (isSign) {
                Toast.makeText(this, "您已签到", Toast.LENGTH_SHORT).show()
            } else {
                mPresenter.checkInByStudent(dictCode)
            }
        }
    }

    /**
     * Fills the seven day labels, finds the next day due, stores its code and repaints the days.
     * If the list has fewer than seven entries, the labels before the missing index are filled,
     * the IndexOutOfBoundsException is caught and printed, and the remaining labels keep their old
     * text.
     */
    override fun checkInByDictType(list: List<SignBean>) {
        try {
            tv_dictValue_1.text = list[0].dictValue
            tv_dictValue_2.text = list[1].dictValue
            tv_dictValue_3.text = list[2].dictValue
            tv_dictValue_4.text = list[3].dictValue
            tv_dictValue_5.text = list[4].dictValue
            tv_dictValue_6.text = list[5].dictValue
            tv_dictValue_7.text = list[6].dictValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // index of the first day not yet checked in, -1 when every day is checked in
        var res = -1

        // Example: isCheckIn values 1,1,0,0,0,0,0 give res = 2. dictCode then becomes
        // list[2].dictCode, and the Int overload highlights day three.
        for (i in 0 until list.size) {
            if (list[i].isCheckIn == 0) {
                res = i
                break
            }
        }
        // When the seventh day is the next one due, the code sent on check-in is the seventh
        // entry's. When every day is checked in (res is -1), dictCode keeps
        // its previous value, which is 0 before any list has arrived.
        if (res == 6) {
            dictCode = list[6].dictCode.toInt()
        } else if (res != -1) {
            dictCode = list[res].dictCode.toInt()
        }

        // Calls the Int overload with the index, not the list.
        checkInByDictType(res)
    }

    /**
     * The code sent with the next check-in. Only checkInByDictType(list) assigns it.
     */
    var dictCode = 0
    /**
     * signNum is the index of the first day not yet checked in, or -1 when all are done. Days
     * before it get icon_sign1 and the tick image (iv_sel visible, tv_sign gone). The day at the
     * index gets icon_sign2 and its value turns #FF4600, while the other values turn #3FAD98.
     * Views are only set, never reset, so days after the index keep whatever the layout or an
     * earlier call left. A value outside -1..6 changes nothing.
     */
    fun checkInByDictType(signNum: Int) {
        when (signNum) {
            -1 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign4.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign5.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign6.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign7.setBackgroundResource(R.mipmap.icon_sign7_sign)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE
                iv_sel3.visibility = View.VISIBLE
                tv_sign3.visibility = View.GONE
                iv_sel4.visibility = View.VISIBLE
                tv_sign4.visibility = View.GONE
                iv_sel5.visibility = View.VISIBLE
                tv_sign5.visibility = View.GONE
                iv_sel6.visibility = View.VISIBLE
                tv_sign6.visibility = View.GONE
                iv_sel7.visibility = View.VISIBLE
                tv_sign7.visibility = View.GONE
            }
            // Day one is due. Only its background changes; no ticks are shown and no colours are
            // touched.
            0 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign2)
            }
            1 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)

                layout_sign2.setBackgroundResource(R.mipmap.icon_sign2)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE

                tv_dictValue_2.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_3.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_4.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_5.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_6.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_7.textColor = Color.parseColor("#3FAD98")
            }
            2 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign2)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE

                tv_dictValue_3.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_2.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_4.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_5.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_6.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_7.textColor = Color.parseColor("#3FAD98")
            }
            3 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign4.setBackgroundResource(R.mipmap.icon_sign2)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE
                iv_sel3.visibility = View.VISIBLE
                tv_sign3.visibility = View.GONE

                tv_dictValue_4.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_2.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_3.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_5.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_6.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_7.textColor = Color.parseColor("#3FAD98")
            }
            4 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign4.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign5.setBackgroundResource(R.mipmap.icon_sign2)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE
                iv_sel3.visibility = View.VISIBLE
                tv_sign3.visibility = View.GONE
                iv_sel4.visibility = View.VISIBLE
                tv_sign4.visibility = View.GONE

                tv_dictValue_5.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_2.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_3.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_4.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_6.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_7.textColor = Color.parseColor("#3FAD98")
            }
            5 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign4.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign5.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign6.setBackgroundResource(R.mipmap.icon_sign2)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE
                iv_sel3.visibility = View.VISIBLE
                tv_sign3.visibility = View.GONE
                iv_sel4.visibility = View.VISIBLE
                tv_sign4.visibility = View.GONE
                iv_sel5.visibility = View.VISIBLE
                tv_sign5.visibility = View.GONE

                tv_dictValue_6.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_2.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_3.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_4.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_5.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_7.textColor = Color.parseColor("#3FAD98")
            }
            // Day seven is due and uses its own icon_sign7_unsign image instead of icon_sign2.
            6 -> {
                layout_sign1.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign2.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign3.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign4.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign5.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign6.setBackgroundResource(R.mipmap.icon_sign1)
                layout_sign7.setBackgroundResource(R.mipmap.icon_sign7_unsign)

                iv_sel1.visibility = View.VISIBLE
                tv_sign1.visibility = View.GONE
                iv_sel2.visibility = View.VISIBLE
                tv_sign2.visibility = View.GONE
                iv_sel3.visibility = View.VISIBLE
                tv_sign3.visibility = View.GONE
                iv_sel4.visibility = View.VISIBLE
                tv_sign4.visibility = View.GONE
                iv_sel5.visibility = View.VISIBLE
                tv_sign5.visibility = View.GONE
                iv_sel6.visibility = View.VISIBLE
                tv_sign6.visibility = View.GONE

                tv_dictValue_7.textColor = Color.parseColor("#FF4600")
                tv_dictValue_1.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_2.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_3.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_4.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_5.textColor = Color.parseColor("#3FAD98")
                tv_dictValue_6.textColor = Color.parseColor("#3FAD98")
            }
        }
    }

    /**
     * After a successful check-in, this re-requests today's state and the day list. That refreshes
     * the button image, isSign, the highlighted day and dictCode before another tap can use them.
     * The onResume call then refetches the balance.
     */
    override fun checkInByStudent() {
        var toast = Toast.makeText(this, "签到成功", Toast.LENGTH_SHORT)
        toast.show()//最后一定要显示出来，不然不会显示
        mPresenter.checkInToday()
        mPresenter.checkInByDictType()

        onResume()
    }

    /**
     * Only 1 counts as checked in. Any other value shows the check-in image and re-enables the
     * request.
     */
    override fun checkInToday(isSignState: Int) {
        if (isSignState == 1) {
            iv_sign.setImageResource(R.mipmap.bg_hassign)
            isSign = true
        } else {
            iv_sign.setImageResource(R.mipmap.icon_signnow)
            isSign = false
        }
    }

    /**
     * After an exchange, only the balance is refreshed. The membership list and the selected card
     * stay as they were.
     */
    override fun exchangeMemberByPoint() {
        var toast = Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT)
        toast.show()//最后一定要显示出来，不然不会显示
        onResume()
    }

    /**
     * Filled by pointMemberList with addAll, so a second delivery appends. The card taps always
     * read indices 0 to 2, which come from the first list delivered.
     */
    var huiyuanList = mutableListOf<PointMemberBean>()
    /**
     * The membership code sent by the exchange row. It is 0 until pointMemberList sets it.
     */
    var dictCode_Vip = 0

    /**
     * Reads indices 0 to 2 without checks, so a list with fewer than three entries throws here.
     * The first entry becomes the default selection in dictCode_Vip and tv_jifen_num, but the card
     * backgrounds and colours are not changed.
     */
    override fun pointMemberList(list: List<PointMemberBean>) {
        huiyuanList.addAll(list)
        dictCode_Vip = list[0].dictCode.toInt()
        tv_jifen_num.text = list[0].dictValue

        tv_yueka.text = list[0].checkInDayName
        tv_jika.text = list[1].checkInDayName
        tv_nianka.text = list[2].checkInDayName

        tv_yueka_num.text = list[0].dictValue
        tv_jika_num.text = list[1].dictValue
        tv_nianka_num.text = list[2].dictValue
    }

    /**
     * Only the insufficient-points message is acted on, and every other failure message is
     * ignored. Confirming the dialog opens the recharge screen and finishes this activity, so the
     * user does not return here afterwards.
     */
    override fun onFail(msg: String) {
        if (msg == "积分不足") {
            XPopup.Builder(this)
                .asCustom(
                    PointsNotEnoughDialog(this, false, object :
                        PointsNotEnoughDialog.DialogDelegate {
                        override fun onConfirm() {
                            startActivity<SmartsCoinActivity>()
                            finish()
                        }
                    })
                )
                .show()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign
    }

    /**
     * Network failures reported here are ignored, and the screen keeps its current contents.
     */
    override fun onNetWorkFail(exception: Throwable?) {
    }

    override fun useImmersionBar(): Boolean {
        return true
    }

    /**
     * Left empty. All loading happens in initView and onResume.
     */
    override fun initData() {
    }
}
