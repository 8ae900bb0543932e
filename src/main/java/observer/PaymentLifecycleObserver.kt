/*
 * Reacts only to the resume and destroy events of the owner it observes.
 */
package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import pay.PaymentHandler

/**
 * Back from the pay app, a payment still being processed checks its result once; the handler is
 * released with the activity.
 */
class PaymentLifecycleObserver(private val handler: PaymentHandler) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // checking is set before polling starts, so a second resume while a check runs starts
            // no other, and a missing orderId skips resumes before any order exists.
            Lifecycle.Event.ON_RESUME -> if (handler.processing && !handler.checking && handler.orderId != null) {
                handler.checking = true
                handler.pollOrderStatus()
            }
            Lifecycle.Event.ON_DESTROY -> handler.release()
            else -> {}
        }
    }
}
