/*
 * Implements a Kotlin one-argument function whose job depends on kind: kind 0 shows a non-blank
 * message as a short toast and returns Unit, and any other kind turns a map entry into a key=value
 * string.
 */
package app.renew;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

public final class ConfigMapper implements Function1 {

    /**
     * Chooses the branch in invoke; 0 is the only value with its own branch, so every other value
     * formats map entries.
     */
    public final int kind;

    public ConfigMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // A null message throws here, before the blank check is reached.
                Intrinsics.checkNotNull(str);
                // Blank messages are not shown.
                if (!StringsKt.isBlank(str)) {
                    ToastUtils.showShort(str);
                }
                return Unit.INSTANCE;
            default:
                Map.Entry entry = (Map.Entry) obj;
                // Each entry's key and value joined with "=" between them.
                return (String) entry.getKey() + "=" + (String) entry.getValue();
        }
    }
}
