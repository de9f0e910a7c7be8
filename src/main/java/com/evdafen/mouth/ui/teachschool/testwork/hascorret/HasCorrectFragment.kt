/*
 * Shows a graded question's result: counts of right and wrong answers, the score, the title with a
 * type tag, the options with the correct ones marked, the given and correct answers, a comment, a
 * right-or-wrong badge and a rendered analysis. Instances packs a CorrectBean and the three result
 * values into the fragment's arguments, and initView reads them back under the same keys before
 * filling the views, so both sides must agree on the key names. The options are parsed from JSON
 * in the bean's content and shared with HasCorrectAdapter as its data list.
 */
package com.evdafen.mouth.ui.teachschool.testwork.hascorret

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.larryutils.util.textColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import com.evdafen.mouth.ui.onlinetest.test.AnswerBean
import com.evdafen.mouth.ui.teachschool.testwork.correct.CorrectBean
import com.evdafen.mouth.widget.TagTextView

class HasCorrectFragment : BaseKFragment() {
    var bean:CorrectBean?=null
    var rightQuestion=0
    var errorQuestion=0
    var score=""
    companion object {
        /**
         * Values go into a Bundle rather than constructor parameters so they come back with the
         * fragment's arguments; CorrectBean must be Serializable for putSerializable to accept it.
         */
        fun Instances(bean:CorrectBean,  rightQuestion:Int,  errorQuestion:Int,  score:String):HasCorrectFragment{
           val fragment=HasCorrectFragment()
            val bundle=Bundle()
            bundle.putSerializable("bean",bean)
            bundle.putInt("rightQuestion",rightQuestion)
            bundle.putInt("errorQuestion",errorQuestion)
            bundle.putString("score",score)
            fragment.arguments=bundle
            return fragment
        }
    }


    var listAns:List<AnswerBean>?=null
    override fun lazyLoad() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hascorrect
    }
    var adapter:HasCorrectAdapter?=null
    @Suppress("INVISIBLE_SETTER")
    override fun initView() {
        bean= requireArguments().getSerializable("bean") as CorrectBean
        rightQuestion= requireArguments().getInt("rightQuestion",0)
        errorQuestion= requireArguments().getInt("errorQuestion",0)
        // A missing score falls back to "0", while missing counts fall back to 0.
        score=requireArguments().getString("score","0")
        view?.findViewById<TextView>(R.id.tv_true_num)!!.text="答对：${rightQuestion}题"
        view?.findViewById<TextView>(R.id.tv_error_num)!!.text="答错：${errorQuestion}题"
        view?.findViewById<TextView>(R.id.tv_score)!!.text="结果评分：${score}"

        val list=ArrayList<String>()
        // answerType 0 and 1 each add one tag, and any other value leaves the tag list empty.
        if (bean?.answerType==0){
            list.add("单选")
        }else  if (bean?.answerType==1){
            list.add("多选")
        }

        view?.findViewById<TagTextView>(R.id.tv_tag)!!.setContentAndTag(bean?.title,list)

        val s=bean?.content
        // content holds a JSON array of AnswerBean; a null or empty content gives an empty list.
        listAns= Gson().fromJson(s,  object :TypeToken<List<AnswerBean>>(){}.type) ?: ArrayList<AnswerBean>()
        // Mark the options listed in the comma-joined correct answer as selected
        for (i in listAns?.indices!!){
            // With answer "A,C", options A and C are flagged and every other option is cleared; a
            // null answer clears all of them.
            if (bean?.answer?.split(",")?.contains(listAns!![i].option) == true){
                listAns!![i].isSelected=true
            }else{
                listAns!![i].isSelected=false
            }
        }

        adapter= HasCorrectAdapter(bean!!)
        view?.findViewById<RecyclerView>(R.id.recyclerView_answer)!!.layoutManager=LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        view?.findViewById<RecyclerView>(R.id.recyclerView_answer)!!.adapter=adapter
        // The adapter receives listAns itself, so the isSelected flags set in the loop above are
        // what it renders.
        adapter?.data = listAns as MutableList<AnswerBean>
        adapter?.setOnItemClickListener { adapter, view, position ->
        }
        view?.findViewById<TextView>(R.id.tv_ans)!!.text=bean?.mainAnswer
        view?.findViewById<TextView>(R.id.tv_true_ans)!!.text=bean?.answer
        view?.findViewById<TextView>(R.id.tv_comment)!!.text=bean?.comment
        // Right or wrong is decided by plain string equality of mainAnswer and answer, so two null
        // values also take the right branch.
        if (bean?.mainAnswer!=bean?.answer){
            view?.findViewById<ImageView>(R.id.iv_duicuo)!!.setImageResource(R.mipmap.icon_wrong)
            view?.findViewById<TextView>(R.id.tv_duicuo)!!.text="做错了"
            view?.findViewById<TextView>(R.id.tv_duicuo)!!.textColor = Color.parseColor("#FF4600")
        }else{
            view?.findViewById<ImageView>(R.id.iv_duicuo)!!.setImageResource(R.mipmap.iv_true)
            view?.findViewById<TextView>(R.id.tv_duicuo)!!.text="做对了"
            view?.findViewById<TextView>(R.id.tv_duicuo)!!.textColor = Color.parseColor("#3FAD98")
        }
        // analyseText may carry HTML markup, which fromHtml turns into styled text.
        view?.findViewById<TextView>(R.id.tv_ansanaly)!!.text= Html.fromHtml(bean?.analyseText)

    }

}
