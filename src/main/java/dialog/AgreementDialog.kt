/*
 * Inflates the agreement dialog and, once its view exists, wires the two buttons. onAccept should
 * be set before the agree button is tapped, since a null callback makes that tap just close the
 * dialog.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseFragment
import com.ld.module_login.R

/**
 * Asks the user to accept the user agreement and privacy policy before a login; "agree" runs
 * onAccept and closes, "disagree" only closes.
 */
class AgreementDialog : BaseFragment() {
    var onAccept: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_login_agreement, container, false)

    override fun setupViews() {
        val root = requireView()
        root.findViewById<View>(R.id.btnAgreementAgree)!!.setOnClickListener {
            // Closing comes first, so onAccept runs with this dialog already being dismissed.
            dismissDialog()
            onAccept?.invoke()
        }
        root.findViewById<View>(R.id.btnAgreementDisagree)!!.setOnClickListener { dismissDialog() }
    }
}
