package com.evdafen.mouth.ui.theorystudy.chat.emoji

/**
 * Picks from EmoticonPickerView. An emoji arrives as its own Unicode text; the key "/DEL" stands for
 * the delete button.
 */
interface IEmoticonSelectedListener {
    fun onEmojiSelected(key: String?)

    fun onStickerSelected(categoryName: String?, stickerName: String?)
}
