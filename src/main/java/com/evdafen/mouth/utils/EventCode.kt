/*
 * Two distinct compile-time integer constants, valued 1 and 2, held in a singleton.
 */
package com.evdafen.mouth.utils

object EventCode {
    const val WX_LOGIN = 1
    const val WX_PAY = 2
}
