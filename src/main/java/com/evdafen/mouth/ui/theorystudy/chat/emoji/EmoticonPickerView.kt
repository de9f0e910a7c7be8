package com.evdafen.mouth.ui.theorystudy.chat.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView

/**
 * Emoji panel of the chat input: a grid of Unicode emoticons with a delete key at the end. No image
 * files are needed, the characters are drawn by the system font.
 */
class EmoticonPickerView : FrameLayout {
    private var listener: IEmoticonSelectedListener? = null
    private var grid: GridView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Builds the grid on the first call; every tap then goes to the given listener.
     */
    fun show(listener: IEmoticonSelectedListener?) {
        this.listener = listener
        if (grid != null) {
            return
        }
        val gridView = GridView(context)
        gridView.numColumns = 7
        gridView.gravity = Gravity.CENTER
        gridView.adapter = EmojiAdapter()
        gridView.setOnItemClickListener { _, _, position, _ ->
            if (position == MoonUtil.EMOJIS.size) {
                this.listener?.onEmojiSelected(DEL)
            } else {
                this.listener?.onEmojiSelected(MoonUtil.EMOJIS[position])
            }
        }
        addView(gridView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        grid = gridView
    }

    private inner class EmojiAdapter : BaseAdapter() {
        // The emoticons, then one cell for the delete key
        override fun getCount(): Int = MoonUtil.EMOJIS.size + 1

        override fun getItem(position: Int): Any = if (position < MoonUtil.EMOJIS.size) MoonUtil.EMOJIS[position] else DEL

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val tv = (convertView as? TextView) ?: TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 22f
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (44 * resources.displayMetrics.density).toInt())
            }
            tv.text = if (position < MoonUtil.EMOJIS.size) MoonUtil.EMOJIS[position] else "⌫"
            return tv
        }
    }

    companion object {
        const val DEL = "/DEL"
    }
}
