package app.util

import android.content.Context

/**
 * App-wide holders: the application context (set at start) and the signed-in account, whose
 * callback runs when the server says the token has expired.
 */
object AppHolder {
    @JvmField
    var context: Context? = null

    @JvmField
    var account: Account? = null

    @JvmStatic
    fun getAccount(): Account? = account

    class Account(@JvmField val callback: (() -> Unit)?)
}
