/*
 * An abstract observable view-binding base with a zero reference constant; loading the class
 * creates a reference queue that is never stored.
 */
package app.constants;

import java.lang.ref.ReferenceQueue;

import androidx.databinding.BaseObservable;
import androidx.viewbinding.ViewBinding;

public abstract class ReferenceConstants extends BaseObservable implements ViewBinding {

    public static final int DEFAULT_REF = 0;

    static {
        new ReferenceQueue();
    }
}
