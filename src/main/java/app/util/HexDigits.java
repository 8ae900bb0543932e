package app.util;

import android.content.Context;
import android.view.View;

/** The hex digits of the WeChat QR nonce, and the relay screen's lookup of its views by name. */
public final class HexDigits {
    public static final String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    private HexDigits() {
    }

    /** The view under root with the id named idName in the context's package. */
    public static View findView(Context context, String idName, View root) {
        return root.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }
}
