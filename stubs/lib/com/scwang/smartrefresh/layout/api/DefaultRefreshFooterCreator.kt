// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry here:
// makes the footer of every SmartRefreshLayout that declares none.
package com.scwang.smartrefresh.layout.api

import android.content.Context

fun interface DefaultRefreshFooterCreator {
    fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter
}
