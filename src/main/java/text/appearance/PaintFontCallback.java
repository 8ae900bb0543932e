/*
 * Wraps a callback so that a font which finishes loading is applied to one TextPaint through
 * TextAppearance.applyFontToPaint before the wrapped callback is told. A failure is only
 * forwarded, which leaves the fallback font already on the paint.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import fontstyle.ResultUtils;

public final class PaintFontCallback extends ResultUtils {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final ResultUtils callback;

    public PaintFontCallback(TextAppearance textAppearance,
            Context context,
            TextPaint paint,
            ResultUtils callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface,
            boolean fromMemoryCache) {
        // Applying before forwarding means the wrapped callback sees the paint already updated.
        this.textAppearance.applyFontToPaint(context, paint, typeface);
        callback.onFontRetrieved(typeface, fromMemoryCache);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }
}
