/*
 * Binds each search result to one row of the item_searchnews layout, filling the title, the
 * creation time, the collect count and the view count.
 */
package com.evdafen.mouth.ui.theorystudy.search.news

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class SearchNewsAdapter : BaseQuickAdapter<SearchNewsBean, BaseViewHolder>(R.layout.item_searchnews) {

    override fun convert(helper: BaseViewHolder, item: SearchNewsBean) {
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_time,item.createTime)
        // The integer counts are turned into strings so that setText shows the number and does not
        // treat it as a string resource id.
        helper.setText(R.id.tv_collect,item.collectTotal.toString())
        helper.setText(R.id.tv_seeTotal,item.seeTotal.toString())
    }
}
