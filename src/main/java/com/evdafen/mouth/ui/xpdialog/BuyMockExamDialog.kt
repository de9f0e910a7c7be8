/*
 * Shows a bottom popup that lists a mock exam's paper units that are charged and not expired, lets
 * the user tick them, and shows a price fetched from the server for the ticked ids.
 * initPopupContent filters list into dataList, ticks every row, attaches the grid adapter and
 * click handlers, then asks for a price. Each change of selection, whether a single row through
 * setChecked or the select-all row, is followed by getPrice. The isChecked flags in dataList are
 * the state shared by getSelIds, the adapter and the buy button. priceBean keeps the last price
 * response, which the buy button passes to the delegate along with the ids.
 */
package com.evdafen.mouth.ui.xpdialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.example.larryutils.roundview.RoundTextView
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.net.Convert
import com.evdafen.mouth.net.Net
import com.evdafen.mouth.net.UrlUtils
import com.evdafen.mouth.ui.onlinetest.questionanalysis.list.StudentUnitBean
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.core.BottomPopupView
import com.makeramen.roundedimageview.RoundedImageView

import java.lang.reflect.Type

class BuyMockExamDialog(
    context: Context,
    var list: List<StudentUnitBean.PaperUnitListDTO>,
    var title: String,
    var imageUrl: String,
    var questionCount: String,
    var delegate: DialogDelegate,
) : BottomPopupView(context) {
    var adapter: BuyMockExamDialogAdapter? = null
    var hasSelected = false //是否有选中
    var priceBean: PriceBean?=null
    /**
     * Mirrors whether every row in dataList is checked, and decides which select-all icon is
     * shown.
     */
    var isSelAll = true
    override fun getImplLayoutId(): Int {
        return R.layout.xpo_buymockexam
    }

    var dataList: MutableList<StudentUnitBean.PaperUnitListDTO> = ArrayList()
    //获取价格和积分
    fun getPrice(){
        if (getSelIds().isEmpty()) {
            findViewById<TextView>(R.id.tv_price).text = "0.0"
            return
        }
        val params = HashMap<String, String>()
        params["ids"] = getSelIds()
        Net.getData(
            context,
            UrlUtils.calcAmountByPaperUnitIds,
            params,
        object : Net.Callback() {
            override fun onSuccess(data: Any?, info: String?) {
                // The data is turned back into JSON text so Convert can map it onto PriceBean with
                // the Gson type.
                val json = JSON.toJSONString(data)
                val type: Type = object : TypeToken<PriceBean>() {}.type
                priceBean = Convert.fromJson<PriceBean>(json, type)
                findViewById<TextView>(R.id.tv_price).text = "${priceBean?.totalAmount}"

            }

            override fun onError(apiException: Throwable?) {
            }
        })


     }

    /**
     * Joins the ids of checked rows in dataList order. For example, checked ids 12 and 15 give
     * "12,15". It returns an empty string when nothing is checked.
     */
    fun getSelIds():String{
        var ids = ""
        for (paperUnitListDTO in dataList) {
            if (paperUnitListDTO.isChecked){
                if (ids == "") {
                    ids = paperUnitListDTO.id.toString()
                } else {
                    ids += "," + paperUnitListDTO.id
                }
            }
        }
        return ids
    }
    override fun initPopupContent() {
        super.initPopupContent()
        ImageLoader.loadImage(context,findViewById<RoundedImageView>(R.id.iv_imgUrl),imageUrl)
        findViewById<TextView>(R.id.tv_title).text = title
        // Clearing first means a rerun keeps only the current eligible rows. pos stores each row's
        // index in the full list, so the grid numbers rows by that original position.
        dataList.clear()
        for (i in list.indices) {
            if (list[i].isCharge != null&& list[i].isCharge==1&& list[i].isExpire.toString()!="0") {
                list[i].pos = i
                dataList.add(list[i])
            }
        }
        findViewById<ImageView>(R.id.iv_selall)
            .setImageResource(R.mipmap.icon_selall)
        // Every eligible row starts checked, which matches isSelAll being true and the select-all
        // icon set above.
        for ( i in dataList.indices) {
            dataList[i].isChecked = true
        }

        // This can run before the adapter is attached, because getSelIds only reads dataList.
        getPrice()
        findViewById<RecyclerView>(R.id.recy_list).layoutManager = GridLayoutManager(context, 5)
        adapter = BuyMockExamDialogAdapter()
        findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            setChecked(position)
            getPrice()
        }
        adapter?.setNewData(dataList)
        findViewById<LinearLayout>(R.id.layout_selall)?.setOnClickListener {
            // Single-item taps keep isSelAll in step with the rows, so this tap flips what is shown.
            isSelAll = !isSelAll
            for (i in dataList.indices) {
                dataList[i].isChecked = isSelAll
            }
            adapter?.notifyDataSetChanged()
            if (isSelAll){
                findViewById<ImageView>(R.id.iv_selall).setImageResource(R.mipmap.icon_selall)
            }else{
                findViewById<ImageView>(R.id.iv_selall).setImageResource(R.mipmap.icon_quanxuan_n)
            }
            getPrice()
        }
        findViewById<ImageView>(R.id.iv_dissmiss)?.setOnClickListener { dismiss() }
        findViewById<RoundTextView>(R.id.tv_buy)?.setOnClickListener {
            // Buying is refused when nothing is ticked.
            if (getSelIds().isEmpty()) {
                ToastUtil.showShortToast("请选择付费单元")
                findViewById<TextView>(R.id.tv_price).text = "0.0"
                return@setOnClickListener
            }
            // amount is the displayed price text, so it is the last successful total or "0.0". If
            // no price has arrived, point and totalPoint become the string "null".
            var amount =  findViewById<TextView>(R.id.tv_price).text.toString()
            var point =  priceBean?.point.toString()
            delegate.onBuyCourse(getSelIds(),amount,point,priceBean?.totalPoint.toString())

        }
    }

    /**
     * Only the row at position flips, and hasSelected takes its new state. isSelAll is then
     * recomputed over all rows: unticking one of five rows makes it false and swaps the icon.
     */
    fun setChecked(position: Int) {
        for ( i in dataList.indices) {
            val paperUnitListDTO = dataList[i]
            if (i == position) {
                paperUnitListDTO.isChecked = !paperUnitListDTO.isChecked //选中状态
                hasSelected = paperUnitListDTO.isChecked
            }
        }
        isSelAll = dataList.all { it.isChecked }
        findViewById<ImageView>(R.id.iv_selall).setImageResource(if (isSelAll) R.mipmap.icon_selall else R.mipmap.icon_quanxuan_n)
        adapter?.notifyDataSetChanged()
    }

    interface DialogDelegate {
        fun onBuyCourse(ids: String, price: String, point: String, totalPoint: String)
    }
}
