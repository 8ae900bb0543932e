/*
 * The whole view is a ProgressBar built in code, so no layout resource is needed and the dialog
 * has no button of its own.
 */
package pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.dialog.BaseFragment

/** The "checking the payment" dialog the handler keeps while a result is being confirmed. */
class PayDialogFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)
}
