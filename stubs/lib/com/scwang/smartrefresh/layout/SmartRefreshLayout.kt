// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any
// registry here. A ViewGroup that lays its single content child out full-size, with a header
// (shown while refreshing) and a footer (shown while loading more) over it, taken from the
// layout's children or made by the default creators. autoRefresh() fires the refresh listener;
// loadMore() -- or scrolling the content RecyclerView to its end -- fires the load-more listener
// unless there is no more data. finishRefresh()/finishLoadMore()/finishLoadMoreWithNoMoreData()/
// finishRefreshWithNoMoreData() end those states; finishRefresh() clears the no-more-data state.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Header and footer are picked or created by setupDecorations, which runs from init when the
 * layout is built in code and from onFinishInflate when it is inflated; the content is the first
 * other child. The flags set by autoRefresh, loadMore and the finish calls only switch decoration
 * visibility through updateDecorations. Unlike the library, this stub handles no touch events, so
 * pulling the content down or up never starts a refresh or a load; only autoRefresh, loadMore and
 * the RecyclerView end-of-scroll listener do.
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var headerView: View? = null
    private var footerView: View? = null
    private var primaryColors: IntArray? = null
    private var scrollWatched: RecyclerView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    var isRefreshing = false
        private set
    var isLoading = false
        private set
    var isNoMoreData = false
        private set

    init {
        if (attrs == null) setupDecorations()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupDecorations()
    }

    /** Takes the header/footer declared as children, or makes them with the default creators. */
    private fun setupDecorations() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RefreshHeader && headerView == null) headerView = child
            else if (child is RefreshFooter && footerView == null) footerView = child
        }
        if (headerView == null) {
            headerView = headerCreator?.createRefreshHeader(context, this) as? View
            headerView?.let { addView(it) }
        }
        if (footerView == null) {
            footerView = footerCreator?.createRefreshFooter(context, this) as? View
            footerView?.let { addView(it) }
        }
        applyPrimaryColors()
        updateDecorations()
    }

    /** The first child that is neither the header nor the footer. */
    private val contentView: View?
        get() {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== headerView && child !== footerView) return child
            }
            return null
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        watchContentScroll()
    }

    /** Scrolling the content's RecyclerView to its end starts loading more. */
    private fun watchContentScroll() {
        val list = findRecyclerView(contentView) ?: return
        if (list === scrollWatched) return
        scrollWatched = list
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    private fun findRecyclerView(view: View?): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val hPad = paddingLeft + paddingRight
        val vPad = paddingTop + paddingBottom
        val content = contentView
        if (content != null && content.visibility != GONE) {
            val cw = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) widthMeasureSpec
            else MeasureSpec.makeMeasureSpec(maxOf(0, width - hPad), MeasureSpec.EXACTLY)
            val ch = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) heightMeasureSpec
            else MeasureSpec.makeMeasureSpec(maxOf(0, height - vPad), MeasureSpec.EXACTLY)
            content.measure(cw, ch)
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = content.measuredWidth + hPad
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) height = content.measuredHeight + vPad
        }
        val decorWidth = MeasureSpec.makeMeasureSpec(maxOf(0, width - hPad), MeasureSpec.EXACTLY)
        val decorHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        headerView?.takeIf { it.visibility != GONE }?.measure(decorWidth, decorHeight)
        footerView?.takeIf { it.visibility != GONE }?.measure(decorWidth, decorHeight)
        setMeasuredDimension(width, height)
    }

    /**
     * Unlike the library, which keeps the header above the content and moves the content aside,
     * this lays the header over the content's top edge and the footer over its bottom edge, with
     * no offset.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val content = contentView
        if (content != null && content.visibility != GONE) {
            content.layout(paddingLeft, paddingTop, paddingLeft + content.measuredWidth, paddingTop + content.measuredHeight)
        }
        headerView?.takeIf { it.visibility != GONE }?.let {
            it.layout(paddingLeft, paddingTop, paddingLeft + it.measuredWidth, paddingTop + it.measuredHeight)
        }
        footerView?.takeIf { it.visibility != GONE }?.let {
            val bottom = height - paddingBottom
            it.layout(paddingLeft, bottom - it.measuredHeight, paddingLeft + it.measuredWidth, bottom)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)

    /** The header shows while refreshing, the footer while loading more; both above the content. */
    private fun updateDecorations() {
        headerView?.let {
            it.visibility = if (isRefreshing) VISIBLE else GONE
            it.bringToFront()
        }
        footerView?.let {
            it.visibility = if (isLoading) VISIBLE else GONE
            it.bringToFront()
        }
    }

    private fun applyPrimaryColors() {
        val colors = primaryColors ?: return
        if (colors.isNotEmpty()) {
            headerView?.setBackgroundColor(colors[0])
            footerView?.setBackgroundColor(colors[0])
        }
        if (colors.size > 1) (footerView as? ClassicsFooter)?.setTextColor(colors[1])
    }

    override fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout {
        refreshListener = listener
        return this
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun finishRefresh(): RefreshLayout {
        // The header hides at once, while the library's finishRefresh() closes it with an
        // animation.
        isRefreshing = false
        isNoMoreData = false
        updateDecorations()
        return this
    }

    /** Ends the refresh and marks that there is no more data to load. */
    override fun finishRefreshWithNoMoreData(): RefreshLayout {
        isRefreshing = false
        isNoMoreData = true
        updateDecorations()
        return this
    }

    override fun finishLoadMore(): RefreshLayout {
        isLoading = false
        updateDecorations()
        return this
    }

    override fun finishLoadMoreWithNoMoreData(): RefreshLayout {
        isLoading = false
        isNoMoreData = true
        updateDecorations()
        return this
    }

    /** Starts a refresh now: fires the refresh listener unless a refresh or load is running. */
    override fun autoRefresh(): Boolean {
        // The listener runs at once, before this returns, while the library first animates the
        // header open and calls onRefresh after that.
        if (isRefreshing || isLoading) return false
        isRefreshing = true
        updateDecorations()
        refreshListener?.onRefresh(this)
        return true
    }

    /** Starts a refresh after [delayed] ms. */
    override fun autoRefresh(delayed: Int): Boolean {
        if (isRefreshing || isLoading) return false
        mainHandler.postDelayed({ autoRefresh() }, delayed.toLong())
        return true
    }

    /** Starts loading the next page: fires the load-more listener unless busy or no more data. */
    fun loadMore(): Boolean {
        if (isRefreshing || isLoading || isNoMoreData || loadMoreListener == null) return false
        isLoading = true
        updateDecorations()
        loadMoreListener?.onLoadMore(this)
        return true
    }

    override fun setPrimaryColorsId(vararg primaryColorId: Int): RefreshLayout {
        primaryColors = IntArray(primaryColorId.size) { ContextCompat.getColor(context, primaryColorId[it]) }
        applyPrimaryColors()
        return this
    }

    companion object {
        private var headerCreator: DefaultRefreshHeaderCreator? = null
        private var footerCreator: DefaultRefreshFooterCreator? = null

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            headerCreator = creator
        }

        @JvmStatic
        fun setDefaultRefreshFooterCreator(creator: DefaultRefreshFooterCreator) {
            footerCreator = creator
        }
    }
}
