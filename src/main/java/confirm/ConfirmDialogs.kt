/*
 * Passes the texts to a new ConfirmDialogFragment in its arguments, which come back if the system
 * recreates the dialog. onPositive is set on this instance only and is not restored with it. A
 * null negativeButton is stored as null.
 */
package confirm

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.dialog.ConfirmDialogFragment

/**
 * Shows a ConfirmDialogFragment with these texts; onPositive runs when its positive button is
 * tapped (callers also name this showTipDialog).
 */
fun showConfirmDialog(
    fragmentManager: FragmentManager,
    title: String,
    content: String,
    positiveButton: String,
    onPositive: (() -> Unit)?,
    negativeButton: String? = null
) {
    val dialog = ConfirmDialogFragment()
    dialog.arguments = Bundle().apply {
        putString("title", title)
        putString("content", content)
        putString("positiveButton", positiveButton)
        putString("negativeButton", negativeButton)
    }
    dialog.onPositive = onPositive
    dialog.show(fragmentManager)
}
