/*
 * Builds a bottom tab as a vertical LinearLayout with a 24 dp icon above an 11 sp title, both
 * centred. The host sets the title, the index and the two drawables, and then calls
 * setSelectedButton to swap the icon and to switch the title colour between color_main and
 * color_70. A tap does not select the tab itself. It calls setFragmentShow(index) on the context
 * when that context is a MainActivity or a TeacherSchoolMainActivity, and with any other context
 * the tap does nothing.
 */
package com.evdafen.mouth.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.main.MainActivity
import com.evdafen.mouth.ui.teachschool.main.TeacherSchoolMainActivity

/**
 * A bottom tab: icon above title. The selected tab shows its selected icon and a main-colour
 * title. A tap asks the hosting main screen to show this tab's page (setFragmentShow(index)),
 * which then marks the buttons.
 */
open class NativeTabButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private var index = 0
    private var selectedImage: Drawable? = null
    private var unselectedImage: Drawable? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Converts 24 dp to px for this screen, so a density of 3 gives 72 px. The icon is a fixed
        // square of that size.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        addView(imageView, LayoutParams(size, size))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // Both main screens are checked because each has its own setFragmentShow. If setIndex
            // has not been called, the tab reports index 0.
            when (val host = context) {
                is MainActivity -> host.setFragmentShow(index)
                is TeacherSchoolMainActivity -> host.setFragmentShow(index)
            }
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setSelectedImage(drawable: Drawable?) {
        selectedImage = drawable
    }

    fun setUnselectedImage(drawable: Drawable?) {
        unselectedImage = drawable
    }

    fun setSelectedButton(selected: Boolean) {
        isSelected = selected
        // Until setSelectedImage or setUnselectedImage has been called, the chosen drawable is
        // null and the icon shows nothing.
        imageView.setImageDrawable(if (selected) selectedImage else unselectedImage)
        titleView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.color_main else R.color.color_70))
    }
}
