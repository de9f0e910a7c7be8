/*
 * Fills each news row with the title, display time, description, and the collect and view counts.
 * The counts are turned into strings because an Int passed to setText is taken as a string
 * resource id.
 */
package com.evdafen.mouth.ui.news

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class NewsAdapter : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_news) {

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        helper?.apply {
            setText(R.id.tv_title, item.title)
            setText(R.id.tv_time, item.showTime)
            setText(R.id.tv_description, item.description)
            setText(R.id.tv_collect, item.collectTotal.toString())
            setText(R.id.tv_seeTotal, item.seeTotal.toString())
        }
    }
}
