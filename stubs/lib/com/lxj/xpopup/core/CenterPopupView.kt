// Stand-in for XPopup (com.lxj.xpopup), not served by any registry here: a popup whose content
// is centred on the dim.
package com.lxj.xpopup.core

import android.content.Context

open class CenterPopupView(context: Context) : BasePopupView(context)
