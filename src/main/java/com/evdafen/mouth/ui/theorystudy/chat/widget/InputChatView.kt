/*
 * Builds a chat input bar as a FrameLayout: the constructor inflates the layout, and init() must
 * then be called to bind the child views and install every listener, since before that all view
 * fields are null and their calls do nothing. The emoji panel, the files panel and the soft
 * keyboard are kept mutually exclusive by toggling each icon's selected state. A text watcher
 * swaps the send button with the files icon as the input fills or empties. Send, image and camera
 * actions reset the panels and then report to the OnClickEvent given to init().
 */
package com.evdafen.mouth.ui.theorystudy.chat.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.evdafen.mouth.R
import com.evdafen.mouth.ui.theorystudy.chat.emoji.EmoticonPickerView
import com.evdafen.mouth.ui.theorystudy.chat.emoji.IEmoticonSelectedListener
import com.evdafen.mouth.ui.theorystudy.chat.emoji.MoonUtil
import com.evdafen.mouth.utils.Util
import com.evdafen.mouth.utils.singleClick
import com.lxj.xpopup.util.KeyboardUtils
import java.lang.ref.WeakReference

class InputChatView : FrameLayout {
    /**
     * Both mode constants are compared only against currentMode, which gates the touch handling on
     * the input field.
     */
    val MODE_AUDIO = 0x64 // audio
    val MODE_TXT = 0x65 // txt
    private var ivFace: ImageView? = null
    private var ivFiles: View? = null
    private var mEmojiLayout: EmoticonPickerView? = null
    private var mFilesPanel: View? = null
    private var etInput: EditText? = null
    private var tvSend: TextView? = null
    private var ivVoice: View? = null
    private var currentMode = MODE_TXT
    private var mAudioFileName: String = "temp.aac"
    private var recordStartTime: Long = 0
    /**
     * Held weakly so this view does not keep the activity from being garbage-collected.
     */
    private var mActivity: WeakReference<Activity>? = null //Context in which the conversation is loaded
    private var mOnClickEvent: OnClickEvent? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Switch keyboard and voice input
     */
    private fun handleUiWhenRecordOrNormal(isRecord: Boolean) {
        // The audio branch clears the text, makes the field unfocusable and hides the panels and
        // keyboard; the text branch restores the text hint, gravity and focus.
        if (isRecord) {
            if (ivVoice?.isSelected == false) {
                ivVoice?.isSelected = true
            }
            currentMode = MODE_AUDIO
            etInput?.setText("")
            etInput?.hint = "按住  说话"
            etInput?.gravity = Gravity.CENTER
            etInput?.isFocusable = false
            etInput?.clearFocus()
            hidePanel()
        } else {
            if (ivVoice?.isSelected == true) {
                ivVoice?.isSelected = false
            }
            currentMode = MODE_TXT
            etInput?.hint = "说点什么吧"
            etInput?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            etInput?.isFocusable = true
            etInput?.requestFocus()
        }
    }

    private fun initView() {
        // Inflated with no parent and then added, so the default FrameLayout params, which fill
        // the parent, apply to the root.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_input_chat_view, null)
        addView(root)
    }

    fun hidePanel() {
        mEmojiLayout?.visibility = GONE
        mFilesPanel?.visibility = GONE
        ivFiles?.isSelected = false
        ivFace?.isSelected = false
        KeyboardUtils.hideSoftInput(etInput)
    }

    /**
     * Initialization data
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init(activity: Activity, onClickEvent: OnClickEvent) {
        mActivity = WeakReference(activity)
        mOnClickEvent = onClickEvent
        ivFace = findViewById(R.id.iv_face)
        tvSend = findViewById(R.id.tv_send)
        etInput = findViewById(R.id.et_input)
        ivFiles = findViewById(R.id.iv_files)
        mFilesPanel = findViewById(R.id.files_panel)
        mEmojiLayout = findViewById(R.id.emojiLayout)
        // emotionSelectedListener is already set at this point, because property initializers run
        // during construction, before init() can be called.
        mEmojiLayout?.show(emotionSelectedListener)
        // Selecting shows the files panel and hides the keyboard and the emoji panel; deselecting
        // hides the panel and brings the keyboard back; either way it first returns to text mode.
        ivFiles?.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            handleUiWhenRecordOrNormal(false)
            mFilesPanel?.visibility = if (v.isSelected) VISIBLE else GONE
            if (!v.isSelected) {
                KeyboardUtils.showSoftInput(etInput)
            } else {
                KeyboardUtils.hideSoftInput(etInput)
                ivFace?.isSelected = false
                mEmojiLayout?.visibility = GONE
            }
        }
        ivFace?.setOnClickListener { v: View ->
            v.isSelected = !v.isSelected
            handleUiWhenRecordOrNormal(false)
            mEmojiLayout?.visibility = if (v.isSelected) VISIBLE else GONE
            if (v.isSelected) {
                ivFiles?.isSelected = false
                mFilesPanel?.visibility = GONE
                KeyboardUtils.hideSoftInput(etInput)
            } else {
                KeyboardUtils.showSoftInput(etInput)
            }
        }
        etInput?.setOnClickListener {
            mEmojiLayout?.visibility = GONE
            mFilesPanel?.visibility = GONE
            ivFiles?.isSelected = false
        }
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any text at all, even one space, shows the send button in place of the files
                // icon.
                if ((s?.length ?: 0) > 0) {
                    tvSend?.visibility = VISIBLE
                    ivFiles?.visibility = GONE
                } else {
                    tvSend?.visibility = GONE
                    ivFiles?.visibility = VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        tvSend?.setOnClickListener { v: View ->
            val msg = etInput?.text?.toString()
            // A null or empty input is ignored, so onSendMessage never receives an empty string.
            if (msg.isNullOrEmpty()) {
                return@setOnClickListener
            }
            etInput?.setText("")
            KeyboardUtils.hideSoftInput(etInput)
            mFilesPanel?.visibility = GONE
            mEmojiLayout?.visibility = GONE
            ivFace?.isSelected = false
            ivFiles?.isSelected = false
            // msg was read before the field was cleared, so the callback still gets the sent text.
            mOnClickEvent?.onSendMessage(msg)
        }
        etInput?.setOnTouchListener { _, motionEvent ->
            if (currentMode == MODE_TXT && motionEvent.action == MotionEvent.ACTION_DOWN) {
                hidePanel()
                etInput?.requestFocus()
                KeyboardUtils.showSoftInput(etInput)
            }
            // Returning false lets the EditText still handle the touch, for example to place the
            // cursor.
            false
        }
        val ivChooseImg = findViewById<View>(R.id.iv_choose_image)
        ivChooseImg.singleClick {
            hidePanel()
            mOnClickEvent?.onClickSelectImage()
        }
        val ivOpenCamera = findViewById<View>(R.id.iv_open_camera)
        ivOpenCamera.singleClick {
            hidePanel()
            mOnClickEvent?.onClickOpenCamera()
        }
    }

    /**
     * Callback for clicking options on image & camera
     */
    interface OnClickEvent {
        /**
         * Each callback runs after the view has already hidden its panels and keyboard.
         */
        fun onSendMessage(txt: String)
        fun onClickSelectImage()
        fun onClickOpenCamera()
    }

    /**
     * Parse emoticons listening
     */
    private val emotionSelectedListener: IEmoticonSelectedListener = object : IEmoticonSelectedListener {
        override fun onEmojiSelected(key: String?) {
            val editable = etInput?.text
            if ("/DEL" == key) {
                // A delete key press is sent to the field so it erases the same way a backspace
                // would.
                etInput?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else {
                var start = etInput?.selectionStart ?: 0
                var end = etInput?.selectionEnd ?: 0
                // selectionStart and selectionEnd can return -1 when the field has no selection,
                // so both are clamped to 0 before the replace.
                if (start < 0) start = 0
                if (end < 0) end = 0

                editable?.replace(start, end, key)
                MoonUtil.identifyFaceExpression(
                    Util.getContext(),
                    etInput,
                    etInput?.text.toString().trim(),
                    0
                )

                // The cursor is moved past the inserted key: a selection at 3 with a
                // four-character key puts it at 7.
                etInput?.setSelection(start + (key?.length ?: 0))
            }
        }

        override fun onStickerSelected(categoryName: String?, stickerName: String?) {
        }
    }
}
