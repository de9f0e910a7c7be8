// Stand-in for Anko (org.jetbrains.anko, anko-commons), not served by any registry here: a short
// toast shown from any Context.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
