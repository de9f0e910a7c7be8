// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: the options a Builder
// hands to the popup it shows.
package com.lxj.xpopup.core

import android.content.Context

class PopupInfo {
    var context: Context? = null
    var isDismissOnTouchOutside: Boolean = true
    var isDismissOnBackPressed: Boolean = true
}
