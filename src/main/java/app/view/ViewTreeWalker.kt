/*
 * Builds a lazy sequence, anew on each read, that yields the view itself and then, for a
 * ViewGroup, whatever ChildIterator yields.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import app.collections.ChildSequence

internal class ViewTreeWalker(private val view: View) {
    val descendants: Sequence<Any>
        get() {
            return sequence {
                yield(view)
                if (view is ViewGroup){
                    yieldAll(ChildIterator(ChildSequence(1, view)))
                }
            }
        }
}
