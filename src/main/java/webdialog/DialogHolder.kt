/*
 * Mutable holder that pairs a Context with an optional Dialog, which starts null.
 */
package webdialog

import android.app.Dialog
import android.content.Context

/** Holds the WeChat pay page's dialog for the activity that shows it. */
class DialogHolder(val context: Context) {
    @JvmField
    var dialog: Dialog? = null
}
