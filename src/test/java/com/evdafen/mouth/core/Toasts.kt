package com.evdafen.mouth.core

import com.evdafen.mouth.JobTest
import org.robolectric.shadows.ShadowToast

/**
 * Waits (up to 3 s) until a toast with the text has been shown in this test: ToastUtil shows its toasts from a
 * thread of their own, so they can come after the step has settled.
 */
fun JobTest.awaitToast(text: String) {
    repeat(60) {
        val shown = try { ShadowToast.showedToast(text) } catch (e: ConcurrentModificationException) { false }
        if (shown) return
        Thread.sleep(50)
    }
    throw AssertionError("no toast \"$text\"; toasts: ${phone.toasts()}")
}
