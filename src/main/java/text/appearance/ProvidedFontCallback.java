/*
 * Font callback that does nothing once cancelled is true. Otherwise it asks the owner's target
 * whether a typeface changes it, and if so calls setPending(false) on it. A success checks the
 * delivered typeface, while a failure checks the typeface given at construction.
 */
package text.appearance;

import download.DownloadWrapper;

import android.graphics.Typeface;

import fontstyle.ResultUtils;

import fonthelper.ClickHandler;

public final class ProvidedFontCallback extends ResultUtils {
    public final DownloadWrapper owner;

    public final Typeface typeface;

    public boolean cancelled;

    @Override
    public final void onFontRetrieved(Typeface typeface,
                                boolean fromMemoryCache) {
        if (!cancelled) {
            // owner.target must be a fonthelper.ClickHandler, or this cast throws
            // ClassCastException.
            ClickHandler owner = (ClickHandler) this.owner.target;
            if (owner.isChanged(typeface)) {
                owner.setPending(false);
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            ClickHandler owner = (ClickHandler) this.owner.target;
            if (owner.isChanged(this.typeface)) {
                owner.setPending(false);
            }
        }
    }

    public ProvidedFontCallback(DownloadWrapper requestFuture, Typeface typeface) {
        this.owner = requestFuture;
        this.typeface = typeface;
    }
}
