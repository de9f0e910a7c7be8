package com.evdafen.mouth.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The teacher/school main screen's name for the same tab button (NativeTabButton).
 */
class NativeTabButton1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NativeTabButton(context, attrs)
