/*
 * Continuation for DotsLoadingDialogFragment.animateLoadingDots. On resumption it stores the
 * delivered value and calls back into that function, passing itself.
 */
package app.dialog;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public long J$0;
    public DotsLoadingDialogFragment L$0;
    public String L$1;
    public List L$2;
    public int label;
    public final DotsLoadingDialogFragment outer;
    public Object result;

    public ResumeContinuation(DotsLoadingDialogFragment dotsLoadingDialogFragment, Continuation continuation) {
        super(continuation);
        this.outer = dotsLoadingDialogFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits unchanged, then hands this object
        // back to animateLoadingDots with null as the second argument.
        this.label |= Integer.MIN_VALUE;
        return DotsLoadingDialogFragment.animateLoadingDots(this.outer, null, this);
    }
}
