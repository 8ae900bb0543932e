/*
 * Shows a bottom-anchored sheet with up to three login choices and a cancel row. The caller sets
 * showOneTap and the callbacks before setupViews runs, because that is when they are read: choose
 * captures each callback's value at that moment, so replacing a callback afterwards does not reach
 * the listener. Every choice closes the sheet and then runs its action, and a null action only
 * closes it.
 */
package dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.BaseFragment
import com.ld.module_login.R

/**
 * Offers the other ways to log in after a failed code login: one-key (only when showOneTap),
 * WeChat and QQ. A choice closes the dialog and runs its action.
 */
class OtherLoginMethodsDialog : BaseFragment() {
    var showOneTap: Boolean = false
    var onOneTap: (() -> Unit)? = null
    var onWechat: (() -> Unit)? = null
    var onQq: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_other_login_methods, container, false)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupViews() {
        val root = requireView()
        val oneTap = root.findViewById<View>(R.id.tvMethodOneTap)!!
        // GONE rather than INVISIBLE, so the hidden row leaves no gap in the list.
        oneTap.visibility = if (showOneTap) View.VISIBLE else View.GONE
        choose(oneTap, onOneTap)
        choose(root.findViewById<View>(R.id.tvMethodWechat)!!, onWechat)
        choose(root.findViewById<View>(R.id.tvMethodQq)!!, onQq)
        root.findViewById<View>(R.id.tvMethodCancel)!!.setOnClickListener { dismissDialog() }
    }

    private fun choose(view: View, action: (() -> Unit)?) {
        view.setOnClickListener {
            dismissDialog()
            action?.invoke()
        }
    }
}
