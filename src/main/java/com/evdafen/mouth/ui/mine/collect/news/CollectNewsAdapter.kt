/*
 * Binds each collected-news item to one item_collect_news row, filling its title, display time and
 * two counters.
 */
package com.evdafen.mouth.ui.mine.collect.news

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evdafen.mouth.R

class CollectNewsAdapter : BaseQuickAdapter<CollectNewsBean, BaseViewHolder>(R.layout.item_collect_news) {

    override fun convert(helper: BaseViewHolder, item: CollectNewsBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, item.showTime)
        // A null count shows as empty text rather than the word "null".
        helper.setText(R.id.tv_collect, item.collectTotal?.toString().orEmpty())
        helper.setText(R.id.tv_seeTotal, item.seeTotal?.toString().orEmpty())

    }
}
