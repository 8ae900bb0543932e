/*
 * Supplies the common behaviour of a context made of one element. The element answers a lookup
 * only for its own key and folds by handing itself once to the operation. Removal is left to the
 * library's default element logic, and plus merges another context into this element. Subclasses
 * only pass their key to the constructor.
 */
package M4;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

//抽象操作元素逻辑
public abstract class AbstractCoroutineContextElement implements Element {
    /**
     * Identity used by get; areEqual compares with equals, so an equal key matches and not only
     * the same instance.
     */
    private final Key key;

    public AbstractCoroutineContextElement(Key key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return (R) operation.invoke(initial, this);
    }

    @Override
    public Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // areEqual also copes with a null stored key. A mismatch returns null, which callers read
        // as an absent key.
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        // The library default returns an empty context when the key is this element's key, and
        // this element otherwise.
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context returns this element unchanged. Otherwise each element of the
        // other context is folded in with CoroutineContextFolds.PLUS, which keeps the interceptor last.
        return context == EmptyCoroutineContext.INSTANCE ? this : (CoroutineContext) context.fold(this, CoroutineContextFolds.PLUS);
    }
}
