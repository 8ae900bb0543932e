/*
 * Receives the result of an asynchronous font load for a TextAppearance. It stores the styled
 * typeface there, marks the font resolved, and forwards the result to the wrapped callback.
 */
package text.appearance;

import fontcompat.ClickHandler;

import fontstyle.ResultUtils;

import android.graphics.Typeface;

public final class FontLoadCallback extends ClickHandler {

    public final ResultUtils callback;
    public final TextAppearance textAppearance;

    public FontLoadCallback(TextAppearance textAppearance, ResultUtils callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.textAppearance;
        // The loaded typeface is restyled with textStyle, and fromMemoryCache is reported as
        // false.
        textAppearance.typeface =
                Typeface.create(typeface, this.textAppearance.textStyle);
        textAppearance.fontResolved = true;
        callback.onFontRetrieved(textAppearance.typeface, false);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Set even on failure, so later loadFont calls answer at once with the current typeface
        // instead of loading again.
        textAppearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }
}
