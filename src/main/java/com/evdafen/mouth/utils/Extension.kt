/*
 * Extension helpers: one ends a RefreshLayout refresh or load-more depending on whether more data
 * exists, and the other ignores repeat clicks using one file-wide timestamp.
 */
package com.evdafen.mouth.utils

import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Shared by every view that uses singleClick, so a click on any view blocks clicks on all of them
 * for the next 500 ms.
 */
private var lastTime = 0L

fun RefreshLayout.completed(isRefresh: Boolean, hasMore: Boolean) {
    if (isRefresh) {
        if (hasMore) {
            finishRefresh()
        } else {
            finishRefreshWithNoMoreData()
        }
    } else {
        if (hasMore) {
            finishLoadMore()
        } else {
            finishLoadMoreWithNoMoreData()
        }
    }
}

fun View.singleClick(block: View.() -> Unit) {
    setOnClickListener {
        if (System.currentTimeMillis() - lastTime > 500) {
            lastTime = System.currentTimeMillis()
            block()
        }
    }
}
