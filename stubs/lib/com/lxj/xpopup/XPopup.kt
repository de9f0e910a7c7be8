// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: the Builder that sets
// a custom popup's options. Options that only shape animations or keyboard moves on a device
// (moveUpToKeyboard, enableDrag) are accepted and have no effect.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup {
    class Builder(context: Context?) {
        private val popupInfo = PopupInfo().also { it.context = context }

        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean): Builder {
            popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun dismissOnBackPressed(dismissOnBackPressed: Boolean): Builder {
            popupInfo.isDismissOnBackPressed = dismissOnBackPressed
            return this
        }

        fun moveUpToKeyboard(moveUpToKeyboard: Boolean): Builder {
            return this
        }

        fun enableDrag(enableDrag: Boolean): Builder {
            return this
        }

        fun asCustom(popupView: BasePopupView?): BasePopupView {
            popupView!!.popupInfo = popupInfo
            return popupView
        }
    }
}
