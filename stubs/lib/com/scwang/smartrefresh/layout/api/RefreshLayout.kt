// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry here:
// the refresh container's interface, as the listeners and creators see it.
package com.scwang.smartrefresh.layout.api

import androidx.annotation.ColorRes
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

interface RefreshLayout {
    fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout

    fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout

    fun finishRefresh(): RefreshLayout

    fun finishRefreshWithNoMoreData(): RefreshLayout

    fun finishLoadMore(): RefreshLayout

    fun finishLoadMoreWithNoMoreData(): RefreshLayout

    fun autoRefresh(): Boolean

    fun autoRefresh(delayed: Int): Boolean

    fun setPrimaryColorsId(@ColorRes vararg primaryColorId: Int): RefreshLayout
}
