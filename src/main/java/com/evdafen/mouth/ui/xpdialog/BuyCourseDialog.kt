/*
 * Shows a bottom sheet where the user picks paid chapters of a course, asks the server for the
 * price of the picked ones, and passes the choice to the delegate. initPopupContent filters list
 * into dataList, checks every row, and wires the grid, select-all, close and buy buttons. Each
 * change to the selection flips isChecked on dataList rows and then calls getPrice. selIds builds
 * the id string that both the price request and the buy callback send.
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
import com.evdafen.mouth.ui.theorystudy.coursedetails.CourseDetailListBean
import com.evdafen.mouth.utils.ImageLoader
import com.evdafen.mouth.utils.ToastUtil
import com.lxj.xpopup.core.BottomPopupView
import com.makeramen.roundedimageview.RoundedImageView

class BuyCourseDialog(context: Context, var list: List<CourseDetailListBean>, var title: String,
                      var imageUrl: String, var questionCount: String, var delegate: DialogDelegate)
    : BottomPopupView(context) {
     var hasSelected=false
     var adapter: BuyCourseDialogAdapter?=null
     /**
      * True when every row in dataList is checked. It starts true because initPopupContent checks
      * all rows, and it picks the select-all icon.
      */
     var isSelAll = true
    /**
     * Holds only the rows shown in the grid. They are the same objects as in list, so setting
     * isChecked and pos here also changes list's entries.
     */
    var dataList= mutableListOf<CourseDetailListBean>()
    /**
     * Holds the last successful price reply. It stays null until one arrives and is not cleared
     * when the selection becomes empty.
     */
    var priceBean:PriceBean?=null

    /**
     * 获取价格
     */
     fun getPrice(){
         // With nothing checked, no request is sent and the label is set to 0.0 directly.
         if(selIds.isEmpty()){
             findViewById<TextView>(R.id.tv_price).text="0.0"
             return
         }
         val params=HashMap<String,Any>()
         params["ids"]=selIds
         Net.getData(context,UrlUtils.calcAmountBySectionIds,params,object:Net.Callback(){
             override fun onSuccess(data: Any?, info: String?) {
                 // The reply is serialised with fastjson and then parsed again with Gson into
                 // PriceBean.
                 priceBean = Convert.fromJson(JSON.toJSONString(data), object : TypeToken<PriceBean>() {}.type)
                 findViewById<TextView>(R.id.tv_price).text=priceBean?.totalAmount.toString()
             }

             override fun onError(apiException: Throwable?) {

             }
         })
     }

    /**
     * Joins the ids of checked rows in dataList order with commas. For example, checked ids 12 and
     * 15 give "12,15", and no checked rows give an empty string, which callers treat as nothing
     * selected.
     */
    val selIds:String
        get() {
            var ids= ""
            for (bean in dataList!!) {
                if (bean.isChecked) {
                    ids = if (ids == "") {
                        "" + bean.id
                    } else {
                        ids.toString() + "," + bean.id
                    }
                }
            }
            return ids
        }

    override fun getImplLayoutId(): Int {
        return R.layout.xpo_buycourse
    }
    interface DialogDelegate{
        fun onBuyCourse(ids:String,price:String,point:String,totalPoint:String)
    }
    override fun initPopupContent() {
        super.initPopupContent()
        ImageLoader.loadImage(context,findViewById<RoundedImageView>(R.id.iv_imgUrl),imageUrl)
        findViewById<TextView>(R.id.tv_num).text="共"+questionCount+"章"
        findViewById<TextView>(R.id.tv_title).text=title

        dataList.clear()
        // Keeps chapters whose isCharge is 1 and whose isExpire text is not "0". Each kept
        // chapter's index in list is stored as pos, for the grid label.
        list!!.indices.forEach { i ->
            if (list!![i].isCharge==1&&list[i].isExpire.toString()!="0") {
                val bean = list!![i]
                bean.pos = i
                dataList.add(bean)
            }
        }
        findViewById<ImageView>(R.id.iv_selall).setImageResource(R.mipmap.icon_selall)
        // Every row starts checked, which matches isSelAll being true and the select-all icon set
        // just above.
        dataList.indices.forEach { i ->
            dataList[i].isChecked=true
        }

        getPrice()
        findViewById<RecyclerView>(R.id.recy_list).layoutManager = GridLayoutManager(context, 5)
        adapter = BuyCourseDialogAdapter()
        findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
        // A tap toggles that row, then reprices the new selection.
        adapter?.setOnItemClickListener { adapter, view, position ->
            setChecked(position)
            getPrice()
        }
        adapter?.setNewData(dataList)

        findViewById<LinearLayout>(R.id.layout_selall)?.setOnClickListener {
            // Select-all overwrites any single-row toggles. Single clicks keep isSelAll in step.
            isSelAll = !isSelAll
            dataList.indices.forEach { i ->
                dataList[i].isChecked=isSelAll
            }
            adapter?.notifyDataSetChanged()
            if (isSelAll) {
                findViewById<ImageView>(R.id.iv_selall)?.setImageResource(R.mipmap.icon_selall)
            } else {
                findViewById<ImageView>(R.id.iv_selall)?.setImageResource(R.mipmap.icon_quanxuan_n)
            }
            getPrice()
        }

        findViewById<ImageView>(R.id.iv_dissmiss)?.setOnClickListener {
            dismiss()

        }
        findViewById<RoundTextView>(R.id.tv_buy)?.setOnClickListener {
            if(selIds.isEmpty()){
                ToastUtil.showShortToast("请选择付费章节")
                findViewById<TextView>(R.id.tv_price).text="0.0"
                return@setOnClickListener
            }
            // The price is passed as the label text, so it is whatever getPrice last wrote. point
            // and totalPoint become the string "null" if no price reply has arrived.
            delegate.onBuyCourse(selIds,findViewById<TextView>(R.id.tv_price).text.toString(),priceBean?.point.toString(),priceBean?.totalPoint.toString())
        }


    }

    /**
     * Flips only the row at position and records its new state in hasSelected. It then recomputes
     * isSelAll from all rows, so the select-all icon follows single taps; for example, unchecking
     * one of five rows makes it false.
     */
    fun setChecked(position: Int) {
        dataList.indices.forEach { i ->
            val bean = dataList[i]
            if (i == position) {
                bean.isChecked = !bean.isChecked
                hasSelected = if (bean.isChecked) {
                    true
                } else {
                    false
                }
            }
        }
        isSelAll = dataList.all { it.isChecked }
        findViewById<ImageView>(R.id.iv_selall)?.setImageResource(if (isSelAll) R.mipmap.icon_selall else R.mipmap.icon_quanxuan_n)
        adapter?.notifyDataSetChanged()
    }

}
