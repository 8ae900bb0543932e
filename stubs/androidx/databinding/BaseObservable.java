package androidx.databinding;

/**
 * Stand-in for data binding's BaseObservable (databinding-runtime is served only by Google's Maven
 * repository). app.constants.ReferenceConstants, which has the shape of ViewDataBinding, extends it
 * and calls none of its members.
 */
public class BaseObservable {
}
